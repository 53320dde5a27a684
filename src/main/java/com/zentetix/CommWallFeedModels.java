/*
 * Holds one wall-feed post parsed from JSON: author details, counts, permission flags,
 * link-preview metadata, and attached files, images, videos and tags. Fields whose Java names
 * differ from the keys carry @SerializedName, and the rest match by name. It is Serializable with
 * a fixed serialVersionUID, so serialized copies stay readable across builds that keep that ID.
 * Serializing works only if CommReplyModel, LearningPostModel and FileDataModel are serializable
 * too.
 */
package com.zentetix;

import android.text.TextUtils;

import com.Models.FileDataModel;
import com.Models.LearningPostModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CommWallFeedModels implements Serializable {

    /**
     * Starts as an empty list, so when the object is built through the default constructor, as
     * Gson does here, a post with no comments key gives an empty list rather than null.
     */
    private ArrayList<CommReplyModel> comments = new ArrayList<>();

    /**
     * Nested learning-post payload from the learning_post key; null when the key is absent.
     */
    @SerializedName("learning_post")
    private LearningPostModel learningPostModel;
    /**
     * The post author's id, read from the user_id key.
     */
    @SerializedName("user_id")
    private String creator_id;
    /**
     * These flags are ints; a missing key leaves 0.
     */
    private int is_liked;
    private int is_saved;
    private int allowed_delete;
    private int allowed_report;

    /**
     * These arrays stay null when their keys are absent, unlike comments, so callers must
     * null-check before iterating.
     */
    @SerializedName("attached_files")
    private FileDataModel[] AttachFileArray;

    @SerializedName("attached_images")
    private FileDataModel[] AttachImageArray;

    @SerializedName("attached_videos")
    private FileDataModel[] AttachVideoArray;

    /**
     * Tags reuse FileDataModel, so each tag is parsed with that class's fields.
     */
    @SerializedName("post_tags")
    private FileDataModel[] TagsArray;

    private String post_urls;

    public String getUser_alias() {
        return user_alias;
    }

    public void setUser_alias(String user_alias) {
        this.user_alias = user_alias;
    }

    /**
     * Declared after its accessors; field order has no effect on Gson or Java serialization, which
     * both go by name.
     */
    private String user_alias;
    private String sub_details;
    private int reply_count;
    private String user_badge;
    private String main_url;
    private String site_url;
    private String meta_title;
    private String meta_image;
    private String meta_description;
    private String meta_favicon;
    private String share_data;
    private String post_as;
    /**
     * Public as well as having accessors, so code can change the count directly without calling
     * setLike_count.
     */
    public int like_count;
    private String post_date;
    private String post_id;
    private String post_slug;
    private String post_media;
    private String user_pic;
    private String post_content;
    private String post_alias;

    private String user_name;
    /**
     * Fixed ID: changing it makes earlier serialized posts fail with InvalidClassException, while
     * adding fields keeps them readable.
     */
    private static final long serialVersionUID = 2547836978320941866L;



    public LearningPostModel getLearningPostModel() {
        return learningPostModel;
    }

    public void setLearningPostModel(LearningPostModel learningPostModel) {
        this.learningPostModel = learningPostModel;
    }
    /**
     * Maps null or empty to "", so a badge can be shown or tested without a null check.
     */
    public String getUser_badge() {
        if(TextUtils.isEmpty(user_badge)){
            return "";
        }else
            return user_badge;
    }

    public void setUser_badge(String user_badge) {
        this.user_badge = user_badge;
    }



    public String getMain_url() {
        return main_url;
    }

    public void setMain_url(String main_url) {
        this.main_url = main_url;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public String getMeta_title() {
        return meta_title;
    }

    public void setMeta_title(String meta_title) {
        this.meta_title = meta_title;
    }

    public String getMeta_image() {
        return meta_image;
    }

    public void setMeta_image(String meta_image) {
        this.meta_image = meta_image;
    }

    public String getMeta_description() {
        return meta_description;
    }

    public void setMeta_description(String meta_description) {
        this.meta_description = meta_description;
    }

    public String getMeta_favicon() {
        return meta_favicon;
    }

    public void setMeta_favicon(String meta_favicon) {
        this.meta_favicon = meta_favicon;
    }

    /**
     * share_data, like sub_details, has only a getter and is set by deserialization alone.
     */
    public String getShare_data() {
        return share_data;
    }

    public FileDataModel[] getAttachFileArray() {
        return AttachFileArray;
    }

    public void setAttachFileArray(FileDataModel[] attachFileArray) {
        AttachFileArray = attachFileArray;
    }

    public FileDataModel[] getAttachImageArray() {
        return AttachImageArray;
    }

    public void setAttachImageArray(FileDataModel[] attachImageArray) {
        AttachImageArray = attachImageArray;
    }

    public FileDataModel[] getAttachVideoArray() {
        return AttachVideoArray;
    }

    public void setAttachVideoArray(FileDataModel[] attachVideoArray) {
        AttachVideoArray = attachVideoArray;
    }

    public FileDataModel[] getTagsArray() {
        return TagsArray;
    }

    public void setTagsArray(FileDataModel[] tagsArray) {
        TagsArray = tagsArray;
    }

    public String getSub_details() {
        return sub_details;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change this post.
     */
    public ArrayList<CommReplyModel> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommReplyModel> comments) {
        this.comments = comments;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getIs_saved() {
        return is_saved;
    }

    public void setIs_saved(int is_saved) {
        this.is_saved = is_saved;
    }

    public int getAllowed_delete() {
        return allowed_delete;
    }

    public void setAllowed_delete(int allowed_delete) {
        this.allowed_delete = allowed_delete;
    }

    public int getAllowed_report() {
        return allowed_report;
    }

    public void setAllowed_report(int allowed_report) {
        this.allowed_report = allowed_report;
    }

    public String getPost_urls() {
        return post_urls;
    }

    public void setPost_urls(String post_urls) {
        this.post_urls = post_urls;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPost_slug() {
        return post_slug;
    }

    public void setPost_slug(String post_slug) {
        this.post_slug = post_slug;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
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

    public String getPost_media() {
        return post_media;
    }

    public void setPost_media(String post_media) {
        this.post_media = post_media;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getPost_alias() {
        return post_alias;
    }

    public void setPost_alias(String post_alias) {
        this.post_alias = post_alias;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public String getPost_as() {
        return post_as;
    }

    public void setPost_as(String post_as) {
        this.post_as = post_as;
    }

}
