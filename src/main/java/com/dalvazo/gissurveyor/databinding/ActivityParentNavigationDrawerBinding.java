/*
 * Holds references to the drawer screen's views and its two nested bindings, and offers static
 * factories that inflate the layout or bind an existing view through the data binding library. A
 * subclass constructor passes in the views it has already found. The base constructor stores them
 * and links each nested binding to this one with setContainedBinding. The overloads that take no
 * component use the default DataBindingComponent and delegate to the deprecated overloads, which
 * call inflateInternal or bind.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalvazo.gissurveyor.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Exposes the views of activity_parent_navigation_drawer: the DrawerLayout root, the main content
 * column with its included toolbar, the home fragment container and the included GNSS panel, and
 * the NavigationView.
 */
public abstract class ActivityParentNavigationDrawerBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout homeFragmentContainer;

  /**
   * Nested binding for the skyplot/bar-chart include; its pending work runs during this binding's
   * pass.
   */
  @NonNull
  public final LayoutSkyplotBarchartBinding includeChildSkyplot;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LayoutCommonToolbarBinding parentToolBar;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks; the Impl passes 2,
   * one for each include.
   */
  protected ActivityParentNavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FrameLayout homeFragmentContainer, LayoutSkyplotBarchartBinding includeChildSkyplot, LinearLayout llMainContent, NavigationView navView, LayoutCommonToolbarBinding parentToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.homeFragmentContainer = homeFragmentContainer;
    this.includeChildSkyplot = includeChildSkyplot;
    // Makes the include report to this binding, so its rebind requests go through the parent
    // instead of being scheduled on their own.
    setContainedBinding(this.includeChildSkyplot);
    this.llMainContent = llMainContent;
    this.navView = navView;
    this.parentToolBar = parentToolBar;
    // The toolbar include is linked the same way, so both nested bindings follow this binding's
    // passes.
    setContainedBinding(this.parentToolBar);
  }

  @NonNull
  public static ActivityParentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the library's mapper
    // creates for it; with attachToRoot false, the view is not added to root.
    return ViewDataBinding.<ActivityParentNavigationDrawerBinding>inflateInternal(inflater, R.layout.activity_parent_navigation_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityParentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so no parent layout params are applied to the inflated
    // root.
    return ViewDataBinding.<ActivityParentNavigationDrawerBinding>inflateInternal(inflater, R.layout.activity_parent_navigation_drawer, null, false, component);
  }

  public static ActivityParentNavigationDrawerBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParentNavigationDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_parent_navigation_drawer.
    return (ActivityParentNavigationDrawerBinding)bind(component, view, R.layout.activity_parent_navigation_drawer);
  }
}
