/*
 * Lists the parent's children, each with a notification switch, and sends switch changes to the
 * server. onCreate sets up the toolbar and views, then loads the list with call_API_notification,
 * which fills the adapter from the response and shows an empty-state view when no child is
 * returned. A row tap goes through the adapter's click callback, which sends the new value with
 * UpdateNotification and flips the row's Notification field at once. The request's failure
 * callbacks flip that field again. Requests carry the messenger token from the session.
 */
package com.TelsaNor;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.NotificationParentChildSettingAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.MyChildModel;
import com.Models.SessionValues;
import com.Utility.EmptyLayout;
import com.ralberel.R;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class NotificationSettingsParentActivity extends BaseActivity implements View.OnClickListener {

    private VHolder mVHolder;
    private NotificationParentChildSettingAdapter adapter;
    private SessionValues sessionValues;
    private BaseRequest baseRequest;
    /**
     * Children from the last successful load. It is set only in call_API_notification's success
     * callback and is indexed by row position in the click handler, so it is null until a load
     * succeeds.
     */
    ArrayList<MyChildModel> listMain;
    /**
     * Position of the most recently tapped row.
     */
    int positionOfClick = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings_parent_activity);
        setAppBar();
        // initViews must come first because the load uses the view holder, the session and the
        // adapter it creates.
        initViews();
        call_API_notification();
        // The status bar colour can only be set from API level 21, so older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary_green));
        }
    }

    public void call_API_notification() {
        // Hidden before the request so an earlier empty-state view does not stay over a new load.
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger,null);
        // The request uses this view as its loading indicator.
        baseRequest.setLoaderView(mVHolder.mLoaderRl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String message, Object object) {
                // Only a JSONArray response updates the list; other payloads and both failure
                // callbacks leave the screen as it was.
                if (object != null && object instanceof JSONArray){
                    JSONArray jsonArr = (JSONArray) object;
                    listMain = baseRequest.getDataList(jsonArr,MyChildModel.class);
                    // An empty array shows the empty-state view but still passes the empty list to
                    // the adapter, clearing any old rows.
                    if (listMain.size() == 0){
                        mVHolder.mEmptyLayout.showEmptyLayout(true);
                    }
                    adapter.setList(listMain);
                }
            }

            @Override
            public void onFailure(int failureCode, String message, String tag) {
            }

            @Override
            public void onNetworkFailure(int tag, String message) {
            }
        });
        JsonObject json =  Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "Lang", Functions.getInstance().appLanguage(this));
        baseRequest.callAPIPost(1, json ,getString(R.string.api_get_parent_notification));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles request code 1 only, showing the picked place's name in a toast.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            final Place place = PlacePicker.getPlace(data, this);
            final CharSequence name = place.getName();
            Toast.makeText(this, String.format("Place: %s", name), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Sends one child's notification value; model is the tapped row and notification is the new
     * value. The caller has already flipped the row locally, so success changes nothing, and the
     * failure callbacks flip model.Notification again and redraw the list.
     */
    public void UpdateNotification(final MyChildModel model, final String notification){
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger,null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String message, Object object) {
                if (object != null){
                    if (object instanceof JSONArray){

                    }
                }
            }

            @Override
            public void onFailure(int failureCode, String message, String tag) {
                // Any value other than "1" becomes "1" and "1" becomes "0"; the whole list is then
                // redrawn.
                if (model.Notification.equals("1")){
                    model.Notification = "0";
                }
                else{
                    model.Notification = "1";
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNetworkFailure(final int tag, String message) {
                if (model.Notification.equals("1")){
                    model.Notification = "0";
                }
                else{
                    model.Notification = "1";
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The body carries the messenger token, the child's StudentID, the new value and the app
        // language, and it is posted as built, without the getEncryptedJson step used on the
        // all-settings screen.
        JsonObject json =  Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "StudentID",model.StudentID,
                "Notification",notification,
                "Lang", Functions.getInstance().appLanguage(this));
        baseRequest.callAPIPost(1, json ,getString(R.string.api_update_parent_notification));
    }


    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(this);
        adapter = new NotificationParentChildSettingAdapter(this, new OnItemClickAdapter() {
            @Override
            public void click(int tag, Object object, int pos) {
                MyChildModel model = (MyChildModel) object;
                // Only taps whose tag is the row switch id are handled; other tags are ignored.
                if (tag == R.id.noti_switch){
                    positionOfClick = pos;
                    // The new value is computed before the local flip below, so the request sends
                    // the opposite of what the row held at tap time: "1" sends "0" and any other
                    // value sends "1".
                    UpdateNotification(model, model.Notification.equals("1") ? "0":"1");
                    // Flips the list entry at pos right away so the switch keeps the tapped state
                    // while the request runs.
                    if (model.Notification.equals("1")){
                        listMain.get(pos).Notification = "0";
                    }
                    else{
                        listMain.get(pos).Notification = "1";
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVHolder.mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    /**
     * Uses the default toolbar as the action bar, with an up arrow whose tap acts like the back
     * button; the title comes from a string resource.
     */
    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.manage_children_noti));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Finds the loader, the list view and the empty-state view; the empty view gets its text and
     * image once and starts hidden.
     */
    public class VHolder {

        private RelativeLayout mLoaderRl;
        private RecyclerView mRecyclerView;
        private EmptyLayout mEmptyLayout;

        public VHolder() {
            mLoaderRl = (RelativeLayout) findViewById(R.id.progresser_view_rl);
            mRecyclerView = (RecyclerView) findViewById(R.id.genric_rv);
            mEmptyLayout = new EmptyLayout(NotificationSettingsParentActivity.this,
                    findViewById(R.id.empty_layout));
            mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_child_to_manage_notification), "", R.drawable.img_empty_notification);
            mEmptyLayout.showEmptyLayout(false);
        }
    }
}
