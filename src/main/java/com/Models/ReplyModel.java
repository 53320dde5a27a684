/*
 * Holds one reply to a comment: author name, reply text, picture, time, user type, comment action
 * and reply id. It can be built empty for callers to fill, from a server JSON object, or from a
 * Parcel. getList converts a JSON array into a list of replies.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyModel implements Parcelable {
    public String Name, Reply, ProfilePic, TimeAgo, UserType, CommentAction, ReplyId;
    public boolean isSelected;

    /**
     * Leaves every field null and isSelected false, for callers that set the public fields
     * directly.
     */
    public ReplyModel() {

    }

    /**
     * A missing key becomes a trimmed empty string. The "SEL" key supplies the selection flag and
     * defaults to false.
     */
    public ReplyModel(JSONObject json) {
        if (json != null) {
            Name = json.optString("Name", "").trim();
            Reply = json.optString("Reply", "").trim();
            ProfilePic = json.optString("ProfilePic", "").trim();
            TimeAgo = json.optString("TimeAgo", "").trim();
            UserType = json.optString("UserType", "").trim();
            CommentAction = json.optString("CommentAction", "").trim();
            ReplyId = json.optString("ReplyId", "").trim();
            isSelected = json.optBoolean("SEL", false);
        }
    }

    /**
     * A null array gives an empty list; an element that is not an object is logged and dropped, so
     * the list can be shorter than the array.
     */
    public static ArrayList<ReplyModel> getList(JSONArray adsArray) {
        ArrayList<ReplyModel> tasks = new ArrayList<>();
        if (adsArray != null) {
            for (int i = 0; i < adsArray.length(); i++) {
                try {
                    tasks.add(new ReplyModel(adsArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return tasks;
    }


    /**
     * Reads seven strings in the order writeToParcel writes them. isSelected is not carried in the
     * stream and is false afterwards.
     */
    public ReplyModel(Parcel in) {
        Name = in.readString();
        Reply = in.readString();
        ProfilePic = in.readString();
        TimeAgo = in.readString();
        UserType = in.readString();
        CommentAction = in.readString();
        ReplyId = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ReplyModel createFromParcel(Parcel in) {
            return new ReplyModel(in);
        }

        @Override
        public ReplyModel[] newArray(int size) {
            return new ReplyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Reply);
        dest.writeString(ProfilePic);
        dest.writeString(TimeAgo);
        dest.writeString(UserType);
        dest.writeString(CommentAction);
        dest.writeString(ReplyId);
    }

    @Override
    public String toString() {
        return "CATEGORY [  Name=" + Name + ", Reply=" + Reply + ", ProfilePic=" + ProfilePic + "]";
    }
}
