/*
 * Holds typed references to the backup screen's floating button, toolbar binding, parent layout,
 * text view and list. Its inflate and bind factories all resolve to the activity_back_up_database
 * layout. The concrete subclass fills the final fields once through this constructor, and they are
 * never reassigned.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvazo.gissurveyor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityBackUpDatabaseBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton backUpMagmtfab;

  @NonNull
  public final LayoutCommonToolbarBinding backUpToolbar;

  @NonNull
  public final LinearLayout llParentBackUp;

  @NonNull
  public final TextView noBackUpFileTv;

  @NonNull
  public final RecyclerView rvBackUpManagement;

  /**
   * The local field count comes from the subclass and must include the toolbar as an observed
   * field.
   */
  protected ActivityBackUpDatabaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton backUpMagmtfab, LayoutCommonToolbarBinding backUpToolbar,
      LinearLayout llParentBackUp, TextView noBackUpFileTv, RecyclerView rvBackUpManagement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backUpMagmtfab = backUpMagmtfab;
    this.backUpToolbar = backUpToolbar;
    // Registers the toolbar as a binding contained in this one, so the toolbar's rebind requests
    // go through this binding.
    setContainedBinding(this.backUpToolbar);
    this.llParentBackUp = llParentBackUp;
    this.noBackUpFileTv = noBackUpFileTv;
    this.rvBackUpManagement = rvBackUpManagement;
  }

  /**
   * Uses the default binding component set through DataBindingUtil. attachToRoot decides whether
   * the new view is added to root or only takes its layout params.
   */
  @NonNull
  public static ActivityBackUpDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackUpDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBackUpDatabaseBinding>inflateInternal(inflater, R.layout.activity_back_up_database, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackUpDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  @Deprecated
  public static ActivityBackUpDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBackUpDatabaseBinding>inflateInternal(inflater, R.layout.activity_back_up_database, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityBackUpDatabaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackUpDatabaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBackUpDatabaseBinding)bind(component, view, R.layout.activity_back_up_database);
  }
}
