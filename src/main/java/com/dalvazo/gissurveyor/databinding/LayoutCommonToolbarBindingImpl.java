/*
 * Binds layout_common_toolbar, either on its own or as an included layout. mapBindings fills two
 * slots, the root toolbar at 0 and ivClose at 1 from sViewsWithIds, and the constructor passes
 * both to the superclass. invalidateAll sets the dirty flag, hasPendingBindings reports it and
 * executeBindings clears it, and no views are updated because the layout has no expressions.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.dalvazo.gissurveyor.R;

/**
 * Binds layout_common_toolbar. toolbarCommon is the root and is found by its layout tag, so an
 * including layout may replace its id with the include's own.
 */
public class LayoutCommonToolbarBindingImpl extends LayoutCommonToolbarBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public LayoutCommonToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 sizes the array for the root and ivClose.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutCommonToolbarBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView)bindings[1],
                (Toolbar)bindings[0]
        );
        this.mDirtyFlags = -1L;
        // Clears the layout tag on the root once it has been found.
        this.toolbarCommon.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every id and ignores the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * No observable fields are registered, so no change can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
    }
}
