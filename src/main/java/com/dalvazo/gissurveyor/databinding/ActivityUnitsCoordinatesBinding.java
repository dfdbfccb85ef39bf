/*
 * Holds references to the units-and-coordinates screen's views and its nested toolbar binding, and
 * offers static factories to inflate the layout or bind an existing root view. A subclass
 * constructor passes in the views it has found; this constructor stores them and links the toolbar
 * with setContainedBinding. The overloads that take no component fetch the default
 * DataBindingComponent and delegate to the deprecated overloads, which call inflateInternal or
 * bind with the activity_units_coordinates layout id.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of activity_units_coordinates: the toolbar and the coordinate system, length unit and area
 * unit rows.
 */
public abstract class ActivityUnitsCoordinatesBinding extends ViewDataBinding {
  @NonNull
  public final TextView areaValueTv;

  @NonNull
  public final TextView coordinatesValueTv;

  @NonNull
  public final TextView lengthValueTv;

  @NonNull
  public final LinearLayout llAreaUnit;

  @NonNull
  public final LinearLayout llCoordinateSystem;

  @NonNull
  public final LinearLayout llLengthUnit;

  /**
   * Nested toolbar binding; its rebinds run through this binding once the constructor links it.
   */
  @NonNull
  public final LayoutCommonToolbarBinding unitCoordinatesToolBar;

  /**
   * The Impl passes the views in this parameter order, taking each one from the slot its id was
   * given.
   */
  protected ActivityUnitsCoordinatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaValueTv, TextView coordinatesValueTv, TextView lengthValueTv,
      LinearLayout llAreaUnit, LinearLayout llCoordinateSystem, LinearLayout llLengthUnit,
      LayoutCommonToolbarBinding unitCoordinatesToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaValueTv = areaValueTv;
    this.coordinatesValueTv = coordinatesValueTv;
    this.lengthValueTv = lengthValueTv;
    this.llAreaUnit = llAreaUnit;
    this.llCoordinateSystem = llCoordinateSystem;
    this.llLengthUnit = llLengthUnit;
    this.unitCoordinatesToolBar = unitCoordinatesToolBar;
    // Without this link, the toolbar would schedule its own rebinds apart from this binding's
    // pass.
    setContainedBinding(this.unitCoordinatesToolBar);
  }

  @NonNull
  public static ActivityUnitsCoordinatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnitsCoordinatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the library creates for it;
    // with attachToRoot false, the view is not added to root.
    return ViewDataBinding.<ActivityUnitsCoordinatesBinding>inflateInternal(inflater, R.layout.activity_units_coordinates, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnitsCoordinatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent, via the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnitsCoordinatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and no attach, so no parent layout params are applied.
    return ViewDataBinding.<ActivityUnitsCoordinatesBinding>inflateInternal(inflater, R.layout.activity_units_coordinates, null, false, component);
  }

  public static ActivityUnitsCoordinatesBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnitsCoordinatesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_units_coordinates, since the cast assumes the binding
    // created for that layout.
    return (ActivityUnitsCoordinatesBinding)bind(component, view, R.layout.activity_units_coordinates);
  }
}
