/*
 * Exposes typed references to the five identified views of one note_listitem row: a date block
 * with day and month-year labels, a today label and the note text. inflate creates a row from
 * R.layout.note_listitem, and bind wraps a row that is already inflated. Overloads without a
 * component use DataBindingUtil's default one and forward to the deprecated component-taking
 * overloads.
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

public abstract class NoteListitemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutDdmmmyyyy;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewMthYear;

  @NonNull
  public final TextView textViewNoteTxt;

  @NonNull
  public final TextView textViewToday;

  /**
   * Stores the views positionally. In this parameter list, textViewNoteTxt comes before
   * textViewToday, and a caller must keep that order.
   */
  protected NoteListitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDdmmmyyyy, TextView textViewDay, TextView textViewMthYear,
      TextView textViewNoteTxt, TextView textViewToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDdmmmyyyy = layoutDdmmmyyyy;
    this.textViewDay = textViewDay;
    this.textViewMthYear = textViewMthYear;
    this.textViewNoteTxt = textViewNoteTxt;
    this.textViewToday = textViewToday;
  }

  /**
   * With attachToRoot false, the row gets layout parameters from root but is not added to it.
   */
  @NonNull
  public static NoteListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates the row with no parent.
   */
  @NonNull
  public static NoteListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NoteListitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoteListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches ViewDataBinding here with R.layout.note_listitem.
    return ViewDataBinding.<NoteListitemBinding>inflateInternal(inflater, R.layout.note_listitem, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoteListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoteListitemBinding>inflateInternal(inflater, R.layout.note_listitem, null, false, component);
  }

  /**
   * Casts what the lookup for view and R.layout.note_listitem returns to NoteListitemBinding.
   */
  @Deprecated
  public static NoteListitemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoteListitemBinding)bind(component, view, R.layout.note_listitem);
  }
}
