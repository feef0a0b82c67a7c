/*
 * Binds the views of a day layout to the fields of DayViewBinding. The constructor has mapBindings
 * walk the inflated tree into a 21-slot array, casts each slot to its view type and passes them up
 * in the order the superclass constructor expects. Views with resource ids land at the fixed slots
 * listed in sViewsWithIds, and slots 0 to 2 hold the views that carry binding tags. No variables
 * or observable fields are bound, so invalidateAll, requestRebind and executeBindings only set and
 * clear one dirty flag.
 */
package com.zentaria.mmyearx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentaria.mmyearx.R;

public class DayViewBindingImpl extends DayViewBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each resource id to its slot in the bindings array, and every slot must stay below
        // the 21 passed to mapBindings.
        sViewsWithIds.put(R.id.imageView_background, 3);
        sViewsWithIds.put(R.id.layout_day, 4);
        sViewsWithIds.put(R.id.day_EN, 5);
        sViewsWithIds.put(R.id.month_EN, 6);
        sViewsWithIds.put(R.id.year_EN, 7);
        sViewsWithIds.put(R.id.dayOfWeek_EN, 8);
        sViewsWithIds.put(R.id.dayOfWeek_MM, 9);
        sViewsWithIds.put(R.id.years_MM, 10);
        sViewsWithIds.put(R.id.month_day_MM, 11);
        sViewsWithIds.put(R.id.big_dayMM, 12);
        sViewsWithIds.put(R.id.hidden_layout, 13);
        sViewsWithIds.put(R.id.dayDetails1_MM, 14);
        sViewsWithIds.put(R.id.dayDetails2_MM, 15);
        sViewsWithIds.put(R.id.dayDetails3_MM, 16);
        sViewsWithIds.put(R.id.dayDetails4_MM, 17);
        sViewsWithIds.put(R.id.layout_birthday, 18);
        sViewsWithIds.put(R.id.imageView_bdCount, 19);
        sViewsWithIds.put(R.id.textView_bdCount, 20);
    }
    /**
     * This is the tagged RelativeLayout from slot 1, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DayViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DayViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers must agree with sViewsWithIds. For example, dayOfWeek_MM is put at 9,
        // so bindings[9] is the eighth view argument. The 0 means no observable local fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[12]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[14]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[15]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[16]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[17]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[5]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[8]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[11]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[6]
            , (com.wunderlist.slidinglayer.SlidingLayer) bindings[2]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[20]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[7]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[10]
            );
        // Clears the binding tags that mapBindings used to find slots 0, 1 and 2, so the tags are
        // not left on those views.
        this.dayviewLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.slidingLayerEvent.setTag(null);
        // Stores this binding as the root view's tag, which lets a later lookup on the same root
        // find it.
        setRootTag(root);
        // Schedules a first rebind. Field initializers run before this body, so the all-ones
        // starting value of mDirtyFlags is replaced here by 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this instance's monitor because invalidation and executeBindings
        // may run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variables, so every variableId is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. There are no expressions to evaluate, so the views keep whatever
        // values are set on them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll lowers this to 1, and zero means
     * nothing is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
