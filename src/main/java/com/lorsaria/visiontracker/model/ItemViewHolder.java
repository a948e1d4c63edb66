/*
 * Keeps one list row's edit text and check box with the row position given at construction; the
 * two views are returned by getters, and the position has no accessor.
 */
package com.lorsaria.visiontracker.model;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

public class ItemViewHolder {

    AppCompatEditText editText;
    AppCompatCheckBox checkBox;

    int position;

    public ItemViewHolder(AppCompatEditText editText, AppCompatCheckBox checkBox, int position) {
        this.editText = editText;
        this.checkBox = checkBox;
        this.position = position;
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }
}
