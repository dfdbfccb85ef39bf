/*
 * Gives typed access to the views of activity_wmsinfo: a nested toolbar binding, two TextViews, a
 * LinearLayout, a RelativeLayout and a RecyclerView. Each inflate and bind factory resolves this
 * one layout id through ViewDataBinding, and the overloads without a component supply
 * DataBindingUtil's default. The protected constructor takes the views from a subclass in a fixed
 * parameter order, assigns all six final fields and registers the toolbar binding as contained.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;

/**
 * The WMS info screen: the shared toolbar as a nested binding, the service row and the layer list.
 */
public abstract class ActivityWmsinfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llWmsLayerList;

  @NonNull
  public final TextView noServiceAvailableTv;

  @NonNull
  public final RelativeLayout rlWmsInfo;

  /**
   * A binding, not a View; the toolbar's own views are reached through its fields.
   */
  @NonNull
  public final LayoutCommonToolbarBinding wmsInfoToolBar;

  @NonNull
  public final RecyclerView wmsLayerInfoRecyclerView;

  @NonNull
  public final TextView wmsMapNameTv;

  protected ActivityWmsinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llWmsLayerList, TextView noServiceAvailableTv, RelativeLayout rlWmsInfo,
      LayoutCommonToolbarBinding wmsInfoToolBar, RecyclerView wmsLayerInfoRecyclerView,
      TextView wmsMapNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWmsLayerList = llWmsLayerList;
    this.noServiceAvailableTv = noServiceAvailableTv;
    this.rlWmsInfo = rlWmsInfo;
    this.wmsInfoToolBar = wmsInfoToolBar;
    // Makes this binding the toolbar binding's container, directly after the field is set.
    setContainedBinding(this.wmsInfoToolBar);
    this.wmsLayerInfoRecyclerView = wmsLayerInfoRecyclerView;
    this.wmsMapNameTv = wmsMapNameTv;
  }

  @NonNull
  public static ActivityWmsinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWmsinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the layout's binding cast to this type; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityWmsinfoBinding>inflateInternal(inflater, R.layout.activity_wmsinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWmsinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWmsinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout parameters are not applied and the view is left
    // detached.
    return ViewDataBinding.<ActivityWmsinfoBinding>inflateInternal(inflater, R.layout.activity_wmsinfo, null, false, component);
  }

  public static ActivityWmsinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWmsinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_wmsinfo for the result to be this binding type.
    return (ActivityWmsinfoBinding)bind(component, view, R.layout.activity_wmsinfo);
  }
}
