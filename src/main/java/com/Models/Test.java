/*
 * Holds three differently typed private fields, all mapped by Gson to the same "data" key, with no
 * accessors.
 */
package com.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class Test implements Serializable
{

    @SerializedName("data")
    private String dataString;

    @SerializedName("data")
    private TestData[] data;

    @SerializedName("data")
    private JSONObject dataObject;

}
