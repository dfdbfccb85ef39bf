/*
 * Holds typed, non-null references to the views of the application-settings layout, so callers can
 * read and change them as fields instead of looking them up by id. By name the views form
 * per-setting groups, each a RelativeLayout row with a Title and a TitleValue TextView plus View
 * fields. Some groups also carry a TriStateToggleButton, a CircleImageView or, for thickness, a
 * SeekBar and a Button. A subclass passes every view through the protected constructor. Callers
 * get an instance from the inflate overloads, which build a new tree from
 * R.layout.activity_application_setting, or from bind, which wraps an existing tree; the included
 * toolbar is linked as a contained binding.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

public abstract class ActivityApplicationSettingBinding extends ViewDataBinding {

  /**
   * By name this belongs to the thickness row together with seekBarLinePolygon; this class
   * attaches no listener to either.
   */
  @NonNull
  public final Button btnLinePolygonThickness;

  /**
   * Binding for the included toolbar layout, here named included; it is a binding object, not a
   * View, and is linked to this one in the constructor.
   */
  @NonNull
  public final LayoutCommonToolbarBinding included;

  /**
   * First of eleven RelativeLayout row fields, one per setting; each has a Title and a TitleValue
   * TextView with the matching name.
   */
  @NonNull
  public final RelativeLayout rlCreateFeatureLineColor;

  @NonNull
  public final RelativeLayout rlCreateFeaturePolygonColor;

  @NonNull
  public final RelativeLayout rlGoogleMapRotation;

  @NonNull
  public final RelativeLayout rlInternalGPS;

  @NonNull
  public final RelativeLayout rlKeepScreenOn;

  @NonNull
  public final RelativeLayout rlLinePolygonThickness;

  @NonNull
  public final RelativeLayout rlMapZoomControls;

  @NonNull
  public final RelativeLayout rlSelectAppTheme;

  @NonNull
  public final RelativeLayout rlSelectGoogleMapStyle;

  @NonNull
  public final RelativeLayout rlSelectLanguage;

  @NonNull
  public final RelativeLayout rlShowMeasurementBtn;

  /**
   * Only SeekBar in this binding; its range and starting progress come from the layout, since this
   * class sets neither.
   */
  @NonNull
  public final SeekBar seekBarLinePolygon;

  /**
   * First of five TriStateToggleButton fields from the tristatetogglebutton library, for the GPS,
   * map-rotation, measurement, screen-on and zoom rows. Callers work with that class's API
   * directly.
   */
  @NonNull
  public final TriStateToggleButton toggleGps;

  @NonNull
  public final TriStateToggleButton toggleMapRotation;

  @NonNull
  public final TriStateToggleButton toggleMeasurement;

  @NonNull
  public final TriStateToggleButton toggleScreenOn;

  @NonNull
  public final TriStateToggleButton toggleZoomControl;

  /**
   * The title and value TextViews come in eleven pairs, each Title field directly followed by its
   * TitleValue partner.
   */
  @NonNull
  public final TextView tvCreateFeatureLineColorTitle;

  @NonNull
  public final TextView tvCreateFeatureLineColorTitleValue;

  @NonNull
  public final TextView tvCreateFeaturePolygonColorTitle;

  @NonNull
  public final TextView tvCreateFeaturePolygonColorTitleValue;

  @NonNull
  public final TextView tvGoogleMapRotationTitle;

  @NonNull
  public final TextView tvGoogleMapRotationTitleValue;

  @NonNull
  public final TextView tvInternalGPSTitle;

  @NonNull
  public final TextView tvInternalGPSTitleValue;

  @NonNull
  public final TextView tvKeepScreenOnTitle;

  @NonNull
  public final TextView tvKeepScreenOnTitleValue;

  @NonNull
  public final TextView tvLinePolygonThicknessTitle;

  @NonNull
  public final TextView tvLinePolygonThicknessTitleValue;

  @NonNull
  public final TextView tvMapZoomControlsTitle;

  @NonNull
  public final TextView tvMapZoomControlsTitleValue;

  @NonNull
  public final TextView tvSelectAppThemeTitle;

  @NonNull
  public final TextView tvSelectAppThemeTitleValue;

  @NonNull
  public final TextView tvSelectGoogleMapStyleTitle;

  @NonNull
  public final TextView tvSelectGoogleMapStyleTitleValue;

  @NonNull
  public final TextView tvSelectLanguageTitle;

  @NonNull
  public final TextView tvSelectLanguageTitleValue;

  @NonNull
  public final TextView tvShowMeasurementBtnTitle;

  @NonNull
  public final TextView tvShowMeasurementBtnTitleValue;

  /**
   * Plain View type; among the view-prefixed fields, only the three swatch fields are narrowed to
   * CircleImageView.
   */
  @NonNull
  public final View viewAppTheme;

  @NonNull
  public final View viewCreateFeatureLine;

  /**
   * CircleImageView from the hdodenhof library; the line-colour, polygon-colour and app-theme
   * fields use this type, so callers can use its image methods without a cast.
   */
  @NonNull
  public final CircleImageView viewCreateFeatureLineColor;

  @NonNull
  public final View viewCreateFeaturePolygon;

  @NonNull
  public final CircleImageView viewCreateFeaturePolygonColor;

  @NonNull
  public final View viewGoogleMapRotation;

  @NonNull
  public final View viewGps;

  @NonNull
  public final View viewKeepScreenOn;

  @NonNull
  public final View viewLinePolygonThickness;

  @NonNull
  public final View viewMapZoomControls;

  @NonNull
  public final CircleImageView viewSelectAppTheme;

  @NonNull
  public final View viewSelectGoogleMapStyle;

  @NonNull
  public final View viewSelectLanguage;

  @NonNull
  public final View viewShowMeasurementBtn;

  /**
   * Parameters follow alphabetical field order after the three base-class arguments. A subclass
   * must match this order exactly, because swapping two same-typed neighbours, such as a Title and
   * a TitleValue TextView, would compile and silently cross the fields.
   */
  protected ActivityApplicationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLinePolygonThickness, LayoutCommonToolbarBinding included,
      RelativeLayout rlCreateFeatureLineColor, RelativeLayout rlCreateFeaturePolygonColor,
      RelativeLayout rlGoogleMapRotation, RelativeLayout rlInternalGPS,
      RelativeLayout rlKeepScreenOn, RelativeLayout rlLinePolygonThickness,
      RelativeLayout rlMapZoomControls, RelativeLayout rlSelectAppTheme,
      RelativeLayout rlSelectGoogleMapStyle, RelativeLayout rlSelectLanguage,
      RelativeLayout rlShowMeasurementBtn, SeekBar seekBarLinePolygon,
      TriStateToggleButton toggleGps, TriStateToggleButton toggleMapRotation,
      TriStateToggleButton toggleMeasurement, TriStateToggleButton toggleScreenOn,
      TriStateToggleButton toggleZoomControl, TextView tvCreateFeatureLineColorTitle,
      TextView tvCreateFeatureLineColorTitleValue, TextView tvCreateFeaturePolygonColorTitle,
      TextView tvCreateFeaturePolygonColorTitleValue, TextView tvGoogleMapRotationTitle,
      TextView tvGoogleMapRotationTitleValue, TextView tvInternalGPSTitle,
      TextView tvInternalGPSTitleValue, TextView tvKeepScreenOnTitle,
      TextView tvKeepScreenOnTitleValue, TextView tvLinePolygonThicknessTitle,
      TextView tvLinePolygonThicknessTitleValue, TextView tvMapZoomControlsTitle,
      TextView tvMapZoomControlsTitleValue, TextView tvSelectAppThemeTitle,
      TextView tvSelectAppThemeTitleValue, TextView tvSelectGoogleMapStyleTitle,
      TextView tvSelectGoogleMapStyleTitleValue, TextView tvSelectLanguageTitle,
      TextView tvSelectLanguageTitleValue, TextView tvShowMeasurementBtnTitle,
      TextView tvShowMeasurementBtnTitleValue, View viewAppTheme, View viewCreateFeatureLine,
      CircleImageView viewCreateFeatureLineColor, View viewCreateFeaturePolygon,
      CircleImageView viewCreateFeaturePolygonColor, View viewGoogleMapRotation, View viewGps,
      View viewKeepScreenOn, View viewLinePolygonThickness, View viewMapZoomControls,
      CircleImageView viewSelectAppTheme, View viewSelectGoogleMapStyle, View viewSelectLanguage,
      View viewShowMeasurementBtn) {
    // The base class keeps the binding component, the root view and the number of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLinePolygonThickness = btnLinePolygonThickness;
    this.included = included;
    // Runs right after the assignment, so the toolbar's non-null binding is what gets linked as a
    // child of this one.
    setContainedBinding(this.included);
    this.rlCreateFeatureLineColor = rlCreateFeatureLineColor;
    this.rlCreateFeaturePolygonColor = rlCreateFeaturePolygonColor;
    this.rlGoogleMapRotation = rlGoogleMapRotation;
    this.rlInternalGPS = rlInternalGPS;
    this.rlKeepScreenOn = rlKeepScreenOn;
    this.rlLinePolygonThickness = rlLinePolygonThickness;
    this.rlMapZoomControls = rlMapZoomControls;
    this.rlSelectAppTheme = rlSelectAppTheme;
    this.rlSelectGoogleMapStyle = rlSelectGoogleMapStyle;
    this.rlSelectLanguage = rlSelectLanguage;
    this.rlShowMeasurementBtn = rlShowMeasurementBtn;
    this.seekBarLinePolygon = seekBarLinePolygon;
    this.toggleGps = toggleGps;
    this.toggleMapRotation = toggleMapRotation;
    this.toggleMeasurement = toggleMeasurement;
    this.toggleScreenOn = toggleScreenOn;
    this.toggleZoomControl = toggleZoomControl;
    this.tvCreateFeatureLineColorTitle = tvCreateFeatureLineColorTitle;
    this.tvCreateFeatureLineColorTitleValue = tvCreateFeatureLineColorTitleValue;
    this.tvCreateFeaturePolygonColorTitle = tvCreateFeaturePolygonColorTitle;
    this.tvCreateFeaturePolygonColorTitleValue = tvCreateFeaturePolygonColorTitleValue;
    this.tvGoogleMapRotationTitle = tvGoogleMapRotationTitle;
    this.tvGoogleMapRotationTitleValue = tvGoogleMapRotationTitleValue;
    this.tvInternalGPSTitle = tvInternalGPSTitle;
    this.tvInternalGPSTitleValue = tvInternalGPSTitleValue;
    this.tvKeepScreenOnTitle = tvKeepScreenOnTitle;
    this.tvKeepScreenOnTitleValue = tvKeepScreenOnTitleValue;
    this.tvLinePolygonThicknessTitle = tvLinePolygonThicknessTitle;
    this.tvLinePolygonThicknessTitleValue = tvLinePolygonThicknessTitleValue;
    this.tvMapZoomControlsTitle = tvMapZoomControlsTitle;
    this.tvMapZoomControlsTitleValue = tvMapZoomControlsTitleValue;
    this.tvSelectAppThemeTitle = tvSelectAppThemeTitle;
    this.tvSelectAppThemeTitleValue = tvSelectAppThemeTitleValue;
    this.tvSelectGoogleMapStyleTitle = tvSelectGoogleMapStyleTitle;
    this.tvSelectGoogleMapStyleTitleValue = tvSelectGoogleMapStyleTitleValue;
    this.tvSelectLanguageTitle = tvSelectLanguageTitle;
    this.tvSelectLanguageTitleValue = tvSelectLanguageTitleValue;
    this.tvShowMeasurementBtnTitle = tvShowMeasurementBtnTitle;
    this.tvShowMeasurementBtnTitleValue = tvShowMeasurementBtnTitleValue;
    this.viewAppTheme = viewAppTheme;
    this.viewCreateFeatureLine = viewCreateFeatureLine;
    this.viewCreateFeatureLineColor = viewCreateFeatureLineColor;
    this.viewCreateFeaturePolygon = viewCreateFeaturePolygon;
    this.viewCreateFeaturePolygonColor = viewCreateFeaturePolygonColor;
    this.viewGoogleMapRotation = viewGoogleMapRotation;
    this.viewGps = viewGps;
    this.viewKeepScreenOn = viewKeepScreenOn;
    this.viewLinePolygonThickness = viewLinePolygonThickness;
    this.viewMapZoomControls = viewMapZoomControls;
    this.viewSelectAppTheme = viewSelectAppTheme;
    this.viewSelectGoogleMapStyle = viewSelectGoogleMapStyle;
    this.viewSelectLanguage = viewSelectLanguage;
    this.viewShowMeasurementBtn = viewShowMeasurementBtn;
  }

  @NonNull
  public static ActivityApplicationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the deprecated overload, which does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplicationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the settings layout and returns the binding for its root; when
    // attachToRoot is true, the new tree is added to root.
    return ViewDataBinding.<ActivityApplicationSettingBinding>inflateInternal(inflater, R.layout.activity_application_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplicationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere until the caller adds
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplicationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the layout is inflated detached, with no container supplying
    // layout parameters.
    return ViewDataBinding.<ActivityApplicationSettingBinding>inflateInternal(inflater, R.layout.activity_application_setting, null, false, component);
  }

  @NonNull
  public static ActivityApplicationSettingBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from the settings layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplicationSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds or creates the binding for view under this layout id; the cast assumes
    // view came from activity_application_setting.
    return (ActivityApplicationSettingBinding)bind(component, view, R.layout.activity_application_setting);
  }
}
