/*
 * Backs up and restores the app's SQLite database through the system document picker. Backup
 * copies MmYearX.db from the app's databases directory into a document the user creates. Restore
 * copies a chosen document into a separate file in that directory, named by SdCardDatabase, then
 * calls DatabaseHelper.moveData and reports RESULT_OK to the caller. Both outcomes are shown in a
 * status text, with the exception message on failure.
 */
package com.zentaria.mmyearx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.databinding.BackupCalendarBinding;
import com.zentaria.mmyearx.helper.DatabaseHelper;
import com.zentaria.mmyearx.helper.IOUtils;
import com.zentaria.mmyearx.persistence.SdCardDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BackupCalendarActivity extends BaseActivity {
    private String packageName = "com.zentaria.mmyearx";
    /**
     * Joined with Environment.getDataDirectory(), this gives the app's databases folder;
     * java.io.File collapses the doubled separators.
     */
    private String databasePath = "//data//" + packageName + "//databases//";
    private String databaseFileName = "MmYearX.db";

    private BackupCalendarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.backup_calendar);

        binding.textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both labels are converted at startup when the Unicode setting is on.
        updateBackupText(GlobVar.IS_UNICODE);
        updateRestoreText(GlobVar.IS_UNICODE);
    }

    private void updateBackupText(Boolean encoded) {
        // The label text is converted before the font and size are applied.
        changeEncodedText(encoded, binding.textViewBackupMM);
        apply(binding.textViewBackupMM, GlobVar.MY_FONT);
        binding.textViewBackupMM.setTextSize(GlobVar.MY_FONT_SIZE);
    }

    private void updateRestoreText(Boolean encoded) {
        changeEncodedText(encoded, binding.textViewRestoreMM);
        apply(binding.textViewRestoreMM, GlobVar.MY_FONT);
        binding.textViewRestoreMM.setTextSize(GlobVar.MY_FONT_SIZE);
    }

    /**
     * The launchers are created in field initialisers because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> createFileLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleBackupResult(result));

    ActivityResultLauncher<Intent> openFileLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleRestoreResult(result));

    private void handleBackupResult(ActivityResult result) {
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the screen
        // unchanged.
        if (result.getResultCode() == RESULT_OK) {
            File dataDir = Environment.getDataDirectory();
            File data = new File(dataDir, databasePath + databaseFileName);
            // The Uri of the document the user created, which is written through the
            // ContentResolver.
            Uri uri = result.getData().getData();

            try {
                // Both streams are closed, also when the copy fails.
                try (InputStream in = new FileInputStream(data);
                     OutputStream out = getContentResolver().openOutputStream(uri)) {
                    IOUtils.copyStream(in, out);
                }
                binding.textViewStatus.setVisibility(View.VISIBLE);
                binding.textViewStatus.setText(getString(R.string.successful));
            } catch (Exception e) {
                binding.textViewStatus.setVisibility(View.VISIBLE);
                // Any failure ends here, including a missing database file, for which
                // FileInputStream throws; the status shows the generic error followed by the
                // exception message.
                binding.textViewStatus.setText(String.format("%s\n%s", getString(R.string.something_went_wrong), e.getMessage()));
            }
        }
    }

    private void handleRestoreResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            File dataDir = Environment.getDataDirectory();
            // The picked document is written to its own file next to the live database, not over
            // MmYearX.db.
            File data = new File(dataDir, databasePath + SdCardDatabase.SDCARD_DATABASE_NAME);
            Uri uri = result.getData().getData();
            try {
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(data)) {
                    IOUtils.copyStream(in, out);
                }
                // Runs only after the copy finished without throwing and both streams are closed.
                DatabaseHelper.moveData(this);
                // the month view redraws the restored notes and birthdays
                setResult(RESULT_OK);
                binding.textViewStatus.setVisibility(View.VISIBLE);
                binding.textViewStatus.setText(getString(R.string.successful));
            } catch (Exception e) {
                binding.textViewStatus.setVisibility(View.VISIBLE);
                binding.textViewStatus.setText(String.format("%s\n%s", getString(R.string.something_went_wrong), e.getMessage()));
            }
        }
    }

    /**
     * Takes a View so it matches the click-handler signature; the picker proposes the name
     * mmyearx_backup with the SQLite MIME type.
     */
    public void createFile(View view) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/x-sqlite3");
        intent.putExtra(Intent.EXTRA_TITLE, "mmyearx_backup");
        createFileLauncher.launch(intent);
    }
    public void openFile(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any document type can be picked for restore.
        intent.setType("*/*");
        openFileLauncher.launch(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the reverse enter and leave animations as the activity closes.
        overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
    }
}
