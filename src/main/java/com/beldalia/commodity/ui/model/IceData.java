/*
 * Wraps a response made of a status object and a list of IceItem results, each bound to a JSON key
 * for Gson. results starts as null and stays null when the key is absent, so callers must check it
 * before iterating; the with-methods set a field and return this same instance for chaining.
 */
package com.beldalia.commodity.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IceData {
    @Expose
    @SerializedName("status")
    private IceStatus status;
    @Expose
    @SerializedName("results")
    private List<IceItem> results = null;

    public List<IceItem> getResults() {
        return this.results;
    }

    public IceStatus getStatus() {
        return this.status;
    }

    public void setResults(List<IceItem> results) {
        this.results = results;
    }

    public void setStatus(IceStatus status) {
        this.status = status;
    }

    public IceData withResults(List<IceItem> results) {
        this.results = results;
        return this;
    }

    public IceData withStatus(IceStatus status) {
        this.status = status;
        return this;
    }
}
