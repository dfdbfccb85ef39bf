/*
 * Lists WMS overlays by name in a RecyclerView and supports reordering through the
 * ItemMoveWMSCallback contract. Binding shows the active icon unless the selected flag is "0" and
 * highlights the last tapped row. A tap on the name records the row and sets
 * isOverlayLayerClicked, then asks the hosting ManageGoogleOverlayActivity to rebuild its menu,
 * rebinds all rows and reports the row id, selected flag, map id and name to the listener. A long
 * press on the name opens WMSInfoActivity for that overlay's capabilities. The drag callbacks
 * reorder the list in memory and tint the row being dragged.
 */
package com.dalvazo.gissurveyor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ManageGoogleOverlayActivity;
import com.dalvazo.gissurveyor.activity.WMSInfoActivity;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.WmsOverlayRowItemBinding;
import com.dalvazo.gissurveyor.draghealper.ItemMoveWMSCallback;
import com.dalvazo.gissurveyor.fragment.WMSFragment;
import com.dalvazo.gissurveyor.model.OverlayWMSModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Wms overlays adapter for overlay home activity
 */
public class OverlaysWMSAdapter extends RecyclerView.Adapter<OverlaysWMSAdapter.MyViewHolder> implements ItemMoveWMSCallback.ItemTouchHelperContract {

    private ArrayList<OverlayWMSModel> overlayWMSModelsListData;
    private LayoutInflater layoutInflater;
    public MyClickListener myClickListener;
    private DataHelpManager db;
    private Context context;
    /**
     * Position of the last tapped row, as a string. It is null before the first tap and is
     * replaced on each tap, so at most one row is highlighted.
     */
    private ArrayList<String> stringArrayList;
    private Fragment wFragmentCtx;

    public OverlaysWMSAdapter(Context context, WMSFragment wmsFragment, ArrayList<OverlayWMSModel> myListData, MyClickListener listener) {
        this.context = context;
        this.overlayWMSModelsListData = myListData;
        wFragmentCtx=wmsFragment;
        myClickListener=listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        WmsOverlayRowItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.wms_overlay_row_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(binding);
        return myViewHolder;

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.binding.overlayNameWMSTv.setText(overlayWMSModelsListData.get(position).getOverlays_name());
        // Any selected value other than "0" shows the active icon.
        if (overlayWMSModelsListData.get(position).getSelected().equalsIgnoreCase("0")) {
            holder.binding.ivActiveWMSOverlay.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.ivActiveWMSOverlay.setVisibility(View.VISIBLE);
        }
        // The else branch resets a recycled view that was showing the highlighted row.
        if (stringArrayList != null && stringArrayList.contains(String.valueOf(position))) {
            holder.binding.rlParentWMSOverlay.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
        } else {
            holder.binding.rlParentWMSOverlay.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }
        // bind adds a listener on the row's root view with four values; taps on the name itself
        // are handled by the listener below.
        holder.bind(overlayWMSModelsListData.get(position).getRowId(), overlayWMSModelsListData.get(position).getSelected(),overlayWMSModelsListData.get(position).getMapId(),overlayWMSModelsListData.get(position).getOverlays_name(), myClickListener);
        // Only the name view triggers the highlight, the menu refresh and this callback.
        holder.binding.overlayNameWMSTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to a list item, for example while
                // it is being removed, so the tap is dropped.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                GISSurveyorConstants.isOverlayLayerClicked=true;
                stringArrayList = new ArrayList<String>();
                stringArrayList.add(String.valueOf(pos));
                ((ManageGoogleOverlayActivity) context).invalidateOptionsMenu();
                // Rebinding every row applies the highlight to the tapped row and clears it from
                // the row highlighted before.
                notifyDataSetChanged();
                // pos is the holder's current adapter position at the time of the tap.
                myClickListener.onItemClick(overlayWMSModelsListData.get(pos).getRowId(), overlayWMSModelsListData.get(pos).getSelected(), overlayWMSModelsListData.get(pos).getMapId(),overlayWMSModelsListData.get(pos).getOverlays_name());
            }
        });
        holder.binding.overlayNameWMSTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = holder.getAdapterPosition();
                // Same check as for taps; returning false here leaves the long press unhandled
                // when there is no row.
                if (pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                Intent wmsInfoIntent = new Intent(context, WMSInfoActivity.class);
                // The capabilities request is built by appending a fixed query to the map id, so a
                // map id "base" gives "base?SERVICE=WMS&request=Getcapabilities".
                wmsInfoIntent.putExtra("mapInfoUrl", overlayWMSModelsListData.get(pos).getMapId().concat("?SERVICE=WMS&request=Getcapabilities"));
                // The bare map id is sent as well, under the key "mapId".
                wmsInfoIntent.putExtra("mapId", overlayWMSModelsListData.get(pos).getMapId());
                context.startActivity(wmsInfoIntent);
                // Returns true after starting the info screen, so the long press is reported as
                // handled.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return overlayWMSModelsListData.size();
    }

    public interface MyClickListener {
        /**
         * The arguments come from the row's OverlayWMSModel, and layerName is its overlay name.
         */
        void onItemClick(String rowID, String isSelected,String mapId,String layerName);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        private final WmsOverlayRowItemBinding binding;

        MyViewHolder(WmsOverlayRowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each new holder replaces the adapter's shared db field with its own DataHelpManager.
            db = new DataHelpManager(context);

        }


        public void bind(final String rowId, final String isSelectedValue,final String mapId,final String layerName,final MyClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(rowId, isSelectedValue,mapId,layerName);

                }
            });
        }
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps shift the rows in between by one. Moving up from 3 to 0 swaps (3,2),
        // (2,1) and (1,0), so the item at 3 lands at 0 and the items at 0 to 2 move down one
        // place.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(overlayWMSModelsListData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(overlayWMSModelsListData, i, i - 1);
            }
        }
        // A single notifyItemMoved describes the whole shift; the new order lives only in the
        // in-memory list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(MyViewHolder myViewHolder) {
        // Light grey marks the row being dragged, and onRowClear sets it back to white.
        myViewHolder.itemView.setBackgroundColor(Color.LTGRAY);

    }

    @Override
    public void onRowClear(MyViewHolder myViewHolder) {
        myViewHolder.itemView.setBackgroundColor(Color.WHITE);
    }
}
