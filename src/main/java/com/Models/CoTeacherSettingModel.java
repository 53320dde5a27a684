/*
 * Holds one co-teacher setting entry (teacher name, subject, notification and parent message)
 * parsed from JSON, plus an isSelected flag that only code sets. getList maps a JSON array to a
 * list of entries. Entries cross Android components as a Parcelable, with the four strings written
 * and read in one fixed order.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoTeacherSettingModel implements Parcelable {
    public String TeacherName;
    public String Subject;
    public String Notification;
    public String ParentMessage;


    /**
     * Neither the JSON constructor nor the parcel sets isSelected, so it is false on every new or
     * unparcelled instance.
     */
    public boolean isSelected;

    /**
     * Each key falls back to the empty string when it is absent, and the value is trimmed, so "
     * Math " becomes "Math". A null object leaves every field null.
     */
    public CoTeacherSettingModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.TeacherName = jsonObject.optString("TeacherName", "").trim();
            this.Subject = jsonObject.optString("Subject", "").trim();
            this.Notification = jsonObject.optString("Notification", "").trim();
            this.ParentMessage = jsonObject.optString("ParentMessage", "").trim();
        }
    }


    /**
     * Non-object elements make getJSONObject throw; the exception is printed and the element is
     * dropped. For example, an array of three items where the second is a plain string gives a
     * two-entry list. A null array gives an empty list.
     */
    public static ArrayList<CoTeacherSettingModel> getList(JSONArray jsonArray) {
        ArrayList<CoTeacherSettingModel> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    categories.add(new CoTeacherSettingModel(jsonArray.getJSONObject(index)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return categories;
    }

    // Parcelling part
    public CoTeacherSettingModel(Parcel in) {
        // Reads follow the write order TeacherName, Subject, Notification, ParentMessage. Any
        // change must be made identically in writeToParcel.
        this.TeacherName = in.readString();
        this.Subject = in.readString();
        this.Notification = in.readString();
        this.ParentMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TeacherName);
        dest.writeString(this.Subject);
        dest.writeString(this.Notification);
        dest.writeString(this.ParentMessage);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CoTeacherSettingModel createFromParcel(Parcel source) {
            return new CoTeacherSettingModel(source);
        }

        @Override
        public CoTeacherSettingModel[] newArray(int size) {
            return new CoTeacherSettingModel[size];
        }
    };

    @Override
    public String toString() {
        return "CATEGORY [  Subject=" + Subject + ", Name=" + TeacherName + ", PhoneNo=" + ParentMessage + "]";
    }
}
