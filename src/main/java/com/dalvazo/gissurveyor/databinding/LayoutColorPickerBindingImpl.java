/*
 * Locates the four colour picker widgets in an inflated layout_color_picker tree and keeps the
 * dirty flag that drives its rebind cycle. mapBindings fills a five-slot array using the
 * id-to-slot table built in the static block, and the private constructor casts each slot to its
 * widget type. The layout binds no expressions, so executeBindings only clears the flag.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvazo.gissurveyor.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * Binds layout_color_picker: slot 0 is the root, 1 to 4 come from sViewsWithIds.
 */
public class LayoutColorPickerBindingImpl extends LayoutColorPickerBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public LayoutColorPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, the root plus four id'd views; it must exceed the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutColorPickerBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slots are passed in superclass parameter order: 2, 3 and 4, then 1 for colorPickerView.
        super(
                bindingComponent,
                root,
                0,
                (AlphaSlideBar)bindings[2],
                (BrightnessSlideBar)bindings[3],
                (Button)bindings[4],
                (ColorPickerView)bindings[1]
        );
        // Marks every bit dirty before invalidateAll narrows it to the single whole-layout bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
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
        // This block runs once when the class is initialised, before any constructor, even though
        // it sits at the end of the class.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorPickerView, 1);
        sViewsWithIds.put(R.id.alphaSlideBar, 2);
        sViewsWithIds.put(R.id.brightnessSlide, 3);
        sViewsWithIds.put(R.id.btnColor, 4);
    }
}
