/*
 * Shows the survey layers as rows, each with its name, an icon for its geometry type and the
 * number of features plotted on it. Binding a row whose layer is active also records that layer in
 * shared preferences and in a static timestamp. The data goes into a '#'-joined value under a key
 * picked by geometry type, and LAYER_TYPE names that key. A row click first sets or clears
 * ACTIVE_LAYER_NAME, then passes the position to MyClickListener. The preference helper and the
 * database helper are created in the view holder constructor, so binding relies on a holder having
 * been created first.
 */
package com.dalvazo.gissurveyor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterLineLayerBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.List;

public class RecyclerViewActiveLayerList extends RecyclerView.Adapter<RecyclerViewActiveLayerList.MyViewHolder> {
    /**
     * Used for drawables, for preference reads and writes, and to create DataHelpManager, so it
     * must stay valid while the adapter is in use.
     */
    private Context context;
    /**
     * Listener notified when a layer row is clicked.
     */
    private MyClickListener myClickListener;
    /**
     * Initializing Layout Inflater.
     */
    private LayoutInflater layoutInflater;
    /**
     * Layers shown in the list.
     */
    private List<ModelManageLayer> activeLayerList;
    /**
     * Here we assign SharedPreferenceCommon sharedPreferenceCommon to use its methods.
     */
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * Here we assign DataHelpManager db to use its methods.
     */
    private DataHelpManager db;

    /**
     * Parameterized constructor of RecyclerViewActiveLayerList class
     * Here we inject Context and all parameters' dependency
     */
    public RecyclerViewActiveLayerList(Context context, List<ModelManageLayer> activeLayerList, MyClickListener myClickListener) {
        this.context = context;
        this.activeLayerList = activeLayerList;
        this.myClickListener = myClickListener;
    }

    /**
     * This method makes an infrastructure on which layout is placed in recycler view
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent and reused for every later row.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        LayoutAdapterLineLayerBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adapter_line_layer, parent, false);

        return new MyViewHolder(binding);
    }

    /**
     * Binds the layer name, type icon, active state and plotted count
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.tvLayerName.setText(activeLayerList.get(position).getLayerName());

        // The active flag is held as a string, so it is compared with "true" rather than used as a
        // boolean.
        String isActiveLayer = activeLayerList.get(position).getIsActiveLayer();

        // The type is matched without regard to case, so "POINT" and "point" both show the point
        // icon; the layer type must not be null here.
        if (activeLayerList.get(position).getLayerType().equalsIgnoreCase("Point")) {
            holder.binding.ivHeaderActiveLayer.setVisibility(View.VISIBLE);
            holder.binding.ivHeaderActiveLayer.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_header_point));
            holder.binding.ivHeaderActiveLayer.setBackground(context.getResources().getDrawable(R.drawable.bg_round_enable));
        } else if (activeLayerList.get(position).getLayerType().equalsIgnoreCase("Line")) {
            holder.binding.ivHeaderActiveLayer.setVisibility(View.VISIBLE);
            holder.binding.ivHeaderActiveLayer.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_header_line));
            holder.binding.ivHeaderActiveLayer.setBackground(context.getResources().getDrawable(R.drawable.bg_round_enable));
        } else if (activeLayerList.get(position).getLayerType().equalsIgnoreCase("Polygon")) {
            holder.binding.ivHeaderActiveLayer.setVisibility(View.VISIBLE);
            holder.binding.ivHeaderActiveLayer.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_header_polygon));
            holder.binding.ivHeaderActiveLayer.setBackground(context.getResources().getDrawable(R.drawable.bg_round_enable));
        } else {
            // Any other type hides the icon, and GONE also frees its space in the row.
            holder.binding.ivHeaderActiveLayer.setVisibility(View.GONE);
        }

        // For the active layer, show the tick mark and store its details by layer type.
        if (!TextUtils.isEmpty(isActiveLayer) && isActiveLayer.equalsIgnoreCase("true")) {
            // Every active row that is bound overwrites this static value, so it holds the
            // timestamp of the active row bound most recently.
            GISSurveyorConstants.LAST_SELECTED_TIME_STAMP = activeLayerList.get(position).getTimeStamp();
            holder.binding.ivActiveLayer.setVisibility(View.VISIBLE);

            if (activeLayerList.get(position).getLayerType().equalsIgnoreCase("Point")) {
                // The value packs seven fields in a fixed order: default attribute name, attribute
                // description, sequence number, type, name, description and timestamp. For example
                // "Id#Pole id#1#Point#Poles#Street poles#1650". Readers must split on '#' in this
                // order, and every getter must return non-null, since String.concat throws on
                // null.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE,
                        activeLayerList.get(position).getDefaultAttrName()
                        .concat("#").concat(activeLayerList.get(position).getAttrDescription())
                        .concat("#").concat(activeLayerList.get(position).getAttrSequenceNumber())
                        .concat("#").concat(activeLayerList.get(position).getLayerType())
                        .concat("#").concat(activeLayerList.get(position).getLayerName())
                        .concat("#").concat(activeLayerList.get(position).getLayerDesc())
                        .concat("#").concat(activeLayerList.get(position).getTimeStamp()));

                // LAYER_TYPE stores the name of the key written just above, not the layer data, so
                // a reader first reads LAYER_TYPE and then looks up that key.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE);
            } else if (activeLayerList.get(position).getLayerType().equalsIgnoreCase("Line")) {
                // Same layout as the point entry, but under the line key, so an active point layer
                // and an active line layer can each be stored at the same time.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE,
                        activeLayerList.get(position).getDefaultAttrName()
                                .concat("#").concat(activeLayerList.get(position).getAttrDescription())
                                .concat("#").concat(activeLayerList.get(position).getAttrSequenceNumber())
                                .concat("#").concat(activeLayerList.get(position).getLayerType())
                                .concat("#").concat(activeLayerList.get(position).getLayerName())
                                .concat("#").concat(activeLayerList.get(position).getLayerDesc())
                                .concat("#").concat(activeLayerList.get(position).getTimeStamp()));

                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE);
            } else if (activeLayerList.get(position).getLayerType().equalsIgnoreCase("Polygon")) {
                // Same seven-field layout under the polygon key; a type that is not one of the
                // three stores nothing.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE,
                        activeLayerList.get(position).getDefaultAttrName()
                                .concat("#").concat(activeLayerList.get(position).getAttrDescription())
                                .concat("#").concat(activeLayerList.get(position).getAttrSequenceNumber())
                                .concat("#").concat(activeLayerList.get(position).getLayerType())
                                .concat("#").concat(activeLayerList.get(position).getLayerName())
                                .concat("#").concat(activeLayerList.get(position).getLayerDesc())
                                .concat("#").concat(activeLayerList.get(position).getTimeStamp()));

                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LAYER_TYPE, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE);
            }
        }

        // The count is queried from the database on every bind, using the layer type and timestamp
        // to find the layer's plotted features.
        String plottingCount = String.valueOf(db.getPlottingCount(activeLayerList.get(position).getLayerType(), activeLayerList.get(position).getTimeStamp()));
        // A count of 5 is shown as "(5)".
        holder.binding.tvPlottedLayerCount.setText("(".concat(plottingCount).concat(")"));

        // A new listener is set on every bind and keeps this bind's position and holder.
        holder.binding.llLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The active flag is read at click time, so clicking the active layer clears the
                // stored name, and clicking any other layer stores the name shown in its row.
                if ("true".equalsIgnoreCase(activeLayerList.get(position).getIsActiveLayer()))
                    sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.ACTIVE_LAYER_NAME, "");
                else
                    sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.ACTIVE_LAYER_NAME, holder.binding.tvLayerName.getText().toString());

                // The callback runs after the preference write, so the listener already sees the
                // updated ACTIVE_LAYER_NAME.
                myClickListener.onItemClick(position);
            }
        });
    }

    /**
     * return the list item count
     */
    @Override
    public int getItemCount() {
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        return activeLayerList.size();
    }

    /**
     * interface to get the clicked position of the item
     */
    public interface MyClickListener {
        /**
         * Receives the adapter position captured when the row was bound.
         */
        void onItemClick(int position);
    }

    /**
     * Initializing data binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutAdapterLineLayerBinding binding;

        MyViewHolder(LayoutAdapterLineLayerBinding addressList) {
            super(addressList.getRoot());
            binding = addressList;

            // initializing the methods in constructor
            sharedPreferenceCommon = new SharedPreferenceCommon();
            // These lines assign the adapter's own fields, so each new holder replaces the shared
            // helper instances used by onBindViewHolder.
            db = new DataHelpManager(context);
        }
    }
}
