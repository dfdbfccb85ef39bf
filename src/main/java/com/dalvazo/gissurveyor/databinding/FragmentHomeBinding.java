/*
 * Exposes the 29 views of the fragment_home layout as final fields and offers inflate and bind
 * factories keyed to R.layout.fragment_home. The fields are 10 TextViews, 13 ImageViews, 4
 * RelativeLayouts, one LinearLayout and one osmdroid MapView. The concrete subclass finds every
 * view and passes them all to the protected constructor, which only stores them. The factories
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads. Only those deprecated overloads reach the library, which picks the
 * concrete class from the layout id.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;
import org.osmdroid.views.MapView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Fields are declared in character order of their names, capitals first. This is also the
   * constructor's parameter order, which the concrete class follows when it passes the mapped
   * views.
   */
  @NonNull
  public final TextView CoordinateConversionFromTo;

  @NonNull
  public final TextView activeLayerHeader;

  @NonNull
  public final TextView activeLayerStatus;

  @NonNull
  public final TextView areaValueTxt;

  @NonNull
  public final TextView bearingValue;

  @NonNull
  public final TextView conversionComma;

  @NonNull
  public final TextView conversionLatitude;

  @NonNull
  public final TextView conversionLongitude;

  @NonNull
  public final ImageView currentLocationImg;

  @NonNull
  public final ImageView editPlottingImg;

  @NonNull
  public final ImageView endPlotSurvey;

  @NonNull
  public final ImageView ivSelectedFeatureType;

  @NonNull
  public final ImageView lengthMeasureImg;

  @NonNull
  public final TextView lengthValueTxt;

  @NonNull
  public final LinearLayout llZoomControl;

  /**
   * The osmdroid map widget is the only field whose type is not an Android widget; the concrete
   * class casts slot 1 of the mapped views to it.
   */
  @NonNull
  public final MapView osmMap;

  @NonNull
  public final TextView perimeterValue;

  @NonNull
  public final ImageView plottingImg;

  @NonNull
  public final ImageView recordIcon;

  /**
   * One of four RelativeLayout containers exposed here; the layout's root RelativeLayout is not
   * among them and is held privately by the concrete class.
   */
  @NonNull
  public final RelativeLayout rlActiveLayer;

  @NonNull
  public final RelativeLayout rlAreaParentLayout;

  @NonNull
  public final RelativeLayout rlLengthParentLayout;

  @NonNull
  public final RelativeLayout rlMeasureBtn;

  @NonNull
  public final ImageView squareMeasureImg;

  @NonNull
  public final ImageView targetMarker;

  @NonNull
  public final ImageView targetMarker2;

  @NonNull
  public final ImageView undoPlottingImg;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  /**
   * Twenty-nine views arrive in field order. Many share a type, so swapping two arguments of the
   * same type, for example activeLayerHeader and activeLayerStatus, still compiles but stores each
   * view in the other's field.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView CoordinateConversionFromTo, TextView activeLayerHeader, TextView activeLayerStatus, TextView areaValueTxt, TextView bearingValue, TextView conversionComma, TextView conversionLatitude, TextView conversionLongitude, ImageView currentLocationImg, ImageView editPlottingImg, ImageView endPlotSurvey, ImageView ivSelectedFeatureType, ImageView lengthMeasureImg, TextView lengthValueTxt, LinearLayout llZoomControl, MapView osmMap, TextView perimeterValue, ImageView plottingImg, ImageView recordIcon, RelativeLayout rlActiveLayer, RelativeLayout rlAreaParentLayout, RelativeLayout rlLengthParentLayout, RelativeLayout rlMeasureBtn, ImageView squareMeasureImg, ImageView targetMarker, ImageView targetMarker2, ImageView undoPlottingImg, ImageView zoomIn, ImageView zoomOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CoordinateConversionFromTo = CoordinateConversionFromTo;
    this.activeLayerHeader = activeLayerHeader;
    this.activeLayerStatus = activeLayerStatus;
    this.areaValueTxt = areaValueTxt;
    this.bearingValue = bearingValue;
    this.conversionComma = conversionComma;
    this.conversionLatitude = conversionLatitude;
    this.conversionLongitude = conversionLongitude;
    this.currentLocationImg = currentLocationImg;
    this.editPlottingImg = editPlottingImg;
    this.endPlotSurvey = endPlotSurvey;
    this.ivSelectedFeatureType = ivSelectedFeatureType;
    this.lengthMeasureImg = lengthMeasureImg;
    this.lengthValueTxt = lengthValueTxt;
    this.llZoomControl = llZoomControl;
    this.osmMap = osmMap;
    this.perimeterValue = perimeterValue;
    this.plottingImg = plottingImg;
    this.recordIcon = recordIcon;
    this.rlActiveLayer = rlActiveLayer;
    this.rlAreaParentLayout = rlAreaParentLayout;
    this.rlLengthParentLayout = rlLengthParentLayout;
    this.rlMeasureBtn = rlMeasureBtn;
    this.squareMeasureImg = squareMeasureImg;
    this.targetMarker = targetMarker;
    this.targetMarker2 = targetMarker2;
    this.undoPlottingImg = undoPlottingImg;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only to work out layout params for the inflated
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only sets the return type; which class gets built depends on the
    // fragment_home layout id.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is not attached and its root layout params
    // wait until it is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same library call as the four-argument form, but with a null root and no attaching.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_home, using the default component.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the base binding type, so the result is cast to this class.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
