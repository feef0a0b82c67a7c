/*
 * Builds the cells of one month's calendar grid, binds each to a cell view, and opens a day view
 * on tap or a note dialog on long press. The constructor reads today's date from the shared
 * calendar and fills the cell list once. getView splits each cell string back into day and colour,
 * looks up the matching entry in the global day details for in-month cells, and styles the view
 * from it. Each background view carries a "$"-joined tag that onClick and onLongClick parse into
 * intent extras. The hosting context must be an Activity, since both click handlers cast it to
 * start activities for a result.
 */
package com.zentaria.mmyearx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.DayViewActivity;
import com.zentaria.mmyearx.activity.NoteDialogActivity;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class MonthView_GridAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    /**
     * Flat list of cells in row order, seven per row, with position 0 in the Sunday column; a
     * cell's grid position is its index here.
     */
    private final List<String> cells;
    /**
     * Scratch index into the global day details, recomputed from the day number on every in-month
     * bind.
     */
    private int detailIndex;
    /**
     * Today's date as read once at construction; a cell counts as today only if all three fields
     * match.
     */
    private int todayDay;
    private int todayMonth;
    private int todayYear;
    /**
     * Days per month for a common year, indexed by zero-based month; February's leap day is added
     * in buildMonth.
     */
    private final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public MonthView_GridAdapter(Context context, int month, int year) {
        this.context = context;
        this.cells = new ArrayList<>();
        this.detailIndex = 0;
        // Calendar.MONTH is zero-based, like the month passed to buildMonth.
        this.todayDay = GlobVar.MY_CALENDAR.get(Calendar.DAY_OF_MONTH);
        this.todayMonth = GlobVar.MY_CALENDAR.get(Calendar.MONTH);
        this.todayYear = GlobVar.MY_CALENDAR.get(Calendar.YEAR);
        buildMonth(month, year);
    }

    // Each cell is stored as "day-COLOR-month-year".
    private void buildMonth(int month, int year) {
        // Works out the neighbouring months and years that the grey leading and trailing cells are
        // labelled with. prevMth starts at 11 so the January branch, which never assigns it,
        // labels its leading cells with December of the year before.
        int prevMth = 11;
        int prevYear;
        int nextMth;
        int nextYear;
        int daysInPrevMth;
        int daysInMth = this.daysInMonth[month];
        // December rolls forward: month 11 gives next month 0 in year + 1, and previous month 10
        // in the same year.
        if (month == 11) {
            prevMth = month - 1;
            daysInPrevMth = this.daysInMonth[prevMth];
            nextYear = year + 1;
            nextMth = 0;
            prevYear = year;
        } else if (month == 0) {
            // January reaches back to the 31 days of December in year - 1.
            daysInPrevMth = this.daysInMonth[11];
            prevYear = year - 1;
            nextYear = year;
            nextMth = 1;
        } else {
            prevMth = month - 1;
            daysInPrevMth = this.daysInMonth[prevMth];
            nextYear = year;
            nextMth = month + 1;
            prevYear = year;
        }
        // The calendar is set to the 1st of the requested month only to read that day's weekday.
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getDefault());
        cal.set(year, month, 1);
        // DAY_OF_WEEK counts from Sunday = 1, so this is the number of cells before the 1st in a
        // Sunday-first row: a month starting on a Wednesday (4) gets 3 leading cells.
        int leadingDays = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // February (month 1) of a leap year gets its 29th day here.
        if (cal.isLeapYear(year) && month == 1) {
            daysInMth++;
        }
        // trailing days of the previous month before the first weekday
        for (int i = 0; i < leadingDays; i++) {
            // Numbers count upward from daysInPrevMth - leadingDays + 1: with 3 leading cells and
            // 30 previous days, i = 0..2 gives 30 - 3 + 1 + i = 28, 29, 30.
            this.cells.add(daysInPrevMth - leadingDays + 1 + i + "-GREY-" + GlobVar.MONTHS_ARRAY_EN[prevMth] + "-" + prevYear);
        }
        for (int i = 1; i <= daysInMth; i++) {
            // Only the cell matching today's day, month and year is marked BLUE; every other
            // in-month day is WHITE.
            if (i == this.todayDay && this.todayMonth == month && this.todayYear == year) {
                this.cells.add(i + "-BLUE-" + GlobVar.MONTHS_ARRAY_EN[month] + "-" + year);
            } else {
                this.cells.add(i + "-WHITE-" + GlobVar.MONTHS_ARRAY_EN[month] + "-" + year);
            }
        }
        // pad with days of the next month until the last week is full
        for (int i = 0; i < this.cells.size() % 7; i++) {
            this.cells.add((i + 1) + "-GREY-" + GlobVar.MONTHS_ARRAY_EN[nextMth] + "-" + nextYear);
        }
    }

    @Override
    public int getCount() {
        return this.cells.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes every occurrence of each string in the given string-array resource, one entry after
     * another in array order; null passes through unchanged.
     */
    private String stripPrefixes(String data, int arrayRes) {
        if (data == null) {
            return null;
        }
        for (String str : this.context.getResources().getStringArray(arrayRes)) {
            data = data.replace(str, "");
        }
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridCellHolder gridHolder;
        String color;
        String isAvail = "";
        String day = "";
        String gridResult = "";
        // Out-of-month (GREY) cells keep this fresh details object, since no lookup is done for
        // them.
        Struct_DayDetails sDetails = new Struct_DayDetails();
        // First use of a view inflates the cell layout and caches its child views in a holder
        // stored as the view's tag; recycled views skip the lookups.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.m_grid_item, parent, false);
            gridHolder = new GridCellHolder();
            gridHolder.layout = convertView.findViewById(R.id.griditem_layout);
            gridHolder.background = convertView.findViewById(R.id.grid_item_background);
            gridHolder.dayText = convertView.findViewById(R.id.grid_item_text);
            gridHolder.dayMMText = convertView.findViewById(R.id.grid_item_text2);
            gridHolder.dottedLine = convertView.findViewById(R.id.grid_item_dotted_line);
            gridHolder.moonBackground = convertView.findViewById(R.id.grid_item_text2_background);
            gridHolder.noteIndicator = convertView.findViewById(R.id.grid_item_note_indicator);
            gridHolder.birthdayIndicator = convertView.findViewById(R.id.grid_item_birthday_indicator);
            convertView.setTag(gridHolder);
        } else {
            gridHolder = (GridCellHolder) convertView.getTag();
        }
        // A view handed back by the grid is bound again to this position's cell.
        String[] splitter = this.cells.get(position).split("-");
        // splitter[0] is the day number and splitter[1] the colour word; the month name and year
        // parts are not read here.
        day = splitter[0];
        color = splitter[1];
        if (!color.equals("GREY")) {
            // With no details loaded, in-month cells are returned without any binding.
            if (GlobVar.DAY_DETAILS_ARRAY.size() == 0) {
                return convertView;
            }
            // The month's details are in day order, so a day's are at its number less one, however
            // often and in whatever order the grid asks for the cells.
            this.detailIndex = Integer.parseInt(day) - 1;
            // A day number beyond the size of the details list falls back to the first entry.
            if (this.detailIndex >= GlobVar.DAY_DETAILS_ARRAY.size()) {
                this.detailIndex = 0;
            }
            sDetails = GlobVar.DAY_DETAILS_ARRAY.get(this.detailIndex);
        }
        if (!color.equals("")) {
            ImageView imageView = gridHolder.background;
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
            imageView.setOnTouchListener(GlobVar.SWIPE_DETECTOR);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Both the background and its frame are sized to the global cell dimensions on every
            // bind, so recycled views take the current size.
            layoutParams.width = GlobVar.CELL_WIDTH;
            layoutParams.height = GlobVar.CELL_HEIGHT;
            imageView.setLayoutParams(layoutParams);
            layoutParams = gridHolder.layout.getLayoutParams();
            layoutParams.width = GlobVar.CELL_WIDTH;
            layoutParams.height = GlobVar.CELL_HEIGHT;
            gridHolder.layout.setLayoutParams(layoutParams);
            // The plain border is set first; the today and search branches below replace it.
            imageView.setBackgroundResource(R.drawable.muji_border);
            gridHolder.dayText.setText(day);
            gridHolder.dayText.setTextSize(GlobVar.MY_FONT_SIZE);
            if (GlobVar.NEED_TYPEFACE) {
                gridHolder.dayMMText.setTypeface(Typefaces.get(this.context, GlobVar.MY_FONT));
            }
            gridHolder.dayMMText.setTextSize(GlobVar.MY_FONT_SIZE);
            // In Unicode mode the stripped text goes through Converter.zg12uni51 before display,
            // and a null or literal "null" value shows as blank.
            if (GlobVar.IS_UNICODE) {
                if (sDetails.getDayMM() == null || sDetails.getDayMM().equals("null")) {
                    gridHolder.dayMMText.setText("");
                } else {
                    gridHolder.dayMMText.setText(Converter.zg12uni51(stripPrefixes(sDetails.getDayMM(), R.array.la_prefix)));
                }
            } else {
                gridHolder.dayMMText.setText(stripPrefixes(sDetails.getDayMM(), R.array.la_prefix));
            }
            // Column in the Sunday-first row: 0 is Sunday and 6 is Saturday, and both get the red
            // text colour.
            int weekday = position % 7;
            if (color.equals("GREY")) {
                // Grey cells are left blank: the day number is cleared and the dotted line hidden.
                gridHolder.dayText.setText("");
                gridHolder.dottedLine.setVisibility(View.GONE);
            } else if (color.equals("WHITE")) {
                if (weekday == 0 || weekday == 6) {
                    gridHolder.dayText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_red));
                    gridHolder.dayMMText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_red));
                } else {
                    gridHolder.dayText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_brown));
                    gridHolder.dayMMText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_brown));
                }
            } else {
                // The remaining colour is BLUE, today's cell: bold white text on the today
                // drawable.
                gridHolder.dayText.setTypeface(gridHolder.dayText.getTypeface(), Typeface.BOLD);
                gridHolder.dayText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_white));
                gridHolder.dayMMText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_white));
                gridHolder.noteIndicator.setImageResource(R.color.muji_white);
                imageView.setBackgroundResource(R.drawable.muji_today);
            }
            if (!color.equals("GREY")) {
                // When getDayEN() is 1, or the text equals either of the two named string
                // resources, the display text is recomputed with the la_firstday entries stripped,
                // replacing the text set above.
                if (sDetails.getDayEN() == 1 || sDetails.getDayMM().equals(this.context.getString(R.string.lasan_tit)) || sDetails.getDayMM().equals(this.context.getString(R.string.lasote_tit))) {
                    if (!GlobVar.IS_UNICODE) {
                        gridHolder.dayMMText.setText(stripPrefixes(sDetails.getDayMM(), R.array.la_firstday));
                    } else {
                        gridHolder.dayMMText.setText(Converter.zg12uni51(stripPrefixes(sDetails.getDayMM(), R.array.la_firstday)));
                    }
                }
                // A recycled view may still show an earlier cell's moon image, so it is cleared
                // before one is chosen.
                if (gridHolder.moonBackground.getDrawable() != null) {
                    gridHolder.moonBackground.setImageDrawable(null);
                }
                // The stripped text is compared with two string resources to pick the full-moon or
                // no-moon image; any other value leaves the image empty.
                if (stripPrefixes(sDetails.getDayMM(), R.array.la_firstday).equals(this.context.getString(R.string.la_pyae))) {
                    gridHolder.moonBackground.setImageResource(R.drawable.fullmoon);
                    gridHolder.dayMMText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_brown));
                } else if (stripPrefixes(sDetails.getDayMM(), R.array.la_firstday).equals(this.context.getString(R.string.la_kwel))) {
                    gridHolder.moonBackground.setImageResource(R.drawable.nomoon);
                }
                // One-digit day numbers are padded to two characters before the red background
                // goes on, so "7" becomes " 7".
                if (!sDetails.getHolidayMM().isEmpty()) {
                    if (gridHolder.dayText.getText().toString().length() < 2) {
                        gridHolder.dayText.setText(" " + gridHolder.dayText.getText());
                    }
                    gridHolder.dayText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_white));
                    gridHolder.dayText.setBackgroundColor(ContextCompat.getColor(this.context, R.color.muji_red));
                }
                // Both indicators are set in either direction so a recycled view does not keep
                // another day's state.
                if (sDetails.getUserNoteArray().size() > 0) {
                    gridHolder.noteIndicator.setVisibility(View.VISIBLE);
                } else {
                    gridHolder.noteIndicator.setVisibility(View.GONE);
                }
                if (sDetails.getBirthdayArray().size() > 0) {
                    gridHolder.birthdayIndicator.setVisibility(View.VISIBLE);
                } else {
                    gridHolder.birthdayIndicator.setVisibility(View.GONE);
                }
            }
            // A cell gets the search styling only when it is in-month, a search day is set and its
            // day matches; SEARCH_DAY is then reset to 0, so the highlight is applied on that one
            // bind and not on later binds.
            if (!(color.equals("GREY") || GlobVar.SEARCH_DAY == 0 || sDetails.getDayEN() != GlobVar.SEARCH_DAY)) {
                gridHolder.dayText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_black));
                gridHolder.dayMMText.setTextColor(ContextCompat.getColor(this.context, R.color.muji_black));
                gridHolder.noteIndicator.setImageResource(R.color.muji_black);
                imageView.setBackgroundResource(R.drawable.searchday);
                GlobVar.SEARCH_DAY = 0;
            }
            if (!color.equals("GREY")) {
                isAvail = "true";
            } else {
                isAvail = "false";
            }
            // Tag format is isAvail$day$month$year, e.g. a details entry for day 7, month 2 and
            // year Y gives "true$7$2$Y".
            gridResult = isAvail + "$" + sDetails.getDayEN() + "$" + sDetails.getMonthEN() + "$" + sDetails.getYearEN();
            imageView.setTag(gridResult);
        }
        return convertView;
    }

    @Override
    public void onClick(View gridView) {
        // Reads the tag set in getView; all four tokens must be present or nextToken throws
        // NoSuchElementException.
        String date = (String) gridView.getTag();
        String isAvail = "";
        String day = "";
        String month = "";
        String year = "";
        StringTokenizer st = new StringTokenizer(date, "$");
        isAvail = st.nextToken();
        day = st.nextToken();
        month = st.nextToken();
        year = st.nextToken();
        // Only in-month cells open the day view, passing the parsed date as int extras and
        // expecting a result under NOTE_CODE.
        if (!isAvail.equals("false")) {
            Intent intent = new Intent(gridView.getContext(), DayViewActivity.class);
            intent.putExtra("day", Integer.parseInt(day));
            intent.putExtra("month", Integer.parseInt(month));
            intent.putExtra("year", Integer.parseInt(year));
            Activity activity = (Activity) this.context;
            logAndStartActivityForResult(activity, intent, GlobVar.NOTE_CODE);
            // A fade transition replaces the default activity animation.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public boolean onLongClick(View gridView) {
        String date = (String) gridView.getTag();
        String isAvail = "";
        String day = "";
        String month = "";
        String year = "";
        StringTokenizer st = new StringTokenizer(date, "$");
        isAvail = st.nextToken();
        day = st.nextToken();
        month = st.nextToken();
        year = st.nextToken();
        // Out-of-month cells still return true, so the long press is consumed without opening
        // anything.
        if (isAvail.equals("false")) {
            return true;
        }
        Intent intent = new Intent(gridView.getContext(), NoteDialogActivity.class);
        intent.putExtra("day", Integer.parseInt(day));
        intent.putExtra("month", Integer.parseInt(month));
        intent.putExtra("year", Integer.parseInt(year));
        intent.putExtra("noteId", -99);
        Activity activity = (Activity) this.context;
        logAndStartActivityForResult(activity, intent, GlobVar.NOTE_CODE);
        return true;
    }

    /**
     * Logs the call through Logger.d, then starts the activity for a result only when the intent
     * is non-null; the result comes back to that activity's onActivityResult with the given
     * request code.
     */
    public static void logAndStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Holds the child views of one inflated cell, so getView looks them up once per inflation
     * instead of on every bind.
     */
    static class GridCellHolder {
        public ImageView birthdayIndicator;
        public ImageView background;
        public TextView dayText;
        public TextView dayMMText;
        public ImageView dottedLine;
        public ImageView moonBackground;
        public ImageView noteIndicator;

        public FrameLayout layout;
    }
}
