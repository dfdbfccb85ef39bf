/*
 * Holds the two parts of the activity_connect_dip layout, the included toolbar binding and a
 * RecyclerView, and offers factories that inflate R.layout.activity_connect_dip or bind an already
 * inflated tree. The overloads without a component fall through to the overloads that take one,
 * using DataBindingUtil's default component. The constructor stores the two parts and registers
 * the toolbar as a contained binding.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Abstract: the factories return the concrete binding the library maps to this layout id.
 */
public abstract class ActivityConnectDipBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCommonToolbarBinding connectDipToolBar;
    /**
     * Only the list itself is bound; its rows come from whatever adapter callers attach.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvConnectDipNameList;
    protected ActivityConnectDipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutCommonToolbarBinding connectDipToolBar
        , androidx.recyclerview.widget.RecyclerView rvConnectDipNameList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectDipToolBar = connectDipToolBar;
        // Makes this binding the toolbar's container so toolbar rebinds are routed through it; it
        // must follow the field assignment.
        setContainedBinding(this.connectDipToolBar);
        this.rvConnectDipNameList = rvConnectDipNameList;
    }

    @NonNull
    public static ActivityConnectDipBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectDipBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityConnectDipBinding)inflateInternal(inflater, R.layout.activity_connect_dip, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConnectDipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectDipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns a detached tree.
        return (ActivityConnectDipBinding)inflateInternal(inflater, R.layout.activity_connect_dip, null, false, component);
    }
    /**
     * Expects a view inflated from activity_connect_dip, since the lookup is keyed by that layout
     * id.
     */
    public static ActivityConnectDipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConnectDipBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityConnectDipBinding)bind(component, view, R.layout.activity_connect_dip);
    }
}
