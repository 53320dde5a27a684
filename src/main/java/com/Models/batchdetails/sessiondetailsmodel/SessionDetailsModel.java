/*
 * Holds the full detail of one session: batch name, ID, name, color, timing, status, media links,
 * and lists of required materials, aims, notes, intro items and steps. It is Serializable, so
 * serializing it also writes every FeedsDataModel and ActivityStepsModel held in the lists. An
 * element type that is not Serializable makes that write fail with NotSerializableException. Every
 * accessor returns or stores the reference it is given, with no copy and no null check.
 */
package com.Models.batchdetails.sessiondetailsmodel;

import com.Models.ActivityStepsModel;
import com.Models.FeedsDataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionDetailsModel implements Serializable {

    private String BatchName;
    private int SessionId;
    private String SessionName;
    private String SessionColor;
    /**
     * Both long timestamps, SessionDateTime and SessionStartDateTime, default to 0 when unset.
     * Their unit is not fixed by this class, so check where the values come from before converting
     * them.
     */
    private long SessionDateTime;
    private long SessionStartDateTime;
    private String SessionStatus;

    /**
     * These five lists have no access modifier, so other classes in this package can read and
     * replace them directly without the setters. Each is null until filled.
     */
    ArrayList<FeedsDataModel> SessionMaterialRequired;
    ArrayList<FeedsDataModel> SessionAim;
    ArrayList<FeedsDataModel> SessionNotes;
    /**
     * Steps use ActivityStepsModel while the other four lists share FeedsDataModel, so step
     * entries have their own element shape.
     */
    ArrayList<ActivityStepsModel> SessionSteps;
    ArrayList<FeedsDataModel> SessionIntro;
    private String SessionImage;


    /**
     * Duration, flag, video link and recorded video are strings with no format checks; a value
     * that is absent stays null.
     */
    private String SessionDuration;
    private String SessionFlag;
    private String SessionVideoLink;
    private String SessionRecordedVideo;

    public long getSessionStartDateTime() {
        return SessionStartDateTime;
    }

    public void setSessionStartDateTime(long sessionStartDateTime) {
        SessionStartDateTime = sessionStartDateTime;
    }

    public String getSessionStatus() {
        return SessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        SessionStatus = sessionStatus;
    }

    /**
     * The list getters return the stored list itself, so adding or removing items through them
     * changes this session.
     */
    public ArrayList<FeedsDataModel> getSessionMaterialRequired() {
        return SessionMaterialRequired;
    }

    public void setSessionMaterialRequired(ArrayList<FeedsDataModel> sessionMaterialRequired) {
        SessionMaterialRequired = sessionMaterialRequired;
    }

    public ArrayList<FeedsDataModel> getSessionAim() {
        return SessionAim;
    }

    public void setSessionAim(ArrayList<FeedsDataModel> sessionAim) {
        SessionAim = sessionAim;
    }

    public ArrayList<FeedsDataModel> getSessionNotes() {
        return SessionNotes;
    }

    public void setSessionNotes(ArrayList<FeedsDataModel> sessionNotes) {
        SessionNotes = sessionNotes;
    }

    public ArrayList<ActivityStepsModel> getSessionSteps() {
        return SessionSteps;
    }

    public void setSessionSteps(ArrayList<ActivityStepsModel> sessionSteps) {
        SessionSteps = sessionSteps;
    }

    public ArrayList<FeedsDataModel> getSessionIntro() {
        return SessionIntro;
    }

    public void setSessionIntro(ArrayList<FeedsDataModel> sessionIntro) {
        SessionIntro = sessionIntro;
    }

    public String getBatchName() {
        return BatchName;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public int getSessionId() {
        return SessionId;
    }

    public void setSessionId(int sessionId) {
        SessionId = sessionId;
    }

    public String getSessionName() {
        return SessionName;
    }

    public void setSessionName(String sessionName) {
        SessionName = sessionName;
    }

    public String getSessionColor() {
        return SessionColor;
    }

    public void setSessionColor(String sessionColor) {
        SessionColor = sessionColor;
    }

    public long getSessionDateTime() {
        return SessionDateTime;
    }

    public void setSessionDateTime(long sessionDateTime) {
        SessionDateTime = sessionDateTime;
    }

    public String getSessionImage() {
        return SessionImage;
    }

    public void setSessionImage(String sessionImage) {
        SessionImage = sessionImage;
    }

    public String getSessionDuration() {
        return SessionDuration;
    }

    public void setSessionDuration(String sessionDuration) {
        SessionDuration = sessionDuration;
    }

    public String getSessionFlag() {
        return SessionFlag;
    }

    public void setSessionFlag(String sessionFlag) {
        SessionFlag = sessionFlag;
    }

    public String getSessionVideoLink() {
        return SessionVideoLink;
    }

    public void setSessionVideoLink(String sessionVideoLink) {
        SessionVideoLink = sessionVideoLink;
    }

    public String getSessionRecordedVideo() {
        return SessionRecordedVideo;
    }

    public void setSessionRecordedVideo(String sessionRecordedVideo) {
        SessionRecordedVideo = sessionRecordedVideo;
    }

    /**
     * Prints the batch, ID, name, color, date-time, image, duration, flag and both video fields.
     * The five lists are left out, so a session with long material lists still logs as one short
     * line.
     */
    @Override
    public String toString() {
        return "SessionDetailsModel{" +
                "BatchName='" + BatchName + '\'' +
                ", SessionId=" + SessionId +
                ", SessionName='" + SessionName + '\'' +
                ", SessionColor='" + SessionColor + '\'' +
                ", SessionDateTime=" + SessionDateTime +
                ", SessionImage='" + SessionImage + '\'' +
                ", SessionDuration='" + SessionDuration + '\'' +
                ", SessionFlag='" + SessionFlag + '\'' +
                ", SessionVideoLink='" + SessionVideoLink + '\'' +
                ", SessionRecordedVideo='" + SessionRecordedVideo + '\'' +
                '}';
    }
}
