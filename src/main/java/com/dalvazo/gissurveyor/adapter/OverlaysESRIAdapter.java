/*
 * Lists Esri overlays in a RecyclerView on the overlay management screen. Each row shows the
 * overlay name and map id, shows the active icon unless the selected flag is "0", and highlights
 * the last tapped row. A tap records that row as the highlighted one and sets
 * isOverlayLayerClicked. It then asks the hosting ManageGoogleOverlayActivity to rebuild its
 * options menu, rebinds all rows, and passes the row id, selected flag and map id to the listener
 * given at construction.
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
import com.dalvazo.gissurveyor.activity.ManageGoogleOverlayActivity;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.EsriOverlayRowItemBinding;
import com.dalvazo.gissurveyor.model.OverlayESRIModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;

/**
 * Esri overlays adapter for overlay home activity
 */
public class OverlaysESRIAdapter extends RecyclerView.Adapter<OverlaysESRIAdapter.MyViewHolder> {

    private ArrayList<OverlayESRIModel> overlayESRIModelsListData;
    private LayoutInflater layoutInflater;
    /**
     * The row clicks call the listener of the screen that made this adapter.
     */
    public MyClickListener myClickListener;
    private DataHelpManager db;
    private Context context;
    /**
     * Holds the position of the last tapped row as a string. It is null until the first tap and is
     * replaced on each tap, so at most one row is highlighted.
     */
    private ArrayList<String> stringArrayList;

    public OverlaysESRIAdapter(Context context, ArrayList<OverlayESRIModel> overlayESRIModelsListData, MyClickListener listner) {
        this.context = context;
        this.overlayESRIModelsListData = overlayESRIModelsListData;
        this.myClickListener = listner;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        EsriOverlayRowItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.esri_overlay_row_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(binding);
        return myViewHolder;

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.binding.overlayNameTv.setText(overlayESRIModelsListData.get(position).getOverlays_name());
        holder.binding.overlayUrlTv.setText(overlayESRIModelsListData.get(position).getMapId());
        // Any selected value other than "0" shows the active icon.
        if (overlayESRIModelsListData.get(position).getSelected().equalsIgnoreCase("0")) {
            holder.binding.ivActiveEsriOverlay.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.ivActiveEsriOverlay.setVisibility(View.VISIBLE);
        }
        // The highlighted row turns transparent and every other row turns white; the else branch
        // is needed because a recycled view keeps the colour of the row it showed before.
        if (stringArrayList != null && stringArrayList.contains(String.valueOf(position))) {
            holder.binding.llParentEsriOverlay.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
        } else {
            holder.binding.llParentEsriOverlay.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }
        // bind puts a click listener on the holder's root view that reports the same three values
        // but does not change the highlight.
        holder.bind(overlayESRIModelsListData.get(position).getRowId(), overlayESRIModelsListData.get(position).getSelected(), overlayESRIModelsListData.get(position).getMapId(), myClickListener);
        // This handler uses the position captured at bind time; notifyDataSetChanged rebinds every
        // row, which applies the new highlight and replaces these listeners.
        holder.binding.llParentEsriOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GISSurveyorConstants.isOverlayLayerClicked=true;
                stringArrayList = new ArrayList<String>();
                stringArrayList.add(String.valueOf(position));
                ((ManageGoogleOverlayActivity) context).invalidateOptionsMenu();
                notifyDataSetChanged();
                myClickListener.onItemClick(overlayESRIModelsListData.get(position).getRowId(), overlayESRIModelsListData.get(position).getSelected(), overlayESRIModelsListData.get(position).getMapId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return overlayESRIModelsListData.size();
    }


    public interface MyClickListener {
        /**
         * The three arguments are passed through unchanged from the row's OverlayESRIModel.
         */
        void onItemClick(String rowID, String isSelected, String mapId);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final EsriOverlayRowItemBinding binding;

        MyViewHolder(EsriOverlayRowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each new holder builds a DataHelpManager and stores it in the adapter's shared db
            // field, so the field holds the one from the most recently created holder.
            db = new DataHelpManager(context);

        }


        public void bind(final String rowId, final String isSelectedValue, final String selectedMapUrl, final MyClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(rowId, isSelectedValue, selectedMapUrl);
                }
            });
        }
    }
}
