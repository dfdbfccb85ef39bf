/*
 * Holds typed references to the activity_manage_google_overlay layout's view pager, tab layout and
 * included toolbar, built by inflating that layout or by binding a view already inflated from it.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_manage_google_overlay. A concrete subclass supplies the views through the
 * protected constructor. The pager and tabs are only referenced here: no adapter is set and the
 * two are not linked to each other, so the caller must do both.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalvazo.gissurveyor.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityManageGoogleOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager googleOverLayPager;

  @NonNull
  public final TabLayout googleOverlayTabLayout;

  @NonNull
  public final LayoutCommonToolbarBinding googleOverlayToolBar;

  protected ActivityManageGoogleOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager googleOverLayPager, TabLayout googleOverlayTabLayout,
      LayoutCommonToolbarBinding googleOverlayToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.googleOverLayPager = googleOverLayPager;
    this.googleOverlayTabLayout = googleOverlayTabLayout;
    this.googleOverlayToolBar = googleOverlayToolBar;
    // Reads the field assigned just above, so it must stay after it; it links the toolbar binding
    // to this one as its container.
    setContainedBinding(this.googleOverlayToolBar);
  }

  @NonNull
  public static ActivityManageGoogleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Root supplies layout parameters, and attachToRoot decides
    // whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageGoogleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManageGoogleOverlayBinding>inflateInternal(inflater, R.layout.activity_manage_google_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageGoogleOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageGoogleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view.
    return ViewDataBinding.<ActivityManageGoogleOverlayBinding>inflateInternal(inflater, R.layout.activity_manage_google_overlay, null, false, component);
  }

  public static ActivityManageGoogleOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageGoogleOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_manage_google_overlay.
    return (ActivityManageGoogleOverlayBinding)bind(component, view, R.layout.activity_manage_google_overlay);
  }
}
