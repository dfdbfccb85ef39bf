/*
 * Completes ActivityConfigureDipBinding by finding the eleven id-bearing views and the included
 * toolbar once through static index tables, and keeping the toolbar binding in step with this one.
 * Dirty bits in a long track pending work: bit 0 is set when the toolbar reports a whole change,
 * and bit 1 on a full invalidation. Refresh, pending checks and lifecycle owner are each applied
 * to the toolbar as well. Since no view reads a variable, executing bindings only clears the flags
 * and runs the toolbar's bindings.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvazo.gissurveyor.R;

public class ActivityConfigureDipBindingImpl extends ActivityConfigureDipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root at 0, the toolbar at 1, and slots 2 to 12 filled from
        // sViewsWithIds. The count must equal the 13 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] { R.layout.layout_common_toolbar});
        // Slot numbers decide which array entry each cast in the private constructor reads. For
        // example, etDipIp is slot 8 and becomes the second EditText argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llConfigDipData, 2);
        sViewsWithIds.put(R.id.rlDipName, 3);
        sViewsWithIds.put(R.id.tvDipName, 4);
        sViewsWithIds.put(R.id.dipFileName, 5);
        sViewsWithIds.put(R.id.rlDipIp, 6);
        sViewsWithIds.put(R.id.tvDipIp, 7);
        sViewsWithIds.put(R.id.etDipIp, 8);
        sViewsWithIds.put(R.id.rlDipPort, 9);
        sViewsWithIds.put(R.id.tvDipPort, 10);
        sViewsWithIds.put(R.id.etDipPort, 11);
        sViewsWithIds.put(R.id.btnSaveDipData, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConfigureDipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root's tree once and places each found view or included binding at
        // its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityConfigureDipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order: btnSaveDipData is
        // passed first yet comes from slot 12, and the three EditTexts come from slots 5, 8 and
        // 11.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the inflated root LinearLayout before setRootTag records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field assignment because it requests a rebind that reads
        // configDipToolBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole value with bit 1. For example, flags of 0x1 from a toolbar
                // change become 0x2, since a full refresh includes the toolbar.
                mDirtyFlags = 0x2L;
        }
        configDipToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending work counts here, because executeBindings below runs it.
        if (configDipToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar so both bindings observe with one lifecycle.
        configDipToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot: slot 0 is the toolbar, and any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigDipToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only for field id 0 and returns true to ask for a rebind; other field ids return
     * false. From the constructor state of 0x2 this gives 0x3.
     */
    private boolean onChangeConfigDipToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding ConfigDipToolBar, int fieldId) {
        // 0 is BR._all: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags inside the lock, so changes made while the toolbar binds
            // set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(configDipToolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ConfigDipToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
