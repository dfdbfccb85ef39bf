/*
 * Holds typed references to the views of the settings screen: an included toolbar and twelve rows.
 * Each row is a RelativeLayout with a title TextView and a value TextView, and there are eleven
 * more plain View fields, one per row except Support. Like the remote-connection binding, its
 * inflate overloads reach inflateInternal with the activity_settings layout, and bind wraps an
 * existing tree. A subclass finds the views and passes them to the protected constructor.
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

/**
 * Defined from a binding layout file.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {

  /**
   * This is the nested binding of the included toolbar layout, and the toolbar's views are reached
   * through it. The constructor registers it as contained right after assigning it.
   */
  @NonNull
  public final LayoutCommonToolbarBinding included;

  /**
   * The twelve row containers are typed RelativeLayout, so their RelativeLayout and View methods
   * need no cast. They appear in alphabetical order, matching the constructor's parameters.
   */
  @NonNull
  public final RelativeLayout rlAboutGnssPro;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlApplicationSetting;

  @NonNull
  public final RelativeLayout rlBackUpManagement;

  @NonNull
  public final RelativeLayout rlCloudAccounts;

  @NonNull
  public final RelativeLayout rlExternalGnss;

  @NonNull
  public final RelativeLayout rlMiscellaneousSetting;

  @NonNull
  public final RelativeLayout rlRemoteConnection;

  /**
   * The Support row has a title and a value TextView, but unlike every other row it has no
   * matching plain View field.
   */
  @NonNull
  public final RelativeLayout rlSupport;

  @NonNull
  public final RelativeLayout rlSurvey;

  @NonNull
  public final RelativeLayout rlUnitsCoordinates;

  @NonNull
  public final RelativeLayout rlUserGuide;

  /**
   * TextViews come in title and value pairs per row, named as title and title-value. The backup
   * row breaks this pattern with tvBackUpManagementValue, so look up a row by its stem rather than
   * by suffix.
   */
  @NonNull
  public final TextView tvAboutGnssProTitle;

  @NonNull
  public final TextView tvAboutGnssProTitleValue;

  @NonNull
  public final TextView tvAboutUsTitle;

  @NonNull
  public final TextView tvAboutUsTitleValue;

  /**
   * The application-settings row uses the shorter AppSetting stem for its TextViews and View,
   * while its container is rlApplicationSetting.
   */
  @NonNull
  public final TextView tvAppSettingTitle;

  @NonNull
  public final TextView tvAppSettingTitleValue;

  @NonNull
  public final TextView tvBackUpManagementTitle;

  @NonNull
  public final TextView tvBackUpManagementValue;

  @NonNull
  public final TextView tvCloudAccountsTitle;

  @NonNull
  public final TextView tvCloudAccountsTitleValue;

  @NonNull
  public final TextView tvExternalGnssTitle;

  @NonNull
  public final TextView tvExternalGnssTitleValue;

  @NonNull
  public final TextView tvMiscellaneousSettingTitle;

  @NonNull
  public final TextView tvMiscellaneousSettingTitleValue;

  @NonNull
  public final TextView tvRemoteConnectionTitle;

  @NonNull
  public final TextView tvRemoteConnectionTitleValue;

  @NonNull
  public final TextView tvSupportTitle;

  @NonNull
  public final TextView tvSupportTitleValue;

  @NonNull
  public final TextView tvSurveyTitle;

  @NonNull
  public final TextView tvSurveyTitleValue;

  @NonNull
  public final TextView tvUnitsCoordinatesTitle;

  @NonNull
  public final TextView tvUnitsCoordinatesTitleValue;

  @NonNull
  public final TextView tvUserGuideTitle;

  @NonNull
  public final TextView tvUserGuideTitleValue;

  /**
   * These eleven fields are typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewAboutGnssPro;

  @NonNull
  public final View viewAboutUs;

  @NonNull
  public final View viewAppSetting;

  @NonNull
  public final View viewBackUpManagement;

  @NonNull
  public final View viewCloudAccounts;

  @NonNull
  public final View viewExternalGnss;

  @NonNull
  public final View viewMiscellaneousSetting;

  @NonNull
  public final View viewRemoteConnection;

  @NonNull
  public final View viewSurvey;

  @NonNull
  public final View viewUnitsCoordinates;

  /**
   * This is the last of the eleven View fields. There is no viewSupport, so code that walks rows
   * by name must skip Support here.
   */
  @NonNull
  public final View viewUserGuide;

  /**
   * Parameters come in the same order as the fields: toolbar, rows, TextView pairs, then Views. A
   * subclass that passes two TextViews in swapped positions still compiles and silently swaps the
   * fields.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding included, RelativeLayout rlAboutGnssPro, RelativeLayout rlAboutUs,
      RelativeLayout rlApplicationSetting, RelativeLayout rlBackUpManagement,
      RelativeLayout rlCloudAccounts, RelativeLayout rlExternalGnss,
      RelativeLayout rlMiscellaneousSetting, RelativeLayout rlRemoteConnection,
      RelativeLayout rlSupport, RelativeLayout rlSurvey, RelativeLayout rlUnitsCoordinates,
      RelativeLayout rlUserGuide, TextView tvAboutGnssProTitle, TextView tvAboutGnssProTitleValue,
      TextView tvAboutUsTitle, TextView tvAboutUsTitleValue, TextView tvAppSettingTitle,
      TextView tvAppSettingTitleValue, TextView tvBackUpManagementTitle,
      TextView tvBackUpManagementValue, TextView tvCloudAccountsTitle,
      TextView tvCloudAccountsTitleValue, TextView tvExternalGnssTitle,
      TextView tvExternalGnssTitleValue, TextView tvMiscellaneousSettingTitle,
      TextView tvMiscellaneousSettingTitleValue, TextView tvRemoteConnectionTitle,
      TextView tvRemoteConnectionTitleValue, TextView tvSupportTitle, TextView tvSupportTitleValue,
      TextView tvSurveyTitle, TextView tvSurveyTitleValue, TextView tvUnitsCoordinatesTitle,
      TextView tvUnitsCoordinatesTitleValue, TextView tvUserGuideTitle,
      TextView tvUserGuideTitleValue, View viewAboutGnssPro, View viewAboutUs, View viewAppSetting,
      View viewBackUpManagement, View viewCloudAccounts, View viewExternalGnss,
      View viewMiscellaneousSetting, View viewRemoteConnection, View viewSurvey,
      View viewUnitsCoordinates, View viewUserGuide) {
    // The local field count comes from the subclass and tells the base class how many observed
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    // Must follow the assignment above, because it registers whatever this.included holds at that
    // moment.
    setContainedBinding(this.included);
    this.rlAboutGnssPro = rlAboutGnssPro;
    this.rlAboutUs = rlAboutUs;
    this.rlApplicationSetting = rlApplicationSetting;
    this.rlBackUpManagement = rlBackUpManagement;
    this.rlCloudAccounts = rlCloudAccounts;
    this.rlExternalGnss = rlExternalGnss;
    this.rlMiscellaneousSetting = rlMiscellaneousSetting;
    this.rlRemoteConnection = rlRemoteConnection;
    this.rlSupport = rlSupport;
    this.rlSurvey = rlSurvey;
    this.rlUnitsCoordinates = rlUnitsCoordinates;
    this.rlUserGuide = rlUserGuide;
    this.tvAboutGnssProTitle = tvAboutGnssProTitle;
    this.tvAboutGnssProTitleValue = tvAboutGnssProTitleValue;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvAboutUsTitleValue = tvAboutUsTitleValue;
    this.tvAppSettingTitle = tvAppSettingTitle;
    this.tvAppSettingTitleValue = tvAppSettingTitleValue;
    this.tvBackUpManagementTitle = tvBackUpManagementTitle;
    this.tvBackUpManagementValue = tvBackUpManagementValue;
    this.tvCloudAccountsTitle = tvCloudAccountsTitle;
    this.tvCloudAccountsTitleValue = tvCloudAccountsTitleValue;
    this.tvExternalGnssTitle = tvExternalGnssTitle;
    this.tvExternalGnssTitleValue = tvExternalGnssTitleValue;
    this.tvMiscellaneousSettingTitle = tvMiscellaneousSettingTitle;
    this.tvMiscellaneousSettingTitleValue = tvMiscellaneousSettingTitleValue;
    this.tvRemoteConnectionTitle = tvRemoteConnectionTitle;
    this.tvRemoteConnectionTitleValue = tvRemoteConnectionTitleValue;
    this.tvSupportTitle = tvSupportTitle;
    this.tvSupportTitleValue = tvSupportTitleValue;
    this.tvSurveyTitle = tvSurveyTitle;
    this.tvSurveyTitleValue = tvSurveyTitleValue;
    this.tvUnitsCoordinatesTitle = tvUnitsCoordinatesTitle;
    this.tvUnitsCoordinatesTitleValue = tvUnitsCoordinatesTitleValue;
    this.tvUserGuideTitle = tvUserGuideTitle;
    this.tvUserGuideTitleValue = tvUserGuideTitleValue;
    // The View fields are assigned last, matching their position at the end of the parameter list.
    this.viewAboutGnssPro = viewAboutGnssPro;
    this.viewAboutUs = viewAboutUs;
    this.viewAppSetting = viewAppSetting;
    this.viewBackUpManagement = viewBackUpManagement;
    this.viewCloudAccounts = viewCloudAccounts;
    this.viewExternalGnss = viewExternalGnss;
    this.viewMiscellaneousSetting = viewMiscellaneousSetting;
    this.viewRemoteConnection = viewRemoteConnection;
    this.viewSurvey = viewSurvey;
    this.viewUnitsCoordinates = viewUnitsCoordinates;
    this.viewUserGuide = viewUserGuide;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app's default binding component, so the three-argument and four-argument
    // forms inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_settings, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_settings, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the returned root view detached, so the caller must add it
    // itself, for example with setContentView.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_settings layout, since the result is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects this binding type. The cast assumes the base call found a
    // binding for activity_settings.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
