/*
 * Holds the one RadioButton of common_radio_btn_item and offers static factories that either
 * inflate the layout or attach to a root that is already inflated. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards it to the deprecated
 * overload that takes one. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.common_radio_btn_item. CommonRadioBtnItemBindingImpl supplies the button from its
 * binding slot 1.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of common_radio_btn_item, a one-radio-button list row shared by several adapters. The
 * field is set once and never null.
 */
public abstract class CommonRadioBtnItemBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton commonItemRadioBtn;

    protected CommonRadioBtnItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RadioButton commonItemRadioBtn
    ) {
        // _localFieldCount is how many observable fields the binding tracks;
        // CommonRadioBtnItemBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonItemRadioBtn = commonItemRadioBtn;
    }

    @NonNull
    public static CommonRadioBtnItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // As with LayoutInflater, attachToRoot true adds the row to root. With false, a non-null
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonRadioBtnItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.common_radio_btn_item,
                root,
                attachToRoot,
                component
        );
    }

    @NonNull
    public static CommonRadioBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonRadioBtnItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // With a null parent, LayoutInflater does not build layout parameters from the layout_
        // attributes on the row's root; use the overload that takes a parent to get them.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.common_radio_btn_item,
                null,
                false,
                component
        );
    }

    @NonNull
    public static CommonRadioBtnItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonRadioBtnItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of common_radio_btn_item.
        return bind(
                component,
                view,
                R.layout.common_radio_btn_item
        );
    }
}
