package com.branora;

import java.io.Serializable;

/**
 * A child of a community user (JSON "child_data" of the user detail, and the child call).
 * child_age is the age text shown on a profile.
 */
public class ChildInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String child_name;

    private String child_dob;

    private String child_gender;

    private String child_class;

    private String child_age;

    public String getId() {
        return id;
    }

    public String getChild_name() {
        return child_name;
    }

    public String getChild_dob() {
        return child_dob;
    }

    public String getChild_gender() {
        return child_gender;
    }

    public String getChild_class() {
        return child_class;
    }

    public String getChild_age() {
        return child_age;
    }
}
