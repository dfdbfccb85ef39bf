/*
 * Collects an email address, has the server send a one-time password to it, then sends that
 * password back together with the remembered address for checking. Each of the two buttons checks
 * connectivity, then runs local validation, then starts an asynchronous Retrofit call whose
 * callbacks hide the loader shown before the request. The address accepted by the first call is
 * held in regdEmailID and reused by the second, so the OTP request has to succeed before
 * validation sends a real address. Only a successful validation stores the address in shared
 * preferences under "regd_email" and opens the navigation drawer screen.
 */
package com.dalvazo.gissurveyor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.apimodel.ApiResponseModel;
import com.dalvazo.gissurveyor.apimodel.EmailRequestModel;
import com.dalvazo.gissurveyor.apimodel.OTPRequestModel;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityEmailCapturingBinding;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.dalvazo.gissurveyor.webservice.APIClient;
import com.dalvazo.gissurveyor.webservice.ApiInterface;
import com.valdesekamdem.library.mdtoast.MDToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailCapturingActivity extends AppCompatActivity {

    ActivityEmailCapturingBinding activityEmailCapturingBinding;
    private ApiInterface apiInterface;
    SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * Set only when the OTP request returns a success status, and reset to empty when it returns
     * any other status; the validation request sends whatever it holds at that moment.
     */
    private String regdEmailID = "";
    CommonToast commonToast;
    CommonUtils commonUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityEmailCapturingBinding = DataBindingUtil.setContentView(EmailCapturingActivity.this,R.layout.activity_email_capturing);
        setSupportActionBar(activityEmailCapturingBinding.emailCaptToolBar.toolbarCommon);
        // The action bar is non-null here because the toolbar was installed as the support action
        // bar on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityEmailCapturingBinding.emailCaptToolBar.ivClose.setVisibility(View.GONE);
        activityEmailCapturingBinding.emailCaptToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        // The toolbar colour comes from the theme state stored in shared preferences, mapped to a
        // colour by ColorState.
        activityEmailCapturingBinding.emailCaptToolBar.toolbarCommon.setBackgroundColor(new ColorState(EmailCapturingActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(EmailCapturingActivity.this)));
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        sharedPreferenceCommon =new SharedPreferenceCommon();
        commonToast=new CommonToast();
        commonUtils=new CommonUtils();
        clickEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a theme change saved while this screen was in the background
        // shows when it comes back.
        new StatusBarColor().changeStatusBarColor(EmailCapturingActivity.this,new ColorState(EmailCapturingActivity.this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(EmailCapturingActivity.this)));
    }

    private void clickEvents() {
        activityEmailCapturingBinding.emailCaptToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, so up navigation leaves the flow instead of going back a
                // screen.
                finishAffinity();
            }
        });
        activityEmailCapturingBinding.getOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CheckInternetConnection.checkInternetConnectionStatus(EmailCapturingActivity.this)){
                    validateEmail();
                }else { // Error in connecting
                    // Neither validation nor a network call runs while offline; the user only sees
                    // this toast.
                    commonToast.mdToastError(EmailCapturingActivity.this,"Please check your internet connection");
                }
            }
        });
        activityEmailCapturingBinding.validateOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CheckInternetConnection.checkInternetConnectionStatus(EmailCapturingActivity.this)){
                    validationForOtp();
                }else { // Error in connecting
                    commonToast.mdToastError(EmailCapturingActivity.this,"Please check your internet connection");
                }
            }
        });
    }

    /**
     * Null or empty input returns false before the pattern is tried; otherwise the whole text must
     * match Android's email pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    private void validateEmail() {
        if(TextUtils.isEmpty(activityEmailCapturingBinding.regdEmailEdt.getText().toString().trim())) {
            MDToast.makeText(EmailCapturingActivity.this, "Email id should not be blank.").show();
        }else if(!isValidEmail(activityEmailCapturingBinding.regdEmailEdt.getText().toString().trim())) {
            MDToast.makeText(EmailCapturingActivity.this, "Enter a valid email address.").show();
        }else {
            getOtpForEmail(activityEmailCapturingBinding.regdEmailEdt.getText().toString().toLowerCase().trim());
        }
    }
    private void getOtpForEmail(String email) {
        // The loader is hidden in both callbacks, whether the call succeeds or fails.
        commonUtils.showLoader(EmailCapturingActivity.this,"Getting Otp");
        final EmailRequestModel emailRequestModel = new EmailRequestModel();
        emailRequestModel.setEmail_id(email);
        Call<ApiResponseModel> apiResponseModelCall = apiInterface.getOtpResponseInfo(emailRequestModel);
        apiResponseModelCall.enqueue(new Callback<ApiResponseModel>() {
            @Override
            public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                commonUtils.hideLoader();
                // If the body or its status is null, the exception is caught here and only logged,
                // and the user gets no message.
                try {
                    ApiResponseModel apiResponseModel = response.body();
                    // The status check ignores case, so "SUCCESS" and "success" both count.
                    if(apiResponseModel.getStatus().equalsIgnoreCase("Success")){
                        regdEmailID=email;
                        MDToast.makeText(EmailCapturingActivity.this, "OTP sent to your email").show();
                    }
                    else {
                        regdEmailID="";
                        // On a non-success status the empty address is also written to
                        // "regd_email", replacing any stored value.
                        sharedPreferenceCommon.setPrefValue(EmailCapturingActivity.this,"regd_email",regdEmailID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                call.cancel();
                commonUtils.hideLoader();
                MDToast.makeText(EmailCapturingActivity.this, "Failure").show();
            }
        });
    }
    private void validationForOtp() {
        // Only blankness is checked here; the server decides whether the code is right.
        if(TextUtils.isEmpty(activityEmailCapturingBinding.OTPEdt.getText().toString().trim())) {
            MDToast.makeText(EmailCapturingActivity.this, "OTP field should not be blank").show();
        }else {
            validateOtpForEmail(activityEmailCapturingBinding.OTPEdt.getText().toString().trim());
        }
    }
    private void validateOtpForEmail(String otpForEmail) {
        commonUtils.showLoader(EmailCapturingActivity.this,"Validating Otp");
        final OTPRequestModel otpRequestModel = new OTPRequestModel();
        // This is the address stored by the last successful OTP request. If no request has
        // succeeded yet, it is still the empty initial value.
        otpRequestModel.setEmail_id(regdEmailID);
        otpRequestModel.setOtp(otpForEmail);
        Call<ApiResponseModel> apiResponseModelCall = apiInterface.validateOtpResponseInfo(otpRequestModel);
        apiResponseModelCall.enqueue(new Callback<ApiResponseModel>() {
            @Override
            public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                commonUtils.hideLoader();
                try {
                    ApiResponseModel apiResponseModel = response.body();
                    // The server's message is shown whether validation succeeds or fails.
                    String message = apiResponseModel.getMessage();
                    if(apiResponseModel.getStatus().equalsIgnoreCase("Success")){
                        sharedPreferenceCommon.setPrefValue(EmailCapturingActivity.this,"regd_email",regdEmailID);
                        MDToast.makeText(EmailCapturingActivity.this, message).show();
                        // finish() runs before the new activity starts, so this screen is dropped
                        // and Back from the drawer does not return here.
                        finish();
                        startActivity(new Intent(EmailCapturingActivity.this,ParentNavigationDrawerActivity.class));
                    }else {
                        MDToast.makeText(EmailCapturingActivity.this, message).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                commonUtils.hideLoader();
                call.cancel();
                MDToast.makeText(EmailCapturingActivity.this, "Failure").show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also closes the activities below this
        // one, matching the toolbar's up button.
        finishAffinity();
    }
}
