/*
 * Concrete binding for layout_ftp_cred. It locates the root LinearLayout and four id-marked views
 * in a single tree walk, passes them to the parent constructor, and schedules a rebind. Since the
 * layout has no variables or observed fields, executeBindings just clears the dirty flag.
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings under the
 * instance lock.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvazo.gissurveyor.R;

public class LayoutFtpCredBindingImpl extends LayoutFtpCredBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public LayoutFtpCredBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // Five slots: slot 0 holds the root and slots 1 to 4 follow sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutFtpCredBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slot numbers come from the static table, so cancelTv is bindings[3] and okTv is
        // bindings[4]. The root in slot 0 becomes the public llFtpCred field rather than a private
        // field.
        super(bindingComponent, root, 0,
            (TextView)bindings[3],
            (TextView)bindings[1],
            (EditText)bindings[2],
            (LinearLayout)bindings[0],
            (TextView)bindings[4]);
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to find the root.
        this.llFtpCred.setTag(null);
        // Records this binding on the root view so it can later be found from the view.
        this.setRootTag(root);
        // Sets the dirty flag to 1 and schedules an executeBindings pass, so hasPendingBindings
        // reports true until that pass runs.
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
        // Each value is the array slot for that view id and must stay unique and below the 5
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.credTypeHeaderTv, 1);
        sViewsWithIds.put(R.id.ftpCredValueTv, 2);
        sViewsWithIds.put(R.id.cancelTv, 3);
        sViewsWithIds.put(R.id.okTv, 4);
    }
}
