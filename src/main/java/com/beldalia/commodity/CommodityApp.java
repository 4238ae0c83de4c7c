package com.beldalia.commodity;

import android.content.Context;
import android.support.d.b_2;
import android.support.v7.app.e;
import android.util.Log;

import b.s;

import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.remote.ApiHeaderInterceptor;
import com.beldalia.commodity.remote.ApiService;
import com.beldalia.commodity.service.MyFirebaseMessagingService;
import com.google.android.gms.e.c;
import com.google.android.gms.e.h;
import com.google.b.f;
import com.google.b.g;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import io.branch.referral.c_2;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.j;
import okhttp3.x;

public class CommodityApp extends b_2 {
    private static CommodityApp instance;
    private ApiService mainApi;
    private ApiService backendApi;
    private ApiService onDemandApi;
    private ApiService mcxApi;

    private ApiService bseApi;
    private FirebaseAnalytics analytics;

    private void registerPushToken(final Context context) {
        final String userId = PreferenceUtils.getUserId(CommodityApp.this);
        if (isNullOrEmpty(userId)) return;
        String registrationId = PreferenceUtils.getRegistrationId(CommodityApp.this);
        Log.i("INFORMATION", "Stored Registration Id: " + registrationId);
        if (isNullOrEmpty(registrationId)) {
            FirebaseInstanceId.a().d().a(new c<com.google.firebase.iid.a_2>() {
                @Override
                public void a(h<com.google.firebase.iid.a_2> task) {
                    if (!task.b()) {
                        Log.w("WARN", "getInstanceId failed", task.e());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.d().a();
                    PreferenceUtils.setRegistrationId(context, token);
                    MyFirebaseMessagingService.sendRegistrationId(PreferenceUtils.getUserId(context), token);
                    Log.i("INFORMATION", "Get Registration Id: " + token);
                }
            });

        }
    }

    public static boolean isNullOrEmpty(String string) {
        return null == string || string.isEmpty();
    }

    public static CommodityApp getInstance() {
        return instance;
    }

    public ApiService createMainApi() {

        f gson = new g()
                .a();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.c cache = new okhttp3.c(httpCacheDirectory, 20 * 1024 * 1024L);

        x okHttpClient = new x
                .a_2()
                .a(5L, TimeUnit.MINUTES)
                .c(5L, TimeUnit.MINUTES)
                .b(5L, TimeUnit.MINUTES)
                .a(new j(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .a(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .a(cache)
                .a();


        mainApi = new s.a_2()
                .a(okHttpClient)
                .a("http://legacy-api.example/")
                .a(b.a.b.c.a())
                .a(b.a.a.a_2.a(gson))
                .a()
                .a(ApiService.class);

        return mainApi;
    }

    public ApiService createBackendApi() {

        f gson = new g()
                .a();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.c cache = new okhttp3.c(httpCacheDirectory, 20 * 1024 * 1024L);


        x okHttpClient = new x
                .a_2()
                .a(5L, TimeUnit.MINUTES)
                .c(5L, TimeUnit.MINUTES)
                .b(5L, TimeUnit.MINUTES)
                .a(new j(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .a(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .a(cache)
                .a();


        backendApi = new s.a_2()
                .a(okHttpClient)
                .a("https://api.backend.example/")
                .a(b.a.b.c.a())
                .a(b.a.a.a_2.a(gson))
                .a()
                .a(ApiService.class);

        return backendApi;
    }

    public ApiService createOnDemandApi() {

        f gson = new g()
                .a();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.c cache = new okhttp3.c(httpCacheDirectory, 20 * 1024 * 1024L);

        x okHttpClient = new x
                .a_2()
                .a(5L, TimeUnit.MINUTES)
                .c(5L, TimeUnit.MINUTES)
                .b(5L, TimeUnit.MINUTES)
                .a(new j(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .a(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .a(cache)
                .a();


        onDemandApi = new s.a_2()
                .a(okHttpClient)
                .a("http://ondemand.websol.barchart.com/")
                .a(b.a.b.c.a())
                .a(b.a.a.a_2.a(gson))
                .a()
                .a(ApiService.class);

        return onDemandApi;
    }

    public ApiService createMcxApi() {

        f gson = new g()
                .a();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.c cache = new okhttp3.c(httpCacheDirectory, 20 * 1024 * 1024L);

        x okHttpClient = new x
                .a_2()
                .a(5L, TimeUnit.MINUTES)
                .c(5L, TimeUnit.MINUTES)
                .b(5L, TimeUnit.MINUTES)
                .a(new j(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .a(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .a(cache)
                .a();


        mcxApi = new s.a_2()
                .a(okHttpClient)
                .a("https://www.mcxindia.com/")
                .a(b.a.c.a_2.a())
                .a()
                .a(ApiService.class);

        return mcxApi;
    }

    public ApiService createBseApi() {

        f gson = new g()
                .a();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.c cache = new okhttp3.c(httpCacheDirectory, 20 * 1024 * 1024L);

        x okHttpClient = new x
                .a_2()
                .a(5L, TimeUnit.MINUTES)
                .c(5L, TimeUnit.MINUTES)
                .b(5L, TimeUnit.MINUTES)
                .a(new j(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .a(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .a(cache)
                .a();


        bseApi = new s.a_2()
                .a(okHttpClient)
                .a("https://datafeed.bseindia.com/")
                .a(b.a.b.c.a())
                .a(b.a.a.a_2.a(gson))
                .a()
                .a(ApiService.class);

        return bseApi;
    }


    public ApiService getMainApi() {
        return mainApi;
    }

    public ApiService getBackendApi() {
        return backendApi;
    }

    public ApiService getMcxApi() {
        return mcxApi;
    }

    public ApiService getBseApi() {
        return bseApi;
    }


    public String getLanguageCode() {
        return "13";
    }

    public FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
        return analytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        createMainApi();
        createBackendApi();
        createOnDemandApi();
        createMcxApi();
        createBseApi();

        analytics = FirebaseAnalytics.getInstance(this);

        e
                .a(true);
        c_2.a(this);
        c_2.j();
        registerPushToken(this);

    }
}
