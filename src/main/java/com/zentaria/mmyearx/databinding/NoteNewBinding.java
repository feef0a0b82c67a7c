/*
 * Holds typed references to the eight identified views of the note_new layout: a LineEditText note
 * body, a delete frame, two RelativeLayout containers and four labels. inflate creates a new tree
 * from R.layout.note_new, and bind wraps an existing one. The public overloads add
 * DataBindingUtil's default component and pass through the deprecated overloads, which reach
 * ViewDataBinding. The protected constructor is how a concrete subclass fills the fields.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.ui_widget.LineEditText;

public abstract class NoteNewBinding extends ViewDataBinding {
  @NonNull
  public final LineEditText editTextNoteBody;

  @NonNull
  public final FrameLayout layoutDelete;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final RelativeLayout layoutNote;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewMhatsu;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewNoteDate;

  /**
   * Assigns each argument unchanged. The four TextView parameters and the two RelativeLayout
   * parameters are positional, so their order must match the fields they fill.
   */
  protected NoteNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineEditText editTextNoteBody, FrameLayout layoutDelete, RelativeLayout layoutHead,
      RelativeLayout layoutNote, TextView textViewAction, TextView textViewMhatsu,
      TextView textViewNote, TextView textViewNoteDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextNoteBody = editTextNoteBody;
    this.layoutDelete = layoutDelete;
    this.layoutHead = layoutHead;
    this.layoutNote = layoutNote;
    this.textViewAction = textViewAction;
    this.textViewMhatsu = textViewMhatsu;
    this.textViewNote = textViewNote;
    this.textViewNoteDate = textViewNoteDate;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the tree is also
   * added to root.
   */
  @NonNull
  public static NoteNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and no attachment.
   */
  @NonNull
  public static NoteNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NoteNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoteNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach ViewDataBinding here with R.layout.note_new.
    return ViewDataBinding.<NoteNewBinding>inflateInternal(inflater, R.layout.note_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoteNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NoteNewBinding>inflateInternal(inflater, R.layout.note_new, null, false, component);
  }

  /**
   * Casts the binding resolved for view and R.layout.note_new, which holds only when that lookup
   * yields a NoteNewBinding.
   */
  @Deprecated
  public static NoteNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoteNewBinding)bind(component, view, R.layout.note_new);
  }
}
