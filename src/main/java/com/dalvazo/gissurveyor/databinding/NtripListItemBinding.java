/*
 * Exposes the two TextViews of the NTRIP list row as final fields and provides the static inflate
 * and bind overloads for R.layout.ntrip_list_item. Inflating goes through
 * ViewDataBinding.inflateInternal, and binding wraps an already inflated row. Either way the
 * concrete subclass fills the fields once in its constructor.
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
 * Views of ntrip_list_item: the caster name and its connect button.
 */
public abstract class NtripListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNTRIPConnect;

  @NonNull
  public final TextView tvNTRIPName;

  /**
   * Parameters are in alphabetical order, tvNTRIPConnect before tvNTRIPName, and the subclass must
   * pass its slots in that order.
   */
  protected NtripListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNTRIPConnect, TextView tvNTRIPName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNTRIPConnect = tvNTRIPConnect;
    this.tvNTRIPName = tvNTRIPName;
  }

  @NonNull
  public static NtripListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NtripListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<NtripListItemBinding>inflateInternal(inflater, R.layout.ntrip_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NtripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NtripListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout_ attributes on the row's root are not turned into layout
    // parameters.
    return ViewDataBinding.<NtripListItemBinding>inflateInternal(inflater, R.layout.ntrip_list_item, null, false, component);
  }

  public static NtripListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NtripListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of ntrip_list_item for the cast to this type to hold.
    return (NtripListItemBinding)bind(component, view, R.layout.ntrip_list_item);
  }
}
