/*
 * Exposes the views of the calendar-update screen as final fields and offers two ways to obtain
 * them: the inflate methods inflate R.layout.update_calendar through inflateInternal, and the bind
 * methods wrap a view tree that is already inflated. Both return an implementing subclass whose
 * constructor fills the fields. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which do the work.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

/**
 * Typed handles to the views of R.layout.update_calendar, set once in the constructor.
 */
public abstract class UpdateCalendarBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final LinearLayout layoutNoUpdate;

  @NonNull
  public final LinearLayout layoutUpdateAvailable;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewNoUpdateRequiredEN;

  @NonNull
  public final TextView textViewNoUpdateRequiredMM;

  @NonNull
  public final TextView textViewUpdateAvailableEN;

  @NonNull
  public final TextView textViewUpdateAvailableMM;

  protected UpdateCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonUpdate, LinearLayout layoutNoUpdate, LinearLayout layoutUpdateAvailable, ProgressBar pbLoading, TextView textViewBack, TextView textViewNoUpdateRequiredEN, TextView textViewNoUpdateRequiredMM, TextView textViewUpdateAvailableEN, TextView textViewUpdateAvailableMM) {
    // _localFieldCount is the number of observable fields the binding watches;
    // UpdateCalendarBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdate = buttonUpdate;
    this.layoutNoUpdate = layoutNoUpdate;
    this.layoutUpdateAvailable = layoutUpdateAvailable;
    this.pbLoading = pbLoading;
    this.textViewBack = textViewBack;
    this.textViewNoUpdateRequiredEN = textViewNoUpdateRequiredEN;
    this.textViewNoUpdateRequiredMM = textViewNoUpdateRequiredMM;
    this.textViewUpdateAvailableEN = textViewUpdateAvailableEN;
    this.textViewUpdateAvailableMM = textViewUpdateAvailableMM;
  }

  @NonNull
  public static UpdateCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds getRoot()
    // to a parent later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpdateCalendarBinding>inflateInternal(inflater, R.layout.update_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout attributes of the root that need a parent are not applied
    // until the view is added somewhere.
    return ViewDataBinding.<UpdateCalendarBinding>inflateInternal(inflater, R.layout.update_calendar, null, false, component);
  }

  public static UpdateCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated update_calendar tree, because the cast assumes bind
    // returns the binding made for that layout.
    return (UpdateCalendarBinding)bind(component, view, R.layout.update_calendar);
  }
}
