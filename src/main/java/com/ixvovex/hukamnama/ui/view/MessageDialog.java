/*
 * Shows an alert dialog whose title and message come from the fragment arguments, set up in a
 * chained style. OkDialog creates it with an empty argument Bundle, setTitle and setMessage write
 * into that Bundle, and onCreateDialog reads them back when the dialog is made. The OK button
 * calls the optional listener.
 */
package com.ixvovex.hukamnama.ui.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A dialog with a title, a message and an OK button.
 */
public class MessageDialog extends AppCompatDialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";

    public interface OnPositiveClickListener {
        void onClick();
    }

    private OnPositiveClickListener onPositiveClickListener;

    public static MessageDialog OkDialog() {
        MessageDialog dialog = new MessageDialog();
        // The empty Bundle must be set here: setTitle and setMessage call requireArguments, which
        // throws when no arguments exist.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public MessageDialog setTitle(String title) {
        // Kept in the arguments rather than in fields, so the text survives the fragment being
        // recreated by its manager.
        requireArguments().putString(KEY_TITLE, title);
        return this;
    }

    public MessageDialog setMessage(String message) {
        requireArguments().putString(KEY_MESSAGE, message);
        return this;
    }

    public MessageDialog setOnPositiveClickListener(OnPositiveClickListener listener) {
        // The listener is a plain field and is not restored if the fragment is recreated, hence
        // the null check in the button handler.
        this.onPositiveClickListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(KEY_TITLE))
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With no listener, OK only dismisses the dialog.
                    if (onPositiveClickListener != null) {
                        onPositiveClickListener.onClick();
                    }
                })
                .create();
    }
}
