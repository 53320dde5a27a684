/*
 * Holds an image and title pair for one card, stored and returned unchanged, and is Serializable
 * with a fixed version number.
 */
package com.Models;

import java.io.Serializable;

public class CardModel implements Serializable {
	private static final long serialVersionUID = 3512185111928652930L;
	private String Image, Title;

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
