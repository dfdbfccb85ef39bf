/*
 * Pairs the RecyclerView of layout_app_theme_with_google_map_style with the binding of its
 * included toolbar layout, and offers inflate and bind factories keyed by that layout id. Because
 * included is itself a ViewDataBinding rather than a view, the constructor registers it as a
 * contained binding. The subclass then keeps its lifecycle owner, pending state and execution in
 * step with this parent.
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
 * Views of layout_app_theme_with_google_map_style: the toolbar and the option list of the full-
 * screen settings dialog (theme, map style, language or GNSS devices).
 */
public abstract class LayoutAppThemeWithGoogleMapStyleBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding included;

  @NonNull
  public final RecyclerView rvAppThemeWithGoolgeMapStyle;

  protected LayoutAppThemeWithGoogleMapStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding included, RecyclerView rvAppThemeWithGoolgeMapStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    // Makes this binding the container of the toolbar binding, so a rebind the toolbar requests is
    // scheduled through this parent. It must follow the assignment because it reads the field.
    setContainedBinding(this.included);
    this.rvAppThemeWithGoolgeMapStyle = rvAppThemeWithGoolgeMapStyle;
  }

  @NonNull
  public static LayoutAppThemeWithGoogleMapStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppThemeWithGoogleMapStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the detached variant, both using
    // R.layout.layout_app_theme_with_google_map_style.
    return ViewDataBinding.<LayoutAppThemeWithGoogleMapStyleBinding>inflateInternal(inflater, R.layout.layout_app_theme_with_google_map_style, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppThemeWithGoogleMapStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and the default component, which is null unless DataBindingUtil was given
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppThemeWithGoogleMapStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAppThemeWithGoogleMapStyleBinding>inflateInternal(inflater, R.layout.layout_app_theme_with_google_map_style, null, false, component);
  }

  public static LayoutAppThemeWithGoogleMapStyleBinding bind(@NonNull View view) {
    // view must be the root of an inflated layout_app_theme_with_google_map_style.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppThemeWithGoogleMapStyleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAppThemeWithGoogleMapStyleBinding)bind(component, view, R.layout.layout_app_theme_with_google_map_style);
  }
}
