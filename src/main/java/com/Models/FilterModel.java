package com.Models;

import java.io.Serializable;

/**
 * One category of the activity filter strip. selected is kept on the client only.
 */
public class FilterModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String icon;

    private String title;

    private boolean selected;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
