/*
 * Holds typed, non-null references to each id-bearing view of the survey-setting layout, plus the
 * nested toolbar binding, and offers static factories for that layout. The inflate overloads
 * without a component fetch DataBindingUtil's default component and end in inflateInternal with
 * R.layout.activity_survey_setting. The bind overloads attach to a view already inflated from that
 * layout. A concrete subclass supplies the references through the protected constructor. The
 * constructor stores them and registers the toolbar as a contained binding, so its rebinds run
 * along with this one's.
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

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

public abstract class ActivitySurveySettingBinding extends ViewDataBinding {
  /**
   * A binding, not a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutCommonToolbarBinding included;

  /**
   * Row containers: seven rows in all, each with a title, an optional value or toggle, and a
   * divider.
   */
  @NonNull
  public final RelativeLayout rlCheckForAutoMovement;

  @NonNull
  public final RelativeLayout rlExportGps;

  @NonNull
  public final RelativeLayout rlGeoIdModel;

  @NonNull
  public final RelativeLayout rlGpsAntenna;

  @NonNull
  public final RelativeLayout rlOrthHeight;

  @NonNull
  public final RelativeLayout rlShowDescriptionField;

  @NonNull
  public final RelativeLayout rlWarningDialog;

  /**
   * Five rows carry a toggle. The geoid-model and antenna rows have none.
   */
  @NonNull
  public final TriStateToggleButton toggleCheckForAutoMove;

  @NonNull
  public final TriStateToggleButton toggleExportGps;

  @NonNull
  public final TriStateToggleButton toggleOrthHeight;

  @NonNull
  public final TriStateToggleButton toggleShowDescription;

  @NonNull
  public final TriStateToggleButton toggleWarningDialog;

  /**
   * Fourteen text views, mostly title and value pairs. The geoid row has only a title.
   */
  @NonNull
  public final TextView tvCheckForAutoMove;

  @NonNull
  public final TextView tvCheckForAutoMoveTitle;

  @NonNull
  public final TextView tvExportGPSTitleValue;

  @NonNull
  public final TextView tvExportGpsTitle;

  @NonNull
  public final TextView tvGeoIdTitle;

  @NonNull
  public final TextView tvGpsAntennaTitle;

  @NonNull
  public final TextView tvGpsAntennavalue;

  @NonNull
  public final TextView tvOrthHeightInfo;

  @NonNull
  public final TextView tvOrthHeightTitle;

  @NonNull
  public final TextView tvShowDescriptionFieldTitle;

  @NonNull
  public final TextView tvShowDescriptionFieldValue;

  @NonNull
  public final TextView tvWarningDialogTitle;

  @NonNull
  public final TextView tvWarningDialogValue;

  /**
   * Divider views, one per row.
   */
  @NonNull
  public final View viewCheckForAutoMove;

  @NonNull
  public final View viewExportGps;

  @NonNull
  public final View viewGeoId;

  @NonNull
  public final View viewGpsAntenna;

  @NonNull
  public final View viewOrthHeight;

  @NonNull
  public final View viewShowDescription;

  @NonNull
  public final View viewWarningDialog;

  /**
   * Parameters are grouped by type and then ordered by name. Many share a type, so a swapped
   * argument still compiles and binds the wrong view.
   */
  protected ActivitySurveySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding included, RelativeLayout rlCheckForAutoMovement,
      RelativeLayout rlExportGps, RelativeLayout rlGeoIdModel, RelativeLayout rlGpsAntenna,
      RelativeLayout rlOrthHeight, RelativeLayout rlShowDescriptionField,
      RelativeLayout rlWarningDialog, TriStateToggleButton toggleCheckForAutoMove,
      TriStateToggleButton toggleExportGps, TriStateToggleButton toggleOrthHeight,
      TriStateToggleButton toggleShowDescription, TriStateToggleButton toggleWarningDialog,
      TextView tvCheckForAutoMove, TextView tvCheckForAutoMoveTitle, TextView tvExportGPSTitleValue,
      TextView tvExportGpsTitle, TextView tvGeoIdTitle, TextView tvGpsAntennaTitle,
      TextView tvGpsAntennavalue, TextView tvOrthHeightInfo, TextView tvOrthHeightTitle,
      TextView tvShowDescriptionFieldTitle, TextView tvShowDescriptionFieldValue,
      TextView tvWarningDialogTitle, TextView tvWarningDialogValue, View viewCheckForAutoMove,
      View viewExportGps, View viewGeoId, View viewGpsAntenna, View viewOrthHeight,
      View viewShowDescription, View viewWarningDialog) {
    // _localFieldCount sizes the table of observed fields; the subclass passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    // Makes this binding the toolbar's container, so the toolbar's pending bindings run during
    // this binding's pass.
    setContainedBinding(this.included);
    this.rlCheckForAutoMovement = rlCheckForAutoMovement;
    this.rlExportGps = rlExportGps;
    this.rlGeoIdModel = rlGeoIdModel;
    this.rlGpsAntenna = rlGpsAntenna;
    this.rlOrthHeight = rlOrthHeight;
    this.rlShowDescriptionField = rlShowDescriptionField;
    this.rlWarningDialog = rlWarningDialog;
    this.toggleCheckForAutoMove = toggleCheckForAutoMove;
    this.toggleExportGps = toggleExportGps;
    this.toggleOrthHeight = toggleOrthHeight;
    this.toggleShowDescription = toggleShowDescription;
    this.toggleWarningDialog = toggleWarningDialog;
    this.tvCheckForAutoMove = tvCheckForAutoMove;
    this.tvCheckForAutoMoveTitle = tvCheckForAutoMoveTitle;
    this.tvExportGPSTitleValue = tvExportGPSTitleValue;
    this.tvExportGpsTitle = tvExportGpsTitle;
    this.tvGeoIdTitle = tvGeoIdTitle;
    this.tvGpsAntennaTitle = tvGpsAntennaTitle;
    this.tvGpsAntennavalue = tvGpsAntennavalue;
    this.tvOrthHeightInfo = tvOrthHeightInfo;
    this.tvOrthHeightTitle = tvOrthHeightTitle;
    this.tvShowDescriptionFieldTitle = tvShowDescriptionFieldTitle;
    this.tvShowDescriptionFieldValue = tvShowDescriptionFieldValue;
    this.tvWarningDialogTitle = tvWarningDialogTitle;
    this.tvWarningDialogValue = tvWarningDialogValue;
    this.viewCheckForAutoMove = viewCheckForAutoMove;
    this.viewExportGps = viewExportGps;
    this.viewGeoId = viewGeoId;
    this.viewGpsAntenna = viewGpsAntenna;
    this.viewOrthHeight = viewOrthHeight;
    this.viewShowDescription = viewShowDescription;
    this.viewWarningDialog = viewWarningDialog;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot true, the new
   * views are added to root.
   */
  @NonNull
  public static ActivitySurveySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and passed through as given. The layout id fixes which
   * binding class inflateInternal builds.
   */
  @NonNull
  @Deprecated
  public static ActivitySurveySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySurveySettingBinding>inflateInternal(inflater, R.layout.activity_survey_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivitySurveySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySurveySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated tree detached.
    return ViewDataBinding.<ActivitySurveySettingBinding>inflateInternal(inflater, R.layout.activity_survey_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_survey_setting layout.
   */
  public static ActivitySurveySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySurveySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding type.
    return (ActivitySurveySettingBinding)bind(component, view, R.layout.activity_survey_setting);
  }
}
