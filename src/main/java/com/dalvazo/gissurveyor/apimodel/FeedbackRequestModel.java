/*
 * Request body pairing the user's e-mail address with feedback text; Gson writes them under the
 * keys email_id and feedback.
 */
package com.dalvazo.gissurveyor.apimodel;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequestModel {

    @SerializedName("email_id")
    private String email_id;

    @SerializedName("feedback")
    private String feedback;

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
