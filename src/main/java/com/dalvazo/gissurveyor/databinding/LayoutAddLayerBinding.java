/*
 * Exposes the eighteen views of layout_add_layer as public fields: a title, name and description
 * inputs, three spinners, three color buttons, four RelativeLayout rows, two checkboxes, a
 * label-field LinearLayout, and Cancel and Save buttons. It creates the binding either by
 * inflating R.layout.layout_add_layer or by binding a view already inflated from it. Every inflate
 * overload reaches ViewDataBinding.inflateInternal and both bind overloads reach
 * ViewDataBinding.bind with that id. The library then builds the concrete subclass that finds the
 * views and passes them to the constructor.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public abstract class LayoutAddLayerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFeatureColor;

  @NonNull
  public final Button btnPolygonFillColor;

  @NonNull
  public final Button btnPolygonOutLineColor;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbActiveLayer;

  @NonNull
  public final CheckBox cbShowLabels;

  /**
   * labelBasedFieldSpinner is a field separate from llLabelsBasedOnField, and the binding links
   * neither of them to cbShowLabels.
   */
  @NonNull
  public final Spinner labelBasedFieldSpinner;

  @NonNull
  public final Spinner layerTypeSpinner;

  @NonNull
  public final LinearLayout llLabelsBasedOnField;

  @NonNull
  public final RelativeLayout rlFeatureColor;

  @NonNull
  public final RelativeLayout rlPolygonFeatureColor;

  @NonNull
  public final RelativeLayout rlPolygonFillColor;

  @NonNull
  public final RelativeLayout rlPolygonOutLineColor;

  @NonNull
  public final Spinner spinnerAttributesLayer;

  @NonNull
  public final TextView tvAddLayerTitle;

  /**
   * tvDescriptionAddLayer and tvNameAddLayer are EditText inputs, while tvAddLayerTitle is a plain
   * TextView.
   */
  @NonNull
  public final EditText tvDescriptionAddLayer;

  @NonNull
  public final EditText tvNameAddLayer;

  /**
   * Eighteen views arrive in alphabetical field order. Several share a type, so two swapped
   * arguments would still compile and silently wire the wrong view.
   */
  protected LayoutAddLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnFeatureColor, Button btnPolygonFillColor, Button btnPolygonOutLineColor, Button btnSave, CheckBox cbActiveLayer, CheckBox cbShowLabels, Spinner labelBasedFieldSpinner, Spinner layerTypeSpinner, LinearLayout llLabelsBasedOnField, RelativeLayout rlFeatureColor, RelativeLayout rlPolygonFeatureColor, RelativeLayout rlPolygonFillColor, RelativeLayout rlPolygonOutLineColor, Spinner spinnerAttributesLayer, TextView tvAddLayerTitle, EditText tvDescriptionAddLayer, EditText tvNameAddLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnFeatureColor = btnFeatureColor;
    this.btnPolygonFillColor = btnPolygonFillColor;
    this.btnPolygonOutLineColor = btnPolygonOutLineColor;
    this.btnSave = btnSave;
    this.cbActiveLayer = cbActiveLayer;
    this.cbShowLabels = cbShowLabels;
    this.labelBasedFieldSpinner = labelBasedFieldSpinner;
    this.layerTypeSpinner = layerTypeSpinner;
    this.llLabelsBasedOnField = llLabelsBasedOnField;
    this.rlFeatureColor = rlFeatureColor;
    this.rlPolygonFeatureColor = rlPolygonFeatureColor;
    this.rlPolygonFillColor = rlPolygonFillColor;
    this.rlPolygonOutLineColor = rlPolygonOutLineColor;
    this.spinnerAttributesLayer = spinnerAttributesLayer;
    this.tvAddLayerTitle = tvAddLayerTitle;
    this.tvDescriptionAddLayer = tvDescriptionAddLayer;
    this.tvNameAddLayer = tvNameAddLayer;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static LayoutAddLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddLayerBinding>inflateInternal(inflater, R.layout.layout_add_layer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and the default component, which is null unless DataBindingUtil was given
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAddLayerBinding>inflateInternal(inflater, R.layout.layout_add_layer, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_add_layer.
   */
  public static LayoutAddLayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddLayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAddLayerBinding)bind(component, view, R.layout.layout_add_layer);
  }
}
