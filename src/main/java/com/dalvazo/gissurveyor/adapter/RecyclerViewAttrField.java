/*
 * Lists attribute field names, highlights the row clicked last, and lets rows be reordered by
 * dragging through the ItemTouchHelperAdapter callbacks. A row click sends its position to the
 * OnItemClickListener set by setClickListener, marks that row as selected and rebinds every row. A
 * move swaps the two entries in the caller's list, moves the selection with its item, reports the
 * selection again to the listener and announces the move. The highlight depends on the isSelected
 * and selectedPosition fields together.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.EditAttributeActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.CommonAttributFieldItemBinding;
import com.dalvazo.gissurveyor.helperrecyclerview.ItemTouchHelperAdapter;
import com.dalvazo.gissurveyor.helperrecyclerview.ItemTouchHelperViewHolder;
import com.dalvazo.gissurveyor.model.ModelField;

import java.util.Collections;
import java.util.List;

public class RecyclerViewAttrField extends RecyclerView.Adapter<RecyclerViewAttrField.MyViewHolder>
        implements ItemTouchHelperAdapter {

    private Context context;
    /**
     * This value only counts while isSelected is true; before any click, row 0 is not highlighted.
     */
    private int selectedPosition = 0;
    private boolean isSelected=false;// no selection by default
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, so drag moves reorder the caller's own list.
     */
    private List<ModelField> fieldNameDataArrList;

    private RecyclerViewAttrField.OnItemClickListener listener;

    private SharedPreferenceCommon sharedPreferenceCommon;


    // data is passed into the constructor
    public RecyclerViewAttrField(EditAttributeActivity context, List<ModelField> fieldNameDataArrList) {
        this.context = context;
        this.fieldNameDataArrList = fieldNameDataArrList;
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerViewAttrField.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        CommonAttributFieldItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.common_attribut_field_item, parent, false);

        return new RecyclerViewAttrField.MyViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String fieldName = fieldNameDataArrList.get(position).getFieldName();
        holder.commonAttributFieldItemBinding.attrFieldNameTv.setText(fieldName);
        // For example, after row 3 is clicked, row 3 gets the filled background and every other
        // row, recycled ones included, gets the white one.
        if(isSelected && selectedPosition ==position){
            holder.commonAttributFieldItemBinding.attrFieldNameTv.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_color_fill));
        }else{
            holder.commonAttributFieldItemBinding.attrFieldNameTv.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_white_fill));
        }

        // Returning false passes the touch on, so clicks and drags still reach the row.
        holder.commonAttributFieldItemBinding.attrFieldNameTv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The masked action is read but its value is not used.
                MotionEventCompat.getActionMasked(event);

                // Touch events are never consumed here.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return fieldNameDataArrList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchHelperViewHolder {
        private final CommonAttributFieldItemBinding commonAttributFieldItemBinding;

        MyViewHolder(CommonAttributFieldItemBinding listItem) {
            super(listItem.getRoot());

            this.commonAttributFieldItemBinding = listItem;
            itemView.setTag(itemView);
            // The whole row takes the click, not only the text view.
            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (listener != null) {
                // Clicks that arrive while the item has no adapter position, such as during a
                // layout change, are ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener is called before the highlight changes.
                listener.onClick(view, position);
                isSelected = true;
                selectedPosition = position;
                // Every row is rebound so the old highlight is cleared and the new one is drawn.
                notifyDataSetChanged();
            }
        }

        @Override
        public void onItemSelected() {
            // Called while a row is dragged, so that row shows light grey.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // A colour of 0 is fully transparent, which clears the drag colour.
            itemView.setBackgroundColor(0);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(RecyclerViewAttrField.OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The list is swapped first, so the moved notification matches the data. The highlight
        // follows its item.
        Collections.swap(fieldNameDataArrList, fromPosition, toPosition);
        // If the selection is on row 2, a move from 2 to 3 puts it on 3; if the selection is on
        // row 3, the same move puts it on 2.
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition;
        } else if (selectedPosition == toPosition) {
            selectedPosition = fromPosition;
        }
        // The activity's edit and delete index follows the highlight too.
        if (isSelected && listener != null) {
            // The view passed is null here, so the listener must not rely on it for this call.
            listener.onClick(null, selectedPosition);
        }
        // Returning true tells the touch helper that the move was accepted.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Swipe dismissal leaves both the list and the display unchanged.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    // implemented by the caller to respond to click events
    public interface OnItemClickListener {
        /**
         * The view is null when the call comes from a drag move.
         */
        void onClick(View view, int position);
    }

}
