/*
 * Offers an update with two buttons and passes the choice to the host activity through
 * NoticeDialogListener: Update calls onDialogSoftUpdateClick, Later calls
 * onDialogUpdateLaterClick, and the host decides what follows.
 */
package com.zentaria.mmyearx.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A newer version is out: update now, or go on with this one.
 */
public class SoftUpdateDialog extends DialogFragment {

    public interface NoticeDialogListener {
        void onDialogSoftUpdateClick(DialogFragment dialog);

        void onDialogUpdateLaterClick(DialogFragment dialog);
    }

    private NoticeDialogListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity doesn't implement
        // NoticeDialogListener; attaching runs before onCreateDialog, so the button handlers
        // always find a listener set.
        listener = (NoticeDialogListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // startup goes on only through "later", so the dialog can't be dismissed without a choice
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Update available")
                .setMessage("A new version of the calendar is available.")
                .setPositiveButton("Update", (dialog, id) -> listener.onDialogSoftUpdateClick(SoftUpdateDialog.this))
                .setNegativeButton("Later", (dialog, id) -> listener.onDialogUpdateLaterClick(SoftUpdateDialog.this))
                .create();
    }
}
