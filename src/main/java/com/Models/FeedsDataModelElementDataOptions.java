package com.Models;

import java.io.Serializable;

/**
 * One option of a content block (a list item, or an answer of a question).
 */
public class FeedsDataModelElementDataOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;

    public String getValue() {
        return value;
    }
}
