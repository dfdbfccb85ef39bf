/*
 * Concrete binding for layout_quit_app. A single tree walk collects the root RelativeLayout and
 * five id-marked views; the five go to the parent constructor, and the root stays private as
 * mboundView0. The layout has no variables or observed fields, so executeBindings only resets the
 * dirty flag. Reads and writes of the flag all happen under the instance lock.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvazo.gissurveyor.R;

public class LayoutQuitAppBindingImpl extends LayoutQuitAppBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public LayoutQuitAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root and slots 1 to 5 follow sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutQuitAppBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Arguments are ordered by the parent constructor, not by slot: btnNoQuitApp is slot 3 and
        // btnYesQuitApp is slot 5, matching the id table below.
        super(
                bindingComponent,
                root,
                0,
                (Button)bindings[3],
                (Button)bindings[5],
                (TextView)bindings[1],
                (View)bindings[2],
                (View)bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so lookups from the view return it.
        this.setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings, so hasPendingBindings stays true until
        // that pass.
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
        // Each id maps to its slot. Values must be unique and below 6, or a cast in the
        // constructor would hit the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvQitApp, 1);
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.btnNoQuitApp, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.btnYesQuitApp, 5);
    }
}
