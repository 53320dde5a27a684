/*
 * Describes one leaderboard row (student name, id, picture, feedback score and profile app status)
 * parsed from JSON. getList builds rows from a JSON array. Rows cross Android components as a
 * Parcelable, with the five strings written and read in the same order.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardModel implements Parcelable {
    public String Name;
    public String StudentID;
    public String ProfilePic;
    /**
     * FeedbackScore is kept as text. Comparing two scores as strings puts "12" before "9", so
     * numeric ordering needs parsing first.
     */
    public String FeedbackScore;
    public String ProfileAppStatus;


    /**
     * Absent keys become the empty string, and every value is trimmed. A null object leaves every
     * field null.
     */
    public LeaderBoardModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.Name = jsonObject.optString("Name", "").trim();
            this.StudentID = jsonObject.optString("StudentID", "").trim();
            this.ProfilePic = jsonObject.optString("ProfilePic", "").trim();
            this.FeedbackScore = jsonObject.optString("FeedbackScore", "").trim();
            this.ProfileAppStatus = jsonObject.optString("ProfileAppStatus", "").trim();

        }
    }


    /**
     * Non-object elements throw in getJSONObject, get printed and are left out. The rows keep
     * their array order otherwise. A null array gives an empty list.
     */
    public static ArrayList<LeaderBoardModel> getList(JSONArray jsonArray) {
        ArrayList<LeaderBoardModel> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    categories.add(new LeaderBoardModel(jsonArray.getJSONObject(index)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return categories;
    }

    // Parcelling part
    public LeaderBoardModel(Parcel in) {
        // The read order Name, StudentID, ProfilePic, FeedbackScore, ProfileAppStatus must match
        // writeToParcel.
        this.Name = in.readString();
        this.StudentID = in.readString();
        this.ProfilePic = in.readString();
        this.FeedbackScore = in.readString();
        this.ProfileAppStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.Name);
        dest.writeString(this.StudentID);
        dest.writeString(this.ProfilePic);
        dest.writeString(this.FeedbackScore);
        dest.writeString(this.ProfileAppStatus);

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public LeaderBoardModel createFromParcel(Parcel source) {
            return new LeaderBoardModel(source);
        }

        @Override
        public LeaderBoardModel[] newArray(int size) {
            return new LeaderBoardModel[size];
        }
    };

    @Override
    public String toString() {
        return "CATEGORY [  Name=" + Name + ", StudentID=" + StudentID + ", ProfilePic=" + ProfilePic + "]";
    }
}
