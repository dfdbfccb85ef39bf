/*
 * Binds the fragment_polygons layout and holds its TextView and RecyclerView in final fields
 * filled by the protected constructor. Each inflate or bind call without a component argument
 * resolves DataBindingUtil's default component and forwards to a deprecated overload. That
 * overload passes R.layout.fragment_polygons to the library, which returns the concrete subclass
 * chosen by that layout id.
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

public abstract class FragmentPolygonsBinding extends ViewDataBinding {
  /**
   * Taken from the view with id R.id.noPolygonLayerTv, which is slot 1 in the concrete class.
   */
  @NonNull
  public final TextView noPolygonLayerTv;

  /**
   * Taken from the view with id R.id.rvPolygonLayerList, which is slot 2.
   */
  @NonNull
  public final RecyclerView rvPolygonLayerList;

  protected FragmentPolygonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noPolygonLayerTv, RecyclerView rvPolygonLayerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noPolygonLayerTv = noPolygonLayerTv;
    this.rvPolygonLayerList = rvPolygonLayerList;
  }

  @NonNull
  public static FragmentPolygonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params in both cases; the inflated view is attached to root only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPolygonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument sets only the return type; the layout id decides the class the library
    // builds.
    return ViewDataBinding.<FragmentPolygonsBinding>inflateInternal(inflater, R.layout.fragment_polygons, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPolygonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root view unattached until the caller adds it
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPolygonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPolygonsBinding>inflateInternal(inflater, R.layout.fragment_polygons, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_polygons rather than inflating again.
   */
  public static FragmentPolygonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPolygonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the base binding type, so the result is cast here.
    return (FragmentPolygonsBinding)bind(component, view, R.layout.fragment_polygons);
  }
}
