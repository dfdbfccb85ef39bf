/*
 * Gives typed access to the single TextView of layout_import_files, which is the whole layout. The
 * inflate overloads create that view from the resource, either under an optional parent or
 * standalone. The bind overloads wrap a view that has already been inflated. Every overload
 * without a component argument passes DataBindingUtil's default component to the one that takes
 * it. The concrete subclass that the base class creates fills in the field.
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

public abstract class LayoutImportFilesBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvImportFileName;

    /**
     * The subclass passes 0 for _localFieldCount because the layout observes no fields.
     */
    protected LayoutImportFilesBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView tvImportFileName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvImportFileName = tvImportFileName;
    }

    /**
     * Inflates layout_import_files. root provides layout parameters, and attachToRoot decides
     * whether the new TextView is added to root.
     */
    @NonNull
    public static LayoutImportFilesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the resource and returns the binding built with the chosen
     * component.
     */
    @Deprecated
    @NonNull
    public static LayoutImportFilesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_import_files,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Inflates without a parent, so the TextView is neither attached nor given container layout
     * parameters.
     */
    @NonNull
    public static LayoutImportFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutImportFilesBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_import_files,
                null,
                false,
                component
        );
    }

    /**
     * view must be a tree inflated from layout_import_files. The base bind uses that layout id to
     * build the right binding.
     */
    @NonNull
    public static LayoutImportFilesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutImportFilesBinding bind(@NonNull View view, @Nullable Object component) {
        return bind(
                component,
                view,
                R.layout.layout_import_files
        );
    }
}
