/*
 * Exposes the colour picker layout's four widgets: a ColorPickerView, an AlphaSlideBar, a
 * BrightnessSlideBar and a Button. Instances come from the static factories, which inflate
 * R.layout.layout_color_picker or bind a root that is already inflated through ViewDataBinding.
 * LayoutColorPickerBindingImpl finds the widgets and passes them to the protected constructor, and
 * the class stores them without adding behaviour of its own.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * Views of layout_color_picker: the colour wheel, its alpha and brightness sliders and the button
 * that applies the colour. Fields are set once and never null.
 */
public abstract class LayoutColorPickerBinding extends ViewDataBinding {
    @NonNull
    public final AlphaSlideBar alphaSlideBar;
    @NonNull
    public final BrightnessSlideBar brightnessSlide;
    @NonNull
    public final Button btnColor;
    @NonNull
    public final ColorPickerView colorPickerView;

    /**
     * The parameter order differs from the layout's slot order, so callers must match each widget
     * to its parameter by type and name, not by its position in the layout.
     */
    protected LayoutColorPickerBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AlphaSlideBar alphaSlideBar,
            BrightnessSlideBar brightnessSlide,
            Button btnColor,
            ColorPickerView colorPickerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alphaSlideBar = alphaSlideBar;
        this.brightnessSlide = brightnessSlide;
        this.btnColor = btnColor;
        this.colorPickerView = colorPickerView;
    }

    @NonNull
    public static LayoutColorPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
        // called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutColorPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // The type argument of inflateInternal is inferred from this method's return type.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_color_picker,
                root,
                attachToRoot,
                component
        );
    }

    @NonNull
    public static LayoutColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutColorPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Passes no parent and attachToRoot false, so the caller must attach the returned root.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_color_picker,
                null,
                false,
                component
        );
    }

    @NonNull
    public static LayoutColorPickerBinding bind(@NonNull View view) {
        // Delegates with the default component to the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of layout_color_picker.
        return (LayoutColorPickerBinding) bind(
                component,
                view,
                R.layout.layout_color_picker
        );
    }
}
