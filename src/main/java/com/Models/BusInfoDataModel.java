/*
 * Receives bus tracking data from JSON through Gson. This covers the live bus position, the school
 * and student stop positions, the list of stops, three message texts and the ride status. The
 * class has no logic, and each accessor reads or writes one field.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BusInfoDataModel {


    /**
     * Gson binds fields by these annotation keys, not by accessor names, so the mixed getX and
     * getmX names below do not affect parsing. Each position stays a single string, and splitting
     * it into latitude and longitude is left to callers.
     */
    @SerializedName("bus_live_latlong")
    private String mBusLiveLatLong;

    @SerializedName("school_latlong")
    private String mSchoolLatLong;

    @SerializedName("student_stop_latlong")
    private String mStudentStopLatLong;

    /**
     * Gson builds the object through the implicit no-arg constructor, so this list starts empty.
     * When the JSON has no "stops" key, getmStopList returns an empty list rather than null;
     * setmStopList replaces the list with whatever is passed.
     */
    @SerializedName("stops")
    private ArrayList<StopsInfoModel> mStopList = new ArrayList<>();

    @SerializedName("rideNearByMessage")
    private String rideNearByMessage;

    @SerializedName("rideStartMessage")
    private String rideStartMessage;

    @SerializedName("attendanceMessage")
    private String attendanceMessage;


    /**
     * The ride status is kept as text, and its values are not checked here.
     */
    @SerializedName("ride_status")
    private String rideStatus;


    public String getRideStatus() {
        return rideStatus;
    }

    public void setRideStatus(String rideStatus) {
        this.rideStatus = rideStatus;
    }

    public String getRideStartMessage() {
        return rideStartMessage;
    }

    public void setRideStartMessage(String rideStartMessage) {
        this.rideStartMessage = rideStartMessage;
    }

    public String getRideNearByMessage() {
        return rideNearByMessage;
    }

    public void setRideNearByMessage(String rideNearByMessage) {
        this.rideNearByMessage = rideNearByMessage;
    }

    public String getAttendanceMessage() {
        return attendanceMessage;
    }

    public void setAttendanceMessage(String attendanceMessage) {
        this.attendanceMessage = attendanceMessage;
    }

    public String getBusLiveLatLong() {
        return mBusLiveLatLong;
    }

    public void setmBusLiveLatLong(String mBusLiveLatLong) {
        this.mBusLiveLatLong = mBusLiveLatLong;
    }

    public String getmSchoolLatLong() {
        return mSchoolLatLong;
    }

    public void setmSchoolLatLong(String mSchoolLatLong) {
        this.mSchoolLatLong = mSchoolLatLong;
    }

    public String getmStudentStopLatLong() {
        return mStudentStopLatLong;
    }

    public void setmStudentStopLatLong(String mStudentStopLatLong) {
        this.mStudentStopLatLong = mStudentStopLatLong;
    }

    public ArrayList<StopsInfoModel> getmStopList() {
        return mStopList;
    }

    public void setmStopList(ArrayList<StopsInfoModel> mStopList) {
        this.mStopList = mStopList;
    }
}
