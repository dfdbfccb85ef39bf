/*
 * Shows a scrolling log of incoming text lines and lets the user pause or resume it. The static
 * appendTextAndScroll adds lines through pGGAddToLog, which keeps a bounded list and redraws the
 * whole log into tvTerminal. The pause and resume buttons only flip the shared
 * GISSurveyorConstants.isPauseClicked flag, which appendTextAndScroll reads on every call.
 * IS_TERMINAL_OPENED is set while this screen is open and cleared on exit.
 */
package com.dalvazo.gissurveyor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityTerminalBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.ArrayList;
import java.util.List;

public class TerminalActivity extends AppCompatActivity {
    /**
     * Static so the static log methods can reach the views; it refers to the layout of whichever
     * instance last ran onCreate.
     */
    static ActivityTerminalBinding binding;

    /**
     * Because trimming happens after adding, the list never holds more than 99 entries once a call
     * returns.
     */
    private static final int MAX_ERROR_LINES = 100;
    /**
     * Static, so the log is kept across instances of this activity for as long as the process
     * lives.
     */
    private static List<String> errorLog = new ArrayList<>();
    private CommonToast commonToast;
    private SharedPreferenceCommon sharedPreferenceCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terminal);
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        setSupportActionBar(binding.included.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.nav_terminal_txt));
        binding.included.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        binding.included.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        // Toolbar navigation clears IS_TERMINAL_OPENED before finishing, as onBackPressed does.
        binding.included.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GISSurveyorConstants.IS_TERMINAL_OPENED = false;
                finish();
            }
        });
        GISSurveyorConstants.IS_TERMINAL_OPENED = true;
        commonToast = new CommonToast();
        sharedPreferenceCommon = new SharedPreferenceCommon();
        // Runs after commonToast and sharedPreferenceCommon are created, because both listeners
        // use them.
        clickEvents();
    }

    private void clickEvents() {

        binding.btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing is allowed when the connected device name contains one of these
                // substrings (e.g. "My GPS Receiver"), or else when the internal GPS toggle is on;
                // otherwise only a warning is shown and the flag is unchanged.
                if (GISSurveyorConstants.connecteddeviceName.contains("GNSS") || GISSurveyorConstants.connecteddeviceName.contains("GNS") || GISSurveyorConstants.connecteddeviceName.contains("GPS") || GISSurveyorConstants.connecteddeviceName.contains("Gps") || GISSurveyorConstants.connecteddeviceName.contains("gps")) {
                    GISSurveyorConstants.isPauseClicked = true;
                } else {
                    if (sharedPreferenceCommon.toggleStatus(TerminalActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS)) {
                        GISSurveyorConstants.isPauseClicked = true;
                    } else {
                        commonToast.mdToastWarning(TerminalActivity.this, getResources().getString(R.string.no_bluetooth_gps_is_connected));
                    }
                }
            }
        });

        // Mirrors the pause check but clears the flag, so live appending and auto-scroll start
        // again.
        binding.btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GISSurveyorConstants.connecteddeviceName.contains("GNSS") || GISSurveyorConstants.connecteddeviceName.contains("GNS") || GISSurveyorConstants.connecteddeviceName.contains("GPS") || GISSurveyorConstants.connecteddeviceName.contains("Gps") || GISSurveyorConstants.connecteddeviceName.contains("gps")) {
                    GISSurveyorConstants.isPauseClicked = false;
                } else {
                    if (sharedPreferenceCommon.toggleStatus(TerminalActivity.this, GISSurveyorConstants.INTERNAL_GPS_TOGGLE_STATUS)) {
                        GISSurveyorConstants.isPauseClicked = false;
                    } else {
                        commonToast.mdToastWarning(TerminalActivity.this, getResources().getString(R.string.no_bluetooth_gps_is_connected));
                    }
                }
            }
        });
    }

    public static void appendTextAndScroll(String text) {
        // While paused, a line is still logged if a command is set and the first comma field
        // contains it, e.g. command "GGA" and text "$GPGGA,123519,..." gives first field "$GPGGA",
        // which matches.
        if (!TextUtils.isEmpty(GISSurveyorConstants.user_send_terminal_command) && text.split(",")[0].contains(GISSurveyorConstants.user_send_terminal_command) && GISSurveyorConstants.isPauseClicked) {
            pGGAddToLog(text);
            binding.tvTerminal.setPadding(0, 0, 0, 60);
        } else if (binding.tvTerminal != null && !GISSurveyorConstants.isPauseClicked) {
            pGGAddToLog(text);
            binding.tvTerminal.setPadding(0, 0, 0, 60);

        }
        // Scrolling is posted so it runs after the view has laid out the new text.
        if (!GISSurveyorConstants.isPauseClicked) {
            if (binding.scrollView1 != null)
                binding.scrollView1.post(new Runnable() {
                    public void run() {
                        binding.scrollView1.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
        } else {
            if (!TextUtils.isEmpty(GISSurveyorConstants.user_send_terminal_command)) {
                // The first paused line whose first field does not match clears the command, so
                // later lines are not logged until resume or a new command.
                if (!text.split(",")[0].contains(GISSurveyorConstants.user_send_terminal_command)) {
                    GISSurveyorConstants.user_send_terminal_command = "";
                }
                if (binding.scrollView1 != null)
                    binding.scrollView1.post(new Runnable() {
                        public void run() {
                            binding.scrollView1.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
            }
        }
    }

    public static void pGGAddToLog(String aString) {
        // An empty string is not stored, but the log is still redrawn.
        if (aString.length() > 0) {
            errorLog.add(aString);
        }
        // Example: adding the 100th entry makes the size 100, so the oldest is removed and 99
        // remain.
        if (errorLog.size() >= MAX_ERROR_LINES) {
            errorLog.remove(0);
        }
        pGGUpdateLog();
    }

    /**
     * Joins every entry with a trailing newline and replaces the whole text, so each call costs
     * time in proportion to the log length.
     */
    private static void pGGUpdateLog() {
        //Now convert our List to a string
        String currentErrorLog = "";
        for (String errorEntry : errorLog) {
            currentErrorLog = currentErrorLog + errorEntry + "\n";

        }
        if (binding.tvTerminal != null)
            binding.tvTerminal.setText(currentErrorLog);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GISSurveyorConstants.IS_TERMINAL_OPENED = false;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
    }
}
