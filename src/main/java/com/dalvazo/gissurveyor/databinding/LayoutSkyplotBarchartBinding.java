/*
 * Holds typed references to the twenty views of layout_skyplot_barchart. These are a
 * SatellitePositionView, an image, a LinearLayout, a RelativeLayout, a plain View, and fifteen
 * text views whose names suggest position, precision and satellite count values. Callers create
 * the binding through a static inflate method, which builds the tree from the resource, or through
 * bind, which wraps a tree already inflated. Both routes reach the base class, which builds the
 * concrete subclass that passes every view to the constructor. Component-free overloads forward
 * DataBindingUtil's default component to their deprecated counterparts.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.skyplotmanager.SatellitePositionView;

public abstract class LayoutSkyplotBarchartBinding extends ViewDataBinding {
    /**
     * SatellitePositionView comes from the skyplotmanager package; this class only keeps the
     * reference.
     */
    @NonNull
    public final SatellitePositionView ctmSkyplot;
    @NonNull
    public final ImageView ivSkyplot;
    @NonNull
    public final LinearLayout llBarChart;
    @NonNull
    public final TextView providerNameTv;
    @NonNull
    public final RelativeLayout rlParentSkyPlot;
    @NonNull
    public final TextView tvAccuracy;
    @NonNull
    public final TextView tvAltitude;
    @NonNull
    public final TextView tvCorrectionAge;
    @NonNull
    public final TextView tvHdop;
    @NonNull
    public final TextView tvHrms;
    @NonNull
    public final TextView tvInUsed;
    @NonNull
    public final TextView tvInView;
    @NonNull
    public final TextView tvLatitude;
    @NonNull
    public final TextView tvLongitude;
    @NonNull
    public final TextView tvPdop;
    @NonNull
    public final TextView tvQuality;
    @NonNull
    public final TextView tvStationId;
    @NonNull
    public final TextView tvVdop;
    @NonNull
    public final TextView tvVrms;
    /**
     * Typed as a plain View, so only View methods are available through it.
     */
    @NonNull
    public final View viewChart;

    /**
     * Only stores the views. Argument order must match the order in which the subclass passes
     * them, because many parameters share the TextView type and a swap would still compile.
     */
    protected LayoutSkyplotBarchartBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            SatellitePositionView ctmSkyplot,
            ImageView ivSkyplot,
            LinearLayout llBarChart,
            TextView providerNameTv,
            RelativeLayout rlParentSkyPlot,
            TextView tvAccuracy,
            TextView tvAltitude,
            TextView tvCorrectionAge,
            TextView tvHdop,
            TextView tvHrms,
            TextView tvInUsed,
            TextView tvInView,
            TextView tvLatitude,
            TextView tvLongitude,
            TextView tvPdop,
            TextView tvQuality,
            TextView tvStationId,
            TextView tvVdop,
            TextView tvVrms,
            View viewChart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctmSkyplot = ctmSkyplot;
        this.ivSkyplot = ivSkyplot;
        this.llBarChart = llBarChart;
        this.providerNameTv = providerNameTv;
        this.rlParentSkyPlot = rlParentSkyPlot;
        this.tvAccuracy = tvAccuracy;
        this.tvAltitude = tvAltitude;
        this.tvCorrectionAge = tvCorrectionAge;
        this.tvHdop = tvHdop;
        this.tvHrms = tvHrms;
        this.tvInUsed = tvInUsed;
        this.tvInView = tvInView;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvPdop = tvPdop;
        this.tvQuality = tvQuality;
        this.tvStationId = tvStationId;
        this.tvVdop = tvVdop;
        this.tvVrms = tvVrms;
        this.viewChart = viewChart;
    }

    /**
     * Inflates layout_skyplot_barchart. root supplies layout parameters, and the tree is added to
     * root only when attachToRoot is true.
     */
    @NonNull
    public static LayoutSkyplotBarchartBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the resource and returns its binding built with the given
     * component, in one call.
     */
    @Deprecated
    @NonNull
    public static LayoutSkyplotBarchartBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_skyplot_barchart,
                root,
                attachToRoot,
                component
        );
    }

    /**
     * Inflates without a parent, so the caller must attach the root view and it gets no container
     * layout parameters.
     */
    @NonNull
    public static LayoutSkyplotBarchartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSkyplotBarchartBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Same as the three-argument inflate with a null root and attachToRoot false.
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.layout_skyplot_barchart,
                null,
                false,
                component
        );
    }

    /**
     * Wraps a view inflated from layout_skyplot_barchart, using the default component.
     */
    @NonNull
    public static LayoutSkyplotBarchartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSkyplotBarchartBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind chooses the binding by the layout id, and the cast gives the result this
        // class's type.
        return (LayoutSkyplotBarchartBinding) bind(
                component,
                view,
                R.layout.layout_skyplot_barchart
        );
    }
}
