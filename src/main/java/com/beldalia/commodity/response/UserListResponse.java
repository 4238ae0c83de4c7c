/*
 * Gson wrapper for the users array; getUsers returns the parsed list, or null if the key is
 * missing.
 */
package com.beldalia.commodity.response;

import com.beldalia.commodity.ui.model.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse {
    @Expose
    @SerializedName("users")
    private List<User> users = null;

    public List<User> getUsers() {
        return users;
    }
}
