/*
 * Lists point layers, marks the active one and the viewed ones, and shows how many points each
 * layer has plotted. Binding a row also writes shared state: the active layer's name, its
 * timestamp and a "#"-joined attribute summary, plus a list of timestamps for layers marked as
 * viewed. A tap highlights that row, stores export settings, calls back into ManageLayerActivity
 * and then notifies the caller's MyClickListener. Both sharedPreferenceCommon and db are created
 * in the view holder constructor, so binding depends on onCreateViewHolder having run first.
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
import com.dalvazo.gissurveyor.activity.ManageLayerActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterPointLayerBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class RecyclerViewPointLayer extends RecyclerView.Adapter<RecyclerViewPointLayer.MyViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private MyClickListener myClickListener;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private DataHelpManager db;
    // Once a viewed layer has been bound, this stays true for the adapter's lifetime, which turns
    // off the removal branch for every later row.
    private boolean layerViewStatus = false;
    // Holds the timestamps of viewed layers without duplicates, and is saved as a whole list on
    // every change.
    ArrayList<String> layerViewItem = new ArrayList<>();
    private ArrayList<ModelManageLayer> pointArrayList;
    // Holds at most one entry, the clicked row position as text. That row is drawn transparent and
    // all others white.
    private ArrayList<String> stringArrayList;
    public RecyclerViewPointLayer(Context context, ArrayList<ModelManageLayer> pointArrayList, MyClickListener myClickListener){
        this.context = context;
        this.pointArrayList = pointArrayList;
        this.myClickListener = myClickListener;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(layoutInflater == null){
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        LayoutAdapterPointLayerBinding layoutAdapterPointLayerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adapter_point_layer, parent,false);
        return new MyViewHolder(layoutAdapterPointLayerBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.binding.tvLayerName.setText(pointArrayList.get(position).getLayerName());
            String isActiveLayerS = pointArrayList.get(position).getIsActiveLayer();
            String isActiveCheckBox = pointArrayList.get(position).getIsActiveLayer();
            String isLayerView = pointArrayList.get(position).getIsLayerView();

            // The comparison ignores case, so "True" and "true" both store this layer's name as
            // ACTIVE_LAYER_NAME.
            if(isActiveCheckBox.equalsIgnoreCase("True")){
                sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.ACTIVE_LAYER_NAME, pointArrayList.get(position).getLayerName());
            }
            if (!TextUtils.isEmpty(isActiveLayerS) && isActiveLayerS.equalsIgnoreCase("true")) {
                GISSurveyorConstants.POINT_TIME_STAMP = pointArrayList.get(position).getTimeStamp();
                holder.binding.ivActiveLayer.setVisibility(View.VISIBLE);
                // Seven fields are joined with "#": default attribute name, description, sequence
                // number, layer type, name, layer description and timestamp. For example: "Id#Tree
                // id#1#Point#Trees#Tree survey#ts1". Any field containing "#" would shift the
                // split positions.
                sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.IS_POINT_LAYER_ACTIVE,pointArrayList.get(position).getDefaultAttrName()
                        .concat("#")
                        .concat(pointArrayList.get(position).getAttrDescription())
                        .concat("#")
                        .concat(pointArrayList.get(position).getAttrSequenceNumber())
                        .concat("#")
                        .concat(pointArrayList.get(position).getLayerType())
                        .concat("#")
                        .concat(pointArrayList.get(position).getLayerName())
                        .concat("#")
                        .concat(pointArrayList.get(position).getLayerDesc())
                        .concat("#")
                        .concat(pointArrayList.get(position).getTimeStamp()));
                // The view icon is hidden here for the active layer, but the next block makes it
                // visible again if the layer is also marked as viewed.
                holder.binding.ivViewLayer.setVisibility(View.INVISIBLE);
            } else {
                holder.binding.ivActiveLayer.setVisibility(View.GONE);
                holder.binding.ivViewLayer.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(isLayerView) && isLayerView.equalsIgnoreCase("true")) {
                holder.binding.ivViewLayer.setVisibility(View.VISIBLE);
                layerViewStatus = true;
                sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.POINT_LAYER_VIEW, String.valueOf(pointArrayList.get(position).getTimeStamp()));
                // The contains check keeps a timestamp from being added twice when the same row is
                // rebound.
                if (!layerViewItem.contains(String.valueOf(pointArrayList.get(position).getTimeStamp()))) {
                    layerViewItem.add(String.valueOf(pointArrayList.get(position).getTimeStamp()));
                }
                sharedPreferenceCommon.setPrefListValue(context,GISSurveyorConstants.POINT_LAYER_VIEW_STATUS,layerViewItem);
            } else if (!layerViewStatus) {
                layerViewItem.remove(String.valueOf(pointArrayList.get(position).getTimeStamp()));
                sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.POINT_LAYER_VIEW, "");
                sharedPreferenceCommon.setPrefListValue(context,GISSurveyorConstants.POINT_LAYER_VIEW_STATUS,layerViewItem);
            }

        if (stringArrayList != null && stringArrayList.contains(String.valueOf(position))) {
            holder.binding.llLayer.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
        } else {
            holder.binding.llLayer.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }

        // The plotted count is read from the database on every bind for type "Point" and this
        // layer's timestamp, and shown in brackets, for example "(12)".
        holder.binding.tvPlottedLayerCount.setText("(".concat(String.valueOf(db.getPlottingCount("Point",pointArrayList.get(position).getTimeStamp()))).concat(")"));

        holder.binding.tvLayerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh list holding only this position replaces the old one, so just one row is
                // highlighted after the rebind.
                stringArrayList = new ArrayList<>();
                stringArrayList.add(String.valueOf(position));
                notifyDataSetChanged();
                GISSurveyorConstants.isAdapterLayerClicked = true;
                // The value stored for LAYER_TYPE_EXPORT is the IS_POINT_LAYER_ACTIVE constant
                // itself, not the attribute string saved under that key.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LAYER_TYPE_EXPORT, GISSurveyorConstants.IS_POINT_LAYER_ACTIVE);
                // The adapter's context must be a ManageLayerActivity for the two calls that
                // follow; both run after the export preferences have been written.
                sharedPreferenceCommon.setPrefValue(context,GISSurveyorConstants.LAYER_TYPE_EXPORT_TIME_STAMP, pointArrayList.get(position).getTimeStamp());
                ((ManageLayerActivity) context).setActiveLayerDataInPref();
                ((ManageLayerActivity) context).invalidateOptionsMenu();
                myClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pointArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutAdapterPointLayerBinding binding;

        /**
         * Each holder re-creates the adapter-wide preference helper and database manager that
         * onBindViewHolder uses.
         */
        MyViewHolder(LayoutAdapterPointLayerBinding layoutAdapterPointLayerBinding){
            super(layoutAdapterPointLayerBinding.getRoot());
            this.binding = layoutAdapterPointLayerBinding;
            sharedPreferenceCommon = new SharedPreferenceCommon();
            db = new DataHelpManager(context);
        }
    }
    public interface MyClickListener{
        void onItemClick(int position);
    }
}
