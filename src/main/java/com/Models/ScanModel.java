/*
 * Serializable holder for an item's color, type tag, title, description and image strings, plus an
 * integer type id, all read and written through plain accessors.
 */
package com.Models;

import java.io.Serializable;

public class ScanModel implements Serializable {
	/**
	 * Fixed so serialized copies stay readable after compatible field changes; changing it makes
	 * objects serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 5244036991185807470L;
    private String Color;
    private String TypeTag;
	private int TypeId;
	private String Type;
	private String Description;
	private String Title;
	private String Image;

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
	}

	public String getTypeTag() {
		return TypeTag;
	}
    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
    
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
