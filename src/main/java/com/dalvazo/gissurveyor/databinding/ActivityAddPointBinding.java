/*
 * Holds typed, non-null references to every view with an id in the add-point screen layout, plus
 * the binding of its included common toolbar, so callers reach views as fields instead of looking
 * them up by id. A subclass supplies all views through the protected constructor. Callers get an
 * instance from the static inflate overloads, which build a new view tree from
 * R.layout.activity_add_point, or from bind, which wraps a tree that already exists. The toolbar
 * binding is registered as a contained binding of this one when the object is built.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public abstract class ActivityAddPointBinding extends ViewDataBinding {

  /**
   * Binding object for the included toolbar layout, not a View; the constructor links it to this
   * binding.
   */
  @NonNull
  public final LayoutCommonToolbarBinding addPointToolBar;

  @NonNull
  public final TextView areaValuePolygonTv;

  @NonNull
  public final TextView bearingValueLineTv;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivShowPictures;

  @NonNull
  public final TextView lengthValueLineTv;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llExtraDataPointAdded;

  @NonNull
  public final LinearLayout llField;

  @NonNull
  public final TextView noOfPointCountTv;

  @NonNull
  public final TextView perimeterValuePolyTv;

  @NonNull
  public final RelativeLayout rlAreaPerimeter;

  @NonNull
  public final RelativeLayout rlCapturedImage;

  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final RelativeLayout rlLatLongUnit;

  @NonNull
  public final RelativeLayout rlLengthBearing;

  @NonNull
  public final RelativeLayout rlShowPictures;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvFeatureAttributes;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLatLonTitle;

  @NonNull
  public final TextView tvLatLonValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPicturesTitle;

  @NonNull
  public final TextView tvShowPictures;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Parameters follow alphabetical field order after the three base-class arguments, and a
   * subclass must pass views in exactly this order. Neighbours of the same type, such as the many
   * TextViews, would otherwise land in the wrong fields with no error.
   */
  protected ActivityAddPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding addPointToolBar, TextView areaValuePolygonTv,
      TextView bearingValueLineTv, Button btnCancel, Button btnSave, EditText etDescription,
      EditText etName, ImageView ivShowPictures, TextView lengthValueLineTv, LinearLayout llButtons,
      LinearLayout llExtraDataPointAdded, LinearLayout llField, TextView noOfPointCountTv,
      TextView perimeterValuePolyTv, RelativeLayout rlAreaPerimeter, RelativeLayout rlCapturedImage,
      RelativeLayout rlDescription, RelativeLayout rlLatLongUnit, RelativeLayout rlLengthBearing,
      RelativeLayout rlShowPictures, TextView tvDescriptionTitle, TextView tvFeatureAttributes,
      TextView tvId, TextView tvLatLonTitle, TextView tvLatLonValue, TextView tvName,
      TextView tvPicturesTitle, TextView tvShowPictures, View view1, View view2, View view3) {
    // _localFieldCount tells the base class how many observed slots to track; the shown subclass
    // passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPointToolBar = addPointToolBar;
    // Has to come after the assignment, because the field is what gets registered; before it, null
    // would be linked instead.
    setContainedBinding(this.addPointToolBar);
    this.areaValuePolygonTv = areaValuePolygonTv;
    this.bearingValueLineTv = bearingValueLineTv;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etDescription = etDescription;
    this.etName = etName;
    this.ivShowPictures = ivShowPictures;
    this.lengthValueLineTv = lengthValueLineTv;
    this.llButtons = llButtons;
    this.llExtraDataPointAdded = llExtraDataPointAdded;
    this.llField = llField;
    this.noOfPointCountTv = noOfPointCountTv;
    this.perimeterValuePolyTv = perimeterValuePolyTv;
    this.rlAreaPerimeter = rlAreaPerimeter;
    this.rlCapturedImage = rlCapturedImage;
    this.rlDescription = rlDescription;
    this.rlLatLongUnit = rlLatLongUnit;
    this.rlLengthBearing = rlLengthBearing;
    this.rlShowPictures = rlShowPictures;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvFeatureAttributes = tvFeatureAttributes;
    this.tvId = tvId;
    this.tvLatLonTitle = tvLatLonTitle;
    this.tvLatLonValue = tvLatLonValue;
    this.tvName = tvName;
    this.tvPicturesTitle = tvPicturesTitle;
    this.tvShowPictures = tvShowPictures;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Inflates a new tree with the default binding component; when attachToRoot is false, root only
   * supplies layout parameters and the tree is not added to it.
   */
  @NonNull
  public static ActivityAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for its root view,
    // typed as this class.
    return ViewDataBinding.<ActivityAddPointBinding>inflateInternal(inflater, R.layout.activity_add_point, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any container and must be
   * added by the caller.
   */
  @NonNull
  public static ActivityAddPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPointBinding>inflateInternal(inflater, R.layout.activity_add_point, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  @NonNull
  public static ActivityAddPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for view under this layout id; the cast assumes
    // view really came from activity_add_point.
    return (ActivityAddPointBinding)bind(component, view, R.layout.activity_add_point);
  }
}
