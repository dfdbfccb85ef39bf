/*
 * Lists the ESRI overlays stored in the local database and lets a subscribed user add one by name
 * and service URL. Through toolbar actions it also toggles, adjusts the transparency of, or
 * deletes the overlay last picked in the list. onResume reads every row into OverlayESRIModel
 * objects and binds them to the recycler view, and the adapter's click callback records the picked
 * row id and its selected state for the menu actions to use as their target. Tapping the add
 * button first sends users without a subscription to a subscription screen, whose result updates
 * the purchase flags. After each database change the host ManageGoogleOverlayActivity is asked to
 * reset its Esri tab, so the host must be that activity.
 */
package com.dalvazo.gissurveyor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ManageGoogleOverlayActivity;
import com.dalvazo.gissurveyor.adapter.OverlaysESRIAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.AddEsriOverlayLayoutBinding;
import com.dalvazo.gissurveyor.databinding.FragmentEsriBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.databinding.TransperentSetLayoutBinding;
import com.dalvazo.gissurveyor.model.OverlayESRIModel;
import com.dalvazo.gissurveyor.subscription.CheckShowSubscription;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EsriFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class EsriFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads for the two optional string
     * arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Row id of the overlay last clicked in the list. It is empty until the adapter callback
     * fires, and it is the target of the toggle, transparency and delete actions.
     */
    private String selectedOverlayId = "";
    /**
     * Selected state of the clicked row as passed by the adapter. onOptionsItemSelected treats "1"
     * (in any case) as on, and anything else, including the initial empty string, as off.
     */
    private String isSelected = "";
    /**
     * Request code that ties the subscription screen's result back to onActivityResult.
     */
    private static final int RC_PURCHASE_CODE = 2005;
    /**
     * True once the subscription screen has been launched and until a failed or missing result
     * clears it. While it is true and the user has not purchased, tapping add does nothing.
     */
    private boolean IS_SUBSC_DIALOG = false;
    /**
     * Loaded from the subscription_status preference in onCreate and overwritten by
     * onActivityResult. parseBoolean yields false for any value other than "true" in any case,
     * including null.
     */
    private boolean purchased = false;
    private CommonToast commonToast;
    private SharedPreferenceCommon mSharedPreferenceCommon;
    FragmentEsriBinding fragmentEsriBinding;
    OverlaysESRIAdapter overlaysESRIAdapter;
    /**
     * Host context captured in onAttach and used for dialogs, preferences and the cast to
     * ManageGoogleOverlayActivity.
     */
    private Context fragmentEsriContext;
    private DataHelpManager db;
    /**
     * The add-overlay dialog is kept as a field so addOverlayForESRI can dismiss it after saving.
     */
    Dialog dialog;
    ArrayList<OverlayESRIModel> overlayESRIModelArrayList;
    /**
     * Scratch model reassigned for each row in onResume, so each list entry is its own new
     * instance.
     */
    private OverlayESRIModel overlayESRIModel;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public EsriFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EsriFragment.
     */
    public static EsriFragment newInstance(String param1, String param2) {
        EsriFragment fragment = new EsriFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment is built through newInstance; the default
        // constructor leaves both values null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        db = new DataHelpManager(getActivity());
        mSharedPreferenceCommon = new SharedPreferenceCommon();
        commonToast = new CommonToast();
        // Reading the preference here relies on onAttach having set fragmentEsriContext, which the
        // fragment lifecycle does before onCreate.
        purchased = Boolean.parseBoolean(mSharedPreferenceCommon.getPrefValue(fragmentEsriContext, "subscription_status"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        fragmentEsriBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_esri, container, false);
        View view = fragmentEsriBinding.getRoot();
        fragmentEsriBinding.addEsriOverlayfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. If the screen has not been shown and the user is not
                // subscribed, the subscription screen is launched and the flag is set. If the user
                // is subscribed, the add dialog opens whether or not the screen was shown. If the
                // screen was shown but the user is not subscribed, the tap falls through with no
                // action until onActivityResult clears the flag.
                if (!IS_SUBSC_DIALOG && !purchased) {
                    Intent subscription = new Intent(getActivity(), CheckShowSubscription.class);
                    startActivityForResult(subscription, RC_PURCHASE_CODE);
                    IS_SUBSC_DIALOG = true;
                } else if (!IS_SUBSC_DIALOG && purchased) {
                    addEsriOverlay();
                } else if (IS_SUBSC_DIALOG && purchased) {
                    addEsriOverlay();
                }

            }
        });
        return view;
    }

    /**
     * Builds a dialog that cannot be cancelled, so it closes only through Cancel or a successful
     * save.
     */
    private void addEsriOverlay() {
        dialog = new Dialog(fragmentEsriContext);
        final AddEsriOverlayLayoutBinding addEsriOverlayLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentEsriContext), R.layout.add_esri_overlay_layout, null, false);
        dialog.setContentView(addEsriOverlayLayoutBinding.getRoot());
        dialog.setCancelable(false);

        addEsriOverlayLayoutBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        addEsriOverlayLayoutBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before the check, so a name of only spaces counts as
                // blank, and the trimmed values are the ones saved.
                if (TextUtils.isEmpty(addEsriOverlayLayoutBinding.tvOverlayName.getText().toString().trim())) {
                    MDToast.makeText(fragmentEsriContext, "Name can't be blank", 3).show();
                } else if (TextUtils.isEmpty(addEsriOverlayLayoutBinding.tvOverlayUrl.getText().toString().trim())) {
                    MDToast.makeText(fragmentEsriContext, "Service URL can't be blank", 3).show();
                } else {
                    addOverlayForESRI(addEsriOverlayLayoutBinding.tvOverlayName.getText().toString().trim(), addEsriOverlayLayoutBinding.tvOverlayUrl.getText().toString().trim());
                }
            }
        });
        // Sets the dialog's width through the FullScreenDialog helper as the last step, after the
        // content view is in place.
        FullScreenDialog fullScreenDialog = new FullScreenDialog(fragmentEsriContext);
        fullScreenDialog.setDialogWidth(dialog);
    }

    /**
     * Saves an overlay keyed by its service URL, so adding a URL that is already stored reuses its
     * row instead of inserting a second one.
     */
    private void addOverlayForESRI(String overlayName, String serviceURLStr) {

        // The random number becomes the new row's id; when the URL already exists, the existing
        // row's id is passed to the update below instead.
        String random = String.valueOf(ManageGoogleOverlayActivity.getRandomNumber());
        // A URL not yet stored gets a new row under the random id, with the given name and fixed
        // starting values.
        if (!db.isOverlaysExitForESRI(serviceURLStr)) {
            db.insertESRIOverlaysData(random, serviceURLStr, "0", "1", "1", overlayName, "", "255", "", "", "");
        } else {
            // A null lookup result leaves the random id in place for the update below.
            String existingId = getEsriOverlayRowId(serviceURLStr);
            if (existingId != null) {
                random = existingId;
            }
        }
        // Writes "1" to the saved overlay, the same value the toolbar toggle writes to turn an
        // overlay on; the next call writes "0" across the WMS overlays.
        db.updateEsriOverlayData(random, "1");
        db.updateAllWMSOverlayData("0");
        dialog.dismiss();
        // Clearing the shared flag before invalidateOptionsMenu makes onPrepareOptionsMenu hide
        // the per-overlay actions.
        GISSurveyorConstants.isOverlayLayerClicked = false;
        getActivity().invalidateOptionsMenu();
        ((ManageGoogleOverlayActivity) fragmentEsriContext).resetTabLayout("Esri_tab");
    }

    private String getEsriOverlayRowId(String serviceURLStr) {
        Cursor cursor = db.fetchEsriOverlayData();
        try {
            while (cursor.moveToNext()) {
                if (serviceURLStr.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("mapId")))) {
                    return cursor.getString(cursor.getColumnIndex("rId"));
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Forwards a URI to the host only when onAttach found that the host implements
     * OnFragmentInteractionListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from the database on every resume, so changes made by the dialogs and
        // menu actions appear after the tab is reset.
        overlayESRIModelArrayList = new ArrayList<>();
        Cursor overlayESRICursor = null;
        try {
            overlayESRICursor = db.fetchEsriOverlayData();
            // Calling moveToFirst before the count check lets the do-while read the first row; an
            // empty cursor skips the loop and leaves the list empty.
            overlayESRICursor.moveToFirst();
            if (overlayESRICursor.getCount() != 0) {
                do {
                    overlayESRIModel = new OverlayESRIModel();
                    String rId = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("rId"));
                    String mapId = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("mapId"));
                    String isPredefined = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("predefined"));
                    String isVisible = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("visible"));
                    // This local isSelected shadows the field; the field changes only through the
                    // adapter callback.
                    String isSelected = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("selected"));
                    String mapName = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("overlays_name"));
                    String zIndex = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("zIndex"));
                    String trans = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("transperency"));
                    String extent = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("extent"));
                    String userName = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("userName"));
                    String passWord = overlayESRICursor.getString(overlayESRICursor.getColumnIndex("password"));

                    overlayESRIModel.setRowId(rId);
                    overlayESRIModel.setMapId(mapId);
                    overlayESRIModel.setPredefined(isPredefined);
                    overlayESRIModel.setVisible(isVisible);
                    overlayESRIModel.setSelected(isSelected);
                    overlayESRIModel.setOverlays_name(mapName);
                    overlayESRIModel.setzIndex(zIndex);
                    overlayESRIModel.setTransperency(trans);
                    overlayESRIModel.setExtent(extent);
                    overlayESRIModel.setUserName(userName);
                    overlayESRIModel.setPassword(passWord);
                    overlayESRIModelArrayList.add(overlayESRIModel);
                } while (overlayESRICursor.moveToNext());
            }
            // With no rows the adapter is not replaced, so the recycler view keeps whatever it
            // showed before.
            if (overlayESRIModelArrayList.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentEsriContext);
                fragmentEsriBinding.rvEsriOverlay.setLayoutManager(layoutManager);
                fragmentEsriBinding.rvEsriOverlay.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(fragmentEsriContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(fragmentEsriContext, R.drawable.divider));
                // Adding the divider only when none exists stops repeated resumes from stacking
                // several dividers.
                if (fragmentEsriBinding.rvEsriOverlay.getItemDecorationCount() == 0) {
                    fragmentEsriBinding.rvEsriOverlay.addItemDecoration(dividerItemDecoration);
                }

                overlaysESRIAdapter = new OverlaysESRIAdapter(fragmentEsriContext, overlayESRIModelArrayList, new OverlaysESRIAdapter.MyClickListener() {

                    // Only the row id and active state are kept; transId is not used here.
                    @Override
                    public void onItemClick(String md5Id, String activeState, String transId) {
                        selectedOverlayId = md5Id;
                        isSelected = activeState;
                    }
                });
                fragmentEsriBinding.rvEsriOverlay.setAdapter(overlaysESRIAdapter);
            }
        } catch (Exception e) {
            // Any failure while reading or binding is printed and swallowed, and the finally block
            // still closes the cursor.
            e.printStackTrace();
        } finally {
            if (overlayESRICursor != null) {
                overlayESRICursor.close();
            }
        }
    }

    /**
     * Create menu on toolbar
     *
     * @param menu     layout
     * @param inflater of menu layout
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_overlay_layer, menu);
    }

    /**
     * Show or hide the overlay layer actions and set the toolbar title
     *
     * @param menu of main action layout
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The shared flag is read and reset to false in one pass. The overlay actions therefore
        // show only on the first menu preparation after the flag is set, and they disappear on the
        // next invalidate.
        if (GISSurveyorConstants.isOverlayLayerClicked) {
            GISSurveyorConstants.isOverlayLayerClicked = false;
            menu.findItem(R.id.actionActive).setVisible(true);
            menu.findItem(R.id.actionTransperencyLayer).setVisible(true);
            menu.findItem(R.id.actionDeleteLayer).setVisible(true);
            // Edit and zoom-in stay hidden in both branches.
            menu.findItem(R.id.actionEditOverlay).setVisible(false);
            menu.findItem(R.id.actionZoomInOverlay).setVisible(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        } else {
            menu.findItem(R.id.actionActive).setVisible(false);
            menu.findItem(R.id.actionTransperencyLayer).setVisible(false);
            menu.findItem(R.id.actionDeleteLayer).setVisible(false);
            menu.findItem(R.id.actionEditOverlay).setVisible(false);
            menu.findItem(R.id.actionZoomInOverlay).setVisible(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(fragmentEsriContext.getResources().getString(R.string.google_overlay_txt));
        }
        super.onPrepareOptionsMenu(menu);

    }

    /**
     * Handle action bar item clicks here.
     *
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Every branch falls through to the superclass result, so this method returns Fragment's
        // default result rather than true.
        if (itemId == R.id.actionActive) {

            // Toggle: a stored selection of "1" writes "0", and anything else writes "1". If no
            // row has been picked yet, selectedOverlayId is the empty string.
            if (isSelected.equalsIgnoreCase("1")) {
                db.updateEsriOverlayData(selectedOverlayId, "0");
            } else {
                db.updateEsriOverlayData(selectedOverlayId, "1");
            }
            db.updateAllWMSOverlayData("0");
            GISSurveyorConstants.isOverlayLayerClicked = false;
            getActivity().invalidateOptionsMenu();
            ((ManageGoogleOverlayActivity) fragmentEsriContext).resetTabLayout("Esri_tab");
        } else if (itemId == R.id.actionTransperencyLayer) {

            showDialogToSetTransperency();
        } else if (itemId == R.id.actionDeleteLayer) {

            showConfirmDialogForDeleteMap();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showConfirmDialogForDeleteMap() {
        // Uses a local dialog, separate from the add-overlay field, so these buttons always
        // dismiss this confirmation.
        final Dialog dialog = new Dialog(fragmentEsriContext);
        LayoutStopEditingFeatureBinding layoutStopEditingFeatureBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentEsriContext), R.layout.layout_stop_editing_feature, null, false);
        dialog.setContentView(layoutStopEditingFeatureBinding.getRoot());
        layoutStopEditingFeatureBinding.tvStopEditing.setText(getResources().getString(R.string.do_you_want_to_delete_this_map));
        layoutStopEditingFeatureBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layoutStopEditingFeatureBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Deletes the row last picked in the list; the tab reset that follows rebuilds the
                // view.
                db.deleteEsriOverlayData(selectedOverlayId);
                ((ManageGoogleOverlayActivity) fragmentEsriContext).resetTabLayout("Esri_tab");
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(fragmentEsriContext);
        fullScreenDialog.setDialogWidth(dialog);
    }

    private void showDialogToSetTransperency() {
        final Dialog dialogTrans = new Dialog(fragmentEsriContext);
        final TransperentSetLayoutBinding transperentSetLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(fragmentEsriContext), R.layout.transperent_set_layout, null, false);
        dialogTrans.setContentView(transperentSetLayoutBinding.getRoot());
        dialogTrans.setCancelable(false);

        transperentSetLayoutBinding.transSeekBar.getProgressDrawable().setColorFilter(fragmentEsriContext.getResources().getColor(R.color.color_tuesday), PorterDuff.Mode.SRC_IN);
        transperentSetLayoutBinding.transSeekBar.getThumb().setColorFilter(fragmentEsriContext.getResources().getColor(R.color.color_tuesday), PorterDuff.Mode.SRC_IN);

        // A stored transparency of 255 shows as progress 0 and "0%". Any other stored number is
        // used directly as both progress and label; for example, "40" gives progress 40 and "40%".
        // The stored string must parse as an integer.
        if (Integer.parseInt(db.getTransEsriOverlayData(selectedOverlayId)) == 255) {
            transperentSetLayoutBinding.transSeekBar.setProgress(0);
            transperentSetLayoutBinding.transparencyLevelTv.setText("0%");
        } else {
            transperentSetLayoutBinding.transSeekBar.setProgress(Integer.parseInt(db.getTransEsriOverlayData(selectedOverlayId)));
            transperentSetLayoutBinding.transparencyLevelTv.setText((db.getTransEsriOverlayData(selectedOverlayId)).concat("%"));
        }

        // Show the current transparency level while the seek bar moves
        transperentSetLayoutBinding.transSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // The label follows the bar both for user drags and for programmatic
                        // setProgress calls.
                        transperentSetLayoutBinding.transparencyLevelTv.setText((String.valueOf(seekBar.getProgress())).concat("%"));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

        transperentSetLayoutBinding.btnTransCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the stored value unchanged but still refreshes the menu and the
                // tab.
                dialogTrans.dismiss();
                getActivity().invalidateOptionsMenu();
                ((ManageGoogleOverlayActivity) fragmentEsriContext).resetTabLayout("Esri_tab");
            }
        });
        transperentSetLayoutBinding.btnTransSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the raw progress, so a bar left at 0 stores "0" rather than 255.
                db.setTransEsriOverlayData(selectedOverlayId, String.valueOf(transperentSetLayoutBinding.transSeekBar.getProgress()));
                dialogTrans.dismiss();
                getActivity().invalidateOptionsMenu();
                ((ManageGoogleOverlayActivity) fragmentEsriContext).resetTabLayout("Esri_tab");
            }
        });
        dialogTrans.show();
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach so that onCreate, which runs after attach,
        // can use it.
        fragmentEsriContext = context;
        super.onAttach(context);
        // A host that does not implement the listener is allowed; mListener then stays null and
        // onButtonPressed does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the host listener.
        mListener = null;
    }

    /**
     * Optional callback for the host activity to receive interactions
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the subscription request is handled; any other request code goes to super only.
        if (requestCode == RC_PURCHASE_CODE) {
            if (data != null) {
                String str = data.getStringExtra("Purchase_status");
                // "true" in any case marks the user as purchased and leaves IS_SUBSC_DIALOG set, a
                // combination the add button's third case accepts. Any other value, or no data,
                // resets both flags so the next tap launches the subscription screen again.
                if (str.equalsIgnoreCase("true")) {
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
}
