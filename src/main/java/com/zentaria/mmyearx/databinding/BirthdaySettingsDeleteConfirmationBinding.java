/*
 * Exposes the three text views of the birthday_settings_delete_confirmation layout as public final
 * fields. Static inflate overloads build a new view tree from that layout through
 * ViewDataBinding.inflateInternal, while the bind overloads wrap a tree that already exists; the
 * overloads with no component argument pass the default component from DataBindingUtil.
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

public abstract class BirthdaySettingsDeleteConfirmationBinding extends ViewDataBinding {
  /**
   * buttonNo and buttonYes are declared as TextView, so callers attach click handling to plain
   * text views rather than Button widgets.
   */
  @NonNull public final TextView buttonNo;

  @NonNull public final TextView buttonYes;

  @NonNull public final TextView textViewDeleteAllDesc;

  /**
   * Parameter order is buttonNo, buttonYes, textViewDeleteAllDesc; a subclass passing views in
   * another order would put the wrong view in each field.
   */
  protected BirthdaySettingsDeleteConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonNo, TextView buttonYes, TextView textViewDeleteAllDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.textViewDeleteAllDesc = textViewDeleteAllDesc;
  }

  @NonNull
  public static BirthdaySettingsDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides layout parameters for the inflated view, and attachToRoot decides whether the
   * view is also added to root, as in LayoutInflater.inflate.
   */
  @NonNull
  public static BirthdaySettingsDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BirthdaySettingsDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BirthdaySettingsDeleteConfirmationBinding>inflateInternal(inflater, R.layout.birthday_settings_delete_confirmation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BirthdaySettingsDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BirthdaySettingsDeleteConfirmationBinding>inflateInternal(inflater, R.layout.birthday_settings_delete_confirmation, null, false, component);
  }

  /**
   * view must come from the birthday_settings_delete_confirmation layout for the cast to this type
   * to hold.
   */
  public static BirthdaySettingsDeleteConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BirthdaySettingsDeleteConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BirthdaySettingsDeleteConfirmationBinding)bind(component, view, R.layout.birthday_settings_delete_confirmation);
  }
}
