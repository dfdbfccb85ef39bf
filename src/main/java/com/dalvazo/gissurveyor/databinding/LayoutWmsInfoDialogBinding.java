/*
 * Gives typed access to fifteen views of the WMS information dialog: one ImageView, one
 * RelativeLayout and thirteen TextViews, each held in a final field that the concrete binding
 * fills once. The static inflate overloads build the dialog from R.layout.layout_wms_info_dialog
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to a view inflated
 * elsewhere. Nothing in this class sets any text, so every value shown reaches the TextViews
 * through whoever holds the binding.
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
 * The WMS service information dialog: header bar, close button and the capability texts.
 */
public abstract class LayoutWmsInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDialogCancel;

  @NonNull
  public final RelativeLayout rlFullScreenPopUp;

  /**
   * Each wmsInfo...Tv field is the TextView with the matching id in the layout.
   */
  @NonNull
  public final TextView wmsInfoAbstractTv;

  @NonNull
  public final TextView wmsInfoAccessConstTv;

  @NonNull
  public final TextView wmsInfoAddrTv;

  @NonNull
  public final TextView wmsInfoCityTv;

  @NonNull
  public final TextView wmsInfoContactPersonTv;

  @NonNull
  public final TextView wmsInfoCountryTv;

  @NonNull
  public final TextView wmsInfoEmailTv;

  @NonNull
  public final TextView wmsInfoFeesTv;

  @NonNull
  public final TextView wmsInfoLayerNameTv;

  @NonNull
  public final TextView wmsInfoOrgTv;

  @NonNull
  public final TextView wmsInfoPhoneTv;

  @NonNull
  public final TextView wmsInfoPostalPinTv;

  @NonNull
  public final TextView wmsInfoStateTv;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. The concrete
   * subclass matches them by position, so adding or renaming a field changes which slot each
   * argument there must read.
   */
  protected LayoutWmsInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDialogCancel, RelativeLayout rlFullScreenPopUp, TextView wmsInfoAbstractTv,
      TextView wmsInfoAccessConstTv, TextView wmsInfoAddrTv, TextView wmsInfoCityTv,
      TextView wmsInfoContactPersonTv, TextView wmsInfoCountryTv, TextView wmsInfoEmailTv,
      TextView wmsInfoFeesTv, TextView wmsInfoLayerNameTv, TextView wmsInfoOrgTv,
      TextView wmsInfoPhoneTv, TextView wmsInfoPostalPinTv, TextView wmsInfoStateTv) {
    // The concrete binding passes 0 here because it tracks no observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogCancel = ivDialogCancel;
    this.rlFullScreenPopUp = rlFullScreenPopUp;
    this.wmsInfoAbstractTv = wmsInfoAbstractTv;
    this.wmsInfoAccessConstTv = wmsInfoAccessConstTv;
    this.wmsInfoAddrTv = wmsInfoAddrTv;
    this.wmsInfoCityTv = wmsInfoCityTv;
    this.wmsInfoContactPersonTv = wmsInfoContactPersonTv;
    this.wmsInfoCountryTv = wmsInfoCountryTv;
    this.wmsInfoEmailTv = wmsInfoEmailTv;
    this.wmsInfoFeesTv = wmsInfoFeesTv;
    this.wmsInfoLayerNameTv = wmsInfoLayerNameTv;
    this.wmsInfoOrgTv = wmsInfoOrgTv;
    this.wmsInfoPhoneTv = wmsInfoPhoneTv;
    this.wmsInfoPostalPinTv = wmsInfoPostalPinTv;
    this.wmsInfoStateTv = wmsInfoStateTv;
  }

  @NonNull
  public static LayoutWmsInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWmsInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the dialog view is not
    // added to it.
    return ViewDataBinding.<LayoutWmsInfoDialogBinding>inflateInternal(inflater, R.layout.layout_wms_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWmsInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWmsInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout_ attributes on the dialog's root are not turned into layout
    // parameters.
    return ViewDataBinding.<LayoutWmsInfoDialogBinding>inflateInternal(inflater, R.layout.layout_wms_info_dialog, null, false, component);
  }

  public static LayoutWmsInfoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWmsInfoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_wms_info_dialog for the cast to this type to hold.
    return (LayoutWmsInfoDialogBinding)bind(component, view, R.layout.layout_wms_info_dialog);
  }
}
