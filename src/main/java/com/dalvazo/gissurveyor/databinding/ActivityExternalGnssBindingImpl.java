/*
 * Concrete binding for activity_external_gnss that finds every view in one pass over the inflated
 * tree and hands them to the abstract parent's constructor. The static tables map view ids and the
 * toolbar include to slots in a 14-entry array filled by mapBindings, and the private constructor
 * picks entries from that array by slot. A single long of dirty bits, guarded by synchronizing on
 * this, records pending work. invalidateAll, onChangeIncluded and executeBindings set, test and
 * clear those bits, and each step is forwarded to the nested toolbar binding so both rebind
 * together.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class ActivityExternalGnssBindingImpl extends ActivityExternalGnssBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 14 covers the root (0), the toolbar include (1) and the twelve
        // id-mapped views (2 to 13).
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Within the root layout at slot 0, the include named layout_common_toolbar lands in slot
        // 1 as a binding of R.layout.layout_common_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlBluetoothSetting, 2);
        sViewsWithIds.put(R.id.tvConnectGnssTitle, 3);
        sViewsWithIds.put(R.id.tvConnectGnssTitleValue, 4);
        sViewsWithIds.put(R.id.viewAppSetting, 5);
        sViewsWithIds.put(R.id.rlConfigureNtripClient, 6);
        sViewsWithIds.put(R.id.tvConfigureNtripClientTitle, 7);
        sViewsWithIds.put(R.id.tvConfigureNtripClientTitleValue, 8);
        sViewsWithIds.put(R.id.viewSurvey, 9);
        sViewsWithIds.put(R.id.rlConfigureDipOverTcp, 10);
        sViewsWithIds.put(R.id.tvConfigureDipOverTcpTitle, 11);
        sViewsWithIds.put(R.id.tvConfigureDipOverTcpTitleValue, 12);
        sViewsWithIds.put(R.id.viewUnitsCoordinates, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityExternalGnssBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns a 14-entry array whose entries are
        // placed by the slots in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityExternalGnssBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the toolbar. The casts follow
        // the slot table: for example, R.id.rlConfigureDipOverTcp was mapped to 10, so
        // bindings[10] is passed as the rlConfigureDipOverTcp argument.
        super(bindingComponent, root, 1
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root view so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks flag 1 and schedules the first bind, so the views are bound once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, so the initial all-ones
                // value becomes 0x2 on the first call.
                mDirtyFlags = 0x2L;
        }
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested toolbar counts as pending here too, even when this binding's
        // own flags are 0.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar binding observes on the same lifecycle.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding; any other id falls through and returns false,
            // meaning no rebind.
            case 0 :
                return onChangeIncluded((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding Included, int fieldId) {
        // Only field id 0 sets flag 0 (0x1) and returns true to request a rebind; other field ids
        // are ignored.
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed inside the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending bindings as part of this pass.
        executeBindingsOn(included);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): null
    flag mapping end*/
}
