/*
 * Holds typed references to the activity_manage_attributes layout's included toolbar, attribute
 * list and info text, built by inflating that layout or by binding a view already inflated from
 * it. The factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_manage_attributes. The concrete subclass fills the final fields through the
 * protected constructor. The toolbar is a nested binding, so its own views are reached through it.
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

public abstract class ActivityManageAttributesBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding manageAttributesToolBar;

  /**
   * No adapter is attached here; whoever uses this binding must set one for items to appear.
   */
  @NonNull
  public final RecyclerView rvManageAttributesList;

  @NonNull
  public final TextView tvInfo;

  protected ActivityManageAttributesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding manageAttributesToolBar,
      RecyclerView rvManageAttributesList, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageAttributesToolBar = manageAttributesToolBar;
    // Reads the field just assigned, so it must stay after that line; it links the toolbar binding
    // to this one as its container.
    setContainedBinding(this.manageAttributesToolBar);
    this.rvManageAttributesList = rvManageAttributesList;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActivityManageAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Root gives layout parameters, and attachToRoot decides whether
    // the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManageAttributesBinding>inflateInternal(inflater, R.layout.activity_manage_attributes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityManageAttributesBinding>inflateInternal(inflater, R.layout.activity_manage_attributes, null, false, component);
  }

  public static ActivityManageAttributesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageAttributesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_manage_attributes.
    return (ActivityManageAttributesBinding)bind(component, view, R.layout.activity_manage_attributes);
  }
}
