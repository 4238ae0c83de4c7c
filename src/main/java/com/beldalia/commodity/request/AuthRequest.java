/*
 * Request body with a user key and an app key, serialized by Gson as UserKey and AppKey; each
 * setter returns this so calls chain.
 */
package com.beldalia.commodity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthRequest {
    @Expose
    @SerializedName("UserKey")
    private String userKey;
    @Expose
    @SerializedName("AppKey")
    private String appKey;

    public AuthRequest setUserKey(String userKey) {
        this.userKey = userKey;
        return this;
    }

    public AuthRequest setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }
}
