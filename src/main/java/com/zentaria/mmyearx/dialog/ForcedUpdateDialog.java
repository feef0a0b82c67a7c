/*
 * Shows a dialog that can't be dismissed, whose single button reports the click to the host
 * activity through NoticeDialogListener; what the update then does is up to the host.
 */
package com.zentaria.mmyearx.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A newer version must be installed: the only choice is to update.
 */
public class ForcedUpdateDialog extends DialogFragment {

    public interface NoticeDialogListener {
        void onDialogForcedUpdateClick(DialogFragment dialog);
    }

    private NoticeDialogListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement NoticeDialogListener, or attaching throws
        // ClassCastException.
        listener = (NoticeDialogListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and touches outside are ignored, so the Update button is the only way to
        // close it.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Update required")
                .setMessage("This version of the calendar is no longer supported. Please update it.")
                .setPositiveButton("Update", (dialog, id) -> listener.onDialogForcedUpdateClick(ForcedUpdateDialog.this))
                .create();
    }
}
