/*
 * Typed view holder for the activity_emergency layout, exposing 25 final view references: a
 * LineChart from the charting library, a ProgressBar, three layout containers and twenty
 * TextViews. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_emergency. The overloads without a component
 * argument pass DataBindingUtil's default component along. Only a subclass can call the protected
 * constructor, which stores each located view once. No field here refers to the layout's root
 * view; the concrete subclass keeps that one privately.
 */
package com.zentaria.mmyearx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentaria.mmyearx.R;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ActivityEmergencyBinding extends ViewDataBinding {
  /**
   * Typed as the charting library's LineChart, so callers get its chart API without a cast.
   */
  @NonNull
  public final LineChart chart;

  /**
   * The subclass maps this container from slot 20, just before textViewSeven, textViewFourteen and
   * textViewThirty in slots 21 to 23.
   */
  @NonNull
  public final LinearLayout chartSelector;

  /**
   * Filled from slot 4. Its id is mapped right after the loading indicator and before all the
   * statistic TextViews.
   */
  @NonNull
  public final LinearLayout layoutEmergency;

  /**
   * Typed RelativeLayout here, while the advertisement binding's field of the same name is a
   * FrameLayout. Each binding class types the field from its own layout.
   */
  @NonNull
  public final RelativeLayout layoutTopPanel;

  /**
   * Exposed so callers can reach the ProgressBar directly. The binding itself never changes its
   * visibility.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView textViewBack;

  /**
   * Statistics come in trios that share a stem and carry EN, MM and Number suffixes. For cases,
   * the subclass fills them from slots 11, 12 and 13.
   */
  @NonNull
  public final TextView textViewCasesEN;

  @NonNull
  public final TextView textViewCasesMM;

  @NonNull
  public final TextView textViewCasesNumber;

  @NonNull
  public final TextView textViewDeathsEN;

  @NonNull
  public final TextView textViewDeathsMM;

  @NonNull
  public final TextView textViewDeathsNumber;

  @NonNull
  public final TextView textViewFourteen;

  /**
   * The one LastUpdated view has only an EN suffix, with no MM or Number partner. It is filled
   * from slot 25, the last id-mapped slot.
   */
  @NonNull
  public final TextView textViewLastUpdatedEN;

  @NonNull
  public final TextView textViewPersonUnderInvestigationEN;

  @NonNull
  public final TextView textViewPersonUnderInvestigationMM;

  @NonNull
  public final TextView textViewPersonUnderInvestigationNumber;

  @NonNull
  public final TextView textViewRecoveredEN;

  @NonNull
  public final TextView textViewRecoveredMM;

  @NonNull
  public final TextView textViewRecoveredNumber;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewSpecimensTestedEN;

  @NonNull
  public final TextView textViewSpecimensTestedMM;

  @NonNull
  public final TextView textViewSpecimensTestedNumber;

  @NonNull
  public final TextView textViewThirty;

  /**
   * Parameters are in alphabetical field order, which differs from slot order. The subclass does
   * the reordering, so the two lists must stay aligned position by position.
   */
  protected ActivityEmergencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, LinearLayout chartSelector, LinearLayout layoutEmergency,
      RelativeLayout layoutTopPanel, ProgressBar pbLoading, TextView textViewBack,
      TextView textViewCasesEN, TextView textViewCasesMM, TextView textViewCasesNumber,
      TextView textViewDeathsEN, TextView textViewDeathsMM, TextView textViewDeathsNumber,
      TextView textViewFourteen, TextView textViewLastUpdatedEN,
      TextView textViewPersonUnderInvestigationEN, TextView textViewPersonUnderInvestigationMM,
      TextView textViewPersonUnderInvestigationNumber, TextView textViewRecoveredEN,
      TextView textViewRecoveredMM, TextView textViewRecoveredNumber, TextView textViewSeven,
      TextView textViewSpecimensTestedEN, TextView textViewSpecimensTestedMM,
      TextView textViewSpecimensTestedNumber, TextView textViewThirty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.chartSelector = chartSelector;
    this.layoutEmergency = layoutEmergency;
    this.layoutTopPanel = layoutTopPanel;
    this.pbLoading = pbLoading;
    this.textViewBack = textViewBack;
    this.textViewCasesEN = textViewCasesEN;
    this.textViewCasesMM = textViewCasesMM;
    this.textViewCasesNumber = textViewCasesNumber;
    this.textViewDeathsEN = textViewDeathsEN;
    this.textViewDeathsMM = textViewDeathsMM;
    this.textViewDeathsNumber = textViewDeathsNumber;
    this.textViewFourteen = textViewFourteen;
    this.textViewLastUpdatedEN = textViewLastUpdatedEN;
    this.textViewPersonUnderInvestigationEN = textViewPersonUnderInvestigationEN;
    this.textViewPersonUnderInvestigationMM = textViewPersonUnderInvestigationMM;
    this.textViewPersonUnderInvestigationNumber = textViewPersonUnderInvestigationNumber;
    this.textViewRecoveredEN = textViewRecoveredEN;
    this.textViewRecoveredMM = textViewRecoveredMM;
    this.textViewRecoveredNumber = textViewRecoveredNumber;
    this.textViewSeven = textViewSeven;
    this.textViewSpecimensTestedEN = textViewSpecimensTestedEN;
    this.textViewSpecimensTestedMM = textViewSpecimensTestedMM;
    this.textViewSpecimensTestedNumber = textViewSpecimensTestedNumber;
    this.textViewThirty = textViewThirty;
  }

  /**
   * Same as inflate(inflater, null, false) with the default component: the view is created with no
   * parent.
   */
  @NonNull
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new hierarchy is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmergencyBinding>inflateInternal(inflater, R.layout.activity_emergency, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always uses a null parent and attachToRoot false, whatever component is supplied.
    return ViewDataBinding.<ActivityEmergencyBinding>inflateInternal(inflater, R.layout.activity_emergency, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_emergency, using the default component.
   */
  public static ActivityEmergencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmergencyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type using the activity_emergency layout id.
    return (ActivityEmergencyBinding)bind(component, view, R.layout.activity_emergency);
  }
}
