/*
 * Shows the stored WFS overlays as a reorderable list inside ManageGoogleOverlayActivity and lets
 * the user add, toggle, edit and delete them in the database behind DataHelpManager. onResume
 * reloads every row into OverlayWFSModel objects and rebuilds the adapter. The adapter's item
 * clicks record the chosen row id and selected flag, which the options menu actions later read.
 * Each change writes to the database and then calls resetTabLayout("WFS_tab") on the host, so the
 * fragment requires that host to be ManageGoogleOverlayActivity. Adding is gated by a subscription
 * check: the first tap without a purchase opens CheckShowSubscription, and onActivityResult
 * records the outcome, while the static GISSurveyorConstants.isOverlayLayerClicked flag decides
 * whether item actions appear in the menu.
 */
package com.dalvazo.gissurveyor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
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
import com.dalvazo.gissurveyor.adapter.OverlaysWFSAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.AddWfsOverlayLayoutBinding;
import com.dalvazo.gissurveyor.databinding.EditWfsOverlayLayoutBinding;
import com.dalvazo.gissurveyor.databinding.FragmentWfBinding;
import com.dalvazo.gissurveyor.databinding.LayoutColorPickerBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.draghealper.ItemMoveWFSCallback;
import com.dalvazo.gissurveyor.helperrecyclerview.OnStartDragListener;
import com.dalvazo.gissurveyor.model.OverlayWFSModel;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WFSFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WFSFragment extends Fragment implements OnStartDragListener {

    /**
     * Bundle keys under which newInstance stores its two strings; onCreate reads them back with
     * the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Binding for the fragment layout, created in onCreateView and used by onResume to configure
     * the list, so onResume relies on the view having been created first.
     */
    FragmentWfBinding fragmentWfBinding;
    private OnFragmentInteractionListener mListener;
    ArrayList<OverlayWFSModel> overlayWFSModelArrayList;
    OverlaysWFSAdapter wfsOverlaysAdapter;
    private DataHelpManager db;
    /**
     * Host context captured in onAttach before onCreate runs; every dialog and toast, and every
     * cast to ManageGoogleOverlayActivity, goes through it.
     */
    private Context fragmentWfsContext;
    private OverlayWFSModel overlayWFSModel;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Row id and selected flag of the last list item clicked, written by the adapter callback in
     * onResume; the toggle, edit and delete menu actions act on them, and both stay empty strings
     * until an item is clicked.
     */
    private String selectedOverlayId = "";
    private String isSelected = "";
    /**
     * Add dialog kept as a field because addOverlayForWFS dismisses it after saving, so that
     * method must only run from the dialog opened by dialogAddWFSOverlay.
     */
    Dialog dialog;
    /**
     * Colour most recently chosen in the colour picker, shared between the picker's listener and
     * its confirm button.
     */
    private int selectedColor = 0;
    private CommonToast commonToast;
    private SharedPreferenceCommon mSharedPreferenceCommon;
    /**
     * Request code passed to startActivityForResult for the subscription screen; onActivityResult
     * ignores results carrying any other code.
     */
    private static final int RC_PURCHASE_CODE = 2005;
    /**
     * True once the subscription screen has been launched and no negative result has come back;
     * together with purchased it decides what the add button does.
     */
    private boolean IS_SUBSC_DIALOG = false;
    private boolean purchased = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WFSFragment.
     */
    public static WFSFragment newInstance(String param1, String param2) {
        // Puts both strings into the arguments bundle rather than fields, so they survive the
        // framework re-creating the fragment.
        WFSFragment fragment = new WFSFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Needed so the framework calls onCreateOptionsMenu and onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);


        db = new DataHelpManager(getActivity());
        mSharedPreferenceCommon = new SharedPreferenceCommon();
        commonToast = new CommonToast();
        // The stored status is text, and Boolean.parseBoolean gives true only for "true" in any
        // case, so a missing or other value counts as not purchased. fragmentWfsContext is already
        // set here because onAttach runs before onCreate.
        purchased = Boolean.parseBoolean(mSharedPreferenceCommon.getPrefValue(fragmentWfsContext, "subscription_status"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentWfBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wf, container, false);
        View view = fragmentWfBinding.getRoot();
        fragmentWfBinding.addWFSOverlayfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: when not purchased and the screen has not been shown, the first tap
                // launches the subscription screen and sets the flag. Later taps do nothing until
                // onActivityResult clears the flag or sets purchased. Once purchased is true, the
                // add dialog opens whatever the flag holds.
                if (!IS_SUBSC_DIALOG && !purchased) {
                    Intent intent = new Intent(getActivity(), CheckShowSubscription.class);
                    startActivityForResult(intent, RC_PURCHASE_CODE);
                    IS_SUBSC_DIALOG = true;
                } else if ((!IS_SUBSC_DIALOG && purchased) || (IS_SUBSC_DIALOG && purchased)) {
                    dialogAddWFSOverlay();
                }
            }
        });
        return view;
    }

    /**
     * Builds a non-cancelable add dialog, so only Cancel or a valid Save closes it.
     */
    private void dialogAddWFSOverlay() {
        dialog = new Dialog(fragmentWfsContext);
        AddWfsOverlayLayoutBinding addWfsOverlayLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentWfsContext), R.layout.add_wfs_overlay_layout, null, false);
        dialog.setContentView(addWfsOverlayLayoutBinding.getRoot());
        dialog.setCancelable(false);
        addWfsOverlayLayoutBinding.btnWfsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        addWfsOverlayLayoutBinding.btnWfsSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(addWfsOverlayLayoutBinding.tvWFSOverlayUrl.getText().toString().trim()))
                    MDToast.makeText(fragmentWfsContext, "Service URL can't be blank", 3).show();
                else if (!URLUtil.isValidUrl(addWfsOverlayLayoutBinding.tvWFSOverlayUrl.getText().toString().trim()))
                    MDToast.makeText(fragmentWfsContext, "Service URL is not a valid URL", 3).show();
                else {
                    // The success toast appears before the insert is attempted, so it also shows
                    // for a URL that is already stored.
                    MDToast.makeText(fragmentWfsContext, "Success", 3).show();
                    addOverlayForWFS(addWfsOverlayLayoutBinding.tvWFSOverlayUrl.getText().toString().trim());
                }
            }
        });
        new FullScreenDialog(fragmentWfsContext).setDialogWidth(dialog);
    }

    /**
     * Inserts a row for the URL under a random numeric id taken from ManageGoogleOverlayActivity,
     * then closes the add dialog and refreshes the menu and the host tab.
     */
    private void addOverlayForWFS(String serviceUrl) {
        String Id = String.valueOf(ManageGoogleOverlayActivity.getRandomNumber());

        // A URL that is already stored is not inserted a second time. The dialog still closes and
        // the tab is still reset. The colour and line width start as the map's default line (black,
        // 10), since the edit dialog and the map parse them as numbers.
        if (!db.isOverlaysExitForWFS(serviceUrl))
            db.insertWFSOverlaysData(Id, "", "", serviceUrl, "-16777216", "", "10", "", "",
                    "", "", "", "", "", "", "", "", "0", "", "", "");
        dialog.dismiss();
        // Clearing the shared flag before invalidating the menu makes onPrepareOptionsMenu hide
        // the item actions again.
        GISSurveyorConstants.isOverlayLayerClicked = false;
        getActivity().invalidateOptionsMenu();
        ((ManageGoogleOverlayActivity) fragmentWfsContext).resetTabLayout("WFS_tab");
    }


    /**
     * Forwards the URI to the host only when onAttach found that it implements
     * OnFragmentInteractionListener; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the database on every resume, so returning from the
        // subscription screen or after a tab reset shows the current rows.
        overlayWFSModelArrayList = new ArrayList<OverlayWFSModel>();
        try {

            Cursor cursor = db.fetchWFSOverlayData();
            // moveToFirst runs before the count check so the do-while body starts on the first
            // row; with zero rows the loop is skipped entirely.
            cursor.moveToFirst();
            String Id;
            if (cursor.getCount() != 0) {
                do {
                    // A fresh model per row is required because each one is added to the list;
                    // reusing one instance would leave every entry holding the last row's values.
                    overlayWFSModel = new OverlayWFSModel();
                    Id = cursor.getString(cursor.getColumnIndex("rId"));
                    String overlayName = cursor.getString(cursor.getColumnIndex("overlays_name"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String serviceUrl = cursor.getString(cursor.getColumnIndex("service_url"));
                    String color = cursor.getString(cursor.getColumnIndex("color"));
                    String fillColor = cursor.getString(cursor.getColumnIndex("fill_color"));
                    String lineWidth = cursor.getString(cursor.getColumnIndex("line_width"));
                    String markerShape = cursor.getString(cursor.getColumnIndex("marker_shape"));
                    String markerSize = cursor.getString(cursor.getColumnIndex("marker_size"));
                    String layerName = cursor.getString(cursor.getColumnIndex("layer_name"));
                    String WFSVersion = cursor.getString(cursor.getColumnIndex("WFS_version"));
                    String userName = cursor.getString(cursor.getColumnIndex("userName"));
                    String passWord = cursor.getString(cursor.getColumnIndex("password"));
                    String maxNumber = cursor.getString(cursor.getColumnIndex("maxNumber"));
                    String minZoomLevel = cursor.getString(cursor.getColumnIndex("minZoomLevel"));
                    String priority = cursor.getString(cursor.getColumnIndex("priority"));
                    String visible = cursor.getString(cursor.getColumnIndex("visible"));
                    String selected = cursor.getString(cursor.getColumnIndex("selected"));
                    String geomType = cursor.getString(cursor.getColumnIndex("geomType"));
                    String bBox = cursor.getString(cursor.getColumnIndex("bBox"));
                    String extent = cursor.getString(cursor.getColumnIndex("extent"));

                    overlayWFSModel.setRowId(Id);
                    overlayWFSModel.setOverlaysName(overlayName);
                    overlayWFSModel.setDescription(description);
                    overlayWFSModel.setServiceUrl(serviceUrl);
                    overlayWFSModel.setColor(color);
                    overlayWFSModel.setFillColor(fillColor);
                    overlayWFSModel.setLineWidth(lineWidth);
                    overlayWFSModel.setMarkerShape(markerShape);
                    overlayWFSModel.setMarkerSize(markerSize);
                    overlayWFSModel.setLayerName(layerName);
                    overlayWFSModel.setWFSVersion(WFSVersion);
                    overlayWFSModel.setUserName(userName);
                    overlayWFSModel.setPassword(passWord);
                    overlayWFSModel.setMaxNumber(maxNumber);
                    overlayWFSModel.setMinZoomLevel(minZoomLevel);
                    overlayWFSModel.setPriority(priority);
                    overlayWFSModel.setVisible(visible);
                    overlayWFSModel.setSelected(selected);
                    overlayWFSModel.setGeomType(geomType);
                    overlayWFSModel.setbBox(bBox);
                    overlayWFSModel.setExtent(extent);
                    overlayWFSModelArrayList.add(overlayWFSModel);

                } while (cursor.moveToNext());
            }
            cursor.close();
            // With no rows the RecyclerView is not configured and any earlier adapter is removed.
            if (overlayWFSModelArrayList.size() > 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragmentWfsContext);
                fragmentWfBinding.rvWFSOverlay.setLayoutManager(layoutManager);
                fragmentWfBinding.rvWFSOverlay.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(fragmentWfsContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(fragmentWfsContext, R.drawable.divider));
                // The divider is added only when the list has no decorations yet, since onResume
                // runs repeatedly and each addItemDecoration call would stack another divider.
                if (fragmentWfBinding.rvWFSOverlay.getItemDecorationCount() == 0)
                    fragmentWfBinding.rvWFSOverlay.addItemDecoration(dividerItemDecoration);
                wfsOverlaysAdapter = new OverlaysWFSAdapter(fragmentWfsContext, overlayWFSModelArrayList, new OverlaysWFSAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(String selectedId, String isSelectedItem) {
                        selectedOverlayId = selectedId;
                        isSelected = isSelectedItem;
                    }
                });

                ItemMoveWFSCallback callback = new ItemMoveWFSCallback(wfsOverlaysAdapter);
                // The previous helper is detached before a new one is attached, so after several
                // resumes only one helper handles drags on the list.
                if (mItemTouchHelper != null)
                    mItemTouchHelper.attachToRecyclerView(null);
                ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(fragmentWfBinding.rvWFSOverlay);
                // Kept so onStartDrag can start a drag with the helper that is currently attached.
                mItemTouchHelper = touchHelper;
                fragmentWfBinding.rvWFSOverlay.setAdapter(wfsOverlaysAdapter);
            } else {
                fragmentWfBinding.rvWFSOverlay.setAdapter(null);
            }


        } catch (Exception e) {
            // Any exception while reading rows or building the list is only logged, and the method
            // returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The same menu serves every state; onPrepareOptionsMenu decides which items are visible.
        inflater.inflate(R.menu.menu_overlay_layer, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The flag is consumed here, reset to false before the items are shown. The next menu
        // invalidation from any caller therefore hides the item actions and restores the title
        // unless something sets the flag again. Transparency and zoom stay hidden in both
        // branches.
        if (GISSurveyorConstants.isOverlayLayerClicked) {
            GISSurveyorConstants.isOverlayLayerClicked = false;
            menu.findItem(R.id.actionActive).setVisible(true);
            menu.findItem(R.id.actionTransperencyLayer).setVisible(false);
            menu.findItem(R.id.actionDeleteLayer).setVisible(true);
            menu.findItem(R.id.actionEditOverlay).setVisible(true);
            menu.findItem(R.id.actionZoomInOverlay).setVisible(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        } else {
            // Without the flag, all five item actions are hidden and the title returns to the
            // overlay screen's text.
            menu.findItem(R.id.actionActive).setVisible(false);
            menu.findItem(R.id.actionTransperencyLayer).setVisible(false);
            menu.findItem(R.id.actionDeleteLayer).setVisible(false);
            menu.findItem(R.id.actionEditOverlay).setVisible(false);
            menu.findItem(R.id.actionZoomInOverlay).setVisible(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(fragmentWfsContext.getResources().getString(R.string.google_overlay_txt));
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Toggle: a stored selected flag of "1", in any case, is written as "0". Any other value,
        // including the empty string before any click, is written as "1".
        if (itemId == R.id.actionActive) {
            if (isSelected.equalsIgnoreCase("1"))
                db.updateWFSOverlayData(selectedOverlayId, "0");
            else
                db.updateWFSOverlayData(selectedOverlayId, "1");

            GISSurveyorConstants.isOverlayLayerClicked = false;
            // Invalidation plus the tab reset re-runs onPrepareOptionsMenu with the flag cleared
            // and lets the host rebuild the tab so the change shows.
            getActivity().invalidateOptionsMenu();
            ((ManageGoogleOverlayActivity) fragmentWfsContext).resetTabLayout("WFS_tab");

        } else if (itemId == R.id.actionEditOverlay) {
            // Reads the clicked overlay again from the database rather than from the list, so the
            // edit dialog starts from the stored values.
            ArrayList<OverlayWFSModel> selectedOverlayList = new ArrayList<OverlayWFSModel>();
            try {

                // All rows returned for the id are collected, but the edit dialog uses only the
                // first.
                Cursor cursor = db.fetchSpecificWFSOverlayData(selectedOverlayId);
                cursor.moveToFirst();
                if (cursor.getCount() != 0) {
                    do {
                        String Id;
                        overlayWFSModel = new OverlayWFSModel();
                        Id = cursor.getString(cursor.getColumnIndex("rId"));
                        String overlayName = cursor.getString(cursor.getColumnIndex("overlays_name"));
                        String description = cursor.getString(cursor.getColumnIndex("description"));
                        String serviceUrl = cursor.getString(cursor.getColumnIndex("service_url"));
                        String color = cursor.getString(cursor.getColumnIndex("color"));
                        String fillColor = cursor.getString(cursor.getColumnIndex("fill_color"));
                        String lineWidth = cursor.getString(cursor.getColumnIndex("line_width"));
                        String markerShape = cursor.getString(cursor.getColumnIndex("marker_shape"));
                        String markerSize = cursor.getString(cursor.getColumnIndex("marker_size"));
                        String layerName = cursor.getString(cursor.getColumnIndex("layer_name"));
                        String WFSVersion = cursor.getString(cursor.getColumnIndex("WFS_version"));
                        String userName = cursor.getString(cursor.getColumnIndex("userName"));
                        String passWord = cursor.getString(cursor.getColumnIndex("password"));
                        String maxNumber = cursor.getString(cursor.getColumnIndex("maxNumber"));
                        String minZoomLevel = cursor.getString(cursor.getColumnIndex("minZoomLevel"));
                        String priority = cursor.getString(cursor.getColumnIndex("priority"));
                        String visible = cursor.getString(cursor.getColumnIndex("visible"));
                        String selected = cursor.getString(cursor.getColumnIndex("selected"));
                        String geomType = cursor.getString(cursor.getColumnIndex("geomType"));
                        String bBox = cursor.getString(cursor.getColumnIndex("bBox"));
                        String extent = cursor.getString(cursor.getColumnIndex("extent"));

                        overlayWFSModel.setRowId(Id);
                        overlayWFSModel.setOverlaysName(overlayName);
                        overlayWFSModel.setDescription(description);
                        overlayWFSModel.setServiceUrl(serviceUrl);
                        overlayWFSModel.setColor(color);
                        overlayWFSModel.setFillColor(fillColor);
                        overlayWFSModel.setLineWidth(lineWidth);
                        overlayWFSModel.setMarkerShape(markerShape);
                        overlayWFSModel.setMarkerSize(markerSize);
                        overlayWFSModel.setLayerName(layerName);
                        overlayWFSModel.setWFSVersion(WFSVersion);
                        overlayWFSModel.setUserName(userName);
                        overlayWFSModel.setPassword(passWord);
                        overlayWFSModel.setMaxNumber(maxNumber);
                        overlayWFSModel.setMinZoomLevel(minZoomLevel);
                        overlayWFSModel.setPriority(priority);
                        overlayWFSModel.setVisible(visible);
                        overlayWFSModel.setSelected(selected);
                        overlayWFSModel.setGeomType(geomType);
                        overlayWFSModel.setbBox(bBox);
                        overlayWFSModel.setExtent(extent);
                        selectedOverlayList.add(overlayWFSModel);

                    } while (cursor.moveToNext());
                }
                cursor.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Edit the selected overlay; nothing opens if it could not be loaded
            if (!selectedOverlayList.isEmpty())
                showDialogToEditWFSOverlay(selectedOverlayList);
        } else if (itemId == R.id.actionDeleteLayer) {
            // Deletion waits for confirmation in its own dialog.
            showConfirmDialogForDeleteMap();
        }
        // The superclass result is returned on every path, including after one of these items was
        // handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the edit dialog for the first model in the list. The colour is stored as soon as it is
     * confirmed in the picker, while Save stores only the slider's line width, so Cancel leaves a
     * picked colour in place.
     */
    private void showDialogToEditWFSOverlay(ArrayList<OverlayWFSModel> overlayWFSModelArrayList) {
        Dialog dialog = new Dialog(fragmentWfsContext);
        EditWfsOverlayLayoutBinding editWfsOverlayLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentWfsContext), R.layout.edit_wfs_overlay_layout, null, false);
        dialog.setContentView(editWfsOverlayLayoutBinding.getRoot());
        dialog.setCancelable(false);
        // The slider's track and thumb are both tinted with the same colour resource using SRC_IN,
        // which replaces their own colour.
        editWfsOverlayLayoutBinding.lineWidthSeekBar.getProgressDrawable().setColorFilter(fragmentWfsContext.getResources().getColor(R.color.color_tuesday), android.graphics.PorterDuff.Mode.SRC_IN);
        editWfsOverlayLayoutBinding.lineWidthSeekBar.getThumb().setColorFilter(fragmentWfsContext.getResources().getColor(R.color.color_tuesday), android.graphics.PorterDuff.Mode.SRC_IN);
        editWfsOverlayLayoutBinding.tvWFSOverlayNameEdt.setText(overlayWFSModelArrayList.get(0).getOverlaysName());
        editWfsOverlayLayoutBinding.tvWFSOverlayDescEdt.setText(overlayWFSModelArrayList.get(0).getDescription());
        editWfsOverlayLayoutBinding.lineWidthLevelTv.setText("[".concat(overlayWFSModelArrayList.get(0).getLineWidth()).concat("]"));
        // The stored line width must parse as an integer; the slider and its bracketed label start
        // from it, so "10" gives progress 10 and label [10].
        editWfsOverlayLayoutBinding.lineWidthSeekBar.setProgress(Integer.parseInt(overlayWFSModelArrayList.get(0).getLineWidth()));
        // The width is then read again through getLineWidthWfsOverlayData and overrides the values
        // just set. An empty result shows [0] with progress 0, exactly 20 is also shown as 0, and
        // any other number is used as is, so 15 gives progress 15 and [15].
        if (!TextUtils.isEmpty(db.getLineWidthWfsOverlayData(overlayWFSModelArrayList.get(0).getRowId())))
            if (Integer.parseInt(db.getLineWidthWfsOverlayData(overlayWFSModelArrayList.get(0).getRowId())) == 20) {
                editWfsOverlayLayoutBinding.lineWidthSeekBar.setProgress(0);
                editWfsOverlayLayoutBinding.lineWidthLevelTv.setText("".concat("[0]"));
            } else {
                editWfsOverlayLayoutBinding.lineWidthSeekBar.setProgress(Integer.parseInt(db.getLineWidthWfsOverlayData(overlayWFSModelArrayList.get(0).getRowId())));
                editWfsOverlayLayoutBinding.lineWidthLevelTv.setText("[".concat(db.getLineWidthWfsOverlayData(overlayWFSModelArrayList.get(0).getRowId())).concat("]"));
            }
        else {
            editWfsOverlayLayoutBinding.lineWidthSeekBar.setProgress(0);
            editWfsOverlayLayoutBinding.lineWidthLevelTv.setText("".concat("[0]"));

        }
        // The stored colour is a signed decimal ARGB int, the form the picker writes with
        // String.valueOf, and it must parse with Integer.parseInt.
        ColorDrawable colorDrawable = new ColorDrawable(Integer.parseInt(overlayWFSModelArrayList.get(0).getColor()));
        editWfsOverlayLayoutBinding.viewWfsLineColor.setImageDrawable(colorDrawable);
        editWfsOverlayLayoutBinding.lineWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every progress change, whether it comes from the user or from
                // setProgress.
                editWfsOverlayLayoutBinding.lineWidthLevelTv.setText("[".concat(String.valueOf(seekBar.getProgress())).concat("]"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        editWfsOverlayLayoutBinding.rlWfsLineColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-element array so the anonymous listener can assign to it.
                final String[] choosedColor = {""};
                Dialog dialog = new Dialog(fragmentWfsContext);
                LayoutColorPickerBinding colorPickerBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentWfsContext), R.layout.layout_color_picker, null, false);
                dialog.setContentView(colorPickerBinding.getRoot());
                colorPickerBinding.colorPickerView.attachAlphaSlider(colorPickerBinding.alphaSlideBar);
                colorPickerBinding.colorPickerView.attachBrightnessSlider(colorPickerBinding.brightnessSlide);
                // Seeds the shared colour with the picker's current colour, so confirming without
                // touching the picker stores that colour rather than an earlier choice.
                selectedColor = colorPickerBinding.colorPickerView.getColor();
                colorPickerBinding.colorPickerView.setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int color, boolean fromUser) {
                        selectedColor = color;
                        colorPickerBinding.btnColor.setBackgroundColor(selectedColor);
                    }
                });
                colorPickerBinding.btnColor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The picked colour is written to the database right away, regardless of
                        // Save or Cancel in the edit dialog, and the preview swatch is updated to
                        // match.
                        choosedColor[0] = String.valueOf(selectedColor);
                        db.setLineColorWfsOverlayData(overlayWFSModelArrayList.get(0).getRowId(), choosedColor[0]);
                        ColorDrawable cDrawable = new ColorDrawable(selectedColor);
                        editWfsOverlayLayoutBinding.viewWfsLineColor.setImageDrawable(cDrawable);
                    }
                });
                dialog.show();
            }
        });
        // Cancel discards only the slider change, then refreshes the menu and tab the same way
        // Save does.
        editWfsOverlayLayoutBinding.btnEdtWfsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().invalidateOptionsMenu();
                ((ManageGoogleOverlayActivity) fragmentWfsContext).resetTabLayout("WFS_tab");
            }
        });
        editWfsOverlayLayoutBinding.btnEditWfsSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save writes the slider's current progress as the line width before closing the
                // dialog and refreshing the tab.
                db.setLineWidthWfsOverlayData(overlayWFSModelArrayList.get(0).getRowId(), String.valueOf(editWfsOverlayLayoutBinding.lineWidthSeekBar.getProgress()));
                dialog.dismiss();
                getActivity().invalidateOptionsMenu();
                ((ManageGoogleOverlayActivity) fragmentWfsContext).resetTabLayout("WFS_tab");
            }
        });
        new FullScreenDialog(fragmentWfsContext).setDialogWidth(dialog);

    }

    /**
     * Confirmation dialog that reuses the stop-editing layout with a delete message; only Yes
     * deletes.
     */
    private void showConfirmDialogForDeleteMap() {
        Dialog dialog = new Dialog(fragmentWfsContext);
        LayoutStopEditingFeatureBinding editingFeatureBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentWfsContext), R.layout.layout_stop_editing_feature, null, false);
        dialog.setContentView(editingFeatureBinding.getRoot());
        editingFeatureBinding.tvStopEditing.setText(getResources().getString(R.string.do_you_want_to_delete_this_map));
        editingFeatureBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        editingFeatureBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Deletes the row for the last clicked id, then refreshes the menu and tab like
                // the other actions.
                db.deleteWFSOverlayData(selectedOverlayId);
                getActivity().invalidateOptionsMenu();
                ((ManageGoogleOverlayActivity) fragmentWfsContext).resetTabLayout("WFS_tab");
            }
        });
        new FullScreenDialog(fragmentWfsContext).setDialogWidth(dialog);
    }

    @Override
    public void onAttach(Context context) {
        // Stored before anything else so onCreate and later callbacks can use it.
        fragmentWfsContext = context;
        super.onAttach(context);
        // The listener is optional; a host that does not implement the interface simply gets no
        // callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed stops calling into a detached host.
        mListener = null;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called through OnStartDragListener. It relies on onResume having attached a helper,
        // which happens only when at least one row exists.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass.
        if (requestCode == RC_PURCHASE_CODE) {
            if (data != null) {
                String purchaseStatus = data.getStringExtra("Purchase_status");
                // A "true" status, in any case, unlocks adding for the rest of this fragment's
                // life. Any other status, or a missing result, clears both flags so the next tap
                // on the add button launches the subscription screen again.
                if (purchaseStatus.equalsIgnoreCase("true"))
                    purchased = true;
                else {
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
     * Callback the host may implement to receive URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
