/*
 * Holds a school's name, branch, support contact name and number, and a bus-tracking flag as plain
 * fields behind getters and setters.
 */
package com.Models;

public class SchoolDataModel
{
    /**
     * Package-private fields that start at 0 and "", so each getter returns a non-null value until
     * a setter is passed null; the int flag's values are not checked.
     */
    int is_bus_tracking = 0;
    String school_name = "";
    String branch_name = "";
    String support_contact_name = "";
    String support_contact_number = "";

    public String getSupport_contact_name() {
        return support_contact_name;
    }

    public void setSupport_contact_name(String support_contact_name) {
        this.support_contact_name = support_contact_name;
    }

    public String getSupport_contact_number() {
        return support_contact_number;
    }

    public void setSupport_contact_number(String support_contact_number) {
        this.support_contact_number = support_contact_number;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

        public int getIs_bus_tracking() {
            return is_bus_tracking;
        }

        public void setIs_bus_tracking(int is_bus_tracking) {
            this.is_bus_tracking = is_bus_tracking;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }
}
