/*
 * Application subclass that, once created, builds five Retrofit services over OkHttp and then
 * starts analytics, vector-drawable support and Branch, and registers a push token. Each service
 * has its own base URL, which a system property can override, and they all share one disk cache
 * and the same kind of header interceptor. Other code reaches the app through the static instance
 * set in onCreate and reads the services through the getters. A getter returns null until the
 * matching create method has run, and calling a create method again replaces the stored service
 * with a newly built one.
 */
package com.beldalia.commodity;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import retrofit2.Retrofit;

import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.remote.ApiHeaderInterceptor;
import com.beldalia.commodity.remote.ApiService;
import com.beldalia.commodity.service.MyFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import io.branch.referral.Branch;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class CommodityApp extends MultiDexApplication {
    /**
     * Set at the start of onCreate and null before that, so getInstance and anything built on it
     * depend on the Application having been created.
     */
    private static CommodityApp instance;
    private ApiService mainApi;
    private ApiService backendApi;
    private ApiService onDemandApi;
    private ApiService mcxApi;

    private ApiService bseApi;
    private FirebaseAnalytics analytics;
    /**
     * One OkHttp cache object is handed to every client below, so all clients use the same cache
     * instead of each opening its own on the same directory.
     */
    private okhttp3.Cache httpCache;

    /**
     * Creates the 20 MiB cache (20 * 1024 * 1024 = 20,971,520 bytes) on the first call only. Later
     * calls return that same object and ignore the directory argument. It is synchronized so that
     * two threads calling at once cannot both build a cache.
     */
    private synchronized okhttp3.Cache getHttpCache(File directory) {
        if (httpCache == null) {
            httpCache = new okhttp3.Cache(directory, 20 * 1024 * 1024L);
        }
        return httpCache;
    }

    /**
     * Asks Firebase for an instance-ID token only when a user id is stored and no registration id
     * is stored yet; if either condition fails it does nothing. On success it saves the token and
     * sends it with the user id read again from preferences. On failure it only logs a warning and
     * stores nothing, so a later call fetches the token again.
     */
    private void registerPushToken(final Context context) {
        final String userId = PreferenceUtils.getUserId(CommodityApp.this);
        if (isNullOrEmpty(userId)) return;
        String registrationId = PreferenceUtils.getRegistrationId(CommodityApp.this);
        Log.i("INFORMATION", "Stored Registration Id: " + registrationId);
        if (isNullOrEmpty(registrationId)) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<com.google.firebase.iid.InstanceIdResult>() {
                @Override
                public void onComplete(Task<com.google.firebase.iid.InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        Log.w("WARN", "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    PreferenceUtils.setRegistrationId(context, token);
                    MyFirebaseMessagingService.sendRegistrationId(PreferenceUtils.getUserId(context), token);
                    Log.i("INFORMATION", "Get Registration Id: " + token);
                }
            });

        }
    }

    /**
     * Returns true for null as well as for "", so callers can pass preference values without
     * checking them first.
     */
    public static boolean isNullOrEmpty(String string) {
        return null == string || string.isEmpty();
    }

    public static CommodityApp getInstance() {
        return instance;
    }

    /**
     * Builds a new OkHttpClient on every call, with five-minute connect, write and read timeouts,
     * a pool that keeps no idle connections, the header interceptor and the shared cache. It
     * stores the service in mainApi and also returns it.
     */
    public ApiService createMainApi() {

        Gson gson = new GsonBuilder()
                .create();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.Cache cache = getHttpCache(httpCacheDirectory);

        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(5L, TimeUnit.MINUTES)
                .writeTimeout(5L, TimeUnit.MINUTES)
                .readTimeout(5L, TimeUnit.MINUTES)
                .connectionPool(new ConnectionPool(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .addInterceptor(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .cache(cache)
                .build();


        // Retrofit tries converters in the order they are added, so String and primitive return
        // types go to the scalars converter and everything else falls to Gson. Retrofit rejects a
        // base URL whose path does not end in "/", so any override through the system property
        // must keep the trailing slash.
        mainApi = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("commodity.url.main", "http://legacy-api.example/"))
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);

        return mainApi;
    }

    /**
     * Same client setup as createMainApi; only the base-URL property and its default differ, and
     * the result is stored in backendApi.
     */
    public ApiService createBackendApi() {

        Gson gson = new GsonBuilder()
                .create();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.Cache cache = getHttpCache(httpCacheDirectory);


        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(5L, TimeUnit.MINUTES)
                .writeTimeout(5L, TimeUnit.MINUTES)
                .readTimeout(5L, TimeUnit.MINUTES)
                .connectionPool(new ConnectionPool(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .addInterceptor(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .cache(cache)
                .build();


        backendApi = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("commodity.url.backend", "https://api.backend.example/"))
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);

        return backendApi;
    }

    /**
     * Same setup with the on-demand base URL; the result is stored in onDemandApi and returned.
     */
    public ApiService createOnDemandApi() {

        Gson gson = new GsonBuilder()
                .create();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.Cache cache = getHttpCache(httpCacheDirectory);

        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(5L, TimeUnit.MINUTES)
                .writeTimeout(5L, TimeUnit.MINUTES)
                .readTimeout(5L, TimeUnit.MINUTES)
                .connectionPool(new ConnectionPool(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .addInterceptor(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .cache(cache)
                .build();


        onDemandApi = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("commodity.url.ondemand", "http://ondemand.websol.barchart.com/"))
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);

        return onDemandApi;
    }

    public ApiService createMcxApi() {

        Gson gson = new GsonBuilder()
                .create();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.Cache cache = getHttpCache(httpCacheDirectory);

        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(5L, TimeUnit.MINUTES)
                .writeTimeout(5L, TimeUnit.MINUTES)
                .readTimeout(5L, TimeUnit.MINUTES)
                .connectionPool(new ConnectionPool(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .addInterceptor(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .cache(cache)
                .build();


        // Responses on this service are parsed as XML by the Simple XML converter alone, because
        // no scalars or Gson converter is registered here.
        mcxApi = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("commodity.url.mcx", "https://www.mcxindia.com/"))
                .addConverterFactory(retrofit2.converter.simplexml.SimpleXmlConverterFactory.create())
                .build()
                .create(ApiService.class);

        return mcxApi;
    }

    public ApiService createBseApi() {

        Gson gson = new GsonBuilder()
                .create();

        File httpCacheDirectory = new File(getCacheDir(), "cache_file");
        okhttp3.Cache cache = getHttpCache(httpCacheDirectory);

        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(5L, TimeUnit.MINUTES)
                .writeTimeout(5L, TimeUnit.MINUTES)
                .readTimeout(5L, TimeUnit.MINUTES)
                .connectionPool(new ConnectionPool(0, 5 * 60 * 1000, TimeUnit.SECONDS))
                .addInterceptor(new ApiHeaderInterceptor(CommodityApp.getInstance(), Locale.getDefault().getLanguage(), getLanguageCode()))
                .cache(cache)
                .build();


        // Uses the same scalars-then-Gson converters as the main service, with its own base-URL
        // property.
        bseApi = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("commodity.url.bse", "https://datafeed.bseindia.com/"))
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);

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


    /**
     * Fixed value handed to every ApiHeaderInterceptor. Unlike the language argument passed beside
     * it, it does not change with the device locale.
     */
    public String getLanguageCode() {
        return "13";
    }

    /**
     * Creates the instance lazily, but onCreate already assigns it, so after creation this just
     * returns the stored instance.
     */
    public FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
        return analytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This assignment must come first, because each create method below passes getInstance()
        // to its interceptor and would otherwise pass null.
        instance = this;

        // The services are built eagerly here, so the getters return usable services for the rest
        // of the process.
        createMainApi();
        createBackendApi();
        createOnDemandApi();
        createMcxApi();
        createBseApi();

        analytics = FirebaseAnalytics.getInstance(this);

        AppCompatDelegate
                .setCompatVectorFromResourcesEnabled(true);
        Branch.getAutoInstance(this);
        Branch.enableLogging();
        // The token request finishes asynchronously, and onCreate returns without waiting for it.
        registerPushToken(this);

    }
}
