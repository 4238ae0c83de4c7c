/*
 * Hosts one of many screens, chosen by the "Screen" string extra, under a back toolbar. onCreate
 * first maps the extra to an integer code, then a second switch restyles the toolbar and builds
 * the fragment for that code, and most cases end in one shared addFragment call into the
 * container. The survey case, the three trade-form cases and any unknown screen return early
 * instead. The survey case places a SurveyMonkey feedback fragment through the support fragment
 * manager, and the trade forms go through showTitledFragment. Either respondent callback closes
 * the activity.
 */
package com.beldalia.commodity.ui.activities;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractOtherBinding;
import com.beldalia.commodity.ui.fragments.BaseFragment;
import com.beldalia.commodity.ui.fragments.DashboardFragment;
import com.beldalia.commodity.ui.fragments.MyProfileFragment;
import com.beldalia.commodity.ui.fragments.PollPriceFragment;
import com.beldalia.commodity.ui.fragments.SelectSurveyReminderFragment;
import com.beldalia.commodity.ui.fragments.SelectUserReminderFragment;
import com.beldalia.commodity.ui.fragments.ShareSurveyFragment;
import com.beldalia.commodity.ui.fragments.SurveyResultsFragment;
import com.beldalia.commodity.ui.fragments.TradeFormFragment;
import com.beldalia.commodity.ui.fragments.WebViewFragment;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.utils.NumberFormatter;
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment;
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragmentListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherActivity extends BaseActivity implements SMFeedbackFragmentListener {

    /**
     * Binding for activity_other; its toolbarBack include supplies the title, background, logo and
     * back icon that the cases restyle.
     */
    AbstractOtherBinding binding;

    /**
     * Used by the trade-form cases. It sets the title from string resource p, gives a white
     * toolbar with the dark-text logo and a primary-coloured title, tints the back icon with
     * SRC_IN, then adds the fragment to the container. Each caller returns right after, so the
     * fragment is added once.
     */
    private void showTitledFragment(int p, TradeFormFragment fragment) {
        binding.toolbarBack.title.setText(getResources().getString(p));
        binding.toolbarBack.background.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white));
        binding.toolbarBack.logo.setImageResource(R.mipmap.logo_black_text);
        binding.toolbarBack.title.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary));
        binding.toolbarBack.backIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        addFragment(R.id.container, (Fragment) fragment);

    }

    /**
     * The SDK error's description is logged and this screen is closed.
     */
    @Override
    public void onFetchRespondentFailure(com.surveymonkey.surveymonkeyandroidsdk.utils.SMError surveyErrorResponse) {
        Log.d("SM-ERROR", surveyErrorResponse.getDescription());
        finish();
    }

    /**
     * The returned JSON is not read; a successful survey also just closes this screen.
     */
    @Override
    public void onFetchRespondentSuccess(JSONObject jsonObject) {
        finish();
    }

    /**
     * Only the toolbar back control is handled. The keyboard is hidden first so it does not stay
     * open after finish.
     */
    public void onClick(View view) {

        NumberFormatter.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        binding = (AbstractOtherBinding) DataBindingUtil.setContentView(this, R.layout.activity_other);
        binding.setActivity(this);

        // The toolbar is set up before any screen is chosen, so every case, the early returns
        // included, gets the back toolbar.
        setupDefaultToolbar(binding.toolbarBack.toolbar);

        // Without a "Screen" extra nothing is added and the container stays empty.
        if (getIntent() != null && getIntent().hasExtra("Screen")) {
            String screen = getIntent().getStringExtra("Screen");
            // -1 marks an unrecognised screen name. No case in the second switch matches it, so
            // the default branch returns without adding a fragment. String matching is
            // case-sensitive: "Dashboard" yields -1.
            int screenCode = -1;

            switch (screen) {

                case "share_poll_prices":
                    screenCode = 0;
                    break;

                case "survey_results":
                    screenCode = 1;
                    break;


                case "SCREEN_SURVEY":
                    screenCode = 2;
                    break;

                case "SCREEN_WEB_VIEW":
                    screenCode = 3;
                    break;


                case "send_reminder":
                    screenCode = 4;
                    break;

                case "select_user_reminder":
                    screenCode = 5;
                    break;

                case "share_survey":
                    screenCode = 6;
                    break;

                case "dashboard":
                    screenCode = 7;
                    break;

                case "about_us":
                    screenCode = 8;
                    break;

                case "unit_of_conversions":
                    screenCode = 9;
                    break;

                case "privacy_policy":
                    screenCode = 10;
                    break;

                case "terms_and_conditions":
                    screenCode = 11;
                    break;

                case "market_url":
                    screenCode = 12;
                    break;

                case "add_trade":
                    screenCode = 13;
                    break;

                case "trade_data":
                    screenCode = 14;
                    break;

                case "duplicate_trade":
                    screenCode = 15;
                    break;

                case "my_profile":
                    screenCode = 16;
                    break;


            }

            // This is left null only by cases that return early; every case that breaks assigns it
            // before addFragment.
            BaseFragment fragment = null;
            switch (screenCode) {
                case 0: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.share_poll_prices));
                    fragment = new PollPriceFragment();
                    break;
                }
                case 1: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.survey_results));
                    fragment = new SurveyResultsFragment();
                    break;
                }

                case 2: {
                    String title = getIntent().getStringExtra("title");
                    // The survey address comes from the lowercase "url" extra, and the toolbar is
                    // cleared to an empty title on white.
                    String surveyLink = getIntent().getStringExtra("url");

                    binding.toolbarBack.title.setText("");
                    binding.toolbarBack.background.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white));
                    binding.toolbarBack.backIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

                    // User details are taken from saved preferences, not from the intent.
                    String userId = PreferenceUtils.getUsername(getApplicationContext());
                    String name = PreferenceUtils.getUserName(getApplicationContext());
                    String email = PreferenceUtils.getUserEmail(getApplicationContext());
                    String companyName = PreferenceUtils.getCompanyName(getApplicationContext());
                    SMFeedbackFragment surveyMonkeyFragment;

                    // User details passed along to the survey as custom variables
                    JSONObject obj = new JSONObject();

                    // A JSONException is printed and skipped, so the survey still opens with
                    // whatever keys were put before it.
                    try {
                        obj.put("username", userId);
                        obj.put("name", name);
                        obj.put("email", email);
                        obj.put("companyName", companyName);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The SDK fragment replaces the container content under its own TAG, and the
                    // method returns without reaching addFragment. This activity implements the
                    // SDK listener, and both of its callbacks finish the activity.
                    surveyMonkeyFragment = com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey
                            .newSMFeedbackFragmentInstance(surveyLink, obj);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, surveyMonkeyFragment, SMFeedbackFragment.TAG)
                            .commit();
                    return;
                }

                case 3: {
                    String title = getIntent().getStringExtra("title");

                    String url = getIntent().getStringExtra("url");
                    binding.toolbarBack.title.setText(title);
                    // setLoadDirect(true) is applied only in this web view case; cases 8 to 12
                    // create WebViewFragment without it.
                    fragment = WebViewFragment.newInstance(title, url);
                    ((WebViewFragment) fragment).setLoadDirect(true);
                    break;
                }

                case 4: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.select_survey));
                    fragment = new SelectSurveyReminderFragment();
                    break;
                }

                case 5: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.select_users));
                    fragment = new SelectUserReminderFragment();

                    // The survey id is passed on only when the extra exists; getIntExtra gives 0
                    // if the value is not stored as an int.
                    if (getIntent() != null && getIntent().hasExtra("surveyId"))
                        ((SelectUserReminderFragment) fragment).setSurveyId(getIntent().getIntExtra("surveyId", 0));
                    break;
                }

                case 6: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.share_survey));
                    fragment = new ShareSurveyFragment();
                    break;
                }

                case 7: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.dashboard));
                    fragment = new DashboardFragment();
                    break;
                }

                case 8: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.about_us));
                    // Cases 8 to 11 open fixed pages, titled with the same string resource as the
                    // toolbar.
                    fragment = WebViewFragment.newInstance(getResources().getString(R.string.about_us), "http://google.co.in/");
                    break;
                }

                case 9: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.unit_of_conversions));
                    fragment = WebViewFragment.newInstance(getResources().getString(R.string.unit_of_conversions), "http://google.com/");
                    break;
                }

                case 10: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.privacy_policy));
                    fragment = WebViewFragment.newInstance(getResources().getString(R.string.privacy_policy), "http://google.com/");
                    break;
                }

                case 11: {
                    binding.toolbarBack.title.setText(getResources().getString(R.string.terms_and_conditions));
                    fragment = WebViewFragment.newInstance(getResources().getString(R.string.terms_and_conditions), "http://google.com/");
                    break;
                }

                case 12: {
                    // This case reads the capitalised "Title" and "Url" keys, unlike case 3's
                    // lowercase "title" and "url", so callers must use the matching keys.
                    String title = getIntent().getStringExtra("Title");

                    String url = getIntent().getStringExtra("Url");
                    binding.toolbarBack.title.setText(title);
                    fragment = WebViewFragment.newInstance(title, url);
                    break;
                }

                case 13: {
                    // A new, empty trade form that gets no object argument.
                    TradeFormFragment tradeFormFragment = new TradeFormFragment();
                    showTitledFragment(R.string.new_trade, tradeFormFragment);
                    return;
                }

                case 14: {
                    TradeFormFragment tradeFormFragment = new TradeFormFragment();
                    // Edit mode, with the passed trade as the "object" argument; without that
                    // extra the form gets no arguments.
                    tradeFormFragment.setEditMode(true);
                    if (getIntent() != null && getIntent().hasExtra("object")) {
                        Bundle b = new Bundle();
                        b.putParcelable("object", getIntent().getParcelableExtra("object"));
                        tradeFormFragment.setArguments(b);
                    }
                    showTitledFragment(R.string.edit_trade, tradeFormFragment);
                    return;
                }

                case 15: {
                    TradeFormFragment tradeFormFragment = new TradeFormFragment();
                    // This form receives the passed trade while not in edit mode, and is titled as
                    // a new trade.
                    tradeFormFragment.setEditMode(false);
                    if (getIntent() != null && getIntent().hasExtra("object")) {
                        Bundle b = new Bundle();
                        b.putParcelable("object", getIntent().getParcelableExtra("object"));
                        tradeFormFragment.setArguments(b);
                    }
                    showTitledFragment(R.string.new_trade, tradeFormFragment);
                    return;
                }

                case 16: {
                    // Same white styling as showTitledFragment but with an empty title, and this
                    // case continues to the shared addFragment call.
                    binding.toolbarBack.title.setText("");
                    binding.toolbarBack.background.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white));
                    binding.toolbarBack.logo.setImageResource(R.mipmap.logo_black_text);
                    binding.toolbarBack.title.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary));
                    binding.toolbarBack.backIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    fragment = new MyProfileFragment();
                    break;
                }

                default:
                    return;
            }

            // Reached only by cases that break; the fragment is cast to the support Fragment type
            // that addFragment takes.
            addFragment(R.id.container, (Fragment) fragment);
        }
    }
}
