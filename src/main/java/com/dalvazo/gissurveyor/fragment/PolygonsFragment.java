/*
 * Shows the layers of type "Polygon" from the local database in a RecyclerView, with active layers
 * first. onCreate creates the database helper and clears the export-related preference values.
 * onCreateView inflates the binding and calls displayLayerData. setUserVisibleHint calls
 * displayLayerData again each time the fragment becomes visible. Tapping a row copies that row's
 * model into the static GISSurveyorConstants.SELECTED_LAYER_EDIT. When the query returns no rows,
 * an empty-state text replaces the list and the static isAdapterLayerClicked flag is set to false.
 */
package com.dalvazo.gissurveyor.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ManageLayerActivity;
import com.dalvazo.gissurveyor.adapter.RecyclerViewPolygonLayer;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentPolygonsBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PolygonsFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Rebuilt on every displayLayerData call. The same list goes to the adapter, so the click
     * listener's position indexes match the rows shown.
     */
    private ArrayList<ModelManageLayer> polygonLayerArrayList;
    private OnFragmentInteractionListener mListener;
    private FragmentPolygonsBinding binding;
    DataHelpManager db;
    private ModelManageLayer modelManageLayer;
    SharedPreferenceCommon sharedPreferenceCommon;
    private boolean isViewShown = false;
    /**
     * Set in onAttach, which runs before onCreateView. displayLayerData relies on it for
     * preferences, the layout manager, the divider and the adapter.
     */
    private Context context;

    public PolygonsFragment() {
        // Required empty public constructor
    }

    public static PolygonsFragment newInstance(String param1, String param2) {
        PolygonsFragment fragment = new PolygonsFragment();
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
        // Created here so it exists before onCreateView first calls displayLayerData.
        db = new DataHelpManager(getActivity());
        sharedPreferenceCommon = new SharedPreferenceCommon();
        //Clear Layer export from shared preference
        sharedPreferenceCommon.setPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE_EXPORT, "");
        sharedPreferenceCommon.setPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE_EXPORT_TIME_STAMP, "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_polygons, container, false);
        View view = binding.getRoot();
        // The binding must be assigned before this call because displayLayerData writes straight
        // into its views.
        displayLayerData();
        return view;
    }

    /**
     * Queries the polygon layers, copies each cursor row into a ModelManageLayer and orders the
     * list. It then either attaches a fresh adapter or shows the empty-state text. Any exception
     * inside the block is only printed, so the views keep whatever state they had before.
     */
    private void displayLayerData() {

        try {
            // Reset the active polygon layer flag
            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE, "");
            polygonLayerArrayList = new ArrayList<>();
            Cursor cursor = db.fetchLayerRecordsBasedOnType("Polygon");
            // moveToFirst returns false for an empty result, which sends control to the
            // empty-state branch below.
            if (cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    do {
                        // A new model is created for each row, so every list entry is a separate
                        // object.
                        modelManageLayer = new ModelManageLayer();
                        String layer_name = cursor.getString(cursor.getColumnIndex("layer_name"));
                        String layer_description = cursor.getString(cursor.getColumnIndex("layer_description"));
                        String attribute_name = cursor.getString(cursor.getColumnIndex("attribute_name"));
                        String attribute_sequence_number = cursor.getString(cursor.getColumnIndex("attribute_sequence_number"));
                        String layer_type = cursor.getString(cursor.getColumnIndex("layer_type"));
                        String is_active_layer = cursor.getString(cursor.getColumnIndex("is_active_layer"));
                        String isShowLabels = cursor.getString(cursor.getColumnIndex("is_show_labels"));
                        // These strings must match the table's column names exactly, including the
                        // spelling "lable_based_field".
                        String lableBasedField = cursor.getString(cursor.getColumnIndex("lable_based_field"));
                        String featureSelectedColor = cursor.getString(cursor.getColumnIndex("layer_feature_color"));
                        String mPolygonLineColor = cursor.getString(cursor.getColumnIndex("polygon_outline_color"));
                        String mPolygonFillColor = cursor.getString(cursor.getColumnIndex("polygon_fill_color"));
                        String isLayerView = cursor.getString(cursor.getColumnIndex("is_layer_view"));
                        String timeStamp = cursor.getString(cursor.getColumnIndex("time_stamp"));

                        modelManageLayer.setLayerName(layer_name);
                        modelManageLayer.setLayerDesc(layer_description);
                        modelManageLayer.setDefaultAttrName(attribute_name);
                        modelManageLayer.setAttrSequenceNumber(attribute_sequence_number);
                        modelManageLayer.setLayerType(layer_type);
                        modelManageLayer.setIsActiveLayer(is_active_layer);
                        modelManageLayer.setIsShowLabel(isShowLabels);
                        modelManageLayer.setLabelBasedFileName(lableBasedField);
                        modelManageLayer.setFeatureSelectedColor(featureSelectedColor);
                        modelManageLayer.setPolygonOutLineSelectedColor(mPolygonLineColor);
                        modelManageLayer.setPolygonFillSelectedColor(mPolygonFillColor);
                        modelManageLayer.setIsLayerView(isLayerView);
                        modelManageLayer.setTimeStamp(timeStamp);

                        polygonLayerArrayList.add(modelManageLayer);

                    } while (cursor.moveToNext());

                    if (polygonLayerArrayList.size() > 0) {
                        //To show recently added layer first, reverse the fetched order
                        Collections.reverse(polygonLayerArrayList);
                        //Currently selected layers at top
                        Collections.sort(polygonLayerArrayList, new Comparator<ModelManageLayer>() {
                            @Override
                            public int compare(ModelManageLayer lhs, ModelManageLayer rhs) {
                                // -1 - less than, 1 - greater than, 0 - equal, all inversed for descending
                                boolean lhsValue = Boolean.parseBoolean(lhs.getIsActiveLayer());
                                boolean rhsValue = Boolean.parseBoolean(rhs.getIsActiveLayer());
                                // Arguments are swapped so true sorts before false.
                                // Collections.sort is stable, so each group keeps its reversed
                                // order. Example: fetched A(false), B(true), C(false) becomes C,
                                // B, A after the reverse, then B, C, A after the sort.
                                return Boolean.compare(rhsValue, lhsValue);
                            }
                        });

                        binding.noPolygonLayerTv.setVisibility(View.GONE);
                        binding.rvPolygonLayerList.setVisibility(View.VISIBLE);

                        // use a linear layout manager
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
                        binding.rvPolygonLayerList.setLayoutManager(mLinearLayoutManager);

                        binding.rvPolygonLayerList.setItemAnimator(new DefaultItemAnimator());

                        DividerItemDecoration itemDecorator = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                        itemDecorator.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
                        // displayLayerData runs on each visibility change. This check keeps a
                        // second divider from stacking on the RecyclerView.
                        if (binding.rvPolygonLayerList.getItemDecorationCount() == 0) {
                            binding.rvPolygonLayerList.addItemDecoration(itemDecorator);
                        }

                        // A new adapter is built on every reload over the freshly built list,
                        // replacing any earlier adapter.
                        RecyclerViewPolygonLayer recyclerViewLayer = new RecyclerViewPolygonLayer(context, polygonLayerArrayList, new RecyclerViewPolygonLayer.MyClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // position indexes the same list the adapter was given, so it
                                // resolves to the tapped row's model.
                                GISSurveyorConstants.SELECTED_LAYER_EDIT = polygonLayerArrayList.get(position);
                            }
                        });
                        binding.rvPolygonLayerList.setAdapter(recyclerViewLayer);
                    } else {
                        binding.noPolygonLayerTv.setVisibility(View.VISIBLE);
                        binding.rvPolygonLayerList.setVisibility(View.GONE);
                        // Clears the shared flag because there is no row left to be considered
                        // clicked.
                        GISSurveyorConstants.isAdapterLayerClicked = false;
                    }

                }
            } else {
                // Shown when the query returns no polygon layers.
                binding.noPolygonLayerTv.setVisibility(View.VISIBLE);
                binding.rvPolygonLayerList.setVisibility(View.GONE);
                // Cleared here so that, with an empty list, the shared flag cannot stay true from
                // an earlier tap.
                GISSurveyorConstants.isAdapterLayerClicked = false;
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the URI to the host only when onAttach found that it implements the listener.
     * Otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Hosts that do not implement the interface leave mListener null, which onButtonPressed
        // checks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to a host it has left.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView has run. The getView check stops
        // displayLayerData from touching a binding that does not exist yet.
        if (getView() != null && isVisibleToUser) {
            isViewShown = true;
            // Reset before the reload so a selection made while another page was visible does not
            // carry over.
            GISSurveyorConstants.isAdapterLayerClicked = false;
            ((ManageLayerActivity) context).invalidateOptionsMenu();
            // Reloads from the database each time the fragment is shown, so changes made elsewhere
            // appear in the list.
            displayLayerData();
        } else {
            isViewShown = false;
        }
    }


    /**
     * Lets the host activity receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the URI it was given.
         */
        void onFragmentInteraction(Uri uri);
    }

}
