/*
 * Lists polygon layers in a RecyclerView, showing each layer's name, its plotted-feature count
 * from the database, and icons for the active and viewed layers. Binding a row is not limited to
 * views: it also writes the active layer's details and the set of viewed layer timestamps to
 * shared preferences. The preference and database helpers are created in the view holder
 * constructor, so onCreateViewHolder must run before any bind uses them. Tapping a layer name
 * makes it the only highlighted row and redraws the list. It then stores export settings, asks the
 * hosting ManageLayerActivity to refresh, and reports the position to the click listener.
 */
package com.dalvazo.gissurveyor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ManageLayerActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterPolygonLayerBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPolygonLayer extends RecyclerView.Adapter<RecyclerViewPolygonLayer.MyViewHolder> {

    private Context context;
    private List<ModelManageLayer> polygonLayerList;
    private LayoutInflater layoutInflater;
    private DataHelpManager db;
    private MyClickListener myClickListener;
    /**
     * Positions of highlighted rows, stored as strings; null until the first tap, and each tap
     * replaces it with a list holding only the tapped position.
     */
    private ArrayList<String> stringArrayList;
    private RadioButton lastCheckedRB = null;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private boolean layerViewStatus = false;
    /**
     * Timestamps of viewed layers gathered across binds; after every change the whole list is
     * saved under POLYGON_LAYER_VIEW_STATUS.
     */
    ArrayList<String> layerViewItem = new ArrayList<>();

    /**
     * The click handler casts context to ManageLayerActivity, so a tap with any other kind of
     * Context throws ClassCastException.
     */
    public RecyclerViewPolygonLayer(Context context,
                                    ArrayList<ModelManageLayer> polygonLayerList,
                                    MyClickListener myClickListener) {

        this.context = context;
        this.polygonLayerList = polygonLayerList;
        this.myClickListener = myClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        LayoutAdapterPolygonLayerBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adapter_polygon_layer, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.tvLayerName.setText(polygonLayerList.get(position).getLayerName());

        String activeLayer = polygonLayerList.get(position).getIsActiveLayer();
        String defaultLayer = polygonLayerList.get(position).getIsActiveLayer();
        String layerViewState = polygonLayerList.get(position).getIsLayerView();

        if (defaultLayer.equalsIgnoreCase("True")) {
            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.ACTIVE_LAYER_NAME, polygonLayerList.get(position).getLayerName());
        }

        // Hidden first so a recycled holder does not keep the icon from the row it showed before;
        // only an active row shows it again.
        holder.binding.ivActiveLayer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(activeLayer) && activeLayer.equalsIgnoreCase("true")) {
            // Static value set from whichever active row was bound last.
            GISSurveyorConstants.POLYGON_TIME_STAMP = polygonLayerList.get(position).getTimeStamp();
            holder.binding.ivActiveLayer.setVisibility(View.VISIBLE);
            // Seven fields joined with '#', in this order: default attribute name, attribute
            // description, sequence number, layer type, layer name, layer description, timestamp.
            // For example "id", "Parcel id", "1", "Polygon", "Parcels", "Land", "ts1" give
            // "id#Parcel id#1#Polygon#Parcels#Land#ts1". String.concat throws if any field is
            // null.
            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE, polygonLayerList.get(position).getDefaultAttrName().concat("#").concat(polygonLayerList.get(position).getAttrDescription()).concat("#").concat(polygonLayerList.get(position).getAttrSequenceNumber()).concat("#").concat(polygonLayerList.get(position).getLayerType()).concat("#").concat(polygonLayerList.get(position).getLayerName()).concat("#").concat(polygonLayerList.get(position).getLayerDesc()).concat("#").concat(polygonLayerList.get(position).getTimeStamp()));
            holder.binding.ivViewLayer.setVisibility(View.INVISIBLE);
        }

        String layerViewStatuss = polygonLayerList.get(position).getIsLayerView();

        // layerViewStatus is never reset to false here. After the first viewed row is bound, later
        // non-viewed rows stop clearing saved state. A viewed row's timestamp is added to the list
        // only once, however often the row is bound.
        if (!TextUtils.isEmpty(layerViewStatuss) && layerViewStatuss.equalsIgnoreCase("true")) {
            holder.binding.ivViewLayer.setVisibility(View.VISIBLE);
            layerViewStatus = true;
            // This key keeps only the timestamp of the viewed row bound most recently, while the
            // list saved below keeps all of them.
            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.POLYGON_LAYER_VIEW, String.valueOf(polygonLayerList.get(position).getTimeStamp()));
            if (!layerViewItem.contains(String.valueOf(polygonLayerList.get(position).getTimeStamp()))) {
                layerViewItem.add(String.valueOf(polygonLayerList.get(position).getTimeStamp()));
            }
            sharedPreferenceCommon.setPrefListValue(context, GISSurveyorConstants.POLYGON_LAYER_VIEW_STATUS, layerViewItem);
        } else {
            holder.binding.ivViewLayer.setVisibility(View.GONE);
            if (!layerViewStatus){
                // Each timestamp is held at most once, so ArrayList.remove drops it entirely.
                layerViewItem.remove(String.valueOf(polygonLayerList.get(position).getTimeStamp()));
                sharedPreferenceCommon.setPrefListValue(context, GISSurveyorConstants.POLYGON_LAYER_VIEW_STATUS, layerViewItem);
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.POLYGON_LAYER_VIEW, "");
            }
        }

        // Both branches set a colour, so a recycled holder drops the highlight of its previous
        // row; the tapped row is transparent and the rest are white.
        if (stringArrayList != null && stringArrayList.contains(String.valueOf(position))) {
            holder.binding.llLayer.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
        } else { holder.binding.llLayer.setBackgroundColor(context.getResources().getColor(R.color.color_white)); }

        // Runs a database count for this layer's timestamp on every bind, on the thread doing the
        // binding.
        holder.binding.tvPlottedLayerCount.setText("(".concat(String.valueOf(db.getPlottingCount("Polygon", polygonLayerList.get(position).getTimeStamp()))).concat(")"));
        // The listener captures the position from this bind; notifyDataSetChanged in the handler
        // rebinds every row, which refreshes each captured position.
        holder.binding.tvLayerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stringArrayList = new ArrayList<>();
                stringArrayList.add(String.valueOf(position));
                notifyDataSetChanged();
                GISSurveyorConstants.isAdapterLayerClicked = true;
                // The value stored is the key constant IS_POLYGON_LAYER_ACTIVE itself, which marks
                // polygon as the export layer type.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LAYER_TYPE_EXPORT, GISSurveyorConstants.IS_POLYGON_LAYER_ACTIVE);
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LAYER_TYPE_EXPORT_TIME_STAMP, polygonLayerList.get(position).getTimeStamp());
                ((ManageLayerActivity) context).setActiveLayerDataInPref();
                ((ManageLayerActivity) context).invalidateOptionsMenu();
                myClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return polygonLayerList.size();
    }

    /**
     * Its constructor also replaces the adapter's shared preference and database helpers each time
     * a holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutAdapterPolygonLayerBinding binding;

        MyViewHolder(LayoutAdapterPolygonLayerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            sharedPreferenceCommon = new SharedPreferenceCommon();
            db = new DataHelpManager(context);
        }

    }

    /**
     * Receives the tapped adapter position after the preferences and the activity have been
     * updated.
     */
    public interface MyClickListener {
        void onItemClick(int position);
    }
}
