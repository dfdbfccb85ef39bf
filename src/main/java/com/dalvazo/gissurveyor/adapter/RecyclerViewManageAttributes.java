/*
 * Lists attribute names and highlights the row tapped last. A tap reports the position to the
 * registered listener, records the selection, reads the tapped ModelManageAttributes and passes
 * its fields to ManageAttributesActivity.attributeInfo, then rebinds all rows so only the selected
 * one gets the filled background. Taps do nothing until setClickListener has been called, and the
 * context must be a ManageAttributesActivity.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ManageAttributesActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterManageAttributesBinding;
import com.dalvazo.gissurveyor.model.ModelManageAttributes;

import java.util.List;

public class RecyclerViewManageAttributes extends RecyclerView.Adapter<RecyclerViewManageAttributes.MyViewHolder> {

    private Context context;
    private List<ModelManageAttributes> stringList;
    private OnItemClickListener listener;
    private LayoutInflater layoutInflater;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private RadioButton lastCheckedRB = null;
    private int selectedPosition = 0;
    /**
     * Stays false until the first tap, so row 0 is not highlighted at start even though
     * selectedPosition defaults to 0.
     */
    private boolean isSelected = false;

    public RecyclerViewManageAttributes(Context context, List<ModelManageAttributes> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        LayoutAdapterManageAttributesBinding layoutAdapterManageAttributesBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adapter_manage_attributes, parent, false);
        return new MyViewHolder(layoutAdapterManageAttributesBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.binding.tvAttributeName.setText(stringList.get(position).getAttributeName());
        // Both backgrounds are set explicitly because a recycled holder would otherwise keep the
        // filled background of a previously selected row.
        if (isSelected && (selectedPosition == position)) {
            holder.binding.tvAttributeName.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_color_fill));
        } else {
            holder.binding.tvAttributeName.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_white_fill));
        }
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LayoutAdapterManageAttributesBinding binding;

        MyViewHolder(LayoutAdapterManageAttributesBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
            sharedPreferenceCommon = new SharedPreferenceCommon();
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Skips taps on holders no longer tied to an item, which keeps -1 from being used
                // as an index into stringList below.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener runs before the selection is recorded, so during its call
                // isSelected and selectedPosition still describe the previous tap.
                listener.onClick(view, getAdapterPosition());
                isSelected = true;
                selectedPosition = getAdapterPosition();
                // These nine values go to attributeInfo in this order: name, description, time
                // stamp, field name, field type, required flag, data type, value, random number.
                String attribute_name = stringList.get(selectedPosition).getAttributeName();
                String attribute_description = stringList.get(selectedPosition).getAttributeDescription();
                String timestamp = stringList.get(selectedPosition).getTimeStamp();
                String field_name = stringList.get(selectedPosition).getFieldName();
                // The field type passed on comes from getFieldTextbox.
                String field_type = stringList.get(selectedPosition).getFieldTextbox();
                String field_required = stringList.get(selectedPosition).getFieldRequired();
                String field_datatype = stringList.get(selectedPosition).getFieldDataType();
                String field_value = stringList.get(selectedPosition).getFieldValue();
                String randomNumber = stringList.get(selectedPosition).getRandomNumber();

                ((ManageAttributesActivity) context).attributeInfo(attribute_name, attribute_description, timestamp, field_name, field_type, field_required, field_datatype, field_value, randomNumber);
                // The repaint comes after the activity has received the attribute details.
                notifyDataSetChanged();
            }
        }
    }
}
