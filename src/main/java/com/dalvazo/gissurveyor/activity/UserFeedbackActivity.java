/*
 * Collects an email address and feedback text, checks them, and posts them to the server through
 * Retrofit. The send button runs the checks in a fixed order and shows one toast for the first
 * failure. Only when all checks pass and a network connection is present does sendFeedback build
 * the request and enqueue it. A "Success" status shows the server message and closes the screen;
 * any other reply shows the message and keeps the form open.
 */
package com.dalvazo.gissurveyor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.apimodel.ApiResponseModel;
import com.dalvazo.gissurveyor.apimodel.FeedbackRequestModel;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityUserFeedbackBinding;
import com.dalvazo.gissurveyor.utility.CheckInternetConnection;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.StatusBarColor;
import com.dalvazo.gissurveyor.webservice.APIClient;
import com.dalvazo.gissurveyor.webservice.ApiInterface;
import com.valdesekamdem.library.mdtoast.MDToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFeedbackActivity extends AppCompatActivity {
    ActivityUserFeedbackBinding activityUserFeedbackBinding;
    private ApiInterface apiInterface;
    CommonToast commonToast;
    SharedPreferenceCommon sharedPreferenceCommon;

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityUserFeedbackBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_feedback);
        setSupportActionBar(activityUserFeedbackBinding.userFeedToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        activityUserFeedbackBinding.userFeedToolBar.ivClose.setVisibility(View.GONE);//for hiding close icon in toolbar

        activityUserFeedbackBinding.userFeedToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityUserFeedbackBinding.userFeedToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        // Retrofit service used by sendFeedback.
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        sharedPreferenceCommon = new SharedPreferenceCommon();
        commonToast = new CommonToast();
        clickEvents();
    }

    private void clickEvents() {
        activityUserFeedbackBinding.userFeedToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityUserFeedbackBinding.sendFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses the raw text and the validity check uses the trimmed text,
                // so an email of only spaces passes the first and fails the second.
                if (TextUtils.isEmpty(activityUserFeedbackBinding.feedbackEmailEdt.getText().toString())) {
                    MDToast.makeText(UserFeedbackActivity.this, "Please enter your Email id").show();
                } else if (!isValidEmail(activityUserFeedbackBinding.feedbackEmailEdt.getText().toString().trim())) {
                    MDToast.makeText(UserFeedbackActivity.this, "Enter a valid email address.").show();
                } else if (TextUtils.isEmpty(activityUserFeedbackBinding.feedbackEdt.getText().toString())) {
                    MDToast.makeText(UserFeedbackActivity.this, "Please write something in feedback section").show();
                } else if (activityUserFeedbackBinding.feedbackEdt.getText().toString().length() > 500) {
                    MDToast.makeText(UserFeedbackActivity.this, "Feedback should not be more than 500 character").show();
                } else {
                    // Connectivity is checked only after validation succeeds, just before sending.
                    if (CheckInternetConnection.checkInternetConnectionStatus(UserFeedbackActivity.this)) {
                        sendFeedback();
                    } else {
                        commonToast.mdToastError(UserFeedbackActivity.this, "Please check your internet connection");
                    }
                }
            }
        });
    }

    private void sendFeedback() {
        FeedbackRequestModel feedbackRequestModel = new FeedbackRequestModel();
        // The email is sent as typed, without the trim used for validation.
        feedbackRequestModel.setEmail_id(activityUserFeedbackBinding.feedbackEmailEdt.getText().toString());
        feedbackRequestModel.setFeedback(activityUserFeedbackBinding.feedbackEdt.getText().toString());
        // Enqueued asynchronously, so the button handler returns before the reply arrives.
        apiInterface.feedbackResponseInfo(feedbackRequestModel).enqueue(new Callback<ApiResponseModel>() {
            @Override
            public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                // A null body or status throws inside this block. The exception is caught and
                // logged, and a generic toast is shown.
                try {
                    ApiResponseModel apiResponseModel = response.body();
                    String message = apiResponseModel.getMessage();
                    // Status is compared case-insensitively, so "success" and "SUCCESS" also close
                    // the screen.
                    if (apiResponseModel.getStatus().equalsIgnoreCase("Success")) {
                        MDToast.makeText(UserFeedbackActivity.this, message).show();
                        finish();
                    } else {
                        MDToast.makeText(UserFeedbackActivity.this, message).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MDToast.makeText(UserFeedbackActivity.this, "Failure").show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                // A network or conversion failure gives only the generic toast; the entered text
                // stays so the user can send again.
                call.cancel();
                MDToast.makeText(UserFeedbackActivity.this, "Failure").show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the field set in onCreate, which always runs before onResume.
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(sharedPreferenceCommon.getAppThemeColorState(this)));
    }

}
