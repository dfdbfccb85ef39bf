/*
 * Builds the full-screen list dialogs of the settings screen: app theme, map style, external GNSS
 * devices, language, and coordinate, length and area units. Each public entry inflates a fresh
 * layout, colours its toolbar or header from the saved theme index, then picks a list. If the
 * matching static list in GISSurveyorConstants already has items it is shown as is; otherwise an
 * init method fills it once from fixed names or string-array resources and then shows it. Those
 * lists are static, so they outlive each dialog and each instance of this class. The static
 * binding field points at the most recently inflated theme/language layout, and the RecyclerView
 * helpers and setTLBarColor all work on it.
 */
package com.dalvazo.gissurveyor.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ApplicationSettingActivity;
import com.dalvazo.gissurveyor.adapter.RecyclerViewAppThemeWithGoogleMapStyle;
import com.dalvazo.gissurveyor.adapter.RecyclerViewConnectBluetooth;
import com.dalvazo.gissurveyor.adapter.RecyclerViewLanguage;
import com.dalvazo.gissurveyor.adapter.UnitCoordinatesAdapter;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.LayoutAppThemeWithGoogleMapStyleBinding;
import com.dalvazo.gissurveyor.databinding.LayoutUnitsCoordinatesDialogBinding;
import com.dalvazo.gissurveyor.model.ConnectedDeviceModel;
import com.dalvazo.gissurveyor.model.ModelAppThemeMapStyle;
import com.dalvazo.gissurveyor.model.ModelAreaUnits;
import com.dalvazo.gissurveyor.model.ModelCoordinateSystem;
import com.dalvazo.gissurveyor.model.ModelLanguage;
import com.dalvazo.gissurveyor.model.ModelLengthUnits;

import java.util.List;

public class ApplicationSettingsCommonDialog {
    /**
     * Static and reassigned by every setAppThemeWithGoogleMapStyle or setLanguage call, so it
     * refers to the latest such dialog; it is also handed to the theme/map-style adapter so that
     * adapter can reach the dialog's views.
     */
    public  static LayoutAppThemeWithGoogleMapStyleBinding binding;
    private RecyclerViewAppThemeWithGoogleMapStyle mAdapter = null;
    private RecyclerViewLanguage mAdapterLanguage = null;
    private RecyclerViewConnectBluetooth mAdapterConnectBT = null;
    /**
     * Holds the last adapter set on the units list by setUnitCoordinates or setAreaUnit.
     */
    private UnitCoordinatesAdapter unitCoordinatesAdapter = null;
    private UnitCoordinatesAdapter lengthUnitAdapter = null;
    private UnitCoordinatesAdapter areaUnitAdapter = null;
    /**
     * Binding of the units dialog, set by showUnitCoordinateDialog; setUnitCoordinates,
     * setLengthUnit and setAreaUnit dereference it, so they need that method to have run first.
     */
    private LayoutUnitsCoordinatesDialogBinding unitsCoordinateBinding;
    /**
     * Used for inflation, resources and adapters; several click handlers cast it to
     * ApplicationSettingActivity, so on those paths it must be that activity.
     */
    private Context context;

    public ApplicationSettingsCommonDialog(Context context) {
        this.context = context;
    }

    /**
     * Opens the list dialog titled dialogType. The title picks the list case-insensitively: the
     * app-theme string shows themes, the external-GNSS string shows Bluetooth devices, and any
     * other title shows map styles. The toolbar is installed as the activity's support action bar
     * so its up arrow serves as the close control.
     */
    public void setAppThemeWithGoogleMapStyle(final AppCompatActivity applicationContext, final String dialogType) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        binding = (LayoutAppThemeWithGoogleMapStyleBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_app_theme_with_google_map_style, null, false);
        dialog.setContentView(binding.getRoot());
        // Not cancelable, so the back key and outside taps do not close it; with ivClose hidden
        // below, the toolbar's up arrow is the way out.
        dialog.setCancelable(false);
        // setSupportActionBar has to come before the two getSupportActionBar calls, which would
        // otherwise reach the previous bar or null.
        applicationContext.setSupportActionBar(binding.included.toolbarCommon);
        applicationContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applicationContext.getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.included.toolbarCommon.setTitle(dialogType);
        binding.included.toolbarCommon.setTitleTextColor(context.getResources().getColor(R.color.color_white));
        // Toolbar and status bar take the same colour: the saved theme index looked up in
        // ColorState's five-colour table.
        binding.included.toolbarCommon.setBackgroundColor(new ColorState(applicationContext).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState
                (applicationContext)));
        new StatusBarColor().changeStatusBarColor(applicationContext, new ColorState(applicationContext).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(applicationContext)));
        binding.included.ivClose.setVisibility(View.GONE);
        if (dialogType.equalsIgnoreCase(context.getResources().getString(R.string.application_theme))) {
            // A non-empty static list is reused unchanged, so the init step that appends names
            // runs only on the first opening; without this check every opening would append
            // another copy of the names.
            if (GISSurveyorConstants.modelAppThemeList.size() > 0) {
                setRecyclerView(GISSurveyorConstants.modelAppThemeList, dialogType);
            } else {
                initRecyclerViewAppTheme(dialogType);
            }
        } else if (dialogType.equalsIgnoreCase(context.getResources().getString(R.string.external_gnss))) {
            // Both branches end in the same adapter over connectedDeviceModelArrayList, since
            // initRecyclerViewConnectBT adds no items.
            if (GISSurveyorConstants.connectedDeviceModelArrayList.size() > 0) {
                setRecyclerViewConnectBluetooth(GISSurveyorConstants.connectedDeviceModelArrayList, dialogType);
            } else {
                initRecyclerViewConnectBT(dialogType);
            }
        } else {
            // Any title other than the two above, including an unexpected one, lands here.
            if (GISSurveyorConstants.modelGoogleMapStyleList.size() > 0) {
                setRecyclerView(GISSurveyorConstants.modelGoogleMapStyleList, dialogType);
            } else {
                initRecyclerViewGoogleMapStyle(dialogType);
            }
        }

        // The up arrow dismisses first; for the theme dialog it then pushes the theme colour and
        // subtitle text back to the settings activity. The colour is re-read from preferences at
        // click time, not captured when the dialog opened.
        binding.included.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(dialogType.equalsIgnoreCase(applicationContext.getResources().getString(R.string.application_theme))){
                    ((ApplicationSettingActivity)context).setAppThemeTlBarColor(new ColorState(applicationContext).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(applicationContext)));
                    ((ApplicationSettingActivity)context).setAppThemeSubscriptText();
                }
            }
        });
        // ivClose is hidden above, so this runs only if the view is made visible again; unlike the
        // up arrow it does not refresh the subtitle text.
        binding.included.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(dialogType.equalsIgnoreCase(applicationContext.getResources().getString(R.string.application_theme))){
                    ((ApplicationSettingActivity)context).setAppThemeTlBarColor(new ColorState(applicationContext).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(applicationContext)));
                }
            }
        });
        // Display is left to FullScreenDialog; this method itself never calls show().
        FullScreenDialog fullScreenDialog = new FullScreenDialog(context);
        fullScreenDialog.setFullWidthDialog(dialog);
    }

    /**
     * Appends five entries, the same count as the colour table in ColorState, so each position 0–4
     * has a colour there.
     */
    private void initRecyclerViewAppTheme(String dialogType) {
        String[] name = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
        for (int i = 0; i < name.length; i++) {
            ModelAppThemeMapStyle modelAppThemeMapStyle = new ModelAppThemeMapStyle();
            modelAppThemeMapStyle.setName(name[i]);
            GISSurveyorConstants.modelAppThemeList.add(modelAppThemeMapStyle);
        }
        setRecyclerView(GISSurveyorConstants.modelAppThemeList, dialogType);
    }

    /**
     * Six map-style names appended once; the shown order is this array's order.
     */
    private void initRecyclerViewGoogleMapStyle(String dialogType) {
        String[] name = new String[]{"Standard", "Dark", "Aubergine", "Night", "Retro", "Silver"};
        for (int i = 0; i < name.length; i++) {
            ModelAppThemeMapStyle modelAppThemeMapStyle = new ModelAppThemeMapStyle();
            modelAppThemeMapStyle.setName(name[i]);
            GISSurveyorConstants.modelGoogleMapStyleList.add(modelAppThemeMapStyle);
        }
        setRecyclerView(GISSurveyorConstants.modelGoogleMapStyleList, dialogType);
    }

    /**
     * Seven language names appended once, then shown through the language adapter.
     */
    private void initRecyclerViewLanguage(String dialogType) {
        String[] name = new String[]{"English", "Spanish", "French", "German", "Italian", "Russian", "Japanese"};
        for (int i = 0; i < name.length; i++) {
            ModelLanguage modelLanguage = new ModelLanguage();
            modelLanguage.setName(name[i]);
            GISSurveyorConstants.modelLanguageList.add(modelLanguage);
        }
        setRecyclerViewLanguage(GISSurveyorConstants.modelLanguageList, dialogType);
    }

    /**
     * There is no seed data here: the device list is shown as it stands, empty or not.
     */
    private void initRecyclerViewConnectBT(String dialogType) {
        setRecyclerViewConnectBluetooth(GISSurveyorConstants.connectedDeviceModelArrayList, dialogType);
    }

    /**
     * Opens the language list in the theme dialog's layout, reassigning the static binding. The
     * action bar is set on the static ApplicationSettingActivity.context, not on this instance's
     * context, so that static must hold a live activity. Unlike the theme dialog it stays
     * cancelable, sets no status-bar colour, and both close paths only dismiss.
     */
    public void setLanguage(String dialogType) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        binding = (LayoutAppThemeWithGoogleMapStyleBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_app_theme_with_google_map_style, null, false);
        dialog.setContentView(binding.getRoot());
        ApplicationSettingActivity.context.setSupportActionBar(binding.included.toolbarCommon);
        ApplicationSettingActivity.context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ApplicationSettingActivity.context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.included.toolbarCommon.setTitle(dialogType);
        binding.included.toolbarCommon.setTitleTextColor(context.getResources().getColor(R.color.color_white));
        binding.included.toolbarCommon.setBackgroundColor(new ColorState(context).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState
                (context)));
        binding.included.ivClose.setVisibility(View.GONE);
        // Reuse-or-seed, as in the theme dialog, keeps the seven names from being appended again
        // on each opening.
        if (GISSurveyorConstants.modelLanguageList.size() > 0) {
            setRecyclerViewLanguage(GISSurveyorConstants.modelLanguageList, dialogType);
        } else {
            initRecyclerViewLanguage(dialogType);
        }
        binding.included.toolbarCommon.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        binding.included.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(context);
        fullScreenDialog.setFullWidthDialog(dialog);

    }

    /**
     * Used by both the theme and map-style lists; the adapter gets dialogType to tell them apart.
     * Each call adds one divider decoration, but because the binding is inflated fresh per dialog
     * and this runs once per dialog, dividers do not stack.
     */
    private void setRecyclerView(List<ModelAppThemeMapStyle> list, String dialogType) {
        mAdapter = new RecyclerViewAppThemeWithGoogleMapStyle(context, list, dialogType, binding);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvAppThemeWithGoolgeMapStyle.setLayoutManager(layoutManager);
        binding.rvAppThemeWithGoolgeMapStyle.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        binding.rvAppThemeWithGoolgeMapStyle.addItemDecoration(itemDecoration);
        binding.rvAppThemeWithGoolgeMapStyle.setAdapter(mAdapter);
    }

    /**
     * Same setup as setRecyclerView but with the language adapter, which is not given the binding.
     */
    private void setRecyclerViewLanguage(List<ModelLanguage> list, String dialogType) {
        mAdapterLanguage = new RecyclerViewLanguage(context, list, dialogType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvAppThemeWithGoolgeMapStyle.setLayoutManager(layoutManager);
        binding.rvAppThemeWithGoolgeMapStyle.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        binding.rvAppThemeWithGoolgeMapStyle.addItemDecoration(itemDecoration);
        binding.rvAppThemeWithGoolgeMapStyle.setAdapter(mAdapterLanguage);
    }

    /**
     * Public, and it draws on the static binding, so a theme or language dialog must have been
     * inflated before it is called.
     */
    public void setRecyclerViewConnectBluetooth(List<ConnectedDeviceModel> list, String dialogType) {
        mAdapterConnectBT = new RecyclerViewConnectBluetooth(context, list, dialogType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvAppThemeWithGoolgeMapStyle.setLayoutManager(layoutManager);
        binding.rvAppThemeWithGoolgeMapStyle.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        binding.rvAppThemeWithGoolgeMapStyle.addItemDecoration(itemDecoration);
        binding.rvAppThemeWithGoolgeMapStyle.setAdapter(mAdapterConnectBT);
    }

    /**
     * Opens the coordinates, length or area chooser in its own layout. Header title and list are
     * chosen by comparing dialogType case-insensitively with three string resources; a title
     * matching none leaves the header unset and the list with no adapter. Each list is seeded from
     * a string-array resource on first use and reused afterwards.
     */
    public void showUnitCoordinateDialog(String dialogType) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        unitsCoordinateBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_units_coordinates_dialog,
                null, false);
        dialog.setContentView(unitsCoordinateBinding.getRoot());
        unitsCoordinateBinding.rlFullScreenPopUp.setBackgroundColor(new ColorState(context).toolBarThemeColor(new SharedPreferenceCommon().getAppThemeColorState(context)));
        if (dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_coordinates_txt))) {
            unitsCoordinateBinding.tvDialogHeaderTitle.setText(context.getResources().getString(R.string.dialog_coordinates_txt));
            if (GISSurveyorConstants.modelCoordinatesSystemList.size() > 0) {
                setUnitCoordinates(GISSurveyorConstants.modelCoordinatesSystemList, dialogType);
            } else {
                initUnitCoordinates(dialogType);
            }
        } else if (dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_length_txt))) {
            unitsCoordinateBinding.tvDialogHeaderTitle.setText(context.getResources().getString(R.string.dialog_length_txt));
            if (GISSurveyorConstants.modelLengthList.size() > 0) {
                setLengthUnit(GISSurveyorConstants.modelLengthList, dialogType);
            } else {
                initLengthUnit(dialogType);
            }
        } else if (dialogType.equalsIgnoreCase(context.getResources().getString(R.string.dialog_area_txt))) {
            unitsCoordinateBinding.tvDialogHeaderTitle.setText(context.getResources().getString(R.string.dialog_area_txt));
            if (GISSurveyorConstants.modelAreaList.size() > 0) {
                setAreaUnit(GISSurveyorConstants.modelAreaList, dialogType);
            } else {
                initAreaUnit(dialogType);
            }
        }
        unitsCoordinateBinding.ivDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while the dialog is still on screen.
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        FullScreenDialog fullScreenDialog = new FullScreenDialog(context);
        fullScreenDialog.setFullWidthDialog(dialog);
    }

    /**
     * One model per entry of the coordinates string array, in resource order; an empty array
     * leaves the list empty, so the size check sees zero again and reseeds on the next opening.
     */
    private void initUnitCoordinates(String dialogType) {
        String[] items = context.getResources().getStringArray(R.array.coordinates_arr_value);
        for (int i = 0; i < items.length; i++) {
            ModelCoordinateSystem modelCoordinateSystem = new ModelCoordinateSystem();
            modelCoordinateSystem.setName(items[i]);
            GISSurveyorConstants.modelCoordinatesSystemList.add(modelCoordinateSystem);
        }
        setUnitCoordinates(GISSurveyorConstants.modelCoordinatesSystemList, dialogType);
    }

    private void setUnitCoordinates(List<ModelCoordinateSystem> list, String dialogType) {
        unitCoordinatesAdapter = new UnitCoordinatesAdapter(context, list, dialogType);
        unitsCoordinateBinding.unitCoordinatesList.setAdapter(unitCoordinatesAdapter);
    }

    /**
     * Same seeding as initUnitCoordinates, from the length string array.
     */
    private void initLengthUnit(String dialogType) {
        String[] length_values = context.getResources().getStringArray(R.array.length_arr_value);
        for (int i = 0; i < length_values.length; i++) {
            ModelLengthUnits modelLengthUnits = new ModelLengthUnits();
            modelLengthUnits.setLengthName(length_values[i]);
            GISSurveyorConstants.modelLengthList.add(modelLengthUnits);
        }
        setLengthUnit(GISSurveyorConstants.modelLengthList, dialogType);
    }

    private void setLengthUnit(List<ModelLengthUnits> modelLengthUnitsList, String dialogType) {
        // The argument order (context, type, list) selects the length-units constructor of
        // UnitCoordinatesAdapter; the coordinate and area helpers use other orders.
        lengthUnitAdapter = new UnitCoordinatesAdapter(context, dialogType, modelLengthUnitsList);
        unitsCoordinateBinding.unitCoordinatesList.setAdapter(lengthUnitAdapter);
    }

    /**
     * Same seeding as initUnitCoordinates, from the area string array.
     */
    private void initAreaUnit(String dialogType) {
        String[] areaList = context.getResources().getStringArray(R.array.area_arr_value);
        for (int i = 0; i < areaList.length; i++) {
            ModelAreaUnits modelAreaUnits = new ModelAreaUnits();
            modelAreaUnits.setAreaName(areaList[i]);
            GISSurveyorConstants.modelAreaList.add(modelAreaUnits);
        }
        setAreaUnit(GISSurveyorConstants.modelAreaList, dialogType);
    }

    private void setAreaUnit(List<ModelAreaUnits> areaUnitsList, String dialogType) {
        // The (type, list, context) argument order selects the area-units constructor.
        unitCoordinatesAdapter = new UnitCoordinatesAdapter(dialogType, areaUnitsList, context);
        unitsCoordinateBinding.unitCoordinatesList.setAdapter(unitCoordinatesAdapter);
    }

    /**
     * Repaints the toolbar of the latest theme or language dialog through the static binding;
     * before any such dialog exists binding is null and this throws NullPointerException.
     */
    public void setTLBarColor(int color) {
        binding.included.toolbarCommon.setBackgroundColor(color);
    }
}
