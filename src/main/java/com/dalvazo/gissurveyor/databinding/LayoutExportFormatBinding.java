/*
 * Exposes the header TextView and the LinearLayout of layout_export_format to callers and provides
 * static factories for getting them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, each with
 * R.layout.layout_export_format, so the object returned is whatever binding the data binding
 * library maps to that layout id.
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

import com.dalvazo.gissurveyor.R;

public abstract class LayoutExportFormatBinding extends ViewDataBinding {
  @NonNull
  public final TextView importExportHeaderTv;

  @NonNull
  public final LinearLayout llExportFile;

  /**
   * Takes views a subclass has already found; _localFieldCount tells ViewDataBinding how many
   * observable fields the subclass tracks.
   */
  protected LayoutExportFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView importExportHeaderTv, LinearLayout llExportFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importExportHeaderTv = importExportHeaderTv;
    this.llExportFile = llExportFile;
  }

  @NonNull
  public static LayoutExportFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExportFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the new view is left
    // detached.
    return ViewDataBinding.<LayoutExportFormatBinding>inflateInternal(inflater, R.layout.layout_export_format, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExportFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExportFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached.
    return ViewDataBinding.<LayoutExportFormatBinding>inflateInternal(inflater, R.layout.layout_export_format, null, false, component);
  }

  public static LayoutExportFormatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExportFormatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated layout_export_format.
    return (LayoutExportFormatBinding)bind(component, view, R.layout.layout_export_format);
  }
}
