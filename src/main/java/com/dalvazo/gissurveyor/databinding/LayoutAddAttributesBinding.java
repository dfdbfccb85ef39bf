/*
 * Holds the four input and button views of layout_add_attributes and creates the binding by
 * inflating that layout or by binding a view already inflated from it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal and both bind overloads in ViewDataBinding.bind, always with
 * R.layout.layout_add_attributes. The library then builds the concrete subclass that finds the
 * views and passes them here.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * The add-attribute dialog: name, description, Cancel and Save.
 */
public abstract class LayoutAddAttributesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText rtAttributeDescription;

  @NonNull
  public final EditText rtAttributeName;

  /**
   * Fields are final and set only here, so each reference stays on the views found when the
   * binding was built.
   */
  protected LayoutAddAttributesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSave, EditText rtAttributeDescription,
      EditText rtAttributeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.rtAttributeDescription = rtAttributeDescription;
    this.rtAttributeName = rtAttributeName;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static LayoutAddAttributesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddAttributesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddAttributesBinding>inflateInternal(inflater, R.layout.layout_add_attributes, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller places getRoot() itself.
   */
  @NonNull
  public static LayoutAddAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddAttributesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddAttributesBinding>inflateInternal(inflater, R.layout.layout_add_attributes, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_add_attributes; the default component is used.
   */
  public static LayoutAddAttributesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddAttributesBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAddAttributesBinding)bind(component, view, R.layout.layout_add_attributes);
  }
}
