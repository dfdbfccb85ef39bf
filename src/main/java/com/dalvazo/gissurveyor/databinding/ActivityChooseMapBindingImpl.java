/*
 * Binds the map-choosing screen. mapBindings fills three slots: 0 is the root LinearLayout, 1 the
 * included toolbar, and 2 the map list found by id. The constructor hands these to the parent's
 * fields. With no variables of its own, the binding keeps only a dirty-flag word and passes
 * invalidation, pending checks, the lifecycle owner and execution to the toolbar, its single
 * observed field.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityChooseMapBindingImpl extends ActivityChooseMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 3 here must match the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"layout_common_toolbar"},
                new int[]{1},
                new int[]{com.dalvazo.gissurveyor.R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rvMapNameList, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChooseMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 3 so the array has exactly the root, toolbar and list slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityChooseMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the toolbar, which onFieldChange relies on.
        super(bindingComponent, root, 1
                , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction with a full invalidation, which overwrites the all-ones start flags
        // with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        chooseMapToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the toolbar still has changes, even if this binding's own
        // flags are clear.
        if (chooseMapToolBar.hasPendingBindings()) {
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
        // Gives the toolbar the same owner so its lifecycle-aware data follows this screen.
        chooseMapToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChooseMapToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 is handled: it sets dirty bit 0 and requests a rebind. Any other id returns
     * false.
     */
    private boolean onChangeChooseMapToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding ChooseMapToolBar, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the toolbar's bindings run here; this binding sets nothing on the list itself.
        executeBindingsOn(chooseMapToolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chooseMapToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
