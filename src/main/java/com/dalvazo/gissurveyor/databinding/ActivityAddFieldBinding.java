/*
 * Gives typed access to the views of the activity_add_field layout: text headers, two EditTexts,
 * two CheckBoxes, a Spinner, an ImageView, grouping LinearLayouts and RelativeLayouts, a
 * RecyclerView, and a toolbar from an included layout. Each field is final and is set once in the
 * constructor from views the concrete subclass looks up, so the references never change after
 * construction. The static inflate and bind methods build an instance through ViewDataBinding for
 * R.layout.activity_add_field, using DataBindingUtil's default component unless one is passed.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;

/**
 * The class is abstract, so only the subclass decides how views are found and rebound; callers get
 * instances through the static factories.
 */
public abstract class ActivityAddFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFieldNameHeader;

  @NonNull
  public final EditText addFieldNameValue;

  @NonNull
  public final LayoutCommonToolbarBinding addFieldToolBar;

  @NonNull
  public final CheckBox cbFieldTypeRequired;

  @NonNull
  public final CheckBox cbFieldTypeTextbox;

  @NonNull
  public final EditText edtDefaultValue;

  @NonNull
  public final ImageView fieldAddInfoImg;

  @NonNull
  public final TextView fieldDataTypeHeader;

  @NonNull
  public final Spinner fieldTypeSpinner;

  @NonNull
  public final TextView fieldValueHeader;

  @NonNull
  public final TextView filedValuesHeader;

  @NonNull
  public final LinearLayout llAddFieldParent;

  @NonNull
  public final LinearLayout llCbTextRequired;

  @NonNull
  public final LinearLayout llTextBoxValue;

  @NonNull
  public final RelativeLayout rlFieldAddInfo;

  @NonNull
  public final RelativeLayout rlFieldList;

  @NonNull
  public final RecyclerView rvFieldList;

  /**
   * Parameters arrive in field-name order, not layout order, so a caller must match each argument
   * to its field name rather than to its position in the view tree.
   */
  protected ActivityAddFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addFieldNameHeader, EditText addFieldNameValue,
      LayoutCommonToolbarBinding addFieldToolBar, CheckBox cbFieldTypeRequired,
      CheckBox cbFieldTypeTextbox, EditText edtDefaultValue, ImageView fieldAddInfoImg,
      TextView fieldDataTypeHeader, Spinner fieldTypeSpinner, TextView fieldValueHeader,
      TextView filedValuesHeader, LinearLayout llAddFieldParent, LinearLayout llCbTextRequired,
      LinearLayout llTextBoxValue, RelativeLayout rlFieldAddInfo, RelativeLayout rlFieldList,
      RecyclerView rvFieldList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFieldNameHeader = addFieldNameHeader;
    this.addFieldNameValue = addFieldNameValue;
    this.addFieldToolBar = addFieldToolBar;
    // The toolbar is a nested binding; setContainedBinding links it to this parent so it is
    // treated as part of this binding.
    setContainedBinding(this.addFieldToolBar);
    this.cbFieldTypeRequired = cbFieldTypeRequired;
    this.cbFieldTypeTextbox = cbFieldTypeTextbox;
    this.edtDefaultValue = edtDefaultValue;
    this.fieldAddInfoImg = fieldAddInfoImg;
    this.fieldDataTypeHeader = fieldDataTypeHeader;
    this.fieldTypeSpinner = fieldTypeSpinner;
    this.fieldValueHeader = fieldValueHeader;
    this.filedValuesHeader = filedValuesHeader;
    this.llAddFieldParent = llAddFieldParent;
    this.llCbTextRequired = llCbTextRequired;
    this.llTextBoxValue = llTextBoxValue;
    this.rlFieldAddInfo = rlFieldAddInfo;
    this.rlFieldList = rlFieldList;
    this.rvFieldList = rvFieldList;
  }

  @NonNull
  public static ActivityAddFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; with attachToRoot true, the
    // new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddFieldBinding>inflateInternal(inflater, R.layout.activity_add_field, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned view
    // itself.
    return ViewDataBinding.<ActivityAddFieldBinding>inflateInternal(inflater, R.layout.activity_add_field, null, false, component);
  }

  public static ActivityAddFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the result is
    // cast to this type.
    return (ActivityAddFieldBinding)bind(component, view, R.layout.activity_add_field);
  }
}
