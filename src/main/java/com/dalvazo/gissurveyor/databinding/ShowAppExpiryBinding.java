/*
 * Gives typed access to the OK button of the show_app_expiry layout. The binding is made either by
 * inflating that layout or by wrapping a view already inflated from it. The short inflate and bind
 * overloads fill in the default binding component and forward to the deprecated overloads that
 * take a component. Those overloads hand the layout id to ViewDataBinding, and the concrete
 * subclass's constructor then supplies the button.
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

/**
 * Views of show_app_expiry, the dialog shown when the app version has expired: only the OK
 * button. The field is set once and never null.
 */
public abstract class ShowAppExpiryBinding extends ViewDataBinding {
    @NonNull
    public final Button okBtn;

    /**
     * Called by ShowAppExpiryBindingImpl with the button it found through mapBindings and a local
     * field count of 0, since the layout observes no fields.
     */
    protected ShowAppExpiryBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button okBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okBtn = okBtn;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters and the caller adds the returned root view itself.
     */
    @NonNull
    public static ShowAppExpiryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShowAppExpiryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.show_app_expiry,
                root,
                attachToRoot,
                component
        );
    }

    @NonNull
    public static ShowAppExpiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShowAppExpiryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Passes a null parent and attachToRoot false, so the root stays detached until the caller
        // places it, for example as a dialog's content.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.show_app_expiry,
                null,
                false,
                component
        );
    }

    @NonNull
    public static ShowAppExpiryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShowAppExpiryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of show_app_expiry.
        return bind(
                component,
                view,
                R.layout.show_app_expiry
        );
    }
}
