/*
 * Completes the remote-connection binding by finding each view in an inflated tree and tracking
 * when the included toolbar needs a rebind. The static tables give every view a slot in a 16-entry
 * array: slot 0 is the root, slot 1 the toolbar, and slots 2 to 15 the views found by id.
 * mapBindings fills that array for the constructor. One dirty-flag word, guarded by this object's
 * lock, records pending work. Invalidation and toolbar changes set its bits, and executeBindings
 * clears them and forwards to the toolbar.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvazo.gissurveyor.BR;

public class ActivityRemoteConnectionBindingImpl extends ActivityRemoteConnectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 16 matches the slot count given to mapBindings. The include entry says the root
        // (slot 0) contains layout_common_toolbar, bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {com.dalvazo.gissurveyor.R.layout.layout_common_toolbar});
        // Maps each view id to its slot; for example, R.id.ftpConnectBtn goes to slot 14, which
        // the private constructor casts to Button. Adding a view means extending both this table
        // and that argument list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.llServerIpAddress, 2);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.ipAddressHeaderTv, 3);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.ipAddressValueTv, 4);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.llServerPort, 5);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.portHeaderTv, 6);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.portValueTv, 7);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.llServerUsername, 8);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.userNameHeaderTv, 9);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.userNameValueTv, 10);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.llServerPassword, 11);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.passwordHeaderTv, 12);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.passwordValueTv, 13);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.ftpConnectBtn, 14);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.ftpProgressSpinner, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRemoteConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the number of observed local fields. The toolbar binding is that one
        // field, numbered 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only flag 1 (0x2) set. When the constructor
                // calls this method, it replaces the field's all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        remoteConnToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the toolbar has any, so callers checking
        // the whole screen also see the toolbar.
        if (remoteConnToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        remoteConnToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the toolbar; any other id is not observed here and returns false.
                return onChangeRemoteConnToolbar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemoteConnToolbar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding RemoteConnToolbar, int fieldId) {
        // Only a change to all of the toolbar's fields sets flag 0 (0x1) and returns true. A
        // single-field change returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags that another thread sets after this
            // point stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(remoteConnToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remoteConnToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
