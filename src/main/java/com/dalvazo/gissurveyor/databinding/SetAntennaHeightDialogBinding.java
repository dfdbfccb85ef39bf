/*
 * Exposes the antenna height dialog's EditText and its two buttons as final fields, with static
 * inflate and bind overloads for R.layout.set_antenna_height_dialog. Inflating goes through
 * ViewDataBinding.inflateInternal, and binding wraps a view that was already inflated. Nothing
 * here reads, parses or checks the entered height; the fields only hand out the views.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of set_antenna_height_dialog: the antenna height field with Cancel and OK.
 */
public abstract class SetAntennaHeightDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText antennaHeightEdt;

  @NonNull
  public final Button btnAntennaCancel;

  @NonNull
  public final Button btnAntennaOk;

  /**
   * The concrete subclass passes the views in this order: EditText, then Cancel, then OK.
   */
  protected SetAntennaHeightDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText antennaHeightEdt, Button btnAntennaCancel, Button btnAntennaOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antennaHeightEdt = antennaHeightEdt;
    this.btnAntennaCancel = btnAntennaCancel;
    this.btnAntennaOk = btnAntennaOk;
  }

  @NonNull
  public static SetAntennaHeightDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetAntennaHeightDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the dialog view is not
    // added to it.
    return ViewDataBinding.<SetAntennaHeightDialogBinding>inflateInternal(inflater, R.layout.set_antenna_height_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SetAntennaHeightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetAntennaHeightDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout_ attributes on the dialog's root are not turned into layout
    // parameters.
    return ViewDataBinding.<SetAntennaHeightDialogBinding>inflateInternal(inflater, R.layout.set_antenna_height_dialog, null, false, component);
  }

  public static SetAntennaHeightDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetAntennaHeightDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of set_antenna_height_dialog for the cast to this type to hold.
    return (SetAntennaHeightDialogBinding)bind(component, view, R.layout.set_antenna_height_dialog);
  }
}
