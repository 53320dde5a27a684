/*
 * Serializable bean describing one library list entry: its id, colour, tag, bookmark and
 * completion state, type, name, image, level, restriction and activity count. Each field has a
 * getter and setter that store values unchanged.
 */
package com.Models;

import java.io.Serializable;

public class LibraryListModel implements Serializable {

    /**
     * The version id is fixed, so Java serialization checks this value instead of computing one
     * from the class shape.
     */
    private static final long serialVersionUID = 6411046198919837681L;
    private String LibraryId;
    private String LibraryColor;
    private String LibraryTag;
    /**
     * LibraryBookmarked and LibraryCompleted are strings, not booleans, so callers must compare
     * their text values.
     */
    private String LibraryBookmarked;
    private String LibraryType;
    private String LibraryName;
    private String LibraryImage;
    /**
     * LibraryLevel and ActivitiesCount are the only int fields. They are 0 until set, while every
     * string field is null until set.
     */
    private int LibraryLevel;
    private String LibraryCompleted;
    private String LibraryRestriction;
    private int ActivitiesCount;

    /**
     * None of the accessors below validate or normalise their values.
     */
    public int getActivitiesCount() {
        return ActivitiesCount;
    }

    public void setActivitiesCount(int activitiesCount) {
        ActivitiesCount = activitiesCount;
    }

    public String getLibraryId() {
        return LibraryId;
    }

    public void setLibraryId(String libraryId) {
        LibraryId = libraryId;
    }

    public String getLibraryColor() {
        return LibraryColor;
    }

    public void setLibraryColor(String libraryColor) {
        LibraryColor = libraryColor;
    }

    public String getLibraryTag() {
        return LibraryTag;
    }

    public void setLibraryTag(String libraryTag) {
        LibraryTag = libraryTag;
    }

    public String getLibraryBookmarked() {
        return LibraryBookmarked;
    }

    public void setLibraryBookmarked(String libraryBookmarked) {
        LibraryBookmarked = libraryBookmarked;
    }

    public String getLibraryType() {
        return LibraryType;
    }

    public void setLibraryType(String libraryType) {
        LibraryType = libraryType;
    }

    public String getLibraryName() {
        return LibraryName;
    }

    public void setLibraryName(String libraryName) {
        LibraryName = libraryName;
    }

    public String getLibraryImage() {
        return LibraryImage;
    }

    public void setLibraryImage(String libraryImage) {
        LibraryImage = libraryImage;
    }

    public int getLibraryLevel() {
        return LibraryLevel;
    }

    public void setLibraryLevel(int libraryLevel) {
        LibraryLevel = libraryLevel;
    }

    public String getLibraryCompleted() {
        return LibraryCompleted;
    }

    public void setLibraryCompleted(String libraryCompleted) {
        LibraryCompleted = libraryCompleted;
    }

    public String getLibraryRestriction() {
        return LibraryRestriction;
    }

    public void setLibraryRestriction(String libraryRestriction) {
        LibraryRestriction = libraryRestriction;
    }
}
