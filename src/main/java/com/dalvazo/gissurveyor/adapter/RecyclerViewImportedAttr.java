/*
 * Shows a list of strings as tappable rows and highlights the row tapped last. The selection lives
 * in the adapter fields isSelected and selectedPosition. A tap, handled by the view holder, first
 * reports the adapter position to the registered listener, then records it and rebinds every row
 * so each one gets either the filled or the white background. No row is highlighted before the
 * first tap, even though selectedPosition starts at 0.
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
import com.dalvazo.gissurveyor.databinding.CommonAttributFieldItemBinding;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewImportedAttr extends RecyclerView.Adapter<RecyclerViewImportedAttr.MyViewHolder> {

    private Context context;
    private List<String> importAttrDataArrList = new ArrayList<>();
    private OnItemClickListener listener;
    private LayoutInflater layoutInflater;
    private int selectedPosition = 0;
    /**
     * Stays false until a row is tapped, which keeps row 0 from looking selected at start, since
     * selectedPosition already defaults to 0.
     */
    private boolean isSelected = false;

    public RecyclerViewImportedAttr(Context context, List<String> importAttrDataArrList) {
        this.context = context;
        this.importAttrDataArrList = importAttrDataArrList;
    }
    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CommonAttributFieldItemBinding commonAttributFieldItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.common_attribut_field_item, parent, false);
        return new MyViewHolder(commonAttributFieldItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.commonAttributFieldItemBinding.attrFieldNameTv.setText(importAttrDataArrList.get(position));
        // Both branches set a background because holders are recycled. Without the white branch, a
        // holder that showed the highlighted row would keep the filled background when bound to
        // another position.
        if (isSelected && (selectedPosition == position)) {
            holder.commonAttributFieldItemBinding.attrFieldNameTv.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_color_fill));
        } else {
            holder.commonAttributFieldItemBinding.attrFieldNameTv.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_white_fill));
        }
    }

    @Override
    public int getItemCount() {
        return importAttrDataArrList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CommonAttributFieldItemBinding commonAttributFieldItemBinding;

        MyViewHolder(CommonAttributFieldItemBinding commonAttributFieldItemBinding) {
            super(commonAttributFieldItemBinding.getRoot());
            this.commonAttributFieldItemBinding = commonAttributFieldItemBinding;
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // While no listener is registered, taps are ignored entirely, including the highlight.
            if (listener != null) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, for example after
                // removal. Returning here keeps -1 from reaching the listener and
                // selectedPosition.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onClick(view, position);
                isSelected = true;
                selectedPosition = position;
                // A full refresh is needed so the previously highlighted row is rebound with the
                // white background, not just the newly tapped one.
                notifyDataSetChanged();
            }
        }
    }
}
