/*
 * Exposes the twenty views of the day_view layout as public final fields, among them
 * AutoResizeTextView widgets from this app's ui_widget package and a SlidingLayer from the
 * com.wunderlist.slidinglayer library. The static inflate overloads create the tree from
 * R.layout.day_view through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree
 * already inflated from it. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and all of them return a concrete subclass that fills the
 * fields.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.ui_widget.AutoResizeTextView;
import com.wunderlist.slidinglayer.SlidingLayer;

public abstract class DayViewBinding extends ViewDataBinding {
  /**
   * Most fields are AutoResizeTextView; the rest are plain layouts, image views and one
   * SlidingLayer. Each is final and set once in the constructor, so the binding refers to the same
   * views for its lifetime.
   */
  @NonNull public final AutoResizeTextView bigDayMM;

  @NonNull public final AutoResizeTextView dayDetails1MM;

  @NonNull public final AutoResizeTextView dayDetails2MM;

  @NonNull public final AutoResizeTextView dayDetails3MM;

  @NonNull public final AutoResizeTextView dayDetails4MM;

  @NonNull public final AutoResizeTextView dayEN;

  @NonNull public final AutoResizeTextView dayOfWeekEN;

  @NonNull public final AutoResizeTextView dayOfWeekMM;

  @NonNull public final RelativeLayout dayviewLayout;

  @NonNull public final LinearLayout hiddenLayout;

  @NonNull public final ImageView imageViewBackground;

  @NonNull public final ImageView imageViewBdCount;

  @NonNull public final RelativeLayout layoutBirthday;

  @NonNull public final LinearLayout layoutDay;

  @NonNull public final AutoResizeTextView monthDayMM;

  @NonNull public final AutoResizeTextView monthEN;

  @NonNull public final SlidingLayer slidingLayerEvent;

  @NonNull public final AutoResizeTextView textViewBdCount;

  @NonNull public final AutoResizeTextView yearEN;

  @NonNull public final AutoResizeTextView yearsMM;

  /**
   * Views are passed in alphabetical order of field name, twenty in all after the three base
   * arguments; a subclass must supply them in exactly this order, since every field is assigned
   * straight from its parameter.
   */
  protected DayViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoResizeTextView bigDayMM, AutoResizeTextView dayDetails1MM,
      AutoResizeTextView dayDetails2MM, AutoResizeTextView dayDetails3MM,
      AutoResizeTextView dayDetails4MM, AutoResizeTextView dayEN, AutoResizeTextView dayOfWeekEN,
      AutoResizeTextView dayOfWeekMM, RelativeLayout dayviewLayout, LinearLayout hiddenLayout,
      ImageView imageViewBackground, ImageView imageViewBdCount, RelativeLayout layoutBirthday,
      LinearLayout layoutDay, AutoResizeTextView monthDayMM, AutoResizeTextView monthEN,
      SlidingLayer slidingLayerEvent, AutoResizeTextView textViewBdCount, AutoResizeTextView yearEN,
      AutoResizeTextView yearsMM) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigDayMM = bigDayMM;
    this.dayDetails1MM = dayDetails1MM;
    this.dayDetails2MM = dayDetails2MM;
    this.dayDetails3MM = dayDetails3MM;
    this.dayDetails4MM = dayDetails4MM;
    this.dayEN = dayEN;
    this.dayOfWeekEN = dayOfWeekEN;
    this.dayOfWeekMM = dayOfWeekMM;
    this.dayviewLayout = dayviewLayout;
    this.hiddenLayout = hiddenLayout;
    this.imageViewBackground = imageViewBackground;
    this.imageViewBdCount = imageViewBdCount;
    this.layoutBirthday = layoutBirthday;
    this.layoutDay = layoutDay;
    this.monthDayMM = monthDayMM;
    this.monthEN = monthEN;
    this.slidingLayerEvent = slidingLayerEvent;
    this.textViewBdCount = textViewBdCount;
    this.yearEN = yearEN;
    this.yearsMM = yearsMM;
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides the new view's layout parameters, and attachToRoot true also adds the view to
   * root, matching LayoutInflater.inflate.
   */
  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DayViewBinding>inflateInternal(inflater, R.layout.day_view, root, attachToRoot, component);
  }

  /**
   * Uses a null root and does not attach, so the caller must add the returned root to a parent
   * before it gets layout parameters from one.
   */
  @NonNull
  @Deprecated
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DayViewBinding>inflateInternal(inflater, R.layout.day_view, null, false, component);
  }

  /**
   * view must be the root of a day_view tree, because the binding returned for it is cast to
   * DayViewBinding.
   */
  public static DayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DayViewBinding)bind(component, view, R.layout.day_view);
  }
}
