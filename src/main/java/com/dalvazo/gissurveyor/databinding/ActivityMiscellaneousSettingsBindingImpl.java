/*
 * Binds the miscellaneous settings layout, which has no variables or expressions. The layout is a
 * toolbar include plus rows of titles, values, tri-state toggles, seek bars and plain Views, all
 * reached by id. Construction maps 53 slots and hands all 51 id'd views and the toolbar binding to
 * the parent constructor, then invalidates everything. At runtime the binding only tracks the
 * toolbar binding held in the field included: a toolbar change sets bit 0x1, invalidateAll sets
 * bit 0x2, and executeBindings clears them and runs the toolbar's bindings. The lifecycle owner
 * and pending-binding checks are shared with the toolbar in the same way.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Binds activity_miscellaneous_settings. It declares no variables and only keeps the included
 * toolbar binding current.
 */
public class ActivityMiscellaneousSettingsBindingImpl extends ActivityMiscellaneousSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 53 slots: 0 is the root LinearLayout, 1 is the toolbar include, and 2 to 52
        // are the 51 views put by id below. The same count must be passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor reads each view by its slot number, so changing a slot here means
        // changing the matching cast there. For example, the remove-pictures row is five slots:
        // the RelativeLayout in 2, two TextViews in 3 and 4, the toggle in 5 and a plain View in
        // 6.
        sViewsWithIds.put(R.id.rlRemovePictures, 2);
        sViewsWithIds.put(R.id.tvRemovePicturesTitle, 3);
        sViewsWithIds.put(R.id.tvExportGPSTitleValue, 4);
        sViewsWithIds.put(R.id.toggleRemovePictures, 5);
        sViewsWithIds.put(R.id.viewRemovePictures, 6);
        sViewsWithIds.put(R.id.rlBlockDragPoints, 7);
        sViewsWithIds.put(R.id.tvBlockDragPointsTitle, 8);
        sViewsWithIds.put(R.id.tvCheckForDuplicateValue, 9);
        sViewsWithIds.put(R.id.toggleBlockDragPoints, 10);
        sViewsWithIds.put(R.id.viewBlockDragPoints, 11);
        sViewsWithIds.put(R.id.rlDistanceLabels, 12);
        sViewsWithIds.put(R.id.tvDistanceLabelsTitle, 13);
        sViewsWithIds.put(R.id.tvDistanceLabelsValue, 14);
        sViewsWithIds.put(R.id.toggleDistanceLabels, 15);
        sViewsWithIds.put(R.id.viewDistanceLabels, 16);
        // Each prefix row takes only three slots: the RelativeLayout, a title TextView and a plain
        // View. Slots 17 to 25 therefore hold the three rows.
        sViewsWithIds.put(R.id.rlDefaultPrefixForPoint, 17);
        sViewsWithIds.put(R.id.tvDefaultPrefixForPointTitle, 18);
        sViewsWithIds.put(R.id.viewDefaultPrefixForPoint, 19);
        sViewsWithIds.put(R.id.rlDefaultPrefixForLine, 20);
        sViewsWithIds.put(R.id.tvDefaultPrefixForLineTitle, 21);
        sViewsWithIds.put(R.id.viewDefaultPrefixForLine, 22);
        sViewsWithIds.put(R.id.rlDefaultPrefixForPolygon, 23);
        sViewsWithIds.put(R.id.tvDefaultPrefixForPolygonTitle, 24);
        sViewsWithIds.put(R.id.viewDefaultPrefixForPolygon, 25);
        // Slot 26 is a lone heading TextView and is not part of any row.
        sViewsWithIds.put(R.id.tvTrackingHeading, 26);
        sViewsWithIds.put(R.id.rlShowTrackRecordButton, 27);
        sViewsWithIds.put(R.id.tvTrackRecordButtonTitle, 28);
        sViewsWithIds.put(R.id.tvTrackRecordButtonValue, 29);
        sViewsWithIds.put(R.id.toggleTrackRecordButton, 30);
        sViewsWithIds.put(R.id.viewTrackRecordButton, 31);
        sViewsWithIds.put(R.id.rlEnableTrackingForPointLayer, 32);
        sViewsWithIds.put(R.id.tvEnableTrackingForPointLayerTitle, 33);
        sViewsWithIds.put(R.id.tvEnableTrackingForPointLayerValue, 34);
        sViewsWithIds.put(R.id.toggleEnableTrackingForPointLayer, 35);
        sViewsWithIds.put(R.id.viewEnableTrackingForPointLayer, 36);
        // The time-interval row spans eight slots, 37 to 44. It adds a LinearLayout in 40, a
        // SeekBar in 41 and a second TextView in 42 to the usual row shape. The distance-interval
        // row repeats that shape in 45 to 52.
        sViewsWithIds.put(R.id.rlTimeInterval, 37);
        sViewsWithIds.put(R.id.tvTimeIntervalTitle, 38);
        sViewsWithIds.put(R.id.tvTimeIntervalValue, 39);
        sViewsWithIds.put(R.id.llTimeIntervalToggle, 40);
        sViewsWithIds.put(R.id.seekBarTimeInterval, 41);
        sViewsWithIds.put(R.id.tvTimeIntervalSet, 42);
        sViewsWithIds.put(R.id.toggleTimeIntervalButton, 43);
        sViewsWithIds.put(R.id.viewTimeInterval, 44);
        sViewsWithIds.put(R.id.rlDistanceInterval, 45);
        sViewsWithIds.put(R.id.tvDistanceIntervalTitle, 46);
        sViewsWithIds.put(R.id.tvDistanceIntervalValue, 47);
        sViewsWithIds.put(R.id.llDistanceIntervalToggle, 48);
        sViewsWithIds.put(R.id.seekBarDistanceInterval, 49);
        sViewsWithIds.put(R.id.tvDistanceIntervalSet, 50);
        sViewsWithIds.put(R.id.toggleDistanceIntervalButton, 51);
        sViewsWithIds.put(R.id.viewDistanceInterval, 52);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMiscellaneousSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent constructor's parameter order, not slot order. After the toolbar in
     * bindings[1] come bindings[48] and bindings[40], then the RelativeLayouts. A wrong index of
     * the same type compiles and only binds the wrong view; a wrong type throws ClassCastException
     * here.
     */
    private ActivityMiscellaneousSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the included layout, local field id 0.
        super(bindingComponent, root, 1
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.SeekBar) bindings[49]
            , (android.widget.SeekBar) bindings[41]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[10]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[51]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[15]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[35]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[5]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[43]
            , (it.beppi.tristatetogglebutton_library.TriStateToggleButton) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[31]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag now that mapping is done. setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends with the flags at 0x2 and the toolbar invalidated, so the first
        // executePendingBindings also runs the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // included is the toolbar binding. Invalidating it too keeps hasPendingBindings true until
        // both have bound.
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
        // The binding counts as pending while the toolbar has work, because only this binding's
        // executeBindings drives the toolbar.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored, because the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar binding observes with the same owner as this one.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar. Returning true from here makes the base class
                // schedule a rebind.
                return onChangeIncluded((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding Included, int fieldId) {
        // 0 is BR._all: any property of the included binding changed
        if (fieldId == com.dalvazo.gissurveyor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a bit that onChangeIncluded sets meanwhile
        // survives to the next pass. Bit 0x1 and bit 0x2 lead to the same work.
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
