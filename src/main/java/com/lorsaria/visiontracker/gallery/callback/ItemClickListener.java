/*
 * Tap callbacks: folder rows send a position; image cells add selectedCount.
 */
package com.lorsaria.visiontracker.gallery.callback;

public interface ItemClickListener {
    void onItemSelected(int position);

    void onItemSelected(int position, int selectedCount);
}
