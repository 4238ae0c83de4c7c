/*
 * Shows one page in a WebView, chosen in onResume() from the title and url arguments that
 * newInstance stores and onCreate reads back. A title matching one of four string resources loads
 * a bundled asset page, shows a progress dialog until the page finishes and hands every link to an
 * outside app. Otherwise, loadDirect loads url with the same progress handling, and the last case
 * loads url with a plain client, sending ".pdf" addresses through an online document viewer. The
 * load runs only while the page is visible and runs again each time setUserVisibleHint shows a
 * resumed page.
 */
package com.beldalia.commodity.ui.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldalia.R;
import com.beldalia.commodity.binding.WebBaseBinding;

/**
 * Fagment to show Webview.
 */
public class WebViewFragment extends BaseFragment {
    /**
     * Inflated in onCreateView(), and onResume() configures and loads the WebView through it.
     */
    WebBaseBinding binding;
    /**
     * Read from the arguments in onCreate(). It is used only when title matches none of the four
     * bundled pages.
     */
    String url;
    /**
     * Compared case-insensitively with string resources to pick a bundled asset page.
     */
    String title;
    /**
     * Not stored in the arguments, so it must be set through setLoadDirect() on the instance
     * before onResume() runs. A fragment recreated from saved state starts again with false.
     */
    Boolean loadDirect = false;

    /**
     * Builds the fragment with its arguments. The "title" and "url" keys must match the keys read
     * back in onCreate(Bundle).
     */
    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment myFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onResume() {
        super.onResume();
        // A hidden page skips the load. setUserVisibleHint() calls onResume() again once the page
        // is shown.
        if (!getUserVisibleHint()) return;
        // These settings are applied on every visible resume, before any loadUrl, so all the
        // branches below share them.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.setVerticalScrollBarEnabled(true);
        // Each of the four title matches loads a page from the app's assets and ignores url. The
        // branches differ only in the asset file.
        if (title != null && title.equalsIgnoreCase(getResources().getString(R.string.about_us))) {
            binding.webView.loadUrl("file:///android_asset/about_us.html");
            // The dialog opens after the load is started and is closed from onPageFinished in the
            // client set just below; both calls go through toggleProgress.
            toggleProgress(getActivity(), true,
                    getResources().getString(R.string.loading));
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    toggleProgress(getActivity(), false,
                            view.getResources().getString(R.string.loading));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true below stops the WebView from following any link; the link
                    // goes to an ACTION_VIEW intent instead. With no app to handle it, the
                    // exception is printed and the current page stays.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } else if (title != null && title.equalsIgnoreCase(getResources().getString(R.string.unit_of_conversions))) {
            // The same handling as the about-us branch, with a different asset file.
            binding.webView.loadUrl("file:///android_asset/unit_of_conversions.html");
            toggleProgress(getActivity(), true,
                    getResources().getString(R.string.loading));
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    toggleProgress(getActivity(), false,
                            view.getResources().getString(R.string.loading));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } else if (title != null && title.equalsIgnoreCase(getResources().getString(R.string.privacy_policy))) {
            binding.webView.loadUrl("file:///android_asset/privacy_policy.html");
            toggleProgress(getActivity(), true,
                    getResources().getString(R.string.loading));
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    toggleProgress(getActivity(), false,
                            view.getResources().getString(R.string.loading));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } else if (title != null && title.equalsIgnoreCase(getResources().getString(R.string.terms_and_conditions))) {
            binding.webView.loadUrl("file:///android_asset/terms_and_conditions.html");
            toggleProgress(getActivity(), true,
                    getResources().getString(R.string.loading));
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    toggleProgress(getActivity(), false,
                            view.getResources().getString(R.string.loading));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        } else if (loadDirect) {
            // This is reached only when no bundled title matched; loadDirect stays false unless
            // setLoadDirect(true) was called (the "market_url" route never calls it). Links open
            // inside the WebView here.
            binding.webView.loadUrl(url);
            toggleProgress(getActivity(), true,
                    getResources().getString(R.string.loading));
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    toggleProgress(getActivity(), false,
                            view.getResources().getString(R.string.loading));
                }
            });
        } else {
            // With no url argument, this path loads nothing and shows no progress dialog.
            if (url != null) {
                // A plain WebViewClient keeps link navigation inside this WebView. No progress
                // dialog is opened on this path.
                binding.webView.setWebViewClient(new WebViewClient());
                // The suffix test is case-sensitive: "a.pdf" goes through the viewer with the url
                // appended without encoding, while "a.PDF" is loaded as is.
                if (url.endsWith(".pdf")) {
                    binding.webView.loadUrl("http://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
                } else {
                    binding.webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);
        // Hands this fragment to the binding so the layout's expressions can reach it.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or keys leave url and title null, and onResume() checks both for null before
        // using them.
        if (getArguments() != null) {
            if (getArguments().containsKey("url"))
                url = getArguments().getString("url");
            if (getArguments().containsKey("title"))
                title = getArguments().getString("title");
        }
    }

    public void setLoadDirect(Boolean loadDirect) {
        // It takes effect only at the next onResume() that passes the visible-hint check, and only
        // when the title matches no bundled page.
        this.loadDirect = loadDirect;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Re-runs onResume() each time the fragment becomes visible while isResumed() holds, so the load in onResume() may
     * repeat on each return.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        }
    }
}
