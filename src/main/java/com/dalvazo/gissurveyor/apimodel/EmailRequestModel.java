/*
 * Request body carrying one e-mail address, which Gson writes under the JSON key email_id.
 */
package com.dalvazo.gissurveyor.apimodel;

import com.google.gson.annotations.SerializedName;

public class EmailRequestModel {

    @SerializedName("email_id")
    private String email_id;

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }
}
