/*
 * Holds one tag entry in the explore list, with fields named after their JSON keys. Flags such as
 * is_featured and is_followed are kept as strings, not booleans.
 */
package com.zentetix;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class's shape, and any
 * field change stops older serialized copies from being read.
 */
public class ExplorListModel implements Serializable {
    private String tag_slug;
    private String is_featured;
    private String date_added;
    private String tag_title;
    private String featured_post_ids;
    private String id;
    /**
     * Typed Object, so under Gson it takes whatever shape the JSON holds: a map for an object, a
     * list for an array, a Double for a number, or a String. Callers must check the type before
     * casting.
     */
    private Object tag_preference;
    private String featured_image;
    private String is_followed;

    public String getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(String is_followed) {
        this.is_followed = is_followed;
    }

    public String getFeatured_image() {
        return featured_image;
    }

    public void setFeatured_image(String featured_image) {
        this.featured_image = featured_image;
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

    public String getFeatured_post_ids() {
        return featured_post_ids;
    }

    public void setFeatured_post_ids(String featured_post_ids) {
        this.featured_post_ids = featured_post_ids;
    }

    public String getTag_slug() {
        return tag_slug;
    }

    public void setTag_slug(String tag_slug) {
        this.tag_slug = tag_slug;
    }

    public Object getTag_preference() {
        return tag_preference;
    }

    public void setTag_preference(Object tag_preference) {
        this.tag_preference = tag_preference;
    }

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
}
