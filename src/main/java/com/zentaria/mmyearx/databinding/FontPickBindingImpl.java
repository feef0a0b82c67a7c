/*
 * Implements the font_pick binding. The constructor has mapBindings scan the root into a 31-slot
 * array, where slot 0 is a LinearLayout kept as mboundView0 and slots 1 to 30 are the views whose
 * resource ids sViewsWithIds lists. Each slot is cast and passed to FontPickBinding in that
 * constructor's parameter order. Then the LinearLayout's binding tag is cleared, the binding is
 * stored on the root and a first rebind is requested. Nothing is bound from variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag
 * under the instance lock.
 */
package com.zentaria.mmyearx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentaria.mmyearx.R;

public class FontPickBindingImpl extends FontPickBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 1 to 30 are each used once, which leaves 0 for the tagged LinearLayout. All indices
     * must stay below the 31 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_topPanel, 1);
        sViewsWithIds.put(R.id.textView_fontEn, 2);
        sViewsWithIds.put(R.id.layout_zgySmartPro, 3);
        sViewsWithIds.put(R.id.imageView_zgySmartPro, 4);
        sViewsWithIds.put(R.id.textView_zgySmartPro, 5);
        sViewsWithIds.put(R.id.textView_zgySmartTxtPro, 6);
        sViewsWithIds.put(R.id.layout_zgySmart, 7);
        sViewsWithIds.put(R.id.imageView_zgySmart, 8);
        sViewsWithIds.put(R.id.textView_zgySmart, 9);
        sViewsWithIds.put(R.id.textView_zgySmartTxt, 10);
        sViewsWithIds.put(R.id.layout_zgyOne, 11);
        sViewsWithIds.put(R.id.imageView_zgyOne, 12);
        sViewsWithIds.put(R.id.textView_zgyOne, 13);
        sViewsWithIds.put(R.id.textView_zgyOneTxt, 14);
        sViewsWithIds.put(R.id.layout_ayarOo, 15);
        sViewsWithIds.put(R.id.imageView_ayarOo, 16);
        sViewsWithIds.put(R.id.textView_ayarOo, 17);
        sViewsWithIds.put(R.id.textView_ayarOoTxt, 18);
        sViewsWithIds.put(R.id.layout_pyiDaungSu, 19);
        sViewsWithIds.put(R.id.imageView_pyiDaungSu, 20);
        sViewsWithIds.put(R.id.textView_pyiDaungSu, 21);
        sViewsWithIds.put(R.id.textView_pyiDaungSuTxt, 22);
        sViewsWithIds.put(R.id.layout_tharlon, 23);
        sViewsWithIds.put(R.id.imageView_tharlon, 24);
        sViewsWithIds.put(R.id.textView_tharlon, 25);
        sViewsWithIds.put(R.id.textView_tharlonTxt, 26);
        sViewsWithIds.put(R.id.layout_unicode, 27);
        sViewsWithIds.put(R.id.imageView_unicode, 28);
        sViewsWithIds.put(R.id.textView_unicode, 29);
        sViewsWithIds.put(R.id.textView_unicodeTxt, 30);
    }
    /**
     * This is the tagged LinearLayout from slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FontPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FontPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by index, not in sequence. For example, textView_fontEn was put at 2,
        // so bindings[2] fills textViewFontEn, and layout_topPanel at 1 fills layoutTopPanel. The
        // 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so it can be found from the root later.
        setRootTag(root);
        // Runs after the field initializers, so it turns the all-ones mDirtyFlags into 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the instance monitor so a concurrent executeBindings cannot interleave with
                // this write.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means an invalidation has not yet been followed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held here, so every id is reported as accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the flag to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Holds all bits until the constructor lowers it to 1, and zero means no rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
