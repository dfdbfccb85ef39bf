/*
 * Binds the fragment_lines layout, holding its TextView and RecyclerView as final fields set by
 * the protected constructor. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component. They then delegate to deprecated overloads, which pass
 * R.layout.fragment_lines to the library. The library creates the concrete subclass from that
 * layout id.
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

public abstract class FragmentLinesBinding extends ViewDataBinding {
  /**
   * Set from the view mapped to R.id.noLineLayerTv, which is slot 1 in the concrete class.
   */
  @NonNull
  public final TextView noLineLayerTv;

  /**
   * Set from slot 2, the view with id R.id.rvLineLayerList.
   */
  @NonNull
  public final RecyclerView rvLineLayerList;

  protected FragmentLinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noLineLayerTv, RecyclerView rvLineLayerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noLineLayerTv = noLineLayerTv;
    this.rvLineLayerList = rvLineLayerList;
  }

  @NonNull
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at call time, so any component set later in DataBindingUtil
    // is picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout params; it becomes the view's parent only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentLinesBinding>inflateInternal(inflater, R.layout.fragment_lines, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLinesBinding>inflateInternal(inflater, R.layout.fragment_lines, null, false, component);
  }

  /**
   * Binds an existing view inflated from fragment_lines instead of inflating a new one.
   */
  public static FragmentLinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinesBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is typed as the base binding, hence the cast.
    return (FragmentLinesBinding)bind(component, view, R.layout.fragment_lines);
  }
}
