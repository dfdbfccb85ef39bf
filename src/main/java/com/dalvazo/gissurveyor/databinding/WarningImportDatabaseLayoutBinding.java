/*
 * Gives typed access to the two buttons of warning_import_database_layout. The binding is made by
 * inflating the layout or by wrapping an existing root. The overloads without a component add the
 * default binding component and forward to the deprecated overloads, which pass the layout id to
 * ViewDataBinding. The concrete subclass supplies both buttons through the protected constructor.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of warning_import_database_layout: the No and Yes buttons of the import warning.
 */
public abstract class WarningImportDatabaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNoStopEditing;

  @NonNull
  public final Button btnYesStopEditing;

  /**
   * Called by the subclass with slots 1 and 2 and a local field count of 0, as no field of the
   * layout is observed.
   */
  protected WarningImportDatabaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNoStopEditing, Button btnYesStopEditing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoStopEditing = btnNoStopEditing;
    this.btnYesStopEditing = btnYesStopEditing;
  }

  /**
   * attachToRoot true adds the inflated view to root; false leaves it detached and uses root only
   * for layout parameters.
   */
  @NonNull
  public static WarningImportDatabaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningImportDatabaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WarningImportDatabaseLayoutBinding>inflateInternal(inflater, R.layout.warning_import_database_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WarningImportDatabaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningImportDatabaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller chooses the container, such as a dialog.
    return ViewDataBinding.<WarningImportDatabaseLayoutBinding>inflateInternal(inflater, R.layout.warning_import_database_layout, null, false, component);
  }

  public static WarningImportDatabaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningImportDatabaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WarningImportDatabaseLayoutBinding)bind(component, view, R.layout.warning_import_database_layout);
  }
}
