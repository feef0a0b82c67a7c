package com.zentaria.mmyearx;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import service.CalendarService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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
    protected CalendarService service;

    @Before
    public void linkDatabaseFolder() throws IOException {
        app = RuntimeEnvironment.getApplication();
        linkDatabaseFolder(app);
        GlobVar.MY_FONT = null;
    }

    public static void linkDatabaseFolder(Application app) throws IOException {
        File dbFolder = app.getDatabasePath("MmYearX.db").getParentFile();
        dbFolder.mkdirs();
        Path link = Paths.get("/data/data/com.zentaria.mmyearx/databases");
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, dbFolder.toPath());
    }

    /** Starts the calendar-service stand-in on a free port and points the app at it. */
    protected void startService() throws IOException {
        service = new CalendarService(0);
        service.start();
        System.setProperty("mmyearx.service", service.baseUrl());
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
        if (service != null) {
            service.stop();
        }
        System.clearProperty("mmyearx.service");
    }
}
