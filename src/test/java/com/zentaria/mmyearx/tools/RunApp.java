/*
 * Runs AppLaunch through JUnitCore, prints each failure's stack trace and whether the launch
 * succeeded, then exits with 0 or 1.
 */
package com.zentaria.mmyearx.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app the way its host does, under Robolectric: Robolectric's only entry is its JUnit
 * runner, so this hands AppLaunch to JUnitCore. Add -Dmmyearx.tablet=true for a tablet.
 */
public class RunApp {
    public static void main(String[] args) {
        // Set before the run so Robolectric instruments the Android classes itself rather than
        // using preinstrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(AppLaunch.class);
        r.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.out.println("app launch ran: " + r.wasSuccessful());
        // the app's own threads (Volley, Rx, the service) are not daemons
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
