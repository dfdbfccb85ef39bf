/*
 * Connects the terminal screen's views to a binding and passes every binding step on to the
 * included toolbar. mapBindings fills eight slots: 0 is the root LinearLayout, 1 the toolbar
 * include, and 2 to 7 the container, scroll view, text view, button row and two buttons.
 * mDirtyFlags is guarded by the instance lock. invalidateAll and the change callback set its bits,
 * and executeBindings clears them and runs only the toolbar's pending bindings, because this
 * layout binds no variables.
 */
package com.dalvazo.gissurveyor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvazo.gissurveyor.R;

/**
 * Binds activity_terminal. It declares no variables and only keeps the included toolbar binding
 * current.
 */
public class ActivityTerminalBindingImpl extends ActivityTerminalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots; the include is registered under slot 0, the root view that contains it.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot is read back by the private constructor; changing a number here means changing
        // the matching cast there.
        sViewsWithIds.put(R.id.rlParent, 2);
        sViewsWithIds.put(R.id.scrollView1, 3);
        sViewsWithIds.put(R.id.tvTerminal, 4);
        sViewsWithIds.put(R.id.llButtons, 5);
        sViewsWithIds.put(R.id.btnPause, 6);
        sViewsWithIds.put(R.id.btnResume, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTerminalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once and returns the 8-entry slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the base constructor's parameter order, not slot order: slot 6, the
     * pause button, is passed first, and slot 1, the include, third.
     */
    private ActivityTerminalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the included layout, local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root found in slot 0 has its tag cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so that later lookups return it.
        setRootTag(root);
        // Sets the first pass to be a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means the whole binding and replaces any toolbar bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so its next pass is full.
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set local flag or pending toolbar work both count as pending.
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
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData observers use the same owner.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(com.dalvazo.gissurveyor.databinding.LayoutCommonToolbarBinding Included, int fieldId) {
        // 0 is BR._all: any property of the included binding changed
        if (fieldId == com.dalvazo.gissurveyor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true has the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a bit set during the pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass.
        executeBindingsOn(included);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): null
    flag mapping end*/
}
