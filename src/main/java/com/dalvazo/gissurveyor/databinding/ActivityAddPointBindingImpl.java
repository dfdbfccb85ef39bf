/*
 * Concrete add-point binding that turns the inflated view tree into the 32-slot array the parent
 * constructor unpacks, and manages rebinding, which here covers only the included toolbar.
 * Construction walks the tree once using the include table and the id-to-slot table, casts each
 * slot to its field type, tags the root, then marks everything dirty. Dirty state is a bit mask in
 * mDirtyFlags guarded by synchronized(this): bit 0 is set when the toolbar binding reports a
 * change, bit 1 by invalidateAll. executeBindings clears the mask, then runs the toolbar's own
 * bindings.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.BR;
import com.dalvazo.gissurveyor.R;

public class ActivityAddPointBindingImpl extends ActivityAddPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 is the total slot count: slot 0 is the root layout, slot 1 the included toolbar, and
        // slots 2 through 31 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Declares that the view in slot 0 contains the toolbar include, whose binding is stored
        // in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        // Maps each view id to its slot; the casts in the private constructor read these same
        // indices, so the two lists must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvId, 2);
        sViewsWithIds.put(R.id.llExtraDataPointAdded, 3);
        sViewsWithIds.put(R.id.rlLengthBearing, 4);
        sViewsWithIds.put(R.id.lengthValueLineTv, 5);
        sViewsWithIds.put(R.id.bearingValueLineTv, 6);
        sViewsWithIds.put(R.id.rlAreaPerimeter, 7);
        sViewsWithIds.put(R.id.areaValuePolygonTv, 8);
        sViewsWithIds.put(R.id.perimeterValuePolyTv, 9);
        sViewsWithIds.put(R.id.noOfPointCountTv, 10);
        sViewsWithIds.put(R.id.rlLatLongUnit, 11);
        sViewsWithIds.put(R.id.tvLatLonTitle, 12);
        sViewsWithIds.put(R.id.tvLatLonValue, 13);
        sViewsWithIds.put(R.id.view1, 14);
        sViewsWithIds.put(R.id.rlCapturedImage, 15);
        sViewsWithIds.put(R.id.tvPicturesTitle, 16);
        sViewsWithIds.put(R.id.rlShowPictures, 17);
        sViewsWithIds.put(R.id.ivShowPictures, 18);
        sViewsWithIds.put(R.id.tvShowPictures, 19);
        sViewsWithIds.put(R.id.view2, 20);
        sViewsWithIds.put(R.id.tvFeatureAttributes, 21);
        sViewsWithIds.put(R.id.tvName, 22);
        sViewsWithIds.put(R.id.etName, 23);
        sViewsWithIds.put(R.id.rlDescription, 24);
        sViewsWithIds.put(R.id.tvDescriptionTitle, 25);
        sViewsWithIds.put(R.id.etDescription, 26);
        sViewsWithIds.put(R.id.llField, 27);
        sViewsWithIds.put(R.id.llButtons, 28);
        sViewsWithIds.put(R.id.view3, 29);
        sViewsWithIds.put(R.id.btnCancel, 30);
        sViewsWithIds.put(R.id.btnSave, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 32-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityAddPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, for the toolbar as observed field 0. The casts follow the
        // parent's alphabetical parameter order, not slot order: areaValuePolygonTv is the second
        // view argument but is read from slot 8.
        super(bindingComponent, root, 1
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[29]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to root, so a later
        // bind call on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass does real work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier mask, including the all-ones initial
                // value, is replaced by bit 1 alone.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own dirty state, which this mask does not cover, so it is
        // invalidated separately.
        addPointToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this mask is non-zero or the toolbar has work; the toolbar check runs
            // outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addPointToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables: every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes the same lifecycle owner as this one.
        addPointToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the toolbar, counted by the local field count of 1; any other id is not
            // tracked and yields false.
            case 0 :
                return onChangeAddPointToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddPointToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding AddPointToolBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; any other field id returns false and
        // leaves the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears under the lock, so changes that arrive during binding set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; no other binding work is done here.
        executeBindingsOn(addPointToolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addPointToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
