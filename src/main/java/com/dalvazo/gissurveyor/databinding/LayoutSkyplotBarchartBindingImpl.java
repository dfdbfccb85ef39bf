/*
 * Pulls twenty views out of the skyplot and bar chart panel in one mapBindings pass and passes all
 * of them, root included, to the LayoutSkyplotBarchartBinding constructor in an order that differs
 * from slot order. After construction the only live state is mDirtyFlags: invalidateAll sets bit 0
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set. Nothing here writes text or images to these views.
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.skyplotmanager.SatellitePositionView;

/**
 * Binds layout_skyplot_barchart, the GNSS panel. rlParentSkyPlot is the root (slot 0, found by
 * its layout tag); the other nineteen views are found by id. There are no variables.
 */
public class LayoutSkyplotBarchartBindingImpl extends LayoutSkyplotBarchartBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Defaults to 0, is set to -1 (all bits) in the constructor, then narrowed to 1 by
     * invalidateAll.
     */
    private long mDirtyFlags;

    public LayoutSkyplotBarchartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: index 0 for rlParentSkyPlot and 1 to 19 as listed in the static block below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LayoutSkyplotBarchartBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slots are passed out of numeric order, so each position must line up with the matching
        // parent parameter; for example bindings[3], the ctmSkyplot view, is cast to
        // SatellitePositionView, and the last, bindings[19], is viewChart as a plain View.
        // Swapping two TextView entries still compiles, so check each one against the ids in the
        // static block.
        super(
                bindingComponent,
                root,
                0,
                (SatellitePositionView)bindings[3],
                (ImageView)bindings[2],
                (LinearLayout)bindings[18],
                (TextView)bindings[1],
                (RelativeLayout)bindings[0],
                (TextView)bindings[17],
                (TextView)bindings[16],
                (TextView)bindings[10],
                (TextView)bindings[4],
                (TextView)bindings[7],
                (TextView)bindings[12],
                (TextView)bindings[13],
                (TextView)bindings[14],
                (TextView)bindings[15],
                (TextView)bindings[6],
                (TextView)bindings[9],
                (TextView)bindings[11],
                (TextView)bindings[5],
                (TextView)bindings[8],
                (View)bindings[19]
        );
        this.mDirtyFlags = -1L;
        // Clears the layout tag that let mapBindings recognise the root as slot 0.
        this.rlParentSkyPlot.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding on it returns this
        // instance.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag; executeBindings has no per-bit work, so any non-zero value
            // just means a pass is pending.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so a concurrent invalidateAll or executeBindings is seen
            // consistently.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind pass: no view is written.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable is registered and this never triggers a rebind.
        return false;
    }

    static {
        sIncludes = null;
        // Keys are view ids, values the bindings slot mapBindings fills for each; slots must stay
        // 1 to 19 to fit the 20-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.providerNameTv, 1);
        sViewsWithIds.put(R.id.ivSkyplot, 2);
        sViewsWithIds.put(R.id.ctmSkyplot, 3);
        sViewsWithIds.put(R.id.tvHdop, 4);
        sViewsWithIds.put(R.id.tvVdop, 5);
        sViewsWithIds.put(R.id.tvPdop, 6);
        sViewsWithIds.put(R.id.tvHrms, 7);
        sViewsWithIds.put(R.id.tvVrms, 8);
        sViewsWithIds.put(R.id.tvQuality, 9);
        sViewsWithIds.put(R.id.tvCorrectionAge, 10);
        sViewsWithIds.put(R.id.tvStationId, 11);
        sViewsWithIds.put(R.id.tvInUsed, 12);
        sViewsWithIds.put(R.id.tvInView, 13);
        sViewsWithIds.put(R.id.tvLatitude, 14);
        sViewsWithIds.put(R.id.tvLongitude, 15);
        sViewsWithIds.put(R.id.tvAltitude, 16);
        sViewsWithIds.put(R.id.tvAccuracy, 17);
        sViewsWithIds.put(R.id.llBarChart, 18);
        sViewsWithIds.put(R.id.viewChart, 19);
    }
}
