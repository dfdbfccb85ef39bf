/*
 * Maps the activity_wmsinfo view tree into seven slots, hands six of them to the superclass and
 * keeps the root LinearLayout privately. There are no variables, so the included toolbar is its
 * only bindable work. invalidateAll and toolbar change callbacks set bits in mDirtyFlags under the
 * object lock. hasPendingBindings checks those bits and then the toolbar, and executeBindings
 * clears the bits before running the toolbar's pending bindings. setLifecycleOwner passes the same
 * owner down to the toolbar.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class ActivityWmsinfoBindingImpl extends ActivityWmsinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the toolbar include, and 2 to 6 the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is pinned to a slot that the private constructor reads back by index; changing
        // one side alone casts the wrong view.
        sViewsWithIds.put(R.id.noServiceAvailableTv, 2);
        sViewsWithIds.put(R.id.llWmsLayerList, 3);
        sViewsWithIds.put(R.id.rlWmsInfo, 4);
        sViewsWithIds.put(R.id.wmsMapNameTv, 5);
        sViewsWithIds.put(R.id.wmsLayerInfoRecyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWmsinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWmsinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slots 3, 2, 4, 1, 6,
        // then 5.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, so the first rebind sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone, replacing the initial all-ones mask; bit 0 is left for toolbar
                // changes.
                mDirtyFlags = 0x2L;
        }
        wmsInfoToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no local flags set, pending work in the toolbar counts as pending here.
        if (wmsInfoToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wmsInfoToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWmsInfoToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWmsInfoToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding WmsInfoToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 records a toolbar change; returning true makes the base class request
                    // a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        executeBindingsOn(wmsInfoToolBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wmsInfoToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
