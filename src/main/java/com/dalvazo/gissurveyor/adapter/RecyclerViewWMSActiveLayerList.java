/*
 * Shows the layer titles of one WMS map as a checklist, reading each row's checked state from the
 * database by map id and title. A row can be toggled by tapping its container or its checkbox.
 * Either way the title is added to or removed from the static
 * WMSInfoActivity.selectedWmsTitleList, which holds the selection shared with the activity. Clicks
 * here change only that list and the checkbox; nothing is written back to the database.
 */
package com.dalvazo.gissurveyor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.WMSInfoActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.LayoutWmsActiveLayerItemBinding;

import java.util.ArrayList;
import java.util.Iterator;

public class RecyclerViewWMSActiveLayerList extends RecyclerView.Adapter<RecyclerViewWMSActiveLayerList.MyViewHolder> {

    private Context context;
    private DataHelpManager db;
    private LayoutInflater layoutInflater;
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * One title per row; the same string is the display text, the database lookup key and the
     * entry placed in the selection list.
     */
    private ArrayList<String> activeLayerList;
    private MyClickListener myClickListener;
    /**
     * Passed with each title to the database status lookup; empty until the constructor sets it.
     */
    private String wmsLayerMapId = "";

    public RecyclerViewWMSActiveLayerList(WMSInfoActivity context, String wmsLayerMapId,
                                          ArrayList<String> activeLayerList,
                                          MyClickListener myClickListener) {

        this.context = context;
        this.activeLayerList = activeLayerList;
        this.myClickListener = myClickListener;
        this.wmsLayerMapId = wmsLayerMapId;

        // Replaced again by each view holder's constructor.
        db = new DataHelpManager(this.context);
        sharedPreferenceCommon = new SharedPreferenceCommon();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        LayoutWmsActiveLayerItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_wms_active_layer_item, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.tvWmsActiveLayerName.setText(activeLayerList.get(position));

        // Status "1" means checked; any other value unchecks the box, which a recycled holder
        // needs. equalsIgnoreCase here requires a non-null status.
        if (db.getWmsLayerTitleCbStatus(wmsLayerMapId,
                activeLayerList.get(position)).equalsIgnoreCase("1")) {
            holder.binding.cbWmsActiveLayer.setChecked(true);
        } else {
            holder.binding.cbWmsActiveLayer.setChecked(false);
        }

        // The container does not toggle the checkbox on its own, so this handler flips it and
        // updates the selection list to match the new state.
        holder.binding.rlWmsActiveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.binding.cbWmsActiveLayer.isChecked()) {
                    if (WMSInfoActivity.selectedWmsTitleList.size() > 0) {
                        // contains is case-sensitive but the loop matches ignoring case, so the
                        // loop runs only when an exact copy exists, and then it drops every
                        // case-insensitive match: with ["Roads", "roads"] and title "Roads", both
                        // go.
                        if (WMSInfoActivity.selectedWmsTitleList.contains(activeLayerList.get(position))) {
                            for (Iterator<String> iterator = WMSInfoActivity.selectedWmsTitleList.iterator(); iterator.hasNext(); ) {
                                String value = iterator.next();
                                if (value.equalsIgnoreCase(activeLayerList.get(position))) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    holder.binding.cbWmsActiveLayer.setChecked(false);
                } else {
                    holder.binding.cbWmsActiveLayer.setChecked(true);
                    // Adds without checking for an existing copy, so repeated toggles can hold a
                    // title more than once until a removal clears all copies.
                    WMSInfoActivity.selectedWmsTitleList.add(activeLayerList.get(position));
                }
            }
        });

        // A CheckBox has already toggled itself when onClick fires, so isChecked gives the new
        // state and the setChecked calls restate it.
        holder.binding.cbWmsActiveLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.binding.cbWmsActiveLayer.isChecked()) {
                    holder.binding.cbWmsActiveLayer.setChecked(true);
                    WMSInfoActivity.selectedWmsTitleList.add(activeLayerList.get(position));
                } else {
                    if (WMSInfoActivity.selectedWmsTitleList.size() > 0) {
                        if (WMSInfoActivity.selectedWmsTitleList.contains(activeLayerList.get(position))) {
                            for (Iterator<String> iterator = WMSInfoActivity.selectedWmsTitleList.iterator(); iterator.hasNext(); ) {
                                String value = iterator.next();
                                if (value.equalsIgnoreCase(activeLayerList.get(position))) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    holder.binding.cbWmsActiveLayer.setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return activeLayerList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutWmsActiveLayerItemBinding binding;

        MyViewHolder(LayoutWmsActiveLayerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            db = new DataHelpManager(context);

        }

        /**
         * Sets a whole-row click that passes the three given strings, unchanged, to the listener;
         * it reads nothing from the adapter's list or database.
         */
        public void bind(final String position, final String isSelectedValue,
                         final String mapId, final MyClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, isSelectedValue, mapId);
                }
            });
        }
    }

    /**
     * Takes the values given to bind; despite its name, position is a String chosen by the caller.
     */
    public interface MyClickListener {
        void onItemClick(String position, String isSelectedValue, String mapId);
    }
}
