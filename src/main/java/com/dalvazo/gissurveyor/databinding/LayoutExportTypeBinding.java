/*
 * Wraps layout_export_type, whose only exposed view is the LinearLayout llExportFileType, and
 * supplies static factories for it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent and delegate to the ones that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_export_type.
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

import com.dalvazo.gissurveyor.R;

public abstract class LayoutExportTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llExportFileType;

  /**
   * llExportFileType arrives already found by the subclass and is stored as final.
   */
  protected LayoutExportTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llExportFileType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llExportFileType = llExportFileType;
  }

  @NonNull
  public static LayoutExportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutExportTypeBinding>inflateInternal(inflater, R.layout.layout_export_type, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with no parent; the caller attaches the returned root itself.
    return ViewDataBinding.<LayoutExportTypeBinding>inflateInternal(inflater, R.layout.layout_export_type, null, false, component);
  }

  public static LayoutExportTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExportTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated layout_export_type for the cast to hold.
    return (LayoutExportTypeBinding)bind(component, view, R.layout.layout_export_type);
  }
}
