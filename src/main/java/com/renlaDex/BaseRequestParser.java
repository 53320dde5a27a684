/*
 * Parses one response at a time into fields that the getters then return. parseJson first clears
 * every result from the previous call, then reads the code, the message and Data. Text that is
 * malformed or null leaves a generic serverMessage and returns false. The getters only ever return
 * what the last parseJson stored.
 */
package com.renlaDex;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the servers' envelope: {"ResponseCode": 200, "ResponseMessage": "...", "Data": ...}. Code
 * 200 is success; Data may be an array, an object or absent. Other top-level keys (totalRecords,
 * NotificationCount) stay readable through getMainResponseInJSON.
 */
public class BaseRequestParser {
    public static String playStoreLink = "https://play.google.com/store/apps/details?id=com.ralberel";

    public String serverMessage = "";
    public String mResponseCode = "";
    private JSONObject mainResponse;
    private JSONArray dataArray;
    private Object dataObject;

    public boolean parseJson(String response, Context context, BaseRequest.ServerUrlFor serverUrlFor) {
        // Resetting first means a failed parse carries no data over from the previous response.
        mainResponse = null;
        dataArray = null;
        dataObject = null;
        serverMessage = "";
        mResponseCode = "";
        try {
            mainResponse = new JSONObject(response);
        } catch (JSONException | NullPointerException e) {
            serverMessage = "Something went wrong, please try again";
            return false;
        }
        // optString gives "" for a missing key and turns a number into text, so 200 becomes "200"
        // and is compared as text.
        mResponseCode = mainResponse.optString("ResponseCode");
        serverMessage = mainResponse.optString("ResponseMessage");
        // A Data value that is neither an array nor an object, or one that is absent, leaves both
        // fields null.
        Object data = mainResponse.opt("Data");
        if (data instanceof JSONArray) {
            dataArray = (JSONArray) data;
        } else if (data instanceof JSONObject) {
            dataObject = data;
        }
        // Data is kept even when the code is not 200, so a caller can still read it after a false
        // result.
        return "200".equals(mResponseCode);
    }

    public JSONObject getMainResponseInJSON() {
        return mainResponse;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public void logFullResponse(String response, String tag) {
        Log.d("BaseReq " + tag, String.valueOf(response));
    }
}
