/*
 * Exposes the two TextViews of layout_bluetooth_device_list, tvBtDeviceName and tvBTConnect, and
 * creates the binding by inflating the layout or by wrapping a root that is already inflated. The
 * static factories pass R.layout.layout_bluetooth_device_list to ViewDataBinding.inflateInternal
 * or bind, and the subclass constructor passes in the views it found.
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
 * Views of layout_bluetooth_device_list: the device name and its connect button.
 */
public abstract class LayoutBluetoothDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBTConnect;

  @NonNull
  public final TextView tvBtDeviceName;

  /**
   * The view arguments must be the views with ids tvBTConnect and tvBtDeviceName, in that order;
   * swapping them would give each field the other view, and because both are TextViews no cast
   * would fail.
   */
  protected LayoutBluetoothDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBTConnect, TextView tvBtDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBTConnect = tvBTConnect;
    this.tvBtDeviceName = tvBtDeviceName;
  }

  @NonNull
  public static LayoutBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the root view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBluetoothDeviceListBinding>inflateInternal(inflater, R.layout.layout_bluetooth_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means there is no parent, so the caller must add the result to a
    // container.
    return ViewDataBinding.<LayoutBluetoothDeviceListBinding>inflateInternal(inflater, R.layout.layout_bluetooth_device_list, null, false, component);
  }

  public static LayoutBluetoothDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBluetoothDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_bluetooth_device_list.
    return (LayoutBluetoothDeviceListBinding)bind(component, view, R.layout.layout_bluetooth_device_list);
  }
}
