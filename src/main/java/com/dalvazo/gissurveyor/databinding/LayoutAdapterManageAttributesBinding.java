/*
 * Holds the attribute-name TextView of a layout_adapter_manage_attributes row and offers static
 * factories for that layout. Inflate overloads funnel into ViewDataBinding.inflateInternal with
 * R.layout.layout_adapter_manage_attributes, and bind overloads into the inherited bind with the
 * same id. The overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.dalvazo.gissurveyor.R;

/**
 * One row of the attribute list: the attribute name.
 */
public abstract class LayoutAdapterManageAttributesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAttributeName;

  /**
   * The TextView arrives already found by a subclass; _localFieldCount is forwarded for
   * ViewDataBinding's observer bookkeeping.
   */
  protected LayoutAdapterManageAttributesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAttributeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAttributeName = tvAttributeName;
  }

  @NonNull
  public static LayoutAdapterManageAttributesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout parameters; with attachToRoot false the caller is responsible for
    // adding the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdapterManageAttributesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdapterManageAttributesBinding>inflateInternal(inflater, R.layout.layout_adapter_manage_attributes, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdapterManageAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdapterManageAttributesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row's root gets no layout parameters from one.
    return ViewDataBinding.<LayoutAdapterManageAttributesBinding>inflateInternal(inflater, R.layout.layout_adapter_manage_attributes, null, false, component);
  }

  public static LayoutAdapterManageAttributesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdapterManageAttributesBinding bind(@NonNull View view, @Nullable Object component) {
    // Works for a view inflated from layout_adapter_manage_attributes; the id tells the library
    // which binding subclass to build.
    return (LayoutAdapterManageAttributesBinding)bind(component, view, R.layout.layout_adapter_manage_attributes);
  }
}
