/*
 * Gives typed access to the row container, name text and active-mark image of
 * wms_overlay_row_item. The binding is made by inflating the layout or by wrapping its existing
 * root. The short overloads add the default binding component and forward to deprecated overloads
 * that pass the layout id to ViewDataBinding.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * One WMS or WFS overlay row: name and the active mark inside rlParentWMSOverlay.
 */
public abstract class WmsOverlayRowItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActiveWMSOverlay;

  @NonNull
  public final TextView overlayNameWMSTv;

  /**
   * This is the root view of the row itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlParentWMSOverlay;

  protected WmsOverlayRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActiveWMSOverlay, TextView overlayNameWMSTv, RelativeLayout rlParentWMSOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActiveWMSOverlay = ivActiveWMSOverlay;
    this.overlayNameWMSTv = overlayNameWMSTv;
    this.rlParentWMSOverlay = rlParentWMSOverlay;
  }

  /**
   * For list rows, pass the parent and false: the row gets the parent's layout parameters while
   * the list attaches it.
   */
  @NonNull
  public static WmsOverlayRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WmsOverlayRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WmsOverlayRowItemBinding>inflateInternal(inflater, R.layout.wms_overlay_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static WmsOverlayRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WmsOverlayRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from its XML attributes until it
    // is added to a container.
    return ViewDataBinding.<WmsOverlayRowItemBinding>inflateInternal(inflater, R.layout.wms_overlay_row_item, null, false, component);
  }

  public static WmsOverlayRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WmsOverlayRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WmsOverlayRowItemBinding)bind(component, view, R.layout.wms_overlay_row_item);
  }
}
