/*
 * Holds one account as Gson fills it from the server's JSON, each field under the key of its own
 * name. It has getters only, so values come solely from deserialization, and any field missing
 * from the JSON stays null. The selected flag comes from BaseModel.
 */
package com.beldalia.commodity.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a user account, as the server sends it.
 */
public class User extends BaseModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("registrationId")
    @Expose
    private String registrationId;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
