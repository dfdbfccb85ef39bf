/*
 * Gives typed access to the views of activity_web_view_load: a nested toolbar binding and a
 * WebView. Every static factory resolves the same layout id through ViewDataBinding, and the
 * overloads without a component pass DataBindingUtil's default component to the ones that take it.
 * A subclass supplies the views through the protected constructor, which also registers the
 * toolbar binding as contained.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Exposes the views of activity_web_view_load: the included toolbar and the WebView.
 */
public abstract class ActivityWebViewLoadBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding showViewToolBar;

  @NonNull
  public final WebView webView;

  protected ActivityWebViewLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding showViewToolBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showViewToolBar = showViewToolBar;
    // Marks this binding as the toolbar binding's container, so the nested binding is tied to this
    // one.
    setContainedBinding(this.showViewToolBar);
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebViewLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and returns its binding cast to this type; root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityWebViewLoadBinding>inflateInternal(inflater, R.layout.activity_web_view_load, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityWebViewLoadBinding>inflateInternal(inflater, R.layout.activity_web_view_load, null, false, component);
  }

  public static ActivityWebViewLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_web_view_load.
    return (ActivityWebViewLoadBinding)bind(component, view, R.layout.activity_web_view_load);
  }
}
