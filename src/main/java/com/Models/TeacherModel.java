/*
 * Builds teacher records from JSON and passes them between Android components as a Parcelable.
 * getList walks a JSONArray and wraps each element with the JSONObject constructor, which trims
 * four string fields. writeToParcel and the Parcel constructor move those same four strings in the
 * same order.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherModel implements Parcelable
{
	public String TeacherID;
	public String Name;
	public String Subject;
    public String ProfilePic;
	/**
	 * Not parcelled, so a copy received through a Parcel starts unselected.
	 */
	public boolean isSelected;

	/**
	 * A null array gives an empty list. An element that is not a JSON object is logged and
	 * skipped, so an array holding an object, the number 5 and another object yields two teachers.
	 */
	public static ArrayList<TeacherModel> getList(JSONArray jsonArray){
		ArrayList<TeacherModel> arrayList = new ArrayList<>();
		if(jsonArray !=null){
			for (int i=0 ; i<jsonArray.length() ;i++){
				try {
					TeacherModel teacherModel = new TeacherModel(jsonArray.getJSONObject(i));
					arrayList.add(teacherModel);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		return arrayList;
	}

	/**
	 * Missing keys become "" through optString, and present values are trimmed; a null object
	 * leaves all four fields null.
	 */
	public TeacherModel(JSONObject jsonObject) {
		if(jsonObject != null){
			this.TeacherID=jsonObject.optString("TeacherID","").trim();
			this.Name = 		jsonObject.optString("Name","").trim();
			this.Subject = 		jsonObject.optString("Subject","").trim();
			this.ProfilePic =   jsonObject.optString("ProfilePic","").trim();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public TeacherModel(Parcel in) {
		this.TeacherID=in.readString();
        this.Name = in.readString();
        this.Subject = in.readString();
        this.ProfilePic = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(TeacherID);
		dest.writeString(Name);
		dest.writeString(Subject);
        dest.writeString(ProfilePic);

	}

	@Override
	public String toString()
	{
		return "TeacherID [  TeacherID=" + TeacherID + ", Name=" + Name + ", Subject=" + Subject + "]";
	}

	public static final Creator CREATOR = new Creator() {
		public TeacherModel createFromParcel(Parcel in) {
			return new TeacherModel(in);
		}

		public TeacherModel[] newArray(int size) {
			return new TeacherModel[size];
		}
	};
}
