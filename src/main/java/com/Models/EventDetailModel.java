/*
 * Gson-mapped detail record for one event. Each private m-prefixed field is bound by
 * @SerializedName to a snake_case JSON key, and each getter or setter reads or writes only its own
 * field with no conversion. Dates and times stay as the raw strings the JSON carried, so any
 * parsing, formatting or comparison is left to callers.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

public class EventDetailModel {

    /**
     * Gson matches JSON keys through these annotation strings, not through field names. Renaming a
     * Java field keeps parsing working, but editing an annotation value stops that key from being
     * read.
     */
    @SerializedName("class_id")
    private String mClassId;
    @SerializedName("event_description")
    private String mEventDescription;
    /**
     * The end date and end time arrive as two separate strings, and nothing here combines them or
     * checks them against the start pair.
     */
    @SerializedName("event_end_date")
    private String mEventEndDate;
    @SerializedName("event_end_time")
    private String mEventEndTime;
    @SerializedName("event_location")
    private String mEventLocation;
    /**
     * event_log_date is stored apart from the start and end dates and is not derived from them.
     */
    @SerializedName("event_log_date")
    private String mEventLogDate;
    @SerializedName("event_start_date")
    private String mEventStartDate;
    @SerializedName("event_start_time")
    private String mEventStartTime;
    @SerializedName("event_title")
    private String mEventTitle;
    @SerializedName("event_type")
    private String mEventType;
    /**
     * The id is held as a String; Gson reads a JSON number here as its text.
     */
    @SerializedName("id")
    private String mId;
    /**
     * student_id, teacher_id and teacher_name are stored side by side, with no check that the name
     * belongs to that teacher id.
     */
    @SerializedName("student_id")
    private String mStudentId;
    @SerializedName("teacher_id")
    private String mTeacherId;
    @SerializedName("teacher_name")
    private String mTeacherName;

    /**
     * None of the accessors below validate or trim values. A key absent from the JSON reads back
     * as null, not as an empty string.
     */
    public String getClassId() {
        return mClassId;
    }

    public void setClassId(String classId) {
        mClassId = classId;
    }

    public String getEventDescription() {
        return mEventDescription;
    }

    public void setEventDescription(String eventDescription) {
        mEventDescription = eventDescription;
    }

    public String getEventEndDate() {
        return mEventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        mEventEndDate = eventEndDate;
    }

    public String getEventEndTime() {
        return mEventEndTime;
    }

    public void setEventEndTime(String eventEndTime) {
        mEventEndTime = eventEndTime;
    }

    public String getEventLocation() {
        return mEventLocation;
    }

    public void setEventLocation(String eventLocation) {
        mEventLocation = eventLocation;
    }

    public String getEventLogDate() {
        return mEventLogDate;
    }

    public void setEventLogDate(String eventLogDate) {
        mEventLogDate = eventLogDate;
    }

    public String getEventStartDate() {
        return mEventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        mEventStartDate = eventStartDate;
    }

    public String getEventStartTime() {
        return mEventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        mEventStartTime = eventStartTime;
    }

    public String getEventTitle() {
        return mEventTitle;
    }

    public void setEventTitle(String eventTitle) {
        mEventTitle = eventTitle;
    }

    public String getEventType() {
        return mEventType;
    }

    public void setEventType(String eventType) {
        mEventType = eventType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getStudentId() {
        return mStudentId;
    }

    public void setStudentId(String studentId) {
        mStudentId = studentId;
    }

    public String getTeacherId() {
        return mTeacherId;
    }

    public void setTeacherId(String teacherId) {
        mTeacherId = teacherId;
    }

    public String getTeacherName() {
        return mTeacherName;
    }

    public void setTeacherName(String teacherName) {
        mTeacherName = teacherName;
    }

}
