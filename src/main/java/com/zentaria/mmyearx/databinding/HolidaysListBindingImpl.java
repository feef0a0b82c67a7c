/*
 * Implements the holidays_list binding. mapBindings fills a 5-slot array, with slot 0 the
 * RelativeLayout kept as mboundView0 and slots 1 to 4 the views listed in sViewsWithIds. The
 * constructor passes slots 3, 1, 4 and 2 to HolidaysListBinding in its parameter order. No
 * variables are bound, so the rebind cycle only sets and clears a dirty flag.
 */
package com.zentaria.mmyearx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentaria.mmyearx.R;

public class HolidaysListBindingImpl extends HolidaysListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 1 to 4 are taken here, so slot 0 stays free for the tagged RelativeLayout, and
        // all indices must stay below the 5 given to mapBindings.
        sViewsWithIds.put(R.id.layout_topPanel, 1);
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.holiday_listview, 3);
        sViewsWithIds.put(R.id.textView_holidays_empty_en, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HolidaysListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolidaysListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list view was mapped to slot 3 and the title to 2, which is why the arguments read
        // 3, 1, 4, 2 rather than in index order.
        super(bindingComponent, root, 0
            , (com.nhaarman.listviewanimations.itemmanipulation.DynamicListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the binding tag that mapBindings used to find slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // No variables are held, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated, and the lock guards the reset against a concurrent invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Stays all ones until the constructor's invalidateAll sets it to 1, and zero means no rebind
     * is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
