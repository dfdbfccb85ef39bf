/*
 * Holds the eight views of edit_wfs_overlay_layout: two EditTexts, a SeekBar with a TextView, a
 * RelativeLayout, a CircleImageView and two Buttons. Static inflate and bind methods create or
 * look up a binding for that layout. The forms without a component pass DataBindingUtil's default
 * component to the deprecated forms, which call ViewDataBinding.inflateInternal or bind.
 * EditWfsOverlayLayoutBindingImpl fills all eight fields from binding slots 1 to 8.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The edit-WFS-overlay dialog: name, description, line width, line colour, Cancel and Save.
 */
public abstract class EditWfsOverlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEditWfsSave;

  @NonNull
  public final Button btnEdtWfsCancel;

  @NonNull
  public final TextView lineWidthLevelTv;

  @NonNull
  public final SeekBar lineWidthSeekBar;

  @NonNull
  public final RelativeLayout rlWfsLineColor;

  @NonNull
  public final EditText tvWFSOverlayDescEdt;

  @NonNull
  public final EditText tvWFSOverlayNameEdt;

  /**
   * CircleImageView comes from the de.hdodenhof library, so both the layout and this field depend
   * on that library.
   */
  @NonNull
  public final CircleImageView viewWfsLineColor;

  /**
   * Arguments are in alphabetical field order, and the subclass takes them from slots 8, 7, 3, 4,
   * 5, 2, 1 and 6 in turn. For example, btnEditWfsSave is slot 8 and tvWFSOverlayNameEdt is slot
   * 1.
   */
  protected EditWfsOverlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEditWfsSave, Button btnEdtWfsCancel, TextView lineWidthLevelTv,
      SeekBar lineWidthSeekBar, RelativeLayout rlWfsLineColor, EditText tvWFSOverlayDescEdt,
      EditText tvWFSOverlayNameEdt, CircleImageView viewWfsLineColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditWfsSave = btnEditWfsSave;
    this.btnEdtWfsCancel = btnEdtWfsCancel;
    this.lineWidthLevelTv = lineWidthLevelTv;
    this.lineWidthSeekBar = lineWidthSeekBar;
    this.rlWfsLineColor = rlWfsLineColor;
    this.tvWFSOverlayDescEdt = tvWFSOverlayDescEdt;
    this.tvWFSOverlayNameEdt = tvWFSOverlayNameEdt;
    this.viewWfsLineColor = viewWfsLineColor;
  }

  @NonNull
  public static EditWfsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditWfsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. Otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<EditWfsOverlayLayoutBinding>inflateInternal(inflater, R.layout.edit_wfs_overlay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EditWfsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditWfsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so LayoutInflater does not turn the layout_ attributes on the root into layout
    // parameters.
    return ViewDataBinding.<EditWfsOverlayLayoutBinding>inflateInternal(inflater, R.layout.edit_wfs_overlay_layout, null, false, component);
  }

  public static EditWfsOverlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditWfsOverlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of edit_wfs_overlay_layout.
    return (EditWfsOverlayLayoutBinding)bind(component, view, R.layout.edit_wfs_overlay_layout);
  }
}
