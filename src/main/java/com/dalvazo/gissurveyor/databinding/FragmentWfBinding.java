/*
 * Gives typed access to the two views of the fragment_wf layout, a floating action button and a
 * RecyclerView. The static factories either inflate that layout or wrap a view already inflated
 * from it. The overloads without a component argument fetch DataBindingUtil's default component
 * and delegate to their deprecated counterparts. Those counterparts pass R.layout.fragment_wf to
 * the library, which creates the concrete binding class for that layout.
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
 * The WFS overlay page: the overlay list and the add button.
 */
public abstract class FragmentWfBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found for R.id.addWFSOverlayfab.
   */
  @NonNull
  public final FloatingActionButton addWFSOverlayfab;

  /**
   * Assigned once from the view found for R.id.rvWFSOverlay.
   */
  @NonNull
  public final RecyclerView rvWFSOverlay;

  /**
   * _localFieldCount tells the parent how many observable fields to track.
   */
  protected FragmentWfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addWFSOverlayfab, RecyclerView rvWFSOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWFSOverlayfab = addWFSOverlayfab;
    this.rvWFSOverlay = rvWFSOverlay;
  }

  @NonNull
  public static FragmentWfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only to build layout params for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id, not the type argument, determines which binding class comes back.
    return ViewDataBinding.<FragmentWfBinding>inflateInternal(inflater, R.layout.fragment_wf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWfBinding>inflateInternal(inflater, R.layout.fragment_wf, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_wf without inflating it again.
   */
  public static FragmentWfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWfBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns the library's base-type result into this binding.
    return (FragmentWfBinding)bind(component, view, R.layout.fragment_wf);
  }
}
