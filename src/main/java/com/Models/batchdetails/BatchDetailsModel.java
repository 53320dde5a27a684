/*
 * Holds one batch for a child: its name, duration, package, the next session and the full session
 * list, with plain getters and setters. It uses Java serialization, and the nested
 * NextSessionModel entries are Serializable as well, so the whole batch can be serialized in one
 * piece.
 */
package com.Models.batchdetails;

import java.io.Serializable;
import java.util.List;

public class BatchDetailsModel implements Serializable {
    private String BatchName;
    private String BatchDuration;

    /**
     * Stays null until set, so callers must check it before reading the next session's fields.
     */
    private NextSessionModel NextSession=null;

    /**
     * Null until a setter or deserializer fills it. The getter returns this same list, so edits
     * made through it change the model.
     */
    private List<NextSessionModel> SessionList;

    private String ChildName;
    private String ChildPic;
    private String PackageName;

    public String getBatchName() {
        return BatchName;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public String getBatchDuration() {
        return BatchDuration;
    }

    public void setBatchDuration(String batchDuration) {
        BatchDuration = batchDuration;
    }

    public NextSessionModel getNextSession() {
        return NextSession;
    }

    public void setNextSession(NextSessionModel nextSession) {
        NextSession = nextSession;
    }

    public List<NextSessionModel> getSessionList() {
        return SessionList;
    }

    public void setSessionList(List<NextSessionModel> sessionList) {
        SessionList = sessionList;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getChildPic() {
        return ChildPic;
    }

    public void setChildPic(String childPic) {
        ChildPic = childPic;
    }
    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    /**
     * Nests the toString of NextSession and of each list entry, so one call logs the whole batch.
     */
    @Override
    public String toString() {
        return "BatchDetailsModel{" +
                "BatchName='" + BatchName + '\'' +
                ", BatchDuration='" + BatchDuration + '\'' +
                ", NextSession=" + NextSession +
                ", SessionList=" + SessionList +
                ", ChildName='" + ChildName + '\'' +
                ", ChildPic='" + ChildPic + '\'' +
                ", PackageName='" + PackageName + '\'' +
                '}';
    }
}
