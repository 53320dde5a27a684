/*
 * Describes one home feed category entry (id, category, gender) parsed from JSON, with a selection
 * flag taken from the SEL key. getDummyModel builds an extra entry through the same JSON
 * constructor, and getList maps a JSON array to entries. Entries cross Android components as a
 * Parcelable, with three strings in a fixed order.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFeedModel implements Parcelable {
    public String id;
    public String category;
    public String gender;
    public boolean isSelected;

    public HomeFeedModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optString("id", "").trim();
            this.category = jsonObject.optString("category", "").trim();
            this.gender = jsonObject.optString("gender", "").trim();
            // isSelected is false when SEL is absent. It is not written to the parcel, so
            // unparcelled copies are unselected.
            this.isSelected = jsonObject.optBoolean("SEL", false);

        }
    }

    /**
     * Builds the entry from a hand-made JSON object so it passes through the same constructor as
     * server data. The object holds the keys id, All, gender and SEL. Because the constructor
     * reads category, which is not among them, category ends up as the empty string, like id and
     * gender, and isSelected equals the selected argument. The catch only prints the exception.
     */
    public static HomeFeedModel getDummyModel(boolean selected) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "");
            jsonObject.put("All", "");
            jsonObject.put("gender", "");
            jsonObject.put("SEL", selected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new HomeFeedModel(jsonObject);

    }

    /**
     * A non-object element throws in getJSONObject, gets printed and is skipped. A null array
     * gives an empty list.
     */
    public static List<HomeFeedModel> getList(JSONArray jsonArray) {
        List<HomeFeedModel> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    categories.add(new HomeFeedModel(jsonArray.getJSONObject(index)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return categories;
    }

    // Parcelling part
    public HomeFeedModel(Parcel in) {
        // The order id, category, gender must match writeToParcel.
        this.id = in.readString();
        this.category = in.readString();
        this.gender = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);
        dest.writeString(this.category);
        dest.writeString(this.gender);

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public HomeFeedModel createFromParcel(Parcel source) {
            return new HomeFeedModel(source);
        }

        @Override
        public HomeFeedModel[] newArray(int size) {
            return new HomeFeedModel[size];
        }
    };

    @Override
    public String toString() {
        return "CATEGORY [  id=" + id + ", category=" + category + ", gender=" + gender + "]";
    }
}
