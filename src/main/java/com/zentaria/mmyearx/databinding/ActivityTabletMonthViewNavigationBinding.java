/*
 * Gives typed access to the one view of activity_tablet_month_view_navigation, its DrawerLayout.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind
 * wraps a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zentaria.mmyearx.R;

/**
 * Typed handles to the views of R.layout.activity_tablet_month_view_navigation, set once in the constructor.
 */
public abstract class ActivityTabletMonthViewNavigationBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the mapped views in the Impl constructor, so it is the layout's root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0.
   */
  protected ActivityTabletMonthViewNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityTabletMonthViewNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabletMonthViewNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTabletMonthViewNavigationBinding>inflateInternal(inflater, R.layout.activity_tablet_month_view_navigation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached.
   */
  @NonNull
  public static ActivityTabletMonthViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabletMonthViewNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTabletMonthViewNavigationBinding>inflateInternal(inflater, R.layout.activity_tablet_month_view_navigation, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated activity_tablet_month_view_navigation.
   */
  public static ActivityTabletMonthViewNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabletMonthViewNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTabletMonthViewNavigationBinding)bind(component, view, R.layout.activity_tablet_month_view_navigation);
  }
}
