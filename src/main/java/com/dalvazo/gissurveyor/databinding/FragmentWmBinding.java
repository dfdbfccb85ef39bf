/*
 * Exposes the WMS overlay RecyclerView and add button of R.layout.fragment_wm and gives callers
 * static ways to get a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and both bind overloads end in the inherited
 * bind. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass finds the views and passes them to the protected constructor.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The WMS overlay page: the overlay list and the add button.
 */
public abstract class FragmentWmBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addWMSOverlayfab;

  @NonNull
  public final RecyclerView rvWMSOverlay;

  protected FragmentWmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addWMSOverlayfab, RecyclerView rvWMSOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWMSOverlayfab = addWMSOverlayfab;
    this.rvWMSOverlay = rvWMSOverlay;
  }

  @NonNull
  public static FragmentWmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view
    // itself, which is the pattern RecyclerView adapters and fragments rely on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWmBinding>inflateInternal(inflater, R.layout.fragment_wm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWmBinding>inflateInternal(inflater, R.layout.fragment_wm, null, false, component);
  }

  public static FragmentWmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from fragment_wm; the layout id lets the library choose the
    // matching binding class.
    return (FragmentWmBinding)bind(component, view, R.layout.fragment_wm);
  }
}
