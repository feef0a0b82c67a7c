/*
 * Gives typed access to the DynamicListView and the text view of birthday_manager_list. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with this layout id. Those without
 * a component supply DataBindingUtil.getDefaultComponent(), and bind wraps a view that is already
 * inflated.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

/**
 * Typed handles to the views of R.layout.birthday_manager_list, set once in the constructor.
 */
public abstract class BirthdayManagerListBinding extends ViewDataBinding {
  /**
   * A DynamicListView from the listviewanimations library, not a plain ListView.
   */
  @NonNull
  public final DynamicListView birthdayManagerListview;

  @NonNull
  public final TextView textViewEmpty;

  /**
   * The Impl passes slots 1 and 2 in this order, with 0 as _localFieldCount.
   */
  protected BirthdayManagerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicListView birthdayManagerListview, TextView textViewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayManagerListview = birthdayManagerListview;
    this.textViewEmpty = textViewEmpty;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static BirthdayManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BirthdayManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BirthdayManagerListBinding>inflateInternal(inflater, R.layout.birthday_manager_list, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied.
   */
  @NonNull
  public static BirthdayManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BirthdayManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BirthdayManagerListBinding>inflateInternal(inflater, R.layout.birthday_manager_list, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated birthday_manager_list.
   */
  public static BirthdayManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BirthdayManagerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (BirthdayManagerListBinding)bind(component, view, R.layout.birthday_manager_list);
  }
}
