/*
 * Base for the app's Robolectric tests. Before each test it links the host path the app uses for
 * databases to Robolectric's folder and clears the cached font; after each test it stops any
 * started service, clears the service property and resets Firebase. Its helpers seed preferences,
 * build birthdays, make a gallery write fail, wait on the main looper and start a local service.
 */
package com.zentaria.mmyearx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.firebase.FirebaseApp;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_BirthdayDetails;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import service.CalendarService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Does the host's part for every test: Android keeps the app's databases in
 * /data/data/com.zentaria.mmyearx/databases, the path the app's code names, so that path is made a
 * link to the folder where Robolectric keeps them.
 */
public abstract class AppTest {

    static {
        // Retrofit picks its Android platform (callbacks on the main looper) by the VM's name
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected Application app;
    /**
     * Null unless startService ran, which tearDown checks before stopping it.
     */
    protected CalendarService service;

    @Before
    public void linkDatabaseFolder() throws IOException {
        app = RuntimeEnvironment.getApplication();
        linkDatabaseFolder(app);
        // GlobVar.MY_FONT is static, so without this it would carry over from an earlier test in
        // the same JVM.
        GlobVar.MY_FONT = null;
    }

    public static void linkDatabaseFolder(Application app) throws IOException {
        File dbFolder = app.getDatabasePath("MmYearX.db").getParentFile();
        dbFolder.mkdirs();
        Path link = Paths.get("/data/data/com.zentaria.mmyearx/databases");
        Files.createDirectories(link.getParent());
        // A link from an earlier test may point at another temporary folder, and
        // createSymbolicLink fails on an existing path, so the old link is removed first.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, dbFolder.toPath());
    }

    /** The month views open on December 2026, with the rate dialog already answered. */
    protected void showDecember2026() {
        SharedPreferenceHelper.setSharedIntPref(app, "last_known_month", 11);
        SharedPreferenceHelper.setSharedIntPref(app, "last_known_year", 2026);
        SharedPreferenceHelper.setSharedBooleanPref(app, "dontshowagain", true);
    }

    /** A birthday as the editor stores it, without a phone number. */
    protected static Struct_BirthdayDetails birthday(int id, String name, int year, int month, int day, int dayIndex) {
        Struct_BirthdayDetails b = new Struct_BirthdayDetails();
        b.set_id(id);
        // fid is the id with an m in front, so id 7 gives m7.
        b.setFid("m" + id);
        b.setSource("manual");
        b.setName(name);
        b.setYearEN(year);
        b.setMonthEN(month);
        b.setDayEN(day);
        b.setReminder(2);
        b.setDayIndex(dayIndex);
        b.setPhone("");
        return b;
    }

    /** The gallery can't store the next picture, as on a device without room for it. */
    protected static void galleryRefusesNextPicture(Context context) {
        Uri last = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // If the inserted row gets id 5, the stream for id 6 throws on close, so the next insert,
        // when it gets id 6, fails as its bytes are written out.
        shadowOf(context.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(last) + 1), new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                throw new IOException("no room");
            }
        });
    }

    /** Runs the main looper until the condition holds: network answers arrive on it. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of a 20 ms sleep, which lets network threads answer, and 20 ms of
        // looper time, which runs what they posted: about five seconds of each before the
        // assertion fails.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    /** Starts the calendar-service stand-in on a free port and points the app at it. */
    protected void startService() throws IOException {
        service = new CalendarService(0);
        service.start();
        // ApiClient.getBaseUrl reads this property, so Retrofit clients built and Volley requests
        // sent afterwards reach this service.
        System.setProperty("mmyearx.service", service.baseUrl());
    }

    @After
    public void tearDown() {
        // Resetting Firebase and clearing the property keep the next test from seeing this test's
        // app instance or server.
        FirebaseApp.clearInstancesForTest();
        if (service != null) {
            service.stop();
        }
        System.clearProperty("mmyearx.service");
    }
}
