/*
 * Exposes the views of the birthday_settings_order_picker layout, three ordering rows each with a
 * container and two labels, as public final fields. The inflate overloads create the tree from
 * R.layout.birthday_settings_order_picker through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing tree, yielding a subclass that fills the fields. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public abstract class BirthdaySettingsOrderPickerBinding extends ViewDataBinding {
  /**
   * Fields come in sets of three per ordering: a LinearLayout container plus two TextViews
   * suffixed En and Mm.
   */
  @NonNull public final LinearLayout layoutOrderByAge;

  @NonNull public final LinearLayout layoutOrderByBirthday;

  @NonNull public final LinearLayout layoutOrderByName;

  @NonNull public final TextView textViewOrderByAgeEn;

  @NonNull public final TextView textViewOrderByAgeMm;

  @NonNull public final TextView textViewOrderByBirthdayEn;

  @NonNull public final TextView textViewOrderByBirthdayMm;

  @NonNull public final TextView textViewOrderByNameEn;

  @NonNull public final TextView textViewOrderByNameMm;

  /**
   * Arguments follow alphabetical field order (all layouts, then the text views), not the
   * on-screen order, so a subclass must map its views to these positions exactly.
   */
  protected BirthdaySettingsOrderPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutOrderByAge, LinearLayout layoutOrderByBirthday,
      LinearLayout layoutOrderByName, TextView textViewOrderByAgeEn, TextView textViewOrderByAgeMm,
      TextView textViewOrderByBirthdayEn, TextView textViewOrderByBirthdayMm,
      TextView textViewOrderByNameEn, TextView textViewOrderByNameMm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrderByAge = layoutOrderByAge;
    this.layoutOrderByBirthday = layoutOrderByBirthday;
    this.layoutOrderByName = layoutOrderByName;
    this.textViewOrderByAgeEn = textViewOrderByAgeEn;
    this.textViewOrderByAgeMm = textViewOrderByAgeMm;
    this.textViewOrderByBirthdayEn = textViewOrderByBirthdayEn;
    this.textViewOrderByBirthdayMm = textViewOrderByBirthdayMm;
    this.textViewOrderByNameEn = textViewOrderByNameEn;
    this.textViewOrderByNameMm = textViewOrderByNameMm;
  }

  @NonNull
  public static BirthdaySettingsOrderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives the inflated view its layout parameters and, when attachToRoot is true, also
   * receives it as a child.
   */
  @NonNull
  public static BirthdaySettingsOrderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BirthdaySettingsOrderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BirthdaySettingsOrderPickerBinding>inflateInternal(inflater, R.layout.birthday_settings_order_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BirthdaySettingsOrderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and has no parent layout parameters.
    return ViewDataBinding.<BirthdaySettingsOrderPickerBinding>inflateInternal(inflater, R.layout.birthday_settings_order_picker, null, false, component);
  }

  /**
   * Works only on a view inflated from birthday_settings_order_picker, since the result is cast to
   * this type.
   */
  public static BirthdaySettingsOrderPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BirthdaySettingsOrderPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BirthdaySettingsOrderPickerBinding)bind(component, view, R.layout.birthday_settings_order_picker);
  }
}
