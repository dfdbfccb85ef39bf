/*
 * Lists language names as radio buttons tinted with the app theme color kept in preferences. Each
 * bind checks row 0 and unchecks every other row, so after any rebind the first entry shows as
 * chosen. Tapping a row whose name is not "English", in any letter case, shows a short "Coming
 * Soon" toast and unchecks that button again. Tapping the English row changes nothing beyond the
 * radio button's own check.
 */
package com.dalvazo.gissurveyor.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterAppthemeGooglemapstyleBinding;
import com.dalvazo.gissurveyor.model.ModelLanguage;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;

public class RecyclerViewLanguage extends RecyclerView.Adapter<RecyclerViewLanguage.MyViewHolder> {

    private Context context;
    private List<ModelLanguage> modelLanguageList;
    private LayoutInflater layoutInflater;
    private SharedPreferenceCommon sharedPreferenceCommon;
    private RadioButton lastCheckedRB = null;
    private String dialogItemType;

    public RecyclerViewLanguage(Context context, List<ModelLanguage> modelLanguageList, String dialogItemType) {
        this.context = context;
        this.modelLanguageList = modelLanguageList;
        this.dialogItemType = dialogItemType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        LayoutAdapterAppthemeGooglemapstyleBinding layoutAdapterAppthemeGooglemapstyleBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adapter_apptheme_googlemapstyle, parent, false);
        return new MyViewHolder(layoutAdapterAppthemeGooglemapstyleBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.binding.rbType.setText(modelLanguageList.get(position).getName());

        // Checked state comes only from the position, never from a tap. A list of three languages
        // always binds as checked, unchecked, unchecked.
        if (position == 0) {
            holder.binding.rbType.setChecked(true);
        } else {
            holder.binding.rbType.setChecked(false);
        }

        // setButtonTintList exists from API 21. Older devices get the raw theme color through
        // setHighlightColor instead.
        if (Build.VERSION.SDK_INT >= 21) {
            // Builds the tint from the stored theme color through ColorState. It relies on
            // sharedPreferenceCommon, which the holder constructor has set by the time any bind
            // runs.
            holder.binding.rbType.setButtonTintList(new ColorState(context).colorState(sharedPreferenceCommon.getAppThemeColorState(context)));
        } else {
            holder.binding.rbType.setHighlightColor(sharedPreferenceCommon.getAppThemeColorState(context));
        }

        holder.binding.rbType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equalsIgnoreCase lets "english" or "ENGLISH" pass as well.
                if (!modelLanguageList.get(position).getName().equalsIgnoreCase("English")) {
                    MDToast.makeText(context, "Coming Soon", MDToast.LENGTH_SHORT, 1).show();
                    // Undoes the check the tap just made, so the other rows stay as they were and
                    // the list keeps showing its earlier choice.
                    holder.binding.rbType.setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelLanguageList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutAdapterAppthemeGooglemapstyleBinding binding;

        MyViewHolder(LayoutAdapterAppthemeGooglemapstyleBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
            // Sets the adapter-wide field. Each new holder replaces it with a fresh instance.
            sharedPreferenceCommon = new SharedPreferenceCommon();
        }
    }


}
