/*
 * Exposes the name field and the two text buttons of dialog_backup_mgmt_layout as final fields,
 * along with static inflate and bind entry points. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind for R.layout.dialog_backup_mgmt_layout and cast the
 * result to this type. DialogBackupMgmtLayoutBindingImpl fills the fields from binding slots 1 to
 * 3.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of dialog_backup_mgmt_layout: the backup file name field with Cancel and OK.
 */
public abstract class DialogBackupMgmtLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText backupFileNameEdt;

  @NonNull
  public final TextView cancelBackupMgmt;

  @NonNull
  public final TextView okBackupMgmt;

  /**
   * Parameters follow field-name order; here that matches the subclass's slots 1, 2 and 3.
   */
  protected DialogBackupMgmtLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText backupFileNameEdt, TextView cancelBackupMgmt, TextView okBackupMgmt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupFileNameEdt = backupFileNameEdt;
    this.cancelBackupMgmt = cancelBackupMgmt;
    this.okBackupMgmt = okBackupMgmt;
  }

  @NonNull
  public static DialogBackupMgmtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False uses root, if given, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBackupMgmtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBackupMgmtLayoutBinding>inflateInternal(inflater, R.layout.dialog_backup_mgmt_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBackupMgmtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBackupMgmtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return ViewDataBinding.<DialogBackupMgmtLayoutBinding>inflateInternal(inflater, R.layout.dialog_backup_mgmt_layout, null, false, component);
  }

  public static DialogBackupMgmtLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBackupMgmtLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of dialog_backup_mgmt_layout.
    return (DialogBackupMgmtLayoutBinding)bind(component, view, R.layout.dialog_backup_mgmt_layout);
  }
}
