package com.dalvazo.gissurveyor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.databinding.LayoutStopEditingFeatureBinding;
import com.dalvazo.gissurveyor.model.PlottedMarkerIdStatusModel;
import com.dalvazo.gissurveyor.utility.CommonUtils;
import com.dalvazo.gissurveyor.utility.FullScreenDialog;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import java.util.ArrayList;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapEventsReceiver;

/**
 * Home map fragment. It receives Google location callbacks and osmdroid map events, and tracks
 * whether a point, line or polygon is being recorded or edited.
 */
public class NewHomeFragment extends Fragment implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        MapEventsReceiver {


    String selectedLayerTypeEdit;

    private CommonUtils commonUtils;

    static Context fragmentHomeContext;

    ArrayList<PlottedMarkerIdStatusModel> plottedMarkerIdStatusModelArraylist;

    DataHelpManager db;

    SharedPreferenceCommon sharedPreferenceCommon;
    FragmentHomeBinding fragmentHomeBinding;

    private String currentPlot;

    private boolean isPointEnabledRecord;
    private boolean isLineEnabledRecord;
    private boolean isPolygonEnabledRecord;
    private boolean isEditClicked;

    private int numberOfPoints;

    // Asks whether to stop editing the current line or polygon layer and, on yes, clears its state.
    public void dialogForStopEditingLayer() {
        // The static fragmentHomeContext must already be set before this is called, because both
        // the dialog and the inflater are built from it.
        Dialog stopFeaturedLayoutDialog = new Dialog(fragmentHomeContext);
        LayoutStopEditingFeatureBinding layoutStopEditingFeatureBinding = DataBindingUtil.inflate
                (LayoutInflater.from(fragmentHomeContext), com.dalvazo.gissurveyor.R.layout.layout_stop_editing_feature, null, false);
        stopFeaturedLayoutDialog.setContentView(layoutStopEditingFeatureBinding.getRoot());
        layoutStopEditingFeatureBinding.btnNoStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopFeaturedLayoutDialog.dismiss();
            }
        });
        layoutStopEditingFeatureBinding.btnYesStopEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopFeaturedLayoutDialog.dismiss();
                // With no recording flag set, the active layer is read from stored preferences. A
                // line check comes before a polygon check, so if both are stored, only the line is
                // stopped.
                if (!isPointEnabledRecord && !isLineEnabledRecord && !isPolygonEnabledRecord) {
                    if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE) != null &&
                            !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE))) {
                        AddPointActivity.isDrawLineStart = false;
                        isEditClicked = false;
                        // This must run before LINE_RANDOM_NUMBER and LINE_PLOT_LAYER_TIME_STAMP
                        // are cleared below, since it reads both of them.
                        db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER"), sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP"));
                        // The list is reloaded after the status update so that
                        // showActiveAndViewLayer sees the new status.
                        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
                        String layerName = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                        // The preference stored under the layer name is split on '#' and needs at
                        // least seven fields, because field index 6 is read. A missing value or a
                        // shorter one throws here.
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), layerName).split("#")[6]);
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_NAME", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_DESC", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_FIELDS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS_TIME_STAMP", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP", "");

                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                    } else if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE) != null &&
                            !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE))) {
                        AddPointActivity.isDrawPolygonStart = false;
                        isEditClicked = false;
                        // Same ordering as the line case: the POLY_ keys are read here and only
                        // cleared afterwards.
                        db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER"),
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP"));
                        String layerName = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), layerName).split("#")[6]);
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_NAME", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_DESC", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_FIELDS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS_TIME_STAMP", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", "");

                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                    }
                    // On this path, saved layers are redrawn after the preferences are cleared.
                    // The recording path redraws them before clearing.
                    getAllSavedLayerViewForMarkers();
                    showBlueDotForOSM();
                } else {
                    // Only one of line or polygon is handled, with line checked first. If only
                    // point recording is on, neither branch runs, but the shared hiding and
                    // stopRecord below still do.
                    if (isLineEnabledRecord) {
                        AddPointActivity.isDrawLineStart = false;
                        isEditClicked = false;
                        db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER"),
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP"));
                        // currentPlot holds the string "false", not a boolean. It is set only when
                        // stopping an active recording.
                        currentPlot = "false";
                        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
                        String layerName = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), layerName).split("#")[6]);
                        getAllSavedLayerViewForMarkers();
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_NAME", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_DESC", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_FIELDS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_PHOTOS_TIME_STAMP", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP", "");

                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                    } else if (isPolygonEnabledRecord) {
                        // The polygon vertex lists are replaced with new empty lists only on the
                        // recording path. The path with no recording flag leaves them as they are.
                        GISSurveyorConstants.LAT_LONG_POLY_ARR1 = new ArrayList<>();
                        GISSurveyorConstants.LAT_LONG_POLY_ARR2 = new ArrayList<>();
                        AddPointActivity.isDrawPolygonStart = false;
                        isEditClicked = false;
                        db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER"),
                                sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP"));
                        currentPlot = "false";
                        plottedMarkerIdStatusModelArraylist = db.getAllPlottedIdStatusData();
                        String layerName = sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE);
                        showActiveAndViewLayer(plottedMarkerIdStatusModelArraylist, sharedPreferenceCommon.getPrefValue(getActivity(), layerName).split("#")[6]);
                        getAllSavedLayerViewForMarkers();
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_NAME", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_DESC", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_FIELDS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_PHOTOS_TIME_STAMP", "");
                        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP", "");
                        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
                        fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
                    }
                    // This hides endPlotSurvey again so it is hidden even when only point
                    // recording was active. The length and area panels are hidden only here on
                    // this path.
                    fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
                    fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
                    fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
                    stopRecord();
                }
                // Both paths reset the point count and the edit layer type, but only when the user
                // answers yes.
                numberOfPoints = 0;
                selectedLayerTypeEdit = "";
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(fragmentHomeContext);
        fullScreenDialog.setDialogWidth(stopFeaturedLayoutDialog);
    }

    // Opens the add point screen for the current OSM map centre.
    private void navigateToAddPointScreenOSMPoint() {
        IGeoPoint centerPoint = fragmentHomeBinding.osmMap.getMapCenter();
        // These rounded values are used only for the height lookup. The intent below carries the
        // unrounded centre coordinates.
        double tempLat = commonUtils.formatDecimalFive(centerPoint.getLatitude());
        double tempLongi = commonUtils.formatDecimalFive(centerPoint.getLongitude());
        // Altitude stays 0 unless the ortho height toggle is stored as "True", matched
        // case-insensitively.
        double thisAltitude = 0;
        // TextUtils.isEmpty also covers null, so the equalsIgnoreCase call below does not see null
        // as long as getPrefValue returns the same value both times.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS))) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ORTHO_HEIGHT_TOGGLE_STATUS).equalsIgnoreCase("True")) {
                // This Location has an empty provider and zero altitude. It only carries the
                // rounded coordinates into getAccurateHeight.
                Location getGPSLocation = new Location("");
                getGPSLocation.setLatitude(tempLat);
                getGPSLocation.setLongitude(tempLongi);
                getGPSLocation.setAltitude(0);
                thisAltitude = getAccurateHeight(getGPSLocation);
            }
        }
        Intent intent = new Intent(getActivity(), AddPointActivity.class);
        // The unit name is taken from the text currently shown in CoordinateConversionFromTo, with
        // surrounding spaces trimmed.
        intent.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
        intent.putExtra("Latitude", String.valueOf(centerPoint.getLatitude()));
        intent.putExtra("Longitude", String.valueOf(centerPoint.getLongitude()));
        // The altitude is sent as a string, like the coordinates. It is "0.0" when the ortho
        // toggle is off.
        intent.putExtra("Altitude", String.valueOf(thisAltitude));
        intent.putExtra("Layer_type", "Point");
        intent.putExtra("Name", "");
        intent.putExtra("Photos", "");
        intent.putExtra("Layer_Time_Stamp", "");
        // Create_Type "New Point", together with the empty Id, Name, Photos and Layer_Time_Stamp,
        // tells AddPointActivity to start a new point rather than open an existing one.
        intent.putExtra("Create_Type", "New Point");
        intent.putExtra("Id", "");
        intent.putExtra("Description", "");
        startActivity(intent);

    }
}
