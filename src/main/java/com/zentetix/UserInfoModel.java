package com.zentetix;

import java.io.Serializable;

/**
 * A community user as the likers lists (post and comment likes) return it.
 */
public class UserInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_id;

    private String user_alias;

    private String user_name;

    private String user_pic;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_alias() {
        return user_alias;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }
}
