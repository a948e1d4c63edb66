/*
 * Loads the id, file path and display name of every image in one MediaStore bucket, newest first,
 * through the activity's LoaderManager, and passes the cursor to a Listener. attach must run
 * before showItem, which starts loader 2 with the bucket id in its arguments; the loader callbacks
 * then reach the listener. detach destroys that loader and drops the listener.
 */
package com.lorsaria.visiontracker.gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;

/**
 * Loads the images of one album (loader id 2) and hands the cursor to its Listener.
 */
public class GalleryHelper implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String ARG_BUCKET_ID = "bucketId";
    /**
     * Held weakly so the helper does not keep a finished activity alive; the callbacks check it
     * and stay silent once it is cleared.
     */
    private WeakReference<Context> contextRef;
    private LoaderManager loaderManager;
    private Listener listener;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        // The bucket id is bound as a selection argument string, so 42 becomes "42" for BUCKET_ID
        // = ?.
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME},
                MediaStore.Images.ImageColumns.BUCKET_ID + " = ?", new String[]{String.valueOf(args.getLong(ARG_BUCKET_ID))},
                MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (contextRef.get() != null) {
            listener.onImagesLoaded(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (contextRef.get() != null) {
            listener.onImagesReset();
        }
    }

    public void attach(FragmentActivity activity, Listener listener) {
        this.contextRef = new WeakReference<>(activity);
        this.loaderManager = activity.getSupportLoaderManager();
        this.listener = listener;
    }

    public void detach() {
        if (loaderManager != null) {
            // The LoaderManager may call onLoaderReset during this call, and the listener is still
            // set at that point; it is dropped only afterwards.
            loaderManager.destroyLoader(2);
        }
        listener = null;
    }

    public void showItem(GalleryItem item) {
        Bundle args = new Bundle();
        args.putLong(ARG_BUCKET_ID, item.bucketId);
        // Uses loader id 2, the same id that detach destroys.
        loaderManager.initLoader(2, args, this);
    }

    public interface Listener {
        void onImagesLoaded(Cursor cursor);

        void onImagesReset();
    }
}
