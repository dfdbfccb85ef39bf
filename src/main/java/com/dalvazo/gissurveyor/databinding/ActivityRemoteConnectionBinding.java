/*
 * Holds typed references to the views of the remote-connection screen layout and offers static
 * ways to create them. Every inflate overload ends in inflateInternal with the
 * activity_remote_connection layout, while bind wraps a view tree that already exists. A subclass
 * finds the actual views and passes each one to the protected constructor. The toolbar is held as
 * its own nested binding rather than as plain views, so the constructor links it to this binding.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Defined from a binding layout file.
 */
public abstract class ActivityRemoteConnectionBinding extends ViewDataBinding {

  /**
   * Every view field is final and set once in the constructor, so each keeps pointing at the view
   * instance found when this binding was built.
   */
  @NonNull
  public final Button ftpConnectBtn;

  @NonNull
  public final ProgressBar ftpProgressSpinner;

  @NonNull
  public final TextView ipAddressHeaderTv;

  @NonNull
  public final TextView ipAddressValueTv;

  @NonNull
  public final LinearLayout llServerIpAddress;

  @NonNull
  public final LinearLayout llServerPassword;

  @NonNull
  public final LinearLayout llServerPort;

  @NonNull
  public final LinearLayout llServerUsername;

  @NonNull
  public final TextView passwordHeaderTv;

  @NonNull
  public final TextView passwordValueTv;

  @NonNull
  public final TextView portHeaderTv;

  @NonNull
  public final TextView portValueTv;

  /**
   * This is the nested binding of the included toolbar layout, so the toolbar's own views are
   * reached through this object rather than directly.
   */
  @NonNull
  public final LayoutCommonToolbarBinding remoteConnToolbar;

  @NonNull
  public final TextView userNameHeaderTv;

  @NonNull
  public final TextView userNameValueTv;

  /**
   * Each argument is stored as given. Because many parameters share a type, a caller that passes
   * two TextViews in the wrong order gets swapped fields with no compile error.
   */
  protected ActivityRemoteConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button ftpConnectBtn, ProgressBar ftpProgressSpinner, TextView ipAddressHeaderTv,
      TextView ipAddressValueTv, LinearLayout llServerIpAddress, LinearLayout llServerPassword,
      LinearLayout llServerPort, LinearLayout llServerUsername, TextView passwordHeaderTv,
      TextView passwordValueTv, TextView portHeaderTv, TextView portValueTv,
      LayoutCommonToolbarBinding remoteConnToolbar, TextView userNameHeaderTv,
      TextView userNameValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ftpConnectBtn = ftpConnectBtn;
    this.ftpProgressSpinner = ftpProgressSpinner;
    this.ipAddressHeaderTv = ipAddressHeaderTv;
    this.ipAddressValueTv = ipAddressValueTv;
    this.llServerIpAddress = llServerIpAddress;
    this.llServerPassword = llServerPassword;
    this.llServerPort = llServerPort;
    this.llServerUsername = llServerUsername;
    this.passwordHeaderTv = passwordHeaderTv;
    this.passwordValueTv = passwordValueTv;
    this.portHeaderTv = portHeaderTv;
    this.portValueTv = portValueTv;
    this.remoteConnToolbar = remoteConnToolbar;
    // Registers the toolbar binding as contained in this one. It must follow the assignment above,
    // since it takes the field's current value.
    setContainedBinding(this.remoteConnToolbar);
    this.userNameHeaderTv = userNameHeaderTv;
    this.userNameValueTv = userNameValueTv;
  }

  @NonNull
  public static ActivityRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app's default binding component, so both
    // paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_remote_connection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityRemoteConnectionBinding>inflateInternal(inflater, R.layout.activity_remote_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the root-less overload below, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_remote_connection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteConnectionBinding>inflateInternal(inflater, R.layout.activity_remote_connection, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_remote_connection layout, because the
   * overload below casts its result to this type.
   */
  public static ActivityRemoteConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRemoteConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRemoteConnectionBinding)bind(component, view, R.layout.activity_remote_connection);
  }
}
