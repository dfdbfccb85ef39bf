/*
 * Builds the fragment_home binding. A static table gives each of the 29 view ids a slot from 1 to
 * 29, and mapBindings walks the view tree into a 30-slot array. The private constructor casts each
 * slot into the matching parent field and keeps the root RelativeLayout from slot 0. The layout
 * declares no variables and observes nothing. Its only state is one dirty flag, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there are no nested bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of this table and start at 1 because slot 0 is the root: osmMap
        // gets 1 and perimeterValue gets 29.
        sViewsWithIds.put(R.id.osmMap, 1);
        sViewsWithIds.put(R.id.targetMarker, 2);
        sViewsWithIds.put(R.id.targetMarker2, 3);
        sViewsWithIds.put(R.id.rlActiveLayer, 4);
        sViewsWithIds.put(R.id.ivSelectedFeatureType, 5);
        sViewsWithIds.put(R.id.activeLayerHeader, 6);
        sViewsWithIds.put(R.id.activeLayerStatus, 7);
        sViewsWithIds.put(R.id.CoordinateConversionFromTo, 8);
        sViewsWithIds.put(R.id.conversionLatitude, 9);
        sViewsWithIds.put(R.id.conversionComma, 10);
        sViewsWithIds.put(R.id.conversionLongitude, 11);
        sViewsWithIds.put(R.id.currentLocationImg, 12);
        sViewsWithIds.put(R.id.rlMeasureBtn, 13);
        sViewsWithIds.put(R.id.lengthMeasureImg, 14);
        sViewsWithIds.put(R.id.squareMeasureImg, 15);
        sViewsWithIds.put(R.id.llZoomControl, 16);
        sViewsWithIds.put(R.id.zoomIn, 17);
        sViewsWithIds.put(R.id.zoomOut, 18);
        sViewsWithIds.put(R.id.undoPlottingImg, 19);
        sViewsWithIds.put(R.id.editPlottingImg, 20);
        sViewsWithIds.put(R.id.plottingImg, 21);
        sViewsWithIds.put(R.id.recordIcon, 22);
        sViewsWithIds.put(R.id.endPlotSurvey, 23);
        sViewsWithIds.put(R.id.rlLengthParentLayout, 24);
        sViewsWithIds.put(R.id.lengthValueTxt, 25);
        sViewsWithIds.put(R.id.bearingValue, 26);
        sViewsWithIds.put(R.id.rlAreaParentLayout, 27);
        sViewsWithIds.put(R.id.areaValueTxt, 28);
        sViewsWithIds.put(R.id.perimeterValue, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 slots hold the root plus the 29 ids above; the size must be greater than the
        // highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, and each one reads the slot its id has in
        // the table. The first, CoordinateConversionFromTo, maps to 8, so it is bindings[8];
        // osmMap, the sixteenth, is bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (org.osmdroid.views.MapView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            );
        // Slot 0 is the layout root; its tag is cleared now that mapping is done, and setRootTag
        // attaches this binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value with the single flag 0x1, which covers
                // the whole layout.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings on a later pass instead of right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is reported as handled and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the same lock invalidateAll uses; the layout has no
        // expressions, so clearing them is the whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
