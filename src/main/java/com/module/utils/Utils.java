/*
 * Builds two confirm-or-cancel dialogs from string resources through one shared builder. Only the
 * confirm button runs the caller's listener; cancel just closes the dialog.
 */
package com.module.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorsaria.visiontracker.R;

/**
 * Confirmation dialogs of the home screen: the confirm button calls the given listener.
 */
public class Utils {

    public static void showDialogBuyAdFree(Context context, View.OnClickListener onConfirm) {
        showConfirmDialog(context, R.string.buy_ad_free, R.string.buy_ad_free_message, R.string.buy, onConfirm);
    }

    public static void showRateAppDialog(Context context, View.OnClickListener onConfirm) {
        showConfirmDialog(context, R.string.rate_us, R.string.rate_us_message, R.string.rate, onConfirm);
    }

    private static void showConfirmDialog(Context context, int title, int message, int confirm, View.OnClickListener onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The positive handler is replaced after the dialog shows, since getButton returns the
        // button only then. It dismisses first, so onConfirm runs with the dialog already closed.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm.onClick(v);
        }));
        dialog.show();
    }
}
