/*
 * Serializable pair made of a feed item's type string and its FeedsDataModelElementData payload,
 * both read and set through plain accessors. The fixed serialVersionUID pins the version that Java
 * serialization checks.
 */
package com.Models;

import java.io.Serializable;

public class FeedsDataModel implements Serializable {
    private static final long serialVersionUID = -7337451167818780623L;

    private FeedsDataModelElementData elementData;

    private String type;

    public FeedsDataModelElementData getElementData() {
        return elementData;
    }

    public void setElementData(FeedsDataModelElementData elementData) {
        this.elementData = elementData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
