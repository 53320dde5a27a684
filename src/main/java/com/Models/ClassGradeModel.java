/*
 * Holds a grade's id and name read from org.json data and builds lists of them from a JSON array.
 * It passes them between Android components as Parcelables, writing and reading id and then grade.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassGradeModel implements Parcelable {
	public String id;
	public String grade;

	public ClassGradeModel(JSONObject jsonobj) {

		// A null object leaves both fields null; a missing key gives "", and each value is
		// trimmed.
		if (jsonobj != null) {
			this.id = jsonobj.optString("id", "").trim();
			this.grade = jsonobj.optString("grade", "").trim();
		}

	}

	/**
	 * A null array gives an empty list. Elements that are not JSON objects are printed and
	 * skipped, so the result can hold fewer entries than the array.
	 */
	public static List<ClassGradeModel> getList(final JSONArray jsonArray) {
		List<ClassGradeModel> list = new ArrayList<ClassGradeModel>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					ClassGradeModel cat = new ClassGradeModel(jsonArray.getJSONObject(i));
					list.add(cat);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		return list;
	}

	// PARCELABLE
	public ClassGradeModel(Parcel in) {
		// Must match writeToParcel's order: id first, then grade.
		id = in.readString();
		grade = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR when rebuilding instances from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ClassGradeModel createFromParcel(Parcel in) {
			return new ClassGradeModel(in);
		}

		public ClassGradeModel[] newArray(int size) {
			return new ClassGradeModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(grade);

	}

	@Override
	public String toString() {
		return "CATEGORY [  id=" + id + ", grade=" + grade + "]";
	}

}
