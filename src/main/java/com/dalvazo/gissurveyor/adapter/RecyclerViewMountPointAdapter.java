/*
 * Shows NTRIP mount point names as radio buttons on the configure screen. Tapping one stores its
 * name in the static GISSurveyorConstants.SELECTED_MOUNT_POINT, writes it onto the screen's
 * btnSelectMountPoint through the binding handed in, then forwards the click to the screen's
 * listener. The adapter keeps no selection of its own.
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
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityConfigureNtripBinding;
import com.dalvazo.gissurveyor.databinding.CommonRadioBtnItemBinding;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;

public class RecyclerViewMountPointAdapter extends RecyclerView.Adapter<RecyclerViewMountPointAdapter.MyViewHolder> {

    private Context context;
    private final ArrayList<String> mountPointArr;
    private LayoutInflater layoutInflater;
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * The host screen's binding. It is used only to put the chosen name on the select button.
     */
    ActivityConfigureNtripBinding activityConfigureNtripBinding;
    private View.OnClickListener clickListener;

    public RecyclerViewMountPointAdapter(Context context, ActivityConfigureNtripBinding activityConfigureNtripBinding, ArrayList<String> mountPointArr) {
        this.context = context;
        this.mountPointArr = mountPointArr;
        this.activityConfigureNtripBinding = activityConfigureNtripBinding;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CommonRadioBtnItemBinding commonRadioBtnItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.common_radio_btn_item, parent, false);
        return new MyViewHolder(commonRadioBtnItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Only the text is set on bind, not the checked state. A recycled radio button keeps
        // whatever checked state its view last had.
        holder.commonRadioBtnItemBinding.commonItemRadioBtn.setText(mountPointArr.get(position));
        // A new listener is attached on every bind, so a recycled holder always reports the name
        // for the position it was last bound to.
        holder.commonRadioBtnItemBinding.commonItemRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A static field, so the chosen name outlives this adapter and is visible to any
                // code that reads GISSurveyorConstants.
                GISSurveyorConstants.SELECTED_MOUNT_POINT = mountPointArr.get(position);
                activityConfigureNtripBinding.btnSelectMountPoint.setText(mountPointArr.get(position));
                // Called last, so by the time the screen's handler runs, both the stored name and
                // the button text already show the new mount point.
                clickListener.onClick(view);
            }
        });

    }

    /**
     * The screen's handler for a row click, run after the name is stored. It must be set before
     * a row can be tapped.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return mountPointArr.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CommonRadioBtnItemBinding commonRadioBtnItemBinding;

        MyViewHolder(CommonRadioBtnItemBinding commonRadioBtnItemBinding) {
            super(commonRadioBtnItemBinding.getRoot());
            this.commonRadioBtnItemBinding = commonRadioBtnItemBinding;
            // Each new holder replaces the adapter-wide field with a fresh instance.
            sharedPreferenceCommon = new SharedPreferenceCommon();
        }
    }
}
