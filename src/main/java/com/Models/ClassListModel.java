/*
 * Holds one class entry (id, name, subject, type, icon, new activity count and school name) and
 * passes it between Android components as a Parcelable. Only six of the seven fields go through
 * the parcel; SchoolName does not.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ClassListModel implements Parcelable {
	public String ClassName;
	public String ClassID;
	public String Subject;
	public String Type;
	public String ClassIcon;
	public String NewActivityCount;
	public String SchoolName;

	public String getSchoolName() {
		// TextUtils.isEmpty is true for both null and "", so this never returns null; an instance
		// rebuilt from a parcel always gives "" here because SchoolName is not parceled.
		return (TextUtils.isEmpty(SchoolName)) ? "" : SchoolName;
	}

	public void setSchoolName(String SchoolName) {
		this.SchoolName = SchoolName;
	}

	/**
	 * Sets only id, name and subject; Type, ClassIcon, NewActivityCount and SchoolName stay null.
	 */
	public ClassListModel(String id, String name, String subject){

		this.ClassID = id;
		this.ClassName = name;
		this.Subject=subject;

	}

	public ClassListModel(){

	}

	// PARCELABLE
	public ClassListModel(Parcel in) {
		// Must match writeToParcel's order, with ClassID before ClassName.
		ClassID = in.readString();
		ClassName = in.readString();
		Subject = in.readString();
		Type = in.readString();
		ClassIcon = in.readString();
		NewActivityCount = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ClassListModel createFromParcel(Parcel in) {
			return new ClassListModel(in);
		}

		public ClassListModel[] newArray(int size) {
			return new ClassListModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ClassID);
		dest.writeString(ClassName);
		dest.writeString(Subject);
		dest.writeString(Type);
		dest.writeString(ClassIcon);
		dest.writeString(NewActivityCount);

	}

	@Override
	public String toString() {
		return "CATEGORY [  ClassID=" + ClassID + ", Subject=" + Subject + ", Type=" + Type + "]";
	}

}
