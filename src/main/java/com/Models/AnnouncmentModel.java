package com.Models;

import java.io.Serializable;

/**
 * The announcement of the learning profile block. Type says what the button opens (activity,
 * library, category, web, upgrade, share) and type_id is its target: an id, a url or the text to
 * share.
 */
public class AnnouncmentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String Type;

    private String type_id;

    private String Title;

    private String Content;

    private String Image;

    private String btn_text;

    public String getType() {
        return Type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getImage() {
        return Image;
    }

    public String getBtn_text() {
        return btn_text;
    }
}
