/*
 * Exposes the views of the offline map layout: the nested toolbar binding, the RecyclerView of
 * offline maps and the LinearLayout llNoOfflineMap. The static inflate and bind methods give the
 * layout id to the data binding library. The library returns a concrete subclass built through the
 * protected constructor. The undeprecated overloads add DataBindingUtil's default component.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;

/**
 * Views of activity_offline_map: the toolbar, the offline map list and the block shown when there
 * is none.
 */
public abstract class ActivityOfflineMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoOfflineMap;

  @NonNull
  public final LayoutCommonToolbarBinding offlineMapListToolBar;

  @NonNull
  public final RecyclerView rvOfflineMapList;

  protected ActivityOfflineMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNoOfflineMap, LayoutCommonToolbarBinding offlineMapListToolBar,
      RecyclerView rvOfflineMapList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoOfflineMap = llNoOfflineMap;
    this.offlineMapListToolBar = offlineMapListToolBar;
    // Sets this binding as the toolbar's container. The call comes after the field is assigned so
    // that it sees the toolbar.
    setContainedBinding(this.offlineMapListToolBar);
    this.rvOfflineMapList = rvOfflineMapList;
  }

  @NonNull
  public static ActivityOfflineMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree from activity_offline_map. With attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityOfflineMapBinding>inflateInternal(inflater, R.layout.activity_offline_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in the
    // hierarchy.
    return ViewDataBinding.<ActivityOfflineMapBinding>inflateInternal(inflater, R.layout.activity_offline_map, null, false, component);
  }

  public static ActivityOfflineMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_offline_map.
    return (ActivityOfflineMapBinding)bind(component, view, R.layout.activity_offline_map);
  }
}
