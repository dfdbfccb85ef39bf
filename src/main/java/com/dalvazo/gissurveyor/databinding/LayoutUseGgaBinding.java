/*
 * Gives typed access to the two coordinate EditTexts and the Cancel and OK buttons of
 * layout_use_gga, obtained by inflating that layout or by binding a root inflated from it.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent and forward to the
 * deprecated ones, which call ViewDataBinding with R.layout.layout_use_gga.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Views of layout_use_gga: the latitude and longitude fields with Cancel and OK.
 */
public abstract class LayoutUseGgaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelUseGga;

  @NonNull
  public final Button btnOkUseGga;

  /**
   * Holds raw user text; this class neither parses nor range-checks the value.
   */
  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  /**
   * Buttons come before the text fields in this parameter list, matching field order rather than
   * the subclass's slot order.
   */
  protected LayoutUseGgaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelUseGga, Button btnOkUseGga, EditText etLatitude, EditText etLongitude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelUseGga = btnCancelUseGga;
    this.btnOkUseGga = btnOkUseGga;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
  }

  @NonNull
  public static LayoutUseGgaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUseGgaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gets the view as a child only if it is non-null and attachToRoot is true; otherwise it
    // only lends layout parameters.
    return ViewDataBinding.<LayoutUseGgaBinding>inflateInternal(inflater, R.layout.layout_use_gga, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUseGgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUseGgaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation; the caller adds the returned root to a parent.
    return ViewDataBinding.<LayoutUseGgaBinding>inflateInternal(inflater, R.layout.layout_use_gga, null, false, component);
  }

  public static LayoutUseGgaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUseGgaBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated layout_use_gga.
    return (LayoutUseGgaBinding)bind(component, view, R.layout.layout_use_gga);
  }
}
