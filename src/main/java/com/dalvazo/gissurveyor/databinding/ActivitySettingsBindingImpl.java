/*
 * Builds the settings screen's binding from a 49-slot view table: slot 0 is the root LinearLayout,
 * slot 1 is the included toolbar binding, and slots 2 to 48 are the id-bearing rows, titles,
 * values and divider views listed in the static map. The public constructor fills that table with
 * mapBindings, and the private one casts each slot and passes it to the parent binding, then tags
 * the root and calls invalidateAll to schedule the first rebind. No variables are stored, so each
 * rebind only forwards to the toolbar binding. The dirty flags track just two things: a toolbar
 * change (bit 0) and a full invalidation (bit 1).
 */
package com.dalvazo.gissurveyor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    /**
     * Records the one include: the layout_common_toolbar include, found under root slot 0, is
     * stored in binding slot 1. The size 49 is the same count passed to mapBindings, one more than
     * the highest slot 48.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots run in groups of four (row,
     * title, value, divider); for example rlSurvey is 6, tvSurveyTitle 7, tvSurveyTitleValue 8 and
     * viewSurvey 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlApplicationSetting, 2);
        sViewsWithIds.put(R.id.tvAppSettingTitle, 3);
        sViewsWithIds.put(R.id.tvAppSettingTitleValue, 4);
        sViewsWithIds.put(R.id.viewAppSetting, 5);
        sViewsWithIds.put(R.id.rlSurvey, 6);
        sViewsWithIds.put(R.id.tvSurveyTitle, 7);
        sViewsWithIds.put(R.id.tvSurveyTitleValue, 8);
        sViewsWithIds.put(R.id.viewSurvey, 9);
        sViewsWithIds.put(R.id.rlUnitsCoordinates, 10);
        sViewsWithIds.put(R.id.tvUnitsCoordinatesTitle, 11);
        sViewsWithIds.put(R.id.tvUnitsCoordinatesTitleValue, 12);
        sViewsWithIds.put(R.id.viewUnitsCoordinates, 13);
        sViewsWithIds.put(R.id.rlMiscellaneousSetting, 14);
        sViewsWithIds.put(R.id.tvMiscellaneousSettingTitle, 15);
        sViewsWithIds.put(R.id.tvMiscellaneousSettingTitleValue, 16);
        sViewsWithIds.put(R.id.viewMiscellaneousSetting, 17);
        sViewsWithIds.put(R.id.rlExternalGnss, 18);
        sViewsWithIds.put(R.id.tvExternalGnssTitle, 19);
        sViewsWithIds.put(R.id.tvExternalGnssTitleValue, 20);
        sViewsWithIds.put(R.id.viewExternalGnss, 21);
        sViewsWithIds.put(R.id.rlRemoteConnection, 22);
        sViewsWithIds.put(R.id.tvRemoteConnectionTitle, 23);
        sViewsWithIds.put(R.id.tvRemoteConnectionTitleValue, 24);
        sViewsWithIds.put(R.id.viewRemoteConnection, 25);
        sViewsWithIds.put(R.id.rlCloudAccounts, 26);
        sViewsWithIds.put(R.id.tvCloudAccountsTitle, 27);
        sViewsWithIds.put(R.id.tvCloudAccountsTitleValue, 28);
        sViewsWithIds.put(R.id.viewCloudAccounts, 29);
        sViewsWithIds.put(R.id.rlBackUpManagement, 30);
        sViewsWithIds.put(R.id.tvBackUpManagementTitle, 31);
        sViewsWithIds.put(R.id.tvBackUpManagementValue, 32);
        sViewsWithIds.put(R.id.viewBackUpManagement, 33);
        sViewsWithIds.put(R.id.rlUserGuide, 34);
        sViewsWithIds.put(R.id.tvUserGuideTitle, 35);
        sViewsWithIds.put(R.id.tvUserGuideTitleValue, 36);
        sViewsWithIds.put(R.id.viewUserGuide, 37);
        sViewsWithIds.put(R.id.rlAboutGnssPro, 38);
        sViewsWithIds.put(R.id.tvAboutGnssProTitle, 39);
        sViewsWithIds.put(R.id.tvAboutGnssProTitleValue, 40);
        sViewsWithIds.put(R.id.viewAboutGnssPro, 41);
        sViewsWithIds.put(R.id.rlAboutUs, 42);
        sViewsWithIds.put(R.id.tvAboutUsTitle, 43);
        sViewsWithIds.put(R.id.tvAboutUsTitleValue, 44);
        sViewsWithIds.put(R.id.viewAboutUs, 45);
        // The support group ends the table with only three slots (46, 47, 48) and has no divider
        // entry.
        sViewsWithIds.put(R.id.rlSupport, 46);
        sViewsWithIds.put(R.id.tvSupportTitle, 47);
        sViewsWithIds.put(R.id.tvSupportTitleValue, 48);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree once and fills an Object[49] using the include and id
     * tables, then hands the array to the private constructor.
     */
    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Casts are listed in the parent constructor's parameter order, not slot order. For example,
     * slot 38 (rlAboutGnssPro) comes right after the toolbar at slot 1. The 1 is the count of
     * observed local fields: only the toolbar, as local field 0.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[37]
            );
        // Slot 0 is the root view. Its layout tag is cleared here, and setRootTag then marks the
        // root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll reads the included field, which the parent constructor
        // has to set first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only toolbar field 0 sets bit 0 and returns true, which makes the library queue a rebind.
     * Any other field id returns false and triggers nothing.
     */
    private boolean onChangeIncluded(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding Included, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): null
    flag mapping end*/
}
