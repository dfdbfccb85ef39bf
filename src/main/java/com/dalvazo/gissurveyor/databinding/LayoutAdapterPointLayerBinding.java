/*
 * Exposes five views of a row in R.layout.layout_adapter_point_layer: the LinearLayout container,
 * two ImageViews and the name and count TextViews. Static inflate overloads lead to
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads lead to the
 * inherited bind. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public abstract class LayoutAdapterPointLayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActiveLayer;

  @NonNull
  public final ImageView ivViewLayer;

  @NonNull
  public final LinearLayout llLayer;

  @NonNull
  public final TextView tvLayerName;

  @NonNull
  public final TextView tvPlottedLayerCount;

  /**
   * Parameter order is fixed; two ImageViews or two TextViews passed in swapped order would
   * compile yet expose the wrong views.
   */
  protected LayoutAdapterPointLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActiveLayer, ImageView ivViewLayer, LinearLayout llLayer, TextView tvLayerName, TextView tvPlottedLayerCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActiveLayer = ivActiveLayer;
    this.ivViewLayer = ivViewLayer;
    this.llLayer = llLayer;
    this.tvLayerName = tvLayerName;
    this.tvPlottedLayerCount = tvPlottedLayerCount;
  }

  @NonNull
  public static LayoutAdapterPointLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the row gets that parent's layout parameters but is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdapterPointLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdapterPointLayerBinding>inflateInternal(inflater, R.layout.layout_adapter_point_layer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdapterPointLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdapterPointLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root is inflated without parent layout parameters.
    return ViewDataBinding.<LayoutAdapterPointLayerBinding>inflateInternal(inflater, R.layout.layout_adapter_point_layer, null, false, component);
  }

  public static LayoutAdapterPointLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdapterPointLayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view having been inflated from layout_adapter_point_layer; the id
    // selects the binding subclass.
    return (LayoutAdapterPointLayerBinding)bind(component, view, R.layout.layout_adapter_point_layer);
  }
}
