/*
 * Holds typed references to the miscellaneous settings layout's views: an included toolbar
 * binding, row containers, two seek bars, tri-state toggles, text views and plain View references.
 * Every field is final and is set once by the protected constructor, which a concrete subclass
 * calls with the views it resolved from the layout, in parameter order. The static inflate and
 * bind methods are the entry points. Each resolves to activity_miscellaneous_settings, and the
 * forms without a component argument pass DataBindingUtil's default component. Callers read the
 * fields after one of these returns, and the class keeps no other state.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

public abstract class ActivityMiscellaneousSettingsBinding extends ViewDataBinding {

  /**
   * This is the included toolbar layout's binding rather than a bare view, so the toolbar's own
   * views are reached through it. The constructor registers it as a child binding.
   */
  @NonNull
  public final LayoutCommonToolbarBinding included;

  /**
   * Every field here is annotated NonNull, so the subclass must pass a view for each one,
   * including these two LinearLayout containers.
   */
  @NonNull
  public final LinearLayout llDistanceIntervalToggle;

  @NonNull
  public final LinearLayout llTimeIntervalToggle;

  /**
   * RelativeLayout rows share name stems with the title text views and toggles declared below.
   * Nothing in this class ties them together beyond the name.
   */
  @NonNull
  public final RelativeLayout rlBlockDragPoints;

  @NonNull
  public final RelativeLayout rlDefaultPrefixForLine;

  @NonNull
  public final RelativeLayout rlDefaultPrefixForPoint;

  @NonNull
  public final RelativeLayout rlDefaultPrefixForPolygon;

  @NonNull
  public final RelativeLayout rlDistanceInterval;

  @NonNull
  public final RelativeLayout rlDistanceLabels;

  @NonNull
  public final RelativeLayout rlEnableTrackingForPointLayer;

  @NonNull
  public final RelativeLayout rlRemovePictures;

  @NonNull
  public final RelativeLayout rlShowTrackRecordButton;

  @NonNull
  public final RelativeLayout rlTimeInterval;

  /**
   * These two seek bars are stored only as references; this class sets no range, step or listener
   * on them.
   */
  @NonNull
  public final SeekBar seekBarDistanceInterval;

  @NonNull
  public final SeekBar seekBarTimeInterval;

  /**
   * Three-state toggles from the TriStateToggleButton library. This class only holds the
   * references; reading or changing their state is left to callers.
   */
  @NonNull
  public final TriStateToggleButton toggleBlockDragPoints;

  @NonNull
  public final TriStateToggleButton toggleDistanceIntervalButton;

  @NonNull
  public final TriStateToggleButton toggleDistanceLabels;

  @NonNull
  public final TriStateToggleButton toggleEnableTrackingForPointLayer;

  @NonNull
  public final TriStateToggleButton toggleRemovePictures;

  @NonNull
  public final TriStateToggleButton toggleTimeIntervalButton;

  @NonNull
  public final TriStateToggleButton toggleTrackRecordButton;

  /**
   * Text views are held with no text set here. Whatever they show is written by code that reads
   * these fields.
   */
  @NonNull
  public final TextView tvBlockDragPointsTitle;

  @NonNull
  public final TextView tvCheckForDuplicateValue;

  @NonNull
  public final TextView tvDefaultPrefixForLineTitle;

  @NonNull
  public final TextView tvDefaultPrefixForPointTitle;

  @NonNull
  public final TextView tvDefaultPrefixForPolygonTitle;

  @NonNull
  public final TextView tvDistanceIntervalSet;

  @NonNull
  public final TextView tvDistanceIntervalTitle;

  @NonNull
  public final TextView tvDistanceIntervalValue;

  @NonNull
  public final TextView tvDistanceLabelsTitle;

  @NonNull
  public final TextView tvDistanceLabelsValue;

  @NonNull
  public final TextView tvEnableTrackingForPointLayerTitle;

  @NonNull
  public final TextView tvEnableTrackingForPointLayerValue;

  @NonNull
  public final TextView tvExportGPSTitleValue;

  @NonNull
  public final TextView tvRemovePicturesTitle;

  @NonNull
  public final TextView tvTimeIntervalSet;

  @NonNull
  public final TextView tvTimeIntervalTitle;

  @NonNull
  public final TextView tvTimeIntervalValue;

  @NonNull
  public final TextView tvTrackRecordButtonTitle;

  @NonNull
  public final TextView tvTrackRecordButtonValue;

  @NonNull
  public final TextView tvTrackingHeading;

  /**
   * These are kept as plain View with no narrower type, so a caller that needs a subtype must
   * cast.
   */
  @NonNull
  public final View viewBlockDragPoints;

  @NonNull
  public final View viewDefaultPrefixForLine;

  @NonNull
  public final View viewDefaultPrefixForPoint;

  @NonNull
  public final View viewDefaultPrefixForPolygon;

  @NonNull
  public final View viewDistanceInterval;

  @NonNull
  public final View viewDistanceLabels;

  @NonNull
  public final View viewEnableTrackingForPointLayer;

  @NonNull
  public final View viewRemovePictures;

  @NonNull
  public final View viewTimeInterval;

  @NonNull
  public final View viewTrackRecordButton;

  /**
   * Parameters arrive in the same order as the field declarations, alphabetical by name. Many of
   * them share a type, so passing two same-typed views in swapped order would still compile but
   * wire the wrong views.
   */
  protected ActivityMiscellaneousSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding included, LinearLayout llDistanceIntervalToggle,
      LinearLayout llTimeIntervalToggle, RelativeLayout rlBlockDragPoints,
      RelativeLayout rlDefaultPrefixForLine, RelativeLayout rlDefaultPrefixForPoint,
      RelativeLayout rlDefaultPrefixForPolygon, RelativeLayout rlDistanceInterval,
      RelativeLayout rlDistanceLabels, RelativeLayout rlEnableTrackingForPointLayer,
      RelativeLayout rlRemovePictures, RelativeLayout rlShowTrackRecordButton,
      RelativeLayout rlTimeInterval, SeekBar seekBarDistanceInterval, SeekBar seekBarTimeInterval,
      TriStateToggleButton toggleBlockDragPoints, TriStateToggleButton toggleDistanceIntervalButton,
      TriStateToggleButton toggleDistanceLabels, TriStateToggleButton toggleEnableTrackingForPointLayer,
      TriStateToggleButton toggleRemovePictures, TriStateToggleButton toggleTimeIntervalButton,
      TriStateToggleButton toggleTrackRecordButton, TextView tvBlockDragPointsTitle,
      TextView tvCheckForDuplicateValue, TextView tvDefaultPrefixForLineTitle,
      TextView tvDefaultPrefixForPointTitle, TextView tvDefaultPrefixForPolygonTitle,
      TextView tvDistanceIntervalSet, TextView tvDistanceIntervalTitle,
      TextView tvDistanceIntervalValue, TextView tvDistanceLabelsTitle,
      TextView tvDistanceLabelsValue, TextView tvEnableTrackingForPointLayerTitle,
      TextView tvEnableTrackingForPointLayerValue, TextView tvExportGPSTitleValue,
      TextView tvRemovePicturesTitle, TextView tvTimeIntervalSet, TextView tvTimeIntervalTitle,
      TextView tvTimeIntervalValue, TextView tvTrackRecordButtonTitle,
      TextView tvTrackRecordButtonValue, TextView tvTrackingHeading, View viewBlockDragPoints,
      View viewDefaultPrefixForLine, View viewDefaultPrefixForPoint,
      View viewDefaultPrefixForPolygon, View viewDistanceInterval, View viewDistanceLabels,
      View viewEnableTrackingForPointLayer, View viewRemovePictures, View viewTimeInterval,
      View viewTrackRecordButton) {
    // The superclass is initialised first with _localFieldCount, the number of observed fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.included = included;
    // Registers the toolbar binding as a child, so rebind requests from the toolbar are routed
    // through this binding.
    setContainedBinding(this.included);
    // The remaining assignments copy each parameter into the field of the same name, with no
    // checks.
    this.llDistanceIntervalToggle = llDistanceIntervalToggle;
    this.llTimeIntervalToggle = llTimeIntervalToggle;
    this.rlBlockDragPoints = rlBlockDragPoints;
    this.rlDefaultPrefixForLine = rlDefaultPrefixForLine;
    this.rlDefaultPrefixForPoint = rlDefaultPrefixForPoint;
    this.rlDefaultPrefixForPolygon = rlDefaultPrefixForPolygon;
    this.rlDistanceInterval = rlDistanceInterval;
    this.rlDistanceLabels = rlDistanceLabels;
    this.rlEnableTrackingForPointLayer = rlEnableTrackingForPointLayer;
    this.rlRemovePictures = rlRemovePictures;
    this.rlShowTrackRecordButton = rlShowTrackRecordButton;
    this.rlTimeInterval = rlTimeInterval;
    this.seekBarDistanceInterval = seekBarDistanceInterval;
    this.seekBarTimeInterval = seekBarTimeInterval;
    this.toggleBlockDragPoints = toggleBlockDragPoints;
    this.toggleDistanceIntervalButton = toggleDistanceIntervalButton;
    this.toggleDistanceLabels = toggleDistanceLabels;
    this.toggleEnableTrackingForPointLayer = toggleEnableTrackingForPointLayer;
    this.toggleRemovePictures = toggleRemovePictures;
    this.toggleTimeIntervalButton = toggleTimeIntervalButton;
    this.toggleTrackRecordButton = toggleTrackRecordButton;
    this.tvBlockDragPointsTitle = tvBlockDragPointsTitle;
    this.tvCheckForDuplicateValue = tvCheckForDuplicateValue;
    this.tvDefaultPrefixForLineTitle = tvDefaultPrefixForLineTitle;
    this.tvDefaultPrefixForPointTitle = tvDefaultPrefixForPointTitle;
    this.tvDefaultPrefixForPolygonTitle = tvDefaultPrefixForPolygonTitle;
    this.tvDistanceIntervalSet = tvDistanceIntervalSet;
    this.tvDistanceIntervalTitle = tvDistanceIntervalTitle;
    this.tvDistanceIntervalValue = tvDistanceIntervalValue;
    this.tvDistanceLabelsTitle = tvDistanceLabelsTitle;
    this.tvDistanceLabelsValue = tvDistanceLabelsValue;
    this.tvEnableTrackingForPointLayerTitle = tvEnableTrackingForPointLayerTitle;
    this.tvEnableTrackingForPointLayerValue = tvEnableTrackingForPointLayerValue;
    this.tvExportGPSTitleValue = tvExportGPSTitleValue;
    this.tvRemovePicturesTitle = tvRemovePicturesTitle;
    this.tvTimeIntervalSet = tvTimeIntervalSet;
    this.tvTimeIntervalTitle = tvTimeIntervalTitle;
    this.tvTimeIntervalValue = tvTimeIntervalValue;
    this.tvTrackRecordButtonTitle = tvTrackRecordButtonTitle;
    this.tvTrackRecordButtonValue = tvTrackRecordButtonValue;
    this.tvTrackingHeading = tvTrackingHeading;
    this.viewBlockDragPoints = viewBlockDragPoints;
    this.viewDefaultPrefixForLine = viewDefaultPrefixForLine;
    this.viewDefaultPrefixForPoint = viewDefaultPrefixForPoint;
    this.viewDefaultPrefixForPolygon = viewDefaultPrefixForPolygon;
    this.viewDistanceInterval = viewDistanceInterval;
    this.viewDistanceLabels = viewDistanceLabels;
    this.viewEnableTrackingForPointLayer = viewEnableTrackingForPointLayer;
    this.viewRemovePictures = viewRemovePictures;
    this.viewTimeInterval = viewTimeInterval;
    this.viewTrackRecordButton = viewTrackRecordButton;
  }

  /**
   * Uses the default component. root supplies layout params, and attachToRoot decides whether the
   * inflated view is added to it.
   */
  @NonNull
  public static ActivityMiscellaneousSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMiscellaneousSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_miscellaneous_settings and returns its binding. component
    // may be null.
    return ViewDataBinding.<ActivityMiscellaneousSettingsBinding>inflateInternal(inflater, R.layout.activity_miscellaneous_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The returned root view is not attached, so the caller must add
   * binding.getRoot() itself.
   */
  @NonNull
  public static ActivityMiscellaneousSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMiscellaneousSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout gets no parent layout params and stays
    // detached.
    return ViewDataBinding.<ActivityMiscellaneousSettingsBinding>inflateInternal(inflater, R.layout.activity_miscellaneous_settings, null, false, component);
  }

  /**
   * For a view that is already inflated; uses the default component.
   */
  public static ActivityMiscellaneousSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMiscellaneousSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the lookup is tied to activity_miscellaneous_settings. The cast
    // assumes the view came from that layout.
    return (ActivityMiscellaneousSettingsBinding)bind(component, view, R.layout.activity_miscellaneous_settings);
  }
}
