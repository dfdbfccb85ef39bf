/*
 * Holds the value EditText and the Cancel and Save buttons of dialog_enter_value, with static
 * factories that inflate the layout or bind an existing root. Overloads without a component supply
 * DataBindingUtil's default component and delegate to the deprecated ones. Those go through
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_enter_value.
 * DialogEnterValueBindingImpl builds instances, taking the fields from slots 1 to 3 of its mapped
 * array.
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
 * The enter-value dialog of a list field: one value, Cancel and Save.
 */
public abstract class DialogEnterValueBinding extends ViewDataBinding {
  @NonNull
  public final Button addValuesCancelBtn;

  @NonNull
  public final EditText addValuesEdit;

  @NonNull
  public final Button addValuesSaveBtn;

  /**
   * Fields arrive in name order, which differs from slot order: Cancel is slot 2, the EditText
   * slot 1 and Save slot 3.
   */
  protected DialogEnterValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addValuesCancelBtn, EditText addValuesEdit, Button addValuesSaveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addValuesCancelBtn = addValuesCancelBtn;
    this.addValuesEdit = addValuesEdit;
    this.addValuesSaveBtn = addValuesSaveBtn;
  }

  @NonNull
  public static DialogEnterValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEnterValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root, if given, only for layout
    // parameters.
    return ViewDataBinding.<DialogEnterValueBinding>inflateInternal(inflater, R.layout.dialog_enter_value, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEnterValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEnterValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and not attached; the caller decides where the root goes.
    return ViewDataBinding.<DialogEnterValueBinding>inflateInternal(inflater, R.layout.dialog_enter_value, null, false, component);
  }

  public static DialogEnterValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEnterValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view and layout id is a DialogEnterValueBinding.
    return (DialogEnterValueBinding)bind(component, view, R.layout.dialog_enter_value);
  }
}
