/*
 * Builds class summary records from org.json data and moves them between Android components as
 * Parcelables. The JSON constructor reads fifteen string fields, and getList turns a JSON array
 * into a list of these. writeToParcel and the Parcel constructor write and read the same fifteen
 * fields in one fixed order.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassDetailModel implements Parcelable {
	public String ClassName;
	public String GradeID;
	public String TotalStudents;
	public String TotalTeachers;
	public String Section;
	public String RepliesOnFeedback;
	public String RepliesOnMessages;
	public String ParentMessage;
	public String GradeName;
	public String TotalFeedbacks;
	public String TotalMessages;
	public String TotalSMS;
	public String Notification;
	public String Subject;
	public String TeacherName;
	/**
	 * Not read from JSON and not written to the parcel, so it starts false and is false again on
	 * any instance rebuilt from a parcel.
	 */
	public boolean isSelected = false;

	/**
	 * A null object leaves every string field null. Otherwise a key missing from the JSON becomes
	 * "", and each value is trimmed, so " 4A " is stored as "4A".
	 */
	public ClassDetailModel(JSONObject jsonobj) {

		if (jsonobj != null) {

			// optString also turns non-string values into text, so a JSON number 30 is stored as
			// "30".
			this.ClassName = jsonobj.optString("ClassName", "").trim();
			this.GradeID = jsonobj.optString("GradeID", "").trim();
			this.TotalStudents = jsonobj.optString("TotalStudents", "").trim();
			this.TotalTeachers = jsonobj.optString("TotalTeachers", "").trim();
			this.TotalMessages = jsonobj.optString("TotalMessages", "").trim();
			this.TotalSMS=jsonobj.optString("TotalSMS", "").trim();
			this.Section = jsonobj.optString("Section", "").trim();
			this.RepliesOnFeedback = jsonobj.optString("RepliesOnFeedback", "").trim();
			this.RepliesOnMessages = jsonobj.optString("RepliesOnMessages", "").trim();
			this.ParentMessage = jsonobj.optString("ParentMessage", "").trim();
			this.GradeName = jsonobj.optString("GradeName", "").trim();
            this.TotalFeedbacks = jsonobj.optString("TotalFeedbacks", "").trim();
			this.Notification = jsonobj.optString("Notification", "").trim();
			this.Subject = jsonobj.optString("Subject", "").trim();
			this.TeacherName = jsonobj.optString("TeacherName", "").trim();
		}

	}


	// PARCELABLE
	public ClassDetailModel(Parcel in) {
		// Reads must follow writeToParcel's order exactly, with TotalMessages and TotalSMS right
		// after TotalTeachers and before Section. Swapping lines on either side puts values into
		// the wrong fields.
		ClassName = in.readString();
		GradeID = in.readString();
		TotalStudents = in.readString();
		TotalTeachers = in.readString();
		TotalMessages = in.readString();
		TotalSMS = in.readString();
		Section = in.readString();
		RepliesOnFeedback = in.readString();
		RepliesOnMessages = in.readString();
		ParentMessage = in.readString();
		GradeName = in.readString();
        TotalFeedbacks = in.readString();
		Notification = in.readString();
		Subject = in.readString();
		TeacherName = in.readString();
	}

	/**
	 * Android looks up this field by the name CREATOR to rebuild instances and arrays from a
	 * parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ClassDetailModel createFromParcel(Parcel in) {
			return new ClassDetailModel(in);
		}

		public ClassDetailModel[] newArray(int size) {
			return new ClassDetailModel[size];
		}
	};

	/**
	 * Returns an empty list for a null array. An element that is not a JSON object throws
	 * JSONException, which is printed and skipped, so the list can be shorter than the array.
	 */
	public static List<ClassDetailModel> getList(final JSONArray jsonArray) {
		List<ClassDetailModel> list = new ArrayList<ClassDetailModel>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					ClassDetailModel cat = new ClassDetailModel(jsonArray.getJSONObject(i));
					list.add(cat);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		return list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ClassName);
		dest.writeString(GradeID);
		dest.writeString(TotalStudents);
		dest.writeString(TotalTeachers);
		dest.writeString(TotalMessages);
		dest.writeString(TotalSMS);
		dest.writeString(Section);
		dest.writeString(RepliesOnFeedback);
		dest.writeString(RepliesOnMessages);
		dest.writeString(ParentMessage);
		dest.writeString(GradeName);
        dest.writeString(TotalFeedbacks);
		dest.writeString(Notification);
		dest.writeString(Subject);
		dest.writeString(TeacherName);

	}

	@Override
	public String toString() {
		// Prints only ClassName and GradeID.
		return "CATEGORY [  id=, name=" + ClassName + ", imageurl=" + GradeID + "]";
	}

}
