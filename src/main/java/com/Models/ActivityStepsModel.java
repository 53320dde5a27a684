package com.Models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One numbered step (or page) of an activity, library item or session: its order, as the text
 * "1", "2", ..., and the content blocks shown for it. Read by Gson from ActivitySteps,
 * LibraryPages and SessionSteps; passed between screens as a Serializable.
 */
public class ActivityStepsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String order;

    private ArrayList<FeedsDataModel> content;

    public String getOrder() {
        return order;
    }

    public ArrayList<FeedsDataModel> getContent() {
        return content;
    }
}
