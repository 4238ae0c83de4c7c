/*
 * Gson model pairing a StatusResponse under response with a User under user; each is null when its
 * key is missing.
 */
package com.beldalia.commodity.response;

import com.beldalia.commodity.ui.model.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {
    @Expose
    @SerializedName("response")
    private StatusResponse response;
    @Expose
    @SerializedName("user")
    private User user;

    public StatusResponse getResponse() {
        return response;
    }

    public User getUser() {
        return user;
    }
}
