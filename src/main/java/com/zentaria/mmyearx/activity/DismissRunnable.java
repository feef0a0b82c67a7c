/*
 * Posted with a delay by NoteDialogActivity.saveNote; run sets the dialog's result to RESULT_OK
 * and finishes it.
 */
package com.zentaria.mmyearx.activity;

import android.app.Activity;

class DismissRunnable implements Runnable {
    final NoteDialogActivity activity;

    DismissRunnable(NoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
