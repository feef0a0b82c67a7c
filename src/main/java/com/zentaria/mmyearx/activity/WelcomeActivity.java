/*
 * Start screen that subscribes to a push-messaging topic and asks the server for the latest app
 * version before moving on. A newer version shows a forced or a soft update dialog, depending on
 * the server's flag. Choosing update hands off to AppUpdater and closes this screen. Choosing
 * later, having no update or a failed check each start the database load. That load opens the
 * database on the main thread, waits on a background thread until it exists, then closes it. After
 * 300 ms it opens the phone or tablet month view and finishes. At most once per day of month it
 * also triggers the id, announcement and events network calls.
 */
package com.zentaria.mmyearx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.dialog.ForcedUpdateDialog;
import com.zentaria.mmyearx.dialog.SoftUpdateDialog;
import com.zentaria.mmyearx.global.DisposeManager;
import com.zentaria.mmyearx.global.SingleObserver;
import com.zentaria.mmyearx.helper.AppUpdater;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.AppVersionResponse;
import com.zentaria.mmyearx.model.Struct_AppVersion;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.retrofit.ApiTasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.safedk.android.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;

public class WelcomeActivity extends AppCompatActivity
        implements ForcedUpdateDialog.NoticeDialogListener,
        SoftUpdateDialog.NoticeDialogListener {

    // Services
    private MyDatabase database;
    /**
     * Opened by LoadDatabaseTask before its background wait and closed after it.
     */
    private SQLiteDatabase sqliteDatabase;

    boolean forceUpdate = false, updateAvailable = false;

    private void showForcedUpdateDialog() {
        DialogFragment newFragment = new ForcedUpdateDialog();
        newFragment.show(getSupportFragmentManager(), newFragment.getTag());
    }

    private void showSoftUpdateDialog() {
        DialogFragment newFragment = new SoftUpdateDialog();
        newFragment.show(getSupportFragmentManager(), newFragment.getTag());
    }

    /**
     * Returns true and stores today's day of month when it differs from the stored one. Example:
     * stored 14 and today 15 gives true and stores 15, and a second call that day gives false.
     * Only the day of month is compared, so the 15th of the next month also matches a stored 15.
     */
    private boolean checkDailyPull() {
        boolean pullFlag = false;
        int hasPulledFlag = SharedPreferenceHelper.getSharedIntPref(this, "hasPulledFlag", 0);
        int currentDate = Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_MONTH);

        if (currentDate != hasPulledFlag) {
            SharedPreferenceHelper.setSharedIntPref(this, "hasPulledFlag", currentDate);
            pullFlag = true;
        }
        return pullFlag;
    }

    @SuppressLint("CheckResult")
    private void checkAppVersion() {
        ApiTasks
            .getAppVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new SingleObserver<AppVersionResponse>() {
                @Override
                public void onSuccess(AppVersionResponse value) {
                    // A forced update needs both the server's force flag and a newer version, so a
                    // forced flag on an equal or older version goes straight to loading.
                    boolean incomingUpdate = isUpdateAvailable(value.getAppVersion());
                    forceUpdate = value.getAppVersion().isForceUpdate() && incomingUpdate;
                    updateAvailable = incomingUpdate;
                    if (forceUpdate) {
                        showForcedUpdateDialog();
                    }
                    else if (incomingUpdate) {
                        showSoftUpdateDialog();
                    }
                    else {
                        startDatabaseLoad();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed version check does not stop start-up; it continues to the database
                    // load.
                    startDatabaseLoad();
                }
            });
    }

    private void finishWelcome() {
        finish();
    }

    /**
     * Compares the encoded server version with this package's versionCode. If the package lookup
     * throws, newVerCode is still 0, because the exception comes before it is set. The result is
     * then false, so no update is offered.
     */
    private boolean isUpdateAvailable(Struct_AppVersion version) {
        int newVerCode = 0;
        int currentVerCode;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            newVerCode = versionCodeOf(version);
            currentVerCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            currentVerCode = 0;
        }

        return currentVerCode < newVerCode;
    }

    private void startDatabaseLoad() {
        new LoadDatabaseTask().execute();
    }

    private int versionCodeOf(Struct_AppVersion version) {
        return encodeVersion(version.getMajor(), version.getMinor(), version.getPatch());
    }

    private void subscribeToUpdatesTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("MmYearXProd");
    }

    private void runAppUpdate() {
        // The screen closes right after the hand-off, so no database load or navigation happens on
        // this path.
        new AppUpdater(this).updateAppFor(getPackageName());
        finishWelcome();
    }

    private int encodeVersion(int major, int minor, int patch) {
        // Example: version 2.3.4 encodes as 2000 + 300 + 4 = 2304, the number compared with the
        // installed versionCode.
        return (major * 1000) + (minor * 100) + patch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Layout Setup
        setContentView(R.layout.activity_welcome);

        TextView line1 = findViewById(R.id.line1);

        TextView line2 = findViewById(R.id.line2);

        line1.setTypeface(Typefaces.get(this, "font/Harabara.ttf"));
        line2.setTypeface(Typefaces.get(this, "font/Harabara.ttf"));

        // Subscribe to Topic(s)
        subscribeToUpdatesTopic();

        // Check the update of target server
        checkAppVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DisposeManager.dispose();
    }

    @Override
    public void onDialogForcedUpdateClick(DialogFragment dialog) {
        runAppUpdate();
    }

    @Override
    public void onDialogSoftUpdateClick(DialogFragment dialog) {
        runAppUpdate();
    }

    @Override
    public void onDialogUpdateLaterClick(DialogFragment dialog) {
        // Dismissing and then loading lets the app continue on the installed version.
        dialog.dismiss();
        startDatabaseLoad();
    }

    // Logs the call, then starts the activity; a null intent is ignored
    public static void logAndStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Waits for the database without blocking the UI: onPreExecute opens it on the main thread,
     * doInBackground polls for it, and onPostExecute navigates.
     */
    private class LoadDatabaseTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Polls every 100 ms until databaseExists reports true; an interrupt is ignored and
            // the loop keeps polling, with no time limit.
            do {
                try {
                    // Wait for Database to be up
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            } while ( !database.databaseExists() );

            // Closes the handles opened in onPreExecute, so this task keeps no database open after
            // the check.
            sqliteDatabase.close();
            database.close();

            return null;
        }

        /**
         * Runs on the main thread; a Handler created here posts the navigation 300 ms later.
         */
        @Override
        protected void onPostExecute(Void ignored) {
            // Time to start
            Handler mHandler = new Handler();
            // Wait a little to show
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Check the layout
                    if (!getResources().getBoolean(R.bool.isTablet)) {
                        // The isTablet resource picks the phone or the tablet month view; both
                        // branches use the same fade transition and finish this screen.
                        Intent i = new Intent(WelcomeActivity.this, MonthViewActivity.class);
                        logAndStartActivity(WelcomeActivity.this, i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }
                    else {
                        Intent i = new Intent(WelcomeActivity.this, MonthView_TabletActivity.class);
                        logAndStartActivity(WelcomeActivity.this, i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }

                    // Get net data
                    if (checkDailyPull()) {
                        // The daily pull runs after finish() has been called, still using this
                        // activity as the context.
                        ApiTasks.callNetworkGetId(WelcomeActivity.this);
                        ApiTasks.callNetworkAnnoucement(WelcomeActivity.this);
                        ApiTasks.callNetworkEvents(WelcomeActivity.this);
                    }
                }
            }, 300);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so both fields are set before the
            // polling reads database.
            database = new MyDatabase(WelcomeActivity.this);
            sqliteDatabase = database.getReadableDatabase();
        }
    }
}
