/*
 * Concrete binding for activity_emergency. The public constructor has mapBindings walk the
 * inflated tree and fill a 26-slot array, using sViewsWithIds to place each view that has an id.
 * The private constructor then casts those slots into the parent's 25 fields and keeps slot 0, the
 * root ScrollView, in mboundView0. No binding expressions or observed fields exist, so the
 * dirty-flag methods only record that a rebind was requested: invalidateAll sets bit 0,
 * requestRebind schedules the pass, and executeBindings clears the flags without touching any
 * view.
 */
package com.zentaria.mmyearx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public class ActivityEmergencyBindingImpl extends ActivityEmergencyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so only id lookup is needed.
        sIncludes = null;
        // Slot numbers run from 1 to 25, with slot 0 left for the root. The numbering does not
        // have to match the field order in the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topPanel, 1);
        sViewsWithIds.put(R.id.textView_back, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.layout_emergency, 4);
        sViewsWithIds.put(R.id.textView_specimens_tested_EN, 5);
        sViewsWithIds.put(R.id.textView_specimens_tested_MM, 6);
        sViewsWithIds.put(R.id.textView_specimens_tested_number, 7);
        sViewsWithIds.put(R.id.textView_person_under_investigation_EN, 8);
        sViewsWithIds.put(R.id.textView_person_under_investigation_MM, 9);
        sViewsWithIds.put(R.id.textView_person_under_investigation_number, 10);
        sViewsWithIds.put(R.id.textView_cases_EN, 11);
        sViewsWithIds.put(R.id.textView_cases_MM, 12);
        sViewsWithIds.put(R.id.textView_cases_number, 13);
        sViewsWithIds.put(R.id.textView_deaths_EN, 14);
        sViewsWithIds.put(R.id.textView_deaths_MM, 15);
        sViewsWithIds.put(R.id.textView_deaths_number, 16);
        sViewsWithIds.put(R.id.textView_recovered_EN, 17);
        sViewsWithIds.put(R.id.textView_recovered_MM, 18);
        sViewsWithIds.put(R.id.textView_recovered_number, 19);
        sViewsWithIds.put(R.id.chart_selector, 20);
        sViewsWithIds.put(R.id.textView_seven, 21);
        sViewsWithIds.put(R.id.textView_fourteen, 22);
        sViewsWithIds.put(R.id.textView_thirty, 23);
        // The chart sits in slot 24, even though it is the first view argument below.
        sViewsWithIds.put(R.id.chart, 24);
        sViewsWithIds.put(R.id.textView_last_updated_EN, 25);
    }
    /**
     * Holds the root, which has no field in the parent class; it is typed ScrollView by the cast
     * in the constructor.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityEmergencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root slot plus the 25 entries put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityEmergencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the actual view type at that slot, or construction fails with
        // ClassCastException. The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            );
        // Assigned only after super returns, so it is usable from this point in the constructor.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the tag mapBindings used to recognise the root, before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, replacing its all-ones value with 0x1 so exactly
        // one pending rebind is recorded.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings zeroes mDirtyFlags. There are no child bindings to
     * consult.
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

    /**
     * Stores nothing and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false. The field count passed to super is 0, so no local field is registered
     * to report changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets mDirtyFlags under the same lock that invalidateAll and hasPendingBindings use, and
     * writes nothing to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
