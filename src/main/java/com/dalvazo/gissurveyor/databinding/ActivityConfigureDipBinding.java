/*
 * Holds the views of the activity_configure_dip layout as final, non-null fields and offers static
 * ways to get an instance, either by inflating that layout or by binding to a view tree already
 * inflated from it. Each inflate overload without a component passes DataBindingUtil's default
 * component to the overload that takes one. Both of those call inflateInternal with
 * R.layout.activity_configure_dip, and bind(View) reaches the inherited bind with the same layout
 * id. The protected constructor only stores the views it is given and links the toolbar binding,
 * so a concrete subclass must locate them first.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Abstract: the static factories return the concrete binding that the library registers for this
 * layout id.
 */
public abstract class ActivityConfigureDipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSaveDipData;
    /**
     * A binding of the included toolbar layout rather than a plain view, so the toolbar has its
     * own pending bindings that the concrete class runs.
     */
    @NonNull
    public final LayoutCommonToolbarBinding configDipToolBar;
    @NonNull
    public final android.widget.EditText dipFileName;
    @NonNull
    public final android.widget.EditText etDipIp;
    @NonNull
    public final android.widget.EditText etDipPort;
    @NonNull
    public final android.widget.LinearLayout llConfigDipData;
    @NonNull
    public final android.widget.RelativeLayout rlDipIp;
    @NonNull
    public final android.widget.RelativeLayout rlDipName;
    @NonNull
    public final android.widget.RelativeLayout rlDipPort;
    @NonNull
    public final android.widget.TextView tvDipIp;
    @NonNull
    public final android.widget.TextView tvDipName;
    @NonNull
    public final android.widget.TextView tvDipPort;
    /**
     * Takes the twelve views in field order; adding a view to the layout means adding a parameter
     * here and a matching cast in the concrete class.
     */
    protected ActivityConfigureDipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSaveDipData
        , LayoutCommonToolbarBinding configDipToolBar
        , android.widget.EditText dipFileName
        , android.widget.EditText etDipIp
        , android.widget.EditText etDipPort
        , android.widget.LinearLayout llConfigDipData
        , android.widget.RelativeLayout rlDipIp
        , android.widget.RelativeLayout rlDipName
        , android.widget.RelativeLayout rlDipPort
        , android.widget.TextView tvDipIp
        , android.widget.TextView tvDipName
        , android.widget.TextView tvDipPort
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveDipData = btnSaveDipData;
        this.configDipToolBar = configDipToolBar;
        // Makes this binding the toolbar's container so the toolbar's rebind requests go through
        // this binding. It reads the field, so it must follow the assignment above.
        setContainedBinding(this.configDipToolBar);
        this.dipFileName = dipFileName;
        this.etDipIp = etDipIp;
        this.etDipPort = etDipPort;
        this.llConfigDipData = llConfigDipData;
        this.rlDipIp = rlDipIp;
        this.rlDipName = rlDipName;
        this.rlDipPort = rlDipPort;
        this.tvDipIp = tvDipIp;
        this.tvDipName = tvDipName;
        this.tvDipPort = tvDipPort;
    }

    @NonNull
    public static ActivityConfigureDipBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConfigureDipBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class that the library maps to
        // this layout id.
        return (ActivityConfigureDipBinding)inflateInternal(inflater, R.layout.activity_configure_dip, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConfigureDipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConfigureDipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the returned tree is detached and its root gets no parent
        // layout parameters.
        return (ActivityConfigureDipBinding)inflateInternal(inflater, R.layout.activity_configure_dip, null, false, component);
    }
    /**
     * Expects a view inflated from activity_configure_dip, since the lookup below is keyed by that
     * layout id.
     */
    public static ActivityConfigureDipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConfigureDipBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind takes the component first, unlike this overload.
        return (ActivityConfigureDipBinding)bind(component, view, R.layout.activity_configure_dip);
    }
}
