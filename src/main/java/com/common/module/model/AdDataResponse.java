/*
 * Parcelable result of an ad-data request carrying an error flag, a list of AdData, a privacy URL
 * and a ChangeStatus. writeToParcel writes them in that order, the flag as a byte and ChangeStatus
 * as a nested parcelable, and the Parcel constructor reads them back in the same order. CREATOR
 * lets Android rebuild instances from a Parcel.
 */
package com.common.module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdDataResponse implements Parcelable {

    /**
     * With the no-arg constructor: no error, a null list and an empty URL.
     */
    private boolean isError = false;
    private List<AdData> data = null;
    private String privacyUrl = "";

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public boolean getIsError() {
        return isError;
    }

    public void setIsError( boolean isError) {
        this.isError = isError;
    }

    private ChangeStatus changeStatus;

    public ChangeStatus getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(ChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }

    public List<AdData> getData() {
        return data;
    }

    public void setData(List<AdData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public AdDataResponse() {
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isError ? (byte) 1 : (byte) 0);
        // A null list round-trips as null, since createTypedArrayList returns null for it.
        dest.writeTypedList(this.data);
        dest.writeString(this.privacyUrl);
        // Stores the class name with the object, which is why reading needs ChangeStatus's class
        // loader.
        dest.writeParcelable(this.changeStatus, flags);
    }

    /**
     * Read order must mirror writeToParcel exactly; changing one side alone misreads every later
     * field.
     */
    protected AdDataResponse(Parcel in) {
        this.isError = in.readByte() != 0;
        this.data = in.createTypedArrayList(AdData.CREATOR);
        this.privacyUrl = in.readString();
        this.changeStatus = in.readParcelable(ChangeStatus.class.getClassLoader());
    }

    public static final Creator<AdDataResponse> CREATOR = new Creator<AdDataResponse>() {
        @Override
        public AdDataResponse createFromParcel(Parcel source) {
            return new AdDataResponse(source);
        }

        @Override
        public AdDataResponse[] newArray(int size) {
            return new AdDataResponse[size];
        }
    };
}
