/*
 * Carries the display and status values of one activity in a list: name, category, tag, image,
 * color, restriction and level, and whether it was completed, read, bookmarked or shared. It is
 * Serializable and has only getters and setters that store and return values unchanged.
 */
package com.Models;

import java.io.Serializable;

public class ActivityListModel implements Serializable {
	/**
	 * Serialized forms load only into a class declaring this same value.
	 */
	private static final long serialVersionUID = -3602347298379789391L;
	/**
	 * Completed, read and bookmarked states are strings rather than booleans, so callers compare
	 * text values; all of these are null until set, ActivityId included.
	 */
	private String CategoryName, ActivityTag, ActivityImage, ActivityColor, ActivityName, ActivityRestriction, ActivityCompleted,
			ActivityRead, ActivityBookmarked, ActivityId;

	/**
	 * Both are 0 until set; SharedWork is an int, unlike the string status flags above.
	 */
	private int ActivityLevel, SharedWork;

	public int getSharedWork() {
		return SharedWork;
	}

	public void setSharedWork(int sharedWork) {
		SharedWork = sharedWork;
	}

	public String getActivityId() {
		return ActivityId;
	}

	public void setActivityId(String activityId) {
		ActivityId = activityId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getActivityBookmarked() {
		return ActivityBookmarked;
	}

	public void setActivityBookmarked(String activityBookmarked) {
		ActivityBookmarked = activityBookmarked;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}

	public String getActivityColor() {
		return ActivityColor;
	}

	public void setActivityColor(String activityColor) {
		ActivityColor = activityColor;
	}

	public String getActivityRestriction() {
		return ActivityRestriction;
	}

	public void setActivityRestriction(String activityRestriction) {
		ActivityRestriction = activityRestriction;
	}

	public String getActivityCompleted() {
		return ActivityCompleted;
	}

	public void setActivityCompleted(String activityCompleted) {
		ActivityCompleted = activityCompleted;
	}

	public String getActivityTag() {
		return ActivityTag;
	}

	public void setActivityTag(String activityTag) {
		ActivityTag = activityTag;
	}

	public String getActivityRead() {
		return ActivityRead;
	}

	public void setActivityRead(String activityRead) {
		ActivityRead = activityRead;
	}

	public String getActivityImage() {
		return ActivityImage;
	}

	public void setActivityImage(String activityImage) {
		ActivityImage = activityImage;
	}

	public int getActivityLevel() {
		return ActivityLevel;
	}

	public void setActivityLevel(int activityLevel) {
		ActivityLevel = activityLevel;
	}

}
