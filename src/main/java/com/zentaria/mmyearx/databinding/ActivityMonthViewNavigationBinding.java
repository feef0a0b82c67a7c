/*
 * Typed view holder for activity_month_view_navigation, holding a DrawerLayout, a plain View, a
 * NavigationView and the binding of an included month_view layout. All inflate and bind overloads
 * reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. They use
 * DataBindingUtil's default component when none is given. The subclass creates the nested
 * MonthViewBinding during mapping and passes it in together with the views.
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
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMonthViewNavigationBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Typed only as View, so callers need a cast for anything more specific.
   */
  @NonNull
  public final View mSlidingLayer;

  @NonNull
  public final NavigationView navView;

  /**
   * This is a binding rather than a view: the included month_view's own views are reached through
   * it. The subclass keeps it in step with this binding.
   */
  @NonNull
  public final MonthViewBinding navigationFrame;

  /**
   * The subclass passes 1 for _localFieldCount because it watches navigationFrame for changes.
   */
  protected ActivityMonthViewNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, View mSlidingLayer, NavigationView navView,
      MonthViewBinding navigationFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mSlidingLayer = mSlidingLayer;
    this.navView = navView;
    this.navigationFrame = navigationFrame;
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static ActivityMonthViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the hierarchy is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityMonthViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMonthViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMonthViewNavigationBinding>inflateInternal(inflater, R.layout.activity_month_view_navigation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMonthViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMonthViewNavigationBinding>inflateInternal(inflater, R.layout.activity_month_view_navigation, null, false, component);
  }

  /**
   * Binds an existing view of this layout. The nested month_view binding is set up by the same
   * call.
   */
  public static ActivityMonthViewNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMonthViewNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMonthViewNavigationBinding)bind(component, view, R.layout.activity_month_view_navigation);
  }
}
