package com.Models;

import java.io.Serializable;

/**
 * A student's class ("classData" of the messenger child data call).
 */
public class ClassDataModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
