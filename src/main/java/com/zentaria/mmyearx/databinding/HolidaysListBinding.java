/*
 * Declares the abstract binding for the holidays_list layout. It exposes four views as public
 * final fields: a DynamicListView, a top-panel RelativeLayout and two TextViews. The bind and
 * inflate overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to
 * deprecated overloads. Those overloads call inflateInternal or bind with R.layout.holidays_list
 * and cast the result to this type.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

public abstract class HolidaysListBinding extends ViewDataBinding {
  @NonNull
  public final DynamicListView holidayListview;

  @NonNull
  public final RelativeLayout layoutTopPanel;

  @NonNull
  public final TextView textViewHolidaysEmptyEn;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The two TextView parameters share a type, so swapping them would compile but put the
   * empty-state view and the title in each other's fields.
   */
  protected HolidaysListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicListView holidayListview, RelativeLayout layoutTopPanel,
      TextView textViewHolidaysEmptyEn, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holidayListview = holidayListview;
    this.layoutTopPanel = layoutTopPanel;
    this.textViewHolidaysEmptyEn = textViewHolidaysEmptyEn;
    this.textViewTitle = textViewTitle;
  }

  public static HolidaysListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolidaysListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolidaysListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolidaysListBinding>inflateInternal(inflater, R.layout.holidays_list, root, attachToRoot, component);
  }

  @NonNull
  public static HolidaysListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolidaysListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolidaysListBinding>inflateInternal(inflater, R.layout.holidays_list, null, false, component);
  }

  @Deprecated
  public static HolidaysListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.holidays_list, whose id picks the binding
    // class.
    return (HolidaysListBinding)bind(component, view, R.layout.holidays_list);
  }
}
