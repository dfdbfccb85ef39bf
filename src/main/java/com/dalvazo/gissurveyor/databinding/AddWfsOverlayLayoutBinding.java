/*
 * Gives typed access to the three views of add_wfs_overlay_layout: one EditText and two Buttons.
 * Every inflate and bind factory resolves this one layout id through ViewDataBinding, and the
 * overloads without a component pass DataBindingUtil's default. The protected constructor just
 * stores the views a subclass supplies, and no nested binding is involved.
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
 * The add-WFS-overlay dialog: service URL, Cancel and Save.
 */
public abstract class AddWfsOverlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWfsCancel;

  @NonNull
  public final Button btnWfsSave;

  @NonNull
  public final EditText tvWFSOverlayUrl;

  protected AddWfsOverlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWfsCancel, Button btnWfsSave, EditText tvWFSOverlayUrl) {
    // Only assignments follow; with no include, there is no contained binding to register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWfsCancel = btnWfsCancel;
    this.btnWfsSave = btnWfsSave;
    this.tvWFSOverlayUrl = tvWFSOverlayUrl;
  }

  @NonNull
  public static AddWfsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddWfsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the layout's binding cast to this type; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<AddWfsOverlayLayoutBinding>inflateInternal(inflater, R.layout.add_wfs_overlay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddWfsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddWfsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches; the caller adds the returned root view wherever
    // it is shown.
    return ViewDataBinding.<AddWfsOverlayLayoutBinding>inflateInternal(inflater, R.layout.add_wfs_overlay_layout, null, false, component);
  }

  public static AddWfsOverlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddWfsOverlayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of add_wfs_overlay_layout for the result to be this binding type.
    return (AddWfsOverlayLayoutBinding)bind(component, view, R.layout.add_wfs_overlay_layout);
  }
}
