/*
 * Shows the names of the offline maps as checkboxes and keeps at most one of them selected, by
 * storing the chosen name under the "offlineMapName" preference. Binding checks a row only when
 * its name matches the stored value, ignoring case. A click writes or clears that value, rebinds
 * every row so the other checkboxes follow, then tells the caller's MyClickListener which position
 * was clicked.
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
import com.dalvazo.gissurveyor.databinding.LayoutAdapterOfflineMapBinding;

import java.util.ArrayList;

@SuppressWarnings({"unused"})
public class RecyclerViewOfflineMap extends RecyclerView.Adapter<RecyclerViewOfflineMap.MyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private MyClickListener myClickListener;
    // Created in the constructor, so it is ready before any row is bound.
    private SharedPreferenceCommon sharedPreferenceCommon;
    private boolean offLineMapViewStatus = false;
    ArrayList<String> offLineMapName = new ArrayList<>();
    public RecyclerViewOfflineMap(Context context, ArrayList<String> offLineMapName, MyClickListener myClickListener){
        this.context = context;
        this.offLineMapName = offLineMapName;
        this.myClickListener = myClickListener;
        sharedPreferenceCommon = new SharedPreferenceCommon();
    }

    @Override
    public int getItemCount() {
        return offLineMapName.size();
    }

    @NonNull
    @Override
    public RecyclerViewOfflineMap.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(layoutInflater == null){
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        LayoutAdapterOfflineMapBinding layoutAdapterOfflineMapBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adapter_offline_map, parent,false);
        return new RecyclerViewOfflineMap.MyViewHolder(layoutAdapterOfflineMapBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewOfflineMap.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.setText(offLineMapName.get(position));
        // If the stored name is empty, every row is unchecked. If it is "city", a row labelled
        // "City" is checked and all others are unchecked.
        if(!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context,"offlineMapName"))){
            if(sharedPreferenceCommon.getPrefValue(context,"offlineMapName").equalsIgnoreCase(offLineMapName.get(position))){
                holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.setChecked(true);
            }else{
                holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.setChecked(false);
            }
        }else{
            holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.setChecked(false);
        }

        holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick fires, so isChecked reports the
                // new state chosen by the user.
                if(holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.isChecked()){ // TRUE
                    holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.setChecked(true);
                    // The row's visible label is stored as the selection; notifyDataSetChanged
                    // then rebinds every row, unchecking any previously selected map.
                    sharedPreferenceCommon.setPrefValue(context,"offlineMapName", holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.getText().toString());
                    notifyDataSetChanged();
                }else{      // FALSE
                    holder.layoutAdapterOfflineMapBinding.cbActiveOfflineMap.setChecked(false);
                    // Unchecking stores an empty name, which the bind logic treats as "no map
                    // selected".
                    sharedPreferenceCommon.setPrefValue(context,"offlineMapName", "");
                    notifyDataSetChanged();
                }
                // The listener is called after the preference has changed, with the position
                // captured when the row was bound.
                myClickListener.onItemClick(position);
            }
        });
    }

    public interface MyClickListener{
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutAdapterOfflineMapBinding layoutAdapterOfflineMapBinding;

        MyViewHolder(LayoutAdapterOfflineMapBinding layoutAdapterOfflineMapBinding){
            super(layoutAdapterOfflineMapBinding.getRoot());
            this.layoutAdapterOfflineMapBinding = layoutAdapterOfflineMapBinding;

        }
    }
}
