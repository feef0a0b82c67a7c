/*
 * Holds typed references to the seven identified views of the note_list layout: a top panel with a
 * title and a search box, a DynamicListView, two empty-state labels and a floating action button.
 * inflate builds a new tree from R.layout.note_list, and bind wraps an existing one. The public
 * overloads add DataBindingUtil's default component and delegate to the deprecated
 * component-taking overloads, which call ViewDataBinding. A concrete subclass supplies the views
 * through the protected constructor.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;
import com.melnykov.fab.FloatingActionButton;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

public abstract class NoteListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EditText inputSearchEditText;

  @NonNull
  public final RelativeLayout layoutTopPanel;

  @NonNull
  public final DynamicListView noteListview;

  @NonNull
  public final TextView textViewPlansEmptyEn;

  @NonNull
  public final TextView textViewPlansEmptyMm;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores each view as given. The arguments are positional, so a caller that swaps
   * textViewPlansEmptyEn and textViewPlansEmptyMm still compiles but binds each field to the other
   * label.
   */
  protected NoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, EditText inputSearchEditText, RelativeLayout layoutTopPanel,
      DynamicListView noteListview, TextView textViewPlansEmptyEn, TextView textViewPlansEmptyMm,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.inputSearchEditText = inputSearchEditText;
    this.layoutTopPanel = layoutTopPanel;
    this.noteListview = noteListview;
    this.textViewPlansEmptyEn = textViewPlansEmptyEn;
    this.textViewPlansEmptyMm = textViewPlansEmptyMm;
    this.textViewTitle = textViewTitle;
  }

  /**
   * attachToRoot decides whether the new tree is added to root, or whether root only supplies
   * layout parameters.
   */
  @NonNull
  public static NoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null root and attachToRoot false.
   */
  @NonNull
  public static NoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NoteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach ViewDataBinding here with the layout id R.layout.note_list.
    return ViewDataBinding.<NoteListBinding>inflateInternal(inflater, R.layout.note_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NoteListBinding>inflateInternal(inflater, R.layout.note_list, null, false, component);
  }

  /**
   * Casts the binding resolved for view and R.layout.note_list to NoteListBinding.
   */
  @Deprecated
  public static NoteListBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoteListBinding)bind(component, view, R.layout.note_list);
  }
}
