/*
 * Concrete binding for birthday_settings_delete_confirmation that collects the layout's views into
 * an array and passes them to the abstract binding. mapBindings places the root at index 0 and
 * each id from sViewsWithIds at its listed index, and the private constructor casts those indexes
 * into fields. No variables are bound, so a rebind only clears the dirty flag.
 */
package com.zentaria.mmyearx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public class BirthdaySettingsDeleteConfirmationBindingImpl extends BirthdaySettingsDeleteConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These indexes are read back in the private constructor: index 1 becomes
        // textViewDeleteAllDesc, 2 becomes buttonNo and 3 becomes buttonYes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView_deleteAllDesc, 1);
        sViewsWithIds.put(R.id.button_no, 2);
        sViewsWithIds.put(R.id.button_yes, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public BirthdaySettingsDeleteConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BirthdaySettingsDeleteConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // The root is cast to LinearLayout; the layout's root element must be that type or the
        // cast throws ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, which overwrites the all-ones starting
        // value of the flag field.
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
            // Accepts any variable id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
