/*
 * Declares the abstract binding for the font_pick layout, which holds thirty view references as
 * public final fields and offers static bind and inflate entry points. The overloads without a
 * component each fetch DataBindingUtil.getDefaultComponent() and forward to a deprecated overload
 * that takes the component explicitly. That overload then calls inflateInternal or bind with
 * R.layout.font_pick, which yields a concrete subclass. The subclass looks up the views and hands
 * them to the protected constructor, and the fields never change after that.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public abstract class FontPickBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor from what the subclass passes, and the NonNull
   * annotations depend on every one of these views existing in the layout.
   */
  @NonNull
  public final ImageView imageViewAyarOo;

  @NonNull
  public final ImageView imageViewPyiDaungSu;

  @NonNull
  public final ImageView imageViewTharlon;

  @NonNull
  public final ImageView imageViewUnicode;

  @NonNull
  public final ImageView imageViewZgyOne;

  @NonNull
  public final ImageView imageViewZgySmart;

  @NonNull
  public final ImageView imageViewZgySmartPro;

  @NonNull
  public final RelativeLayout layoutAyarOo;

  @NonNull
  public final RelativeLayout layoutPyiDaungSu;

  @NonNull
  public final RelativeLayout layoutTharlon;

  /**
   * layoutTopPanel and textViewFontEn stand alone. The other 28 views form seven groups, each of a
   * RelativeLayout, an ImageView, a name TextView and a Txt TextView.
   */
  @NonNull
  public final RelativeLayout layoutTopPanel;

  @NonNull
  public final RelativeLayout layoutUnicode;

  @NonNull
  public final RelativeLayout layoutZgyOne;

  @NonNull
  public final RelativeLayout layoutZgySmart;

  @NonNull
  public final RelativeLayout layoutZgySmartPro;

  @NonNull
  public final TextView textViewAyarOo;

  @NonNull
  public final TextView textViewAyarOoTxt;

  @NonNull
  public final TextView textViewFontEn;

  @NonNull
  public final TextView textViewPyiDaungSu;

  @NonNull
  public final TextView textViewPyiDaungSuTxt;

  @NonNull
  public final TextView textViewTharlon;

  @NonNull
  public final TextView textViewTharlonTxt;

  @NonNull
  public final TextView textViewUnicode;

  @NonNull
  public final TextView textViewUnicodeTxt;

  @NonNull
  public final TextView textViewZgyOne;

  @NonNull
  public final TextView textViewZgyOneTxt;

  @NonNull
  public final TextView textViewZgySmart;

  @NonNull
  public final TextView textViewZgySmartPro;

  @NonNull
  public final TextView textViewZgySmartTxt;

  @NonNull
  public final TextView textViewZgySmartTxtPro;

  /**
   * Many parameters share a type, so swapping two of them in a call would still compile but attach
   * the wrong view to a field. _localFieldCount tells the superclass how many observable fields to
   * track.
   */
  protected FontPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewAyarOo, ImageView imageViewPyiDaungSu, ImageView imageViewTharlon,
      ImageView imageViewUnicode, ImageView imageViewZgyOne, ImageView imageViewZgySmart,
      ImageView imageViewZgySmartPro, RelativeLayout layoutAyarOo, RelativeLayout layoutPyiDaungSu,
      RelativeLayout layoutTharlon, RelativeLayout layoutTopPanel, RelativeLayout layoutUnicode,
      RelativeLayout layoutZgyOne, RelativeLayout layoutZgySmart, RelativeLayout layoutZgySmartPro,
      TextView textViewAyarOo, TextView textViewAyarOoTxt, TextView textViewFontEn,
      TextView textViewPyiDaungSu, TextView textViewPyiDaungSuTxt, TextView textViewTharlon,
      TextView textViewTharlonTxt, TextView textViewUnicode, TextView textViewUnicodeTxt,
      TextView textViewZgyOne, TextView textViewZgyOneTxt, TextView textViewZgySmart,
      TextView textViewZgySmartPro, TextView textViewZgySmartTxt, TextView textViewZgySmartTxtPro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewAyarOo = imageViewAyarOo;
    this.imageViewPyiDaungSu = imageViewPyiDaungSu;
    this.imageViewTharlon = imageViewTharlon;
    this.imageViewUnicode = imageViewUnicode;
    this.imageViewZgyOne = imageViewZgyOne;
    this.imageViewZgySmart = imageViewZgySmart;
    this.imageViewZgySmartPro = imageViewZgySmartPro;
    this.layoutAyarOo = layoutAyarOo;
    this.layoutPyiDaungSu = layoutPyiDaungSu;
    this.layoutTharlon = layoutTharlon;
    this.layoutTopPanel = layoutTopPanel;
    this.layoutUnicode = layoutUnicode;
    this.layoutZgyOne = layoutZgyOne;
    this.layoutZgySmart = layoutZgySmart;
    this.layoutZgySmartPro = layoutZgySmartPro;
    this.textViewAyarOo = textViewAyarOo;
    this.textViewAyarOoTxt = textViewAyarOoTxt;
    this.textViewFontEn = textViewFontEn;
    this.textViewPyiDaungSu = textViewPyiDaungSu;
    this.textViewPyiDaungSuTxt = textViewPyiDaungSuTxt;
    this.textViewTharlon = textViewTharlon;
    this.textViewTharlonTxt = textViewTharlonTxt;
    this.textViewUnicode = textViewUnicode;
    this.textViewUnicodeTxt = textViewUnicodeTxt;
    this.textViewZgyOne = textViewZgyOne;
    this.textViewZgyOneTxt = textViewZgyOneTxt;
    this.textViewZgySmart = textViewZgySmart;
    this.textViewZgySmartPro = textViewZgySmartPro;
    this.textViewZgySmartTxt = textViewZgySmartTxt;
    this.textViewZgySmartTxtPro = textViewZgySmartTxtPro;
  }

  /**
   * Binds an already inflated font_pick view tree using the default component.
   */
  public static FontPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FontPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters, and attachToRoot decides
    // whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FontPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.font_pick and returns the binding created for it, typed
    // here as FontPickBinding.
    return ViewDataBinding.<FontPickBinding>inflateInternal(inflater, R.layout.font_pick, root, attachToRoot, component);
  }

  @NonNull
  public static FontPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FontPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the same detached result as the single-argument inflate.
    return ViewDataBinding.<FontPickBinding>inflateInternal(inflater, R.layout.font_pick, null, false, component);
  }

  @Deprecated
  public static FontPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the matching binding class is chosen, and the cast assumes the
    // view came from R.layout.font_pick.
    return (FontPickBinding)bind(component, view, R.layout.font_pick);
  }
}
