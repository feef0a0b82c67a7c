/*
 * Gives typed access to the four text views of backup_calendar: back, backup, restore and status.
 * The inflate overloads all end in ViewDataBinding.inflateInternal with this layout id. Those
 * without a component supply DataBindingUtil.getDefaultComponent(), and bind wraps a view that is
 * already inflated.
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
 * Typed handles to the views of R.layout.backup_calendar, set once in the constructor.
 */
public abstract class BackupCalendarBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewBackupMM;

  @NonNull
  public final TextView textViewRestoreMM;

  @NonNull
  public final TextView textViewStatus;

  /**
   * The Impl passes the views in the order of their slots 1 to 4, with 0 as _localFieldCount.
   */
  protected BackupCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewBack, TextView textViewBackupMM, TextView textViewRestoreMM, TextView textViewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewBack = textViewBack;
    this.textViewBackupMM = textViewBackupMM;
    this.textViewRestoreMM = textViewRestoreMM;
    this.textViewStatus = textViewStatus;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static BackupCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads are where the other overloads end up.
   */
  @Deprecated
  @NonNull
  public static BackupCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackupCalendarBinding>inflateInternal(inflater, R.layout.backup_calendar, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's own layout parameters from the XML are not applied.
   */
  @NonNull
  public static BackupCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackupCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BackupCalendarBinding>inflateInternal(inflater, R.layout.backup_calendar, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated backup_calendar.
   */
  public static BackupCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackupCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    return (BackupCalendarBinding)bind(component, view, R.layout.backup_calendar);
  }
}
