/*
 * Gives typed access to layout_back_up_file_item, either by inflating that layout or by wrapping a
 * root that is already inflated. Every entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_back_up_file_item, and LayoutBackUpFileItemBindingImpl
 * locates the views.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Binding of layout_back_up_file_item, a single text row. It has no view fields.
 */
public abstract class LayoutBackUpFileItemBinding extends ViewDataBinding {
  /**
   * Only subclasses construct it; _localFieldCount is the number of observed fields, which the
   * subclass passes as zero.
   */
  protected LayoutBackUpFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBackUpFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the process-wide default component, which is
    // null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBackUpFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBackUpFileItemBinding>inflateInternal(inflater, R.layout.layout_back_up_file_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBackUpFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBackUpFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached and gets no layout
    // params from a parent; the caller must add it to a container.
    return ViewDataBinding.<LayoutBackUpFileItemBinding>inflateInternal(inflater, R.layout.layout_back_up_file_item, null, false, component);
  }

  public static LayoutBackUpFileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBackUpFileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_back_up_file_item.
    return (LayoutBackUpFileItemBinding)bind(component, view, R.layout.layout_back_up_file_item);
  }
}
