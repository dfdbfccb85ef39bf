/*
 * Holds the RadioButton of one layout_adapter_apptheme_googlemapstyle row and provides static
 * factories for that layout. The inflate overloads with a parent forward to the four-argument
 * form, and the parentless ones forward to the two-argument form. Each of those calls
 * ViewDataBinding.inflateInternal with R.layout.layout_adapter_apptheme_googlemapstyle, and bind
 * goes through the inherited lookup with the same id. A subclass supplies the found RadioButton.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of layout_adapter_apptheme_googlemapstyle: the radio button of one option row.
 */
public abstract class LayoutAdapterAppthemeGooglemapstyleBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbType;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; rbType is stored
   * as given.
   */
  protected LayoutAdapterAppthemeGooglemapstyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbType = rbType;
  }

  @NonNull
  public static LayoutAdapterAppthemeGooglemapstyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the row the parent's layout parameters
    // without adding it, leaving the add to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdapterAppthemeGooglemapstyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdapterAppthemeGooglemapstyleBinding>inflateInternal(inflater, R.layout.layout_adapter_apptheme_googlemapstyle, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdapterAppthemeGooglemapstyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdapterAppthemeGooglemapstyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdapterAppthemeGooglemapstyleBinding>inflateInternal(inflater, R.layout.layout_adapter_apptheme_googlemapstyle, null, false, component);
  }

  public static LayoutAdapterAppthemeGooglemapstyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdapterAppthemeGooglemapstyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from layout_adapter_apptheme_googlemapstyle, so
    // that the library resolves this layout id to the matching subclass.
    return (LayoutAdapterAppthemeGooglemapstyleBinding)bind(component, view, R.layout.layout_adapter_apptheme_googlemapstyle);
  }
}
