/*
 * Holds one string per weekday, Sunday to Saturday, each with its own getter; nothing here sets
 * them, so only deserialization fills them, and a day absent from the input reads as null.
 */
package com.Models;

import java.io.Serializable;

/**
 * The days of one streak week (DayWeekStreakModel "days"): "1" for a day with activity.
 */
public class DaysM implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable.
     */
    private static final long serialVersionUID = 1L;

    private String sunday;

    private String monday;

    private String tuesday;

    private String wednesday;

    private String thursday;

    private String friday;

    private String saturday;

    public String getSunday() {
        return sunday;
    }

    public String getMonday() {
        return monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public String getFriday() {
        return friday;
    }

    public String getSaturday() {
        return saturday;
    }
}
