/*
 * Holds the views of the e-mail capture layout for callers: the address and OTP EditTexts, the two
 * buttons and the nested toolbar binding. The static inflate and bind methods pass the layout id
 * to the data binding library. The library builds a concrete subclass that fills these fields
 * through the protected constructor. The undeprecated overloads supply DataBindingUtil's default
 * component.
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
 * Exposes the views of activity_email_capturing: the included toolbar, the e-mail and OTP fields
 * and their two buttons.
 */
public abstract class ActivityEmailCapturingBinding extends ViewDataBinding {
  @NonNull
  public final EditText OTPEdt;

  @NonNull
  public final LayoutCommonToolbarBinding emailCaptToolBar;

  @NonNull
  public final Button getOtpBtn;

  @NonNull
  public final EditText regdEmailEdt;

  @NonNull
  public final Button validateOtpBtn;

  protected ActivityEmailCapturingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText OTPEdt, LayoutCommonToolbarBinding emailCaptToolBar, Button getOtpBtn, EditText regdEmailEdt, Button validateOtpBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.OTPEdt = OTPEdt;
    this.emailCaptToolBar = emailCaptToolBar;
    // Registers this binding as the toolbar's container. It must come after the field is assigned,
    // since it reads that field.
    setContainedBinding(this.emailCaptToolBar);
    this.getOtpBtn = getOtpBtn;
    this.regdEmailEdt = regdEmailEdt;
    this.validateOtpBtn = validateOtpBtn;
  }

  @NonNull
  public static ActivityEmailCapturingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailCapturingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailCapturingBinding>inflateInternal(inflater, R.layout.activity_email_capturing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailCapturingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add getRoot() to the hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailCapturingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailCapturingBinding>inflateInternal(inflater, R.layout.activity_email_capturing, null, false, component);
  }

  public static ActivityEmailCapturingBinding bind(@NonNull View view) {
    // Binds a view already inflated from the layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailCapturingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_email_capturing.
    return (ActivityEmailCapturingBinding)bind(component, view, R.layout.activity_email_capturing);
  }
}
