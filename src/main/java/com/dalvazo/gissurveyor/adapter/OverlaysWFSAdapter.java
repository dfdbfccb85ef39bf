/*
 * Lists WFS overlays by name in a RecyclerView, using the WMS row layout, and supports reordering
 * through the ItemMoveWFSCallback contract. Binding shows the active icon when the selected flag
 * is not "0" and highlights the last tapped row. A tap on the parent layout records the row and
 * sets isOverlayLayerClicked, then asks the hosting ManageGoogleOverlayActivity to rebuild its
 * menu, rebinds all rows and reports the row id and selected flag. The drag callbacks reorder the
 * backing list in memory and tint the row being dragged.
 */
package com.dalvazo.gissurveyor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ManageGoogleOverlayActivity;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.databinding.WmsOverlayRowItemBinding;
import com.dalvazo.gissurveyor.draghealper.ItemMoveWFSCallback;
import com.dalvazo.gissurveyor.model.OverlayWFSModel;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.Collections;

public  class OverlaysWFSAdapter extends RecyclerView.Adapter<OverlaysWFSAdapter.MyViewHolder> implements ItemMoveWFSCallback.ItemTouchHelperContract {

    private ArrayList<OverlayWFSModel> overlayWFSModelsListData;
    private LayoutInflater layoutInflater;
    public MyClickListener myClickListener;
    private DataHelpManager db;
    private Context context;
    /**
     * Position of the last tapped row, as a string. It is null before the first tap and is
     * replaced on each tap, so at most one row is highlighted.
     */
    private ArrayList<String> stringArrayList;


    public OverlaysWFSAdapter(Context context, ArrayList<OverlayWFSModel> myListData, MyClickListener listner) {
        this.context = context;
        this.overlayWFSModelsListData = myListData;
        myClickListener=listner;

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
        holder.binding.overlayNameWMSTv.setText(overlayWFSModelsListData.get(position).getOverlaysName());
        // Any selected value other than "0" shows the active icon.
        if (overlayWFSModelsListData.get(position).getSelected().equalsIgnoreCase("0")) {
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
        // bind adds a root-view listener that reports the same row id and selected flag without
        // touching the highlight.
        holder.bind(overlayWFSModelsListData.get(position).getRowId(), overlayWFSModelsListData.get(position).getSelected(), myClickListener);
        holder.binding.rlParentWMSOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current position rather than the bind-time one, because
                // notifyItemMoved after a drag does not rebind rows. NO_POSITION means the holder
                // is no longer tied to a list item, so the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                GISSurveyorConstants.isOverlayLayerClicked=true;
                stringArrayList = new ArrayList<String>();
                stringArrayList.add(String.valueOf(position));
                ((ManageGoogleOverlayActivity) context).invalidateOptionsMenu();
                notifyDataSetChanged();
                myClickListener.onItemClick(overlayWFSModelsListData.get(position).getRowId(), overlayWFSModelsListData.get(position).getSelected());
            }
        });
        holder.binding.rlParentWMSOverlay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed by this view.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return overlayWFSModelsListData.size();
    }


    public interface MyClickListener {
        /**
         * Both arguments come unchanged from the row's OverlayWFSModel.
         */
        void onItemClick(String rowID, String isSelected);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final WmsOverlayRowItemBinding binding;

        MyViewHolder(WmsOverlayRowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each new holder replaces the adapter's shared db field with its own DataHelpManager.
            db = new DataHelpManager(context);

        }


        public void bind(final String rowId, final String isSelectedValue, final MyClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(rowId, isSelectedValue);
                }
            });
        }


    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Moves the item by adjacent swaps so the rows in between shift by one. Moving from 1 to 3
        // swaps (1,2) and then (2,3), so the items that were at 2 and 3 end up at 1 and 2; a move
        // upward runs the mirror loop.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(overlayWFSModelsListData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(overlayWFSModelsListData, i, i - 1);
            }
        }
        // One notifyItemMoved covers the whole shift; only the in-memory list is changed here.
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
