/*
 * Exposes the views of layout_quit_app: two buttons, a text view and two plain View elements. The
 * static inflate methods create the tree from the resource, and the bind methods wrap an existing
 * tree. Both hand off to the base class, which builds the concrete subclass that supplies the
 * views to the constructor. Overloads lacking a component argument forward DataBindingUtil's
 * default component.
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

public abstract class LayoutQuitAppBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNoQuitApp;
    @NonNull
    public final Button btnYesQuitApp;
    @NonNull
    public final TextView tvQitApp;
    /**
     * Declared as a plain View, so callers get no widget-specific methods from it.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    /**
     * Assigns the views passed in by the subclass. _localFieldCount is 0 there because the layout
     * tracks no observable fields.
     */
    protected LayoutQuitAppBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button btnNoQuitApp,
            Button btnYesQuitApp,
            TextView tvQitApp,
            View view1,
            View view2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNoQuitApp = btnNoQuitApp;
        this.btnYesQuitApp = btnYesQuitApp;
        this.tvQitApp = tvQitApp;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Inflates layout_quit_app. root provides layout parameters, and the view is added to root
     * only if attachToRoot is true.
     */
    @NonNull
    public static LayoutQuitAppBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal combines inflating the resource with creating its binding under the given
     * component.
     */
    @Deprecated
    @NonNull
    public static LayoutQuitAppBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_quit_app,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Inflates standalone, with no parent layout parameters and no attachment.
     */
    @NonNull
    public static LayoutQuitAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutQuitAppBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Equivalent to the three-argument inflate with a null root and false.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_quit_app,
                null,
                false,
                component
        );
    }

    /**
     * Use on a view inflated from layout_quit_app, since the base bind picks the binding by that
     * layout id.
     */
    @NonNull
    public static LayoutQuitAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutQuitAppBinding bind(@NonNull View view, @Nullable Object component) {
        return bind(
                component,
                view,
                R.layout.layout_quit_app
        );
    }
}
