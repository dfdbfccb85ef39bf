/*
 * Holds references to the feedback screen's views and its nested toolbar binding, and offers
 * static factories to inflate the layout or bind its existing root. A subclass constructor
 * supplies the views it has found; this constructor stores them and links the toolbar so that the
 * toolbar's rebinds go through this binding. The overloads that take no component fetch the
 * default DataBindingComponent and delegate to the deprecated overloads, which call
 * inflateInternal or bind.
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
 * Exposes the views of activity_user_feedback: the included toolbar, the e-mail and feedback
 * fields and the send button.
 */
public abstract class ActivityUserFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText feedbackEdt;

  @NonNull
  public final EditText feedbackEmailEdt;

  @NonNull
  public final Button sendFeedbackBtn;

  /**
   * Nested toolbar binding, linked as contained in the constructor.
   */
  @NonNull
  public final LayoutCommonToolbarBinding userFeedToolBar;

  /**
   * The Impl fills these parameters in this order from the slots mapBindings found.
   */
  protected ActivityUserFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText feedbackEdt, EditText feedbackEmailEdt, Button sendFeedbackBtn, LayoutCommonToolbarBinding userFeedToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackEdt = feedbackEdt;
    this.feedbackEmailEdt = feedbackEmailEdt;
    this.sendFeedbackBtn = sendFeedbackBtn;
    this.userFeedToolBar = userFeedToolBar;
    // This link routes the toolbar's rebind requests through this binding.
    setContainedBinding(this.userFeedToolBar);
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false, the
    // view is not added to root.
    return ViewDataBinding.<ActivityUserFeedbackBinding>inflateInternal(inflater, R.layout.activity_user_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so no parent layout params are applied.
    return ViewDataBinding.<ActivityUserFeedbackBinding>inflateInternal(inflater, R.layout.activity_user_feedback, null, false, component);
  }

  public static ActivityUserFeedbackBinding bind(@NonNull View view) {
    // Binds an existing root view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_user_feedback.
    return (ActivityUserFeedbackBinding)bind(component, view, R.layout.activity_user_feedback);
  }
}
