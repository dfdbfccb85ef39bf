/*
 * Declares the Retrofit endpoints the app calls. Each method posts its request model as the body
 * to a path resolved against the Retrofit base URL. It returns an unstarted Call that the caller
 * must execute or enqueue to get the parsed response.
 */
package com.dalvazo.gissurveyor.webservice;

import com.dalvazo.gissurveyor.apimodel.ApiResponseModel;
import com.dalvazo.gissurveyor.apimodel.AppversionRequestModel;
import com.dalvazo.gissurveyor.apimodel.AppversionResponseModel;
import com.dalvazo.gissurveyor.apimodel.EmailRequestModel;
import com.dalvazo.gissurveyor.apimodel.FeedbackRequestModel;
import com.dalvazo.gissurveyor.apimodel.OTPRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    /*get app version*/
    @POST("gnssAppVersioning")
    Call<AppversionResponseModel> getAppVersion(@Body AppversionRequestModel appversionRequestModel);

    /*get otp response via email*/
    @POST("gnssGetOTPByEmail")
    Call<ApiResponseModel> getOtpResponseInfo(@Body EmailRequestModel emailRequestModel);

    /*validate otp response*/
    @POST("gnssVerifyOtpByEmail")
    Call<ApiResponseModel> validateOtpResponseInfo(@Body OTPRequestModel otpRequestModel);

    /* application feedback response */
    @POST("gnssSaveUserFeedback")
    Call<ApiResponseModel> feedbackResponseInfo(@Body FeedbackRequestModel feedbackRequestModel);

}
