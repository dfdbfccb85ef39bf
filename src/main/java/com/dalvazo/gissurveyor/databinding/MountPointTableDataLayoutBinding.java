/*
 * Holds the views of the mount point table layout, one of which is itself a binding: the toolbar
 * comes from an included layout and is typed as LayoutCommonToolbarBinding. The constructor
 * registers that inner binding as contained. The static inflate and bind overloads go to
 * ViewDataBinding with R.layout.mount_point_table_data_layout and return the concrete subclass.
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

/**
 * Views of mount_point_table_data_layout: the toolbar and the mount point list of the full-screen
 * dialog.
 */
public abstract class MountPointTableDataLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View, so the toolbar's own root and views are reached through
   * this object.
   */
  @NonNull
  public final LayoutCommonToolbarBinding mountPointToolBar;

  @NonNull
  public final RecyclerView rvMountPointData;

  protected MountPointTableDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding mountPointToolBar, RecyclerView rvMountPointData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mountPointToolBar = mountPointToolBar;
    // Making this binding the toolbar's container means rebind requests from the toolbar are
    // routed through this binding, which runs both in one pass.
    setContainedBinding(this.mountPointToolBar);
    this.rvMountPointData = rvMountPointData;
  }

  @NonNull
  public static MountPointTableDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MountPointTableDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<MountPointTableDataLayoutBinding>inflateInternal(inflater, R.layout.mount_point_table_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MountPointTableDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MountPointTableDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // parameters.
    return ViewDataBinding.<MountPointTableDataLayoutBinding>inflateInternal(inflater, R.layout.mount_point_table_data_layout, null, false, component);
  }

  public static MountPointTableDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MountPointTableDataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of mount_point_table_data_layout for the cast to this type to
    // hold.
    return (MountPointTableDataLayoutBinding)bind(component, view, R.layout.mount_point_table_data_layout);
  }
}
