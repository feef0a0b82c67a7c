package com.zentaria.mmyearx.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.model.Struct_Holiday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest extends AppTest {

    @Test
    public void monthOfDaysComesWithItsMyanmarDates() {
        MyDatabase db = new MyDatabase(app);
        ArrayList<Struct_DayDetails> days = db.extractDaysDetails(2026, 11);
        assertEquals(31, days.size());
        Struct_DayDetails fifteenth = days.get(14);
        assertEquals(15, fifteenth.getDayEN());
        assertEquals("TUE", fifteenth.getWkdayEN());
        assertFalse(fifteenth.getYearMM().isEmpty());
        assertFalse(fifteenth.getMonthMM().isEmpty());
        assertFalse(fifteenth.getDayMM().isEmpty());
        assertEquals(2025, db.extractBeginningYear());
        assertEquals(2027, db.extractEndingYear());
    }

    @Test
    public void holidaysOfAYear() {
        ArrayList<Struct_Holiday> holidays = new MyDatabase(app).extractHolidays(2026);
        assertTrue(holidays.size() > 10);
        for (Struct_Holiday holiday : holidays) {
            assertEquals(2026, holiday.getYearEN());
            assertFalse(holiday.getHolidayMM().isEmpty());
        }
    }
}
