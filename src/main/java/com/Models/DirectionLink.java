package com.Models;

import java.io.Serializable;

/**
 * The banner of the learning profile block: an image that opens Target, whose meaning depends on
 * Type (activity or library id, category id, or a web url).
 */
public class DirectionLink implements Serializable {

    private static final long serialVersionUID = 1L;

    private String Image;

    private String Type;

    private String Target;

    public String getImage() {
        return Image;
    }

    public String getType() {
        return Type;
    }

    public String getTarget() {
        return Target;
    }
}
