/*
 * Exposes the views of the birthday_manual layout as public final fields and offers static ways to
 * get them, either by inflating that layout or by wrapping a view tree already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.birthday_manual,
 * and both bind overloads end in ViewDataBinding.bind with the same layout id, so callers get back
 * a concrete subclass that has filled the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public abstract class BirthdayManualBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so a binding keeps pointing at
   * the same widgets for its whole life; inflating again yields a new binding rather than updating
   * these fields.
   */
  @NonNull public final Button buttonDelete;

  @NonNull public final CheckBox checkBoxBdEditorOnTheDay;

  @NonNull public final CheckBox checkBoxBdEditorOneDay;

  @NonNull public final CheckBox checkBoxBdEditorOneWeek;

  @NonNull public final EditText editTextBdEditorBirthday;

  @NonNull public final EditText editTextBdEditorName;

  @NonNull public final EditText editTextBdEditorPh;

  @NonNull public final ImageView imageViewClearPhone;

  @NonNull public final RelativeLayout layoutToppanel;

  @NonNull public final ScrollView scrollViewBdEditor;

  @NonNull public final TextView textViewDone;

  @NonNull public final TextView textViewError;

  /**
   * Subclasses must pass the views in this parameter order, which follows the field names
   * alphabetically rather than their order in the layout; _localFieldCount goes to ViewDataBinding
   * as the number of observed fields.
   */
  protected BirthdayManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDelete, CheckBox checkBoxBdEditorOnTheDay, CheckBox checkBoxBdEditorOneDay,
      CheckBox checkBoxBdEditorOneWeek, EditText editTextBdEditorBirthday,
      EditText editTextBdEditorName, EditText editTextBdEditorPh, ImageView imageViewClearPhone,
      RelativeLayout layoutToppanel, ScrollView scrollViewBdEditor, TextView textViewDone,
      TextView textViewError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.checkBoxBdEditorOnTheDay = checkBoxBdEditorOnTheDay;
    this.checkBoxBdEditorOneDay = checkBoxBdEditorOneDay;
    this.checkBoxBdEditorOneWeek = checkBoxBdEditorOneWeek;
    this.editTextBdEditorBirthday = editTextBdEditorBirthday;
    this.editTextBdEditorName = editTextBdEditorName;
    this.editTextBdEditorPh = editTextBdEditorPh;
    this.imageViewClearPhone = imageViewClearPhone;
    this.layoutToppanel = layoutToppanel;
    this.scrollViewBdEditor = scrollViewBdEditor;
    this.textViewDone = textViewDone;
    this.textViewError = textViewError;
  }

  @NonNull
  public static BirthdayManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater.inflate, root supplies layout parameters for the new root view, and
   * when attachToRoot is true the new view is also added to root.
   */
  @NonNull
  public static BirthdayManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BirthdayManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BirthdayManualBinding>inflateInternal(inflater, R.layout.birthday_manual, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BirthdayManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no parent layout
    // parameters until a caller adds it somewhere.
    return ViewDataBinding.<BirthdayManualBinding>inflateInternal(inflater, R.layout.birthday_manual, null, false, component);
  }

  /**
   * view is expected to be the root of a tree inflated from birthday_manual; the binding found or
   * created for it is cast to this type.
   */
  public static BirthdayManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BirthdayManualBinding bind(@NonNull View view, @Nullable Object component) {
    return (BirthdayManualBinding)bind(component, view, R.layout.birthday_manual);
  }
}
