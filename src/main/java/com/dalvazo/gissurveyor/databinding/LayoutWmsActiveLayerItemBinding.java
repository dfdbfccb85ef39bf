/*
 * Exposes the row's views as typed final fields and offers the static entry points that build a
 * binding for R.layout.layout_wms_active_layer_item. The inflate overloads create the view tree
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view that was already
 * inflated. Both paths return the concrete subclass that the data binding library maps to this
 * layout.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * One WMS layer row: the layer title and its check box inside rlWmsActiveStatus.
 */
public abstract class LayoutWmsActiveLayerItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbWmsActiveLayer;

  @NonNull
  public final RelativeLayout rlWmsActiveStatus;

  @NonNull
  public final TextView tvWmsActiveLayerName;

  /**
   * The concrete binding calls this with views it has already found in the tree; _localFieldCount
   * is how many observables that subclass tracks.
   */
  protected LayoutWmsActiveLayerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbWmsActiveLayer, RelativeLayout rlWmsActiveStatus,
      TextView tvWmsActiveLayerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbWmsActiveLayer = cbWmsActiveLayer;
    this.rlWmsActiveStatus = rlWmsActiveStatus;
    this.tvWmsActiveLayerName = tvWmsActiveLayerName;
  }

  @NonNull
  public static LayoutWmsActiveLayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWmsActiveLayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned row is not
    // added to it.
    return ViewDataBinding.<LayoutWmsActiveLayerItemBinding>inflateInternal(inflater, R.layout.layout_wms_active_layer_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWmsActiveLayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWmsActiveLayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout_ attributes on the row's root are not turned into layout
    // parameters.
    return ViewDataBinding.<LayoutWmsActiveLayerItemBinding>inflateInternal(inflater, R.layout.layout_wms_active_layer_item, null, false, component);
  }

  public static LayoutWmsActiveLayerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWmsActiveLayerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_wms_active_layer_item for the cast to this type to hold.
    return (LayoutWmsActiveLayerItemBinding)bind(component, view, R.layout.layout_wms_active_layer_item);
  }
}
