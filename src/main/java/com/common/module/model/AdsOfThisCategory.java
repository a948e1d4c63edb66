/*
 * A Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so each entry adds no bytes beyond what the enclosing typed list records.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad of a category in the ad data answer; the app only counts them.
 */
public class AdsOfThisCategory implements Parcelable {

    public AdsOfThisCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Must read back exactly what writeToParcel writes; both are empty now, so they stay in step.
     */
    protected AdsOfThisCategory(Parcel in) {
    }

    public static final Creator<AdsOfThisCategory> CREATOR = new Creator<AdsOfThisCategory>() {
        @Override
        public AdsOfThisCategory createFromParcel(Parcel source) {
            return new AdsOfThisCategory(source);
        }

        @Override
        public AdsOfThisCategory[] newArray(int size) {
            return new AdsOfThisCategory[size];
        }
    };
}
