/*
 * Carries the ad list across a Parcel: writeToParcel writes it as a typed list, and the Parcel
 * constructor rebuilds it through AdsOfThisCategory.CREATOR.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One entry of the ad data answer; its ads are written and read in the same order.
 */
public class AdData implements Parcelable {

    /**
     * Stays null after the empty constructor; a null list is written as null and read back as
     * null, not as an empty list.
     */
    private List<AdsOfThisCategory> adsOfThisCategory = null;

    public List<AdsOfThisCategory> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }

    public AdData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.adsOfThisCategory);
    }

    protected AdData(Parcel in) {
        this.adsOfThisCategory = in.createTypedArrayList(AdsOfThisCategory.CREATOR);
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel source) {
            return new AdData(source);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
}
