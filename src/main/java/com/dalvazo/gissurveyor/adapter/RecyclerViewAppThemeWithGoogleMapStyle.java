/*
 * Fills a radio-button list for one of two dialogs, the application theme list or the Google map
 * style list, chosen by comparing dialogItemType with string resources. Each chosen position is
 * saved as a string in shared preferences and copied into static fields of GISSurveyorConstants.
 * On every bind the checked row is worked out again from these preferences, and the buttons are
 * tinted with the saved theme colour through ColorState. A click saves the new position, recolours
 * the dialog's toolbar and the status bar when a theme is picked, and then rebinds every row. The
 * preference helper is created when a view holder is built.
 */
package com.dalvazo.gissurveyor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.LayoutAdapterAppthemeGooglemapstyleBinding;
import com.dalvazo.gissurveyor.databinding.LayoutAppThemeWithGoogleMapStyleBinding;
import com.dalvazo.gissurveyor.model.ModelAppThemeMapStyle;
import com.dalvazo.gissurveyor.utility.ColorState;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.dalvazo.gissurveyor.utility.StatusBarColor;

import java.util.List;

public class RecyclerViewAppThemeWithGoogleMapStyle extends RecyclerView.Adapter<RecyclerViewAppThemeWithGoogleMapStyle.MyViewHolder> {
    /**
     * Initializing Layout Inflater.
     */
    private LayoutInflater layoutInflater;
    /**
     * Here we assign SharedPreferenceCommon sharedPreferenceCommon to use its methods.
     */
    private SharedPreferenceCommon sharedPreferenceCommon;
    /**
     * Last checked radio button.
     */
    private RadioButton lastCheckedRB = null;
    /**
     * Theme color resources.
     */
    private int[] intColor = {R.color.color_electric, R.color.color_navy, R.color.color_walnut,
            R.color.color_iron, R.color.color_maroon};
    /**
     * Here we assign Context to use its methods according to their functionality.
     */
    private Context context;
    /**
     * Items shown in the list.
     */
    private List<ModelAppThemeMapStyle> modelAppThemeMapStyleList;
    /**
     * Which list is shown: application theme or Google map style.
     */
    private String dialogItemType;
    /**
     * Here we assign LayoutAppThemeWithGoogleMapStyleBinding binding to use its methods.
     */
    private LayoutAppThemeWithGoogleMapStyleBinding binding;

    /**
     * Parameterized constructor of RecyclerViewAppThemeWithGoogleMapStyle class
     * Here we inject Context and all parameters' dependency
     */
    public RecyclerViewAppThemeWithGoogleMapStyle(Context context, List<ModelAppThemeMapStyle> modelAppThemeMapStyleList, String dialogItemType, LayoutAppThemeWithGoogleMapStyleBinding binding) {
        this.context = context;
        this.modelAppThemeMapStyleList = modelAppThemeMapStyleList;
        this.dialogItemType = dialogItemType;
        // This is the dialog's own layout, separate from each row's binding, and it is used to
        // recolour the dialog toolbar when a theme is picked.
        this.binding = binding;
    }

    /**
     * This method makes an infrastructure on which layout is placed in recycler view
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent and reused.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        LayoutAdapterAppthemeGooglemapstyleBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_adapter_apptheme_googlemapstyle, parent, false);

        return new MyViewHolder(binding);
    }

    /**
     * Binds the radio button name and its checked state and tint
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The label comes from the model; whether the row is checked is set below.
        holder.binding.rbType.setText(modelAppThemeMapStyleList.get(position).getName());

        // Here we set the saved value from sharePreferences to all the types according to the listing
        if (dialogItemType.equalsIgnoreCase(context.getResources().getString(R.string.application_theme))) {

            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION))) {
                String appThemeSelectedPosition = sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION);

                // The saved value must be an integer string, which the click handler writes
                // through String.valueOf. For example "2" sets the static field to 2 and checks
                // only row 2.
                GISSurveyorConstants.lastCheckedPositionAppTheme = Integer.parseInt(appThemeSelectedPosition);
                // Both true and false are set explicitly, so a recycled holder that was checked
                // before is unchecked here.
                holder.binding.rbType.setChecked((position == GISSurveyorConstants.lastCheckedPositionAppTheme));

                // On API 21 and above the radio circle is tinted; older versions only get a
                // highlight colour.
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.binding.rbType.setButtonTintList(new ColorState(context).colorState(GISSurveyorConstants.lastCheckedPositionAppTheme));
                } else {
                    holder.binding.rbType.setHighlightColor(new ColorState(context).toolBarThemeColor(GISSurveyorConstants.lastCheckedPositionAppTheme));
                }

                // Keeps the model's selected flag in line with the checked state shown.
                modelAppThemeMapStyleList.get(position).setAppThemeSelectedStatus((position == GISSurveyorConstants.lastCheckedPositionAppTheme));
            } else {
                // With no saved theme, row 0 is shown as checked by default.
                if (position == 0)
                    holder.binding.rbType.setChecked(true);
            }
        } else if (dialogItemType.equalsIgnoreCase(context.getResources().getString(R.string.google_map_style))) {
            // Map style rows are tinted with the saved theme colour so they match the current
            // theme.
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION))) {
                String appThemeSelectedPosition = sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION);

                if (Build.VERSION.SDK_INT >= 21) {
                    holder.binding.rbType.setButtonTintList(new ColorState(context).colorState(Integer.parseInt(appThemeSelectedPosition)));
                } else {
                    holder.binding.rbType.setHighlightColor(new ColorState(context).toolBarThemeColor(Integer.parseInt(appThemeSelectedPosition)));
                }
            } else {
                // With no saved theme, row 0 is checked here, but the map style check below runs
                // next and can still change it.
                if (position == 0)
                    holder.binding.rbType.setChecked(true);
            }

            // The checked state of map style rows comes from the saved style position, as worked
            // out below.
            if (!TextUtils.isEmpty(sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.MAP_STYLE_SELECTED_ITEM_POSITION))) {
                String googleMapStyleSelectedPosition = sharedPreferenceCommon.getPrefValue(context, GISSurveyorConstants.MAP_STYLE_SELECTED_ITEM_POSITION);

                GISSurveyorConstants.lastCheckedPositionGoogleMapStyle = Integer.parseInt(googleMapStyleSelectedPosition);
                holder.binding.rbType.setChecked((position == GISSurveyorConstants.lastCheckedPositionGoogleMapStyle));

                modelAppThemeMapStyleList.get(position).setGoogleMapStyleSelectedStatus((position == GISSurveyorConstants.lastCheckedPositionGoogleMapStyle));
            } else {
                if (position == 0)
                    holder.binding.rbType.setChecked(true);
            }
        }

        // The listener keeps the position from this bind.
        holder.binding.rbType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogItemType.equalsIgnoreCase(context.getResources().getString(R.string.application_theme))) {
                    // The static field is updated first, and then the same value is saved as a
                    // string.
                    GISSurveyorConstants.lastCheckedPositionAppTheme = position;
                    sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION, String.valueOf(GISSurveyorConstants.lastCheckedPositionAppTheme));

                    // Both bars are recoloured straight away; the cast requires the adapter's
                    // context to be an AppCompatActivity.
                    binding.included.toolbarCommon.setBackgroundColor(new ColorState(context).toolBarThemeColor(GISSurveyorConstants.lastCheckedPositionAppTheme));
                    new StatusBarColor().changeStatusBarColor((AppCompatActivity) context, new ColorState(context).toolBarThemeColor(GISSurveyorConstants.lastCheckedPositionAppTheme));
                } else if (dialogItemType.equalsIgnoreCase(context.getResources().getString(R.string.google_map_style))) {
                    GISSurveyorConstants.lastCheckedPositionGoogleMapStyle = position;
                    // The map style choice is only saved and copied to the static field here; this
                    // adapter does not apply the style itself.
                    sharedPreferenceCommon.setPrefValue(context, GISSurveyorConstants.MAP_STYLE_SELECTED_ITEM_POSITION, String.valueOf(GISSurveyorConstants.lastCheckedPositionGoogleMapStyle));
                }

                // A full rebind is needed because each bind reads the checked state again from
                // preferences, which unchecks the row that was checked before.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * return the list item count
     */
    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return modelAppThemeMapStyleList.size();
    }

    /**
     * Initializing data binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LayoutAdapterAppthemeGooglemapstyleBinding binding;

        MyViewHolder(LayoutAdapterAppthemeGooglemapstyleBinding itemView) {
            super(itemView.getRoot());
            // The helper assigned next is the adapter's shared field, so onBindViewHolder needs at
            // least one holder to have been created.
            binding = itemView;

            // Here we initialized the sharedPreferences methods here.
            sharedPreferenceCommon = new SharedPreferenceCommon();
        }
    }
}
