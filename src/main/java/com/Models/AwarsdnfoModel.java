/*
 * Holds the text of one award (title, description, image, points and share text) through plain
 * getters and setters, and is Serializable.
 */
package com.Models;

import java.io.Serializable;

public class AwarsdnfoModel implements Serializable {
	/**
	 * Points is a string like the rest; with no serialVersionUID declared, Java derives one from
	 * the class shape, so adding or removing a field changes it.
	 */
	private String Title, Description, Image, Points, ShareText;

	public String getShareText() {
		return ShareText;
	}

	public void setShareText(String shareText) {
		ShareText = shareText;
	}

	public String getPoints() {
		return Points;
	}

	public void setPoints(String points) {
		Points = points;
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
