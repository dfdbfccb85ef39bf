/*
 * Lists the DIP entries saved in the local database and offers an add button that opens
 * ConfigureDipActivity. The list is reloaded from the database in onResume, so entries saved on
 * the configure screen appear on return. DIPListData reads each row into a DipModel and passes the
 * finished list to DIPList, which sets up the RecyclerView and its adapter.
 */
package com.dalvazo.gissurveyor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.adapter.RecyclerViewDipNameAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityConnectDipBinding;
import com.dalvazo.gissurveyor.model.DipModel;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.ArrayList;

public class ConnectDipActivity extends AppCompatActivity {
    private ActivityConnectDipBinding binding;
    private String dipArrValue[] = new String[]{"DIP India", "DIP China", "DIP Canada", "DIP USA", "DIP Spain"};
    private ArrayList<DipModel> modelArrayList; //Hold the all dip entry information
    private DataHelpManager dataHelp; //Hold the data manager (saving,fetching etc) information
    private DipModel dipModel;
    private CommonToast commonToast;   //Show common validation toast message
    private RecyclerViewDipNameAdapter recyclerViewdipNameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_connect_dip);
        setSupportActionBar(binding.connectDipToolBar.toolbarCommon);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.connect_dip_txt));
        binding.connectDipToolBar.ivClose.setVisibility(View.VISIBLE);
        // The toolbar's close icon is shown as an add icon here; its click opens
        // ConfigureDipActivity instead of closing the screen.
        binding.connectDipToolBar.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
        binding.connectDipToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        binding.connectDipToolBar.toolbarCommon.setBackgroundColor(new ColorState(ConnectDipActivity.this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(ConnectDipActivity.this)));
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        clickEvents();
    }

    //Click event on view here
    private void clickEvents() {
        binding.connectDipToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.connectDipToolBar.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go to configure dip page
                Intent intent = new Intent(ConnectDipActivity.this, ConfigureDipActivity.class);
                startActivity(intent);
            }
        });

    }

    // RecyclerView for Dip name list here
    private void DIPList(ArrayList<DipModel> modelArrayList) {
        // A new adapter is built on every load, with the "DIP" type string passed alongside the
        // entries.
        recyclerViewdipNameAdapter = new RecyclerViewDipNameAdapter(ConnectDipActivity.this, modelArrayList, "DIP");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConnectDipActivity.this);
        binding.rvConnectDipNameList.setLayoutManager(linearLayoutManager);
        binding.rvConnectDipNameList.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        // This method runs on every resume, so the divider is added only when no decoration exists
        // yet; without this check a new divider would stack on each return.
        if (binding.rvConnectDipNameList.getItemDecorationCount() == 0) {
            binding.rvConnectDipNameList.addItemDecoration(dividerItemDecoration);
        }
        binding.rvConnectDipNameList.setAdapter(recyclerViewdipNameAdapter);
    }

    /**
     * Creates a fresh list and database helper on each call, so the list matches the database at
     * that moment.
     */
    public void DIPListData() {
        commonToast = new CommonToast(); //Show common validation toast message
        modelArrayList = new ArrayList<>();
        dataHelp = new DataHelpManager(ConnectDipActivity.this);
        Cursor cursor = null;
        try {
            cursor = dataHelp.fetchDipData();
            // The do-while reads the current row before advancing, so the first row is read once;
            // moveToNext returns false after the last row and ends the loop.
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                do {
                    dipModel = new DipModel();
                    // Columns are looked up by name, so these names must match the columns of the
                    // cursor that fetchDipData returns.
                    String ntripDipType = cursor.getString(cursor.getColumnIndex("ntrip_dip_type"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String ipDomaimName = cursor.getString(cursor.getColumnIndex("ip_domain_name"));
                    String port = cursor.getString(cursor.getColumnIndex("port"));
                    String connectionStatus = cursor.getString(cursor.getColumnIndex("connection_status"));
                    int randomNumber = cursor.getInt(cursor.getColumnIndex("random_number"));

                    dipModel.setNtrip_dip_type(ntripDipType);
                    dipModel.setName(name);
                    dipModel.setIp_domain_name(ipDomaimName);
                    dipModel.setPort(port);
                    dipModel.setRandom_number(randomNumber);
                    dipModel.setConnection_status(connectionStatus);

                    modelArrayList.add(dipModel);

                } while (cursor.moveToNext());
            }

            // With no rows a toast is shown and DIPList is not called, so the RecyclerView keeps
            // whatever adapter it already had.
            if (modelArrayList.size() > 0) {
                DIPList(modelArrayList);
            } else {
                commonToast.mdToast(this, getResources().getString(R.string.you_have_not_saved_dip_information));
            }

        } catch (Exception e) {
            // Any failure while reading rows is printed and ends the load; the rows read before it
            // are not shown.
            e.printStackTrace();
        } finally {
            // The cursor is closed whether loading finished or threw; the null check covers a
            // failure before fetchDipData returned.
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        // Loading here rather than in onCreate makes the list refresh each time the activity
        // returns to the front.
        DIPListData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
