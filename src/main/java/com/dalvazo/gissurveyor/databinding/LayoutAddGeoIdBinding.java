/*
 * Gives typed access to the two content views of layout_add_geo_id and builds the binding either
 * by inflating that layout or by binding a view already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and both bind overloads in ViewDataBinding.bind with
 * R.layout.layout_add_geo_id, which decides the concrete subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;

/**
 * Views of layout_add_geo_id: the geoid model list and the text shown when it is empty.
 */
public abstract class LayoutAddGeoIdBinding extends ViewDataBinding {
  @NonNull
  public final TextView noGeoIdModelTv;

  @NonNull
  public final RecyclerView rvGeoIdModel;

  /**
   * The list and the empty-state text are stored independently, and nothing here shows one while
   * hiding the other.
   */
  protected LayoutAddGeoIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noGeoIdModelTv, RecyclerView rvGeoIdModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noGeoIdModelTv = noGeoIdModelTv;
    this.rvGeoIdModel = rvGeoIdModel;
  }

  /**
   * With attachToRoot false, root only lends layout params and the caller attaches getRoot().
   */
  @NonNull
  public static LayoutAddGeoIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddGeoIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddGeoIdBinding>inflateInternal(inflater, R.layout.layout_add_geo_id, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddGeoIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddGeoIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddGeoIdBinding>inflateInternal(inflater, R.layout.layout_add_geo_id, null, false, component);
  }

  /**
   * Binds an existing layout_add_geo_id root instead of inflating a new one.
   */
  public static LayoutAddGeoIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddGeoIdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAddGeoIdBinding)bind(component, view, R.layout.layout_add_geo_id);
  }
}
