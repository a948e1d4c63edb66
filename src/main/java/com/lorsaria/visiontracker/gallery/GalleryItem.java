package com.lorsaria.visiontracker.gallery;

import android.database.Cursor;
import android.provider.MediaStore;

/**
 * An album (MediaStore bucket) read from a row of AlbumLoader's cursor.
 */
public class GalleryItem {
    final long bucketId;

    private GalleryItem(long bucketId) {
        this.bucketId = bucketId;
    }

    public static GalleryItem fromCursor(Cursor cursor) {
        // The column is looked up by name, so any cursor carrying BUCKET_ID works. The cursor must
        // already sit on a row.
        return new GalleryItem(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)));
    }
}
