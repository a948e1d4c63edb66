/*
 * Parcelable carrier of four strings (description, button text, Play Store URL, app logo) and a
 * boolean status flag, exposed through plain getters and setters. writeToParcel writes the strings
 * in declaration order and then the flag as a byte; the Parcel constructor reads them back in that
 * same order, so the two must change together. AdDataResponse nests it with writeParcelable and
 * restores it through this CREATOR.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeStatus implements Parcelable {

    private String description;
    private String buttonText;
    private String playStoreUrl;
    private String appLogo;
    /**
     * Defaults to false when built with the no-arg constructor.
     */
    private boolean isStatusChanged;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public boolean getIsStatusChanged() {
        return isStatusChanged;
    }

    public void setIsStatusChanged(boolean isStatusChanged) {
        this.isStatusChanged = isStatusChanged;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.buttonText);
        dest.writeString(this.playStoreUrl);
        dest.writeString(this.appLogo);
        // Stored as 1 or 0; any nonzero byte reads back as true.
        dest.writeByte(this.isStatusChanged ? (byte) 1 : (byte) 0);
    }

    public ChangeStatus() {
    }

    /**
     * Null strings survive the round trip, since writeString and readString handle null.
     */
    protected ChangeStatus(Parcel in) {
        this.description = in.readString();
        this.buttonText = in.readString();
        this.playStoreUrl = in.readString();
        this.appLogo = in.readString();
        this.isStatusChanged = in.readByte() != 0;
    }

    /**
     * Parcel finds this field by reflection, so it must stay public, static and named CREATOR;
     * newArray serves typed-array reads.
     */
    public static final Parcelable.Creator<ChangeStatus> CREATOR = new Parcelable.Creator<ChangeStatus>() {
        @Override
        public ChangeStatus createFromParcel(Parcel source) {
            return new ChangeStatus(source);
        }

        @Override
        public ChangeStatus[] newArray(int size) {
            return new ChangeStatus[size];
        }
    };
}
