/*
 * Adds a generic payload, read from the data key, to the reply status fields.
 */
package com.beldalia.commodity.response;

import com.google.gson.annotations.SerializedName;

public class DataResponse<T> extends ReplyStatusResponse {

    @SerializedName("data")
    public T data;
}
