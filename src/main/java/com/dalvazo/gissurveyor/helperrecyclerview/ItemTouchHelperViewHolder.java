package com.dalvazo.gissurveyor.helperrecyclerview;

/**
 * View holder side of a drag-to-reorder list: told when its row is picked up and let go.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
