/*
 * Concrete binding for month_view: it resolves the layout's views into MonthViewBinding's fields
 * and records whether a rebind is pending. Construction is a single pass. mapBindings uses the
 * static id table to fill a slot array, and the private constructor hands the slots to the
 * superclass, tags the root and calls invalidateAll. The binding has no variables or expressions,
 * so setVariable stores nothing and executeBindings only clears mDirtyFlags. hasPendingBindings
 * reports true from an invalidateAll until the next executeBindings.
 */
package com.zentaria.mmyearx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public class MonthViewBindingImpl extends MonthViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array. Indexes run from 1 to 22 because
        // slot 0 holds the root RelativeLayout, which is why mapBindings is asked for 23 entries.
        // For example, R.id.banner_ad_view maps to 21, so bindings[21] becomes bannerAdView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.m_main_layout, 1);
        sViewsWithIds.put(R.id.m_imageView_background, 2);
        sViewsWithIds.put(R.id.m_head_english, 3);
        sViewsWithIds.put(R.id.m_Settings, 4);
        sViewsWithIds.put(R.id.m_monthEN, 5);
        sViewsWithIds.put(R.id.m_yearEN, 6);
        sViewsWithIds.put(R.id.m_header_mm, 7);
        sViewsWithIds.put(R.id.m_weekdays, 8);
        sViewsWithIds.put(R.id.m_sunEN, 9);
        sViewsWithIds.put(R.id.m_monEN, 10);
        sViewsWithIds.put(R.id.m_tueEN, 11);
        sViewsWithIds.put(R.id.m_wedEN, 12);
        sViewsWithIds.put(R.id.m_thuEN, 13);
        sViewsWithIds.put(R.id.m_friEN, 14);
        sViewsWithIds.put(R.id.m_satEN, 15);
        sViewsWithIds.put(R.id.m_MyGrid, 16);
        sViewsWithIds.put(R.id.m_tail_buttons, 17);
        sViewsWithIds.put(R.id.m_IncFont, 18);
        sViewsWithIds.put(R.id.m_DecFont, 19);
        sViewsWithIds.put(R.id.m_todayDate, 20);
        sViewsWithIds.put(R.id.banner_ad_view, 21);
        sViewsWithIds.put(R.id.multiple_actions_down, 22);
    }
    /**
     * Root RelativeLayout taken from slot 0; the superclass has no field for it, and here it is
     * used only to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root and fills a 23-element array indexed by the slot numbers in
     * sViewsWithIds. sIncludes is null, so no included layouts are mapped.
     */
    public MonthViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MonthViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MonthViewBinding's parameter order, not slot order. For example,
        // mDecFont comes from slot 19 and mFriEN from slot 14. The 0 means the binding tracks no
        // observable fields.
        super(bindingComponent, root, 0
            , (com.applovin.mediation.ads.MaxAdView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.GridView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (com.zentaria.mmyearx.ui_widget.AutoResizeTextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[22]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag, then setRootTag records this binding on root so it can be
        // found again from that view. invalidateAll runs last, so the first rebind is scheduled
        // only after every field is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single bit is enough because there are no variables. Setting it marks the binding dirty,
     * and requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
