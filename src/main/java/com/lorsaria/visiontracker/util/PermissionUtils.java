/*
 * Checks and requests runtime permissions, and shows an explanatory dialog before asking. The
 * static dialog field remembers the last dialog opened by showPermissionDialog, so
 * dismissPermissionDialog can close it later, for example from a permission result callback. The
 * dialog's dismiss listener clears the field when that same dialog closes. shouldShowRationale
 * reports whether the system suggests explaining the first permission that is still denied.
 */
package com.lorsaria.visiontracker.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.util.log.Logger;

public class PermissionUtils {

    /**
     * Holds the most recently shown permission dialog, or null after it is dismissed or cleared.
     */
    private static Dialog dialog;

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Results arrive through the activity's onRequestPermissionsResult with the same requestCode.
     */
    public static void requestPermissions(Activity instance, String[] permissionsToRequest, int requestCode) {
        ActivityCompat.requestPermissions(instance, permissionsToRequest, requestCode);
    }

    public static void showPermissionDialog(Activity activity, String title, String desc, View.OnClickListener allowListener, View.OnClickListener skipListener) {
        // Allow and Skip close this dialog, not whichever one the static field holds by then.
        Dialog dialog = new Dialog(activity);
        PermissionUtils.dialog = dialog;
        // Once closed, the dialog and its activity are no longer kept by the static field.
        dialog.setOnDismissListener(d -> {
            if (PermissionUtils.dialog == d) {
                PermissionUtils.dialog = null;
            }
        });
        dialog.setContentView(R.layout.dialog_external_permisions_custom);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (null != window) {
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            // The width is screenWidth minus a fifth, so 1080 px gives 864 px, and the window is
            // centered vertically.
            layoutParams.width = AppConstants.screenWidth - (AppConstants.screenWidth / 5);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            window.setAttributes(layoutParams);
        }
        CardView cvMain = dialog.findViewById(R.id.cvMain);
        TextView allow = dialog.findViewById(R.id.tvAllow);
        TextView skip = dialog.findViewById(R.id.tvSkip);
        TextView tvPermissionTitle = dialog.findViewById(R.id.tvPermissionTitle);
        TextView tvPermissionMessage = dialog.findViewById(R.id.tvPermissionMessage);

        tvPermissionTitle.setText(title);
        tvPermissionMessage.setText(desc);

        final Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom_coustom);
        // The card's animation starts before show, so it plays as the dialog appears.
        cvMain.startAnimation(myAnim);

        // The back key and outside touches are ignored, so the user must choose Allow or Skip.
        // Allow dismisses the dialog before calling allowListener.
        dialog.setCancelable(false);

        allow.setOnClickListener(view -> {
            dialog.dismiss();
            allowListener.onClick(view);
        });
        skip.setOnClickListener(v -> {

            Animation transitAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_out_transit);
            cvMain.startAnimation(transitAnim);

            // The 206 ms delay lets the fade-out animation play before dismissal; the skip
            // callback runs right away and does not wait for it, and may close or replace the
            // dialog meanwhile.
            new Handler().postDelayed(() -> dialog.dismiss(), 206);
            skipListener.onClick(v);
        });

        dialog.show();
    }

    /**
     * Closes the remembered dialog only if it is still showing, then clears the field in either
     * case. Any exception during dismissal is printed and ignored.
     */
    public static void dismissPermissionDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Logger.logError("hideDialogWhenDeniedPermission", "dismiss");
            dialog = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first permission not granted, in array order, or "" when all are granted.
     */
    private static String getFirstDeniedPermission(Activity instance, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(instance, permission) != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return "";
    }

    /**
     * Below Android M this returns false. Otherwise it asks only about the first denied
     * permission, so with [CAMERA denied, RECORD_AUDIO denied] the answer depends on CAMERA alone.
     * When everything is granted, the result is false.
     */
    public static boolean shouldShowRationale(Activity instance, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String deniedPermission = getFirstDeniedPermission(instance, permissions);
            return !TextUtils.isEmpty(deniedPermission) && instance.shouldShowRequestPermissionRationale(deniedPermission);
        }
        return false;
    }
}
