/*
 * Holds the check box of a layout_adapter_offline_map row and supplies static factories for that
 * layout. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_adapter_offline_map, and each bind overload in the inherited bind with the same
 * id. The overloads lacking a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of layout_adapter_offline_map: the check box of one offline map row.
 */
public abstract class LayoutAdapterOfflineMapBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbActiveOfflineMap;

  /**
   * cbActiveOfflineMap is stored as passed; the subclass finds it in the inflated view before
   * calling here.
   */
  protected LayoutAdapterOfflineMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbActiveOfflineMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbActiveOfflineMap = cbActiveOfflineMap;
  }

  @NonNull
  public static LayoutAdapterOfflineMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the row that parent's layout parameters while
    // leaving it detached for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdapterOfflineMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdapterOfflineMapBinding>inflateInternal(inflater, R.layout.layout_adapter_offline_map, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdapterOfflineMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdapterOfflineMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdapterOfflineMapBinding>inflateInternal(inflater, R.layout.layout_adapter_offline_map, null, false, component);
  }

  public static LayoutAdapterOfflineMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdapterOfflineMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The library maps the layout id to its binding subclass, so view must come from
    // layout_adapter_offline_map for the cast to hold.
    return (LayoutAdapterOfflineMapBinding)bind(component, view, R.layout.layout_adapter_offline_map);
  }
}
