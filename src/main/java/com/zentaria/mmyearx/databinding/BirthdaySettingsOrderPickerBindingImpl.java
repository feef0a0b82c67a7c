/*
 * Concrete binding for birthday_settings_order_picker that maps each view id to an array slot,
 * lets mapBindings fill that array from the inflated tree, and casts the slots into the superclass
 * fields. Slot 0 is the root, kept privately as a RelativeLayout. With no variables or observed
 * fields, invalidateAll sets a single dirty flag and executeBindings only clears it.
 */
package com.zentaria.mmyearx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public class BirthdaySettingsOrderPickerBindingImpl extends BirthdaySettingsOrderPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot indexes follow the layout's order while the constructor takes alphabetical order;
        // for example layout_orderByAge gets slot 4, and bindings[4] is the first view argument,
        // layoutOrderByAge.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_orderByName, 1);
        sViewsWithIds.put(R.id.textView_orderByNameEn, 2);
        sViewsWithIds.put(R.id.textView_orderByNameMm, 3);
        sViewsWithIds.put(R.id.layout_orderByAge, 4);
        sViewsWithIds.put(R.id.textView_orderByAgeEn, 5);
        sViewsWithIds.put(R.id.textView_orderByAgeMm, 6);
        sViewsWithIds.put(R.id.layout_orderByBirthday, 7);
        sViewsWithIds.put(R.id.textView_orderByBirthdayEn, 8);
        sViewsWithIds.put(R.id.textView_orderByBirthdayMm, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public BirthdaySettingsOrderPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at index 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BirthdaySettingsOrderPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root must be a RelativeLayout in this layout, even though the three rows inside it
        // are LinearLayouts.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; until executeBindings runs, hasPendingBindings
        // returns true.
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
            // Returns true for every variable id and keeps no value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, as no view takes bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
