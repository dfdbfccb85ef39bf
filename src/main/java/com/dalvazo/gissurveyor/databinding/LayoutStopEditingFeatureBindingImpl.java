/*
 * Resolves the question text and the No and Yes buttons of layout_stop_editing_feature in one
 * mapBindings pass and hands them to LayoutStopEditingFeatureBinding, keeping the root
 * LinearLayout privately. The layout binds no expressions, so after construction only mDirtyFlags
 * changes: invalidateAll sets it to 1 and schedules a rebind, and executeBindings resets it to 0.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvazo.gissurveyor.R;

/**
 * Binds layout_stop_editing_feature: slot 0 is the root, 1 to 3 come from sViewsWithIds.
 */
public class LayoutStopEditingFeatureBindingImpl extends LayoutStopEditingFeatureBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public LayoutStopEditingFeatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, then tvStopEditing, btnNoStopEditing and btnYesStopEditing at 1, 2
        // and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutStopEditingFeatureBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slot 2 goes first because the parent takes the No button, then the Yes button, and the
        // text view last.
        super(
                bindingComponent,
                root,
                0,
                (Button)bindings[2],
                (Button)bindings[3],
                (TextView)bindings[1]
        );
        // All bits stay set until invalidateAll below narrows them.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)bindings[0];
        // Removes the layout tag used to recognise the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root view for DataBindingUtil.getBinding.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True for every id; the value is not stored.
        return true;
    }

    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass; no view is updated.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this never asks for a rebind.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStopEditing, 1);
        sViewsWithIds.put(R.id.btnNoStopEditing, 2);
        sViewsWithIds.put(R.id.btnYesStopEditing, 3);
    }
}
