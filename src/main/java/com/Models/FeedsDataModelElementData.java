package com.Models;

import java.io.Serializable;

/**
 * The data of one content block (FeedsDataModel.elementData): text value, title, image, url,
 * a type and, for questions, the answer options.
 */
public class FeedsDataModelElementData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;

    private String title;

    private String image;

    private String url;

    private String type;

    private FeedsDataModelElementDataOptions[] options;

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public FeedsDataModelElementDataOptions[] getOptions() {
        return options;
    }
}
