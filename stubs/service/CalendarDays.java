// Part of the calendar-service stand-in (the real service can't be had here): the Myanmar day rows that
// the service serves and that the bundled MmYearX.db holds, computed with the myanmar-calendar library in
// its Zawgyi language.
package service;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mmcalendar.Astro;
import mmcalendar.AstroConverter;
import mmcalendar.HolidayCalculator;
import mmcalendar.Language;
import mmcalendar.LanguageCatalog;
import mmcalendar.MyanmarDate;
import mmcalendar.MyanmarDateConverter;

public class CalendarDays {

    /** The first day of the rows; its _id is 1 and each later day's _id one more. */
    public static final LocalDate FIRST_DAY = LocalDate.of(2025, 1, 1);
    /** Rows of the years up to this one have version 10, later years version 11. */
    public static final int LAST_BUNDLED_YEAR = 2027;

    private static final LanguageCatalog ZAWGYI = new LanguageCatalog(Language.ZAWGYI);
    /** The library's Zawgyi catalogue gives the late-month prefix in Unicode; the app's R.string.nyaung is Zawgyi. */
    private static final String LATE_UNICODE = "နှောင်း";
    private static final String LATE_ZAWGYI = "ေႏွာင္း";

    /** The rows of the years fromYear to toYear, in date order, keyed as the app's Struct_DayDetails. */
    public static List<Map<String, Object>> days(int fromYear, int toYear) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LocalDate d = LocalDate.of(fromYear, 1, 1); d.getYear() <= toYear; d = d.plusDays(1)) {
            rows.add(day(d));
        }
        return rows;
    }

    public static Map<String, Object> day(LocalDate d) {
        MyanmarDate md = MyanmarDateConverter.convert(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
        Astro astro = AstroConverter.convert(md);
        String fortnightDay = md.getFortnightDay(ZAWGYI);
        StringBuilder holidays = new StringBuilder();
        for (String holiday : HolidayCalculator.getHoliday(md)) {
            if (holidays.length() > 0) {
                holidays.append(' ');
            }
            holidays.append(ZAWGYI.translate(holiday));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("_id", FIRST_DAY.until(d, java.time.temporal.ChronoUnit.DAYS) + 1);
        row.put("yearEN", d.getYear());
        row.put("monthEN", d.getMonthValue() - 1);
        row.put("dayEN", d.getDayOfMonth());
        row.put("yearMM", md.getYear(ZAWGYI));
        row.put("monthMM", md.getMonthName(ZAWGYI).replace(LATE_UNICODE, LATE_ZAWGYI));
        row.put("dayMM", md.getMoonPhase(ZAWGYI) + (fortnightDay.isEmpty() ? "" : " " + fortnightDay));
        row.put("holidayMM", holidays.toString());
        row.put("wkdayEN", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ENGLISH));
        row.put("specialMM", astro.getAstroligicalDay(ZAWGYI));
        row.put("dragonHeadMM", astro.getNagahle(ZAWGYI));
        row.put("sabbathMM", astro.getSabbath(ZAWGYI));
        row.put("version", d.getYear() <= LAST_BUNDLED_YEAR ? 10 : 11);
        return row;
    }

    private static String quote(Object value) {
        return value instanceof String ? "'" + ((String) value).replace("'", "''") + "'" : String.valueOf(value);
    }

    /**
     * Writes the SQL of MmYearX.db: the seven tables, with the day rows of the bundled years. Load it
     * with sqlite3 (README).
     */
    public static void main(String[] args) throws IOException {
        try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(Paths.get(args[0]), StandardCharsets.UTF_8))) {
            out.println("CREATE TABLE android_metadata (locale TEXT);");
            out.println("INSERT INTO android_metadata VALUES ('en_US');");
            out.println("CREATE TABLE data (_id INTEGER PRIMARY KEY, yearEN INTEGER, monthEN INTEGER, dayEN INTEGER, "
                    + "yearMM TEXT, monthMM TEXT, dayMM TEXT, holidayMM TEXT, wkdayEN TEXT, specialMM TEXT, "
                    + "dragonHeadMM TEXT, sabbathMM TEXT);");
            out.println("CREATE TABLE birthdays (_id INTEGER PRIMARY KEY AUTOINCREMENT, fid TEXT, source TEXT, name TEXT, "
                    + "yearEN INTEGER, monthEN INTEGER, dayEN INTEGER, reminder INTEGER, dayIndex INTEGER, phone TEXT);");
            for (String notice : new String[]{"immediate_notice", "day_notice", "week_notice"}) {
                out.println("CREATE TABLE " + notice + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, fid TEXT, name TEXT, "
                        + "yearEN INTEGER, monthEN INTEGER, dayEN INTEGER, dayIndex INTEGER);");
            }
            out.println("CREATE TABLE user_note (_id INTEGER PRIMARY KEY AUTOINCREMENT, yearEN INTEGER, monthEN INTEGER, "
                    + "dayEN INTEGER, note TEXT, dayColor INTEGER, dayIndex INTEGER, weekday TEXT);");
            out.println("CREATE TABLE events (_id INTEGER PRIMARY KEY, summary TEXT, description TEXT, detailURL TEXT, "
                    + "imgSrc TEXT, location TEXT, yearEN INTEGER, monthEN INTEGER, dayEN INTEGER, start_time TEXT, "
                    + "end_time TEXT, priority INTEGER);");
            out.println("BEGIN;");
            for (Map<String, Object> row : days(FIRST_DAY.getYear(), LAST_BUNDLED_YEAR)) {
                List<String> values = new ArrayList<>();
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    if (!e.getKey().equals("version")) {
                        values.add(quote(e.getValue()));
                    }
                }
                out.println("INSERT INTO data VALUES (" + String.join(",", values) + ");");
            }
            out.println("COMMIT;");
        }
    }
}
