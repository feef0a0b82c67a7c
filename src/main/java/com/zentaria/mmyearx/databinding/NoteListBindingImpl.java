/*
 * Concrete binding for note_list: it maps the layout's identified views into NoteListBinding's
 * fields and keeps a one-bit dirty state. The static table assigns slots 1 to 7, and mapBindings
 * fills an 8-element array whose slot 0 is the root RelativeLayout. The private constructor passes
 * the slots up, tags the root and calls invalidateAll. With no variables, setVariable and
 * onFieldChange do no work, and executeBindings only resets the flag.
 */
package com.zentaria.mmyearx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public class NoteListBindingImpl extends NoteListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the bindings array. R.id.fab is slot 7, so bindings[7] becomes fab,
        // the first superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_topPanel, 1);
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.inputSearchEditText, 3);
        sViewsWithIds.put(R.id.note_listview, 4);
        sViewsWithIds.put(R.id.textView_plans_empty_en, 5);
        sViewsWithIds.put(R.id.textView_plans_empty_mm, 6);
        sViewsWithIds.put(R.id.fab, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NoteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NoteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows NoteListBinding's parameters, not slot order. For example, layoutTopPanel
        // from slot 1 is passed third, and textViewTitle from slot 2 is passed last.
        super(bindingComponent, root, 0
            , (com.melnykov.fab.FloatingActionButton) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.nhaarman.listviewanimations.itemmanipulation.DynamicListView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and this binding is recorded on root, and only then is the
        // first rebind requested.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has run, because the constructor ends with
     * invalidateAll.
     */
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

    /**
     * Resets the flag under the lock and updates no view, since the binding has no expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
