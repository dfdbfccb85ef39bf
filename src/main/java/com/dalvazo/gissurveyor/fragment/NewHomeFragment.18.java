package com.dalvazo.gissurveyor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.AddPointActivity;
import com.dalvazo.gissurveyor.databinding.FragmentHomeBinding;
import com.dalvazo.gissurveyor.model.ModelAddPoint;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import java.util.ArrayList;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class NewHomeFragment extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MapEventsReceiver {
    FragmentHomeBinding fragmentHomeBinding;


    /*
     * Info window for map markers. Tapping it opens AddPointActivity to edit the
     * tapped point, line or polygon.
     */
    private class MyInfoWindow extends InfoWindow {
        /**
         * Position in modelPointMarkerList that this window shows. It must stay within the list's
         * bounds for as long as the window can open, because every get below uses it.
         */
        public int index = 0;
        private ArrayList<ModelAddPoint> modelPointMarkerList = new ArrayList<>();

        public MyInfoWindow(int mLayoutResId, MapView mapView, ArrayList<ModelAddPoint> modelPointMarkerList, int index) {
            super(mLayoutResId, mapView);
            // Stores the caller's list by reference, so later changes to that list change what
            // this window shows and edits.
            this.modelPointMarkerList = modelPointMarkerList;
            this.index = index;

        }

        @Override
        public void onOpen(Object item) {
            // mView is the layout inflated from mLayoutResId, so that layout must contain
            // ll_bubble and markerTitle. Otherwise findViewById returns null and the calls below
            // throw.
            LinearLayout layoutButton = (LinearLayout) mView.findViewById(R.id.ll_bubble);

            TextView title = (TextView) mView.findViewById(R.id.markerTitle);

            // The title is set again on every open, so it shows the entry's current name.
            title.setText(modelPointMarkerList.get(index).getName());

            // Setting the listener on each open replaces the previous one, so repeated opens never
            // stack handlers.
            layoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The layer type is matched ignoring case. A type other than Point, Line or
                    // Polygon makes the tap do nothing.
                    if (modelPointMarkerList.get(index).getLayer_type().equalsIgnoreCase("Point")) {
                        Intent intentAddPointActivity = new Intent(getActivity(), AddPointActivity.class);

                        // The unit name is read from the on-screen text at tap time and trimmed,
                        // not stored with the entry.
                        intentAddPointActivity.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentAddPointActivity.putExtra("Latitude", modelPointMarkerList.get(index).getLatitude());
                        intentAddPointActivity.putExtra("Longitude", modelPointMarkerList.get(index).getLongitude());
                        intentAddPointActivity.putExtra("Layer_type", "Point");
                        intentAddPointActivity.putExtra("Name", modelPointMarkerList.get(index).getName());
                        // The receiving activity reads these extras by their exact key strings, so
                        // a renamed key breaks that hand-off.
                        intentAddPointActivity.putExtra("Create_Type", "Edit");
                        intentAddPointActivity.putExtra("Layer_Time_Stamp", modelPointMarkerList.get(index).getLayerTimeStamp());
                        intentAddPointActivity.putExtra("Photos", modelPointMarkerList.get(index).getPhoto());
                        intentAddPointActivity.putExtra("PhotosPathTimeStamp", modelPointMarkerList.get(index).getPhotoPathTimeStamp());
                        intentAddPointActivity.putExtra("Id", modelPointMarkerList.get(index).getId());
                        intentAddPointActivity.putExtra("Description", modelPointMarkerList.get(index).getDescription());
                        startActivity(intentAddPointActivity);
                        // Closes every info window on the map, not just this one, then redraws so
                        // none stays visible behind the new activity.
                        InfoWindow.closeAllInfoWindowsOn(fragmentHomeBinding.osmMap);

                        fragmentHomeBinding.osmMap.invalidate();
                    } else if (modelPointMarkerList.get(index).getLayer_type().equalsIgnoreCase("Line")) {
                        Intent intentAddPointActivity = new Intent(getActivity(), AddPointActivity.class);

                        intentAddPointActivity.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentAddPointActivity.putExtra("Latitude", modelPointMarkerList.get(index).getLatitude());
                        intentAddPointActivity.putExtra("Longitude", modelPointMarkerList.get(index).getLongitude());
                        intentAddPointActivity.putExtra("Layer_type", "Line");
                        intentAddPointActivity.putExtra("Name", modelPointMarkerList.get(index).getName());
                        intentAddPointActivity.putExtra("Create_Type", "Edit");

                        intentAddPointActivity.putExtra("Layer_Time_Stamp", modelPointMarkerList.get(index).getLayerTimeStamp());

                        intentAddPointActivity.putExtra("Photos", modelPointMarkerList.get(index).getPhoto());
                        intentAddPointActivity.putExtra("PhotosPathTimeStamp", modelPointMarkerList.get(index).getPhotoPathTimeStamp());
                        intentAddPointActivity.putExtra("Id", modelPointMarkerList.get(index).getId());
                        intentAddPointActivity.putExtra("Description", modelPointMarkerList.get(index).getDescription());
                        startActivity(intentAddPointActivity);
                        InfoWindow.closeAllInfoWindowsOn(fragmentHomeBinding.osmMap);
                        fragmentHomeBinding.osmMap.invalidate();

                    } else if (modelPointMarkerList.get(index).getLayer_type().equalsIgnoreCase("Polygon")) {
                        Intent intentAddPointActivity = new Intent(getActivity(), AddPointActivity.class);

                        intentAddPointActivity.putExtra("Unit_Name", fragmentHomeBinding.CoordinateConversionFromTo.getText().toString().trim());
                        intentAddPointActivity.putExtra("Latitude", modelPointMarkerList.get(index).getLatitude());
                        intentAddPointActivity.putExtra("Longitude", modelPointMarkerList.get(index).getLongitude());
                        intentAddPointActivity.putExtra("Layer_type", "Polygon");
                        intentAddPointActivity.putExtra("Name", modelPointMarkerList.get(index).getName());
                        intentAddPointActivity.putExtra("Create_Type", "Edit");
                        intentAddPointActivity.putExtra("Layer_Time_Stamp", modelPointMarkerList.get(index).getLayerTimeStamp());

                        intentAddPointActivity.putExtra("Photos", modelPointMarkerList.get(index).getPhoto());
                        intentAddPointActivity.putExtra("PhotosPathTimeStamp", modelPointMarkerList.get(index).getPhotoPathTimeStamp());
                        intentAddPointActivity.putExtra("Id", modelPointMarkerList.get(index).getId());
                        intentAddPointActivity.putExtra("Description", modelPointMarkerList.get(index).getDescription());
                        startActivity(intentAddPointActivity);
                        InfoWindow.closeAllInfoWindowsOn(fragmentHomeBinding.osmMap);
                        fragmentHomeBinding.osmMap.invalidate();
                    }
                }
            });

        }

        @Override
        public void onClose() {

        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
