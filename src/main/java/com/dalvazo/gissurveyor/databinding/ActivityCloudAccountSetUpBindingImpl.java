/*
 * Completes ActivityCloudAccountSetUpBinding by finding the layout's views once through two static
 * index tables, handing them to the superclass, and keeping the included toolbar binding in step
 * with this one. A long of dirty bits records pending work: bit 0 is set when the toolbar reports
 * a whole change, and bit 1 is set by a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the toolbar, so both bindings refresh,
 * report and observe together. No view here takes a value from a variable, so a rebind only
 * re-executes the toolbar.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvazo.gissurveyor.R;

public class ActivityCloudAccountSetUpBindingImpl extends ActivityCloudAccountSetUpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 is the included toolbar binding, and 2 to 5 are
        // the id-bearing views below. This size must match the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] { R.layout.layout_common_toolbar});
        // Maps each view id to its slot in the bindings array. For example, dropBoxValueCloudTv
        // lands in slot 3 and is passed on as the first TextView argument to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llDropBoxCloud, 2);
        sViewsWithIds.put(R.id.dropBoxValueCloudTv, 3);
        sViewsWithIds.put(R.id.llGoogleDriveCloud, 4);
        sViewsWithIds.put(R.id.googleDriveValueCloudTv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCloudAccountSetUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills an Object array of 6 according to
        // the two static tables; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCloudAccountSetUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the toolbar binding, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the inflated root LinearLayout carries before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is requested; it marks
        // everything pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 1 alone stands for a full refresh; any earlier
                // toolbar bit is dropped because a full refresh covers it.
                mDirtyFlags = 0x2L;
        }
        cloudConnToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because this binding executes the
        // toolbar's bindings.
        if (cloudConnToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cloudConnToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCloudConnToolbar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0 and asks for a rebind; any other field id returns false and
     * leaves the flags unchanged.
     */
    private boolean onChangeCloudConnToolbar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding CloudConnToolbar, int fieldId) {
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
        // Reports every variable id as accepted without storing anything, since no view here reads
        // a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change that arrives during the
            // rebind sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(cloudConnToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CloudConnToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
