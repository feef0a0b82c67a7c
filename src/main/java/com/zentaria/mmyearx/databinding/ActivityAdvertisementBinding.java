/*
 * Declares the typed view holder for the activity_advertisement layout: eight final view
 * references plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_advertisement.
 * The overloads without a component argument pass DataBindingUtil's default component along. The
 * concrete subclass locates the views and calls the protected constructor, so each field is set
 * once and never reassigned.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;

public abstract class ActivityAdvertisementBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonShowAds;

  /**
   * Root of the layout; the subclass fills it from binding slot 0 rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutRewardPosition;

  @NonNull
  public final FrameLayout layoutTopPanel;

  @NonNull
  public final TextView textRewardCoin;

  @NonNull
  public final TextView textRewardPosition;

  @NonNull
  public final TextView textRewardTotalUsers;

  @NonNull
  public final TextView textViewBack;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0 here. The remaining arguments are stored unchanged in the matching final fields.
   */
  protected ActivityAdvertisementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonShowAds, RelativeLayout layoutParent, LinearLayout layoutRewardPosition,
      FrameLayout layoutTopPanel, TextView textRewardCoin, TextView textRewardPosition,
      TextView textRewardTotalUsers, TextView textViewBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShowAds = buttonShowAds;
    this.layoutParent = layoutParent;
    this.layoutRewardPosition = layoutRewardPosition;
    this.layoutTopPanel = layoutTopPanel;
    this.textRewardCoin = textRewardCoin;
    this.textRewardPosition = textRewardPosition;
    this.textRewardTotalUsers = textRewardTotalUsers;
    this.textViewBack = textViewBack;
  }

  /**
   * Inflates with no parent, the same as passing null and false, using the default component.
   */
  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvertisementBinding>inflateInternal(inflater, R.layout.activity_advertisement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to a null parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<ActivityAdvertisementBinding>inflateInternal(inflater, R.layout.activity_advertisement, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, through the two-argument form with the default
   * component.
   */
  public static ActivityAdvertisementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvertisementBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, and this line casts it to
    // this type.
    return (ActivityAdvertisementBinding)bind(component, view, R.layout.activity_advertisement);
  }
}
