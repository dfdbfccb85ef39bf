/*
 * Builds the manage-layer list for "Point" layers and switches between that list and an
 * empty-state message. The host context comes from onAttach, the database helper from onCreate,
 * and onCreateView inflates the layout and then runs displayLayerData. That method turns each
 * database row into a ModelManageLayer, orders active layers first and hands the list to a
 * RecyclerView adapter whose click handler stores the chosen model in a static field. onCreate
 * also clears the export preferences, and a visible hint with a live view resets a shared click
 * flag and refreshes the host's menu.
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
import com.dalvazo.gissurveyor.adapter.RecyclerViewPointLayer;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.FragmentPointBinding;
import com.dalvazo.gissurveyor.databinding.LayoutAddLayerBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link PointFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PointFragment#newInstance} factory method to
 * create an instance of this fragment.
 * <p>This class represents a fragment that contains instances of the Managelayer screen belonging to "Point" Type.</p>
 */
public class PointFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Values of the two factory arguments; they stay null when no arguments bundle was set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Host activity when it implements the interface; null before onAttach and after onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Assigned in onCreateView; displayLayerData reaches every view through it.
     */
    private FragmentPointBinding binding;
    LayoutAddLayerBinding bindingAddLayer;
    /**
     * Set to true only when a visible hint arrives while the view exists; any other hint sets it
     * to false.
     */
    private boolean isViewShown = false;

    /**
     * Host context captured in onAttach; also cast to ManageLayerActivity when the fragment
     * becomes visible.
     */
    private Context context;
    DataHelpManager db;
    SharedPreferenceCommon sharedPreferenceCommon;
    private ModelManageLayer modelManageLayer;
    RecyclerViewPointLayer recyclerViewPointLayer;
    /**
     * Replaced on each displayLayerData call and shared with the adapter, so click positions map
     * straight onto it.
     */
    private ArrayList<ModelManageLayer> pointLayerArrayList;


    public PointFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PointFragment.
     */
    public static PointFragment newInstance(String param1, String param2) {
        // The strings travel in the arguments Bundle and are read back in onCreate.
        PointFragment fragment = new PointFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor has no arguments, so this step is skipped.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Must be created before onCreateView, where displayLayerData runs its query.
        db = new DataHelpManager(getActivity());
        sharedPreferenceCommon=new SharedPreferenceCommon();
        // Each creation clears both export preference entries to an empty string.
        sharedPreferenceCommon.setPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE_EXPORT,"");
        sharedPreferenceCommon.setPrefValue(getActivity(), GISSurveyorConstants.LAYER_TYPE_EXPORT_TIME_STAMP,"");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container attaches the inflated root itself, hence attachToRoot is false.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point, container, false);
        View view = binding.getRoot();
        // The list is filled once per view creation, not on resume.
        displayLayerData();
        return view;
    }


    /**
     * Does nothing unless an attached host implements the interface.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * <p>This method gets the entire content of the page out of the database.</p>
     */
    public void displayLayerData() {
        // Callers must wait until onAttach and onCreateView have run, since this uses context and
        // binding; otherwise the resulting exception is caught below.
        try {
            // The active-point-layer preference is cleared to an empty string on every load.
            sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.IS_POINT_LAYER_ACTIVE,"");
            pointLayerArrayList = new ArrayList<>();
            Cursor cursor = db.fetchLayerRecordsBasedOnType("Point");
            // An empty result makes moveToFirst false and leads to the empty-state branch.
            if (cursor.moveToFirst()){
                if(cursor.getCount() > 0) {
                    do {
                        // Each row gets a fresh model; all thirteen columns are read by name as
                        // strings.
                        modelManageLayer = new ModelManageLayer();
                        String layer_name = cursor.getString(cursor.getColumnIndex("layer_name"));
                        String layer_desc = cursor.getString(cursor.getColumnIndex("layer_description"));
                        String attr_name = cursor.getString(cursor.getColumnIndex("attribute_name"));
                        String attr_seq_number = cursor.getString(cursor.getColumnIndex("attribute_sequence_number"));
                        String layer_type = cursor.getString(cursor.getColumnIndex("layer_type"));
                        String is_active_layer = cursor.getString(cursor.getColumnIndex("is_active_layer"));
                        String is_show_labels = cursor.getString(cursor.getColumnIndex("is_show_labels"));
                        String lable_based_end = cursor.getString(cursor.getColumnIndex("lable_based_field"));
                        String layer_feature_color = cursor.getString(cursor.getColumnIndex("layer_feature_color"));
                        String polygon_outline_color = cursor.getString(cursor.getColumnIndex("polygon_outline_color"));
                        String polygon_fill_color = cursor.getString(cursor.getColumnIndex("polygon_fill_color"));
                        String is_layer_view = cursor.getString(cursor.getColumnIndex("is_layer_view"));
                        String time_stamp = cursor.getString(cursor.getColumnIndex("time_stamp"));

                        modelManageLayer.setLayerName(layer_name);
                        modelManageLayer.setLayerDesc(layer_desc);
                        modelManageLayer.setDefaultAttrName(attr_name);
                        modelManageLayer.setAttrSequenceNumber(attr_seq_number);
                        modelManageLayer.setLayerType(layer_type);
                        modelManageLayer.setIsActiveLayer(is_active_layer);
                        modelManageLayer.setIsShowLabel(is_show_labels);
                        modelManageLayer.setLabelBasedFileName(lable_based_end);
                        modelManageLayer.setFeatureSelectedColor(layer_feature_color);
                        modelManageLayer.setPolygonOutLineSelectedColor(polygon_outline_color);
                        modelManageLayer.setPolygonFillSelectedColor(polygon_fill_color);
                        modelManageLayer.setIsLayerView(is_layer_view);
                        modelManageLayer.setTimeStamp(time_stamp);

                        pointLayerArrayList.add(modelManageLayer);
                    } while (cursor.moveToNext());
                    if(pointLayerArrayList.size()>0) {
                        // Collections.sort is stable, so reversing first leaves the reversed
                        // cursor order inside each group. Example: A(false), B(true), C(true)
                        // become C, B, A and then sort to C, B, A, because C and B already lead.
                        Collections.reverse(pointLayerArrayList);
                        Collections.sort(pointLayerArrayList, new Comparator<ModelManageLayer>() {
                            @Override
                            public int compare(ModelManageLayer t1, ModelManageLayer t2) {
                                // Arguments are swapped so that true comes first; any value other
                                // than "true" in any case, including null, parses as false.
                                return Boolean.compare(Boolean.parseBoolean(t2.getIsActiveLayer()), Boolean.parseBoolean(t1.getIsActiveLayer()));
                            }
                        });
                        binding.noPointLayerTv.setVisibility(View.GONE);
                        binding.rvPointLayerList.setVisibility(View.VISIBLE);

                        // Rows are stacked vertically and separated by the divider drawable.
                        LinearLayoutManager llmIngredients = new LinearLayoutManager(context);
                        binding.rvPointLayerList.setLayoutManager(llmIngredients);
                        binding.rvPointLayerList.setItemAnimator(new DefaultItemAnimator());

                        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
                        binding.rvPointLayerList.addItemDecoration(itemDecoration);
                        // The adapter holds the same sorted list that the listener reads from.
                        binding.rvPointLayerList.setAdapter(new RecyclerViewPointLayer(context, pointLayerArrayList, new RecyclerViewPointLayer.MyClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The tapped layer is kept in a static field that other screens
                                // can read.
                                GISSurveyorConstants.SELECTED_LAYER_EDIT = pointLayerArrayList.get(position);
                            }
                        }));
                    }else {
                        binding.noPointLayerTv.setVisibility(View.VISIBLE);
                        binding.rvPointLayerList.setVisibility(View.GONE);
                        // The shared click flag is cleared when no list is shown.
                        GISSurveyorConstants.isAdapterLayerClicked = false;
                    }

                }
            } else {
                binding.noPointLayerTv.setVisibility(View.VISIBLE);
                binding.rvPointLayerList.setVisibility(View.GONE);
                GISSurveyorConstants.isAdapterLayerClicked = false;
            }
            // Reached after either branch when nothing has thrown.
            cursor.close();
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and the views keep their inflated state.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here because it is needed in onCreate and in displayLayerData.
        this.context = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means onButtonPressed no longer reaches a detached host.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getView() is null until onCreateView, so a hint received earlier only sets isViewShown
        // to false.
        super.setUserVisibleHint(isVisibleToUser);
        // Make sure that fragment is currently visible
        if (this.getView() != null && isVisibleToUser) {
            isViewShown = true;
            // The host's options menu is rebuilt; the cast fails unless the host is
            // ManageLayerActivity.
            GISSurveyorConstants.isAdapterLayerClicked = false;
            ((ManageLayerActivity)context).invalidateOptionsMenu();
        } else {
            isViewShown = false;
        }
    }

    /**
     * Can be implemented by activities that contain this fragment
     * to receive interaction events from it.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Invoked only by onButtonPressed, with the Uri it was given.
         */
        void onFragmentInteraction(Uri uri);
    }
}
