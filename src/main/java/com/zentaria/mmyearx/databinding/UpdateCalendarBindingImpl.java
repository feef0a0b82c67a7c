/*
 * Fills the nine view fields of UpdateCalendarBinding from the inflated update_calendar tree.
 * mapBindings collects the root and the nine id-mapped views into a ten-slot array. The
 * constructor casts each slot to its view type, passes the slots in the superclass's parameter
 * order, registers itself on the root and requests a first rebind. Because the layout binds no
 * data, rebinding only tracks a single dirty flag.
 */
package com.zentaria.mmyearx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentaria.mmyearx.R;

public class UpdateCalendarBindingImpl extends UpdateCalendarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is a slot in the array; slot 0 is the root, so the ids take 1 to 9 and
        // mapBindings is given 10.
        sViewsWithIds.put(R.id.textView_back, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.layout_updateAvailable, 3);
        sViewsWithIds.put(R.id.textView_updateAvailableMM, 4);
        sViewsWithIds.put(R.id.textView_updateAvailableEN, 5);
        sViewsWithIds.put(R.id.button_update, 6);
        sViewsWithIds.put(R.id.layout_noUpdate, 7);
        sViewsWithIds.put(R.id.textView_noUpdateRequiredMM, 8);
        sViewsWithIds.put(R.id.textView_noUpdateRequiredEN, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UpdateCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UpdateCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones; invalidateAll narrows it to 1, and the deferred
        // executeBindings sets it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
