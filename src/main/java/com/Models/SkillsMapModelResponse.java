package com.Models;

import java.io.Serializable;

/**
 * One skill of a child's skills map, with its interest, performance and progress (count)
 * percentages.
 */
public class SkillsMapModelResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private int interest;

    private int performance;

    private int count;

    public String getName() {
        return name;
    }

    public int getInterest() {
        return interest;
    }

    public int getPerformance() {
        return performance;
    }

    public int getCount() {
        return count;
    }
}
