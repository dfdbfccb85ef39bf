/*
 * Request body pairing an e-mail address with an otp value; Gson writes them under the keys
 * email_id and otp.
 */
package com.dalvazo.gissurveyor.apimodel;

import com.google.gson.annotations.SerializedName;

public class OTPRequestModel {

    @SerializedName("email_id")
    private String email_id;

    @SerializedName("otp")
    private String otp;

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
