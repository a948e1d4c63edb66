/*
 * Static helpers for platform tasks the app repeats: checking connectivity, recording screen size,
 * hiding the keyboard, launching store, share, settings and splash intents, posting notifications,
 * and saving bitmaps as JPEG files. The class keeps no state of its own. storeScreenSize writes
 * AppConstants fields and saveBitmap reads them. Both notification methods create their channel on
 * every call on API 26 and later, before posting.
 */
package com.lorsaria.visiontracker.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.VisionTrackerInfo;
import com.lorsaria.visiontracker.activities.MainActivity;
import com.lorsaria.visiontracker.activities.SplashActivity;
import com.lorsaria.visiontracker.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AppUtil {

    /**
     * Check if there is any connectivity
     */
    public static boolean isNetworkAvailable(Context context) {

        // The service is looked up through the application context first. If that throws, the
        // given context is tried, and a null manager ends in false.
        ConnectivityManager cm = null;
        NetworkInfo info;

        try {
            cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            try {
                e.printStackTrace();
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        try {
            if (cm != null) {
                // From API 21 only the active network counts, and a network that is still
                // connecting is reported as available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    info = cm.getActiveNetworkInfo();
                    return info != null && info.isConnectedOrConnecting();
                }

                // Before API 21 every known network is scanned, and only one in the CONNECTED
                // state counts; connecting is not enough here.
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();

                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED) {
                            Logger.logText("Utils", "isConnectingToInternet: NETWORKNAME=" + ni.getTypeName());
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached when no manager was found, when getAllNetworkInfo gave null, or when a lookup
        // threw.
        return false;
    }

    /**
     * retrieve device screen size and keep in AppConstants
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static void storeScreenSize(Context activity) {

        // Nothing is stored when the window service is missing, so AppConstants keeps its previous
        // width and height.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        if (wm == null) {
            return;
        }

        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        // The values are in pixels and stay as recorded until the next call, even after a
        // rotation.
        AppConstants.screenWidth = size.x;
        AppConstants.screenHeight = size.y;
    }

    /**
     * Hide keyboard from activity
     */
    public static void hideKeyboard(FragmentActivity activity) {

        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                // Without a focused view there is no window token, so the keyboard is left alone.
                // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
                if (activity.getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboardFor(FragmentActivity mActivity, View view) {
        if (mActivity == null || view == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm == null) {
                return;
            }

            // Flags 0 applies neither hide restriction. The token comes from the given view, not
            // from the current focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            Logger.logText("KeyBoardUtil", e.toString());
        }
    }


    /**
     * Open Play Store page of this app
     */
    public static void openPlayStore(Context context) {

        // The store app handles the market: scheme, and the package name points it at this app's
        // page.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // NO_HISTORY keeps the store screen out of the back stack, and NEW_TASK with
            // MULTIPLE_TASK opens it in its own task. NEW_DOCUMENT exists only from API 21.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market: scheme, the same page is opened over http by
            // whatever app takes web links.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Share text through share dialog
     */
    public static void shareText(Context context, String text) {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The store page address for this package is appended to the shared text after a blank
        // line.
        share.putExtra(Intent.EXTRA_TEXT, text + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        share.setType("text/plain");
        context.startActivity(Intent.createChooser(share, "Share"));
    }


    /**
     * Open this applications settings
     */
    public static void openAppSettings(Activity activity, int requestCode) {

        final String SCHEME = "package";

        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts(SCHEME, activity.getPackageName(), null);
        intent.setData(uri);

        // A positive request code reports back through onActivityResult. A code of 0 or below, as
        // in openAppSettings(activity, 0), starts settings without a result.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Construct the splash screen launch intent from notification(reminder)
     */
    public static Intent createSplashIntent(Context context) {

        Intent splashIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes the app's existing task, so the splash screen starts as
        // the only activity. The extra marks the launch as coming from a notification.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        splashIntent.putExtra(AppConstants.launchedFromNotifKey, true);

        return splashIntent;
    }

    /**
     * Display notification alert to user
     */
    public static void showNotification(Context context,
                                        String channelId,
                                        int notificationId,
                                        String title,
                                        String message,
                                        Intent resultIntent) {

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        // The notification id as request code keeps each notification's intent and extras apart;
        // FLAG_ONE_SHOT: the pending intent can fire only once.
        PendingIntent pIntent = PendingIntent.getActivity(context, notificationId, resultIntent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);

        // Channels exist only from API 26. The channel is created on every call, with its name and
        // description both taken from the same string resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(
                    channelId, context.getString(R.string.scheduled_notification), importance);
            channel.setDescription
                    (context.getString(R.string.scheduled_notification));
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new
                NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.notification);
        builder.setContentTitle(title)
                .setContentText(message);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setAutoCancel(true);
        builder.setSound(uri);
        // DEFAULT_ALL turns on the default sound, vibration and lights for this builder.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setColor(color);
        builder.setContentIntent(pIntent);

        // Posting again with the same notificationId replaces the earlier notification that has
        // that id.
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Check if this app is installed from store
     */
    public static boolean isInstalledFromStore(Context context) {

        //A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Get resource uri of the given resource id
     */
    public static String getResourceUri(int resId) {
        return Uri.parse("android.resource://" + VisionTrackerInfo.class.getPackage().getName()
                + "/" + resId).toString();
    }

    /**
     * Save bitmap to app Folder.
     */
    public static String saveBitmap(Context context, Bitmap bmp, boolean isPermanent) {

        File appDir = new File(AppConstants.appFolderPath);

        // mkdir creates a single directory and needs its parent to exist. The app folder is
        // checked first, then the images folder, then the temp folder.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        File folderDir = new File(AppConstants.imagesFolderPath);

        if (!folderDir.exists()) {
            folderDir.mkdir();
        }

        File tempFolder = new File(AppConstants.tempFolderPath);

        if (!tempFolder.exists()) {
            tempFolder.mkdir();
        }

        File file;

        // Permanent and temp images both get a .jpg name, as both are written as JPEG at quality
        // 100.
        if (isPermanent) {
            // The name is built from the current time in milliseconds, for example img1234.jpg.
            // Two saves in the same millisecond get the same name, and the second overwrites the
            // first.
            file = new File(folderDir, "img" + System.currentTimeMillis() + ".jpg");
        } else {
            file = new File(tempFolder, "temp" + System.currentTimeMillis() + ".jpg");
        }

        // The stream is closed even when the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
        }

        // Asks the media scanner to index the file so galleries can list it. This is sent even
        // when the write threw, since that exception is caught above.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));

        // The path is returned whether or not the JPEG was actually written.
        return file.getPath();
    }

    /**
     * Show a notification with a random message from R.array.random
     */
    public static void showReminderNotification(Context context, String channelId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras on each reminder.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.notification);
        String[] messages = context.getResources().getStringArray(R.array.random);
        Random rand = new Random();
        // nextInt picks an index from 0 to length - 1. An empty array makes nextInt throw
        // IllegalArgumentException.
        String randomMessage = messages[rand.nextInt(messages.length)];
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(randomMessage)).setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The first value is the delay before vibrating starts; the values after it alternate
            // vibrate and pause durations in milliseconds.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            assert notificationManager != null;
            notificationBuilder.setChannelId(channelId); //Set the channel_id to builder
            notificationManager.createNotificationChannel(notificationChannel);
        }
        assert notificationManager != null;
        // With the fixed id 0, each reminder replaces the one before it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
