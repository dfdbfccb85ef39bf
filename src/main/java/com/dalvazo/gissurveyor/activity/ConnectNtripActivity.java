/*
 * Lists the NTRIP connection entries saved in the local database and opens the configure screen to
 * add a new one. onCreate builds the themed toolbar and wires the clicks but loads no data.
 * onResume runs after onCreate and on every return to the screen, and it calls NTRIPListData each
 * time. NTRIPListData turns each database row into an NtripModel, then either binds a new list
 * adapter or shows a toast when no rows exist. Returning from the configure screen therefore
 * triggers a reload, so a newly saved entry appears without any extra call.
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
import com.dalvazo.gissurveyor.adapter.RecyclerViewNtripNameAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.ActivityConnectNtripBinding;
import com.dalvazo.gissurveyor.model.NtripModel;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.ArrayList;

public class ConnectNtripActivity extends AppCompatActivity {

    /**
     * Created in onCreate; every other method reaches its views through it, so nothing here may
     * run before setContentView has returned.
     */
    private ActivityConnectNtripBinding activityConnectNtripBinding;
    /**
     * Replaced by a new adapter on every list rebuild, so the list always reflects the latest
     * database read.
     */
    private RecyclerViewNtripNameAdapter recyclerViewNtripNameAdapter = null;
    private String[] ntripArrValue = {"NTRIP India", "NTRIP China", "NTRIP Canada", "NTRIP USA", "NTRIP Spain"};
    /**
     * Reused as the row object inside the read loop; each pass assigns a new instance, so every
     * list entry is a distinct object rather than one object added many times.
     */
    NtripModel ntripModel;
    private CommonToast commonToast;
    private DataHelpManager dataHelp;
    /**
     * Rebuilt from scratch on each NTRIPListData call, so repeated resumes do not append duplicate
     * rows.
     */
    private ArrayList<NtripModel> ntripModelArrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the status bar, toolbar and listener setup below all dereference this
        // binding.
        activityConnectNtripBinding = DataBindingUtil.setContentView(this, R.layout.activity_connect_ntrip);

        /*set status bar color*/
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        // The toolbar has to become the action bar before getSupportActionBar is called on the
        // next lines, otherwise that call has no bar to return.
        setSupportActionBar(activityConnectNtripBinding.connectNtripToolBar.toolbarCommon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.connect_ntrip_txt));

        activityConnectNtripBinding.connectNtripToolBar.ivClose.setVisibility(View.VISIBLE);
        // The shared toolbar's close icon is reused as an add button; its click handler in
        // clickEvents opens the configure screen.
        activityConnectNtripBinding.connectNtripToolBar.ivClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
        activityConnectNtripBinding.connectNtripToolBar.toolbarCommon.setTitleTextColor(getResources().getColor(R.color.color_white));
        activityConnectNtripBinding.connectNtripToolBar.toolbarCommon.setBackgroundColor(new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));

        // Only listeners are set here; the list itself is filled by onResume, which the lifecycle
        // always runs after onCreate.
        clickEvents();
    }

    //region NTRIP Name List
    private void NTRIPList(ArrayList<NtripModel> ntripModelArrayList) {
        // A fresh adapter is built for each call, with the list passed in and the tag "NTRIP".
        recyclerViewNtripNameAdapter = new RecyclerViewNtripNameAdapter(this, ntripModelArrayList, "NTRIP");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        activityConnectNtripBinding.rvConnectNtripNameList.setLayoutManager(mLayoutManager);
        activityConnectNtripBinding.rvConnectNtripNameList.setItemAnimator(new DefaultItemAnimator());
        // divider
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        // This method runs on every resume that finds rows, so without the count check each return
        // to the screen would stack one more divider under every item.
        if (activityConnectNtripBinding.rvConnectNtripNameList.getItemDecorationCount() == 0) {
            activityConnectNtripBinding.rvConnectNtripNameList.addItemDecoration(mDivider);
        }

        activityConnectNtripBinding.rvConnectNtripNameList.setAdapter(recyclerViewNtripNameAdapter);
    }
    //endregion

    //region Click Events
    private void clickEvents() {

        activityConnectNtripBinding.connectNtripToolBar.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow simply closes the screen; nothing is saved here.
                finish();
            }
        });

        activityConnectNtripBinding.connectNtripToolBar.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the type extra "ntrip" so the shared configure screen knows which kind of
                // entry it is creating.
                Intent intent = new Intent(ConnectNtripActivity.this, ConfigureNTRIPActivity.class);
                intent.putExtra("ntrip_dip_data_type", "ntrip");
                startActivity(intent);
            }
        });
    }
    //endregion

    public void NTRIPListData() {
        commonToast = new CommonToast();
        ntripModelArrayList = new ArrayList<NtripModel>();
        // A new helper is made per load; the query result is read through the returned cursor
        // below.
        dataHelp = new DataHelpManager(this);

        try {
            Cursor cursor = dataHelp.fetchNtripData();
            // Moves to the first row before any reads; the count check then keeps the do-while
            // loop from reading a row that does not exist when the cursor is empty.
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                do {
                    ntripModel = new NtripModel();
                    String ntrip_dip_type = cursor.getString(cursor.getColumnIndex("ntrip_dip_type"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));

                    String ip_domain_name = cursor.getString(cursor.getColumnIndex("ip_domain_name"));
                    String port = cursor.getString(cursor.getColumnIndex("port"));

                    String username = cursor.getString(cursor.getColumnIndex("username"));
                    String password = cursor.getString(cursor.getColumnIndex("password"));
                    String mount_point_table = cursor.getString(cursor.getColumnIndex("mount_point_table"));
                    String mount_point_select_value = cursor.getString(cursor.getColumnIndex("mount_point_select_value"));

                    String connection_status = cursor.getString(cursor.getColumnIndex("connection_status"));

                    String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                    String longitude = cursor.getString(cursor.getColumnIndex("longitude"));

                    // random_number and network_datamode are the only columns read as ints; every
                    // other column is read as a string.
                    int random_number = cursor.getInt(cursor.getColumnIndex("random_number"));

                    int network_datamode = cursor.getInt(cursor.getColumnIndex("network_datamode"));

                    String ntrip_selected_server_gga = cursor.getString(cursor.getColumnIndex("ntrip_selected_server_gga"));

                    /*set values from database*/
                    ntripModel.setNtrip_dip_type(ntrip_dip_type);
                    ntripModel.setName(name);

                    ntripModel.setIp_domain_name(ip_domain_name);
                    ntripModel.setPort(port);

                    ntripModel.setUsername(username);
                    ntripModel.setPassword(password);
                    ntripModel.setMount_point_table(mount_point_table);
                    ntripModel.setMount_point_select_value(mount_point_select_value);

                    ntripModel.setRandom_number(random_number);

                    ntripModel.setConnection_status(connection_status);

                    ntripModel.setLatitude(latitude);
                    ntripModel.setLongitude(longitude);

                    ntripModel.setNetwork_datamode(network_datamode);

                    ntripModel.setNtrip_selected_server_gga(ntrip_selected_server_gga);

                    /*set value*/
                    ntripModelArrayList.add(ntripModel);
                } while (cursor.moveToNext());
            }
            // The cursor is closed before the list is bound or the toast shown, so no database
            // handle stays open across the UI step.
            cursor.close();

            // A list with at least one row is shown; zero rows produce the "not saved" toast
            // instead of a list rebuild.
            if (ntripModelArrayList.size() > 0) {
                // show ntrip list
                NTRIPList(ntripModelArrayList);
            } else {
                /*if no record found*/
                commonToast.mdToast(ConnectNtripActivity.this, getResources().getString(R.string.you_have_not_saved_ntrip_information));
            }
        } catch (Exception e) {
            // Any exception from the query or the column reads is only logged, and the screen
            // keeps whatever list it already showed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StatusBarColor().changeStatusBarColor(this, new ColorState(this).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(this)));
        // Reloading here rather than in onCreate makes entries saved on the configure screen show
        // up as soon as the user comes back.
        NTRIPListData();
    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour, which closes this screen.
        super.onBackPressed();
    }
}
