/*
 * Gives typed access to the five text views of birthday_manager_settings: a back view, a
 * delete-all view and three views named for birthday ordering. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id. Those without a component supply
 * DataBindingUtil.getDefaultComponent(), and bind wraps a view that is already inflated.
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

/**
 * Typed handles to the views of R.layout.birthday_manager_settings, set once in the constructor.
 */
public abstract class BirthdayManagerSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDeleteAllBirthdaysMM;

  /**
   * textViewOrderBirthdayByMm and textViewOrderBirthdayMm are separate views whose names differ
   * only by "By".
   */
  @NonNull
  public final TextView textViewOrderBirthdayByMm;

  @NonNull
  public final TextView textViewOrderBirthdayEn;

  @NonNull
  public final TextView textViewOrderBirthdayMm;

  /**
   * The parameter order decides which view lands in which field, so a caller must pass the views
   * in exactly this order.
   */
  protected BirthdayManagerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewBack, TextView textViewDeleteAllBirthdaysMM, TextView textViewOrderBirthdayByMm, TextView textViewOrderBirthdayEn, TextView textViewOrderBirthdayMm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewBack = textViewBack;
    this.textViewDeleteAllBirthdaysMM = textViewDeleteAllBirthdaysMM;
    this.textViewOrderBirthdayByMm = textViewOrderBirthdayByMm;
    this.textViewOrderBirthdayEn = textViewOrderBirthdayEn;
    this.textViewOrderBirthdayMm = textViewOrderBirthdayMm;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static BirthdayManagerSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form is where the three-argument overload ends up.
   */
  @Deprecated
  @NonNull
  public static BirthdayManagerSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BirthdayManagerSettingsBinding>inflateInternal(inflater, R.layout.birthday_manager_settings, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied.
   */
  @NonNull
  public static BirthdayManagerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BirthdayManagerSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BirthdayManagerSettingsBinding>inflateInternal(inflater, R.layout.birthday_manager_settings, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated birthday_manager_settings.
   */
  public static BirthdayManagerSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BirthdayManagerSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BirthdayManagerSettingsBinding)bind(component, view, R.layout.birthday_manager_settings);
  }
}
