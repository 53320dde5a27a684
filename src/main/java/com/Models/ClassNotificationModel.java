/*
 * Holds one class notification entry parsed from a JSON object, and getList turns a JSON array
 * into a list of such entries. Instances can also pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order: ClassID, ClassName,
 * Type, ClassIcon, notification.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassNotificationModel implements Parcelable {
    public String ClassID;
    public String Type;
    public String ClassName;
    public String ClassIcon;

    public String notification;

    /**
     * A missing key falls back to the empty string, and every value is trimmed. A null object
     * leaves all five fields null, which differs from the empty strings a present object gives.
     * Non-string JSON values come back as their text form, so 5 becomes "5".
     */
    public ClassNotificationModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.ClassID = jsonObject.optString("ClassID", "").trim();

            this.ClassName = jsonObject.optString("ClassName", "").trim();

            this.Type = jsonObject.optString("Type", "").trim();
            this.ClassIcon = jsonObject.optString("ClassIcon", "").trim();
            this.notification = jsonObject.optString("notification", "").trim();

        }
    }


    /**
     * getJSONObject throws for any element that is not a JSON object; the exception is printed and
     * that element is skipped. The list can therefore be shorter than the array. A null array
     * gives an empty list.
     */
    public static ArrayList<ClassNotificationModel> getList(JSONArray jsonArray) {
        ArrayList<ClassNotificationModel> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    categories.add(new ClassNotificationModel(jsonArray.getJSONObject(index)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return categories;
    }

    // Parcelling part
    public ClassNotificationModel(Parcel in) {
        // Reads must follow the exact order writeToParcel writes in. Swapping two lines would put
        // each value into the other's field without any error.
        this.ClassID = in.readString();
        this.ClassName = in.readString();
        this.Type = in.readString();
        this.ClassIcon = in.readString();
        this.notification = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.ClassID);
        dest.writeString(this.ClassName);
        dest.writeString(this.Type);
        dest.writeString(this.ClassIcon);
        dest.writeString(this.notification);

    }

    /**
     * The Android framework uses this to rebuild instances from a parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ClassNotificationModel createFromParcel(Parcel source) {
            return new ClassNotificationModel(source);
        }

        @Override
        public ClassNotificationModel[] newArray(int size) {
            return new ClassNotificationModel[size];
        }
    };

    @Override
    public String toString() {
        return "CATEGORY [  ClassID=" + ClassID + ", notification=" + notification + ", Type=" + Type + "]";
    }
}
