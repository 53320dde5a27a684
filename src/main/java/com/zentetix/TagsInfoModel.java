/*
 * Holds a tag's details and is serializable with a fixed ID. It shares most fields with
 * ExplorListModel, but keeps tag_preference as a String and has no featured image or follow flag.
 */
package com.zentetix;

import java.io.Serializable;

public class TagsInfoModel implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    private String is_featured;
    /**
     * Stored as text, unlike ExplorListModel's Object field, so under Gson a JSON object or array
     * for this key fails to parse.
     */
    private String tag_preference;
    private String featured_post_ids;


    private String date_added;
    private String tag_title;
    private String tag_slug;
    /**
     * Keeping this ID fixed lets serialized copies be read back after fields are added.
     */
    private static final long serialVersionUID = -5436951213145198201L;


    public String getTag_preference() {
        return tag_preference;
    }

    public void setTag_preference(String tag_preference) {
        this.tag_preference = tag_preference;
    }

    public String getFeatured_post_ids() {
        return featured_post_ids;
    }

    public void setFeatured_post_ids(String featured_post_ids) {
        this.featured_post_ids = featured_post_ids;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getTag_title() {
        return tag_title;
    }

    public void setTag_title(String tag_title) {
        this.tag_title = tag_title;
    }

    public String getTag_slug() {
        return tag_slug;
    }

    public void setTag_slug(String tag_slug) {
        this.tag_slug = tag_slug;
    }
}
