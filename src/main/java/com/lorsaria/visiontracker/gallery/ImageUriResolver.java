package com.lorsaria.visiontracker.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a MediaStore content uri into the file path of the image; null when the store has none.
 */
public class ImageUriResolver {

    public static String resolve(Context context, Uri uri) {
        // try-with-resources closes the cursor, and it skips the close when the query returns
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // No cursor, or no row, gives null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
