/*
 * Builds the survey-setting binding from a 34-slot view table: slot 0 is the root LinearLayout,
 * slot 1 the included toolbar binding, and slots 2 to 33 the rows, titles, values, toggles and
 * dividers. The public constructor fills the table with mapBindings. The private one casts the
 * slots into the parent's field order, tags the root and calls invalidateAll to schedule the first
 * rebind. No variables exist, so each rebind only forwards to the toolbar binding, and the dirty
 * flags track a toolbar change (bit 0) and a full invalidation (bit 1).
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class ActivitySurveySettingBindingImpl extends ActivitySurveySettingBinding  {

    /**
     * The toolbar include under root slot 0 lands in slot 1. The size 34 is the highest slot, 33,
     * plus one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Most groups take five slots (row, title, value, toggle, divider): for example, export GPS
     * runs from rlExportGps at 2 to viewExportGps at 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlExportGps, 2);
        sViewsWithIds.put(R.id.tvExportGpsTitle, 3);
        sViewsWithIds.put(R.id.tvExportGPSTitleValue, 4);
        sViewsWithIds.put(R.id.toggleExportGps, 5);
        sViewsWithIds.put(R.id.viewExportGps, 6);
        sViewsWithIds.put(R.id.rlOrthHeight, 7);
        sViewsWithIds.put(R.id.tvOrthHeightTitle, 8);
        sViewsWithIds.put(R.id.tvOrthHeightInfo, 9);
        sViewsWithIds.put(R.id.toggleOrthHeight, 10);
        sViewsWithIds.put(R.id.viewOrthHeight, 11);
        // The geoid group takes only three slots (12 to 14) and the antenna group four (15 to 18),
        // since neither has a toggle.
        sViewsWithIds.put(R.id.rlGeoIdModel, 12);
        sViewsWithIds.put(R.id.tvGeoIdTitle, 13);
        sViewsWithIds.put(R.id.viewGeoId, 14);
        sViewsWithIds.put(R.id.rlGpsAntenna, 15);
        sViewsWithIds.put(R.id.tvGpsAntennaTitle, 16);
        sViewsWithIds.put(R.id.tvGpsAntennavalue, 17);
        sViewsWithIds.put(R.id.viewGpsAntenna, 18);
        sViewsWithIds.put(R.id.rlShowDescriptionField, 19);
        sViewsWithIds.put(R.id.tvShowDescriptionFieldTitle, 20);
        sViewsWithIds.put(R.id.tvShowDescriptionFieldValue, 21);
        sViewsWithIds.put(R.id.toggleShowDescription, 22);
        sViewsWithIds.put(R.id.viewShowDescription, 23);
        sViewsWithIds.put(R.id.rlWarningDialog, 24);
        sViewsWithIds.put(R.id.tvWarningDialogTitle, 25);
        sViewsWithIds.put(R.id.tvWarningDialogValue, 26);
        sViewsWithIds.put(R.id.toggleWarningDialog, 27);
        sViewsWithIds.put(R.id.viewWarningDialog, 28);
        sViewsWithIds.put(R.id.rlCheckForAutoMovement, 29);
        sViewsWithIds.put(R.id.tvCheckForAutoMoveTitle, 30);
        sViewsWithIds.put(R.id.tvCheckForAutoMove, 31);
        sViewsWithIds.put(R.id.toggleCheckForAutoMove, 32);
        sViewsWithIds.put(R.id.viewCheckForAutoMove, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings scans the root's tree once into an Object[34] and hands it to the private
     * constructor.
     */
    public ActivitySurveySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivitySurveySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's order, not slot order. For example,
        // rlCheckForAutoMovement at slot 29 comes first after the toolbar. The 1 counts the one
        // observed local field, the toolbar.
        super(bindingComponent, root, 1
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[24]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[32]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[5]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[10]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[22]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[28]
            );
        // Clears the root's layout tag, then setRootTag marks the root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, since invalidateAll uses the included field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        included.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Toolbar field 0 sets bit 0 and returns true so a rebind is queued. Any other field id
     * returns false.
     */
    private boolean onChangeIncluded(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding Included, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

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
