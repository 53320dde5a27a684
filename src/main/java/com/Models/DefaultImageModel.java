/*
 * Describes one default image option parsed from JSON, with an isSelected flag read from the same
 * object. getList builds a list from a JSON array. Instances cross Android components as a
 * Parcelable; the five strings are written and read in the order id, type, gender, photo,
 * PhotoName.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultImageModel implements Parcelable {
    public String id;
    public String type;
    public String gender;
    public String photo;
    public String PhotoName;
    public boolean isSelected;

    public DefaultImageModel(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The id field is filled from the Name key, not from an id key. JSON that carries only
            // an id key therefore leaves id as the empty string.
            this.id = jsonObject.optString("Name", "").trim();
            this.type = jsonObject.optString("type", "").trim();
            this.gender = jsonObject.optString("gender", "").trim();
            this.photo = jsonObject.optString("photo", "").trim();
            this.PhotoName = jsonObject.optString("PhotoName", "").trim();
            // isSelected comes from the SEL key and is false if that key is missing. It is not
            // parcelled, so an unparcelled copy is always unselected.
            this.isSelected = jsonObject.optBoolean("SEL", false);

        }
    }


    /**
     * An element that is not a JSON object throws inside getJSONObject, gets printed and is
     * skipped, so the result can be shorter than the input. A null array gives an empty list.
     */
    public static ArrayList<DefaultImageModel> getList(JSONArray jsonArray) {
        ArrayList<DefaultImageModel> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    categories.add(new DefaultImageModel(jsonArray.getJSONObject(index)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return categories;
    }

    // Parcelling part
    public DefaultImageModel(Parcel in) {
        // The read order must mirror writeToParcel exactly; any mismatch silently shifts values
        // into the wrong fields.
        this.id = in.readString();
        this.type = in.readString();
        this.gender = in.readString();
        this.photo = in.readString();
        this.PhotoName = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.gender);
        dest.writeString(this.photo);
        dest.writeString(this.PhotoName);

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public DefaultImageModel createFromParcel(Parcel source) {
            return new DefaultImageModel(source);
        }

        @Override
        public DefaultImageModel[] newArray(int size) {
            return new DefaultImageModel[size];
        }
    };

    @Override
    public String toString() {
        return "CATEGORY [  id=" + id + ", type=" + type + "]";
    }
}
