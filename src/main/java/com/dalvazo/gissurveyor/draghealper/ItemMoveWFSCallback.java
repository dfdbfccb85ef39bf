/*
 * Drives drag reordering of OverlaysWFSAdapter rows for an ItemTouchHelper and reports each step
 * to an ItemTouchHelperContract. A drag starts when onSelectedChanged calls onRowSelected and
 * continues with one onRowMoved per row crossed. It ends when clearView calls onRowClear.
 */
package com.dalvazo.gissurveyor.draghealper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.adapter.OverlaysWFSAdapter;

/**
 * Lets the WFS overlay rows be reordered by a long press and drag; moves and the picked-up row
 * go to the adapter through ItemTouchHelperContract. Swiping is off.
 */
public class ItemMoveWFSCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveWFSCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Up and down only; left and right drags are not allowed.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Called once for each row crossed: dragging a row from 0 to 2 gives onRowMoved(0, 1),
        // then onRowMoved(1, 2). Either position can be -1 (NO_POSITION) while a layout is
        // pending, and it is passed on as is. Returning true tells ItemTouchHelper the move took
        // place.
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On release the state is IDLE and the holder is null, so a release never reaches
        // onRowSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OverlaysWFSAdapter.MyViewHolder) {
            mAdapter.onRowSelected((OverlaysWFSAdapter.MyViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The super call resets the row view's drag appearance before the contract is told the
        // drag ended.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof OverlaysWFSAdapter.MyViewHolder) {
            mAdapter.onRowClear((OverlaysWFSAdapter.MyViewHolder) viewHolder);
        }
    }

    public interface ItemTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(OverlaysWFSAdapter.MyViewHolder myViewHolder);

        void onRowClear(OverlaysWFSAdapter.MyViewHolder myViewHolder);
    }
}
