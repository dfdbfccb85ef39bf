/*
 * Exposes the three named views of show_subscription_info_layout as fields: a header text, a body
 * text and an OK button. The binding is made by inflating that layout or by wrapping a root that
 * was already inflated. The overloads without a component add the default binding component and
 * forward to the deprecated overloads, which pass the layout id to ViewDataBinding. The generated
 * subclass then fills the fields.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public abstract class ShowSubscriptionInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOkInfo;

  @NonNull
  public final TextView subscriptionInfoHeaderTv;

  @NonNull
  public final TextView tvSubscriptionInfo;

  /**
   * The parameters follow the alphabetical order of the field names, not slot order: btnOkInfo
   * comes first here but is slot 3 in the subclass, which reorders its array to match.
   */
  protected ShowSubscriptionInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOkInfo, TextView subscriptionInfoHeaderTv, TextView tvSubscriptionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOkInfo = btnOkInfo;
    this.subscriptionInfoHeaderTv = subscriptionInfoHeaderTv;
    this.tvSubscriptionInfo = tvSubscriptionInfo;
  }

  @NonNull
  public static ShowSubscriptionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowSubscriptionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShowSubscriptionInfoLayoutBinding>inflateInternal(inflater, R.layout.show_subscription_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShowSubscriptionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowSubscriptionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes,
    // for example as dialog content.
    return ViewDataBinding.<ShowSubscriptionInfoLayoutBinding>inflateInternal(inflater, R.layout.show_subscription_info_layout, null, false, component);
  }

  public static ShowSubscriptionInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowSubscriptionInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShowSubscriptionInfoLayoutBinding)bind(component, view, R.layout.show_subscription_info_layout);
  }
}
