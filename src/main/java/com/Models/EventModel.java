/*
 * Serializable summary of an event that Gson fills from the keys eventId, is_editable,
 * event_start_date, event_title, event_type and teacher_name. Only is_editable and the event type
 * have setters; the other four fields can only be read after parsing.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventModel implements Serializable{

    @SerializedName("eventId")
    private String mEventId;

    public String getIs_editable() {
        return is_editable;
    }

    public void setIs_editable(String is_editable) {
        this.is_editable = is_editable;
    }

    /**
     * is_editable is kept as a raw string, and this class does not interpret its value.
     */
    @SerializedName("is_editable")
    private String is_editable;
    @SerializedName("event_start_date")
    private String mEventStartDate;
    @SerializedName("event_title")
    private String mEventTitle;
    @SerializedName("event_type")
    private String mEventType;
    @SerializedName("teacher_name")
    private String mTeacherName;

    public String getmEventType() {
        return mEventType;
    }

    public void setmEventType(String mEventType) {
        this.mEventType = mEventType;
    }

    public String getEventId() {
        return mEventId;
    }

    public String getEventStartDate() {
        return mEventStartDate;
    }

    public String getEventTitle() {
        return mEventTitle;
    }

    public String getTeacherName() {
        return mTeacherName;
    }
}
