/*
 * Shows a set of headline counts (tested, quarantined, cases, deaths, recovered) and a dashed line
 * chart of daily cases, fetched through ApiTasks.getEmergency. onCreate binds the layout, wires
 * the back button, starts the asynchronous load, draws an empty chart and attaches the three range
 * labels. When the load succeeds it fills the counts, keeps the 30-day series in chartData and
 * draws the last 14 days. The range handlers later slice that shared list, and highlightRange
 * keeps exactly one range label underlined.
 */
package com.zentaria.mmyearx.activity;

import android.annotation.SuppressLint;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.databinding.ActivityEmergencyBinding;
import com.zentaria.mmyearx.global.SingleObserver;
import com.zentaria.mmyearx.model.ChartData;
import com.zentaria.mmyearx.model.CovidResponse;
import com.zentaria.mmyearx.retrofit.ApiTasks;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EmergencyActivity extends BaseActivity {
    private ActivityEmergencyBinding binding;
    /**
     * Starts empty and is replaced only in onSuccess, so before data arrives the 7- and 14-day
     * handlers do nothing and the 30-day handler draws an empty chart.
     */
    private List<ChartData> chartData = new ArrayList<>();

    private void setupBackButton() {
        binding.textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Each point becomes an Entry with a 1-based x value, and its date goes into the label list at
     * the same index. Example: points dated A, B, C give entries at x = 1, 2, 3, labels ["", A, B,
     * C] and an x axis from 0 to 4, leaving a blank slot at each end.
     */
    private void drawChart(List<ChartData> listData) {
        List<Entry> entryList = new ArrayList<>();

        // first label is empty so that data starts at index 1
        List<String> axesList = new ArrayList<>();
        axesList.add("");

        int i = 1;
        for (ChartData point : listData) {
            // The y value is the point's case count; the date is used only as the axis label.
            Entry entry = new Entry(i, point.getCases());
            entryList.add(entry);
            axesList.add(point.getDate());
            i++;
        }
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(axesList);

        LineDataSet lineDataSet = new LineDataSet(entryList, "Cases");
        lineDataSet.setColor(ContextCompat.getColor(this, R.color.manic_craving));
        lineDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.muji_black));
        lineDataSet.setValueTextSize(12);
        lineDataSet.setCircleColor(ContextCompat.getColor(this, R.color.manic_craving));
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(this, R.color.manic_craving));
        lineDataSet.setLineWidth(2);
        lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        lineDataSet.enableDashedLine(10f, 5f, 0f);
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // One past the last x value, so the last point is not drawn on the edge; with an empty
        // list the axis spans 0 to 1.
        xAxis.setAxisMaximum(listData.size() + 1);
        xAxis.setAxisMinimum(0);
        xAxis.setLabelRotationAngle(280f);
        // A step of 1 keeps labels on whole x values, which are the indexes the formatter looks up
        // in axesList.
        xAxis.setGranularity(1f);
        // renders label value to string
        xAxis.setValueFormatter(formatter);

        binding.chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        binding.chart.getDescription().setEnabled(false);
        binding.chart.getLegend().setEnabled(false);

        LineData lineData = new LineData(lineDataSet);
        // The animation is set before setData, and invalidate then forces a redraw with the new
        // data.
        binding.chart.animateX(800, Easing.Linear);
        binding.chart.setNoDataText("No data yet");
        binding.chart.setData(lineData);
        binding.chart.invalidate();
    }

    private void hideLoading() {
        binding.pbLoading.setVisibility(View.GONE);
    }

    /**
     * Acts only when at least 7 points are loaded. subList takes the tail: with 30 points it
     * passes indexes 23 to 29.
     */
    private void showLastSevenDays(View view) {
        if (chartData.size() >= 7) {
            highlightRange(binding.textViewSeven);
            drawChart(chartData.subList(chartData.size() - 7, chartData.size()));
        }
    }

    /**
     * Needs at least 14 points; with 30 points the tail is indexes 16 to 29, the same range
     * onSuccess draws by default.
     */
    private void showLastFourteenDays(View view) {
        if (chartData.size() >= 14) {
            highlightRange(binding.textViewFourteen);
            drawChart(chartData.subList(chartData.size() - 14, chartData.size()));
        }
    }

    /**
     * Has no size check, so it draws whatever chartData holds, including an empty list before the
     * load finishes.
     */
    private void showLastThirtyDays(View view) {
        highlightRange(binding.textViewThirty);

        drawChart(chartData);
    }

    /**
     * The five label views are first re-encoded and restyled according to GlobVar.IS_UNICODE and
     * GlobVar.MY_FONT, and only then is the request started.
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewSpecimensTestedMM);
        apply(binding.textViewSpecimensTestedMM, GlobVar.MY_FONT);
        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewPersonUnderInvestigationMM);
        apply(binding.textViewPersonUnderInvestigationMM, GlobVar.MY_FONT);
        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewCasesMM);
        apply(binding.textViewCasesMM, GlobVar.MY_FONT);
        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewDeathsMM);
        apply(binding.textViewDeathsMM, GlobVar.MY_FONT);
        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewRecoveredMM);
        apply(binding.textViewRecoveredMM, GlobVar.MY_FONT);

        // The request runs on the io scheduler and its callbacks on the main thread, so they may
        // touch views. The progress bar is shown on subscribe and hidden after termination, on
        // both success and error.
        ApiTasks.getEmergency()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).doAfterTerminate(new Action() {
            @Override
            public void run() {
                hideLoading();
            }
        }).subscribeWith(new SingleObserver<CovidResponse>() {
            @Override
            public void onSuccess(CovidResponse covidResponse) {
                binding.textViewSpecimensTestedNumber.setText(String.valueOf(covidResponse.getCovid().getTotal_tested()));
                binding.textViewPersonUnderInvestigationNumber.setText(String.valueOf(covidResponse.getCovid().getTotal_quarantined()));
                binding.textViewCasesNumber.setText(String.valueOf(covidResponse.getCovid().getTotal_cases()));
                binding.textViewDeathsNumber.setText(String.valueOf(covidResponse.getCovid().getTotal_deaths()));
                binding.textViewRecoveredNumber.setText(String.valueOf(covidResponse.getCovid().getTotal_recovered()));
                binding.textViewLastUpdatedEN.setText(getString(R.string.last_updated_on_en, covidResponse.getCovid().getLatest_updated()));

                // Stores the 30-point series for the range handlers, then draws 14 points and
                // underlines the 14-day label so the default view matches the highlighted range.
                chartData = covidResponse.getChartData(30);
                drawChart(covidResponse.getChartData(14));
                highlightRange(binding.textViewFourteen);
            }

            @Override
            public void onError(Throwable e) {
                // doAfterTerminate also hides the progress bar, so hiding it here only repeats
                // that. Every count and the last-updated text fall back to "-".
                hideLoading();
                binding.textViewSpecimensTestedNumber.setText("-");
                binding.textViewPersonUnderInvestigationNumber.setText("-");
                binding.textViewCasesNumber.setText("-");
                binding.textViewDeathsNumber.setText("-");
                binding.textViewRecoveredNumber.setText("-");
                binding.textViewLastUpdatedEN.setText("-");
            }
        });
    }

    private void showLoading() {
        binding.pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Underlines the whole text of the chosen label, then resets the other two labels to their
     * plain string resources, which drops any earlier underline. The final else branch covers the
     * 30-day label and any other view passed in.
     */
    private void highlightRange(TextView textView) {
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);

        // View equality is object identity, so this matches only the bound 7-day view itself.
        if (binding.textViewSeven.equals(textView)) {
            binding.textViewThirty.setText(getString(R.string.thirty_day));
            binding.textViewFourteen.setText(getString(R.string.fourteen_day));
        } else if (binding.textViewFourteen.equals(textView)) {
            binding.textViewThirty.setText(getString(R.string.thirty_day));
            binding.textViewSeven.setText(getString(R.string.seven_day));
        } else {
            binding.textViewFourteen.setText(getString(R.string.fourteen_day));
            binding.textViewSeven.setText(getString(R.string.seven_day));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the fade pair applies to the closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must be assigned here, before any helper below uses it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emergency);

        setupBackButton();
        loadData();
        // loadData only subscribes at this point and its result is delivered later on the main
        // thread, so this empty chart is drawn first and onSuccess replaces it.
        drawChart(new ArrayList<ChartData>());

        binding.textViewSeven.setOnClickListener(view -> showLastSevenDays(view));
        binding.textViewFourteen.setOnClickListener(view -> showLastFourteenDays(view));
        binding.textViewThirty.setOnClickListener(view -> showLastThirtyDays(view));
    }
}
