/*
 * Gives typed access to the four views of add_esri_overlay_layout: two EditTexts and two Buttons.
 * Each inflate and bind factory resolves this one layout id through ViewDataBinding, and the
 * overloads without a component pass DataBindingUtil's default. The protected constructor only
 * stores the views a subclass hands it, and there are no nested bindings.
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
 * The add-ESRI-overlay dialog: name, service URL, Cancel and Save.
 */
public abstract class AddEsriOverlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText tvOverlayName;

  @NonNull
  public final EditText tvOverlayUrl;

  protected AddEsriOverlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSave, EditText tvOverlayName, EditText tvOverlayUrl) {
    // No contained binding is registered, since this layout has no include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.tvOverlayName = tvOverlayName;
    this.tvOverlayUrl = tvOverlayUrl;
  }

  @NonNull
  public static AddEsriOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddEsriOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the layout's binding cast to this type; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<AddEsriOverlayLayoutBinding>inflateInternal(inflater, R.layout.add_esri_overlay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddEsriOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddEsriOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches; the caller adds the returned root view wherever
    // it is shown.
    return ViewDataBinding.<AddEsriOverlayLayoutBinding>inflateInternal(inflater, R.layout.add_esri_overlay_layout, null, false, component);
  }

  public static AddEsriOverlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddEsriOverlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of add_esri_overlay_layout for the result to be this binding type.
    return (AddEsriOverlayLayoutBinding)bind(component, view, R.layout.add_esri_overlay_layout);
  }
}
