/*
 * Represents one child entry parsed from server JSON: student and class ids, names, picture and
 * icon, counts, notification text and teacher feedback fields, all held as strings. JSON objects
 * enter through the constructor or getList. The Parcel constructor and writeToParcel let an
 * instance travel between Android components. SchoolName is filled only through its setter and
 * read through a getter that never returns null.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyChildModel implements Parcelable {
    public String StudentID, ActivityCount, ClassID, ProfilePic, Name, ClassName, ClassIcon, Notification;
    /**
     * FeedbackScore, like ActivityCount, is kept as the raw string from the JSON and is never
     * converted to a number here.
     */
    public String TeacherID, FeedbackScore, ParentMessage, SchoolName;

    /**
     * Returns "" when SchoolName is null or empty, so callers can use the result without a null
     * check.
     */
    public String getSchoolName() {
        if (TextUtils.isEmpty(SchoolName))
            return "";
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    /**
     * A missing key becomes an empty string, and each value is trimmed. SchoolName is not read
     * here and stays null until setSchoolName is called. With a null json every field stays null.
     */
    public MyChildModel(JSONObject json) {
        if (json != null) {
            StudentID = json.optString("StudentID", "").trim();
            Name = json.optString("Name", "").trim();
            ActivityCount = json.optString("ActivityCount", "").trim();
            ClassID = json.optString("ClassID", "").trim();
            ProfilePic = json.optString("ProfilePic", "").trim();
            ClassName = json.optString("ClassName", "").trim();
            ClassIcon = json.optString("ClassIcon", "").trim();
            Notification = json.optString("Notification", "").trim();
            TeacherID = json.optString("TeacherID", "").trim();
            FeedbackScore = json.optString("FeedbackScore", "").trim();
            ParentMessage = json.optString("ParentMessage", "").trim();
        }
    }

    /**
     * A null array gives an empty list. Any element that is not a JSON object is logged and left
     * out, so positions in the result may not match the input.
     */
    public static ArrayList<MyChildModel> getList(JSONArray adsArray) {
        ArrayList<MyChildModel> tasks = new ArrayList<>();
        if (adsArray != null) {
            for (int i = 0; i < adsArray.length(); i++) {
                try {
                    tasks.add(new MyChildModel(adsArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return tasks;
    }


    /**
     * Reads eleven strings in the exact order writeToParcel writes them. SchoolName is not in the
     * stream, so it comes back null, which getSchoolName turns into "".
     */
    public MyChildModel(Parcel in) {
        StudentID = in.readString();
        Name = in.readString();
        ActivityCount = in.readString();
        ClassID = in.readString();
        ProfilePic = in.readString();
        ClassName = in.readString();
        ClassIcon = in.readString();
        Notification = in.readString();
        TeacherID = in.readString();
        FeedbackScore = in.readString();
        ParentMessage = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public MyChildModel createFromParcel(Parcel in) {
            return new MyChildModel(in);
        }

        @Override
        public MyChildModel[] newArray(int size) {
            return new MyChildModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor; a new field has to be added at
        // the same position in both.
        dest.writeString(StudentID);
        dest.writeString(Name);
        dest.writeString(ActivityCount);
        dest.writeString(ClassID);
        dest.writeString(ProfilePic);
        dest.writeString(ClassName);
        dest.writeString(ClassIcon);
        dest.writeString(Notification);
        dest.writeString(TeacherID);
        dest.writeString(FeedbackScore);
        dest.writeString(ParentMessage);
    }

    @Override
    public String toString() {
        // Only three identifiers are printed; names and the remaining fields are left out.
        return "CATEGORY [  StudentID=" + StudentID + ", ActivityCount=" + ActivityCount + ", ClassID=" + ClassID + "]";
    }
}
