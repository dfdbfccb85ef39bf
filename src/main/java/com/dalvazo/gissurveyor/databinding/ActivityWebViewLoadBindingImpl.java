/*
 * Maps the inflated view tree into three slots, passes the toolbar and the WebView to the
 * superclass, tags the root, then calls invalidateAll. Invalidation and toolbar changes both set
 * bits in mDirtyFlags, each under the object lock. executeBindings takes and clears those bits in
 * one locked step, then runs the toolbar's pending bindings. The lifecycle owner set here is
 * passed down to the toolbar as well.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_web_view_load. It declares no variables and only keeps the included toolbar
 * binding current.
 */
public class ActivityWebViewLoadBindingImpl extends ActivityWebViewLoadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root LinearLayout, 1 the included toolbar binding, 2 the WebView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include is found under slot 0, and its binding, inflated from layout_common_toolbar,
        // fills slot 1.
        sIncludes.setIncludes(0,
                new String[]{"layout_common_toolbar"},
                new int[]{1},
                new int[]{com.dalvazo.gissurveyor.R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.webView, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebViewLoadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array of length 3, indexed as in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWebViewLoadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the toolbar binding is observed as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
                , (android.webkit.WebView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, so the first rebind sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with bit 1 alone; any nonzero value keeps hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        showViewToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (showViewToolBar.hasPendingBindings()) {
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
        showViewToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShowViewToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShowViewToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding ShowViewToolBar, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized (this) {
                    // ORs in bit 0 without clearing other bits; returning true makes the base
                    // class request a rebind.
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
            // Copying and zeroing in one locked step means a change that arrives during this pass
            // sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(showViewToolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showViewToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
