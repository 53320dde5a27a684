/*
 * Describes one session of a batch by ID, image, name, date-time, status and flag. It is
 * Serializable so it can travel inside BatchDetailsModel.
 */
package com.Models.batchdetails;

import java.io.Serializable;

public class NextSessionModel implements Serializable {

    /**
     * An int that reads 0 when never set, so 0 cannot be told apart from a missing ID.
     */
    private int SessionId;
    private String SessionImage;
    private String SessionName;
    /**
     * Kept as text here, whereas SessionDetailsModel holds its date-time as a long, so the two
     * must be converted before they can be compared.
     */
    private String SessionDateTime;
    private String SessionStatus;
    private String SessionFlag;


    public int getSessionId() {
        return SessionId;
    }

    public void setSessionId(int sessionId) {
        SessionId = sessionId;
    }

    public String getSessionImage() {
        return SessionImage;
    }

    public void setSessionImage(String sessionImage) {
        SessionImage = sessionImage;
    }

    public String getSessionName() {
        return SessionName;
    }

    public void setSessionName(String sessionName) {
        SessionName = sessionName;
    }

    public String getSessionDateTime() {
        return SessionDateTime;
    }

    public void setSessionDateTime(String sessionDateTime) {
        SessionDateTime = sessionDateTime;
    }

    public String getSessionStatus() {
        return SessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        SessionStatus = sessionStatus;
    }

    public String getSessionFlag() {
        return SessionFlag;
    }

    public void setSessionFlag(String sessionFlag) {
        SessionFlag = sessionFlag;
    }

    /**
     * Quotes each string field and leaves the numeric ID unquoted; unset strings print as null.
     */
    @Override
    public String toString() {
        return "NextSessionModel{" +
                "SessionId=" + SessionId +
                ", SessionImage='" + SessionImage + '\'' +
                ", SessionName='" + SessionName + '\'' +
                ", SessionDateTime='" + SessionDateTime + '\'' +
                ", SessionStatus='" + SessionStatus + '\'' +
                ", SessionFlag='" + SessionFlag + '\'' +
                '}';
    }
}
