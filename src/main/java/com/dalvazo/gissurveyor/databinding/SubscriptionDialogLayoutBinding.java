/*
 * Creates a binding for subscription_dialog_layout that exposes nothing but the root view. It does
 * so either by inflating the layout or by wrapping a view already inflated from it. The overloads
 * without a component fill in the default binding component and call the deprecated ones. Those
 * pass the layout id to ViewDataBinding and return the result as this type.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Root-only binding of subscription_dialog_layout; the layout has no view with an id.
 */
public abstract class SubscriptionDialogLayoutBinding extends ViewDataBinding {
    /**
     * The subclass passes 0 here, as the layout observes no fields, and keeps the root view
     * itself.
     */
    protected SubscriptionDialogLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * attachToRoot true adds the new view to root; false uses root only for layout parameters and
     * leaves attaching to the caller.
     */
    @NonNull
    public static SubscriptionDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscriptionDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.subscription_dialog_layout,
                root,
                attachToRoot,
                component
        );
    }

    @NonNull
    public static SubscriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscriptionDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.subscription_dialog_layout,
                null,
                false,
                component
        );
    }

    /**
     * Fits a root that came from a plain inflate; getRoot() of the result returns that same view.
     */
    @NonNull
    public static SubscriptionDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscriptionDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of subscription_dialog_layout.
        return (SubscriptionDialogLayoutBinding) bind(
                component,
                view,
                R.layout.subscription_dialog_layout
        );
    }
}
