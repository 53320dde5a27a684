/*
 * Plain serializable holder for one week of a streak: a week number, an on string, and a DaysM
 * object that Gson fills from the JSON key days. The accessors only read and write those fields.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DayWeekStreakModel implements Serializable {
    int week;
    String on;

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public DaysM getDaysM() {
        return daysM;
    }

    public void setDaysM(DaysM daysM) {
        this.daysM = daysM;
    }

    @SerializedName("days")
    DaysM daysM;
}
