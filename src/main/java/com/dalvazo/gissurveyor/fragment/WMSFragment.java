/*
 * Lists the WMS overlays stored in the local database in a reorderable RecyclerView, lets the user
 * add a new WMS service URL behind a subscription check, and runs menu actions on the overlay last
 * tapped. onResume rebuilds the list from the database each time the fragment resumes. The
 * adapter's click callback records the tapped overlay's id, URL, name and active flag in fields
 * that onOptionsItemSelected and the dialogs read later. After most database changes the fragment
 * casts its context to ManageGoogleOverlayActivity and calls resetTabLayout("WMS_tab"), so it must
 * be hosted by that activity. A shared flag in GISSurveyorConstants decides whether
 * onPrepareOptionsMenu shows the per-overlay actions.
 */
package com.dalvazo.gissurveyor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ManageGoogleOverlayActivity;
import com.dalvazo.gissurveyor.activity.WMSInfoActivity;
import com.dalvazo.gissurveyor.adapter.OverlaysWMSAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.AddWmsOverlayLayoutBinding;
import com.dalvazo.gissurveyor.databinding.FragmentWmBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.databinding.TransperentSetLayoutBinding;
import com.dalvazo.gissurveyor.draghealper.ItemMoveWMSCallback;
import com.dalvazo.gissurveyor.helperrecyclerview.OnStartDragListener;
import com.dalvazo.gissurveyor.model.OverlayWMSModel;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.ApplicationSettingsCommonDialog;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnStartDragListener so the adapter, which receives this fragment, can ask it to start
 * a drag through mItemTouchHelper.
 */
public class WMSFragment extends Fragment implements OnStartDragListener {
    /**
     * Bundle keys used by newInstance to store the two arguments and by onCreate to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Every overlay read and write goes through this helper; it is created in onCreate, so nothing
     * may touch it before then.
     */
    private DataHelpManager db;
    FragmentWmBinding fragmentWmBinding;
    /**
     * Replaced with a fresh list on every onResume rather than updated in place.
     */
    ArrayList<OverlayWMSModel> overlayWMSModelArrayList;
    private OverlayWMSModel overlayWMSModel;
    /**
     * Kept as a field so addOverlayForWMS can close the add-overlay dialog after a successful
     * insert.
     */
    Dialog dialog;
    /**
     * Set in onAttach, which runs before onCreate, so the preference read in onCreate already has
     * a context.
     */
    private Context fragmentWmsContext;

    private SharedPreferenceCommon mSharedPreferenceCommon;
    private CommonToast commonToast;
    ApplicationSettingsCommonDialog applicationSettingsCommonDialog;

    OverlaysWMSAdapter wmsOverlaysAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private OnFragmentInteractionListener mListener;

    /**
     * Start empty and are filled only by the adapter's click callback; isSelected holds the tapped
     * overlay's active flag, where "1" means active.
     */
    private String selectedOverlayId = "", selectedOverlayMapUrl = "", selectedOverlayName = "", isSelected = "";

    public WMSFragment() {
        // Required empty public constructor
    }

    /**
     * Static reference to the instance most recently built by newInstance.
     */
    static WMSFragment wmsFragment;

    /**
     * Factory that stores both parameters in the argument bundle, so they survive the fragment
     * being recreated.
     */
    public static WMSFragment newInstance(String param1, String param2) {
        wmsFragment = new WMSFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        wmsFragment.setArguments(args);
        return wmsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        db = new DataHelpManager(getActivity());
        mSharedPreferenceCommon = new SharedPreferenceCommon();
        commonToast = new CommonToast();
        applicationSettingsCommonDialog = new ApplicationSettingsCommonDialog(getActivity());

        // Boolean.parseBoolean gives true only for "true" in any case, so a missing or other
        // stored value counts as not purchased.
        purchased = Boolean.parseBoolean(mSharedPreferenceCommon.getPrefValue(fragmentWmsContext, "subscription_status"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentWmBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wm, container, false);
        View view = fragmentWmBinding.getRoot();

        //on click fab
        fragmentWmBinding.addWMSOverlayfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a purchase the first tap opens the subscription screen and sets
                // IS_SUBSC_DIALOG, so further taps do nothing until onActivityResult clears it.
                // The else-if branch reduces to purchased alone: with a purchase the add dialog
                // opens whatever the flag holds.
                if (!IS_SUBSC_DIALOG && !purchased) {
                    Intent intentsub = new Intent(getActivity(), CheckShowSubscription.class);
                    startActivityForResult(intentsub, RC_PURCHASE_CODE);
                    IS_SUBSC_DIALOG = true;
                } else if ((!IS_SUBSC_DIALOG && purchased) || (IS_SUBSC_DIALOG && purchased)) {
                    dialogAddWMSOverlay();
                }
            }
        });

        return view;
    }

    /**
     * True from launching the subscription screen until a result without a purchase comes back.
     */
    private boolean IS_SUBSC_DIALOG = false;
    private boolean purchased = false;

    /**
     * Credentials from the most recent valid Save; both are reset to empty strings when the secure
     * box is unchecked.
     */
    String serverUserName = "", serverPassword = "";

    private void dialogAddWMSOverlay() {
        dialog = new Dialog(fragmentWmsContext);
        AddWmsOverlayLayoutBinding addWmsOverlayLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentWmsContext),
                R.layout.add_wms_overlay_layout, null, false);
        dialog.setContentView(addWmsOverlayLayoutBinding.getRoot());
        // Not cancelable, so only the Cancel button or a successful Save closes the dialog.
        dialog.setCancelable(false);

        // The user name and password row is shown only while the secure server box is checked.
        addWmsOverlayLayoutBinding.secureServerCbWms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addWmsOverlayLayoutBinding.llWMSUserNamePwd.setVisibility(View.VISIBLE);
                } else {
                    addWmsOverlayLayoutBinding.llWMSUserNamePwd.setVisibility(View.GONE);
                }
            }
        });

        addWmsOverlayLayoutBinding.btnWmsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addWmsOverlayLayoutBinding.btnWmsSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(addWmsOverlayLayoutBinding.tvWMSOverlayName.getText().toString().trim())) {
                    MDToast.makeText(fragmentWmsContext, "Name can't be blank", 3).show();
                } else if (TextUtils.isEmpty(addWmsOverlayLayoutBinding.tvWMSOverlayUrl.getText().toString().trim())) {
                    MDToast.makeText(fragmentWmsContext, "Service URL can't be blank", 3).show();
                } else if (!URLUtil.isValidUrl(addWmsOverlayLayoutBinding.tvWMSOverlayUrl.getText().toString().trim())) {
                    MDToast.makeText(fragmentWmsContext, "Service URL is not a valid URL", 3).show();
                } else if (addWmsOverlayLayoutBinding.secureServerCbWms.isChecked() && TextUtils.isEmpty(addWmsOverlayLayoutBinding.tvWMSUserName.getText().toString().trim())) {
                    MDToast.makeText(fragmentWmsContext, "User name can't be blank", 3).show();
                } else if (addWmsOverlayLayoutBinding.secureServerCbWms.isChecked() && TextUtils.isEmpty(addWmsOverlayLayoutBinding.tvWMSpassword.getText().toString().trim())) {
                    MDToast.makeText(fragmentWmsContext, "Password can't be blank", 3).show();
                } else {
                    // Clearing both values when unchecked keeps credentials from an earlier Save
                    // out of a non-secure overlay.
                    if (addWmsOverlayLayoutBinding.secureServerCbWms.isChecked()) {
                        serverUserName = addWmsOverlayLayoutBinding.tvWMSUserName.getText().toString().trim();
                        serverPassword = addWmsOverlayLayoutBinding.tvWMSpassword.getText().toString().trim();
                    } else {
                        serverUserName = "";
                        serverPassword = "";
                    }
                    addOverlayForWMS(addWmsOverlayLayoutBinding.tvWMSOverlayName.getText().toString().trim(), addWmsOverlayLayoutBinding.tvWMSOverlayUrl.getText().toString().trim(), serverUserName, serverPassword);
                }
            }
        });

        FullScreenDialog mFullScreenDialog = new FullScreenDialog(fragmentWmsContext);
        mFullScreenDialog.setDialogWidth(dialog);
    }

    //add service url in db
    private void addOverlayForWMS(String overlayName, String wmsServiceURL, String userName, String password) {
        // The new row id is the random number from ManageGoogleOverlayActivity, turned into a
        // string.
        String wMsId = String.valueOf(ManageGoogleOverlayActivity.getRandomNumber());
        //insert only if the url is not in the list yet
        if (!db.isOverlaysExitForWMS(wmsServiceURL)) {
            //save url into list

            db.insertWMSOverlaysData(wMsId, wmsServiceURL, "", "", "", "EPSG:3857", "", "0", "1", "1", overlayName, "", "255", userName, password);
            // The dialog closes only after an insert; a duplicate URL takes the else branch and
            // leaves it open.
            dialog.dismiss();
            // Passes the new id with "0" to updateEsriOverlayData, the same call the activate
            // action makes after toggling an overlay.
            db.updateEsriOverlayData(wMsId, "0");

            // Clearing the flag before invalidateOptionsMenu makes onPrepareOptionsMenu hide the
            // per-overlay actions.
            GISSurveyorConstants.isOverlayLayerClicked = false;
            getActivity().invalidateOptionsMenu();
            ((ManageGoogleOverlayActivity) fragmentWmsContext).resetTabLayout("WMS_tab");

            // Opens WMSInfoActivity right after saving so the layers of the new service can be set
            // up.
            Intent intent = new Intent(fragmentWmsContext, WMSInfoActivity.class);
            // Appends the GetCapabilities query to the base URL, so a service URL ending in "/wms"
            // becomes ".../wms?SERVICE=WMS&request=Getcapabilities".
            String wmsServiceURLString = wmsServiceURL.concat("?SERVICE=WMS&request=Getcapabilities");
            intent.putExtra("mapInfoUrl", wmsServiceURLString);
            // mapId carries the bare service URL, the same string stored in the database and
            // checked for duplicates.
            intent.putExtra("mapId", wmsServiceURL);
            fragmentWmsContext.startActivity(intent);
        } else {
            MDToast.makeText(fragmentWmsContext, "URL already exists in list!").show();
        }
    }

    @Override
    public void onResume() {
        // The list is rebuilt from the database on every resume, so changes made in
        // WMSInfoActivity or by the menu actions show up when the fragment returns.
        super.onResume();
        //get overlay data
        overlayWMSModelArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.fetchWMSOverlayData();
            // moveToFirst comes before the count check so the do-while reads row zero first; an
            // empty cursor skips the loop.
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                do {
                    // A new model object per row; the field is only a loop variable, and the list
                    // keeps every object.
                    overlayWMSModel = new OverlayWMSModel();
                    String rowId = cursor.getString(cursor.getColumnIndex("rId"));
                    String mapId = cursor.getString(cursor.getColumnIndex("mapId"));
                    String layers = cursor.getString(cursor.getColumnIndex("layers"));
                    String version = cursor.getString(cursor.getColumnIndex("version"));
                    String overlaysRequest = cursor.getString(cursor.getColumnIndex("overlays_request"));
                    String predefined = cursor.getString(cursor.getColumnIndex("predefined"));
                    String visible = cursor.getString(cursor.getColumnIndex("visible"));
                    String selected = cursor.getString(cursor.getColumnIndex("selected"));
                    String overlaysName = cursor.getString(cursor.getColumnIndex("overlays_name"));
                    String zIndex = cursor.getString(cursor.getColumnIndex("zIndex"));
                    String transparency = cursor.getString(cursor.getColumnIndex("transperency"));
                    String userName = cursor.getString(cursor.getColumnIndex("userName"));
                    String password = cursor.getString(cursor.getColumnIndex("password"));

                    overlayWMSModel.setRowId(rowId);
                    overlayWMSModel.setMapId(mapId);
                    overlayWMSModel.setLayers(layers);
                    overlayWMSModel.setVersion(version);
                    overlayWMSModel.setOverlayRequest(overlaysRequest);
                    overlayWMSModel.setPredefined(predefined);
                    overlayWMSModel.setVisible(visible);
                    overlayWMSModel.setSelected(selected);
                    overlayWMSModel.setOverlays_name(overlaysName);
                    overlayWMSModel.setzIndex(zIndex);
                    overlayWMSModel.setTransperency(transparency);
                    overlayWMSModel.setUserName(userName);
                    overlayWMSModel.setPassword(password);
                    // Rows are added in cursor order, which is the order the adapter shows them.
                    overlayWMSModelArrayList.add(overlayWMSModel);
                } while (cursor.moveToNext());
            }

            //set adapter on recyclerview
            if (overlayWMSModelArrayList.size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentWmsContext);
                fragmentWmBinding.rvWMSOverlay.setLayoutManager(linearLayoutManager);
                fragmentWmBinding.rvWMSOverlay.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration itemDecoration = new DividerItemDecoration(fragmentWmsContext, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(fragmentWmsContext, R.drawable.divider));
                // onResume runs repeatedly, so the divider is added only when none exists;
                // otherwise dividers would stack on each resume.
                if (fragmentWmBinding.rvWMSOverlay.getItemDecorationCount() == 0)
                    fragmentWmBinding.rvWMSOverlay.addItemDecoration(itemDecoration);

                // Passes this fragment as the drag listener, and a click callback that stores the
                // tapped overlay for the menu actions.
                wmsOverlaysAdapter = new OverlaysWMSAdapter(fragmentWmsContext, this, overlayWMSModelArrayList, new OverlaysWMSAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(String wmsID, String isActiveChecked, String mapInfoURL, String overlayName) {
                        //for setOnOptionsItemSelected
                        selectedOverlayId = wmsID;
                        // The URL kept here is used as the base for the capabilities request in
                        // the edit action.
                        selectedOverlayMapUrl = mapInfoURL;
                        isSelected = isActiveChecked;
                        selectedOverlayName = overlayName;
                    }
                });

                // The callback wraps the new adapter so drag moves go to it.
                ItemMoveWMSCallback callback = new ItemMoveWMSCallback(wmsOverlaysAdapter);
                // The old helper is detached before a new one is made, so after repeated resumes
                // only one helper handles touches on the list.
                if (mItemTouchHelper != null)
                    mItemTouchHelper.attachToRecyclerView(null);
                mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(fragmentWmBinding.rvWMSOverlay);

                // The adapter is set last, after the layout manager, decoration and touch helper
                // are ready.
                fragmentWmBinding.rvWMSOverlay.setAdapter(wmsOverlaysAdapter);
            }
        } catch (Exception e) {
            // Any failure while reading rows is printed, and the list keeps only the rows read
            // before it.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Forwards the URI only when the host implements OnFragmentInteractionListener; otherwise the
     * call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach, so every later lifecycle callback can use
        // it.
        fragmentWmsContext = context;
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached host.
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the overlay menu; onPrepareOptionsMenu then decides which of its items are visible.
        inflater.inflate(R.menu.menu_overlay_layer, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The flag is consumed here: it is reset to false once read, so the next preparation hides
        // the actions unless something sets the flag again first. While the actions are shown the
        // action bar title is cleared.
        if (GISSurveyorConstants.isOverlayLayerClicked) {
            GISSurveyorConstants.isOverlayLayerClicked = false;

            menu.findItem(R.id.actionActive).setVisible(true);
            menu.findItem(R.id.actionTransperencyLayer).setVisible(true);
            menu.findItem(R.id.actionDeleteLayer).setVisible(true);
            menu.findItem(R.id.actionEditOverlay).setVisible(true);
            menu.findItem(R.id.actionZoomInOverlay).setVisible(true);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        } else {
            menu.findItem(R.id.actionActive).setVisible(false);
            menu.findItem(R.id.actionTransperencyLayer).setVisible(false);
            menu.findItem(R.id.actionDeleteLayer).setVisible(false);
            menu.findItem(R.id.actionEditOverlay).setVisible(false);
            menu.findItem(R.id.actionZoomInOverlay).setVisible(false);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(fragmentWmsContext.getResources().getString(R.string.google_overlay_txt));
        }
        // Runs after the visibility changes, so the superclass sees the menu in its final state.
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch acts on the overlay stored by the last adapter click.
        int id = item.getItemId();
        if (id == R.id.actionActive) {
            // Toggles the active flag. For an active overlay ("1") it writes "0" and stores
            // "false" under ZOOM_CHECKED; for any other value it writes "1".
            if (isSelected.equalsIgnoreCase("1")) {
                db.updateWMSOverlayData(selectedOverlayId, "0");
                mSharedPreferenceCommon.setPrefValue(fragmentWmsContext, "ZOOM_CHECKED", "false");
            } else {
                db.updateWMSOverlayData(selectedOverlayId, "1");
            }
            // Runs for both toggle directions, then the flag reset and menu refresh hide the
            // per-overlay actions.
            db.updateEsriOverlayData(selectedOverlayId, "0");

            GISSurveyorConstants.isOverlayLayerClicked = false;
            getActivity().invalidateOptionsMenu();
            ((ManageGoogleOverlayActivity) fragmentWmsContext).resetTabLayout("WMS_tab");
        } else if (id == R.id.actionTransperencyLayer) {
            showDialogToSetTransperency();
        } else if (id == R.id.actionDeleteLayer) {
            showConfirmDialogForDeleteMap();
        } else if (id == R.id.actionEditOverlay) {
            Intent intent = new Intent(fragmentWmsContext, WMSInfoActivity.class);
            // Builds the same capabilities request as a new overlay does, from the stored URL.
            String wmsServiceURL = selectedOverlayMapUrl.concat("?SERVICE=WMS&request=Getcapabilities");
            intent.putExtra("mapInfoUrl", wmsServiceURL);
            intent.putExtra("mapId", selectedOverlayMapUrl);
            fragmentWmsContext.startActivity(intent);
        } else if (id == R.id.actionZoomInOverlay) {
            // Zoom goes ahead only when getWMSPredefinedStatus returns true for the selected id
            // and name. The name is split on "- " and the second piece is geocoded, so "Layer -
            // Paris" looks up "Paris".
            if(db.getWMSPredefinedStatus(selectedOverlayId, selectedOverlayName)) {
                zoomToSelectedWMSMap(selectedOverlayName.split("- ")[1]);
            } else {
                MDToast.makeText(fragmentWmsContext, "Please active/Check the selected item to zoom").show();
            }
        }
        // The superclass still gets every item, handled here or not.
        return super.onOptionsItemSelected(item);
    }

    private void showConfirmDialogForDeleteMap() {
        // A local dialog that shadows the field, so the add-overlay dialog field is left alone.
        Dialog dialog = new Dialog(fragmentWmsContext);
        LayoutStopEditingFeatureBinding layoutTStopEditingFeatureBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentWmsContext),
                R.layout.layout_stop_editing_feature, null, false);
        dialog.setContentView(layoutTStopEditingFeatureBinding.getRoot());
        // Reuses the stop-editing layout with its text replaced by the delete question.
        layoutTStopEditingFeatureBinding.tvStopEditing.setText(getResources().getString(R.string.do_you_want_to_delete_this_map));

        layoutTStopEditingFeatureBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        layoutTStopEditingFeatureBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, deletes the selected overlay's row, then asks the host to
                // reset the WMS tab.
                dialog.dismiss();
                db.deleteWMSOverlayData(selectedOverlayId);
                ((ManageGoogleOverlayActivity) fragmentWmsContext).resetTabLayout("WMS_tab");
            }
        });

        // The dialog's width is set through FullScreenDialog, as in the add-overlay dialog.
        FullScreenDialog mFullScreenDialog = new FullScreenDialog(fragmentWmsContext);
        mFullScreenDialog.setDialogWidth(dialog);
    }

    private void zoomToSelectedWMSMap(String wmsMapName1) {
        // Without a geocoder service on the device the method does nothing.
        if (Geocoder.isPresent()) {
            try {
                Geocoder geocoder = new Geocoder(getActivity());
                // Asks for at most five matches for the place name.
                List<Address> adresses = geocoder.getFromLocationName(wmsMapName1, 5);
                List<Address> returnedAddresses = new ArrayList<>(adresses.size());
                for (Address addr : adresses) {
                    // The first match that has both coordinates is saved under ZOOM_CHECKED,
                    // ZOOM_LAT and ZOOM_LON, then the activity finishes and the method returns.
                    // Later matches are not looked at.
                    if (addr.hasLatitude() && addr.hasLongitude()) {
                        //save lat, lon in preferences
                        mSharedPreferenceCommon.setPrefValue(fragmentWmsContext, "ZOOM_CHECKED", "true");
                        mSharedPreferenceCommon.setPrefValue(fragmentWmsContext, "ZOOM_LAT", String.valueOf(addr.getLatitude()));
                        mSharedPreferenceCommon.setPrefValue(fragmentWmsContext, "ZOOM_LON", String.valueOf(addr.getLongitude()));
                        getActivity().finish();
                        return;
                    }
                }
                // returnedAddresses is never added to, so reaching this check means no match had
                // coordinates and the toast is shown.
                if (returnedAddresses.size() == 0) {
                    CommonToast commonToast = new CommonToast();
                    commonToast.mdToast(fragmentWmsContext, "Place not found");
                }
            } catch (IOException e) {
                CommonToast commonToast = new CommonToast();
                commonToast.mdToast(fragmentWmsContext, getResources().getString(R.string.check_internet_connection));
                e.printStackTrace();
            }
        }
    }

    //dialog set transparency
    private void showDialogToSetTransperency() {
        final Dialog dialogTrans = new Dialog(fragmentWmsContext);
        TransperentSetLayoutBinding transperentSetLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentWmsContext),
                R.layout.transperent_set_layout, null, false);
        dialogTrans.setContentView(transperentSetLayoutBinding.getRoot());
        // Not cancelable, so the dialog closes only through Cancel or Save.
        dialogTrans.setCancelable(false);

        // Tints the seek bar track and thumb with the same color resource.
        transperentSetLayoutBinding.transSeekBar.getProgressDrawable().setColorFilter(fragmentWmsContext.getResources().getColor(R.color.color_tuesday), PorterDuff.Mode.SRC_IN);
        transperentSetLayoutBinding.transSeekBar.getThumb().setColorFilter(fragmentWmsContext.getResources().getColor(R.color.color_tuesday), PorterDuff.Mode.SRC_IN);

        // A stored value of 255 is shown as 0%; any other value is used directly as the progress
        // and the label. A stored "40" gives progress 40 and "40%".
        if (Integer.parseInt(db.getTransWmsOverlayData(selectedOverlayId)) == 255) {
            transperentSetLayoutBinding.transSeekBar.setProgress(0);
            transperentSetLayoutBinding.transparencyLevelTv.setText("0%");
        } else {
            transperentSetLayoutBinding.transSeekBar.setProgress(Integer.parseInt(db.getTransWmsOverlayData(selectedOverlayId)));
            transperentSetLayoutBinding.transparencyLevelTv.setText(db.getTransWmsOverlayData(selectedOverlayId).concat("%"));
        }

        transperentSetLayoutBinding.transSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the bar while it moves; nothing is saved until Save.
                transperentSetLayoutBinding.transparencyLevelTv.setText(String.valueOf(seekBar.getProgress()).concat("%"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Cancel saves nothing but still refreshes the menu and resets the WMS tab.
        transperentSetLayoutBinding.btnTransCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTrans.dismiss();
                getActivity().invalidateOptionsMenu();
                ((ManageGoogleOverlayActivity) fragmentWmsContext).resetTabLayout("WMS_tab");
            }
        });
        transperentSetLayoutBinding.btnTransSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the bar's progress as a string, so after a save the stored value is the
                // shown percentage rather than 255.
                db.setTransWmsOverlayData(selectedOverlayId, String.valueOf(transperentSetLayoutBinding.transSeekBar.getProgress()));
                dialogTrans.dismiss();
                getActivity().invalidateOptionsMenu();
                ((ManageGoogleOverlayActivity) fragmentWmsContext).resetTabLayout("WMS_tab");
            }
        });
        // Shown explicitly, unlike the other two dialogs, which only pass through
        // FullScreenDialog.
        dialogTrans.show();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Uses the helper set up in onResume when the list has rows.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An extra "Purchase_status" equal to "true" in any case sets purchased, and the add
        // dialog opens on the next tap. Any other value, or no data at all, clears both flags so
        // the next tap opens the subscription screen again.
        if (requestCode == RC_PURCHASE_CODE) {
            if (data != null) {
                if (data.getStringExtra("Purchase_status").equalsIgnoreCase("true")) {
                    purchased = true;
                } else {
                    purchased = false;
                    IS_SUBSC_DIALOG = false;
                }
            } else {
                purchased = false;
                IS_SUBSC_DIALOG = false;
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the URI it receives.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Request code that ties the startActivityForResult call for the subscription screen to its
     * handling in onActivityResult.
     */
    private final static int RC_PURCHASE_CODE = 2005;
}
