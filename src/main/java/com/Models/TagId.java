package com.Models;

import java.io.Serializable;

/**
 * One genre / aim tag of a category, activity or library item.
 */
public class TagId implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tag;

    public String getTag() {
        return tag;
    }
}
