/*
 * Completes ActivityConfigureNtripBinding by finding the twenty-three id-bearing views and the
 * included toolbar in one pass over the view tree, driven by two static tables. It then hands them
 * to the superclass in its parameter order. A long of dirty bits tracks pending work: bit 0 is set
 * when the toolbar reports a whole change, and bit 1 on full invalidation. Invalidation, pending
 * checks, lifecycle owner and execution are each applied to the toolbar too, so both bindings act
 * as one. No view reads a variable, so a rebind only runs the toolbar's bindings.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvazo.gissurveyor.R;

public class ActivityConfigureNtripBindingImpl extends ActivityConfigureNtripBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-five slots: the root LinearLayout at 0, the toolbar binding at 1, and slots 2 to
        // 24 for the ids listed below. The size must equal the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] { R.layout.layout_common_toolbar});
        // Each id maps to the array slot its cast reads later. For example, checkBoxNtrpGGA is
        // slot 21 and becomes the fourth superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llConfigNtripData, 2);
        sViewsWithIds.put(R.id.rlNtripName, 3);
        sViewsWithIds.put(R.id.tvNtripName, 4);
        sViewsWithIds.put(R.id.ntripFileName, 5);
        sViewsWithIds.put(R.id.rlIPPort, 6);
        sViewsWithIds.put(R.id.rlIpDomain, 7);
        sViewsWithIds.put(R.id.tvIpDomain, 8);
        sViewsWithIds.put(R.id.etIpDomain, 9);
        sViewsWithIds.put(R.id.rlPort, 10);
        sViewsWithIds.put(R.id.tvPort, 11);
        sViewsWithIds.put(R.id.etPort, 12);
        sViewsWithIds.put(R.id.rlUsernamePasswordMain, 13);
        sViewsWithIds.put(R.id.rlUsernamePassword, 14);
        sViewsWithIds.put(R.id.tvUsername, 15);
        sViewsWithIds.put(R.id.etUsername, 16);
        sViewsWithIds.put(R.id.rlPassword, 17);
        sViewsWithIds.put(R.id.tvPassword, 18);
        sViewsWithIds.put(R.id.etPassword, 19);
        sViewsWithIds.put(R.id.rlUseGga, 20);
        sViewsWithIds.put(R.id.checkBoxNtrpGGA, 21);
        sViewsWithIds.put(R.id.btnDownloadTable, 22);
        sViewsWithIds.put(R.id.btnSelectMountPoint, 23);
        sViewsWithIds.put(R.id.btnSaveNtripData, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConfigureNtripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root's tree once and fills a 25-element array according to the
        // static tables before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityConfigureNtripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the toolbar observer slot 0. The cast arguments follow
        // the base's field order, so slots appear out of sequence: the buttons come from 22, 24
        // and 23.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[23]
            , (android.widget.CheckBox) bindings[21]
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the inflated root LinearLayout before setRootTag records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last because it requests a rebind that reads configNtripDipToolBar, which must
        // already be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x1 or 0x3 become 0x2, since a full refresh already
                // includes the toolbar.
                mDirtyFlags = 0x2L;
        }
        // Marks the toolbar fully dirty as well, so the next pass refreshes both bindings.
        configNtripDipToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts here, because executeBindings runs it on this binding's
        // pass.
        if (configNtripDipToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar observes with the same lifecycle as this binding.
        configNtripDipToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observer slot 0, the toolbar, is handled; any other slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigNtripDipToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only for field id 0. For example, after construction 0x2 becomes 0x3, and true
     * asks for a rebind. Any other field id returns false and leaves the flags alone.
     */
    private boolean onChangeConfigNtripDipToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding ConfigNtripDipToolBar, int fieldId) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change that arrives while the
            // toolbar binds sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this binding's pass.
        executeBindingsOn(configNtripDipToolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ConfigNtripDipToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
