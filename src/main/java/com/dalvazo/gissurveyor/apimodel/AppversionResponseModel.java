/*
 * Gson maps the app-version response JSON onto these string fields, with each @SerializedName
 * giving the JSON key. The fields cover a status, the version, two status flags and three
 * subscription values. A key absent from the JSON leaves its field null.
 */
package com.dalvazo.gissurveyor.apimodel;

import com.google.gson.annotations.SerializedName;

public class AppversionResponseModel {

    @SerializedName("status")
    private String status;
    @SerializedName("app_version")
    private String app_version;

    /**
     * The status flags are kept as raw strings and are not parsed into booleans here.
     */
    @SerializedName("forcible_status")
    private String forcible_status;

    @SerializedName("recommended_status")
    private String recommended_status;

    /**
     * The subscription values are likewise stored as unparsed strings.
     */
    @SerializedName("monthly_subscription")
    private String monthly_subscription;

    @SerializedName("quarterly_subscription")
    private String quarterly_subscription;

    @SerializedName("yearly_subscription")
    private String yearly_subscription;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getForcible_status() {
        return forcible_status;
    }

    public void setForcible_status(String forcible_status) {
        this.forcible_status = forcible_status;
    }

    public String getRecommended_status() {
        return recommended_status;
    }

    public void setRecommended_status(String recommended_status) {
        this.recommended_status = recommended_status;
    }

    public String getMonthly_subscription() {
        return monthly_subscription;
    }

    public void setMonthly_subscription(String monthly_subscription) {
        this.monthly_subscription = monthly_subscription;
    }

    public String getQuarterly_subscription() {
        return quarterly_subscription;
    }

    public void setQuarterly_subscription(String quarterly_subscription) {
        this.quarterly_subscription = quarterly_subscription;
    }

    public String getYearly_subscription() {
        return yearly_subscription;
    }

    public void setYearly_subscription(String yearly_subscription) {
        this.yearly_subscription = yearly_subscription;
    }
}
