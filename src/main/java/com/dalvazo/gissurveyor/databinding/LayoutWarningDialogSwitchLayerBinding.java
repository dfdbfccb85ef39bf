/*
 * Holds the No and Yes buttons of layout_warning_dialog_switch_layer and provides factories that
 * inflate that layout or bind to a root already inflated from it. Overloads without a component
 * supply DataBindingUtil.getDefaultComponent and forward to the deprecated overloads. Those pass
 * R.layout.layout_warning_dialog_switch_layer to ViewDataBinding, so the library builds the
 * binding registered for that layout id.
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

public abstract class LayoutWarningDialogSwitchLayerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNoWarningDialog;

  @NonNull
  public final Button btnYesWarningDialog;

  /**
   * A subclass passes the two found buttons, No first, then Yes; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected LayoutWarningDialogSwitchLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNoWarningDialog, Button btnYesWarningDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoWarningDialog = btnNoWarningDialog;
    this.btnYesWarningDialog = btnYesWarningDialog;
  }

  @NonNull
  public static LayoutWarningDialogSwitchLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWarningDialogSwitchLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view joins root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutWarningDialogSwitchLayerBinding>inflateInternal(inflater, R.layout.layout_warning_dialog_switch_layer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWarningDialogSwitchLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWarningDialogSwitchLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root comes back detached.
    return ViewDataBinding.<LayoutWarningDialogSwitchLayerBinding>inflateInternal(inflater, R.layout.layout_warning_dialog_switch_layer, null, false, component);
  }

  public static LayoutWarningDialogSwitchLayerBinding bind(@NonNull View view) {
    // Same lookup as the deprecated overload, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWarningDialogSwitchLayerBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated layout_warning_dialog_switch_layer; the cast narrows
    // the library's result to this type.
    return (LayoutWarningDialogSwitchLayerBinding)bind(component, view, R.layout.layout_warning_dialog_switch_layer);
  }
}
