/*
 * Concrete binding for layout_import_files, whose only view is the root TextView. Because no extra
 * ids need mapping, sViewsWithIds is null and mapBindings fills a one-slot array with the root.
 * With no variables, a rebind only clears the dirty flag, which is guarded by the instance lock.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutImportFilesBindingImpl extends LayoutImportFilesBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public LayoutImportFilesBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // Count 1: the root TextView is the only view bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutImportFilesBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // bindings[0] is the root, exposed as tvImportFileName.
        super(bindingComponent, root, 0, (TextView)bindings[0]);
        this.mDirtyFlags = -1L;
        // Clears the tag mapBindings used to locate the root.
        this.tvImportFileName.setTag(null);
        // Attaches this binding to the root so the view can be mapped back to it.
        this.setRootTag(root);
        // Sets the dirty flag to 1 and schedules executeBindings, which resets it to 0.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        // Null because no view besides the root is looked up by id.
        sViewsWithIds = null;
    }
}
