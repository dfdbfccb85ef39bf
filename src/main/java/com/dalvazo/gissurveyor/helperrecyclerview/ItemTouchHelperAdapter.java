package com.dalvazo.gissurveyor.helperrecyclerview;

/**
 * Adapter side of a drag-to-reorder list: SimpleItemTouchHelperCallback calls it while a row is
 * moved or swiped.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row has passed over another row.
     *
     * @return true if the row was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * A row has been swiped away.
     */
    void onItemDismiss(int position);
}
