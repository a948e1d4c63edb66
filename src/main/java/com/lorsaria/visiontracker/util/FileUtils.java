/*
 * Helpers for images and for one data file. getCorrectedImagePath reads a photo's EXIF orientation
 * through getExifRotation and, on certain devices, re-saves the photo rotated through
 * AppUtil.saveBitmap; on other devices it returns the file path unchanged. The other three methods
 * write, read and delete a single text file named by AppConstants.adDataFileName in the app's
 * private data directory, printing and ignoring I/O errors.
 */
package com.lorsaria.visiontracker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import com.lorsaria.visiontracker.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    public static String getCorrectedImagePath(Context context, String path) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Uri fileUri = Uri.parse(path);
        // Only these devices get the EXIF rotation applied to a re-saved copy
        if (manufacturer.equalsIgnoreCase("samsung") || model.equalsIgnoreCase("samsung") || manufacturer.equalsIgnoreCase("Xiaomi")) {
            int rotation = getExifRotation(context, fileUri, fileUri.getPath());
            Logger.logText("Rotate", String.valueOf(rotation));
            Matrix matrix = new Matrix();
            // On model GT-I9500, an EXIF rotation of 0 is applied as 90 degrees; any other value
            // is applied as read.
            if (model.equalsIgnoreCase("GT-I9500")) {
                if (rotation == 0) {
                    matrix.postRotate(90);
                } else {
                    matrix.postRotate(rotation);
                }
            } else {
                matrix.postRotate(rotation);
            }
            Bitmap fullSizeBitmap = BitmapFactory.decodeFile(fileUri.getPath());
            // If the file cannot be decoded, the unrotated path is returned and no copy is made.
            if (fullSizeBitmap == null) {
                return fileUri.getPath();
            }
            // The rotated bitmap is created with filtering, so a 90 degree turn of a 4000x3000
            // image comes out 3000x4000. Devices in the list re-save the image even when the
            // rotation is 0.
            Bitmap rotatedBitmap = Bitmap.createBitmap(fullSizeBitmap, 0, 0, fullSizeBitmap.getWidth(), fullSizeBitmap.getHeight(), matrix, true);
            return AppUtil.saveBitmap(context, rotatedBitmap, false);
        } else {
            return fileUri.getPath();
        }
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF orientations, and 0 for normal, mirrored or
     * transposed values, a missing tag, or any read error.
     */
    private static int getExifRotation(Context context, Uri imageUri, String filePath) {
        if (imageUri != null) try {
            // Errors from notifying the content resolver are only printed, so the rotation is
            // still read from filePath.
            context.getContentResolver().notifyChange(imageUri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int rotate = 0;
        try {
            File file = new File(filePath);
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public static void writeDataFile(Context context, String data) {
        try {
            // FileWriter opened without append mode replaces any earlier contents of the file.
            FileWriter fileWriter = new FileWriter(context.getApplicationInfo().dataDir + "/" + AppConstants.adDataFileName);
            fileWriter.write(data);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the file is missing or cannot be read; otherwise the bytes are decoded with
     * the platform default charset.
     */
    public static String readDataFile(Context context) {
        String dataString = "";
        try {
            File file = new File(context.getApplicationInfo().dataDir + "/" + AppConstants.adDataFileName);
            FileInputStream fis = new FileInputStream(file);
            byte[] data = new byte[fis.available()];
            fis.read(data);
            fis.close();
            dataString = new String(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataString;
    }

    /**
     * Does nothing when the file is absent, and the result of delete is not checked.
     */
    public static void deleteDataFile(Context context) {
        File file = new File(context.getApplicationInfo().dataDir + "/" + AppConstants.adDataFileName);
        if (file.exists()) {
            file.delete();
        }
    }
}
