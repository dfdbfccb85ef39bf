/*
 * Lists line layers and, while binding, writes each layer's state into shared preferences and into
 * static fields of GISSurveyorConstants. A row flagged active stores its name, its time stamp and
 * a '#'-joined record of its attributes. Rows flagged as viewed add their time stamps to
 * layerViewItem, which is saved as a list. Each row also shows a plotted-line count queried from
 * DataHelpManager. Tapping a layer name highlights that row, stores it as the export layer,
 * refreshes the hosting ManageLayerActivity and then calls the supplied MyClickListener, so the
 * context must be that activity.
 */
package com.dalvazo.gissurveyor.adapter;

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
import com.dalvazo.gissurveyor.databinding.LayoutAdapterLineLayerBinding;
import com.dalvazo.gissurveyor.model.ModelManageLayer;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewLineLayer extends RecyclerView.Adapter<RecyclerViewLineLayer.MyViewHolder> {

    private Context context;
    private List<ModelManageLayer> lineLayerList;
    private MyClickListener myClickListener;
    private LayoutInflater layoutInflater;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private RadioButton lastCheckedRB = null;
    /**
     * Holds the tapped position as a string. It stays null until the first tap, so no row gets the
     * transparent background before then.
     */
    private ArrayList<String> stringArrayList;
    private DataHelpManager db;
    /**
     * Becomes true once any viewed row is bound and is never reset. After that, unviewed rows no
     * longer remove their stamps or clear LINE_LAYER_VIEW. For example, with rows A viewed and B
     * not, binding A then B leaves A's stamp saved. Binding B first removes B's stamp and clears
     * the single value before A is saved.
     */
    private boolean layerViewStatus = false;
    ArrayList<String> layerViewItem = new ArrayList<>();

    public RecyclerViewLineLayer(Context context, List<ModelManageLayer> lineLayerList, MyClickListener myClickListener) {
        this.context = context;
        this.lineLayerList = lineLayerList;
        this.myClickListener = myClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        LayoutAdapterLineLayerBinding layoutAdapterLineLayerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adapter_line_layer, parent, false);
        return new MyViewHolder(layoutAdapterLineLayerBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.binding.tvLayerName.setText(lineLayerList.get(position).getLayerName());
        String isActiveLayer = lineLayerList.get(position).getIsActiveLayer();
        String isActiveLayer1 = lineLayerList.get(position).getIsActiveLayer();
        String isLayerView1 = lineLayerList.get(position).getIsLayerView();

        // Written for every bound row flagged "True". If several rows carry the flag, the one
        // bound last wins.
        if (isActiveLayer1.equalsIgnoreCase("True")) {
            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.ACTIVE_LAYER_NAME, lineLayerList.get(position).getLayerName());
        }

        // The active icon is hidden first so a recycled holder does not keep it for an inactive
        // layer.
        holder.binding.ivActiveLayer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(isActiveLayer)) {
            if (isActiveLayer.equalsIgnoreCase("true")) {
                //set active layer data in preference
                GISSurveyorConstants.LINE_TIME_STAMP = lineLayerList.get(position).getTimeStamp();
                holder.binding.ivActiveLayer.setVisibility(View.VISIBLE);
                // Saves seven fields in this order, split by '#': default attribute name,
                // attribute description, sequence number, layer type, layer name, layer
                // description, time stamp. A reader splitting on '#' depends on that order and on
                // no field containing '#'.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE, lineLayerList.get(position).getDefaultAttrName()
                        .concat("#").concat(lineLayerList.get(position).getAttrDescription())
                        .concat("#").concat(lineLayerList.get(position).getAttrSequenceNumber())
                        .concat("#").concat(lineLayerList.get(position).getLayerType())
                        .concat("#").concat(lineLayerList.get(position).getLayerName())
                        .concat("#").concat(lineLayerList.get(position).getLayerDesc())
                        .concat("#").concat(lineLayerList.get(position).getTimeStamp()));
                // The active row hides its view icon here, but the block below shows it again if
                // the same layer is also flagged as viewed.
                holder.binding.ivViewLayer.setVisibility(View.GONE);
            }
        }

        // layerViewItem collects time stamps across binds. Rebinding the same viewed row does not
        // add its stamp again, but the whole list is rewritten each time.
        if (!TextUtils.isEmpty(isLayerView1) && isLayerView1.equalsIgnoreCase("true")) {
            holder.binding.ivViewLayer.setVisibility(View.VISIBLE);
            layerViewStatus = true;
            // Holds a single stamp, so when several rows are viewed it keeps the one bound last.
            // The full set goes into the list below.
            sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LINE_LAYER_VIEW, String.valueOf(lineLayerList.get(position).getTimeStamp()));
            if (!layerViewItem.contains(String.valueOf(lineLayerList.get(position).getTimeStamp()))) {
                layerViewItem.add(String.valueOf(lineLayerList.get(position).getTimeStamp()));
            }
            sharedPreferenceCommon.setPrefListValue(context, GISSurveyorConstants.LINE_LAYER_VIEW_STATUS, layerViewItem);
        } else {
            holder.binding.ivViewLayer.setVisibility(View.GONE);
            if (!layerViewStatus) {
                // Each stamp is held at most once, so ArrayList.remove drops it entirely.
                layerViewItem.remove(String.valueOf(lineLayerList.get(position).getTimeStamp()));
                sharedPreferenceCommon.setPrefListValue(context, GISSurveyorConstants.LINE_LAYER_VIEW_STATUS, layerViewItem);
                // Clears the single viewed-layer value along with removing this row's stamp.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LINE_LAYER_VIEW, "");
            }
        }

        // Only the tapped position gets the transparent background. Every other row is reset to
        // white, which also covers recycled holders.
        if (stringArrayList != null && stringArrayList.contains(String.valueOf(position))) {
            holder.binding.llLayer.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
        } else {
            holder.binding.llLayer.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }

        // Queries the database on every bind, with layer type "Line" and this layer's time stamp,
        // and shows the count in parentheses, for example "(5)".
        holder.binding.tvPlottedLayerCount.setText("(".concat((String.valueOf(db.getPlottingCount("Line",lineLayerList.get(position).getTimeStamp())))).concat(")"));

        holder.binding.tvLayerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new single-entry list replaces the old one, so only one row is highlighted at
                // a time. notifyDataSetChanged rebinds every row, which also reruns all the
                // preference writes above.
                stringArrayList = new ArrayList<>();
                stringArrayList.add(String.valueOf(position));
                notifyDataSetChanged();

                GISSurveyorConstants.isAdapterLayerClicked = true;
                // The value stored is the constant IS_LINE_LAYER_ACTIVE itself, which marks the
                // export layer as a line layer. The following line pairs it with this layer's time
                // stamp.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LAYER_TYPE_EXPORT, GISSurveyorConstants.IS_LINE_LAYER_ACTIVE);
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.LAYER_TYPE_EXPORT_TIME_STAMP, lineLayerList.get(position).getTimeStamp());

                ((ManageLayerActivity) context).setActiveLayerDataInPref();
                ((ManageLayerActivity) context).invalidateOptionsMenu();
                // Runs last, after the activity has reloaded its active-layer data and rebuilt its
                // options menu.
                myClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lineLayerList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutAdapterLineLayerBinding binding;

        MyViewHolder(LayoutAdapterLineLayerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            sharedPreferenceCommon = new SharedPreferenceCommon();
            // Like sharedPreferenceCommon, db is an adapter field that each new holder replaces.
            // onBindViewHolder relies on at least one holder having been built first.
            db = new DataHelpManager(context);
        }
    }


    public interface MyClickListener {
        void onItemClick(int position);

    }
}
