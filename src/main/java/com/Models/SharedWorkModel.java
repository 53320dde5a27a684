/*
 * Serializable holder for a single work image string, with a fixed serialVersionUID so stored
 * copies stay readable.
 */
package com.Models;

import java.io.Serializable;

public class SharedWorkModel implements Serializable {

	private static final long serialVersionUID = 8302176989342156112L;

	private String WorkImage;

	public String getWorkImage() {
		return WorkImage;
	}

	public void setWorkImage(String workImage) {
		WorkImage = workImage;
	}
}
