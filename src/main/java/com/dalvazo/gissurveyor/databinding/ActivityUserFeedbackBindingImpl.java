/*
 * Connects the feedback screen's views to a binding and passes every binding step on to the
 * included toolbar. mapBindings fills five slots: 0 is the root LinearLayout, 1 the toolbar, and 2
 * to 4 the e-mail field, the feedback field and the send button. mDirtyFlags is guarded by the
 * instance lock. invalidateAll and the change callback set its bits, and executeBindings clears
 * them and runs the toolbar's pass.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_user_feedback. It declares no variables and only keeps the included toolbar
 * binding current.
 */
public class ActivityUserFeedbackBindingImpl extends ActivityUserFeedbackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots; the include is registered under slot 0, the root view that contains it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"layout_common_toolbar"},
                new int[]{1},
                new int[]{com.dalvazo.gissurveyor.R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor.
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.feedbackEmailEdt, 2);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.feedbackEdt, 3);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.sendFeedbackBtn, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 5-entry slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityUserFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the toolbar, as local field 0. The arguments follow the base order,
        // so slot 3, the feedback field, comes before slot 2, the e-mail field.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.Button) bindings[4]
                , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
        );
        // The root found in slot 0 has its tag cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root for later lookups.
        setRootTag(root);
        // Sets the first pass to be a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for the whole binding and replaces any toolbar bit.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated so its next pass is full too.
        userFeedToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if a local flag is set or the toolbar reports work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userFeedToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's observers use the same owner.
        userFeedToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUserFeedToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserFeedToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding UserFeedToolBar, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized (this) {
                    // Bit 0x1 marks the toolbar; returning true makes the base class request a
                    // rebind.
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
        synchronized (this) {
            // Copied and cleared under the lock, so a bit set during the pass carries over to the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass.
        executeBindingsOn(userFeedToolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userFeedToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
