/*
 * Shows one month as a calendar grid, with its header, weekday row and today label, plus a side
 * drawer of settings, search and shortcuts to other screens. The displayed month and year live in
 * GlobVar.MONTH and GlobVar.YEAR. onCreate loads them from preferences, onPause saves them back,
 * and the today label resets them. Every redraw goes through setMyAdapterToDate, which sizes the
 * cells from the screen metrics stored in onCreate, loads day details from MyDatabase, builds the
 * header and swaps in a new grid adapter. Screens started from the drawer return through
 * onActivityResult, which redraws the month according to the request code each was started with.
 * Choosing a background goes from a permission check to the image picker and then to the
 * LoadBackgroundFromGallery instance created for that pick.
 */
package com.zentaria.mmyearx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.adapter.MonthView_GridAdapter;
import com.zentaria.mmyearx.databinding.ActivityMonthViewNavigationBinding;
import com.zentaria.mmyearx.helper.ActivitySwipeDetector;
import com.zentaria.mmyearx.helper.AlphaSeekbarListener;
import com.zentaria.mmyearx.helper.AppRater;
import com.zentaria.mmyearx.helper.BackgroundCheckboxListener;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.LoadBackgroundFromGallery;
import com.zentaria.mmyearx.helper.MagicSearch;
import com.zentaria.mmyearx.helper.RuntimePermissionHelper;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.ui_widget.AutoResizeTextView;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class MonthViewActivity extends BaseActivity implements MaxAdViewAdListener {

    /**
     * Set in onCreate by DataBindingUtil; every open, close and is-open check on the drawer goes
     * through binding.drawerLayout, so no drawer method works before onCreate has run.
     */
    private ActivityMonthViewNavigationBinding binding;
    private RelativeLayout lowestLayout;
    private ImageView bgImageView;

    private TextView yearText;
    private TextView monthEnText, headerMmText;
    private TextView sundayText, mondayText, tuesdayText, wednesdayText, thursdayText, fridayText, saturdayText;

    private AutoResizeTextView todayDateText;
    private GridView calendarGrid;

    private MagicSearch magicSearch;
    private MyDatabase database;
    private MaxAdView adView;

    private BackgroundCheckboxListener backgroundCheckboxListener;
    private AlphaSeekbarListener alphaSeekbarListener;
    /**
     * Stays null until launchImagePicker creates it, and a new one is made for each pick;
     * onActivityResult hands it the picked image's Intent.
     */
    private LoadBackgroundFromGallery galleryLoader;

    /**
     * The row heights below are in dp. setMyAdapterToDate converts them to pixels and takes them
     * off the screen height before the rest is split among the week rows.
     */
    int weekdayRowHeightDp = 60;
    int titleRowHeightDp = 30;
    int footerHeightDp = 40;
    private int topBarHeightDp = 50;

    /**
     * Sent with the READ_MEDIA_IMAGES request in selectBackground and compared with the request
     * code in onRequestPermissionsResult, so both sides must use this same value.
     */
    private int permissionRequestCode = 0;

    /**
     * Applies labels and fonts, then restores the background checkbox through its listener before
     * wiring the checkbox and alpha seekbar to their listeners.
     */
    private void initBackgroundControls() {
        applyFontsAndLabels();
        this.backgroundCheckboxListener = new BackgroundCheckboxListener(this);
        this.backgroundCheckboxListener.recallLastStatus();
        // The listener is attached in a posted runnable, so it runs after the current message,
        // onCreate included, has finished; state changes made to the checkbox before that do not
        // reach the listener.
        findViewById(R.id.pref_background_checkbox).post(new Runnable() {
            public void run() {
                ((CheckBox) MonthViewActivity.this.findViewById(R.id.pref_background_checkbox)).setOnCheckedChangeListener(MonthViewActivity.this.backgroundCheckboxListener);
            }
        });
        this.alphaSeekbarListener = new AlphaSeekbarListener(this);
        findViewById(R.id.pref_background_alpha_seekbar).post(new Runnable() {
            public void run() {
                ((SeekBar) MonthViewActivity.this.findViewById(R.id.pref_background_alpha_seekbar)).setOnSeekBarChangeListener(MonthViewActivity.this.alphaSeekbarListener);
            }
        });
    }

    /**
     * Returns a bitmap as wide as the main layout's first child and half as tall. Drawing the
     * whole layout into it keeps only the top half, so a child 1080 by 1800 px gives a 1080 by 900
     * px image.
     */
    private Bitmap captureLayoutBitmap() {
        RelativeLayout layout = findViewById(R.id.m_main_layout);
        int halfHeight = layout.getChildAt(0).getHeight() / 2;
        Bitmap bitmap = Bitmap.createBitmap(layout.getChildAt(0).getWidth(), halfHeight, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Redraws the displayed month with no slide animation; used as the delayed action after the
     * note manager returns.
     */
    private void refreshCurrentMonth() {
        setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
    }

    /**
     * The checkbox is unticked before the picker opens. The picker's result comes back to
     * onActivityResult under GlobVar.LOADIMAGE_CODE, where galleryLoader, created just above,
     * handles it.
     */
    private void launchImagePicker() {
        this.galleryLoader = new LoadBackgroundFromGallery(this);
        ((CheckBox) findViewById(R.id.pref_background_checkbox)).setChecked(false);
        Intent loadImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        logAndStartActivityForResult(this, loadImageIntent, GlobVar.LOADIMAGE_CODE);
    }

    /**
     * Makes three passes over the same twenty labels: a typeface from GlobVar.MY_FONT only when
     * NEED_TYPEFACE is set, text either passed through Converter.zg12uni51 or left as the raw
     * string resource depending on IS_UNICODE, and the text size from MY_FONT_SIZE every time. A
     * label added to one pass has to be added to the other two.
     */
    private void applyFontsAndLabels() {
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
     * Steps the shared font size by one, kept between 11 and 17. From the default 14, the decrease
     * button gives 13; at 11 it leaves the size unchanged. The new size is saved under myFontSize,
     * then the labels and the grid are redrawn with it.
     */
    public void adjustFontSize(View m_View) {
        int id = m_View.getId();
        if (id == R.id.m_DecFont) {
            if (GlobVar.MY_FONT_SIZE > 11.0f) {
                GlobVar.MY_FONT_SIZE -= 1.0f;
            }
        } else if (id == R.id.m_IncFont) {
            if (GlobVar.MY_FONT_SIZE < 17.0f) {
                GlobVar.MY_FONT_SIZE += 1.0f;
            }
        }
        // Saved even when the size did not change, so the stored value always matches
        // GlobVar.MY_FONT_SIZE.
        SharedPreferenceHelper.setSharedFloatPref(this, "myFontSize", GlobVar.MY_FONT_SIZE);
        applyFontsAndLabels();
        // Redraws the grid too, because the adapter built there reads the new size from GlobVar.
        setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
    }

    public void backupCalendar(View m_View) {
        Intent myIntent = new Intent(m_View.getContext(), BackupCalendarActivity.class);
        // The returned result is handled under BACKUP_CODE in onActivityResult, which redraws only
        // on success.
        logAndStartActivityForResult(this, myIntent, GlobVar.BACKUP_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * Each share inserts a new image into the shared MediaStore gallery.
     */
    public void callShareIntent(View m_View) {
        // Shares only the top half of the main layout; captureLayoutBitmap never returns null, so
        // the check below always passes.
        Bitmap icon = captureLayoutBitmap();
        if (icon != null) {
            String bgImagePath = MediaStore.Images.Media.insertImage(m_View.getContext().getContentResolver(), icon, null, null);
            // null when the gallery could not store the picture
            if (bgImagePath == null) {
                Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent shareMail = new Intent(Intent.ACTION_SEND);
            Uri bgImageUri = Uri.parse(bgImagePath);
            shareMail.setType("image/png");
            shareMail.putExtra(Intent.EXTRA_STREAM, bgImageUri);
            // NEW_TASK lets the chooser start as its own task.
            shareMail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            logAndStartActivity(this, Intent.createChooser(shareMail, "Share"));
        }
    }

    public void clickToCloseSettings(View m_View) {
        if (this.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.binding.drawerLayout.closeDrawers();
        }
    }

    public ImageView getBg_ImageView() {
        return this.bgImageView;
    }

    public RelativeLayout getLowestLayout() {
        return this.lowestLayout;
    }

    /**
     * Scales by density relative to the 160 dpi baseline. At 480 dpi the factor is 3.0, so 50 dp
     * becomes 150 px; the callers truncate the result to an int.
     */
    float dpToPixels(float dp) {
        return (getResources().getDisplayMetrics().densityDpi / 160.0f) * dp;
    }

    /**
     * Builds the Myanmar header from GlobVar.DAY_DETAILS_ARRAY, which setMyAdapterToDate must fill
     * first. Month and year names are collected without duplicates, in the order they first appear
     * in the array.
     */
    String buildHeaderTitle() {
        Set<String> monthSet = new LinkedHashSet<>();
        Set<String> yearSet = new LinkedHashSet<>();
        String secondPart = "";
        String yearRange = "";
        for (int i = 0; i < GlobVar.DAY_DETAILS_ARRAY.size(); i++) {
            monthSet.add(GlobVar.DAY_DETAILS_ARRAY.get(i).getMonthMM());
            yearSet.add(GlobVar.DAY_DETAILS_ARRAY.get(i).getYearMM());
        }
        // Distinct years are joined by a hyphen, so days that span years A and B give "A-B"; a
        // single year stands alone.
        for (String year : yearSet) {
            if (!yearRange.isEmpty()) {
                yearRange = yearRange + "-";
            }
            yearRange = yearRange + year;
        }
        // The title starts as the year range, the two fixed strings, and a space.
        String title = (yearRange + " " + getString(R.string.ku) + getString(R.string.pote_kalay)) + " ";
        Iterator<String> it = monthSet.iterator();
        // With one month, secondPart stays empty, so the " - " suffix is left off at the end.
        if (monthSet.size() == 1) {
            title = title + it.next();
        } else if (monthSet.size() == 2) {
            title = title + it.next();
            secondPart = it.next();
        } else if (monthSet.size() == 3) {
            String[] monthNames = getResources().getStringArray(R.array.mMonths);
            String month1 = it.next();
            String month2 = it.next();
            String month3 = it.next();
            int monthPosition1 = Arrays.asList(monthNames).indexOf(month1);
            int monthPosition2 = Arrays.asList(monthNames).indexOf(month2);
            int monthPosition3 = Arrays.asList(monthNames).indexOf(month3);
            String[] shortMonthNames = getResources().getStringArray(R.array.mMths);
            title = title + shortMonthNames[monthPosition1];
            secondPart = shortMonthNames[monthPosition2] + " - " + shortMonthNames[monthPosition3];
        } else {
            title = title + it.next();
            secondPart = it.next();
            while (it.hasNext()) {
                secondPart = it.next();
            }
        }
        String headerTitle = title + " - " + secondPart;
        // An empty secondPart means there is no second part, so the bare title is returned
        // without the trailing " - ".
        if (secondPart.isEmpty()) {
            return title;
        }
        return headerTitle;
    }

    /**
     * Returns the number of week rows the grid needs: the month's days plus the blank cells before
     * day 1, divided by seven and rounded up.
     */
    int computeWeekRows(int displayMonth, int displayYear) {
        int[] daysInMonthArray = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        TimeZone myDeviceTimeZone = TimeZone.getDefault();
        GregorianCalendar gregorianCalendar = new GregorianCalendar(myDeviceTimeZone);
        // Calendar months are zero-based, so displayMonth 1 is February, as the leap-year check
        // below expects.
        gregorianCalendar.set(displayYear, displayMonth, 1);
        // DAY_OF_WEEK runs from 1 for Sunday, so this index counts the blank cells before day 1: 0
        // for Sunday and 6 for Saturday.
        int firstDayIndex = gregorianCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        int daysInCurrentMonth = daysInMonthArray[GlobVar.MONTH];
        if (gregorianCalendar.isLeapYear(displayYear) && displayMonth == 1) {
            daysInCurrentMonth++;
        }
        // A 31-day month starting on Saturday needs ceil((31 + 6) / 7.0) = 6 rows. A 28-day
        // February starting on Sunday needs exactly 4.
        return (int) Math.ceil((daysInCurrentMonth + firstDayIndex) / 7.0d);
    }

    /**
     * Reads the platform's status_bar_height dimension. When the identifier is not found, 0 comes
     * back, and the grid gets that height as well.
     */
    int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Redraws the month after screens that can change stored data. Note, font and
     * backup results redraw only on success, while note manager, birthday, holiday, emergency and
     * calendar-update results redraw however the screen ends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GlobVar.NOTE_CODE && resultCode == RESULT_OK) {
            setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
        }
        // The note manager result triggers a redraw only while the drawer is still open. The
        // redraw waits 900 ms, as every delayed redraw below does.
        if (requestCode == GlobVar.NOTEMGR_CODE && this.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            new Handler().postDelayed(() -> MonthViewActivity.this.refreshCurrentMonth(), 900);
        }
        // Besides redrawing the grid, reapplies the label typefaces, texts and sizes from GlobVar.
        if (requestCode == GlobVar.FONT_ACTIVITY_CODE && resultCode == RESULT_OK && this.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MonthViewActivity.this.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                    MonthViewActivity.this.applyFontsAndLabels();
                }
            }, 900);
        }
        try {
            // Only a successful pick that carries data reaches galleryLoader; a
            // NullPointerException raised while handling it is shown as a toast instead of ending
            // the activity.
            if (requestCode == GlobVar.LOADIMAGE_CODE) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        this.galleryLoader.handleAfterIntent(data);
                    }
                }
            }
        } catch (NullPointerException e) {
            Toast.makeText(this, "Unable to locate the photo", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == GlobVar.BACKUP_CODE && resultCode == RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MonthViewActivity.this.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                }
            }, 900);
        }
        // BIRTHDAY_CODE comes from openBirthdayManager.
        if (requestCode == GlobVar.BIRTHDAY_CODE) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MonthViewActivity.this.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                }
            }, 900);
        }
        // GENERIC_CODE comes from showHoliday and COVID_19_CODE from showLatestTrend. Both redraw,
        // whatever the result code.
        if (requestCode == GlobVar.GENERIC_CODE || requestCode == GlobVar.COVID_19_CODE) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MonthViewActivity.this.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                }
            }, 900);
        }
        // UPDATE_CALENDAR_CODE comes from openCalendarUpdateManager.
        if (requestCode == GlobVar.UPDATE_CALENDAR_CODE) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MonthViewActivity.this.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
                }
            }, 900);
        }
    }

    /**
     * onCreate registers this activity as the banner's MaxAdViewAdListener, and this callback and
     * the seven after it all leave the event unhandled.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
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
        // Inflates the layout; every findViewById below depends on it, so it has to run first.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_month_view_navigation);

        // While the stored launch_count is still 0, the drawer opens by itself 400 ms after start.
        int launchCount = SharedPreferenceHelper.getSharedIntPref(this, "launch_count", 0);
        if (launchCount == 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MonthViewActivity.this.binding.drawerLayout.openDrawer(GravityCompat.START);
                }
            }, 400);
        }
        // Called on every onCreate.
        AppRater.app_launched(this);

        // English month and weekday names and the screen size are stored globally. SCREEN_HEIGHT
        // and SCREEN_WIDTH must be set before the first setMyAdapterToDate, which divides them
        // into cells.
        GlobVar.MONTHS_ARRAY_EN = getResources().getStringArray(R.array.months_full_en);
        GlobVar.DAYSOFWEEK3C_ARRAY_EN = getResources().getStringArray(R.array.dayOfWeek_3c_en);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        GlobVar.LOGICAL_DENSITY = metrics.density;
        GlobVar.SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        GlobVar.SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        try {
            // A missing preference reads as 0. That is why 0/0 below means nothing was stored: a
            // stored January is month 0, but its year is never 0.
            GlobVar.MONTH = SharedPreferenceHelper.getSharedIntPref(this, "last_known_month", 0);
            GlobVar.YEAR = SharedPreferenceHelper.getSharedIntPref(this, "last_known_year", 0);
        } catch (NullPointerException e) {
        }
        // Font name, size, Unicode choice and typeface flag are loaded here, before
        // initBackgroundControls and the first redraw read them.
        GlobVar.MY_FONT = SharedPreferenceHelper.getSharedStringPref(this, "myFont", "font/SmartZgyPro.ttf");
        GlobVar.MY_FONT_SIZE = SharedPreferenceHelper.getSharedFloatPref(this, "myFontSize", 14.0f);
        GlobVar.IS_UNICODE = SharedPreferenceHelper.getSharedBooleanPref(this, "isUnicode", false);
        GlobVar.NEED_TYPEFACE = SharedPreferenceHelper.getSharedBooleanPref(this, "needTypeface", true);
        GlobVar.MY_CALENDAR = Calendar.getInstance(Locale.getDefault());
        // With nothing stored, the view starts on the current month and year.
        if (GlobVar.MONTH == 0 && GlobVar.YEAR == 0) {
            GlobVar.MONTH = GlobVar.MY_CALENDAR.get(Calendar.MONTH);
            GlobVar.YEAR = GlobVar.MY_CALENDAR.get(Calendar.YEAR);
        }
        // DAY always holds today's day of the month, taken from the calendar created above, not
        // from the displayed month.
        GlobVar.DAY = GlobVar.MY_CALENDAR.get(Calendar.DAY_OF_MONTH);
        this.bgImageView = findViewById(R.id.m_imageView_background);
        this.yearText = findViewById(R.id.m_yearEN);
        this.monthEnText = findViewById(R.id.m_monthEN);
        // Tapping the English month, the Myanmar header or the settings button opens the drawer.
        this.monthEnText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MonthViewActivity.this.binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        this.headerMmText = findViewById(R.id.m_header_mm);
        this.headerMmText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MonthViewActivity.this.binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        GlobVar.FLOAT_MENU = findViewById(R.id.multiple_actions_down);
        findViewById(R.id.m_Settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MonthViewActivity.this.binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        this.sundayText = findViewById(R.id.m_sunEN);
        this.mondayText = findViewById(R.id.m_monEN);
        this.tuesdayText = findViewById(R.id.m_tueEN);
        this.wednesdayText = findViewById(R.id.m_wedEN);
        this.thursdayText = findViewById(R.id.m_thuEN);
        this.fridayText = findViewById(R.id.m_friEN);
        this.saturdayText = findViewById(R.id.m_satEN);
        // One swipe detector is shared by the grid and the main layout, so a swipe on either is
        // handled the same way.
        GlobVar.SWIPE_DETECTOR = new ActivitySwipeDetector(this);
        this.calendarGrid = findViewById(R.id.m_MyGrid);
        this.calendarGrid.setOnTouchListener(GlobVar.SWIPE_DETECTOR);
        this.lowestLayout = findViewById(R.id.m_main_layout);
        this.lowestLayout.setOnTouchListener(GlobVar.SWIPE_DETECTOR);
        this.todayDateText = findViewById(R.id.m_todayDate);
        this.todayDateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // jump back to today, sliding in from the side the current month lies on
                String swipeDirection = "left";
                // "left" remains when the displayed year, or the same year's month, lies after
                // today's; "right" is chosen when it lies before; "none" is chosen when the
                // displayed month is already the current one.
                if (GlobVar.YEAR <= GlobVar.MY_CALENDAR.get(Calendar.YEAR)) {
                    if (GlobVar.YEAR >= GlobVar.MY_CALENDAR.get(Calendar.YEAR)) {
                        if (GlobVar.MONTH <= GlobVar.MY_CALENDAR.get(Calendar.MONTH)) {
                            if (GlobVar.MONTH >= GlobVar.MY_CALENDAR.get(Calendar.MONTH)) {
                                swipeDirection = "none";
                            } else {
                                swipeDirection = "right";
                            }
                        }
                    } else {
                        swipeDirection = "right";
                    }
                }
                // The calendar is replaced with a new instance before reading the month, so after
                // midnight the jump goes to the actual current day, not to the one captured at
                // start.
                GlobVar.MONTH = (GlobVar.MY_CALENDAR = Calendar.getInstance(Locale.getDefault())).get(Calendar.MONTH);
                GlobVar.YEAR = GlobVar.MY_CALENDAR.get(Calendar.YEAR);
                MonthViewActivity.this.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, swipeDirection);
            }
        });
        // Runs before the database exists, since it touches only views and preferences.
        initBackgroundControls();
        // The database must be open before setMyAdapterToDate, which reads the day details from
        // it. It is closed in onDestroy.
        this.database = new MyDatabase(this);
        // the swipes stop at the years that the database holds
        GlobVar.BEGIN_YEAR = this.database.extractBeginningYear();
        GlobVar.END_YEAR = this.database.extractEndingYear();
        setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, "none");
        // Created after the first draw. The search buttons reach it only through later clicks.
        this.magicSearch = new MagicSearch(this);
        this.adView = findViewById(R.id.banner_ad_view);
        this.adView.setListener(this);
        // Loading starts right away; the listener callbacks above receive the outcome.
        this.adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate and destroys the banner's ad view.
        this.database.close();
        SpecialsBridge.maxAdViewDestroy(this.adView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer and consumes the event; any other key, or Back with the
        // drawer closed, goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            return super.onKeyDown(keyCode, event);
        }
        this.binding.drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 matches the request made in selectBackground. Only the first grant result
        // is checked.
        if (requestCode == this.permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchImagePicker();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The returned result is handled under BIRTHDAY_CODE, which redraws whatever the result code.
     */
    public void openBirthdayManager(View m_View) {
        Intent myIntent = new Intent(m_View.getContext(), BirthdayManagerActivity.class);
        logAndStartActivityForResult(this, myIntent, GlobVar.BIRTHDAY_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * The returned result is handled under UPDATE_CALENDAR_CODE, which redraws whatever the result
     * code.
     */
    public void openCalendarUpdateManager(View m_View) {
        Intent myIntent = new Intent(m_View.getContext(), UpdateCalendarActivity.class);
        logAndStartActivityForResult(this, myIntent, GlobVar.UPDATE_CALENDAR_CODE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The result is handled under NOTEMGR_CODE, which redraws only while the drawer is open.
     */
    public void openNoteManager(View m_View) {
        Intent myIntent = new Intent(m_View.getContext(), NoteManagerActivity.class);
        logAndStartActivityForResult(this, myIntent, GlobVar.NOTEMGR_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * Refreshes DAY from MY_CALENDAR, then searches from that day together with the displayed
     * month and year. The drawer is passed along to the search.
     */
    public void searchbyEnglishDate(View m_View) {
        GlobVar.DAY = GlobVar.MY_CALENDAR.get(Calendar.DAY_OF_MONTH);
        this.magicSearch.searchbyEnglishDate(GlobVar.DAY, GlobVar.MONTH, GlobVar.YEAR, this.binding.drawerLayout);
    }

    /**
     * Same inputs as the English search, sent to the Myanmar date search.
     */
    public void searchbyMyanmarDate(View view) {
        GlobVar.DAY = GlobVar.MY_CALENDAR.get(Calendar.DAY_OF_MONTH);
        this.magicSearch.searchbyMyanmarDate(GlobVar.DAY, GlobVar.MONTH, GlobVar.YEAR, this.binding.drawerLayout);
    }

    public void selectBackground(View view) {
        // Where runtime permissions are required, the picker waits for the grant; elsewhere it
        // opens at once.
        if (RuntimePermissionHelper.isRequiredRuntimePermission()) {
            if (!RuntimePermissionHelper.getPermission(this, "android.permission.READ_MEDIA_IMAGES")) {
                // The user's answer arrives in onRequestPermissionsResult, which opens the picker
                // only when the first result is a grant.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES"}, this.permissionRequestCode);
            } else {
                launchImagePicker();
            }
        } else {
            launchImagePicker();
        }
    }

    /**
     * The returned result is handled under FONT_ACTIVITY_CODE, which redraws and reapplies labels
     * only on success with the drawer open.
     */
    public void selectFont(View m_View) {
        Intent myIntent = new Intent(m_View.getContext(), FontActivity.class);
        logAndStartActivityForResult(this, myIntent, GlobVar.FONT_ACTIVITY_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * The only path that draws a month. Other methods pass GlobVar.MONTH and GlobVar.YEAR, except
     * the today label, which updates those globals first. swipeDirection "left" or "right" picks a
     * slide-in animation; any other value, such as "none", redraws without animating.
     */
    public void setMyAdapterToDate(int displayMonth, int displayYear, String swipeDirection) {
        int statusBarHeight = getStatusBarHeight();
        int topBarHeight = (int) dpToPixels(this.topBarHeightDp);
        int weekdayRowHeight = (int) dpToPixels(this.weekdayRowHeightDp);
        int titleRowHeight = (int) dpToPixels(this.titleRowHeightDp);
        int footerHeight = (int) dpToPixels(this.footerHeightDp);
        int dividerHeight = (int) dpToPixels(1.0f);
        // height left for the grid after the fixed bars, shared among the week rows
        int gridHeight = GlobVar.SCREEN_HEIGHT - statusBarHeight - topBarHeight - weekdayRowHeight - titleRowHeight - dividerHeight - footerHeight;
        // Integer division drops the remainder, so a 1080 px wide screen gives 154 px cells and
        // leaves 2 px unused.
        GlobVar.CELL_WIDTH = GlobVar.SCREEN_WIDTH / 7;
        GlobVar.CELL_HEIGHT = gridHeight / computeWeekRows(displayMonth, displayYear);
        this.sundayText.setWidth(GlobVar.CELL_WIDTH);
        this.mondayText.setWidth(GlobVar.CELL_WIDTH);
        this.tuesdayText.setWidth(GlobVar.CELL_WIDTH);
        this.wednesdayText.setWidth(GlobVar.CELL_WIDTH);
        this.thursdayText.setWidth(GlobVar.CELL_WIDTH);
        this.fridayText.setWidth(GlobVar.CELL_WIDTH);
        this.saturdayText.setWidth(GlobVar.CELL_WIDTH);
        // The two single quotes in the pattern produce a literal apostrophe before the two-digit
        // year. The label shows MY_CALENDAR's date, not the displayed month.
        String todayDate = "" + DateFormat.format("d MMM''yy", GlobVar.MY_CALENDAR.getTime());
        // Has to run before buildHeaderTitle, which reads only this global list.
        GlobVar.DAY_DETAILS_ARRAY = this.database.extractDaysDetails(displayYear, displayMonth);
        String headerTitle = buildHeaderTitle();
        if (GlobVar.NEED_TYPEFACE) {
            this.headerMmText.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        }
        String headerText = GlobVar.IS_UNICODE ? Converter.zg12uni51(headerTitle) : headerTitle;
        this.headerMmText.setText(headerText);
        this.todayDateText.setText(todayDate);
        this.yearText.setText("" + displayYear);
        this.monthEnText.setText(GlobVar.MONTHS_ARRAY_EN[displayMonth]);
        // A new adapter is built for each redraw, with the month, year and cell sizes set above in
        // GlobVar.
        BaseAdapter adapter = new MonthView_GridAdapter(this, displayMonth, displayYear);
        adapter.notifyDataSetChanged();
        this.calendarGrid.setAdapter(adapter);
        // Grid and weekday row slide in over 350 ms, while the year and month labels flip in over
        // 800 ms.
        if (swipeDirection.equals("left")) {
            Techniques slideIn = Techniques.SlideInLeft;
            YoYo.with(slideIn).duration(350L).playOn(this.calendarGrid);
            YoYo.with(slideIn).duration(350L).playOn(findViewById(R.id.m_weekdays));
            Techniques flipIn = Techniques.FlipInX;
            YoYo.with(flipIn).duration(800L).playOn(this.yearText);
            YoYo.with(flipIn).duration(800L).playOn(this.monthEnText);
        } else if (swipeDirection.equals("right")) {
            Techniques slideIn = Techniques.SlideInRight;
            YoYo.with(slideIn).duration(350L).playOn(this.calendarGrid);
            YoYo.with(slideIn).duration(350L).playOn(findViewById(R.id.m_weekdays));
            Techniques flipIn = Techniques.FlipInX;
            YoYo.with(flipIn).duration(800L).playOn(this.yearText);
            YoYo.with(flipIn).duration(800L).playOn(this.monthEnText);
        }
    }

    public void showCredits(View m_View) {
        logAndStartActivity(this, new Intent(m_View.getContext(), CreditsActivity.class));
    }

    /**
     * Started under GENERIC_CODE, so onActivityResult redraws whatever the holiday screen returns.
     */
    public void showHoliday(View m_View) {
        Intent myIntent = new Intent(m_View.getContext(), HolidayManagerActivity.class);
        logAndStartActivityForResult(this, myIntent, GlobVar.GENERIC_CODE);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    /**
     * Started under COVID_19_CODE, which redraws the month like the holiday screen does.
     */
    public void showLatestTrend(View m_View) {
        Intent myIntent = new Intent(m_View.getContext(), EmergencyActivity.class);
        logAndStartActivityForResult(this, myIntent, GlobVar.COVID_19_CODE);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent is logged but starts
     * nothing.
     */
    public static void logAndStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as above without a request code, so no result comes back to onActivityResult.
     */
    public static void logAndStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
