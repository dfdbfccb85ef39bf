/*
 * Collects a name, an IP or domain and a port for a DIP entry and saves it through DataHelpManager
 * once none of the three is blank after trimming, then closes the screen. The save passes the type
 * GISSurveyorConstants.DIP, a random number from CommonUtils and the string "false". The toolbar
 * and status bar take their colour from the saved theme, and both the up arrow and the close icon
 * leave without saving.
 */
package com.dalvazo.gissurveyor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewDipNameAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityConfigureDipBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

public class ConfigureDipActivity extends AppCompatActivity {
    ActivityConfigureDipBinding binding;
    /**
     * Created in onCreate before clickEvents, so the save handler always has it.
     */
    private DataHelpManager dbHelper;
    private CommonToast commonToast;

    private RecyclerViewDipNameAdapter recyclerViewdipNameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(ConfigureDipActivity.this, R.layout.activity_configure_dip);

        setSupportActionBar(binding.configDipToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.configure_dip_title));
        // The close icon is made visible and given the ic_close drawable; like the up arrow, it
        // finishes the activity without saving.
        binding.configDipToolBar.ivClose.setVisibility(View.VISIBLE);
        binding.configDipToolBar.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        binding.configDipToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        binding.configDipToolBar.toolbarCommon.setBackgroundColor(new ColorState(ConfigureDipActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        new StatusBarColor().changeStatusBarColor(ConfigureDipActivity.this, new ColorState(ConfigureDipActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        commonToast = new CommonToast();
        dbHelper = new DataHelpManager(this);

        clickEvents();
    }

    private void clickEvents() {
        binding.configDipToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.configDipToolBar.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnSaveDipData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "   " becomes "" and
                // fails validation.
                String dipName = binding.dipFileName.getText().toString().trim();
                String dipIP = binding.etDipIp.getText().toString().trim();
                String dipPort = binding.etDipPort.getText().toString().trim();
                // When validation fails, the screen stays open with the typed text kept; the
                // insert happens only when validation passes.
                if (validateFields(dipName,dipIP,dipPort)){
                    // The port is stored as the text typed in. validateFields only checks that it
                    // is not empty, so a value like "abc" is accepted.
                    dbHelper.inSertDipData(GISSurveyorConstants.DIP,dipName,dipIP,dipPort,new CommonUtils().pGGGetRandomNumber(), "false");
                    // Finishes only after the insert call returns.
                    finish();
                }

            }
        });
    }


    /**
     * Checks name, then IP, then port, and the first empty field shows its toast and returns
     * false, so each tap shows at most one message; for example, name "Site A", IP "" and port
     * "8080" shows only the ip_or_domain toast.
     */
    private boolean validateFields(String dipName, String dipIP, String dipPort) {
        if (TextUtils.isEmpty(dipName)){
            commonToast.mdToast(ConfigureDipActivity.this, getResources().getString(R.string.please_enter_name));
            return false;
        }else if (TextUtils.isEmpty(dipIP)){
            commonToast.mdToast(ConfigureDipActivity.this, getResources().getString(R.string.ip_or_domain));
            return false;
        }else if (TextUtils.isEmpty(dipPort)){
            commonToast.mdToast(ConfigureDipActivity.this, getResources().getString(R.string.port));
            return false;
        }else
            return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the theme preference again on each resume, so the status bar follows the saved
        // theme when the user returns to this screen.
        new StatusBarColor().changeStatusBarColor(ConfigureDipActivity.this, new ColorState(ConfigureDipActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
