/*
 * Holds one notification entry (type, read state, related post and reply ids, message, class,
 * picture, time and student id) and passes it between Android components as a Parcel. It has no
 * JSON constructor. Its SerializedName annotations are for Gson, which maps the "timeAgo" and
 * "StudentID" keys onto TimeAgo and student_id.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationModel implements Parcelable {
    @SerializedName("timeAgo")
    public String TimeAgo;
    @SerializedName("StudentID")
    public String student_id;
    public String type, read, post_id, reply_id, message, ClassName, ProfilePic;
    /**
     * These two ids and isSelected are not written to the Parcel, so a rebuilt copy has them null
     * or false.
     */
    public String route_id, ride_id;
    public boolean isSelected;

    /**
     * Reads nine strings in the same order writeToParcel writes them; the two sequences must stay
     * aligned field for field.
     */
    public NotificationModel(Parcel in) {
        type = in.readString();
        read = in.readString();
        post_id = in.readString();
        reply_id = in.readString();
        message = in.readString();
        ClassName = in.readString();
        ProfilePic = in.readString();
        TimeAgo = in.readString();
        student_id = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(read);
        dest.writeString(post_id);
        dest.writeString(reply_id);
        dest.writeString(message);
        dest.writeString(ClassName);
        dest.writeString(ProfilePic);
        dest.writeString(TimeAgo);
        dest.writeString(student_id);
    }

    @Override
    public String toString() {
        // Prints only type, read and post_id.
        return "CATEGORY [  type=" + type + ", read=" + read + ", post_id=" + post_id + "]";
    }
}
