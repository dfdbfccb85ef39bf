/*
 * Gives typed access to the cloud account setup screen: a toolbar binding, two text views and two
 * linear layouts. Its inflate and bind factories all resolve to activity_cloud_account_set_up. The
 * subclass assigns the final fields once through the constructor.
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

public abstract class ActivityCloudAccountSetUpBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding cloudConnToolbar;

  @NonNull
  public final TextView dropBoxValueCloudTv;

  @NonNull
  public final TextView googleDriveValueCloudTv;

  @NonNull
  public final LinearLayout llDropBoxCloud;

  @NonNull
  public final LinearLayout llGoogleDriveCloud;

  /**
   * The local field count comes from the subclass, which must count the toolbar as an observed
   * field.
   */
  protected ActivityCloudAccountSetUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding cloudConnToolbar,
      TextView dropBoxValueCloudTv, TextView googleDriveValueCloudTv, LinearLayout llDropBoxCloud,
      LinearLayout llGoogleDriveCloud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudConnToolbar = cloudConnToolbar;
    // Marks the toolbar as contained in this binding, so its rebind requests go through this
    // binding.
    setContainedBinding(this.cloudConnToolbar);
    this.dropBoxValueCloudTv = dropBoxValueCloudTv;
    this.googleDriveValueCloudTv = googleDriveValueCloudTv;
    this.llDropBoxCloud = llDropBoxCloud;
    this.llGoogleDriveCloud = llGoogleDriveCloud;
  }

  /**
   * Uses the default component set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static ActivityCloudAccountSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudAccountSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudAccountSetUpBinding>inflateInternal(inflater, R.layout.activity_cloud_account_set_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudAccountSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  @Deprecated
  public static ActivityCloudAccountSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudAccountSetUpBinding>inflateInternal(inflater, R.layout.activity_cloud_account_set_up, null, false, component);
  }

  public static ActivityCloudAccountSetUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind call, which binds an existing view of this layout.
   */
  @Deprecated
  public static ActivityCloudAccountSetUpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCloudAccountSetUpBinding)bind(component, view, R.layout.activity_cloud_account_set_up);
  }
}
