/*
 * Connects the drawer screen's views to a binding and drives the toolbar and skyplot includes
 * through each binding step. mapBindings fills six slots, and the private constructor hands them
 * to the base class in the order of its parameters. mDirtyFlags is guarded by the instance lock
 * and holds one bit per include, plus 0x4 for the whole binding. invalidateAll and the two change
 * callbacks set bits, and executeBindings takes and clears them, then runs the pass of each
 * include, toolbar first.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_parent_navigation_drawer. drawerLayout is the root (slot 0); both includes sit in
 * llMainContent (slot 3). It declares no variables and only keeps the included bindings current.
 */
public class ActivityParentNavigationDrawerBindingImpl extends ActivityParentNavigationDrawerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 the toolbar, 2 the skyplot, 3 the content column, 4 the
        // fragment container and 5 the navigation view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The second array gives each include's slot in the same order as the layout names, so the
        // toolbar lands in slot 1 and the skyplot in slot 2.
        sIncludes.setIncludes(3,
                new String[]{"layout_common_toolbar", "layout_skyplot_barchart"},
                new int[]{1, 2},
                new int[]{com.dalvazo.gissurveyor.R.layout.layout_common_toolbar, com.dalvazo.gissurveyor.R.layout.layout_skyplot_barchart});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only plain views are listed here; slots 1 and 2 come from sIncludes.
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.llMainContent, 3);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.homeFragmentContainer, 4);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.navView, 5);
    }

    public ActivityParentNavigationDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 6-entry array that the private constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityParentNavigationDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the toolbar and field 1 the skyplot, matching the cases
        // in onFieldChange. The arguments follow the base constructor's order, so slot 4, the
        // fragment container, comes second.
        super(bindingComponent, root, 2
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[4]
                , (com.dalvazo.gissurveyor.databinding.LayoutSkyplotBarchartBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (com.google.android.material.navigation.NavigationView) bindings[5]
                , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
        );
        // The root is the drawer itself, so its tag is cleared through the drawerLayout field.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Sets the first pass to be a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 stands for the whole binding and replaces any per-include bits.
            mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated, so their next passes are full as well.
        parentToolBar.invalidateAll();
        includeChildSkyplot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has flags or either include has work; the checks stop at the
            // first true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (parentToolBar.hasPendingBindings()) {
            return true;
        }
        if (includeChildSkyplot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same owner, so their LiveData observers share one lifecycle.
        parentToolBar.setLifecycleOwner(lifecycleOwner);
        includeChildSkyplot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids to the includes; an unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeParentToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
            case 1:
                return onChangeIncludeChildSkyplot((com.dalvazo.gissurveyor.databinding.LayoutSkyplotBarchartBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeParentToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding ParentToolBar, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized (this) {
                    // Bit 0x1 marks the toolbar; returning true tells the base class to request a
                    // rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludeChildSkyplot(com.dalvazo.gissurveyor.databinding.LayoutSkyplotBarchartBinding IncludeChildSkyplot, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized (this) {
                    // Bit 0x2 marks the skyplot include.
                    mDirtyFlags |= 0x2L;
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
            // Copied and zeroed under the lock, so bits set during the pass survive until the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar's pass runs before the skyplot's.
        executeBindingsOn(parentToolBar);
        executeBindingsOn(includeChildSkyplot);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parentToolBar
        flag 1 (0x2L): includeChildSkyplot
        flag 2 (0x4L): null
    flag mapping end*/
}
