/*
 * Binds the WMS information dialog, whose root is a LinearLayout, and places its fifteen named
 * views in slots 1 to 15. mapBindings fills a sixteen-slot array. The private constructor reorders
 * those slots into the base class's alphabetical parameter list, registers the binding on the root
 * and schedules a pass. No variables or observables exist, so each pass only clears mDirtyFlags.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class LayoutWmsInfoDialogBindingImpl extends LayoutWmsInfoDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 1 because slot 0 is the root. These numbers decide which array entry
        // each cast in the private constructor reads.
        sViewsWithIds.put(R.id.rlFullScreenPopUp, 1);
        sViewsWithIds.put(R.id.ivDialogCancel, 2);
        sViewsWithIds.put(R.id.wmsInfoLayerNameTv, 3);
        sViewsWithIds.put(R.id.wmsInfoAbstractTv, 4);
        sViewsWithIds.put(R.id.wmsInfoContactPersonTv, 5);
        sViewsWithIds.put(R.id.wmsInfoOrgTv, 6);
        sViewsWithIds.put(R.id.wmsInfoAddrTv, 7);
        sViewsWithIds.put(R.id.wmsInfoCityTv, 8);
        sViewsWithIds.put(R.id.wmsInfoStateTv, 9);
        sViewsWithIds.put(R.id.wmsInfoPostalPinTv, 10);
        sViewsWithIds.put(R.id.wmsInfoCountryTv, 11);
        sViewsWithIds.put(R.id.wmsInfoPhoneTv, 12);
        sViewsWithIds.put(R.id.wmsInfoEmailTv, 13);
        sViewsWithIds.put(R.id.wmsInfoFeesTv, 14);
        sViewsWithIds.put(R.id.wmsInfoAccessConstTv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutWmsInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the fifteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutWmsInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so the indexes jump. For
        // example, wmsInfoAbstractTv, third in that order, comes from slot 4, and
        // wmsInfoAccessConstTv, fourth, from slot 15.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once it is found, and setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; requestRebind schedules the pass it marks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under one lock, so an invalidateAll arriving later is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
