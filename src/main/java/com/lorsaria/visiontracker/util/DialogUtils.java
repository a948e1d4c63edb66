/*
 * Builds and shows the app's modal dialogs, each from its own layout and sized from
 * AppConstants.screenWidth. Every method creates a new Dialog, sets its window attributes, looks
 * up its buttons by id, wires them and then shows it. Most confirming buttons dismiss the dialog
 * first and then call the matching nested listener interface, so callbacks run with the dialog
 * already closed. Nothing is kept after show, so each call opens a separate dialog. If screenWidth
 * is still 0 when a method runs, the computed width is 0.
 */
package com.lorsaria.visiontracker.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.database.entities.VisionData;

public class DialogUtils {
    /**
     * Shows the new_version string followed by newVersion, which must be non-null because
     * String.concat rejects null. Update now hands its click straight to the caller's listener
     * without closing the dialog, while Later cancels it.
     */
    public static void showAppUpdateDialog(Context context, String newVersion, View.OnClickListener updateClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_app_update_available);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            // Copying the current attributes first keeps the window's other settings, so only the
            // size fields below change.
            layoutParams.copyFrom(window.getAttributes());
            // A transparent background lets the layout's own shape show in place of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            // The MATCH_PARENT width set just above is replaced here by screenWidth minus a tenth,
            // using integer division: 1080 gives 1080 - 108 = 972 px, and 1085 gives 1085 - 108 =
            // 977 px.
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        TextView appVersion = dialog.findViewById(R.id.tvAppVersion);
        TextView updateNow = dialog.findViewById(R.id.tvUpdateNow);
        TextView later = dialog.findViewById(R.id.tvLater);

        appVersion.setText(context.getResources().getString(R.string.new_version).concat(newVersion));
        updateNow.setOnClickListener(updateClickListener);
        later.setOnClickListener(v -> dialog.cancel());

        // Touching outside does not close it, but Later and the back key still do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Informational only: the close icon dismisses it and no callback is made. Unlike most dialogs
     * here, the touch-outside setting is left at the dialog's default.
     */
    public static void showInternetDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_internet_connection);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        AppCompatImageView close = dialog.findViewById(R.id.ivClose);
        close.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    public static void showAdFreePendingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_buy_adfree_pending);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        // The back key and outside touches are ignored, so tvBuy's click is the only way to close
        // it, and that click notifies no one.
        dialog.setCancelable(false);

        AppCompatTextView buyAdFree = dialog.findViewById(R.id.tvBuy);
        buyAdFree.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Confirms deleting a VisionData row. Delete dismisses the dialog and then hands the same
     * visionData object back to the listener, while Cancel only dismisses. The item passes through
     * unchanged, so the listener decides what deleting does.
     */
    public static void showItemDeleteDialog(Context context, final ItemDeleteListener listener, final VisionData visionData) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete_entry);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        LinearLayout llDelete = dialog.findViewById(R.id.llDelete);
        LinearLayout llCancel = dialog.findViewById(R.id.llCancel);

        llDelete.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onItemDelete(visionData);
        });
        llCancel.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Receives the VisionData given to showItemDeleteDialog, after the dialog has closed.
     */
    public interface ItemDeleteListener {
        void onItemDelete(VisionData visionData);
    }

    /**
     * Same flow and same dialog_delete_entry layout as the item dialog, but it carries
     * AffirmationData to an ActivityDeleteListener.
     */
    public static void showActivityDeleteDialog(Context context, final ActivityDeleteListener listener, final AffirmationData affirmationData) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete_entry);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        LinearLayout llDelete = dialog.findViewById(R.id.llDelete);
        LinearLayout llCancel = dialog.findViewById(R.id.llCancel);

        llDelete.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onActivityDelete(affirmationData);
        });
        llCancel.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface ActivityDeleteListener {
        void onActivityDelete(AffirmationData affirmationData);
    }

    /**
     * Uses the delete layout again, for FolderData, but makes the dialog narrower by subtracting a
     * fifth of the screen width instead of a tenth.
     */
    public static void showEntryDeleteDialog(Context context, final EntryDeleteListener listener, final FolderData folderData) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete_entry);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            // On a 1080 px screen this gives 1080 - 216 = 864 px.
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 5);
            window.setAttributes(layoutParams);
        }

        LinearLayout llDelete = dialog.findViewById(R.id.llDelete);
        LinearLayout llCancel = dialog.findViewById(R.id.llCancel);

        llDelete.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onEntryDelete(folderData);
        });
        llCancel.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface EntryDeleteListener {
        void onEntryDelete(FolderData folderData);
    }

    /**
     * In this layout the save button is found under the id tvDelete; pressing it dismisses the
     * dialog and calls onSaveConfirmed, while Cancel only closes.
     */
    public static void showSaveConfirmDialog(Context context, final SaveConfirmListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_save_confirmation_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        TextView save = dialog.findViewById(R.id.tvDelete);
        TextView cancel = dialog.findViewById(R.id.tvCancel);

        save.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onSaveConfirmed();
        });
        cancel.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface SaveConfirmListener {
        void onSaveConfirmed();
    }

    /**
     * There is no cancel button and outside touches are ignored, so the user leaves by picking a
     * source or with the back key.
     */
    public static void showGalleryChoiceDialog(Context context, final GalleryChoiceListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_ask_gallery);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        TextView tvAppImages = dialog.findViewById(R.id.tvAppImages);
        TextView tvGalleryImages = dialog.findViewById(R.id.tvGalleryImages);

        // App images calls onAppImagesChosen and gallery images calls onGalleryImagesChosen.
        tvAppImages.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onAppImagesChosen();
        });
        tvGalleryImages.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onGalleryImagesChosen();
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Each pick calls one of these two methods, and backing out of the dialog calls neither.
     */
    public interface GalleryChoiceListener {
        void onGalleryImagesChosen();

        void onAppImagesChosen();
    }

    /**
     * Edits a text value for visionId. The field is prefilled with oldText unless that is "0", and
     * the trimmed new text is passed back only when it is neither blank nor one of "0" to "0000".
     * oldText must be non-null because equals is called on it.
     */
    public static void showEntryEditDialog(Context context, final EntryEditListener listener, final String visionId, final String oldText) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_edit_entry);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        TextView cancel = dialog.findViewById(R.id.tvCancel);
        TextView done = dialog.findViewById(R.id.tvDone);
        AppCompatEditText editTime = dialog.findViewById(R.id.edtTime);

        // An old value of "0" leaves the field empty, so the user starts from blank rather than
        // from a zero.
        if (!oldText.equals("0")) {
            editTime.setText(oldText);
        }

        done.setOnClickListener(view -> {
            // Rejected input shows the something_went_wrong toast and keeps the dialog open for
            // another try. For example, "000" or "   " is refused, while "  15 " is accepted and
            // sent as "15".
            if (editTime.getText().toString().equals("0") || editTime.getText().toString().equals("00") || editTime.getText().toString().equals("000") || editTime.getText().toString().equals("0000") || editTime.getText().toString().trim().isEmpty()) {
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            } else {
                dialog.dismiss();
                // visionId comes back unchanged, so the listener knows which entry the new text
                // belongs to.
                listener.onEntryEdited(visionId, editTime.getText().toString().trim());
            }
        });
        cancel.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface EntryEditListener {
        void onEntryEdited(String visionId, String newText);
    }

    /**
     * The type string is carried unchanged to onRetry, so one listener can tell which permission
     * flow to retry; Cancel only dismisses.
     */
    public static void showPermissionRetryDialog(Context context, final PermissionRetryListener listener, final String type) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_permission);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        TextView retry = dialog.findViewById(R.id.tvRetry);
        TextView cancel = dialog.findViewById(R.id.tvCancel);

        retry.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onRetry(type);
        });
        cancel.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface PermissionRetryListener {
        void onRetry(String type);
    }

    /**
     * Both buttons dismiss the dialog and then notify the listener. These two buttons are the only
     * ways to close it, so every close the user makes is reported.
     */
    public static void showRecordDialog(Context context, final RecordListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_record);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(layoutParams);
        }

        TextView save = dialog.findViewById(R.id.tvSave);
        TextView cancel = dialog.findViewById(R.id.tvCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onRecordCancel();
            }
        });
        save.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onSave();
        });

        dialog.setCanceledOnTouchOutside(false);
        // This also disables the back key, unlike most dialogs here, which block only outside
        // touches.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Both methods run after the dialog has been dismissed.
     */
    public interface RecordListener {
        void onSave();

        void onRecordCancel();
    }
}
