/*
 * Gson-mapped description of one file attachment: extension, title, type, name, URL and an
 * optional video thumbnail URL. Each accessor reads or writes only its own field, with no
 * conversion or checks.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

public class FileDataModel {


    @SerializedName("file_ext")
    private String mFileExtension;
    @SerializedName("title")
    private String title;
    @SerializedName("file_type")
    private String mType;
    /**
     * thumb_url starts as the empty string. Gson builds the object through its implicit
     * no-argument constructor, so the empty string stays in place when video_thumbnail_url is
     * absent. The other fields are null in the same case.
     */
    @SerializedName("video_thumbnail_url")
    private String thumb_url = "";
    @SerializedName("file_name")
    private String mFileName;
    @SerializedName("file_url")
    private String mFileUrl;

    /**
     * The getter and setter names drop the m prefix. The JSON key still comes only from each
     * field's annotation.
     */
    public String getFileExtension() {
        return mFileExtension;
    }

    public void setFileExtension(String fileExtension) {
        mFileExtension = fileExtension;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public void setFileUrl(String fileUrl) {
        mFileUrl = fileUrl;
    }


}
