/*
 * Holds one media item for upload: its name, path, kind (video, photo or file) and upload state,
 * plus a numeric id that is generated on first read if none was set. It is Serializable, so the
 * whole item can be passed between components.
 */
package com.Models;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class MediaUploadModel implements Serializable {
    public enum MEDIA_TYPE {MEDIA_TYPE_Video, MEDIA_TYPE_Photo, MEDIA_TYPE_file}

    public enum MEDIA_STATE {MEDIA_STATE_Normal, MEDIA_STATE_Uploading, MEDIA_STATE_Failed, MEDIA_STATE_uploaded}

    /**
     * Zero means no id has been assigned yet; getMediaID replaces it lazily.
     */
    private int mediaID = 0;
    private String mediaName;
    private MEDIA_TYPE mediaType;
    private String mediaPath;
    private MEDIA_STATE mediaState;

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public MEDIA_TYPE getMediaType() {
        return mediaType;
    }

    public void setMediaType(MEDIA_TYPE mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /**
     * The first call while the id is 0 stores a generated id, so later calls return the same value
     * until setMediaID changes it. Setting 0 makes the next read generate a fresh id.
     */
    public int getMediaID() {
        if (mediaID == 0)
            mediaID = createID();
        return mediaID;
    }

    public void setMediaID(int mediaID) {
        this.mediaID = mediaID;
    }

    public MEDIA_STATE getMediaState() {
        return mediaState;
    }

    public void setMediaState(MEDIA_STATE mediaState) {
        this.mediaState = mediaState;
    }


    /**
     * Adds a random number from 1 to 100 to the current day, hour, minute and second, read as one
     * ddHHmmss number. For example, the 5th at 14:30:09 gives 5143009, and adding 42 makes
     * 5143051. The largest date value, 31235959, fits in an int.
     */
    public int createID() {
        int max = 100;
        int min = 1;
        Date now = new Date();
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("ddHHmmss", Locale.US);
        Random r = new Random();
        int num = r.nextInt(max - min + 1) + min;
        return num + Integer.parseInt(simpleFormatter.format(now));
    }

}
