/*
 * Declares the typed view references for the layer management layout: an import-file header, its
 * container and list, a tab layout, a pager and the included toolbar binding. All of them are
 * final and are set once by the protected constructor from a subclass. The static inflate and bind
 * methods all resolve to activity_manage_layer, and the forms without a component argument pass
 * DataBindingUtil's default.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvazo.gissurveyor.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityManageLayerBinding extends ViewDataBinding {

  @NonNull
  public final TextView importFileTypeHeaderTv;

  @NonNull
  public final LinearLayout llImportFile;

  /**
   * This is a binding, not a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutCommonToolbarBinding manageAttributesToolBar;

  @NonNull
  public final RecyclerView rvImportFileList;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow field declaration order. _localFieldCount is the number of fields the
   * subclass observes.
   */
  protected ActivityManageLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView importFileTypeHeaderTv, LinearLayout llImportFile,
      LayoutCommonToolbarBinding manageAttributesToolBar, RecyclerView rvImportFileList,
      TabLayout slidingTabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importFileTypeHeaderTv = importFileTypeHeaderTv;
    this.llImportFile = llImportFile;
    this.manageAttributesToolBar = manageAttributesToolBar;
    // Links the toolbar binding to this one as its container, so that rebind requests from the
    // toolbar are routed through this binding.
    setContainedBinding(this.manageAttributesToolBar);
    this.rvImportFileList = rvImportFileList;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityManageLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityManageLayerBinding>inflateInternal(inflater, R.layout.activity_manage_layer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and the view is not attached, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityManageLayerBinding>inflateInternal(inflater, R.layout.activity_manage_layer, null, false, component);
  }

  public static ActivityManageLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageLayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view. The cast assumes the view came from activity_manage_layer.
    return (ActivityManageLayerBinding)bind(component, view, R.layout.activity_manage_layer);
  }
}
