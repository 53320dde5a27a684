/*
 * Holds one pie-chart slice, a type label and an integer percentage, built from JSON or rebuilt
 * from a Parcel. getList turns a JSON array of slices into a list.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PieChartModel implements Parcelable {
    public String type;
    public int percentage;

    public PieChartModel(JSONObject json) {
        if (json != null) {
            type = json.optString("type", "").trim();
            // A missing or non-numeric "percentage" becomes 0, and optInt truncates a decimal such
            // as 12.7 to 12. Nothing here checks that the slices add up to 100.
            percentage = json.optInt("percentage", 0);
        }
    }

    /**
     * A null array gives an empty list; elements that are not JSON objects are logged and skipped.
     */
    public static ArrayList<PieChartModel> getList(JSONArray adsArray) {
        ArrayList<PieChartModel> tasks = new ArrayList<>();
        if (adsArray != null) {
            for (int i = 0; i < adsArray.length(); i++) {
                try {
                    tasks.add(new PieChartModel(adsArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return tasks;
    }


    /**
     * Reads a string and then an int, matching writeToParcel; reading them in another order would
     * misread the stream.
     */
    public PieChartModel(Parcel in) {
        type = in.readString();
        percentage = in.readInt();

    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public PieChartModel createFromParcel(Parcel in) {
            return new PieChartModel(in);
        }

        @Override
        public PieChartModel[] newArray(int size) {
            return new PieChartModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(percentage);

    }

    @Override
    public String toString() {
        return "CATEGORY [  type=" + type + ", percentage=" + percentage + "]";
    }
}
