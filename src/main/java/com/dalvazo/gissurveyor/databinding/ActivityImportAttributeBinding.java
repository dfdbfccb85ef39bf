/*
 * Holds typed references to the activity_import_attribute layout's info text, attribute list and
 * included toolbar, built by inflating that layout or by binding a view already inflated from it.
 * Every factory method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_import_attribute. The concrete subclass supplies the views through the
 * protected constructor. The toolbar is held as a nested binding, not a plain view.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;

public abstract class ActivityImportAttributeBinding extends ViewDataBinding {
  @NonNull
  public final TextView importAttrInfo;

  @NonNull
  public final LayoutCommonToolbarBinding importAttributeToolBar;

  /**
   * No adapter is set here, so the caller must attach one for any items to appear.
   */
  @NonNull
  public final RecyclerView rvImportedAttrList;

  protected ActivityImportAttributeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView importAttrInfo,
      LayoutCommonToolbarBinding importAttributeToolBar, RecyclerView rvImportedAttrList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importAttrInfo = importAttrInfo;
    this.importAttributeToolBar = importAttributeToolBar;
    // Must follow the field assignment because it reads the field; it links the toolbar binding to
    // this one as its container.
    setContainedBinding(this.importAttributeToolBar);
    this.rvImportedAttrList = rvImportedAttrList;
  }

  @NonNull
  public static ActivityImportAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path. Root supplies layout parameters even when attachToRoot is false, as
    // with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImportAttributeBinding>inflateInternal(inflater, R.layout.activity_import_attribute, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImportAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and does not attach, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityImportAttributeBinding>inflateInternal(inflater, R.layout.activity_import_attribute, null, false, component);
  }

  public static ActivityImportAttributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportAttributeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_import_attribute.
    return (ActivityImportAttributeBinding)bind(component, view, R.layout.activity_import_attribute);
  }
}
