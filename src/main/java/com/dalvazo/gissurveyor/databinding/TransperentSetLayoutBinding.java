/*
 * Holds the four named views of transperent_set_layout and creates the binding by inflating that
 * layout or by wrapping its existing root. Each overload without a component adds the default
 * binding component and forwards to a deprecated overload, which gives ViewDataBinding the layout
 * id. The generated subclass passes in the seek bar, the level text and both buttons.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * The overlay transparency dialog: level text, seek bar, Cancel and Save.
 */
public abstract class TransperentSetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTransCancel;

  @NonNull
  public final Button btnTransSave;

  @NonNull
  public final SeekBar transSeekBar;

  @NonNull
  public final TextView transparencyLevelTv;

  /**
   * The arguments come in the alphabetical order of the field names; the subclass supplies them
   * from slots 3, 4, 2 and 1.
   */
  protected TransperentSetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTransCancel, Button btnTransSave, SeekBar transSeekBar,
      TextView transparencyLevelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTransCancel = btnTransCancel;
    this.btnTransSave = btnTransSave;
    this.transSeekBar = transSeekBar;
    this.transparencyLevelTv = transparencyLevelTv;
  }

  @NonNull
  public static TransperentSetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransperentSetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransperentSetLayoutBinding>inflateInternal(inflater, R.layout.transperent_set_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TransperentSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransperentSetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout parameters from a container until
    // the caller adds it.
    return ViewDataBinding.<TransperentSetLayoutBinding>inflateInternal(inflater, R.layout.transperent_set_layout, null, false, component);
  }

  /**
   * Wraps a root already inflated from transperent_set_layout instead of inflating a new one.
   */
  public static TransperentSetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransperentSetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransperentSetLayoutBinding)bind(component, view, R.layout.transperent_set_layout);
  }
}
