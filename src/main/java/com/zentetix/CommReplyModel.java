package com.zentetix;

import java.io.Serializable;

/**
 * One comment of a community post, read by Gson from the comment list (or a post's "comments").
 * like_count is public so that a like can be counted in place; the setters fill a comment that
 * the user has just sent.
 */
public class CommReplyModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comment_id;

    private String post_id;

    private String user_id;

    private String user_alias;

    private String user_name;

    private String user_pic;

    private String comment_content;

    private String date_commented;

    private String sub_details;

    public int like_count;

    private int is_liked;

    private int allowed_delete;

    private int allowed_report;

    public String getComment_id() {
        return comment_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_alias() {
        return user_alias;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getDate_commented() {
        return date_commented;
    }

    public void setDate_commented(String date_commented) {
        this.date_commented = date_commented;
    }

    public String getSub_details() {
        return sub_details;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getAllowed_delete() {
        return allowed_delete;
    }

    public int getAllowed_report() {
        return allowed_report;
    }
}
