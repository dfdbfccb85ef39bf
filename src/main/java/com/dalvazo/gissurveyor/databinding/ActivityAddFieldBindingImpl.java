/*
 * Concrete binding for activity_add_field. A single tree walk puts the root, the included toolbar
 * and sixteen views with ids into an eighteen-slot array, and the constructor hands those slots to
 * the parent's fields. After that, it tracks pending work in a two-bit mask guarded by a lock on
 * this instance. Toolbar change notices and invalidateAll set bits, and executeBindings clears the
 * mask and runs the toolbar's bindings, which is its only binding work.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class ActivityAddFieldBindingImpl extends ActivityAddFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eighteen slots: 0 is the root, 1 is the binding of layout_common_toolbar
        // included under slot 0, and 2 to 17 are the views with ids listed next.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        // Each id maps to the slot its view lands in. A slot number here must equal the index the
        // constructor reads, or the parent field receives the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llAddFieldParent, 2);
        sViewsWithIds.put(R.id.addFieldNameHeader, 3);
        sViewsWithIds.put(R.id.addFieldNameValue, 4);
        sViewsWithIds.put(R.id.llCbTextRequired, 5);
        sViewsWithIds.put(R.id.cbFieldTypeTextbox, 6);
        sViewsWithIds.put(R.id.cbFieldTypeRequired, 7);
        sViewsWithIds.put(R.id.rlFieldAddInfo, 8);
        sViewsWithIds.put(R.id.fieldAddInfoImg, 9);
        sViewsWithIds.put(R.id.llTextBoxValue, 10);
        sViewsWithIds.put(R.id.fieldDataTypeHeader, 11);
        sViewsWithIds.put(R.id.fieldTypeSpinner, 12);
        sViewsWithIds.put(R.id.fieldValueHeader, 13);
        sViewsWithIds.put(R.id.edtDefaultValue, 14);
        sViewsWithIds.put(R.id.rlFieldList, 15);
        sViewsWithIds.put(R.id.filedValuesHeader, 16);
        sViewsWithIds.put(R.id.rvFieldList, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddFieldBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 passed to mapBindings matches the IncludedLayouts size, which is the highest slot
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAddFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // cbFieldTypeRequired is slot 7 yet comes before cbFieldTypeTextbox at slot 6, and the
        // toolbar at slot 1 is passed third.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1, the full-invalidation flag, rather than OR-ing it in; the
                // toolbar's own state is reset separately on the next line.
                mDirtyFlags = 0x2L;
        }
        addFieldToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued inside the toolbar counts as pending here too, even when this binding's own
        // mask is zero.
        if (addFieldToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included toolbar observe the same lifecycle.
        addFieldToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddFieldToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddFieldToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding AddFieldToolBar, int fieldId) {
        // 0 is the "all properties changed" id
        if (fieldId == 0) {
            // Only the whole-object change id 0 marks the toolbar dirty; any other property id
            // returns false and requests no rebind.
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
            // The snapshot is taken and cleared under the lock, so bits set by later onChange
            // calls stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; executeBindings does no other work for this layout.
        executeBindingsOn(addFieldToolBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addFieldToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
