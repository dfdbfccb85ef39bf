/*
 * Concrete binding for activity_import_attribute. mapBindings fills a four-slot array from the
 * include table and the id table, and the private constructor passes those slots to the parent in
 * its parameter order. Pending work is a long of dirty bits locked on this: invalidateAll sets bit
 * 0x2, a toolbar change sets bit 0x1, and executeBindings clears them. Each of these steps is also
 * forwarded to the nested toolbar binding.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class ActivityImportAttributeBindingImpl extends ActivityImportAttributeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root at 0, toolbar include at 1, importAttrInfo at 2 and rvImportedAttrList
        // at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.importAttrInfo, 2);
        sViewsWithIds.put(R.id.rvImportedAttrList, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityImportAttributeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityImportAttributeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order here: the text view at slot 2 comes first and
        // the toolbar at slot 1 second, matching the parent constructor's signature.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the root's tag is cleared, this binding is stored on the root so it can be looked
        // up from the view.
        setRootTag(root);
        // Sets flag 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        importAttributeToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending bindings makes this binding report pending even when its own
        // flags are 0.
        if (importAttributeToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is handed to the toolbar binding.
        importAttributeToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the toolbar, is observed, matching the count of 1 given to
                // the parent.
                return onChangeImportAttributeToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImportAttributeToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding ImportAttributeToolBar, int fieldId) {
        // Field id 0 on the toolbar sets bit 0x1 and returns true, asking for a rebind; other ids
        // return false.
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
            // Reading and zeroing under the lock means changes made during the pass set new bits
            // for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(importAttributeToolBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): importAttributeToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
