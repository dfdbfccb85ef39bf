/*
 * Finds all eighteen views of layout_add_layer in one walk of the tree and passes them to the
 * parent's fields. Because the layout declares no variables, it then runs a one-bit bind cycle.
 * The public constructor calls mapBindings with a 19-slot array. The private constructor casts
 * each slot to the parent's parameter type, clears the root's marker tag and tags the root with
 * this binding. invalidateAll then schedules a pass whose executeBindings only resets the bit.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class LayoutAddLayerBindingImpl extends LayoutAddLayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 18 in the order listed; slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvAddLayerTitle, 1);
        sViewsWithIds.put(R.id.tvNameAddLayer, 2);
        sViewsWithIds.put(R.id.tvDescriptionAddLayer, 3);
        sViewsWithIds.put(R.id.spinnerAttributesLayer, 4);
        sViewsWithIds.put(R.id.layerTypeSpinner, 5);
        sViewsWithIds.put(R.id.rlFeatureColor, 6);
        sViewsWithIds.put(R.id.btnFeatureColor, 7);
        sViewsWithIds.put(R.id.rlPolygonFeatureColor, 8);
        sViewsWithIds.put(R.id.rlPolygonOutLineColor, 9);
        sViewsWithIds.put(R.id.btnPolygonOutLineColor, 10);
        sViewsWithIds.put(R.id.rlPolygonFillColor, 11);
        sViewsWithIds.put(R.id.btnPolygonFillColor, 12);
        sViewsWithIds.put(R.id.cbShowLabels, 13);
        sViewsWithIds.put(R.id.llLabelsBasedOnField, 14);
        sViewsWithIds.put(R.id.labelBasedFieldSpinner, 15);
        sViewsWithIds.put(R.id.cbActiveLayer, 16);
        sViewsWithIds.put(R.id.btnCancel, 17);
        sViewsWithIds.put(R.id.btnSave, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAddLayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot, 18, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutAddLayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first argument, btnCancel, is slot 17 and the last, tvNameAddLayer, is
        // slot 2. If a view in the layout changes type, its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[18]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        // The root is not a public field; it is held only so its marker tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and any nonzero value keeps hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and the value ignored, since there is no variable to hold it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
