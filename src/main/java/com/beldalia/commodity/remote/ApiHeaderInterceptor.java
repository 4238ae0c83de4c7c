/*
 * An OkHttp interceptor that copies each outgoing request with two headers set from constructor
 * values and passes the copy down the chain.
 */
package com.beldalia.commodity.remote;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the device language and the app's language code to every request.
 */
public class ApiHeaderInterceptor implements Interceptor {
    private final String language;
    private final String languageCode;

    public ApiHeaderInterceptor(Context context, String language, String languageCode) {
        this.language = language;
        this.languageCode = languageCode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder leaves the original request untouched. header() replaces any existing value
        // of that name, so each header is sent once.
        Request request = chain.request().newBuilder()
                .header("Accept-Language", language)
                .header("Language-Code", languageCode)
                .build();
        return chain.proceed(request);
    }
}
