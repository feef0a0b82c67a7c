/*
 * Binds the month_view layout to typed view references, with one final field for each of 22 views:
 * header and weekday labels, the day grid, the font buttons, the banner ad and the action menu.
 * Callers get an instance in one of two ways. inflate builds a new view tree from
 * R.layout.month_view, and bind wraps a tree that already exists. The public overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads that take an
 * explicit component, and those call into ViewDataBinding. The class is abstract, and a concrete
 * subclass fills every field through the protected constructor.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.applovin.mediation.ads.MaxAdView;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.ui_widget.AutoResizeTextView;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public abstract class MonthViewBinding extends ViewDataBinding {
  @NonNull
  public final MaxAdView bannerAdView;

  @NonNull
  public final TextView mDecFont;

  @NonNull
  public final TextView mFriEN;

  @NonNull
  public final RelativeLayout mHeadEnglish;

  @NonNull
  public final TextView mHeaderMm;

  @NonNull
  public final ImageView mImageViewBackground;

  @NonNull
  public final TextView mIncFont;

  @NonNull
  public final RelativeLayout mMainLayout;

  @NonNull
  public final TextView mMonEN;

  @NonNull
  public final TextView mMonthEN;

  @NonNull
  public final GridView mMyGrid;

  @NonNull
  public final TextView mSatEN;

  @NonNull
  public final ImageView mSettings;

  @NonNull
  public final TextView mSunEN;

  @NonNull
  public final LinearLayout mTailButtons;

  @NonNull
  public final TextView mThuEN;

  @NonNull
  public final AutoResizeTextView mTodayDate;

  @NonNull
  public final TextView mTueEN;

  @NonNull
  public final TextView mWedEN;

  @NonNull
  public final LinearLayout mWeekdays;

  @NonNull
  public final TextView mYearEN;

  @NonNull
  public final FloatingActionsMenu multipleActionsDown;

  /**
   * Stores every view reference exactly as the caller resolved it, and _localFieldCount goes to
   * ViewDataBinding unchanged. The arguments are positional, and many share the type TextView, so
   * swapping two of them still compiles but points a field at the wrong view.
   */
  protected MonthViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxAdView bannerAdView, TextView mDecFont, TextView mFriEN, RelativeLayout mHeadEnglish,
      TextView mHeaderMm, ImageView mImageViewBackground, TextView mIncFont,
      RelativeLayout mMainLayout, TextView mMonEN, TextView mMonthEN, GridView mMyGrid,
      TextView mSatEN, ImageView mSettings, TextView mSunEN, LinearLayout mTailButtons,
      TextView mThuEN, AutoResizeTextView mTodayDate, TextView mTueEN, TextView mWedEN,
      LinearLayout mWeekdays, TextView mYearEN, FloatingActionsMenu multipleActionsDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdView = bannerAdView;
    this.mDecFont = mDecFont;
    this.mFriEN = mFriEN;
    this.mHeadEnglish = mHeadEnglish;
    this.mHeaderMm = mHeaderMm;
    this.mImageViewBackground = mImageViewBackground;
    this.mIncFont = mIncFont;
    this.mMainLayout = mMainLayout;
    this.mMonEN = mMonEN;
    this.mMonthEN = mMonthEN;
    this.mMyGrid = mMyGrid;
    this.mSatEN = mSatEN;
    this.mSettings = mSettings;
    this.mSunEN = mSunEN;
    this.mTailButtons = mTailButtons;
    this.mThuEN = mThuEN;
    this.mTodayDate = mTodayDate;
    this.mTueEN = mTueEN;
    this.mWedEN = mWedEN;
    this.mWeekdays = mWeekdays;
    this.mYearEN = mYearEN;
    this.multipleActionsDown = multipleActionsDown;
  }

  /**
   * Inflates a fresh month_view tree with the default component. If attachToRoot is true, the new
   * tree is added to root. If it is false, root only supplies layout parameters.
   */
  @NonNull
  public static MonthViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent: the overload it reaches passes a null root and false, so the returned
   * root view is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static MonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree already inflated from month_view instead of creating a new one, using the
   * default component.
   */
  public static MonthViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here with the layout id R.layout.month_view, the caller's root and the
   * attach flag, and the result is typed as MonthViewBinding.
   */
  @Deprecated
  @NonNull
  public static MonthViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MonthViewBinding>inflateInternal(inflater, R.layout.month_view, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with root fixed to null and attachToRoot fixed to false.
   */
  @Deprecated
  @NonNull
  public static MonthViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MonthViewBinding>inflateInternal(inflater, R.layout.month_view, null, false, component);
  }

  /**
   * Resolves the binding for view against R.layout.month_view and casts it; the cast holds only
   * when that lookup yields a MonthViewBinding.
   */
  @Deprecated
  public static MonthViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (MonthViewBinding)bind(component, view, R.layout.month_view);
  }
}
