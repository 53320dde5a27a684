/*
 * Holds one recipient row of a post's delivery details: name, picture, delivery time and type,
 * user id and type, app status and class name. It is filled by Gson, with the JSON key "name"
 * mapped to Name. It passes between Android components as a Parcel whose field order is fixed by
 * the constructor and writeToParcel.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostToDetailModel implements Parcelable {
    @SerializedName("name")
    public String Name;
    public String DeliveredType, ProfilePic, DeliveredTime, UserType, UserID, ProfileAppStatus, ClassName;
    /**
     * Not written to the Parcel, so a rebuilt copy always starts unselected.
     */
    public boolean isSelected;

    /**
     * DeliveredTime is read before DeliveredType, the reverse of their declaration order;
     * writeToParcel uses the same sequence.
     */
    public PostToDetailModel(Parcel in) {
        Name = in.readString();
        ProfilePic = in.readString();
        DeliveredTime = in.readString();
        DeliveredType = in.readString();
        UserID = in.readString();
        UserType = in.readString();
        ProfileAppStatus = in.readString();
        ClassName = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public PostToDetailModel createFromParcel(Parcel in) {
            return new PostToDetailModel(in);
        }

        @Override
        public PostToDetailModel[] newArray(int size) {
            return new PostToDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor
        dest.writeString(Name);
        dest.writeString(ProfilePic);
        dest.writeString(DeliveredTime);
        dest.writeString(DeliveredType);
        dest.writeString(UserID);
        dest.writeString(UserType);
        dest.writeString(ProfileAppStatus);
        dest.writeString(ClassName);
    }

    @Override
    public String toString() {
        // Prints only the name, delivery type and picture.
        return "CATEGORY [  Name=" + Name + ", DeliveredType=" + DeliveredType + ", ProfilePic=" + ProfilePic + "]";
    }
}
