/*
 * Holds the views of esri_overlay_row_item, including its root LinearLayout llParentEsriOverlay,
 * so callers reach the row container as well as its two TextViews and ImageView. Static inflate
 * and bind methods create a binding for that layout. Those without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.esri_overlay_row_item.
 * EsriOverlayRowItemBindingImpl takes llParentEsriOverlay from slot 0 and the others from slots 3,
 * 1 and 2.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * One ESRI overlay row: name, service URL and the active mark inside llParentEsriOverlay.
 */
public abstract class EsriOverlayRowItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActiveEsriOverlay;

  /**
   * This is the row's root itself; the subclass fills it from slot 0, the slot mapBindings gives
   * the root.
   */
  @NonNull
  public final LinearLayout llParentEsriOverlay;

  @NonNull
  public final TextView overlayNameTv;

  @NonNull
  public final TextView overlayUrlTv;

  /**
   * Parameter order is by field name, and the slots differ: the ImageView is slot 3 and the root
   * is slot 0.
   */
  protected EsriOverlayRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActiveEsriOverlay, LinearLayout llParentEsriOverlay, TextView overlayNameTv,
      TextView overlayUrlTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActiveEsriOverlay = ivActiveEsriOverlay;
    this.llParentEsriOverlay = llParentEsriOverlay;
    this.overlayNameTv = overlayNameTv;
    this.overlayUrlTv = overlayUrlTv;
  }

  @NonNull
  public static EsriOverlayRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false with a non-null root keeps the row detached but gives it layout
    // parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EsriOverlayRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EsriOverlayRowItemBinding>inflateInternal(inflater, R.layout.esri_overlay_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static EsriOverlayRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EsriOverlayRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<EsriOverlayRowItemBinding>inflateInternal(inflater, R.layout.esri_overlay_row_item, null, false, component);
  }

  public static EsriOverlayRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EsriOverlayRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from esri_overlay_row_item for the cast to hold.
    return (EsriOverlayRowItemBinding)bind(component, view, R.layout.esri_overlay_row_item);
  }
}
