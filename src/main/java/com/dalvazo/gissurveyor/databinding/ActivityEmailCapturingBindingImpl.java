/*
 * Concrete binding for the e-mail capture layout, which has no variables or expressions, so its
 * only runtime job is keeping the included toolbar binding in step. The public constructor maps
 * six views into an array, and the private one passes them to the parent and then invalidates
 * everything. Bit 0x1 records a toolbar change and bit 0x2 a full invalidation. executeBindings
 * clears both under the lock and runs the toolbar's bindings. setLifecycleOwner and
 * hasPendingBindings also pass through to the toolbar.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds activity_email_capturing. It declares no variables and only keeps the included toolbar
 * binding current.
 */
public class ActivityEmailCapturingBindingImpl extends ActivityEmailCapturingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are six slots: 0 is the root LinearLayout and 1 is the toolbar include. Slots 2 to
        // 5 are the e-mail field, OTP request button, OTP field and validate button, keyed by id
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"layout_common_toolbar"},
                new int[]{1},
                new int[]{com.dalvazo.gissurveyor.R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.regdEmailEdt, 2);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.getOtpBtn, 3);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.OTPEdt, 4);
        sViewsWithIds.put(com.dalvazo.gissurveyor.R.id.validateOtpBtn, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEmailCapturingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityEmailCapturingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the toolbar at id 0. Arguments follow the parent's
        // parameter order, so OTPEdt comes from bindings[4] and regdEmailEdt from bindings[2].
        // Swapping two EditText slots would still compile but bind the wrong views.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[4]
                , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
                , (android.widget.Button) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.Button) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after clearing the layout tag, so the binding can
        // be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, so a pending 0x1 is folded into the
            // full invalidation.
            mDirtyFlags = 0x2L;
        }
        emailCaptToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emailCaptToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and nothing is kept.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emailCaptToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeEmailCaptToolBar((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmailCaptToolBar(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding EmailCaptToolBar, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized (this) {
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
        // Reading and clearing under the same lock that onChangeEmailCaptToolBar uses means a
        // change arriving after the snapshot leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(emailCaptToolBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailCaptToolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
