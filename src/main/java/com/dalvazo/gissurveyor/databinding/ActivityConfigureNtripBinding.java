/*
 * Holds the views of the activity_configure_ntrip layout as final, non-null fields: text inputs
 * with their labels and containers, a checkbox, three buttons and an included toolbar binding.
 * Static factories either inflate R.layout.activity_configure_ntrip or bind a view tree already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one, and those call inflateInternal or the inherited bind
 * with this layout id. The protected constructor only stores views a concrete subclass has already
 * located and registers the toolbar as a contained binding, so the constructor's parameter order
 * and the subclass's casts must stay matched.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Abstract: the instance the factories return is the concrete class the library registers for this
 * layout.
 */
public abstract class ActivityConfigureNtripBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnDownloadTable;
    @NonNull
    public final android.widget.Button btnSaveNtripData;
    @NonNull
    public final android.widget.Button btnSelectMountPoint;
    @NonNull
    public final android.widget.CheckBox checkBoxNtrpGGA;
    /**
     * An included layout's binding rather than a view; its pending bindings run when this binding
     * executes.
     */
    @NonNull
    public final LayoutCommonToolbarBinding configNtripDipToolBar;
    @NonNull
    public final android.widget.EditText etIpDomain;
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final android.widget.EditText etPort;
    @NonNull
    public final android.widget.EditText etUsername;
    @NonNull
    public final android.widget.LinearLayout llConfigNtripData;
    /**
     * An EditText despite sharing its naming pattern with the other inputs' labels, so read its
     * text, not a caption.
     */
    @NonNull
    public final android.widget.EditText ntripFileName;
    @NonNull
    public final android.widget.RelativeLayout rlIPPort;
    @NonNull
    public final android.widget.RelativeLayout rlIpDomain;
    @NonNull
    public final android.widget.RelativeLayout rlNtripName;
    @NonNull
    public final android.widget.RelativeLayout rlPassword;
    @NonNull
    public final android.widget.RelativeLayout rlPort;
    @NonNull
    public final android.widget.RelativeLayout rlUseGga;
    @NonNull
    public final android.widget.RelativeLayout rlUsernamePassword;
    /**
     * Holds rlUsernamePassword; the two containers are separate fields, and the concrete class
     * fills them from slots 13 and 14.
     */
    @NonNull
    public final android.widget.RelativeLayout rlUsernamePasswordMain;
    @NonNull
    public final android.widget.TextView tvIpDomain;
    @NonNull
    public final android.widget.TextView tvNtripName;
    @NonNull
    public final android.widget.TextView tvPassword;
    @NonNull
    public final android.widget.TextView tvPort;
    @NonNull
    public final android.widget.TextView tvUsername;
    /**
     * Receives twenty-four views in field order, which is neither layout order nor slot order. A
     * new view in the layout needs a new parameter here, a field and a matching cast in the
     * concrete class.
     */
    protected ActivityConfigureNtripBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnDownloadTable
        , android.widget.Button btnSaveNtripData
        , android.widget.Button btnSelectMountPoint
        , android.widget.CheckBox checkBoxNtrpGGA
        , LayoutCommonToolbarBinding configNtripDipToolBar
        , android.widget.EditText etIpDomain
        , android.widget.EditText etPassword
        , android.widget.EditText etPort
        , android.widget.EditText etUsername
        , android.widget.LinearLayout llConfigNtripData
        , android.widget.EditText ntripFileName
        , android.widget.RelativeLayout rlIPPort
        , android.widget.RelativeLayout rlIpDomain
        , android.widget.RelativeLayout rlNtripName
        , android.widget.RelativeLayout rlPassword
        , android.widget.RelativeLayout rlPort
        , android.widget.RelativeLayout rlUseGga
        , android.widget.RelativeLayout rlUsernamePassword
        , android.widget.RelativeLayout rlUsernamePasswordMain
        , android.widget.TextView tvIpDomain
        , android.widget.TextView tvNtripName
        , android.widget.TextView tvPassword
        , android.widget.TextView tvPort
        , android.widget.TextView tvUsername
    ) {
        // The base stores the component, root and observer count before any field below is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownloadTable = btnDownloadTable;
        this.btnSaveNtripData = btnSaveNtripData;
        this.btnSelectMountPoint = btnSelectMountPoint;
        this.checkBoxNtrpGGA = checkBoxNtrpGGA;
        this.configNtripDipToolBar = configNtripDipToolBar;
        // Makes this binding the container of the toolbar binding so the toolbar's rebind requests
        // are routed through this binding. It must follow the assignment it reads.
        setContainedBinding(this.configNtripDipToolBar);
        this.etIpDomain = etIpDomain;
        this.etPassword = etPassword;
        this.etPort = etPort;
        this.etUsername = etUsername;
        this.llConfigNtripData = llConfigNtripData;
        this.ntripFileName = ntripFileName;
        this.rlIPPort = rlIPPort;
        this.rlIpDomain = rlIpDomain;
        this.rlNtripName = rlNtripName;
        this.rlPassword = rlPassword;
        this.rlPort = rlPort;
        this.rlUseGga = rlUseGga;
        this.rlUsernamePassword = rlUsernamePassword;
        this.rlUsernamePasswordMain = rlUsernamePasswordMain;
        this.tvIpDomain = tvIpDomain;
        this.tvNtripName = tvNtripName;
        this.tvPassword = tvPassword;
        this.tvPort = tvPort;
        this.tvUsername = tvUsername;
    }

    @NonNull
    public static ActivityConfigureNtripBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConfigureNtripBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because inflateInternal builds the binding class that the library maps
        // to this layout id.
        return (ActivityConfigureNtripBinding)inflateInternal(inflater, R.layout.activity_configure_ntrip, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConfigureNtripBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConfigureNtripBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached tree whose root has no parent
        // layout parameters.
        return (ActivityConfigureNtripBinding)inflateInternal(inflater, R.layout.activity_configure_ntrip, null, false, component);
    }
    /**
     * Takes a view that was inflated from activity_configure_ntrip, since the lookup below is
     * keyed by that layout id.
     */
    public static ActivityConfigureNtripBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConfigureNtripBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind takes the component first, so the arguments are reordered here.
        return (ActivityConfigureNtripBinding)bind(component, view, R.layout.activity_configure_ntrip);
    }
}
