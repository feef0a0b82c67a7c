/*
 * Concrete binding for activity_month_view_navigation that also owns the binding of an included
 * month_view layout. mapBindings fills a 4-slot array in which slot 3 is the MonthViewBinding
 * created for the include. setContainedBinding then registers that binding as local field 0, so
 * its changes reach onFieldChange. Invalidating, checking pending work, setting a lifecycle owner
 * and executing bindings are each passed on to navigationFrame. Bit 1 of mDirtyFlags marks a full
 * invalidation, and bit 0 marks a change in the child.
 */
package com.zentaria.mmyearx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public class ActivityMonthViewNavigationBindingImpl extends ActivityMonthViewNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root DrawerLayout, 1 the NavigationView, 2 the sliding layer and 3
        // the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares that the view in slot 0 contains one include named month_view, placed in slot 3
        // and bound with R.layout.month_view.
        sIncludes.setIncludes(0, 
            new String[] {"month_view"},
            new int[] {3},
            new int[] {R.layout.month_view});
        sViewsWithIds = new SparseIntArray();
        // Only the sliding layer is found by id. Slot 1 is not in this map, so the NavigationView
        // is located through its binding tag, which is why its tag is cleared below.
        sViewsWithIds.put(R.id.m_slidingLayer, 2);
    }

    public ActivityMonthViewNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMonthViewNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, used for navigationFrame.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.google.android.material.navigation.NavigationView) bindings[1]
            , (com.zentaria.mmyearx.databinding.MonthViewBinding) bindings[3]
            );
        this.drawerLayout.setTag(null);
        this.navView.setTag(null);
        // Registers the child as local field 0, which routes its changes to onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.navigationFrame);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-invalidation bit. When called from the constructor it
                // replaces the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also reruns the child's bindings.
        navigationFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (navigationFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so both bindings follow one lifecycle.
        navigationFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is navigationFrame, as registered by setContainedBinding.
            case 0 :
                return onChangeNavigationFrame((com.zentaria.mmyearx.databinding.MonthViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationFrame(com.zentaria.mmyearx.databinding.MonthViewBinding NavigationFrame, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            // Sets flag 0 and returns true, which makes the base class request a rebind. Any other
            // fieldId returns false and changes nothing.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so after clearing its flags the pass only
        // runs the child's pending bindings.
        executeBindingsOn(navigationFrame);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): NavigationFrame
        flag 1 (0x2L): null
    flag mapping end*/
}
