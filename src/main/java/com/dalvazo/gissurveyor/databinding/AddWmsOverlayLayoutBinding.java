/*
 * Gives typed access to the eight views of add_wms_overlay_layout: four EditTexts, a CheckBox, a
 * LinearLayout and two Buttons. Each inflate and bind factory resolves this one layout id through
 * ViewDataBinding, and the overloads without a component pass DataBindingUtil's default. The
 * protected constructor stores the views a subclass supplies in a fixed parameter order. Nothing
 * here links the CheckBox to the other views.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * The add-WMS-overlay dialog: name, URL, the secure-server box with its user name and password, Cancel and Save.
 */
public abstract class AddWmsOverlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWmsCancel;

  @NonNull
  public final Button btnWmsSave;

  @NonNull
  public final LinearLayout llWMSUserNamePwd;

  @NonNull
  public final CheckBox secureServerCbWms;

  @NonNull
  public final EditText tvWMSOverlayName;

  @NonNull
  public final EditText tvWMSOverlayUrl;

  @NonNull
  public final EditText tvWMSUserName;

  @NonNull
  public final EditText tvWMSpassword;

  /**
   * Parameters are in alphabetical order by field name, which differs from the slot order the
   * subclass maps.
   */
  protected AddWmsOverlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWmsCancel, Button btnWmsSave, LinearLayout llWMSUserNamePwd,
      CheckBox secureServerCbWms, EditText tvWMSOverlayName, EditText tvWMSOverlayUrl,
      EditText tvWMSUserName, EditText tvWMSpassword) {
    // No include, so no contained binding is registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWmsCancel = btnWmsCancel;
    this.btnWmsSave = btnWmsSave;
    this.llWMSUserNamePwd = llWMSUserNamePwd;
    this.secureServerCbWms = secureServerCbWms;
    this.tvWMSOverlayName = tvWMSOverlayName;
    this.tvWMSOverlayUrl = tvWMSOverlayUrl;
    this.tvWMSUserName = tvWMSUserName;
    this.tvWMSpassword = tvWMSpassword;
  }

  @NonNull
  public static AddWmsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddWmsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the layout's binding cast to this type; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<AddWmsOverlayLayoutBinding>inflateInternal(inflater, R.layout.add_wms_overlay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddWmsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddWmsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches; the caller adds the returned root view wherever
    // it is shown.
    return ViewDataBinding.<AddWmsOverlayLayoutBinding>inflateInternal(inflater, R.layout.add_wms_overlay_layout, null, false, component);
  }

  public static AddWmsOverlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddWmsOverlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of add_wms_overlay_layout for the result to be this binding type.
    return (AddWmsOverlayLayoutBinding)bind(component, view, R.layout.add_wms_overlay_layout);
  }
}
