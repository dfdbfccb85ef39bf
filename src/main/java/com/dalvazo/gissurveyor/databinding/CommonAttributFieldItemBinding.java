/*
 * Gives typed access to the single TextView of common_attribut_field_item. Every inflate and bind
 * factory resolves this one layout id through ViewDataBinding, and the overloads without a
 * component pass DataBindingUtil's default to the ones that take it. The generic base methods
 * infer this class as their return type, so no casts are needed.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of common_attribut_field_item, a one-text list row shared by several adapters. The field
 * is set once and never null.
 */
public abstract class CommonAttributFieldItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView attrFieldNameTv;

    protected CommonAttributFieldItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView attrFieldNameTv
    ) {
        // No include, so no contained binding is registered before the field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.attrFieldNameTv = attrFieldNameTv;
    }

    @NonNull
    public static CommonAttributFieldItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonAttributFieldItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // The type argument is inferred from the return type; a layout id whose binding is of
        // another type would fail only at run time.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.common_attribut_field_item,
                root,
                attachToRoot,
                component
        );
    }

    @NonNull
    public static CommonAttributFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonAttributFieldItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // With no parent and no attach, the row's root layout parameters are not applied and the
        // caller adds the view itself.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.common_attribut_field_item,
                null,
                false,
                component
        );
    }

    @NonNull
    public static CommonAttributFieldItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Like the inflate methods, relies on inference from the return type instead of a cast.
     */
    @Deprecated
    @NonNull
    public static CommonAttributFieldItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of common_attribut_field_item.
        return bind(
                component,
                view,
                R.layout.common_attribut_field_item
        );
    }
}
