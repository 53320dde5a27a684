/*
 * Describes a co-teacher record that code fills field by field or through the id/name/phone
 * constructor, or that Gson fills from JSON. It passes between Android components as a Parcelable.
 * The Parcel constructor reads the seven string fields in the same order writeToParcel writes
 * them.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoTeacherModel implements Parcelable {
    public String TeacherID;
    /**
     * Starts as the empty string rather than null for objects made by either plain constructor.
     * The Parcel constructor overwrites it with whatever was written.
     */
    public String ParentMessage ="";

    public String Name;
    public String PhoneNo;
    public String Subject;
    public String ProfilePic;
    /**
     * Gson fills Type from the JSON key ProfileType, not from a key named Type.
     */
    @SerializedName("ProfileType")

    public String Type;
    /**
     * isSelected is not written to the parcel, so a copy rebuilt from a parcel always starts as
     * false.
     */
    public boolean isSelected;

    public CoTeacherModel() {
    }

    public CoTeacherModel(String id, String name, String phoneNo) {
        this.TeacherID = id;
        this.Name = name;
        this.PhoneNo = phoneNo;
    }


    // Parcelling part
    public CoTeacherModel(Parcel in) {
        // The order must match writeToParcel: TeacherID, Name, PhoneNo, Subject, ProfilePic, Type,
        // ParentMessage. Adding a field means adding it at the same position in both methods.
        this.TeacherID = in.readString();
        this.Name = in.readString();
        this.PhoneNo = in.readString();
        this.Subject = in.readString();
        this.ProfilePic = in.readString();
        this.Type = in.readString();
        this.ParentMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.TeacherID);
        dest.writeString(this.Name);
        dest.writeString(this.PhoneNo);
        dest.writeString(this.Subject);
        dest.writeString(this.ProfilePic);
        dest.writeString(this.Type);
        dest.writeString(this.ParentMessage);

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CoTeacherModel createFromParcel(Parcel source) {
            return new CoTeacherModel(source);
        }

        @Override
        public CoTeacherModel[] newArray(int size) {
            return new CoTeacherModel[size];
        }
    };

    @Override
    public String toString() {
        return "CATEGORY [  TeacherID=" + TeacherID + ", Name=" + Name + ", PhoneNo=" + PhoneNo + "]";
    }
}
