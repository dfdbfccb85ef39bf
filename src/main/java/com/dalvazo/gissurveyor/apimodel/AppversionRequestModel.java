/*
 * Request body holding only the device type, which Gson writes under the key device_type.
 */
package com.dalvazo.gissurveyor.apimodel;

import com.google.gson.annotations.SerializedName;

public class AppversionRequestModel {

    @SerializedName("device_type")
    private String device_type;

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }
}
