/*
 * Runs a tablet month calendar screen: a grid of days, a header built from the month's day
 * details, a list of that month's notes, and a drawer of settings and links to other screens. Most
 * screen state lives in static GlobVar fields (month, year, font, font size, screen size, day
 * details), which this class reads and writes. onCreate restores preferences, looks up views,
 * attaches listeners and opens MyDatabase, then calls setMyAdapterToDate. setMyAdapterToDate is
 * the one refresh path: it reloads the notes, rebuilds both adapters and the header, and can
 * animate the change. Child screens come back through onActivityResult, which mostly refreshes the
 * same way, often after a 900 ms delay.
 */
package com.zentaria.mmyearx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.adapter.MonthView_GridAdapter;
import com.zentaria.mmyearx.adapter.NoteManagerAdapter;
import com.zentaria.mmyearx.databinding.ActivityTabletMonthViewNavigationBinding;
import com.zentaria.mmyearx.helper.ActivitySwipeDetector;
import com.zentaria.mmyearx.helper.AlphaSeekbarListenerTablet;
import com.zentaria.mmyearx.helper.AppRater;
import com.zentaria.mmyearx.helper.BackgroundCheckboxListenerTablet;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.LoadBackgroundFromGallery;
import com.zentaria.mmyearx.helper.MagicSearch;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_NoteDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.ui_widget.AutoResizeTextView;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class MonthView_TabletActivity extends BaseActivity {

    private ImageView bgImageView;
    private TextView yearText,monthText,headerMmText;
    private TextView sunText,monText,tueText,wedText,thuText,friText,satText;
    private AutoResizeTextView todayDateText;
    private GridView grid;

    private RelativeLayout lowestLayout;
    /**
     * Notes of the month on screen; loadNotes replaces it, and refreshNoteList,
     * findNearestNoteIndex, the list click handler and openNoteDialog all index into it.
     */
    private ArrayList<Struct_NoteDetails> myList;

    private MagicSearch magicSearch;
    private MyDatabase m_database;

    private BackgroundCheckboxListenerTablet mCheckboxListener;
    private AlphaSeekbarListenerTablet myAlphaSeekbarListener;

    // plans panel related
    private DynamicListView lv_plans;
    private TextView plansText,tv_plans_en,tv_plans_empty_en,tv_plans_empty_mm;

    /**
     * Rebuilt on each refreshNoteList, so it always wraps the current myList.
     */
    private NoteManagerAdapter noteAdapter;

    /**
     * Stays null until selectBackground creates it; onActivityResult hands it the picked image.
     */
    private LoadBackgroundFromGallery bgLoader;

    private ActivityTabletMonthViewNavigationBinding binding;


    /**
     * Needs the drawer views to exist, so onCreate calls it only after the binding has set the
     * content view.
     */
    private void setupBackgroundListeners() {
        applyFontSettings();

        mCheckboxListener = new BackgroundCheckboxListenerTablet(this);
        mCheckboxListener.recallLastStatus();
        // The listener is attached through a posted runnable, so it runs after recallLastStatus; a
        // checkbox change made before then reaches no listener.
        findViewById(R.id.pref_background_checkbox).post(new Runnable() {
            public void run() {
                ((CheckBox) findViewById(R.id.pref_background_checkbox))
                        .setOnCheckedChangeListener(mCheckboxListener);
            }
        });

        myAlphaSeekbarListener = new AlphaSeekbarListenerTablet(this);
        findViewById(R.id.pref_background_alpha_seekbar).post(new Runnable() {
            public void run() {
                ((SeekBar) findViewById(R.id.pref_background_alpha_seekbar))
                        .setOnSeekBarChangeListener(myAlphaSeekbarListener);
            }
        });

    }

    /**
     * Snapshot used by callShareIntent; it must run after layout, because a zero-width or
     * zero-height first child makes Bitmap.createBitmap throw.
     */
    private Bitmap captureLayout() {
        Bitmap result = null;
        RelativeLayout layout = findViewById(R.id.m_main_layout);
        // The bitmap is the first child's width but half its height; layout.draw paints from the
        // top-left, so only the top half of that area lands in the image.
        int h = layout.getChildAt(0).getHeight()/2;
        int w = layout.getChildAt(0).getWidth();
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(result);
        layout.draw(cas);
        return result;
    }

    // find the index of the note closest to today's date
    private int findNearestNoteIndex() {
        int todayIndex;
        int day, month, year;
        Calendar today = Calendar.getInstance();
        day = today.get(Calendar.DATE);
        month = today.get(Calendar.MONTH);
        year = today.get(Calendar.YEAR);
        // February counts as 29 days whatever the year, so the same date always gets the same
        // offset.
        int[] numOfDays= {31,29,31,30,31,30,31,31,30,31,30,31};
        int dayCount = 0;
        for (int i = 0; i < month; i++) {
            dayCount += numOfDays[i];
        }
        // Example: 5 March 2024 gives month 2, dayCount 31+29 = 60, so todayIndex = 2024*365 + 60
        // + 5 = 738825; the differences below only make sense if getDayIndex uses this same scale.
        todayIndex = year * 365 + dayCount + day;

        ArrayList<Integer> indexDifferences = new ArrayList<>();
        // A note dated exactly today returns at once; the match needs getMonthEN to be zero-based
        // like Calendar.MONTH.
        for (int i = 0; i < noteAdapter.getCount(); i++) {//loop all the notes
            indexDifferences.add(Math.abs(myList.get(i).getDayIndex() - todayIndex));
            final Struct_NoteDetails note = myList.get(i);
            if (day == note.getDayEN() && month == note.getMonthEN()
                    && year == note.getYearEN()) {// found today's note
                return i;
            }
        }

        // With no exact match, indexOf returns the first note with the smallest difference; an
        // empty list gives 0.
        return indexDifferences.size() > 0
                ? indexDifferences.indexOf(Collections.min(indexDifferences))
                : 0;
    }

    /**
     * Checks only the start-side drawer, the one the month title and settings button open.
     */
    private Boolean isDrawerOpen() {
        return binding.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * extractNotes takes month before year, the reverse of this method's parameters.
     */
    private void loadNotes(final int p_year, final int p_month, int p_lang) {
        myList = m_database.extractNotes(p_month, p_year);
        Log.d("ts", "year: " + p_year + " month:" + p_month + " note:" + myList.size());
    }

    /**
     * Sets typeface, text and size on the same twenty drawer labels. Text is set again on every
     * call, so calling it after a font or size change fully restyles them.
     */
    private void applyFontSettings() {
        if (GlobVar.NEED_TYPEFACE) {
            ((TextView) findViewById(R.id.NEW_MM)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.calendarUpdateMgr_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.EVENT_PROMO_MM)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.emergencyManger_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.holidayManager_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.APPEARANCE_MM)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.pref_background_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.pref_background_alpha_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.pref_font_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.SEARCH_MM)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.quicksearchEN_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.quicksearchMM_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.SOCIAL_MM)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.birthdayMgr_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.noteMgr_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.EMERGENCY_MM)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.emergency_text_mm)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.CREDIT_MM)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.thank_text)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            ((TextView) findViewById(R.id.buttonCloseTextMM)).setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        }
        // With IS_UNICODE set, each string resource goes through Converter.zg12uni51 before
        // display; otherwise the resource text is used as is.
        if (GlobVar.IS_UNICODE) {
            ((TextView) findViewById(R.id.NEW_MM)).setText(Converter.zg12uni51(getString(R.string.phan_ti_mhu_athit)));
            ((TextView) findViewById(R.id.calendarUpdateMgr_text_mm)).setText(Converter.zg12uni51(getString(R.string.pyakadain_mon_man)));
            ((TextView) findViewById(R.id.EVENT_PROMO_MM)).setText(Converter.zg12uni51(getString(R.string.tha_din)));
            ((TextView) findViewById(R.id.emergencyManger_text_mm)).setText(Converter.zg12uni51(getString(R.string.lu_nar_myar_a_chay_a_nay)));
            ((TextView) findViewById(R.id.holidayManager_text_mm)).setText(Converter.zg12uni51(getString(R.string.yone_pait_yat)));
            ((TextView) findViewById(R.id.APPEARANCE_MM)).setText(Converter.zg12uni51(getString(R.string.ko_pai_thwin_pyin)));
            ((TextView) findViewById(R.id.pref_background_text_mm)).setText(Converter.zg12uni51(getString(R.string.sait_kyite_naut_khan)));
            ((TextView) findViewById(R.id.pref_background_alpha_text_mm)).setText(Converter.zg12uni51(getString(R.string.alin_amyaung)));
            ((TextView) findViewById(R.id.pref_font_text_mm)).setText(Converter.zg12uni51(getString(R.string.sar_lone_design)));
            ((TextView) findViewById(R.id.SEARCH_MM)).setText(Converter.zg12uni51(getString(R.string.hat_cha_laung)));
            ((TextView) findViewById(R.id.quicksearchEN_text_mm)).setText(Converter.zg12uni51(getString(R.string.english_lo)));
            ((TextView) findViewById(R.id.quicksearchMM_text_mm)).setText(Converter.zg12uni51(getString(R.string.myanmar_lo)));
            ((TextView) findViewById(R.id.SOCIAL_MM)).setText(Converter.zg12uni51(getString(R.string.yay_sayar_mhat_sayar)));
            ((TextView) findViewById(R.id.birthdayMgr_text_mm)).setText(Converter.zg12uni51(getString(R.string.mway_nae_nhint_nhit_pat_le)));
            ((TextView) findViewById(R.id.noteMgr_text_mm)).setText(Converter.zg12uni51(getString(R.string.mhat_su_sar_oat)));
            ((TextView) findViewById(R.id.EMERGENCY_MM)).setText(Converter.zg12uni51(getString(R.string.a_yay_paw)));
            ((TextView) findViewById(R.id.emergency_text_mm)).setText(Converter.zg12uni51(getString(R.string.apo_mait_htu)));
            ((TextView) findViewById(R.id.CREDIT_MM)).setText(Converter.zg12uni51(getString(R.string.kyay_zu_tin_hlwar)));
            ((TextView) findViewById(R.id.thank_text)).setText(Converter.zg12uni51(getString(R.string.kyay_zu_tin_thu_myarr)));
            ((TextView) findViewById(R.id.buttonCloseTextMM)).setText(Converter.zg12uni51(getString(R.string.mingalar_par)));
        } else {
            ((TextView) findViewById(R.id.NEW_MM)).setText(getString(R.string.phan_ti_mhu_athit));
            ((TextView) findViewById(R.id.calendarUpdateMgr_text_mm)).setText(getString(R.string.pyakadain_mon_man));
            ((TextView) findViewById(R.id.EVENT_PROMO_MM)).setText(getString(R.string.tha_din));
            ((TextView) findViewById(R.id.emergencyManger_text_mm)).setText(getString(R.string.lu_nar_myar_a_chay_a_nay));
            ((TextView) findViewById(R.id.holidayManager_text_mm)).setText(getString(R.string.yone_pait_yat));
            ((TextView) findViewById(R.id.APPEARANCE_MM)).setText(getString(R.string.ko_pai_thwin_pyin));
            ((TextView) findViewById(R.id.pref_background_text_mm)).setText(getString(R.string.sait_kyite_naut_khan));
            ((TextView) findViewById(R.id.pref_background_alpha_text_mm)).setText(getString(R.string.alin_amyaung));
            ((TextView) findViewById(R.id.pref_font_text_mm)).setText(getString(R.string.sar_lone_design));
            ((TextView) findViewById(R.id.SEARCH_MM)).setText(getString(R.string.hat_cha_laung));
            ((TextView) findViewById(R.id.quicksearchEN_text_mm)).setText(getString(R.string.english_lo));
            ((TextView) findViewById(R.id.quicksearchMM_text_mm)).setText(getString(R.string.myanmar_lo));
            ((TextView) findViewById(R.id.SOCIAL_MM)).setText(getString(R.string.yay_sayar_mhat_sayar));
            ((TextView) findViewById(R.id.birthdayMgr_text_mm)).setText(getString(R.string.mway_nae_nhint_nhit_pat_le));
            ((TextView) findViewById(R.id.noteMgr_text_mm)).setText(getString(R.string.mhat_su_sar_oat));
            ((TextView) findViewById(R.id.EMERGENCY_MM)).setText(getString(R.string.a_yay_paw));
            ((TextView) findViewById(R.id.emergency_text_mm)).setText(getString(R.string.apo_mait_htu));
            ((TextView) findViewById(R.id.CREDIT_MM)).setText(getString(R.string.kyay_zu_tin_hlwar));
            ((TextView) findViewById(R.id.thank_text)).setText(getString(R.string.kyay_zu_tin_thu_myarr));
            ((TextView) findViewById(R.id.buttonCloseTextMM)).setText(getString(R.string.mingalar_par));
        }
        ((TextView) findViewById(R.id.NEW_MM)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.calendarUpdateMgr_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.EVENT_PROMO_MM)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.emergencyManger_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.holidayManager_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.APPEARANCE_MM)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.pref_background_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.pref_background_alpha_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.pref_font_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.SEARCH_MM)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.quicksearchEN_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.quicksearchMM_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.SOCIAL_MM)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.birthdayMgr_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.noteMgr_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.EMERGENCY_MM)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.emergency_text_mm)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.CREDIT_MM)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.thank_text)).setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.buttonCloseTextMM)).setTextSize(GlobVar.MY_FONT_SIZE);
    }

    /**
     * Expects loadNotes to have filled myList and initPlansViews to have found lv_plans and both
     * empty-state views.
     */
    private void refreshNoteList() {
        if (myList.size() > 0) {
            tv_plans_empty_en.setVisibility(View.GONE);
            tv_plans_empty_mm.setVisibility(View.GONE);
        } else {
            tv_plans_empty_en.setVisibility(View.VISIBLE);
            tv_plans_empty_mm.setVisibility(View.VISIBLE);
        }

        // A new adapter each time, so the list never shows an older myList.
        noteAdapter = new NoteManagerAdapter(this, myList);
        noteAdapter.notifyDataSetChanged();

        // Items swing in from the bottom after an initial 300 ms delay.
        SwingBottomInAnimationAdapter animLv =
                new SwingBottomInAnimationAdapter(noteAdapter);
        animLv.setAbsListView(lv_plans);
        animLv.getViewAnimator().setInitialDelayMillis(300);
        lv_plans.setAdapter(animLv);

        // Scrolls to today's note, or to the note nearest today by day index.
        lv_plans.setSelection(findNearestNoteIndex());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These checks are separate ifs rather than else-ifs, so each request code is tested on
        // its own.
        if (requestCode == GlobVar.NOTE_CODE) {
            if (resultCode == RESULT_OK) {
                setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
            }
        }
        // After the note manager returns, the screen refreshes only when the drawer is still open,
        // whatever the result code.
        if (requestCode == GlobVar.NOTEMGR_CODE && isDrawerOpen()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                }
            }, 900);
        }
        // A font change is applied only on RESULT_OK with the drawer open; the grid is rebuilt
        // first, then the drawer labels are restyled.
        if (requestCode == GlobVar.FONT_ACTIVITY_CODE && resultCode == Activity.RESULT_OK) {
            if (isDrawerOpen()) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                        applyFontSettings();
                    }
                }, 900);
            }
        }
        // Any NullPointerException from loading the picked image, including bgLoader never having
        // been set, becomes a short toast.
        try {
            if (requestCode == GlobVar.LOADIMAGE_CODE
                    && resultCode == Activity.RESULT_OK && null != data) {
                bgLoader.handleAfterIntent(data);
            }
        } catch (NullPointerException n) {
            Toast.makeText(this, "Unable to locate the photo", Toast.LENGTH_SHORT).show();
        }
        // refresh after the backup screen returns OK
        if (requestCode == GlobVar.BACKUP_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                    }
                }, 900);
            }
        }
        // The birthday screen causes a refresh on any result code.
        if (requestCode == GlobVar.BIRTHDAY_CODE) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                }
            }, 900);
        }
        // The holiday screen (GENERIC_CODE) and EmergencyActivity (COVID_19_CODE) also refresh on
        // any result code.
        if (requestCode == GlobVar.GENERIC_CODE
                || requestCode == GlobVar.COVID_19_CODE) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                }
            }, 900);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // read back by onCreate, so the next start shows the month last seen
        SharedPreferenceHelper.setSharedIntPref(this, "last_known_month", GlobVar.MONTH);
        SharedPreferenceHelper.setSharedIntPref(this, "last_known_year", GlobVar.YEAR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tablet_month_view_navigation);

        AppRater.app_launched(this);
        // setMyAdapterToDate indexes this array with GlobVar.MONTH, so it must be loaded before
        // the first refresh.
        GlobVar.MONTHS_ARRAY_EN = getResources().getStringArray(R.array.months_full_en);
        GlobVar.DAYSOFWEEK3C_ARRAY_EN = getResources().getStringArray(R.array.dayOfWeek_3c_en);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        GlobVar.LOGICAL_DENSITY = metrics.density;
        // setMyAdapterToDate sizes the weekday labels from SCREEN_WIDTH.
        GlobVar.SCREEN_HEIGHT = (getResources().getDisplayMetrics().heightPixels);
        GlobVar.SCREEN_WIDTH = (getResources().getDisplayMetrics().widthPixels);

        // retrieve last set month and year values from preference
        try {
            // Both default to 0, and the 0/0 pair is read below as "nothing saved yet".
            GlobVar.MONTH = SharedPreferenceHelper.getSharedIntPref(this, "last_known_month", 0);
            GlobVar.YEAR = SharedPreferenceHelper.getSharedIntPref(this, "last_known_year", 0);
        } catch (NullPointerException n) {
        }
        GlobVar.MY_FONT = SharedPreferenceHelper.getSharedStringPref(this,
                "myFont", "font/SmartZgyPro.ttf");
        GlobVar.MY_FONT_SIZE = SharedPreferenceHelper.getSharedFloatPref(this, "myFontSize", 14);
        GlobVar.IS_UNICODE = SharedPreferenceHelper.getSharedBooleanPref(this, "isUnicode",
                false);// default false
        GlobVar.NEED_TYPEFACE = SharedPreferenceHelper.getSharedBooleanPref(this,
                "needTypeface", true);

        GlobVar.MY_CALENDAR = Calendar.getInstance(Locale.getDefault());

        // Only a first run, with month and year both 0, falls back to today; this is also the only
        // place onCreate sets GlobVar.DAY.
        if (GlobVar.MONTH == 0 && GlobVar.YEAR == 0) {
            GlobVar.MONTH = GlobVar.MY_CALENDAR.get(Calendar.MONTH);
            GlobVar.YEAR = GlobVar.MY_CALENDAR.get(Calendar.YEAR);
            GlobVar.DAY = GlobVar.MY_CALENDAR.get(Calendar.DAY_OF_MONTH);
        }

        bgImageView = findViewById(R.id.m_imageView_background);
        yearText = findViewById(R.id.m_yearEN);
        monthText = findViewById(R.id.m_monthEN);

        monthText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        findViewById(R.id.m_Settings)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        binding.drawerLayout.openDrawer(GravityCompat.START);
                    }
                });

        headerMmText = findViewById(R.id.m_header_mm);

        sunText = findViewById(R.id.m_sunEN);
        monText = findViewById(R.id.m_monEN);
        tueText = findViewById(R.id.m_tueEN);
        wedText = findViewById(R.id.m_wedEN);
        thuText = findViewById(R.id.m_thuEN);
        friText = findViewById(R.id.m_friEN);
        satText = findViewById(R.id.m_satEN);

        // One detector instance handles both the grid and the root layout, so a swipe on either is
        // handled the same way.
        GlobVar.SWIPE_DETECTOR = new ActivitySwipeDetector(this);

        grid = findViewById(R.id.m_MyGrid);
        grid.setOnTouchListener(GlobVar.SWIPE_DETECTOR);
        lowestLayout = findViewById(R.id.m_main_layout);
        lowestLayout.setOnTouchListener(GlobVar.SWIPE_DETECTOR);

        todayDateText = findViewById(R.id.m_todayDate);

        todayDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobVar.MY_CALENDAR = Calendar.getInstance(Locale.getDefault());
                GlobVar.MONTH = GlobVar.MY_CALENDAR.get(Calendar.MONTH);
                GlobVar.YEAR = GlobVar.MY_CALENDAR.get(Calendar.YEAR);
                setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
            }
        });

        // These must come before the first setMyAdapterToDate, which uses the plans views and
        // drawer labels they set up.
        setupBackgroundListeners();
        initPlansViews();

        m_database = new MyDatabase(this);
        // the swipes stop at the years that the database holds
        GlobVar.BEGIN_YEAR = m_database.extractBeginningYear();
        GlobVar.END_YEAR = m_database.extractEndingYear();
        // Needs m_database, so it must come after the database is opened.
        setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
        magicSearch = new MagicSearch(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        m_database.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer and consumes the key; otherwise it gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isDrawerOpen()) {
                binding.drawerLayout.closeDrawers();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * BIRTHDAY_CODE makes onActivityResult refresh the month on any result.
     */
    public void openBirthdayManager(View v) {
        startActivityForResult(
                new Intent(v.getContext(), BirthdayManagerActivity.class),
                GlobVar.BIRTHDAY_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    public void openCalendarUpdateManager(View v) {
        startActivityForResult(
                new Intent(v.getContext(), UpdateCalendarActivity.class),
                GlobVar.UPDATE_CALENDAR_CODE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * On return, onActivityResult refreshes only while the drawer is open.
     */
    public void openNoteManager(View v) {
        startActivityForResult(
                new Intent(v.getContext(), NoteManagerActivity.class),
                GlobVar.NOTEMGR_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * Called once from onCreate; later refreshes reuse the views it looks up.
     */
    void initPlansViews() {
        findViewById(R.id.layout_plans).setBackgroundColor(Color.TRANSPARENT);
        plansText = findViewById(R.id.textView_plans_MM);
        if (GlobVar.NEED_TYPEFACE) {
            plansText.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            plansText.setText(Converter.zg12uni51(getString(R.string.yay_mi_yay_yar)));
        } else {
            plansText.setText(getString(R.string.yay_mi_yay_yar));
        }
        plansText.setTextSize(GlobVar.MY_FONT_SIZE);

        tv_plans_en = findViewById(R.id.textView_plans_EN);
        tv_plans_en.setText("Notes in this month");

        findViewById(R.id.multiple_actions_down).setVisibility(View.GONE);
        tv_plans_empty_en = findViewById(R.id.textView_plans_empty_en);
        tv_plans_empty_en.setText("No note. Press longer on the day.");
        tv_plans_empty_mm = findViewById(R.id.textView_plans_empty_mm);
        if (GlobVar.NEED_TYPEFACE) {
            tv_plans_empty_mm.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            tv_plans_empty_mm.setText(Converter.zg12uni51(getString(R.string.mhat_su_yay_phot)));
        } else {
            tv_plans_empty_mm.setText(getString(R.string.mhat_su_yay_phot));
        }
        tv_plans_empty_mm.setTextSize(GlobVar.MY_FONT_SIZE);

        // list view
        lv_plans = findViewById(R.id.listview_plans);

        // click to plans list item(note)
        lv_plans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                NoteManagerAdapter.NoteInfo noteInfo = (NoteManagerAdapter.NoteInfo) view.getTag();
                TextView txtNote = noteInfo.getNoteTxt();
                // The note text view's tag must hold the note id as a decimal string;
                // Integer.parseInt throws otherwise.
                int noteId = Integer.parseInt(txtNote.getTag().toString());

                // based on note id, search the index of the note list entry which has the note id
                for (int i = 0; i < myList.size(); i++) {
                    int currentId = myList.get(i).get_id();
                    if (noteId == currentId) {
                        position = i;
                        break;
                    }
                }
                // If no note in myList has that id, the adapter's own position is passed
                // unchanged.
                openNoteDialog(view, position);
            }
        });
    }

    void openNoteDialog(View v, int p_position) {
        // -99 means "new note": the else branch opens the dialog for MY_CALENDAR's date with
        // noteId -99.
        if (p_position != -99) {
            Struct_NoteDetails clickedNote = myList.get(p_position);
            // start note activity
            Intent i = new Intent(v.getContext(), NoteDialogActivity.class);
            i.putExtra("day", clickedNote.getDayEN());
            i.putExtra("month", clickedNote.getMonthEN());
            i.putExtra("year", clickedNote.getYearEN());
            i.putExtra("noteId", clickedNote.get_id());
            startActivityForResult(i, GlobVar.NOTE_CODE);
        } else {
            Intent i = new Intent(v.getContext(), NoteDialogActivity.class);
            i.putExtra("day", GlobVar.MY_CALENDAR.get(Calendar.DATE));
            i.putExtra("month", GlobVar.MY_CALENDAR.get(Calendar.MONTH));
            i.putExtra("year", GlobVar.MY_CALENDAR.get(Calendar.YEAR));
            i.putExtra("noteId", -99);
            startActivityForResult(i, GlobVar.NOTE_CODE);
        }
    }

    /**
     * The day comes from MY_CALENDAR but month and year from GlobVar, which may point to another
     * month after swiping.
     */
    public void searchbyEnglishDate(View v) {
        GlobVar.DAY = GlobVar.MY_CALENDAR.get(Calendar.DAY_OF_MONTH);
        magicSearch.searchbyEnglishDate(GlobVar.DAY, GlobVar.MONTH, GlobVar.YEAR, binding.drawerLayout);
    }

    public void searchbyMyanmarDate(View v) {
        GlobVar.DAY = GlobVar.MY_CALENDAR.get(Calendar.DAY_OF_MONTH);
        magicSearch.searchbyMyanmarDate(GlobVar.DAY, GlobVar.MONTH, GlobVar.YEAR, binding.drawerLayout);
    }

    public void selectBackground(View v) {
        // A new loader is made for each pick, and it is what onActivityResult uses when the
        // LOADIMAGE_CODE result comes back.
        bgLoader = new LoadBackgroundFromGallery(this);
        ((CheckBox) findViewById(R.id.pref_background_checkbox)).setChecked(false);

        // The picked image returns through onActivityResult with LOADIMAGE_CODE.
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, GlobVar.LOADIMAGE_CODE);
    }

    /**
     * FONT_ACTIVITY_CODE makes onActivityResult restyle and refresh, but only on RESULT_OK.
     */
    public void selectFont(View v) {
        startActivityForResult(
                new Intent(v.getContext(), FontActivity.class),
                GlobVar.FONT_ACTIVITY_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    // show the given month in the grid and the note list
    public void setMyAdapterToDate(int p_month, int p_year, String shift) {
        // Reloads and redraws the note list before the grid, so both show the requested month.
        loadNotes(p_year, p_month, 0);
        refreshNoteList();

        // An open drawer is closed 400 ms later rather than at once.
        if (isDrawerOpen()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    binding.drawerLayout.closeDrawers();
                }
            }, 400);
        }

        // Integer division, so a 1200 px wide screen gives 171 px cells and the remaining 3 px are
        // left over.
        GlobVar.CELL_HEIGHT = (GlobVar.SCREEN_WIDTH / 7);
        GlobVar.CELL_WIDTH = (GlobVar.SCREEN_WIDTH / 7);
        sunText.setWidth(GlobVar.CELL_WIDTH);
        monText.setWidth(GlobVar.CELL_WIDTH);
        tueText.setWidth(GlobVar.CELL_WIDTH);
        wedText.setWidth(GlobVar.CELL_WIDTH);
        thuText.setWidth(GlobVar.CELL_WIDTH);
        friText.setWidth(GlobVar.CELL_WIDTH);
        satText.setWidth(GlobVar.CELL_WIDTH);

        // The doubled quote is a literal apostrophe, so 5 March 2024 shows as "5 Mar'24"; the date
        // comes from MY_CALENDAR, not from p_month or p_year.
        CharSequence todayDate = DateFormat.format("d MMM''yy", GlobVar.MY_CALENDAR.getTime());
        todayDateText.setText("" + todayDate);

        yearText.setText("" + p_year);
        monthText.setText(GlobVar.MONTHS_ARRAY_EN[p_month]);

        // Must be stored before buildHeaderTitle, which reads GlobVar.DAY_DETAILS_ARRAY.
        GlobVar.DAY_DETAILS_ARRAY = m_database.extractDaysDetails(p_year, p_month);
        String myText = buildHeaderTitle();
        if (GlobVar.NEED_TYPEFACE) {
            headerMmText.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            myText = Converter.zg12uni51(myText);
        }
        headerMmText.setText(myText);
        headerMmText.setTextSize(GlobVar.MY_FONT_SIZE);
        

        // A new grid adapter for each month shown.
        MonthView_GridAdapter coreAdapter = new MonthView_GridAdapter(this, p_month, p_year);
        coreAdapter.notifyDataSetChanged();
        grid.setAdapter(coreAdapter);

        // shift must be non-null; any value other than "left" or "right", such as "none", changes
        // the grid without animation.
        if (shift.equals("left")) {
            YoYo.with(Techniques.FlipInX).duration(800).playOn(yearText);
            YoYo.with(Techniques.FlipInX).duration(800).playOn(monthText);
            YoYo.with(Techniques.SlideInLeft).duration(350).playOn(grid);
            YoYo.with(Techniques.SlideInLeft).duration(350).playOn(findViewById(R.id.m_weekdays));
        } else if (shift.equals("right")) {
            YoYo.with(Techniques.FlipInX).duration(800).playOn(yearText);
            YoYo.with(Techniques.FlipInX).duration(800).playOn(monthText);
            YoYo.with(Techniques.SlideInRight).duration(350).playOn(grid);
            YoYo.with(Techniques.SlideInRight).duration(350).playOn(findViewById(R.id.m_weekdays));
        }
    }

    // build title, Myanmar calendar year - month
    String buildHeaderTitle() {
        String yearRange = "";

        // store monthMM and yearMM unique values
        Set<String> monthSet = new LinkedHashSet<String>();
        Set<String> yearSet = new LinkedHashSet<String>();

        // LinkedHashSet keeps values in first-seen order and drops duplicates, so each year and
        // month appears once, in day order.
        for (int i = 0; i < GlobVar.DAY_DETAILS_ARRAY.size(); i++) {
            monthSet.add(GlobVar.DAY_DETAILS_ARRAY.get(i).getMonthMM());
            yearSet.add(GlobVar.DAY_DETAILS_ARRAY.get(i).getYearMM());
        }

        // build title based on year
        for (Iterator<String> iterator = yearSet.iterator(); iterator.hasNext(); ) {
            String y = iterator.next();
            if (!yearRange.isEmpty())
                yearRange += "-";
            yearRange += y;
        }

        // Two string resources follow the year text, with a space on each side.
        yearRange += " " + getString(R.string.ku) + getString(R.string.pote_kalay) + " ";
        String secondPart = "";
        String firstMonth = "";

        // build title based on month(s)
        if (monthSet.size() == 1) {
            firstMonth = monthSet.iterator().next();
        } else if (monthSet.size() == 2) {
            Iterator<String> newListIterator = monthSet.iterator();
            firstMonth = newListIterator.next();
            secondPart = newListIterator.next();
        } else if (monthSet.size() == 3) {
            Iterator<String> newListIterator = monthSet.iterator();
            firstMonth = newListIterator.next();
            secondPart = newListIterator.next() + " - ";
            secondPart += newListIterator.next();
        } else {
            Iterator<String> newListIterator = monthSet.iterator();

            firstMonth = newListIterator.next();
            secondPart = newListIterator.next();

            while (newListIterator.hasNext()) {
                secondPart = newListIterator.next();
            }
        }
        // The " - " joiner is dropped when there is no second part.
        String finalTitle = yearRange + firstMonth + " - " + secondPart;
        if (secondPart.isEmpty())
            finalTitle = yearRange + firstMonth;
        return finalTitle;
    }

    /**
     * Started without a request code, so returning from it triggers no refresh.
     */
    public void showCredits(View v) {
        startActivity(new Intent(v.getContext(), CreditsActivity.class));
    }

    /**
     * GENERIC_CODE makes onActivityResult refresh the month on any result.
     */
    public void showHoliday(View v) {
        startActivityForResult(
                new Intent(v.getContext(), HolidayManagerActivity.class),
                GlobVar.GENERIC_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    public void callShareIntent(View view) {
        Bitmap bm = captureLayout();
        // Share is skipped when no bitmap was produced.
        if (bm == null)
            return;

        // insertImage writes the capture into the shared MediaStore images collection and returns
        // its content URI as a string, or null when it fails.
        String path = MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), bm, null, null);
        if (path == null) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the stored image's content URI as a PNG stream through the system chooser.
        Intent share = new Intent(Intent.ACTION_SEND);
        Uri imageUri = Uri.parse(path);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Font size stays between 11 and 17: at 17 a press on m_IncFont leaves it at 17. Any other
     * view id leaves the size unchanged but still saves and redraws.
     */
    public void adjustFontSize(View v) {
        switch (v.getId()) {
            case R.id.m_DecFont:
                if (GlobVar.MY_FONT_SIZE > 11) {
                    GlobVar.MY_FONT_SIZE -= 1;
                }
                break;
            case R.id.m_IncFont:
                if (GlobVar.MY_FONT_SIZE < 17) {
                    GlobVar.MY_FONT_SIZE += 1;
                }
                break;
        }
        // Saved under "myFontSize", which onCreate reads back with a default of 14.
        SharedPreferenceHelper.setSharedFloatPref(this, "myFontSize", GlobVar.MY_FONT_SIZE);
        applyFontSettings();
        setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
    }

    /**
     * BACKUP_CODE refreshes the month only on RESULT_OK.
     */
    public void backupCalendar(View v) {
        startActivityForResult(
                new Intent(v.getContext(), BackupCalendarActivity.class), GlobVar.BACKUP_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * Reuses COVID_19_CODE, which refreshes the month on any result.
     */
    public void showLatestTrend(View v) {
        startActivityForResult(
                new Intent(v.getContext(), EmergencyActivity.class), GlobVar.COVID_19_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    public void clickToCloseSettings(View v) {
        if (isDrawerOpen()) {
            binding.drawerLayout.closeDrawers();
        }
    }

    /**
     * Both views are looked up in onCreate and are null before it runs.
     */
    public ImageView getBg_ImageView() {
        return bgImageView;
    }
    public RelativeLayout getLowestLayout() {
        return lowestLayout;
    }
}
