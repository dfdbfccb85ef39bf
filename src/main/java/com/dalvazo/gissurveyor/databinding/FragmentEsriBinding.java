/*
 * Gives typed access to the two views of the fragment_esri layout, a floating action button and a
 * RecyclerView. Static factories build the binding either by inflating that layout or by wrapping
 * a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated twins, and only those twins call into
 * the library with R.layout.fragment_esri. The library then creates the concrete subclass, which
 * hands the views it found to the protected constructor.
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
 * The ESRI overlay page: the overlay list and the add button.
 */
public abstract class FragmentEsriBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the concrete class takes it from the view mapped to
   * R.id.addEsriOverlayfab.
   */
  @NonNull
  public final FloatingActionButton addEsriOverlayfab;

  @NonNull
  public final RecyclerView rvEsriOverlay;

  /**
   * _localFieldCount is the number of observable fields the layout tracks; the concrete class
   * passes 0.
   */
  protected FragmentEsriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addEsriOverlayfab, RecyclerView rvEsriOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEsriOverlayfab = addEsriOverlayfab;
    this.rvEsriOverlay = rvEsriOverlay;
  }

  @NonNull
  public static FragmentEsriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated root whether or not attachToRoot is true; the
    // view is added to root only when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEsriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEsriBinding>inflateInternal(inflater, R.layout.fragment_esri, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEsriBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root params take effect only once the caller places the
    // returned view in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEsriBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEsriBinding>inflateInternal(inflater, R.layout.fragment_esri, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_esri without inflating it again.
   */
  public static FragmentEsriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEsriBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEsriBinding)bind(component, view, R.layout.fragment_esri);
  }
}
