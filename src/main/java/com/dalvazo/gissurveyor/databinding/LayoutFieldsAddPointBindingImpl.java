/*
 * Concrete binding for layout_fields_add_point. One pass over the inflated tree finds the root and
 * six id-marked views, and the constructor hands them to the parent constructor. It then marks
 * itself dirty and schedules a rebind. The layout declares no variables or observed fields, so a
 * rebind only resets the dirty flag and never changes a view. mDirtyFlags is always read and
 * written under this instance's lock.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvazo.gissurveyor.R;

public class LayoutFieldsAddPointBindingImpl extends LayoutFieldsAddPointBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Nonzero while a rebind is pending: invalidateAll sets it to 1 and executeBindings sets it to
     * 0.
     */
    private long mDirtyFlags;

    public LayoutFieldsAddPointBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // mapBindings fills a 7-slot array. Slot 0 is the root view, and slots 1 to 6 are the
        // views whose ids appear in sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutFieldsAddPointBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The casts follow the id table: fieldSpinner maps to 3, so bindings[3] is the Spinner.
        // Any change to slot numbers in the static block must be mirrored here.
        super(bindingComponent, root, 0,
            (EditText)bindings[6],
            (Spinner)bindings[3],
            (RelativeLayout)bindings[4],
            (RelativeLayout)bindings[1],
            (TextView)bindings[5],
            (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving the tag free for other
        // use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup by view returns this instance
        // instead of building another.
        this.setRootTag(root);
        // Overrides the -1 set above with 1 and schedules the first, empty pass of
        // executeBindings.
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
        // Maps each view id to its slot. Values must be unique and below the 7 passed to
        // mapBindings, or the constructor casts would read the wrong slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlFieldSpinner, 1);
        sViewsWithIds.put(R.id.tvFieldNameSpinner, 2);
        sViewsWithIds.put(R.id.fieldSpinner, 3);
        sViewsWithIds.put(R.id.rlFieldEditText, 4);
        sViewsWithIds.put(R.id.tvFieldNameEditText, 5);
        sViewsWithIds.put(R.id.fieldEditText, 6);
    }
}
