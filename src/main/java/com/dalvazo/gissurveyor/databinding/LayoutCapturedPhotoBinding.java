/*
 * Exposes the views of layout_captured_photo: an included toolbar layout, held as its own
 * LayoutCommonToolbarBinding, and a ViewPager. The static factories inflate or bind
 * R.layout.layout_captured_photo, and the constructor links the toolbar binding to this one so
 * that both take part in a single rebind cycle.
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

/**
 * The toolbar is a nested binding rather than a plain view, so its ivClose and toolbarCommon are
 * reached through capturedPhoto.
 */
public abstract class LayoutCapturedPhotoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding capturedPhoto;

  @NonNull
  public final ViewPager pager;

  protected LayoutCapturedPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding capturedPhoto, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capturedPhoto = capturedPhoto;
    // setContainedBinding makes this binding the toolbar's container, so a rebind the toolbar
    // requests is routed here, and this binding then runs the toolbar's pass inside its own
    // executeBindings.
    setContainedBinding(this.capturedPhoto);
    this.pager = pager;
  }

  @NonNull
  public static LayoutCapturedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCapturedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCapturedPhotoBinding>inflateInternal(inflater, R.layout.layout_captured_photo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCapturedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCapturedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is detached.
    return ViewDataBinding.<LayoutCapturedPhotoBinding>inflateInternal(inflater, R.layout.layout_captured_photo, null, false, component);
  }

  public static LayoutCapturedPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCapturedPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_captured_photo.
    return (LayoutCapturedPhotoBinding)bind(component, view, R.layout.layout_captured_photo);
  }
}
