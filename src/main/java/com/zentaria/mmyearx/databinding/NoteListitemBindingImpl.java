/*
 * Concrete binding for note_listitem: it resolves the row's views into NoteListitemBinding's
 * fields and tracks pending rebinds with one dirty bit. sViewsWithIds gives each view id a slot,
 * and mapBindings fills a 6-element array whose slot 0 is the root RelativeLayout. The constructor
 * forwards the slots, tags the root and schedules the first rebind. The binding has no variables,
 * so executeBindings only clears the flag.
 */
package com.zentaria.mmyearx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public class NoteListitemBindingImpl extends NoteListitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 5. Note that textView_today gets 4 and textView_noteTxt gets 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_ddmmmyyyy, 1);
        sViewsWithIds.put(R.id.textView_day, 2);
        sViewsWithIds.put(R.id.textView_mthYear, 3);
        sViewsWithIds.put(R.id.textView_today, 4);
        sViewsWithIds.put(R.id.textView_noteTxt, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NoteListitemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoteListitemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so slot 5 is passed fourth as textViewNoteTxt and
        // slot 4 is passed fifth as textViewToday. Swapping them would point each field at the
        // other label.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the row's root view so it can be found from that view
        // again. invalidateAll comes after every field is set.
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
        // Any nonzero value means a rebind is still pending.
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
        // Clearing the flag under the lock is the whole rebind, because there is nothing to write
        // into the row's views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
