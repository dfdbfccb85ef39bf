/*
 * Typed holder for the views of layout_common_toolbar, with static factories that inflate that
 * layout or bind a root that is already inflated. The same class serves the layout whether it is
 * inflated alone or included in another layout; in the included case the including binding holds
 * it as a field, as LayoutCapturedPhotoBinding does with capturedPhoto. The subclass finds the two
 * views and passes them to the protected constructor.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of layout_common_toolbar, included by most screens: the Toolbar toolbarCommon (the
 * layout's root) and the action icon ivClose inside it. Fields are set once and never null.
 */
public abstract class LayoutCommonToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final Toolbar toolbarCommon;

    /**
     * toolbarCommon is the root view and ivClose a child of it; the subclass passes
     * _localFieldCount as zero.
     */
    protected LayoutCommonToolbarBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView ivClose,
            Toolbar toolbarCommon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.toolbarCommon = toolbarCommon;
    }

    @NonNull
    public static LayoutCommonToolbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Uses the default component, which is null unless one has been set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCommonToolbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // With attachToRoot false, root is used only for layout params; with true, the inflated
        // toolbar is added to it.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_common_toolbar,
                root,
                attachToRoot,
                component
        );
    }

    @NonNull
    public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCommonToolbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // With no parent, the toolbar is returned detached and without parent layout params.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_common_toolbar,
                null,
                false,
                component
        );
    }

    @NonNull
    public static LayoutCommonToolbarBinding bind(@NonNull View view) {
        // Takes the default component and defers to the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of layout_common_toolbar.
        return (LayoutCommonToolbarBinding) bind(
                component,
                view,
                R.layout.layout_common_toolbar
        );
    }
}
