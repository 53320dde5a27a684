/*
 * Holds one community notification as read under Gson. Field names match the JSON keys, except
 * post_alias, which is mapped onto PostAlias; getTime_ago turns a missing value into an empty
 * string.
 */
package com.zentetix;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CommNotificationModel {
    private String comment_id;
    private String post_id;
    private String user_pic;
    private String notification_message;
    private String notification_type;
    /**
     * Has a getter but no setter, so only deserialization fills it.
     */
    private String notification_link;
    @SerializedName("post_alias")private String PostAlias;
    private String time_ago;

    public String getPostAlias() {
        return PostAlias;
    }

    public void setPostAlias(String postAlias) {
        PostAlias = postAlias;
    }

    public String getNotification_link() {
        return notification_link;
    }



    /**
     * Returns "" for null or empty, so callers can show or join it without a null check.
     */
    public String getTime_ago() {
        if(TextUtils.isEmpty(time_ago)){
            return "";
        }else
        return time_ago;
    }

    public void setTime_ago(String time_ago) {
        this.time_ago = time_ago;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getNotification_message() {
        return notification_message;
    }

    public void setNotification_message(String notification_message) {
        this.notification_message = notification_message;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
