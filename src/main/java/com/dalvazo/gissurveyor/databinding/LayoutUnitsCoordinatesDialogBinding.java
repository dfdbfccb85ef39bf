/*
 * Exposes four views of layout_units_coordinates_dialog and provides the usual inflate and bind
 * factories for that layout. The overloads without a component add
 * DataBindingUtil.getDefaultComponent and delegate. The deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_units_coordinates_dialog, which yields the binding the library maps to that id,
 * typed as this abstract class.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of layout_units_coordinates_dialog: the header bar with its title and close icon, and the
 * list of choices.
 */
public abstract class LayoutUnitsCoordinatesDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDialogCancel;

  /**
   * Found by id under the root; it is not the root itself, which the subclass keeps as a
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout rlFullScreenPopUp;

  @NonNull
  public final TextView tvDialogHeaderTitle;

  /**
   * No adapter is set in this class, so the list shows nothing until a caller gives it one.
   */
  @NonNull
  public final ListView unitCoordinatesList;

  /**
   * Parameters run in the same order as the fields, not in the slot order the subclass uses, so
   * each view must be passed in this position.
   */
  protected LayoutUnitsCoordinatesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDialogCancel, RelativeLayout rlFullScreenPopUp, TextView tvDialogHeaderTitle,
      ListView unitCoordinatesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogCancel = ivDialogCancel;
    this.rlFullScreenPopUp = rlFullScreenPopUp;
    this.tvDialogHeaderTitle = tvDialogHeaderTitle;
    this.unitCoordinatesList = unitCoordinatesList;
  }

  @NonNull
  public static LayoutUnitsCoordinatesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component, null unless set via DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnitsCoordinatesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root receives the view only when it is non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutUnitsCoordinatesDialogBinding>inflateInternal(inflater, R.layout.layout_units_coordinates_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUnitsCoordinatesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnitsCoordinatesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the view is returned detached.
    return ViewDataBinding.<LayoutUnitsCoordinatesDialogBinding>inflateInternal(inflater, R.layout.layout_units_coordinates_dialog, null, false, component);
  }

  public static LayoutUnitsCoordinatesDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUnitsCoordinatesDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated layout_units_coordinates_dialog for the lookup to
    // produce this type.
    return (LayoutUnitsCoordinatesDialogBinding)bind(component, view, R.layout.layout_units_coordinates_dialog);
  }
}
