/*
 * Static values shared across the app: screen size and launch count, which other code fills in at
 * runtime; preference key strings; the private data file name; and folder paths under external
 * storage, built once when the class loads.
 */
package com.lorsaria.visiontracker.util;

import android.os.Environment;

import com.common.module.model.Consent;

import java.io.File;

public class AppConstants {

    /**
     * These start at 0 until assigned; DialogUtils and PermissionUtils size every dialog from
     * screenWidth.
     */
    public static int screenWidth, screenHeight;
    public static Consent consent;
    public static String lastAppVersionKey = "lastAppVersion";
    public static String launchedFromNotifKey = "launchedFromNotif";
    public static int launchCount;
    public static String appDataFileSentKey = "appDataFileSent";
    static String adDataFileName = "adDataFile";
    public static String appFolderPath = Environment.getExternalStorageDirectory() + File.separator + "Vision Tracker";
    public static String imagesFolderPath = appFolderPath + File.separator + "Vision Tracker Images";
    public static String tempFolderPath = appFolderPath + File.separator + ".temp";
    public static String pathKey = "PATH";
}
