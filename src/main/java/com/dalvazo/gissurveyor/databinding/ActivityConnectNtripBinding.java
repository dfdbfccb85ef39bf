/*
 * Abstract binding for activity_connect_ntrip that exposes its two views, which the concrete
 * subclass supplies through the constructor. Every inflate and bind factory ends in
 * inflateInternal or bind with this layout id, using DataBindingUtil's default component when none
 * is given.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;

/**
 * Views of activity_connect_ntrip: the toolbar and the list of saved NTRIP casters.
 */
public abstract class ActivityConnectNtripBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding connectNtripToolBar;

  @NonNull
  public final RecyclerView rvConnectNtripNameList;

  protected ActivityConnectNtripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding connectNtripToolBar, RecyclerView rvConnectNtripNameList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectNtripToolBar = connectNtripToolBar;
    // Marks this binding as the container of the included toolbar binding.
    setContainedBinding(this.connectNtripToolBar);
    this.rvConnectNtripNameList = rvConnectNtripNameList;
  }

  @NonNull
  public static ActivityConnectNtripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and getRoot() on the
    // result is the layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectNtripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectNtripBinding>inflateInternal(inflater, R.layout.activity_connect_ntrip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectNtripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectNtripBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached and gets no layout parameters from a parent.
    return ViewDataBinding.<ActivityConnectNtripBinding>inflateInternal(inflater, R.layout.activity_connect_ntrip, null, false, component);
  }

  public static ActivityConnectNtripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectNtripBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated activity_connect_ntrip layout.
    return (ActivityConnectNtripBinding)bind(component, view, R.layout.activity_connect_ntrip);
  }
}
