package com.Models;

import java.io.Serializable;

/**
 * The learning item (activity or library) a community post shares: JSON "learning_post" of a
 * wall post. subscriptions_id is the viewer's subscription that opens it, empty when none.
 */
public class LearningPostModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String item_id;

    private String item_type;

    private String item_title;

    private String item_media;

    private String subscriptions_id;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getItem_media() {
        return item_media;
    }

    public String getSubscriptions_id() {
        return subscriptions_id;
    }
}
