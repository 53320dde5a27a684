/*
 * Describes one feedback option (name, point, Icon, id) parsed from JSON, plus an isSelected flag.
 * getList maps a JSON array to a list of options. Options cross Android components as a
 * Parcelable, with the four strings written and read in the same order.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackModel implements Parcelable {
    public String name;
    public String point;
    public String Icon;
    public String id;
    /**
     * isSelected starts as false. Neither JSON nor the parcel sets it, so only code that changes
     * it directly can make it true.
     */
    public boolean isSelected=false;

    /**
     * Missing keys become the empty string, and every value is trimmed. point stays text, so a
     * JSON number such as 3 is stored as "3".
     */
    public FeedbackModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.name = jsonObject.optString("name", "").trim();
            this.point = jsonObject.optString("point", "").trim();
            this.Icon = jsonObject.optString("Icon", "").trim();
            this.id = jsonObject.optString("id", "").trim();
        }
    }


    /**
     * This returns a List rather than an ArrayList. Non-object elements throw in getJSONObject,
     * get printed and are skipped. A null array gives an empty list.
     */
    public static List<FeedbackModel> getList(JSONArray jsonArray) {
        List<FeedbackModel> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    categories.add(new FeedbackModel(jsonArray.getJSONObject(index)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return categories;
    }

    // Parcelling part
    public FeedbackModel(Parcel in) {
        // The order name, point, Icon, id must match writeToParcel.
        this.name = in.readString();
        this.point = in.readString();
        this.Icon = in.readString();
        this.id = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.name);
        dest.writeString(this.point);
        dest.writeString(this.Icon);
        dest.writeString(this.id);

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public FeedbackModel createFromParcel(Parcel source) {
            return new FeedbackModel(source);
        }

        @Override
        public FeedbackModel[] newArray(int size) {
            return new FeedbackModel[size];
        }
    };

    @Override
    public String toString() {
        return "CATEGORY [  name=" + name + ", point=" + point + ", Icon=" + Icon + "]";
    }
}
