/*
 * Lists map names as radio buttons whose checked row mirrors a map name saved in shared
 * preferences. Binding compares each row's text with the saved SELECTED_MAP_VALUE, ignoring case,
 * and tints the button with the app theme color. It also installs a click handler that saves the
 * tapped name and rebinds every row, so the saved value alone decides which button stays checked.
 */
package com.dalvazo.gissurveyor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.CommonRadioBtnItemBinding;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.List;

public class RecyclerViewChooseMap extends RecyclerView.Adapter<RecyclerViewChooseMap.MyViewHolder> {

    private List<String> mapDataArrList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Assigned in each holder's constructor, so it exists before any bind runs. Each new holder
     * replaces it with a fresh instance.
     */
    private SharedPreferenceCommon sharedPreferenceCommon;

    public RecyclerViewChooseMap(Context context, List<String> mapDataArrList) {

        this.context = context;
        this.mapDataArrList = mapDataArrList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        CommonRadioBtnItemBinding commonRadioBtnItemBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.common_radio_btn_item, parent, false);
        return new MyViewHolder(commonRadioBtnItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.commonRadioBtnItemBinding.commonItemRadioBtn.setText(mapDataArrList.get(position));

        // When no map name is saved yet, the checked state and tag are left untouched. Otherwise a
        // saved "Satellite" checks the row labeled "satellite" and unchecks all others.
        if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_MAP_VALUE))) {
            if (sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.SELECTED_MAP_VALUE)
                    .equalsIgnoreCase(mapDataArrList.get(position))) {
                holder.commonRadioBtnItemBinding.commonItemRadioBtn.setChecked(true);
                holder.commonRadioBtnItemBinding.commonItemRadioBtn.setTag(position);
            } else {
                holder.commonRadioBtnItemBinding.commonItemRadioBtn.setChecked(false);
                holder.commonRadioBtnItemBinding.commonItemRadioBtn.setTag(position);
            }
        }

        // setButtonTintList exists only from API 21 (Lollipop). Older devices fall back to a
        // highlight color taken from the same theme value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.commonRadioBtnItemBinding.commonItemRadioBtn.setButtonTintList(new ColorState(context).colorState(sharedPreferenceCommon.getAppThemeColorState(context)));
        } else {
            holder.commonRadioBtnItemBinding.commonItemRadioBtn.setHighlightColor(sharedPreferenceCommon.getAppThemeColorState(context));
        }

        holder.commonRadioBtnItemBinding.commonItemRadioBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View view) {

                // position is the one captured when this row was bound. notifyDataSetChanged then
                // rebinds all rows against the newly saved name, which unchecks the previous
                // choice.
                sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.SELECTED_MAP_VALUE, mapDataArrList.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mapDataArrList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CommonRadioBtnItemBinding commonRadioBtnItemBinding;

        MyViewHolder(@NonNull CommonRadioBtnItemBinding itemView) {
            super(itemView.getRoot());

            this.commonRadioBtnItemBinding = itemView;
            sharedPreferenceCommon = new SharedPreferenceCommon();

            }
        }
}
