/*
 * Holds direct references to the five views of layout_ftp_cred: two header and action text views,
 * an editable value field, the outer LinearLayout, and a second action text view. Creation goes
 * through the static inflate or bind methods, which hand off to the base class. The base class
 * instantiates the concrete subclass for this layout, and that subclass supplies the views to the
 * constructor. Overloads without a component argument pass DataBindingUtil's default component
 * along.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public abstract class LayoutFtpCredBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final TextView credTypeHeaderTv;
    @NonNull
    public final EditText ftpCredValueTv;
    @NonNull
    public final LinearLayout llFtpCred;
    @NonNull
    public final TextView okTv;

    /**
     * Stores the views handed over by the subclass. llFtpCred is also the root view of the
     * inflated layout.
     */
    protected LayoutFtpCredBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView cancelTv,
            TextView credTypeHeaderTv,
            EditText ftpCredValueTv,
            LinearLayout llFtpCred,
            TextView okTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.credTypeHeaderTv = credTypeHeaderTv;
        this.ftpCredValueTv = ftpCredValueTv;
        this.llFtpCred = llFtpCred;
        this.okTv = okTv;
    }

    /**
     * Inflates layout_ftp_cred under root for layout parameters. The new view becomes a child of
     * root only when attachToRoot is true.
     */
    @NonNull
    public static LayoutFtpCredBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the resource and builds the matching binding with the chosen
     * component in one call.
     */
    @Deprecated
    @NonNull
    public static LayoutFtpCredBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_ftp_cred,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Inflates with a null parent and no attachment, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static LayoutFtpCredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFtpCredBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // The null root and false flag mirror inflate(inflater, null, false).
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_ftp_cred,
                null,
                false,
                component
        );
    }

    /**
     * Wraps an existing view tree that was inflated from layout_ftp_cred, building the binding
     * from it.
     */
    @NonNull
    public static LayoutFtpCredBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFtpCredBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id to the base bind, which builds the binding class matching that id
        // for the view.
        return bind(
                component,
                view,
                R.layout.layout_ftp_cred
        );
    }
}
