/*
 * Exposes the prefix-entry widgets of layout_default_prefix_point_feature, an EditText and two
 * Buttons. Each static factory resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_default_prefix_point_feature. The subclass passes the views it found to the
 * protected constructor, which stores them.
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
 * Views of layout_default_prefix_point_feature: the feature name prefix field with Cancel and OK.
 */
public abstract class LayoutDefaultPrefixPointFeatureBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelPointPrefix;

  @NonNull
  public final Button btnOkPointPrefix;

  @NonNull
  public final EditText etPointPrefix;

  /**
   * Argument order is Cancel, OK, then the field; both buttons have the type Button, so passing
   * them swapped would compile and bind each field to the other button.
   */
  protected LayoutDefaultPrefixPointFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelPointPrefix, Button btnOkPointPrefix, EditText etPointPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelPointPrefix = btnCancelPointPrefix;
    this.btnOkPointPrefix = btnOkPointPrefix;
    this.etPointPrefix = etPointPrefix;
  }

  @NonNull
  public static LayoutDefaultPrefixPointFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDefaultPrefixPointFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDefaultPrefixPointFeatureBinding>inflateInternal(inflater, R.layout.layout_default_prefix_point_feature, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDefaultPrefixPointFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDefaultPrefixPointFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached and the caller must attach it.
    return ViewDataBinding.<LayoutDefaultPrefixPointFeatureBinding>inflateInternal(inflater, R.layout.layout_default_prefix_point_feature, null, false, component);
  }

  public static LayoutDefaultPrefixPointFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDefaultPrefixPointFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_default_prefix_point_feature.
    return (LayoutDefaultPrefixPointFeatureBinding)bind(component, view, R.layout.layout_default_prefix_point_feature);
  }
}
