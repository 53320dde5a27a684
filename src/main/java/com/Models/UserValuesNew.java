package com.Models;

import java.io.Serializable;

/**
 * Another community user's profile, as the community user detail call returns it. follow is "1"
 * when the viewer follows the user, "0" when not.
 */
public class UserValuesNew implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_id;

    private String user_name;

    private String user_pic;

    private String user_bio;

    private String user_city;

    private String user_badge;

    private String follow;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getUser_bio() {
        return user_bio;
    }

    public String getUser_city() {
        return user_city;
    }

    /**
     * Never null: a missing badge reads as "", so callers can compare it directly.
     */
    public String getUser_badge() {
        return (user_badge == null) ? "" : user_badge;
    }

    public String getFollow() {
        return follow;
    }
}
