/*
 * Connects the new-note layout to its typed binding: each id in the static table gets a fixed
 * index, mapBindings walks the inflated tree and fills an array of nine views with the root at
 * index 0, and the constructor passes the entries on by index. The layout has no variables, so its
 * rebinding cycle only sets and clears a dirty flag.
 */
package com.zentaria.mmyearx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentaria.mmyearx.R;

public class NoteNewBindingImpl extends NoteNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The numbers are indexes into the bindings array, so they must be unique and below the 9
        // given to mapBindings, with index 0 left for the root.
        sViewsWithIds.put(R.id.layout_head, 1);
        sViewsWithIds.put(R.id.textView_mhatsu, 2);
        sViewsWithIds.put(R.id.textView_noteDate, 3);
        sViewsWithIds.put(R.id.layout_delete, 4);
        sViewsWithIds.put(R.id.textView_action, 5);
        sViewsWithIds.put(R.id.layout_note, 6);
        sViewsWithIds.put(R.id.textView_note, 7);
        sViewsWithIds.put(R.id.editText_note_body, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NoteNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NoteNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zentaria.mmyearx.ui_widget.LineEditText) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find the root, and setRootTag then
        // attaches this binding to the root view.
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
        // Any variable id is reported as set, although nothing is stored, since there are no
        // variables to hold.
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
            // Executing only clears the flags, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
