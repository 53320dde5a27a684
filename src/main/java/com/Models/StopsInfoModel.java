/*
 * Holds a timestamp, a "lat,lng" location string and a type, which Gson fills from the
 * webhook_created_at, bus_location and type JSON keys; getStopLatlong turns the location string
 * into a LatLng.
 */
package com.Models;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class StopsInfoModel
{
    @SerializedName("webhook_created_at")
    private String mCreatedAtTime;

    @SerializedName("bus_location")
    private String mLocation;

    @SerializedName("type")
    private String mType;

    public String getmLocation() { return mLocation; }

    public void setmLocation(String mLocation) { this.mLocation = mLocation; }

    public String getmCreatedAtTime() { return mCreatedAtTime; }

    /**
     * Splits on the comma and parses both halves, so "12.97,77.59" gives LatLng(12.97, 77.59). A
     * null or empty location gives (0,0), while text lacking a comma or a valid number throws
     * instead.
     */
    public LatLng getStopLatlong()
    {
        LatLng latLng;
        if (!TextUtils.isEmpty(mLocation))
        {
            String[] location = mLocation.split(",");
            latLng = new LatLng(Double.valueOf(location[0]),Double.valueOf(location[1]) );
        }
        else
            latLng = new LatLng(0,0);

        return latLng;
    }

    public void setmCreatedAtTime(String mCreatedAtTime) { this.mCreatedAtTime = mCreatedAtTime; }

    public String getmType() { return mType; }

    public void setmType(String mType) { this.mType = mType; }
}
