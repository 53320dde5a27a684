/*
 * Holds one category's id, color, image and name with its activity and library counts, is
 * Serializable, and stores and returns each value unchanged.
 */
package com.Models;

import java.io.Serializable;

public class CategoryModel implements Serializable {
    /**
     * The color text is stored as given, with no format check.
     */
    private String CategoryId, CategoryColor, CategoryImage, CategoryName;
    /**
     * Counts are 0 until set, and nothing ties CompletedActivities to TotalActivities, so a
     * completed count above the total is accepted. A caller dividing one by the other must handle
     * a total of 0.
     */
    private int TotalActivities, CompletedActivities, TotalLibraries;

    public int getTotalLibraries() {
        return TotalLibraries;
    }

    public void setTotalLibraries(int totalLibraries) {
        TotalLibraries = totalLibraries;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryColor() {
        return CategoryColor;
    }

    public void setCategoryColor(String categoryColor) {
        CategoryColor = categoryColor;
    }

    public int getTotalActivities() {
        return TotalActivities;
    }

    public void setTotalActivities(int totalActivities) {
        TotalActivities = totalActivities;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        CategoryImage = categoryImage;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getCompletedActivities() {
        return CompletedActivities;
    }

    public void setCompletedActivities(int completedActivities) {
        CompletedActivities = completedActivities;
    }

}
