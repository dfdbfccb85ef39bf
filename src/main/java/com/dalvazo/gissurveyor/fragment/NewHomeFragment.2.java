package com.dalvazo.gissurveyor.fragment;

import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_LINE_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_POINT_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_AREA_UNIT_VALUE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SELECTED_LENGTH_UNIT_VALUE;
import static com.dalvazo.gissurveyor.utility.GISSurveyorConstants.SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.measurementconversion.AreaCalculation;
import com.dalvazo.gissurveyor.measurementconversion.LengthConversionFromMeter;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.model.LatLng;
import java.text.DecimalFormat;
import java.util.ArrayList;
import org.osmdroid.events.MapEventsReceiver;

/**
 * Hosts the map screen's measurement and record controls. Every resource and preference read below
 * goes through fragmentHomeContext, so it must be set before any of these methods run.
 */
public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {

    /**
     * Static, so a single value is shared by every instance of this fragment, not held per
     * instance.
     */
    static Context fragmentHomeContext;

    LengthConversionFromMeter lengthConversionFromMeter;
    AreaCalculation areaCalculation;

    FragmentHomeBinding fragmentHomeBinding;
    SharedPreferenceCommon sharedPreferenceCommon;

    /**
     * Held in meters. The meters branch prints it directly and every other unit passes it to a
     * meterTo conversion.
     */
    private double finalDistance;

    // To enable disable measure images
    private void enableDisableMeasurement() {
        // Enable only Length option and disable others
        if (GISSurveyorConstants.IS_LENGTH_CHECKED && !GISSurveyorConstants.IS_AREA_CHECKED) {

            // Length mode only applies when area is unchecked. The two measurement modes are shown
            // as mutually exclusive.
            fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_enable));
            //Disable All other measurements
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.VISIBLE);
            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
            fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));

        } else if (!GISSurveyorConstants.IS_LENGTH_CHECKED && GISSurveyorConstants.IS_AREA_CHECKED) {
            // Enable only Area option and disable others
            fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_enable));
            //Disable All other measurements
            fragmentHomeBinding.undoPlottingImg.setVisibility(View.VISIBLE);
            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.VISIBLE);
            fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
        } else {
            // Reached when neither flag is set and also when both are set, so checking both length
            // and area hides both panels and the undo button.
            fragmentHomeBinding.lengthMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));
            fragmentHomeBinding.squareMeasureImg.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.bg_round_disable));

            fragmentHomeBinding.undoPlottingImg.setVisibility(View.GONE);
            fragmentHomeBinding.rlLengthParentLayout.setVisibility(View.GONE);
            fragmentHomeBinding.rlAreaParentLayout.setVisibility(View.GONE);
        }
    }

    //region Set selected Length value in Bottom Bar
    private void setLengthInBottomBar(ArrayList<LatLng> pointsSelected) {

        // The stored unit is matched against the full display label, ignoring case. A value
        // matching no label leaves lengthValueTxt showing its previous text. The stored value must
        // be non-null, since equalsIgnoreCase is called on it directly.
        if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {

            // Gives at most two decimals and drops trailing zeros, using the default locale's
            // separator. For example, 3.14159 becomes "3.14", 12.50 becomes "12.5" and 7.0 becomes
            // "7".
            DecimalFormat formatedDistance = new DecimalFormat("#.##");
            fragmentHomeBinding.lengthValueTxt.setText(formatedDistance.format(finalDistance).concat(" m"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {

            // The conversions take the distance as text. For example, 1500.0 is passed as
            // "1500.0".
            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToYards(String.valueOf(finalDistance)).concat(" yd"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToKiloMeter(String.valueOf(finalDistance)).concat(" KM"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToMiles(String.valueOf(finalDistance)).concat(" mi"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToFeet(String.valueOf(finalDistance)).concat(" ft"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToNauticalMile(String.valueOf(finalDistance)).concat(" nmi"));

        } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {

            fragmentHomeBinding.lengthValueTxt.setText(lengthConversionFromMeter.meterToSazhen(String.valueOf(finalDistance)).concat(" saz"));

        }

        //Check whether any points are selected for the perimeter
        if (pointsSelected != null && pointsSelected.size() > 0) {
            // The perimeter string is shown as returned, with only the suffix chosen by unit. No
            // unit conversion happens here, so the returned value must already be in the selected
            // unit.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" m"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" yd"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" KM"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" mi"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" ft"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" nmi"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {

                fragmentHomeBinding.perimeterValue.setText(calculatePerimeter(pointsSelected).concat(" saz"));

            }
        } else {
            // A null or empty list shows a zero with the unit suffix and never calls
            // calculatePerimeter. An unmatched unit leaves the previous text.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Meters - [m]")) {

                fragmentHomeBinding.perimeterValue.setText("0 m");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Yards - [yd]")) {

                fragmentHomeBinding.perimeterValue.setText("0 yd");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Kilometers - [km]")) {

                fragmentHomeBinding.perimeterValue.setText("0 KM");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Miles - [mi]")) {

                fragmentHomeBinding.perimeterValue.setText("0 mi");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Feet - [ft]")) {

                fragmentHomeBinding.perimeterValue.setText("0 ft");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Nautical Mile - [nmi]")) {

                fragmentHomeBinding.perimeterValue.setText("0 nmi");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_LENGTH_UNIT_VALUE).equalsIgnoreCase("Sazhen - [saz]")) {

                fragmentHomeBinding.perimeterValue.setText("0 saz");

            }
        }
    }
    //endregion

    //region Set selected Area and bearing Value in Bottom Bar
    private void setAreaInBottomBar(ArrayList<LatLng> pointsSelected) {

        // The area conversions receive the point list itself rather than a distance. They are only
        // called with at least one point. A null or empty list falls through to the zero labels
        // below.
        if (pointsSelected != null && pointsSelected.size() > 0) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Meters - [m2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.defaultSquareMeter(pointsSelected).concat(" m2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Hectars - [ha]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToHector(pointsSelected).concat(" ha"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Areas - [a]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToAres(pointsSelected).concat(" a"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Kilometers - [km2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareKiloMeter(pointsSelected).concat(" km2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Miles - [mi2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareMiles(pointsSelected).concat(" mi2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Acres - [ac]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareAcres(pointsSelected).concat(" ac"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Feet - [ft2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareFeet(pointsSelected).concat(" ft2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Nautical Mile - [nmi2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareNauticalMiles(pointsSelected).concat(" nmi2"));

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Sazhen - [saz2]")) {

                fragmentHomeBinding.areaValueTxt.setText(areaCalculation.squareMeterToSquareSazhen(pointsSelected).concat(" saz2"));

            }
        } else {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Meters - [m2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 m2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Hectars - [ha]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 ha");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Areas - [a]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 a");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Kilometers - [km2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 km2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Miles - [mi2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 mi2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Acres - [ac]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 ac");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Feet - [ft2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 ft2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Nautical Mile - [nmi2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 nmi2");

            } else if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SELECTED_AREA_UNIT_VALUE).equalsIgnoreCase("Square Sazhen - [saz2]")) {

                fragmentHomeBinding.areaValueTxt.setText("0 saz2");

            }
        }

        // A single point is enough to call calculateBearingValue. Only a null or empty list shows
        // the fixed zero bearing.
        if (pointsSelected != null && pointsSelected.size() > 0) {
            //calculate bearing value
            fragmentHomeBinding.bearingValue.setText(calculateBearingValue(pointsSelected));
        } else {
            fragmentHomeBinding.bearingValue.setText("0.0 °");
        }

    }
    //endregion

    //check record button visibility
    private boolean recordButtonVisibility() {

        // The layers are checked in a fixed order: point, then line, then polygon. The first flag
        // that is non-null and non-empty decides the outcome, even if later flags are also set.
        // The method returns true only when the record icon is made visible.
        if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POINT_LAYER_ACTIVE))) {

            // The point layer needs both toggles to equal "True", ignoring case: showing the track
            // record button and enabling tracking for points.
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS).equalsIgnoreCase("True") && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, ENABLE_TRACKING_FOR_POINT_LAYER_TOGGLE_STATUS).equalsIgnoreCase("True")) {

                fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
                fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
                // This visibility check also has side effects. currentActiveLayerStatus may start
                // recording or clear saved data before true is returned.
                currentActiveLayerStatus("Point");
                return true;
            } else {
                fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
            }

        } else if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_LINE_LAYER_ACTIVE))) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS).equalsIgnoreCase("True")) {

                // Line and polygon layers need the show-track toggle plus
                // RECORD_POINT_ADD_SCREEN_ATTACHED equal to "true". They do not use the point
                // tracking toggle. Unlike the keys above, this value is not null-checked before
                // use.
                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED").equalsIgnoreCase("true")) {
                    fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
                    currentActiveLayerStatus("Line");
                    return true;
                } else {
                    fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
                }

            } else {
                fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
            }
        } else if (sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE) != null && !TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(getActivity(), IS_POLYGON_LAYER_ACTIVE))) {
            if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS) != null && sharedPreferenceCommon.getPrefValue(fragmentHomeContext, SHOW_TRACK_RECORD_BUTTON_TOGGLE_STATUS).equalsIgnoreCase("True")) {

                if (sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "RECORD_POINT_ADD_SCREEN_ATTACHED").equalsIgnoreCase("true")) {
                    fragmentHomeBinding.recordIcon.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.recordIcon.setBackgroundDrawable(fragmentHomeContext.getResources().getDrawable(R.drawable.ic_record_pause));
                    currentActiveLayerStatus("Polygon");
                    return true;
                } else {
                    fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
                }

            } else {
                fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
            }
        } else {
            fragmentHomeBinding.recordIcon.setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * At most one of these flags is true at a time. Each recognized layer name in
     * currentActiveLayerStatus sets its own flag and clears the other two.
     */
    private boolean isPointEnabledRecord;
    private boolean isLineEnabledRecord;
    private boolean isPolygonEnabledRecord;

    /**
     * Records which layer is active and decides whether to start recording or clear saved data.
     * The name is matched ignoring case. Any name other than Point, Line or Polygon changes
     * nothing, including the three flags.
     */
    public void currentActiveLayerStatus(String currentActiveLayerName) {

        if (currentActiveLayerName.equalsIgnoreCase("Point")) {
            //for point layer

            isPointEnabledRecord = true;

            isLineEnabledRecord = false;
            isPolygonEnabledRecord = false;

            // Recording starts only when the add-point screen status is "true" and recordStarted
            // is empty or "false". If recording has already started, this branch clears the saved
            // data instead. A repeated call while recording therefore clears the data rather than
            // starting again.
            if (addPointScreenNavigationStatus() != null && addPointScreenNavigationStatus().equalsIgnoreCase("true")) {
                if (TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recordStarted")) || sharedPreferenceCommon.getPrefValue(fragmentHomeContext, "recordStarted").equalsIgnoreCase("false")) {
                    //startRecord
                    startRecord();
                } else {
                    clearSavedData();
                }
            } else {
                clearSavedData();
            }

        } else if (currentActiveLayerName.equalsIgnoreCase("Line")) {
            //for line layer

            isLineEnabledRecord = true;

            isPointEnabledRecord = false;
            isPolygonEnabledRecord = false;

            // The line and polygon layers never start recording from this method. They always
            // clear the saved data.
            clearSavedData();
        } else if (currentActiveLayerName.equalsIgnoreCase("Polygon")) {
            //for polygon layer

            isPolygonEnabledRecord = true;

            isLineEnabledRecord = false;
            isPointEnabledRecord = false;

            clearSavedData();

        }
    }

}
