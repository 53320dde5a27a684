/*
 * Wraps Retrofit calls to one of four backend servers for an Android screen. The constructor picks
 * the API client from ServerUrlFor, and each callAPI* method records the caller's request code,
 * shows a loader, attaches that server's token header and enqueues the call. Every call feeds the
 * shared responseCallback, which reads the body or error body, runs the inherited parseJson, may
 * cache the raw text, and routes the outcome to the RequestReceiver. RequestCode, fileName and
 * callAPIRequest are overwritten by each call, so one instance follows one request at a time.
 * mContext is cast to Activity throughout.
 */
package com.renlaDex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.BaseActivity;
import com.Functions;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.Models.WallFeedModel;
import com.cyvilio.LoginActivity;
import com.zentetix.CommWallFeedModels;
import com.community.CreateMessageCommunityActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.razorpay.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * T only types the Gson helper methods. The parse results read after parseJson (mResponseCode,
 * serverMessage and the data array or object) come from BaseRequestParser.
 */
public class BaseRequest<T> extends BaseRequestParser {
    private ApiInterface apiInterface;
    private Dialog dialog;
    /**
     * Only the log lines and the GET cache keys use this value; the host actually contacted comes
     * from the client chosen in the constructor.
     */
    private String Base_URL = "https://school-app.example/api/v3/";
    /**
     * When true, showLoader and hideLoader do nothing, so neither the dialog nor the loader view
     * appears.
     */
    private boolean runInBackground = false;
    private View loaderView = null;
    private RequestReceiver requestReciever;
    /**
     * Echoed back in every receiver callback so one receiver can tell several requests apart. Each
     * send overwrites it, so if a second call starts before the first answers, both answers report
     * the second code.
     */
    private int RequestCode = 1;
    /**
     * Read only by the three-argument callAPIPost and the two GET methods, which name a cache file
     * only when it is true.
     */
    private boolean cacheEnabled = false;
    /**
     * The POST, PUT, file and GET senders set it true just before enqueueing. It is cleared at the
     * end of onResponse or at the start of onFailure.
     */
    public boolean isExcuting = false;
    /**
     * Defaults to true. The three-argument POST and both GETs then ask the BaseActivity to hide
     * the soft keyboard.
     */
    private boolean hideKeyBoard = true;
    private File fileName = null;
    private boolean duringCacheLoader = false;
    /**
     * Chooses both the API client and the session token that goes into the header. A null value
     * gets the default client but an empty token.
     */
    private ServerUrlFor serverUrlFor;


    public boolean isRunInBackground() {
        return runInBackground;
    }

    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
    }

    public void setBaseRequestListner(RequestReceiver requestReciever) {
        this.requestReciever = requestReciever;
    }

    /**
     * Must be an Activity, because the loaders, the lifecycle checks and the logout path all cast
     * it.
     */
    public Context mContext;

    public boolean isDuringCacheLoader() {
        return duringCacheLoader;
    }

    public void setDuringCacheLoader(boolean duringCacheLoader) {
        this.duringCacheLoader = duringCacheLoader;
    }

    public boolean isHideKeyBoard() {
        return hideKeyBoard;
    }

    public void setHideKeyBoard(boolean hideKeyBoard) {
        this.hideKeyBoard = hideKeyBoard;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Every send method shares this callback, so each answer is read against the current
     * RequestCode, fileName and objectToReturn.
     */
    private Callback<JsonElement> responseCallback = new Callback<JsonElement>() {

        @Override
        public void onResponse(Call<JsonElement> call, Response<JsonElement> Response) {
            // The loader is hidden before the lifecycle checks, so it goes away even when the
            // answer is then dropped.
            hideLoader();
            String outPutResponse = "";
            // A successful body is re-serialised from Gson. Otherwise the error body's raw text is
            // read, so server error JSON still reaches parseJson.
            if (Response.body() != null) {
                JsonElement jElement = Response.body();
                if (jElement != null) {
                    outPutResponse = jElement.toString();
                }
            } else if (Response.errorBody() != null) {
                outPutResponse = readStreamFully(Response.errorBody().contentLength(), Response.errorBody().byteStream());
            }
            logFullResponse(outPutResponse, "OUTPUT");

            // An answer for a detached fragment or a destroyed activity is dropped. The receiver
            // is not called, and isExcuting is not cleared.
            if (fragment != null && !fragment.isAdded()) {
                return;
            }
            // CreateMessageCommunityActivity skips the destroyed check and still receives the
            // answer.
            if (!(mContext instanceof CreateMessageCommunityActivity)) {
                if (((Activity) mContext).isDestroyed()) {
                    return;

                }
            }

            if (parseJson(outPutResponse, mContext, serverUrlFor)) {
                // Only responses that parseJson accepts are written to the cache. fileName is set
                // only by callAPIPost(three args) and the two GET methods; the other senders clear
                // it, so their responses are not written.
                if (fileName != null) {
                    FileCache.writeFile(fileName, outPutResponse.getBytes());
                }
                // Delivery order is the data array, then the data object, then serverMessage,
                // whichever parseJson left set.
                if (requestReciever != null) {
                    if (getDataArray() != null) {
                        requestReciever.onSuccess(RequestCode, outPutResponse, getDataArray());
                    } else if (getDataObject() != null) {
                        // When a model was passed to the constructor, the receiver gets that same
                        // instance back with the object's "like" or "attendance" value copied in,
                        // not the parsed object.
                        if (objectToReturn != null && objectToReturn instanceof WallFeedModel) {
                            ((WallFeedModel) objectToReturn).isLiked = ((JSONObject) getDataObject()).optString("like");
                            requestReciever.onSuccess(RequestCode, outPutResponse, ((WallFeedModel) objectToReturn));
                        } else if (objectToReturn != null && objectToReturn instanceof StudentModel) {
                            ((StudentModel) objectToReturn).Attendance = ((JSONObject) getDataObject()).optInt("attendance");
                            requestReciever.onSuccess(RequestCode, outPutResponse, ((StudentModel) objectToReturn));
                        } else if (objectToReturn != null && objectToReturn instanceof CommWallFeedModels) {
                            ((CommWallFeedModels) objectToReturn).setIs_liked(((JSONObject) getDataObject()).optInt("like"));
                            requestReciever.onSuccess(RequestCode, outPutResponse, ((CommWallFeedModels) objectToReturn));
                        } else
                            requestReciever.onSuccess(RequestCode, outPutResponse, getDataObject());
                    } else {
                        requestReciever.onSuccess(RequestCode, outPutResponse, serverMessage);
                    }
                }
            } else {

                // session expired or invalid: log out and go back to the login screen
                if (mResponseCode.equals("512") || mResponseCode.equalsIgnoreCase("203")) {
                    new SessionValues(mContext).clearPreferences(mContext);
                    Toast.makeText(mContext, serverMessage, Toast.LENGTH_LONG).show();
                    ((BaseActivity) mContext).finishAllActivitiess();
                    ((Activity) mContext).startActivity(new Intent(mContext, LoginActivity.class));
                } else if (requestReciever != null) {

                    // The first argument is the caller's RequestCode.
                    requestReciever.onFailure(RequestCode, mResponseCode + "", serverMessage);
                }
            }

            // Reached only when neither early return above fired.
            isExcuting = false;
        }

        @Override
        public void onFailure(Call<JsonElement> call, Throwable error) {
            // Cleared first, so the flag drops even when the failure is later swallowed.
            isExcuting = false;
            // Removes any pending network-error runnable, so repeated failures leave at most one
            // posted.
            handler.removeCallbacksAndMessages(null);
            try {
                // connection problems are reported as network failure after a short delay
                if (TextUtils.isEmpty(error.getMessage()) || !error.getMessage().startsWith("Unable to resolve"))
                    if (TextUtils.isEmpty(error.getMessage()) || !error.getMessage().startsWith("Failed to connect")) {
                        // All other errors, including one with an empty message, hide the loader
                        // and report onFailure with whatever mResponseCode and serverMessage the
                        // last parse left. Retrofit also calls onFailure when cancelReq cancels an
                        // enqueued call, so cancelled calls take this path too.
                        hideLoader();
                        if (fragment != null && !fragment.isAdded()) {
                            return;
                        }
                        requestReciever.onFailure(RequestCode, mResponseCode + "", serverMessage);
                    } else {
                        // Example: an error whose message is "Unable to resolve host ..." or
                        // "Failed to connect to ..." reaches r one second later, which calls
                        // onNetworkFailure instead of onFailure.
                        handler.postDelayed(r, 1000);
                    }
                else
                    handler.postDelayed(r, 1000);
            } catch (Exception e) {
                // Any exception thrown while reporting is caught and only printed.
                e.printStackTrace();
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it posts r on the looper of the thread that
     * constructs this BaseRequest.
     */
    Handler handler = new Handler();
    /**
     * Delayed network-failure report. It repeats the lifecycle checks because the screen may have
     * closed during the delay. Unlike onResponse, it makes no exception for
     * CreateMessageCommunityActivity.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            hideLoader();
            if (fragment != null && !fragment.isAdded()) {
                return;
            }
            if (((Activity) mContext).isDestroyed()) {
                return;

            }
            if (requestReciever != null) {
                requestReciever.onNetworkFailure(RequestCode, "Network Error");
            }
        }
    };

    /**
     * fragment may be null for activity screens. objectToReturn may be null or a model that
     * onResponse updates in place. The loader dialog is built here, so the context must already be
     * able to host a Dialog.
     */
    public BaseRequest(Context context, Fragment fragment, ServerUrlFor serverUrlFor, Object objectToReturn) {
        this.mContext = context;
        this.fragment = fragment;
        this.objectToReturn = objectToReturn;
        this.serverUrlFor = serverUrlFor;
        dialog = getProgressesDialog(mContext);
        if (serverUrlFor == ServerUrlFor.Messenger) {
            Base_URL = "https://school-app.example/api/v3/";
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
        } else if (serverUrlFor == ServerUrlFor.Community) {
            Base_URL = "https://community.school-app.example/api/";
            apiInterface = ApiClient.getClientComm().create(ApiInterface.class);
        } else if (serverUrlFor == ServerUrlFor.Learning) {
            Base_URL = "https://learning.school-app.example/api/";
            apiInterface = ApiClient.getClientLearning().create(ApiInterface.class);
        } else if (serverUrlFor == ServerUrlFor.NewLogin) {
            Base_URL = "https://login.school-app.example/api/";
            apiInterface = ApiClient.getClientNewLogin().create(ApiInterface.class);
        } else {
            Base_URL = "https://school-app.example/api/v3/";
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
        }
    }

    /**
     * Converts by turning the org.json object back into text and parsing it with Gson into clas.
     * jsonObject must not be null.
     */
    public Object getDataObject(JSONObject jsonObject, Class<T> clas) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), clas);
    }

    /**
     * Replaces the custom loader with a ProgressDialog showing message; an empty message shows
     * none. It affects only loaders shown after this call.
     */
    public void setDefaultLoader(String message) {
        dialog = getProgressesDialog1(mContext, message);
    }

    /**
     * Each element goes through Gson on its own. A null array gives an empty list. Every element
     * must be a JSON object, because optJSONObject returns null otherwise.
     */
    public ArrayList<Object> getDataList(JSONArray jsonArray, Class<T> clas) {
        ArrayList<Object> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new Gson().fromJson(jsonArray.optJSONObject(i).toString(), clas));
            }
        }
        return list;
    }


    /**
     * Returns null for a null object instead of throwing.
     */
    public Object getObjectFromJson(JSONObject jsonObject, Class<T> clas) {
        Gson gson = new Gson();
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
            return gson.fromJson(jsonObject.toString(), clas);
        }
        return null;
    }


    /**
     * When set, answers and cached data are delivered only while this fragment is attached.
     */
    private Fragment fragment = null;
    /**
     * Model that onResponse updates from the data object and hands back in place of the parsed
     * object.
     */
    private Object objectToReturn;
    /**
     * The most recently enqueued call; cancelReq can reach only this one.
     */
    Call<JsonElement> callAPIRequest;


    public void setLoaderView(View loaderView) {
        this.loaderView = loaderView;
    }

    /**
     * Multipart upload: restMap supplies the text parts and body supplies the file part. Caching
     * is off for this method.
     */
    public void callAPIPostFILE(int requestCode, MultipartBody.Part body, Map<String, RequestBody> restMap, String remainingUrl) {
        RequestCode = requestCode;
        showLoader();
        Log.d("BaseReq", "Input URL : " + Base_URL + remainingUrl);
        fileName = null;
        callAPIRequest = (apiInterface.uploadImage(restMap, body, remainingUrl, getTokenForHeader(remainingUrl)));
        isExcuting = true;
        callAPIRequest.enqueue(responseCallback);
    }

    /**
     * Picks the token for the chosen server; with no server chosen the header is an empty string.
     * s only labels the log entry.
     */
    private String getTokenForHeader(String s) {
        String header = "";
        SessionValues sessionValues = new SessionValues(mContext);
        if (serverUrlFor == ServerUrlFor.Learning) {
            header = sessionValues.getLearningToken();
        } else if (serverUrlFor == ServerUrlFor.Community) {
            header = sessionValues.getCommunityToken();
        } else if (serverUrlFor == ServerUrlFor.Messenger) {
            header = sessionValues.getMessengerToken();
        } else if (serverUrlFor == ServerUrlFor.NewLogin) {
            header = sessionValues.getLoginToken();
        }

        Functions.getInstance().setSOP("Auth Header " + s, header);

        return header;
    }

    /**
     * Cancels only the latest call, and does nothing before the first send.
     */
    public void cancelReq() {
        if (callAPIRequest != null) {
            callAPIRequest.cancel();
        }
    }


    /**
     * Cached JSON POST; a null body is sent as {}. With caching on, the file is named ("login" +
     * "{\"id\":1}").hashCode() + ".req" for URL "login" and body {"id":1}, so the same URL and
     * body always map to the same file.
     */
    public void callAPIPost(int requestCode, final JsonObject jsonObject, String remainingUrl) {

        RequestCode = requestCode;
        showLoader();
        JsonObject jsonObject1 = jsonObject;
        if (jsonObject == null) {
            jsonObject1 = new JsonObject();
        }

        //============ LOG THE URL and Parameterss
        Log.d("BaseReq", "Input URL : " + Base_URL + remainingUrl
        );
        logFullResponse(jsonObject1.toString(), "INPUT");

        // The third argument is empty here; the four-argument overload puts its dummyInput in that
        // slot.
        callAPIRequest = apiInterface.postData(remainingUrl, jsonObject1, "", "", getTokenForHeader(remainingUrl));

        if (hideKeyBoard) {
            // When the context is not a BaseActivity, the cast throws and the exception is
            // printed. The request still goes out.
            try {
                ((BaseActivity) mContext).hideSoftKeyboard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FileCache fileCache = new FileCache(mContext.getResources().getString(R.string.app_name), mContext);
        fileName = cacheEnabled ? fileCache.getFile((remainingUrl + jsonObject1.toString()).hashCode() + ".req") : null;
        // offline: answer from the cached response first
        if (!TextUtils.isEmpty(FileCache.readFile(fileName)) && cacheEnabled && TYPE_NOT_CONNECTED == getConnectivityStatus(mContext)) {
            String content = FileCache.readFile(fileName);
            // The cached answer bypasses onResponse's model-updating path. The network call below
            // is still enqueued, so the receiver can hear twice: first the cached success, then
            // whatever the real call reports.
            hideLoader();
            if (fragment != null) {
                if (fragment.isAdded()) {
                    if (requestReciever != null && parseJson(content, mContext, serverUrlFor)) {
                        if (getDataArray() != null) {
                            requestReciever.onSuccess(RequestCode, content, getDataArray());
                        } else if (getDataObject() != null) {
                            requestReciever.onSuccess(RequestCode, content, getDataObject());
                        } else {
                            requestReciever.onSuccess(RequestCode, content, serverMessage);
                        }
                    }
                }
            } else {
                if (requestReciever != null && parseJson(content, mContext, serverUrlFor)) {
                    if (getDataArray() != null) {
                        requestReciever.onSuccess(RequestCode, content, getDataArray());
                    } else if (getDataObject() != null) {
                        requestReciever.onSuccess(RequestCode, content, getDataObject());
                    } else {
                        requestReciever.onSuccess(RequestCode, content, serverMessage);
                    }
                }
            }


        }
        isExcuting = true;
        callAPIRequest.enqueue(responseCallback);
    }

    /**
     * Uncached variant that passes dummyInput as postData's third argument. Its log line omits
     * Base_URL, and it does not hide the keyboard.
     */
    public void callAPIPost(int requestCode, JsonObject jsonObject, String remainingUrl, String dummyInput) {

        RequestCode = requestCode;
        showLoader();
        JsonObject jsonObject1 = jsonObject;
        if (jsonObject == null) {
            jsonObject1 = new JsonObject();
        }

        //============ LOG THE URL and Parameterss
        Log.d("BaseReq", "Input URL : " + remainingUrl);
        logFullResponse(jsonObject1.toString(), "INPUT");


        fileName = null;
        callAPIRequest = apiInterface.postData(remainingUrl, jsonObject1, dummyInput, "", getTokenForHeader(remainingUrl));
        isExcuting = true;
        callAPIRequest.enqueue(responseCallback);
    }

    /**
     * Uncached, and it never hides the keyboard. The Call is built before the log lines, but
     * nothing is sent until enqueue.
     */
    public void callAPIPut(int requestCode, final JsonObject jsonObject, String remainingUrl) {

        RequestCode = requestCode;
        showLoader();
        JsonObject jsonObject1 = jsonObject;
        if (jsonObject == null) {
            jsonObject1 = new JsonObject();
        }
        fileName = null;
        callAPIRequest = (apiInterface.putData(remainingUrl, (jsonObject1), getTokenForHeader(remainingUrl)));
        //============ LOG THE URL and Parameterss
        Log.d("BaseReq", "Input URL : " + Base_URL + remainingUrl);
        logFullResponse(jsonObject1.toString(), "INPUT");
        isExcuting = true;

        callAPIRequest.enqueue(responseCallback);
    }


    /**
     * Takes the same steps as callAPIGET, including the token header from getTokenForHeader.
     */
    public void callAPIGETWithoudHeader(int requestCode, Map<String, String> prams, String
            remainingUrl) {
        boolean flag;
        RequestCode = requestCode;

        showLoader();
        flag = remainingUrl.endsWith("?");

        String current_url;

        current_url = Base_URL + remainingUrl;

        for (Map.Entry<String, String> entry : prams.entrySet()) {
            current_url = current_url + entry.getKey() + "=" + entry.getValue() + "&";
        }


        //============ LOG THE URL and Parameterss
        System.out.println("BaseReq" + " INPUT URL : " + current_url);
        String tokenForHeader = getTokenForHeader(remainingUrl);
        callAPIRequest = (apiInterface.postDataGET(remainingUrl, prams, tokenForHeader));

        if (hideKeyBoard) {
            try {
                ((BaseActivity) mContext).hideSoftKeyboard();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FileCache fileCache = new FileCache(mContext.getResources().getString(R.string.app_name), mContext);
        // The key includes every parameter, so each page or filter gets its own cache file.
        fileName = cacheEnabled ? fileCache.getFile((remainingUrl + current_url.toString()).hashCode() + ".req") : null;
        // The same offline shortcut as the cached POST, followed by the real call.
        if (!TextUtils.isEmpty(FileCache.readFile(fileName)) && cacheEnabled && TYPE_NOT_CONNECTED == getConnectivityStatus(mContext)) {
            String content = FileCache.readFile(fileName);
            hideLoader();
            if (fragment != null) {
                if (fragment.isAdded()) {
                    if (requestReciever != null && parseJson(content, mContext, serverUrlFor)) {
                        if (getDataArray() != null) {
                            requestReciever.onSuccess(RequestCode, content, getDataArray());
                        } else if (getDataObject() != null) {
                            requestReciever.onSuccess(RequestCode, content, getDataObject());
                        } else {
                            requestReciever.onSuccess(RequestCode, content, serverMessage);
                        }
                    }
                }
            } else {
                if (requestReciever != null && parseJson(content, mContext, serverUrlFor)) {
                    if (getDataArray() != null) {
                        requestReciever.onSuccess(RequestCode, content, getDataArray());
                    } else if (getDataObject() != null) {
                        requestReciever.onSuccess(RequestCode, content, getDataObject());
                    } else {
                        requestReciever.onSuccess(RequestCode, content, serverMessage);
                    }
                }
            }


        }

        isExcuting = true;
        callAPIRequest.enqueue(responseCallback);
    }

    /**
     * prams must be non-null; an empty map sends no query parameters. Retrofit receives
     * remainingUrl and prams separately.
     */
    public void callAPIGET(int requestCode, final Map<String, String> prams, String
            remainingUrl) {
        boolean flag;
        RequestCode = requestCode;

        showLoader();
        flag = remainingUrl.endsWith("?");

        String current_url;

        // current_url is built only for the log and the cache key.
        current_url = Base_URL + remainingUrl;

        // Example: with remainingUrl "news?" and prams {page=2}, current_url becomes Base_URL +
        // "news?page=2&". The cache key then hashes "news?" followed by that string.
        for (Map.Entry<String, String> entry : prams.entrySet()) {
            current_url = current_url + entry.getKey() + "=" + entry.getValue() + "&";
        }

        //============ LOG THE URL and Parameterss
        System.out.println("BaseReq" + " INPUT URL : " + current_url);
        String tokenForHeader = getTokenForHeader(remainingUrl);
        callAPIRequest = (apiInterface.postDataGET(remainingUrl, prams, tokenForHeader));

        if (hideKeyBoard) {
            try {
                ((BaseActivity) mContext).hideSoftKeyboard();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FileCache fileCache = new FileCache(mContext.getResources().getString(R.string.app_name), mContext);
        fileName = cacheEnabled ? fileCache.getFile((remainingUrl + current_url.toString()).hashCode() + ".req") : null;
        if (!TextUtils.isEmpty(FileCache.readFile(fileName)) && cacheEnabled && TYPE_NOT_CONNECTED == getConnectivityStatus(mContext)) {
            String content = FileCache.readFile(fileName);
            hideLoader();
            if (fragment != null) {
                if (fragment.isAdded()) {
                    if (requestReciever != null && parseJson(content, mContext, serverUrlFor)) {
                        if (getDataArray() != null) {
                            requestReciever.onSuccess(RequestCode, content, getDataArray());
                        } else if (getDataObject() != null) {
                            requestReciever.onSuccess(RequestCode, content, getDataObject());
                        } else {
                            requestReciever.onSuccess(RequestCode, content, serverMessage);
                        }
                    }
                }
            } else {
                if (requestReciever != null && parseJson(content, mContext, serverUrlFor)) {
                    if (getDataArray() != null) {
                        requestReciever.onSuccess(RequestCode, content, getDataArray());
                    } else if (getDataObject() != null) {
                        requestReciever.onSuccess(RequestCode, content, getDataObject());
                    } else {
                        requestReciever.onSuccess(RequestCode, content, serverMessage);
                    }
                }
            }


        }

        isExcuting = true;
        callAPIRequest.enqueue(responseCallback);
    }

    /**
     * Uncached. Unlike the other senders, it neither sets isExcuting nor hides the keyboard, and
     * prams must be non-null for the log line.
     */
    public void callAPIDelete(int requestCode, final HashMap<String, String> prams, String remainingUrl) {
        RequestCode = requestCode;

        showLoader();
        Log.e("remainingUR", remainingUrl + " hasmap=>" + prams.toString());
        fileName = null;
        callAPIRequest = (apiInterface.deleteAPI(remainingUrl, prams, getTokenForHeader(remainingUrl)));
        callAPIRequest.enqueue(responseCallback);

    }

    // convert InputStream to String
    private String readStreamFully(long contentLength, InputStream is) {
        // Returns null for a null stream. Otherwise it appends a newline after every line, so a
        // trailing newline appears even when the body had none. A read error keeps the text read
        // so far, and the finally block closes the stream.
        if (is == null) return null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Transparent dialog with no title that uses progress_dialog_loader. It is 600 px tall and as
     * wide as its content, and a touch outside does not close it.
     */
    public Dialog getProgressesDialog(Context context) {
        Dialog dialog1;
        dialog1 = new Dialog(context);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(com.ralberel.R.layout.progress_dialog_loader);
        dialog1.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = 600;
        window.setAttributes(lp);
        return dialog1;
    }

    /**
     * text must not be null; an empty string leaves the message unset.
     */
    public Dialog getProgressesDialog1(Context context, String text) {
        ProgressDialog dialog1;
        dialog1 = new ProgressDialog(context);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!text.equals("")) {
            dialog1.setMessage(text);

        }
        dialog1.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = 400;
        window.setAttributes(lp);
        return dialog1;
    }

    /**
     * Shows loaderView if one was set, otherwise the dialog. Nothing happens in background mode or
     * once the activity is destroyed.
     */
    public void showLoader() {
        if (mContext != null) {
            if (!((Activity) mContext).isDestroyed()) {
                if (!runInBackground) {
                    if (loaderView != null) {
                        loaderView.setVisibility(View.VISIBLE);
                    } else {
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors showLoader, choosing loaderView over the dialog by the same rules.
     */
    public void hideLoader() {
        if (mContext != null) {
            if (!((Activity) mContext).isDestroyed()) {
                if (!runInBackground) {
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }
    }

    /**
     * Plain instance fields rather than constants; getConnectivityStatus returns one of them.
     */
    public int TYPE_NOT_CONNECTED = 0;
    public int TYPE_WIFI = 1;
    public int TYPE_MOBILE = 2;

    /**
     * A null context, no active network, or a connected network that is neither Wi-Fi nor mobile
     * all count as not connected. That result turns on the offline cache path.
     */
    public int getConnectivityStatus(Context context) {
        if (null == context)
            return TYPE_NOT_CONNECTED;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.isConnected()) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                    return TYPE_WIFI;
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                    return TYPE_MOBILE;
            }
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * Chooses the backend client in the constructor and the token in getTokenForHeader.
     */
    public enum ServerUrlFor {
        Messenger, Community, Learning, NewLogin;
    }
}
