/*
 * Carries one student's identity and profile strings between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same seven strings in the same order,
 * because a Parcel is read back by position. CREATOR rebuilds instances through that constructor.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentModel implements Parcelable {
	public String StudentID;
	public String Name;
	public String PhoneNo;
    public String FeedbackScore;
    public String ProfilePic;
    public String Alias;
    public String ProfileAppStatus;

    /**
     * Attendance, StudentId and isSelected are not parcelled, so a copy received through a Parcel
     * has 0, null and false.
     */
    public int Attendance;
    /**
     * Separate from StudentID; the three-argument constructor fills StudentID, not this field.
     */
    public String StudentId;
    public boolean isSelected;

	public StudentModel() {
	}

    @Override
    public int describeContents() {
        return 0;
    }



    public StudentModel(String StudentId,String name, String phoneNo) {
		super();
		this.StudentID = StudentId;
		this.Name = name;
		this.PhoneNo = phoneNo;
	}

	public StudentModel(Parcel in) {
		this.StudentID = in.readString();
		this.Name = in.readString();
		this.PhoneNo = in.readString();
        this.FeedbackScore = in.readString();
        this.ProfilePic = in.readString();
        this.Alias = in.readString();
        this.ProfileAppStatus = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(StudentID);
		dest.writeString(Name);
		dest.writeString(PhoneNo);
        dest.writeString(FeedbackScore);
        dest.writeString(ProfilePic);
        dest.writeString(Alias);
        dest.writeString(ProfileAppStatus);
	}

	@Override
	public String toString() {
		// Includes only the id, name and phone number.
		return "CATEGORY [  StudentID=" + StudentID + ", Name=" + Name
				+ ", PhoneNo=" + PhoneNo + "]";
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public StudentModel createFromParcel(Parcel in) {
			return new StudentModel(in);
		}

		public StudentModel[] newArray(int size) {
			return new StudentModel[size];
		}
	};
}
