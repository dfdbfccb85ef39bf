/*
 * Gives callers typed access to the question TextView and the two buttons of
 * layout_stop_editing_feature, obtained either by inflating the layout or by binding an existing
 * root. Each factory without a component argument forwards DataBindingUtil.getDefaultComponent to
 * its deprecated counterpart. That counterpart passes R.layout.layout_stop_editing_feature to
 * ViewDataBinding, so the library builds the binding registered for that layout.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of layout_stop_editing_feature, the shared yes/no question dialog: the question text and
 * the No and Yes buttons. Fields are set once and never null.
 */
public abstract class LayoutStopEditingFeatureBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNoStopEditing;
    @NonNull
    public final Button btnYesStopEditing;
    @NonNull
    public final TextView tvStopEditing;

    /**
     * Parameter order is No button, Yes button, then text, which a subclass must match when it
     * passes the views it found.
     */
    protected LayoutStopEditingFeatureBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button btnNoStopEditing,
            Button btnYesStopEditing,
            TextView tvStopEditing
    ) {
        // ViewDataBinding keeps the component and root and sizes its table of field observers from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNoStopEditing = btnNoStopEditing;
        this.btnYesStopEditing = btnYesStopEditing;
        this.tvStopEditing = tvStopEditing;
    }

    @NonNull
    public static LayoutStopEditingFeatureBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passes the app-wide default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutStopEditingFeatureBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // inflateInternal is generic, so the result type is inferred from this method's return
        // type; root supplies layout parameters and gets the view as a child only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_stop_editing_feature,
                root,
                attachToRoot,
                component
        );
    }

    @NonNull
    public static LayoutStopEditingFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; see the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutStopEditingFeatureBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Without a parent, layout_ attributes on the root have nothing to resolve against, and
        // the caller attaches the view itself.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_stop_editing_feature,
                null,
                false,
                component
        );
    }

    @NonNull
    public static LayoutStopEditingFeatureBinding bind(@NonNull View view) {
        // Routes through the deprecated overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutStopEditingFeatureBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of layout_stop_editing_feature.
        return bind(
                component,
                view,
                R.layout.layout_stop_editing_feature
        );
    }
}
