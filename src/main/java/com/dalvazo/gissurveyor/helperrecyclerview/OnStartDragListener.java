package com.dalvazo.gissurveyor.helperrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts a drag of a row by hand (for example from a drag handle).
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
