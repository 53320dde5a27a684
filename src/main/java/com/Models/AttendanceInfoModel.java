/*
 * Holds one attendance entry, an int status and its date text, filled from JSON by Gson and
 * Serializable.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceInfoModel implements Serializable {

    /**
     * Gson reads the JSON keys "attendance" and "attendance_date" into these fields, so the field
     * names can change but these key strings cannot.
     */
    @SerializedName("attendance")
    private int mAttendance;
    @SerializedName("attendance_date")
    private String mAttendanceDate;

    public int getAttendance() {
        return mAttendance;
    }

    public void setAttendance(int mAttendance) {
        this.mAttendance = mAttendance;
    }

    public String getAttendanceDate() {
        return mAttendanceDate;
    }

    public void setAttendanceDate(String mAttendanceDate) {
        this.mAttendanceDate = mAttendanceDate;
    }

}
