/*
 * Exposes six views of the layout_fields_add_point layout as public final fields, so callers reach
 * them directly instead of searching the view tree. The static inflate methods build a new view
 * tree from that layout resource, and bind wraps a tree that is already inflated. Both paths
 * return a concrete subclass, and that subclass's constructor fills the fields. Each overload
 * without a component argument passes DataBindingUtil's current default component on to the
 * overload that takes one.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public abstract class LayoutFieldsAddPointBinding extends ViewDataBinding {
    @NonNull
    public final EditText fieldEditText;
    @NonNull
    public final Spinner fieldSpinner;
    @NonNull
    public final RelativeLayout rlFieldEditText;
    @NonNull
    public final RelativeLayout rlFieldSpinner;
    @NonNull
    public final TextView tvFieldNameEditText;
    @NonNull
    public final TextView tvFieldNameSpinner;

    /**
     * Receives views the subclass has already located and only stores them. _localFieldCount tells
     * the base class how many observable fields to track, and the subclass passes 0.
     */
    protected LayoutFieldsAddPointBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            EditText fieldEditText,
            Spinner fieldSpinner,
            RelativeLayout rlFieldEditText,
            RelativeLayout rlFieldSpinner,
            TextView tvFieldNameEditText,
            TextView tvFieldNameSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fieldEditText = fieldEditText;
        this.fieldSpinner = fieldSpinner;
        this.rlFieldEditText = rlFieldEditText;
        this.rlFieldSpinner = rlFieldSpinner;
        this.tvFieldNameEditText = tvFieldNameEditText;
        this.tvFieldNameSpinner = tvFieldNameSpinner;
    }

    /**
     * Inflates layout_fields_add_point. root supplies the layout parameters for the new root view,
     * and when attachToRoot is true the new view is also added to root as a child.
     */
    @NonNull
    public static LayoutFieldsAddPointBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the resource and creates the binding for it in one step, using the
     * given component for any binding adapters.
     */
    @Deprecated
    @NonNull
    public static LayoutFieldsAddPointBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_fields_add_point,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static LayoutFieldsAddPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFieldsAddPointBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_fields_add_point,
                null,
                false,
                component
        );
    }

    /**
     * view must come from layout_fields_add_point, because the base bind uses that layout id to
     * decide which binding to build.
     */
    @NonNull
    public static LayoutFieldsAddPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFieldsAddPointBinding bind(@NonNull View view, @Nullable Object component) {
        return bind(
                component,
                view,
                R.layout.layout_fields_add_point
        );
    }
}
