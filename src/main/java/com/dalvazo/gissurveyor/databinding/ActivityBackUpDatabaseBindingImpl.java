/*
 * Builds the backup screen binding. mapBindings fills six slots: the root, the toolbar, then four
 * views by id. The constructor casts those slots into the parent's fields, and a dirty-flag word
 * tracks pending work. The toolbar is the single observed field and the only binding executed, so
 * invalidation, pending checks and the lifecycle owner are all passed on to it.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBackUpDatabaseBindingImpl extends ActivityBackUpDatabaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root RelativeLayout, 1 the included toolbar, and 2 to 5 the views
        // listed below. This size must match the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"layout_common_toolbar"},
                new int[]{1},
                new int[]{com.dalvazo.gissurveyor.R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.llParentBackUp, 2);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.rvBackUpManagement, 3);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.noBackUpFileTv, 4);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.backUpMagmtfab, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBackUpDatabaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 6 so the array holds exactly the root, the toolbar and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBackUpDatabaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: the fab (slot 5), toolbar (1), parent
        // layout (2), text view (4), then the list (3). The count 1 reserves local field id 0 for
        // the toolbar.
        super(bindingComponent, root, 1
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
                , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        // This cast must match the layout's root type, which is a RelativeLayout on this screen.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        backUpToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work exists if either this binding or the toolbar has unexecuted changes.
        if (backUpToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding holds no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        backUpToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBackUpToolbar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A change to any toolbar property sets dirty bit 0 and returns true to request a rebind.
     */
    private boolean onChangeBackUpToolbar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding BackUpToolbar, int fieldId) {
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
        // Flags are read and cleared under the lock before the toolbar's bindings run, so changes
        // made meanwhile mark the binding dirty again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(backUpToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backUpToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
