/*
 * Holds typed references to the views of the activity_external_gnss layout, built either by
 * inflating that layout or by binding a view already inflated from it. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_external_gnss.
 * The concrete subclass that comes back supplies the views through the protected constructor. The
 * toolbar comes from an included layout and is kept as its own nested binding rather than a plain
 * view. All fields are final and set once in the constructor, so callers read them but never
 * reassign them.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public abstract class ActivityExternalGnssBinding extends ViewDataBinding {
  /**
   * Nested binding of the included toolbar layout; the toolbar's own views are reached through
   * this object, not directly.
   */
  @NonNull
  public final LayoutCommonToolbarBinding included;

  @NonNull
  public final RelativeLayout rlBluetoothSetting;

  @NonNull
  public final RelativeLayout rlConfigureDipOverTcp;

  @NonNull
  public final RelativeLayout rlConfigureNtripClient;

  @NonNull
  public final TextView tvConfigureDipOverTcpTitle;

  @NonNull
  public final TextView tvConfigureDipOverTcpTitleValue;

  @NonNull
  public final TextView tvConfigureNtripClientTitle;

  @NonNull
  public final TextView tvConfigureNtripClientTitleValue;

  @NonNull
  public final TextView tvConnectGnssTitle;

  @NonNull
  public final TextView tvConnectGnssTitleValue;

  /**
   * These three are typed only as View, so a caller that needs widget-specific methods must cast.
   */
  @NonNull
  public final View viewAppSetting;

  @NonNull
  public final View viewSurvey;

  @NonNull
  public final View viewUnitsCoordinates;

  protected ActivityExternalGnssBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding included, RelativeLayout rlBluetoothSetting,
      RelativeLayout rlConfigureDipOverTcp, RelativeLayout rlConfigureNtripClient,
      TextView tvConfigureDipOverTcpTitle, TextView tvConfigureDipOverTcpTitleValue,
      TextView tvConfigureNtripClientTitle, TextView tvConfigureNtripClientTitleValue,
      TextView tvConnectGnssTitle, TextView tvConnectGnssTitleValue, View viewAppSetting,
      View viewSurvey, View viewUnitsCoordinates) {
    // The base constructor records the binding component, the root view and the count of observed
    // local fields that the subclass dispatches on in onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    // Reads the field assigned just above, so it must stay after that assignment; it links the
    // toolbar binding to this one as its container.
    setContainedBinding(this.included);
    this.rlBluetoothSetting = rlBluetoothSetting;
    this.rlConfigureDipOverTcp = rlConfigureDipOverTcp;
    this.rlConfigureNtripClient = rlConfigureNtripClient;
    this.tvConfigureDipOverTcpTitle = tvConfigureDipOverTcpTitle;
    this.tvConfigureDipOverTcpTitleValue = tvConfigureDipOverTcpTitleValue;
    this.tvConfigureNtripClientTitle = tvConfigureNtripClientTitle;
    this.tvConfigureNtripClientTitleValue = tvConfigureNtripClientTitleValue;
    this.tvConnectGnssTitle = tvConnectGnssTitle;
    this.tvConnectGnssTitleValue = tvConnectGnssTitleValue;
    this.viewAppSetting = viewAppSetting;
    this.viewSurvey = viewSurvey;
    this.viewUnitsCoordinates = viewUnitsCoordinates;
  }

  @NonNull
  public static ActivityExternalGnssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Following LayoutInflater rules, root supplies layout parameters
    // and attachToRoot decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExternalGnssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExternalGnssBinding>inflateInternal(inflater, R.layout.activity_external_gnss, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExternalGnssBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExternalGnssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExternalGnssBinding>inflateInternal(inflater, R.layout.activity_external_gnss, null, false, component);
  }

  public static ActivityExternalGnssBinding bind(@NonNull View view) {
    // The cast in the two-argument overload assumes the view was inflated from
    // activity_external_gnss.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExternalGnssBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExternalGnssBinding)bind(component, view, R.layout.activity_external_gnss);
  }
}
