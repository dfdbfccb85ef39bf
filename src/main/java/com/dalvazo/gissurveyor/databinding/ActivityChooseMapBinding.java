/*
 * Gives typed access to the map-choosing screen's toolbar binding and map name list. Its factories
 * inflate or bind the activity_choose_map layout, using the default component unless one is
 * passed.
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

public abstract class ActivityChooseMapBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding chooseMapToolBar;

  @NonNull
  public final RecyclerView rvMapNameList;

  /**
   * The toolbar is stored and then registered as a contained binding, so its rebind requests go
   * through this binding.
   */
  protected ActivityChooseMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding chooseMapToolBar, RecyclerView rvMapNameList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseMapToolBar = chooseMapToolBar;
    setContainedBinding(this.chooseMapToolBar);
    this.rvMapNameList = rvMapNameList;
  }

  /**
   * With attachToRoot true, the new view is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseMapBinding>inflateInternal(inflater, R.layout.activity_choose_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseMapBinding>inflateInternal(inflater, R.layout.activity_choose_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_choose_map.
   */
  public static ActivityChooseMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChooseMapBinding)bind(component, view, R.layout.activity_choose_map);
  }
}
