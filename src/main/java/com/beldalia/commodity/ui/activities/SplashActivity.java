/*
 * Launch screen that decides whether the app opens on HomeActivity or on login. onCreate goes
 * fullscreen, binds the layout, creates the presenter, shows the version, logs a launch event and
 * resets the stored trade filters. onStart opens a Branch session with the intent's link data. Its
 * callback may parse deep-linked trades into tradeData, and on every path it calls syncSession,
 * which hands the stored login status to the presenter. navigateNext, the SplashView callback,
 * first drops OTP sessions, then opens HomeActivity with any trade data or LoginUsernameActivity.
 */
package com.beldalia.commodity.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.binding.SplashActivityBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.ui.presenter.DelayedProgressPresenter;
import com.beldalia.commodity.ui.view.SplashView;
import com.beldalia.commodity.utils.NotificationHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements SplashView {

    DelayedProgressPresenter presenter;
    /**
     * Trade data carried in by a deep link. The Branch callback in onStart writes it and
     * navigateNext reads it and forwards it to HomeActivity; it stays null when no link supplied
     * any.
     */
    ArrayList<TradeData> tradeData;
    SplashActivityBinding binding;

    /**
     * A session opened by OTP login lasts only until the next launch. Because navigateNext runs
     * this first, such users always land on LoginUsernameActivity.
     */
    private void clearOtpState() {
        String loginType = PreferenceUtils.getLoginType(this);
        if (loginType.equalsIgnoreCase("OTP")) {
            PreferenceUtils.setLoginStatus(this, false);
        }
    }

    /**
     * Exceptions are swallowed here so the Branch callback can call this safely from its success,
     * failure and error paths alike.
     */
    private void syncSession() {
        try {
            boolean loggedIn = PreferenceUtils.getLoginStatus(this);
            presenter.setLoading(loggedIn);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void navigateNext(boolean loggedIn) {
        // always clear otp state if any
        clearOtpState();

        Intent intent;
        // the stored login status decides, not the argument
        if (PreferenceUtils.getLoginStatus(this)) {
            intent = new Intent(SplashActivity.this,
                    HomeActivity.class);

            // The extra is added only for a non-empty list, so otherwise HomeActivity sees no
            // trade_data key.
            if (tradeData != null && tradeData.size() > 0) {
                intent.putParcelableArrayListExtra("trade_data", tradeData);
            }

        } else {
            intent = new Intent(
                    SplashActivity.this,
                    LoginUsernameActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        // finish keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fullscreen
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.setActivity(this);
        // presenter
        presenter = new DelayedProgressPresenter();
        presenter.setView(this);

        setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // set version
        binding.versionText.setText(getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.app_version) + ": 2.0");
        binding.versionText.setVisibility(View.VISIBLE);

        // app launch event tracking
        Bundle loginBundle = new Bundle();
        loginBundle.putString("item_id", PreferenceUtils.getUserPhone(this));
        loginBundle.putString("item_name", PreferenceUtils.getUserName(this));
        loginBundle.putString("content_type", "AppLaunch");
        loginBundle.putString("MOBILE_NUMBER", PreferenceUtils.getUserPhone(this));
        loginBundle.putString("USER_NAME", PreferenceUtils.getUserName(this));
        // The event is logged on every creation of the splash, under the select_content name with
        // AppLaunch as its content type.
        CommodityApp.getInstance().getAnalytics().logEvent("select_content", loginBundle);

        // reset trade filters
        PreferenceUtils.setTradeType(this, "");
        PreferenceUtils.setTradeCounterParty(this, null);
        PreferenceUtils.setTradeFromDate(this, 0L);
        PreferenceUtils.setTradeToDate(this, 0L);
    }

    @Override
    public void onStart() {
        super.onStart();
        // start branch session
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    try {
                        // params are the deep linked params associated with the link that the user clicked before showing up
                        if (referringParams != null && referringParams.has("+clicked_branch_link") && referringParams.getBoolean("+clicked_branch_link")) {
                            if (referringParams.has("trade") && referringParams.has("object_type")) {
                                Log.i("BRANCH SDK", referringParams.toString());
                                Gson gson = new Gson();
                                String objectType = referringParams.getString("object_type");
                                // decode url characters first
                                String tData2 = URLDecoder.decode(referringParams.getString("trade"), "UTF-8");

                                if (!TextUtils.isEmpty(objectType)) {
                                    // get encoded trade data
                                    if (objectType.equalsIgnoreCase("array")) {
                                        Type collectionType = new TypeToken<List<TradeData>>() {
                                        }.getType();
                                        SplashActivity.this.tradeData = gson.fromJson(tData2, collectionType);
                                    } else {
                                        SplashActivity.this.tradeData = new ArrayList<>();
                                        TradeData data = gson.fromJson(tData2, TradeData.class);
                                        SplashActivity.this.tradeData.add(data);
                                    }
                                }
                            }
                        }
                        // syncSession runs after success, after a caught parse error and after a
                        // Branch error, so the splash moves on whatever the outcome; after a parse
                        // failure tradeData may be left unset or empty.
                        syncSession();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        syncSession();
                    }
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                    syncSession();
                }
            }
        }, getIntent().getData(), this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Storing the new intent makes the next onStart pass its link data to Branch.
        this.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pending notifications are cleared whenever the splash comes to the foreground.
        NotificationHelper.cancelAllNotifications(getApplicationContext());
    }
}
