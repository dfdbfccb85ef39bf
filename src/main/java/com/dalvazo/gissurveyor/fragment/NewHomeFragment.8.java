package com.dalvazo.gissurveyor.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.config.GetCurrentLocationService;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.GPSTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import org.osmdroid.events.MapEventsReceiver;

/**
 * Home map fragment that starts and stops survey recording for point, line and polygon layers. It
 * also receives location updates, Google API connection callbacks and map events.
 */
public class NewHomeFragment extends Fragment implements LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {
    FragmentHomeBinding fragmentHomeBinding;
    private boolean isPolygonEnabledRecord;

    /**
     * Static, so every instance shares the context from the most recent onAttach.
     */
    static Context fragmentHomeContext;
    SharedPreferenceCommon sharedPreferenceCommon;
    DataHelpManager db;
    CommonToast commonToast;
    private OnFragmentInteractionListener mListener;
    private int numberOfPoints;
    GPSTracker gpsTracker;

    private boolean isLineEnabledRecord;
    private BroadcastReceiver mGetCurrentLatlongReceiver;
    private BroadcastReceiver mGpsSwitchStateReceiver;
    private boolean isRecordReadyToPlot;

    /**
     * Ends recording. It clears the record flags, stops the location service, resets the plotting
     * controls and updates the status of the current line or polygon survey.
     */
    private void stopRecord() {
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED", "false");
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "recordStarted", "false");
        commonToast.mdToastInfo(fragmentHomeContext, "Record stopped");
        // Unregistering and stopService share one try block, so if unregistering throws, the
        // service is not stopped and the exception is ignored.
        if (mGetCurrentLatlongReceiver != null) {
            try {
                getActivity().unregisterReceiver(mGetCurrentLatlongReceiver);
                Intent intent = new Intent(getActivity(), GetCurrentLocationService.class);
                getActivity().stopService(intent);
            } catch (Exception e) {

            }

        }
        isRecordReadyToPlot = false;
        fragmentHomeBinding.endPlotSurvey.setVisibility(View.GONE);
        fragmentHomeBinding.editPlottingImg.setVisibility(View.GONE);
        fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
        // The first layer flag that is non-empty wins. Only an active point layer keeps the record
        // icon visible.
        if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POINT_LAYER_ACTIVE))) {
            fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
            fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
        } else if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_LINE_LAYER_ACTIVE))) {
            fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
        } else if (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE))) {
            fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
        } else {
            fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
        }
        fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
        fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);

        fragmentHomeBinding.targetMarker.setVisibility(View.VISIBLE);
        fragmentHomeBinding.targetMarker2.setVisibility(View.GONE);
        // Stored as "True" with a capital T, unlike the "false" values above, so readers must
        // compare with matching case.
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "TARGET_ICON_VISIBILITY", "True");

        fragmentHomeBinding.plottingImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_enable));
        fragmentHomeBinding.plottingImg.setClickable(true);
        // If both flags are set, the line survey is updated and the polygon one is not. Each
        // survey is keyed by its random number and plot timestamp.
        if (isLineEnabledRecord) {
            db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER"),
                    sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP"));

        } else if (isPolygonEnabledRecord) {
            db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER"),
                    sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP"));
        }

        // These are static flags on AddPointActivity, so clearing them affects every screen that
        // reads them.
        numberOfPoints = 0;
        AddPointActivity.isDrawLineStart = false;
        AddPointActivity.isDrawPolygonStart = false;
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, GISSurveyorConstants.ACTIVE_LAYER_NAME))) {
            // The LAYER_TYPE preference holds the key of another preference. That value is split
            // on "#", and field 6 is passed on, so it needs at least seven fields.
            showActiveAndViewLayer(db.getAllPlottedIdStatusData(),
                    (sharedPreferenceCommon.getPrefValue(getActivity(), (sharedPreferenceCommon.getPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE)))).split("#")[6]);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentHomeContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the trimmed coordinate unit text so the next screen can restore it.
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "record_unit", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
    }


    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mGpsSwitchStateReceiver);
        if (mGetCurrentLatlongReceiver != null) {
            try {
                getActivity().unregisterReceiver(mGetCurrentLatlongReceiver);
                Intent intent = new Intent(getActivity(), GetCurrentLocationService.class);
                getActivity().stopService(intent);
                // Nulling the receiver stops a later stopRecord from unregistering it again.
                mGetCurrentLatlongReceiver = null;
            } catch (Exception e) {

            }

        }
        super.onDestroy();
    }

    /**
     * Calls itself with a fresh GPSTracker until getLocation returns a location, then shows the
     * selected map.
     */
    private void getLocationAfterTurnOnGps() {
        gpsTracker = new GPSTracker(fragmentHomeContext);
        if (gpsTracker.getLocation() == null) {
            getLocationAfterTurnOnGps();
        } else {
            selectedMAPVisibility();
        }
    }

    private void updatePreviousPlottedSurvey(String layerString) {
        // Matches the layer name ignoring case. Any other name leaves the database unchanged.
        if (layerString.equalsIgnoreCase("IS_LINE_LAYER_ACTIVE")) {
            String LINE_RANDOM_NUMBER = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER");
            String LINE_PLOT_LAYER_TIME_STAMP = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP");
            // Updates only when both the random number and the timestamp are present.
            if (!TextUtils.isEmpty(LINE_RANDOM_NUMBER) && !TextUtils.isEmpty(LINE_PLOT_LAYER_TIME_STAMP)) {
                db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_RANDOM_NUMBER"),
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "LINE_PLOT_LAYER_TIME_STAMP"));
            }
        } else if (layerString.equalsIgnoreCase("IS_POLYGON_LAYER_ACTIVE")) {
            String POLY_RANDOM_NUMBER = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER");
            String POLY_PLOT_LAYER_TIME_STAMP = sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP");
            if (!TextUtils.isEmpty(POLY_RANDOM_NUMBER) && !TextUtils.isEmpty(POLY_PLOT_LAYER_TIME_STAMP)) {
                db.updateCurrentSurveyStatus(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_RANDOM_NUMBER"),
                        sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "POLY_PLOT_LAYER_TIME_STAMP"));
            }
        }

    }

    /**
     * Method to initialize the reference
     */
    private void initRef() {

        // Marks the point-add screen as not attached, so a new fragment starts with no record
        // screen open.
        sharedPreferenceCommon.setPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED", "false");

    }
}
