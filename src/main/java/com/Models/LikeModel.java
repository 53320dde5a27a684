/*
 * Turns JSON objects into user entries holding a name, user id, picture, relative time and user
 * type, and passes them between Android components as a Parcel. Server data enters through the
 * JSON constructor, and getList maps a whole array through it. The Parcel constructor rebuilds an
 * entry from the stream that writeToParcel writes.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeModel implements Parcelable {
    public String Name, UserID, ProfilePic, TimeAgo, UserType;
    /**
     * Read from the "SEL" key in JSON but not written to the Parcel, so a copy rebuilt from a
     * Parcel starts with it false.
     */
    public boolean isSelected;

    /**
     * A missing key yields an empty string rather than null, and every value is trimmed. A null
     * json leaves every field null and isSelected false.
     */
    public LikeModel(JSONObject json) {
        if (json != null) {
            Name = json.optString("Name", "").trim();
            UserID = json.optString("UserID", "").trim();
            ProfilePic = json.optString("ProfilePic", "").trim();
            TimeAgo = json.optString("TimeAgo", "").trim();
            UserType = json.optString("UserType", "").trim();
            isSelected = json.optBoolean("SEL", false);
        }
    }

    /**
     * A null array gives an empty list. An element that is not an object is skipped after its
     * stack trace is printed, so the result can be shorter than the input and indexes may not line
     * up.
     */
    public static ArrayList<LikeModel> getList(JSONArray adsArray) {
        ArrayList<LikeModel> tasks = new ArrayList<>();
        if (adsArray != null) {
            for (int i = 0; i < adsArray.length(); i++) {
                try {
                    tasks.add(new LikeModel(adsArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return tasks;
    }


    /**
     * Reads the five strings in the same order writeToParcel writes them; changing one order
     * without the other shifts values into the wrong fields.
     */
    public LikeModel(Parcel in) {
        Name = in.readString();
        UserID = in.readString();
        ProfilePic = in.readString();
        TimeAgo = in.readString();
        UserType = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public LikeModel createFromParcel(Parcel in) {
            return new LikeModel(in);
        }

        @Override
        public LikeModel[] newArray(int size) {
            return new LikeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(UserID);
        dest.writeString(ProfilePic);
        dest.writeString(TimeAgo);
        dest.writeString(UserType);
    }

    @Override
    public String toString() {
        return "CATEGORY [  Name=" + Name + ", UserID=" + UserID + ", ProfilePic=" + ProfilePic + "]";
    }
}
