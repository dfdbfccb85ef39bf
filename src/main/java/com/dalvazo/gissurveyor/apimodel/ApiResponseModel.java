package com.dalvazo.gissurveyor.apimodel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OTP and feedback endpoints; callers treat status "Success" (any case) as success
 * and show message.
 */
public class ApiResponseModel {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
