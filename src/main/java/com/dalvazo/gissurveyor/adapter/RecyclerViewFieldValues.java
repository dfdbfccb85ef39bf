/*
 * Shows field value strings as a single-selection list for AddFieldActivity. Once a listener is
 * registered, a tap on a row reports it to that listener, makes it the only highlighted row and
 * passes its text to the activity's getFieldName.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.AddFieldActivity;
import com.dalvazo.gissurveyor.databinding.CommonAttributFieldItemBinding;

import java.util.List;

public class RecyclerViewFieldValues extends RecyclerView.Adapter<RecyclerViewFieldValues.MyViewHolder> {

    private Context context;
    private List<String> fieldValuesDataArrList;
    private LayoutInflater layoutInflater;
    /**
     * Starts at 0 but has no effect until isSelected becomes true, so no row is highlighted before
     * the first tap.
     */
    private int selectedPosition = 0;
    private boolean isSelected = false;

    private OnItemClickListener listener;

    /**
     * Because the parameter is an AddFieldActivity, the later cast in the click handler always
     * holds.
     */
    public RecyclerViewFieldValues(AddFieldActivity context, List<String> fieldValuesDataArrList) {
        this.context = context;
        this.fieldValuesDataArrList = fieldValuesDataArrList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        CommonAttributFieldItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.common_attribut_field_item, parent, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.commonAttributFieldItemBinding.attrFieldNameTv.setText(fieldValuesDataArrList.get(position));

        // Both branches set a background because holders are recycled; only the last tapped row
        // gets the filled one.
        if (isSelected && selectedPosition == position) {
            holder.commonAttributFieldItemBinding.attrFieldNameTv.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_color_fill));
        } else {
            holder.commonAttributFieldItemBinding.attrFieldNameTv.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_white_fill));
        }
    }

    @Override
    public int getItemCount() {
        return fieldValuesDataArrList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CommonAttributFieldItemBinding commonAttributFieldItemBinding;

        MyViewHolder(CommonAttributFieldItemBinding binding) {
            super(binding.getRoot());

            this.commonAttributFieldItemBinding = binding;

            itemView.setTag(itemView);
            // The whole row, not just the text view, takes taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap does nothing: no highlight and no call to getFieldName.
            if (listener != null) {
                int position = getAdapterPosition();
                // Skips taps on a holder whose item was removed or is not yet laid out.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener runs before the selection changes, so during that call isSelected
                // and selectedPosition still describe the previous tap.
                listener.onClick(v, position);
                isSelected = true;
                selectedPosition = position;
                // Rebinding every row removes the old highlight and draws the new one.
                notifyDataSetChanged();

                String fieldName = fieldValuesDataArrList.get(selectedPosition);

                ((AddFieldActivity) context).getFieldName(fieldName);
            }
        }
    }

    public void setClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onClick(View v, int pos);
    }
}
