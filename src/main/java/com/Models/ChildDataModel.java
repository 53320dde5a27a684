/*
 * Holds six strings about one student, read only through getters; the private fields have no
 * setter or constructor, so only deserialization fills them, and any value missing from the input
 * reads as null.
 */
package com.Models;

import java.io.Serializable;

/**
 * A student's details ("studentData" of the messenger child data call).
 */
public class ChildDataModel implements Serializable {

    /**
     * Fixed at 1 so saved or passed instances keep reading back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String name;

    private String profile_pic;

    private String dob;

    private String route_lat_long;

    private String student_address;

    private String blood_group;

    public String getName() {
        return name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getDob() {
        return dob;
    }

    public String getRoute_lat_long() {
        return route_lat_long;
    }

    public String getStudent_address() {
        return student_address;
    }

    public String getBlood_group() {
        return blood_group;
    }
}
