/*
 * Gives typed access to the views of the activity_active_layer_list layout: a toolbar from an
 * included layout, a RecyclerView and a TextView. The static inflate and bind methods create or
 * attach an instance through ViewDataBinding. They pass DataBindingUtil's default component unless
 * one is supplied, and the concrete subclass holds the binding logic.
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

public abstract class ActivityActiveLayerListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding activeLayerListToolBar;

  @NonNull
  public final RecyclerView rvActiveLayerList;

  @NonNull
  public final TextView tvNoActiveLayerList;

  /**
   * The included toolbar is a binding of its own; setContainedBinding links it to this parent so
   * it is treated as part of this binding.
   */
  protected ActivityActiveLayerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding activeLayerListToolBar, RecyclerView rvActiveLayerList,
      TextView tvNoActiveLayerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeLayerListToolBar = activeLayerListToolBar;
    setContainedBinding(this.activeLayerListToolBar);
    this.rvActiveLayerList = rvActiveLayerList;
    this.tvNoActiveLayerList = tvNoActiveLayerList;
  }

  @NonNull
  public static ActivityActiveLayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; with attachToRoot true, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveLayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActiveLayerListBinding>inflateInternal(inflater, R.layout.activity_active_layer_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActiveLayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveLayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned view is detached and the caller
    // must place it.
    return ViewDataBinding.<ActivityActiveLayerListBinding>inflateInternal(inflater, R.layout.activity_active_layer_list, null, false, component);
  }

  public static ActivityActiveLayerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiveLayerListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the layout id tells ViewDataBinding which binding
    // to build for that view.
    return (ActivityActiveLayerListBinding)bind(component, view, R.layout.activity_active_layer_list);
  }
}
