/*
 * Concrete binding for activity_active_layer_list. It finds the layout's views in one pass, stores
 * them in the parent class's fields and keeps a bit mask of pending work. Change notices from the
 * included toolbar set bits, and invalidateAll sets a bit and schedules a rebind. executeBindings
 * clears the mask and passes the work on to the toolbar's own binding.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class ActivityActiveLayerListBindingImpl extends ActivityActiveLayerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root LinearLayout, 1 is the included toolbar's binding,
        // and 2 and 3 are the views with ids registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvActiveLayerList, 2);
        sViewsWithIds.put(R.id.tvNoActiveLayerList, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityActiveLayerListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a four-element array using the slot
        // numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityActiveLayerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Field 0 is the toolbar, which is why
        // onFieldChange switches only on 0.
        super(bindingComponent, root, 1
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first; setRootTag then stores this binding on the root view so
        // a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 stands for a full invalidation. Assigning it replaces the all-ones start
                // value set by the field initializer.
                mDirtyFlags = 0x2L;
        }
        activeLayerListToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activeLayerListToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        activeLayerListToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActiveLayerListToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActiveLayerListToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding ActiveLayerListToolBar, int fieldId) {
        // 0 is the "all properties changed" id
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 marks the toolbar as changed, and returning true tells ViewDataBinding
                    // that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the same lock, so a bit set after the swap is kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(activeLayerListToolBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activeLayerListToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
