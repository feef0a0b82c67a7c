package com.zentaria.mmyearx;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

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

    protected Application app;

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

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }
}
