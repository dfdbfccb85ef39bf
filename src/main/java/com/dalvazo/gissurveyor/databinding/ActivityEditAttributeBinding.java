/*
 * Declares the views of the edit-attribute layout that callers use: two EditTexts, the
 * RecyclerView of fields and the nested toolbar binding. Instances come only from the static
 * inflate and bind methods, which pass the layout id to the data binding library. The undeprecated
 * overloads add DataBindingUtil's default component. The object returned is a concrete subclass
 * that fills these fields through the protected constructor.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;

/**
 * The edit-attribute screen: the shared toolbar as a nested binding, name, description and the field list.
 */
public abstract class ActivityEditAttributeBinding extends ViewDataBinding {
  @NonNull
  public final EditText editAttrDescriptionValue;

  @NonNull
  public final EditText editAttrNameValue;

  @NonNull
  public final LayoutCommonToolbarBinding editAttributeToolBar;

  @NonNull
  public final RecyclerView rvAttrFieldList;

  protected ActivityEditAttributeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editAttrDescriptionValue, EditText editAttrNameValue,
      LayoutCommonToolbarBinding editAttributeToolBar, RecyclerView rvAttrFieldList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAttrDescriptionValue = editAttrDescriptionValue;
    this.editAttrNameValue = editAttrNameValue;
    this.editAttributeToolBar = editAttributeToolBar;
    // Marks this binding as the container of the toolbar binding, so the toolbar's rebinds are
    // scheduled through this one. It has to follow the assignment above, since it reads that
    // field.
    setContainedBinding(this.editAttributeToolBar);
    this.rvAttrFieldList = rvAttrFieldList;
  }

  @NonNull
  public static ActivityEditAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditAttributeBinding>inflateInternal(inflater, R.layout.activity_edit_attribute, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditAttributeBinding>inflateInternal(inflater, R.layout.activity_edit_attribute, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from activity_edit_attribute; no new
   * views are inflated.
   */
  public static ActivityEditAttributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAttributeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditAttributeBinding)bind(component, view, R.layout.activity_edit_attribute);
  }
}
