/*
 * Binds the application settings screen. A static table tells the view walk which of 56 slots each
 * view lands in, and the constructor casts those slots into the typed fields of the parent
 * binding. A dirty-flag word decides whether a rebind is pending. The screen holds no bound
 * variables, so every rebind only passes work to the included toolbar binding, which is also the
 * single observed local field. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each hand their work on to that toolbar, keeping the two bindings in step.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityApplicationSettingBindingImpl extends ActivityApplicationSettingBinding {

    /**
     * Describes layouts pulled in by include tags: the view in slot 0 includes the common toolbar
     * layout, and that layout's binding is placed in slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 56 must match the slot count given to mapBindings: slot 0 is the root, slot 1
        // the toolbar, and slots 2 to 55 the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(56);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {com.dalvazo.gissurveyor.R.layout.layout_common_toolbar});
        // Maps each view id to its slot in the bindings array, for views found by id. For example,
        // seekBarLinePolygon goes to slot 39, which the constructor later casts to a SeekBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlInternalGPS, 2);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvInternalGPSTitle, 3);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvInternalGPSTitleValue, 4);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.toggleGps, 5);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewGps, 6);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlSelectAppTheme, 7);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvSelectAppThemeTitle, 8);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvSelectAppThemeTitleValue, 9);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewSelectAppTheme, 10);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewAppTheme, 11);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlKeepScreenOn, 12);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvKeepScreenOnTitle, 13);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvKeepScreenOnTitleValue, 14);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.toggleScreenOn, 15);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewKeepScreenOn, 16);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlShowMeasurementBtn, 17);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvShowMeasurementBtnTitle, 18);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvShowMeasurementBtnTitleValue, 19);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.toggleMeasurement, 20);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewShowMeasurementBtn, 21);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlSelectGoogleMapStyle, 22);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvSelectGoogleMapStyleTitle, 23);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvSelectGoogleMapStyleTitleValue, 24);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewSelectGoogleMapStyle, 25);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlMapZoomControls, 26);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvMapZoomControlsTitle, 27);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvMapZoomControlsTitleValue, 28);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.toggleZoomControl, 29);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewMapZoomControls, 30);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlGoogleMapRotation, 31);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvGoogleMapRotationTitle, 32);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvGoogleMapRotationTitleValue, 33);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.toggleMapRotation, 34);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewGoogleMapRotation, 35);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlLinePolygonThickness, 36);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvLinePolygonThicknessTitle, 37);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvLinePolygonThicknessTitleValue, 38);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.seekBarLinePolygon, 39);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.btnLinePolygonThickness, 40);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewLinePolygonThickness, 41);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlCreateFeatureLineColor, 42);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvCreateFeatureLineColorTitle, 43);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvCreateFeatureLineColorTitleValue, 44);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewCreateFeatureLineColor, 45);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewCreateFeatureLine, 46);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlCreateFeaturePolygonColor, 47);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvCreateFeaturePolygonColorTitle, 48);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvCreateFeaturePolygonColorTitleValue, 49);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewCreateFeaturePolygonColor, 50);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewCreateFeaturePolygon, 51);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rlSelectLanguage, 52);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvSelectLanguageTitle, 53);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.tvSelectLanguageTitleValue, 54);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.viewSelectLanguage, 55);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Walks the inflated view tree once with mapBindings to fill a 56-slot array, then hands the
     * array to the private constructor.
     */
    public ActivityApplicationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityApplicationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the toolbar binding is the only observed
        // field. Arguments follow the order of the parent constructor's parameters, not slot
        // order, so the first is slot 40 and the second is slot 1. A wrong index here gives a
        // ClassCastException or puts the wrong view in a field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[40]
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.SeekBar) bindings[39]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[5]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[34]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[20]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[15]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[29]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[46]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[45]
            , (android.view.View) bindings[51]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[50]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[30]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[21]
            );
        // Slot 0 is the root LinearLayout, which mapBindings finds from the root's tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so it does not stay on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind. This also replaces the all-ones
        // start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) stands for a full refresh with no particular field behind it. Any
                // nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, because executeBindings here only runs the toolbar's own
        // bindings.
        included.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's flags are nonzero or when the toolbar still has
     * bindings to run. It returns false only when both are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This binding has no variables, so the id and value are ignored and true is returned for any
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so any lifecycle-aware data it observes follows
        // this screen.
        included.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed local field changes. Id 0 is the included toolbar, the only
     * registered field; any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change to any toolbar property (field id 0) sets dirty bit 0 and returns true, which asks
     * for a rebind. Other field ids are ignored.
     */
    private boolean onChangeIncluded(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding Included, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads and resets the dirty flags under the lock, so a change arriving during the bind sets
     * fresh flags and triggers another pass. It then runs the toolbar's pending bindings; no view
     * of this screen is set from data here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): null
    flag mapping end*/
}
