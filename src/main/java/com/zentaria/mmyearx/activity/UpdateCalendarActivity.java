/*
 * Checks a server for newer calendar day data and lets the user apply it. onCreate reads the
 * stored data version, default 10, and passes it to the day-list request. The request runs on an
 * io thread while a progress bar is shown. A non-empty list shows the update panel and binds its
 * button; an empty list or any error shows the no-update panel. Applying upserts the fetched days
 * into the database and raises the stored version and GlobVar.END_YEAR when the new data is
 * higher. It then switches to the no-update panel.
 */
package com.zentaria.mmyearx.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.databinding.UpdateCalendarBinding;
import com.zentaria.mmyearx.global.SingleObserver;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.MmDaysResponse;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.retrofit.ApiTasks;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UpdateCalendarActivity
        extends BaseActivity {

    // Services - Binding
    private UpdateCalendarBinding binding;
    private MyDatabase database;

    // Members
    private int currentVersion;
    /**
     * Filled only by a successful response; the update button reads it, which is why that button
     * is bound only after the response arrives.
     */
    private List<Struct_DayDetails> days;

    private void bindBackButton() {
        binding.textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void bindUpdateButton() {
        binding.buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from 1 and Integer.MIN_VALUE, the loop finds the highest version and
                // year among the fetched days. Example: versions 11 and 12 with years 2025 and
                // 2026, against a stored version of 10, save 12 and raise END_YEAR to 2026 if it
                // was lower.
                int maxVersion = 1;
                int maxYear = Integer.MIN_VALUE;

                for (Struct_DayDetails day : days) {
                    if (maxVersion < day.getVersion()) maxVersion = day.getVersion();
                    if (maxYear < day.getYearEN()) maxYear = day.getYearEN();
                }

                // The stored version only moves up; days with lower versions leave it unchanged.
                if (maxVersion > currentVersion) {
                    SharedPreferenceHelper.setSharedIntPref(v.getContext(), "mmdays_ver", maxVersion);
                }

                if (maxYear > GlobVar.END_YEAR) GlobVar.END_YEAR = maxYear;
                database.upsertDayDetails(new ArrayList<>(days));
                Toast.makeText(v.getContext(), "myanmar date updated!", Toast.LENGTH_SHORT).show();
                // The no-update text is built from END_YEAR, so it already shows the year raised
                // above.
                showNoUpdate();
            }
        });
    }

    private void hideLoading() {
        binding.pbLoading.setVisibility(View.GONE);
    }

    private void setNoUpdateVisibility(int value) {
        binding.layoutNoUpdate.setVisibility(value);
    }

    private void setUpdateAvailableVisibility(int value) {
        binding.layoutUpdateAvailable.setVisibility(value);
    }

    @SuppressLint("CheckResult")
    private void fetchCalendarUpdate() {
        // doAfterTerminate hides the progress bar after success and after error alike.
        ApiTasks
                .getDays(currentVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                .subscribeWith(new SingleObserver<MmDaysResponse>() {
                    @Override
                    public void onSuccess(MmDaysResponse value) {
                        // The fetched list is kept for the update button, and its size chooses
                        // which panel to show.
                        days = value.getMmdays();
                        if (days.size() > 0) {
                            showUpdateAvailable();
                        } else {
                            showNoUpdate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is shown the same way as having no update.
                        showNoUpdate();
                    }
                });
    }

    private void showNoUpdate() {
        setNoUpdateVisibility(View.VISIBLE);
        setUpdateAvailableVisibility(View.GONE);
        showNoUpdateText(GlobVar.IS_UNICODE);
    }

    private void showUpdateAvailable() {
        setNoUpdateVisibility(View.GONE);
        setUpdateAvailableVisibility(View.VISIBLE);
        showUpdateAvailableText(GlobVar.IS_UNICODE);
        bindUpdateButton();
    }

    private void showLoading() {
        binding.pbLoading.setVisibility(View.VISIBLE);
    }

    private void showNoUpdateText(Boolean isUnicode) {
        // The English message is filled with END_YEAR as text; the second text view is passed to
        // changeEncodedText with the IS_UNICODE flag and given the app font.
        String sourceString = getString(R.string.your_calendar_has_latest_update_en, String.valueOf(GlobVar.END_YEAR));
        binding.textViewNoUpdateRequiredEN.setText(sourceString);

        changeEncodedText(isUnicode, binding.textViewNoUpdateRequiredMM);
        apply(binding.textViewNoUpdateRequiredMM, GlobVar.MY_FONT);
    }

    private void showUpdateAvailableText(Boolean isUnicode) {
        String sourceString = getString(R.string.new_calendar_update_available_en);
        binding.textViewUpdateAvailableEN.setText(sourceString);

        changeEncodedText(isUnicode, binding.textViewUpdateAvailableMM);
        apply(binding.textViewUpdateAvailableMM, GlobVar.MY_FONT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database opened in onCreate is closed however the screen ends.
        database.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.update_calendar);

        // Defaults to 10 when no version has been stored; the update button writes to this same
        // key.
        currentVersion = SharedPreferenceHelper.getSharedIntPref(this, "mmdays_ver", 10);
        database = new MyDatabase(this);

        bindBackButton();
        fetchCalendarUpdate();
    }
}
