/*
 * Exposes the terminal layout's views (pause and resume buttons, a LinearLayout holding buttons, a
 * parent RelativeLayout, a ScrollView and a text view) plus the nested toolbar binding. It also
 * offers inflate and bind factories for R.layout.activity_terminal. The overloads without a
 * component use DataBindingUtil's default component. The protected constructor stores the
 * references and registers the toolbar as a contained binding.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public abstract class ActivityTerminalBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnResume;

  /**
   * A binding rather than a View; the toolbar's views are reached through it.
   */
  @NonNull
  public final LayoutCommonToolbarBinding included;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView tvTerminal;

  /**
   * Arguments come in field-name order. The two Button parameters sit side by side, so swapping
   * them still compiles.
   */
  protected ActivityTerminalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPause, Button btnResume, LayoutCommonToolbarBinding included, LinearLayout llButtons,
      RelativeLayout rlParent, ScrollView scrollView1, TextView tvTerminal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.included = included;
    // Ties the toolbar's pending bindings to this binding's rebind pass.
    setContainedBinding(this.included);
    this.llButtons = llButtons;
    this.rlParent = rlParent;
    this.scrollView1 = scrollView1;
    this.tvTerminal = tvTerminal;
  }

  @NonNull
  public static ActivityTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTerminalBinding>inflateInternal(inflater, R.layout.activity_terminal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the layout without a parent: root is null and attachToRoot is false.
    return ViewDataBinding.<ActivityTerminalBinding>inflateInternal(inflater, R.layout.activity_terminal, null, false, component);
  }

  public static ActivityTerminalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTerminalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_terminal layout for the cast to hold.
    return (ActivityTerminalBinding)bind(component, view, R.layout.activity_terminal);
  }
}
