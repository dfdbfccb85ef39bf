/*
 * Binds the fragment_point layout, exposing a TextView and a RecyclerView that the protected
 * constructor stores once. The overloads without a component argument supply DataBindingUtil's
 * default component and hand off to deprecated overloads. Those deprecated overloads pass
 * R.layout.fragment_point to the library, which builds the concrete class from that layout id.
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

public abstract class FragmentPointBinding extends ViewDataBinding {
  /**
   * Comes from R.id.noPointLayerTv, which is slot 1 of the mapped views in the concrete class.
   */
  @NonNull
  public final TextView noPointLayerTv;

  /**
   * Comes from R.id.rvPointLayerList, which is slot 2.
   */
  @NonNull
  public final RecyclerView rvPointLayerList;

  protected FragmentPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noPointLayerTv, RecyclerView rvPointLayerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noPointLayerTv = noPointLayerTv;
    this.rvPointLayerList = rvPointLayerList;
  }

  @NonNull
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root is consulted only for layout params, and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only the layout id decides which concrete class is created; the type argument just sets the
    // return type.
    return ViewDataBinding.<FragmentPointBinding>inflateInternal(inflater, R.layout.fragment_point, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPointBinding>inflateInternal(inflater, R.layout.fragment_point, null, false, component);
  }

  /**
   * Wraps an existing view from fragment_point, using the default component.
   */
  public static FragmentPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's base-type result to this class.
    return (FragmentPointBinding)bind(component, view, R.layout.fragment_point);
  }
}
