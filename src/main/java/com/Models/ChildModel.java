/*
 * Holds one child's profile (name, birth date, ids, gender, picture and class), read from JSON by
 * Gson and Serializable. Two getters turn a null into an empty string; the others return the raw
 * field.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildModel implements Serializable {

    /**
     * Gson fills child_name from the JSON key "name" and child_dob from "dob"; the unannotated
     * fields below are matched by their own names.
     */
    @SerializedName("name")
    private String child_name;

    @SerializedName("dob")
    private String child_dob;

    private int id;
    private int learning_users_id;
    private String gender;
    private String pic;
    private String child_class;
    private int child_class_id;

    public int getChild_class_id() {
        return child_class_id;
    }

    public void setChild_class_id(int child_class_id) {
        this.child_class_id = child_class_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLearning_users_id() {
        return learning_users_id;
    }

    public void setLearning_users_id(int learning_users_id) {
        this.learning_users_id = learning_users_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChild_dob() {
        return child_dob;
    }

    public void setChild_dob(String child_dob) {
        this.child_dob = child_dob;
    }

    /**
     * Returns "" when no name was set, so a JSON object without "name" still gives a usable
     * string; the field itself can stay null.
     */
    public String getChild_name() {
        return (child_name==null)?"":child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    /**
     * Uses the same null-to-"" rule as getChild_name; getChild_class_id has no such fallback and
     * returns 0 when unset.
     */
    public String getChild_class() {
        return (child_class==null)?"":child_class;
    }

    public void setChild_class(String child_class) {
        this.child_class = child_class;
    }
}
