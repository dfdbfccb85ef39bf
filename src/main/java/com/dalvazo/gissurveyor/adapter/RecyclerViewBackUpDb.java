/*
 * Shows a list of strings as single-select rows and reports taps to a registered listener. Each
 * tap records the tapped index, sets a global flag, rebinds every row so only that row keeps the
 * filled background, and refreshes the host activity's options menu. Selection changes only while
 * a listener is set, and the context passed in must be a BackUpDatabaseActivity.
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
import com.dalvazo.gissurveyor.activity.BackUpDatabaseActivity;
import com.dalvazo.gissurveyor.databinding.CommonAttributFieldItemBinding;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewBackUpDb extends RecyclerView.Adapter<RecyclerViewBackUpDb.MyViewHolder> {

    private LayoutInflater layoutInflater;
    private List<String> importAttrDataArrList = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Adapter index of the last tapped row. It defaults to 0, but nothing is highlighted until
     * isSelected turns true, so no row looks selected before the first tap.
     */
    private int selectedPosition = 0;
    private boolean isSelected = false;
    private Context context;

    public interface OnItemClickListener {
        void onClick(View view, int lastCheckedPosition) ;
    }

    public void setClickListener(OnItemClickListener listener) {

        this.listener = listener;
    }

    public RecyclerViewBackUpDb(Context context, List<String> importAttrDataArrList) {
        this.context = context;
        this.importAttrDataArrList = importAttrDataArrList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CommonAttributFieldItemBinding listItemBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.common_attribut_field_item, parent, false);
        return new MyViewHolder(listItemBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.commonAttributFieldItemBinding.attrFieldNameTv.setText(importAttrDataArrList.get(position));

        // For example, after a tap on row 2, row 2 gets the colored fill and every other row,
        // including the former selection, is reset to white. The else branch is needed because
        // recycled views keep their old background.
        if (isSelected && selectedPosition == position) {
            holder.commonAttributFieldItemBinding.attrFieldNameTv.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_color_fill));
        } else {
            holder.commonAttributFieldItemBinding.attrFieldNameTv.setBackground(context.getResources().getDrawable(R.drawable.bg_attr_field_white_fill));
        }

    }

    @Override
    public int getItemCount() {
        return importAttrDataArrList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CommonAttributFieldItemBinding commonAttributFieldItemBinding;


        MyViewHolder(@NonNull CommonAttributFieldItemBinding commonAttributFieldItemBinding) {
            super(commonAttributFieldItemBinding.getRoot());
            this.commonAttributFieldItemBinding = commonAttributFieldItemBinding;

            itemView.setTag(itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                int position = getAdapterPosition();
                // The holder may be detached or waiting for a layout pass, and passing NO_POSITION
                // (-1) on would give the listener an index outside the list.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                listener.onClick(v, position);

                isSelected = true;

                selectedPosition = position;

                GISSurveyorConstants.isBackUpAdapterClicked = true;

                // Rebinding every row clears the old highlight and draws the new one. The cast
                // that follows needs the context to be a BackUpDatabaseActivity, or it throws
                // ClassCastException.
                notifyDataSetChanged();

                ((BackUpDatabaseActivity) context).invalidateOptionsMenu();

            }

        }
    }
}
