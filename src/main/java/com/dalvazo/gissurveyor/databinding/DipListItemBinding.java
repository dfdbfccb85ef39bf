/*
 * Exposes the two TextViews of dip_list_item and the static inflate and bind entry points for that
 * layout. Each overload without a component fills in DataBindingUtil's default one and forwards to
 * its deprecated sibling. That sibling runs ViewDataBinding.inflateInternal or bind with
 * R.layout.dip_list_item. DipListItemBindingImpl supplies tvDIPName from slot 1 and tvDIPConnect
 * from slot 2.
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

import com.dalvazo.gissurveyor.R;

/**
 * Views of dip_list_item: the DIP server name and its connect button.
 */
public abstract class DipListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDIPConnect;

  @NonNull
  public final TextView tvDIPName;

  /**
   * tvDIPConnect comes first here but is slot 2; tvDIPName is slot 1.
   */
  protected DipListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDIPConnect, TextView tvDIPName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDIPConnect = tvDIPConnect;
    this.tvDIPName = tvDIPName;
  }

  @NonNull
  public static DipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the list parent with attachToRoot false gives the row its layout parameters without
    // adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DipListItemBinding>inflateInternal(inflater, R.layout.dip_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the row's root are not turned into
    // layout parameters.
    return ViewDataBinding.<DipListItemBinding>inflateInternal(inflater, R.layout.dip_list_item, null, false, component);
  }

  public static DipListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DipListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dip_list_item; the result is cast to this type.
    return (DipListItemBinding)bind(component, view, R.layout.dip_list_item);
  }
}
