/*
 * Concrete binding for birthday_manual that finds each view with an id in an inflated tree and
 * hands them to BirthdayManualBinding. The static table sViewsWithIds gives each view id a slot in
 * the array that mapBindings fills, with slot 0 holding the root, and the private constructor
 * casts those slots into the superclass fields. No variables or observed fields are handled, so
 * the dirty-flag methods only record whether a rebind was requested, and executeBindings just
 * clears that record.
 */
package com.zentaria.mmyearx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public class BirthdayManualBindingImpl extends BirthdayManualBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the indexes cast in the private constructor; for example
        // R.id.button_delete maps to 12, and bindings[12] becomes buttonDelete.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_toppanel, 1);
        sViewsWithIds.put(R.id.textView_Done, 2);
        sViewsWithIds.put(R.id.scrollView_bdEditor, 3);
        sViewsWithIds.put(R.id.editText_bdEditor_name, 4);
        sViewsWithIds.put(R.id.editText_bdEditor_birthday, 5);
        sViewsWithIds.put(R.id.editText_bdEditor_ph, 6);
        sViewsWithIds.put(R.id.imageView_ClearPhone, 7);
        sViewsWithIds.put(R.id.checkBox_bdEditor_onTheDay, 8);
        sViewsWithIds.put(R.id.checkBox_bdEditor_oneDay, 9);
        sViewsWithIds.put(R.id.checkBox_bdEditor_oneWeek, 10);
        sViewsWithIds.put(R.id.textView_error, 11);
        sViewsWithIds.put(R.id.button_delete, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public BirthdayManualBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the twelve ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BirthdayManualBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[10]
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (ScrollView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has read it; setRootTag then attaches this binding to
        // the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bindings as pending and schedules a rebind; this also replaces the all-ones
        // starting value of mDirtyFlags with 1.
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
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps none of the values.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to super is 0, so no observed field exists and no change here
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
