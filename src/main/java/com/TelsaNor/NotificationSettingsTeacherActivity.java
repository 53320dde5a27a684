/*
 * Teacher notification settings screen: it loads a school-hours profile (an on/off flag plus a
 * start and end time) and a per-class notification list from the messenger server, then sends each
 * change back as it is made. onCreate builds the views and requests the profile, and only a
 * successful profile load requests the class list. The timeFrom, timeTO and onOff fields hold the
 * last values the server confirmed, and the switch and time labels fall back to them when an
 * update fails. Class toggles are flipped in the list first and flipped back on failure. The two
 * time pickers limit each end so that From stays before To.
 */
package com.TelsaNor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.NotificationClassSettingAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ClassNotificationModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationSettingsTeacherActivity extends BaseActivity implements View.OnClickListener {
    private BaseRequest baseRequest;
    private VHolder mVHolder;
    /**
     * Hourly choices from 08:00 AM to 08:00 PM, 13 entries in ascending order. The pickers slice
     * this array by index, so this order is what keeps From earlier than To. A label not found
     * here leaves a picker with its default cut.
     */
    private String[] timeArr = {"08:00 AM", "09:00 AM", "10:00 AM", "11:00 AM", "12:00 PM", "01:00 PM",
            "02:00 PM", "03:00 PM", "04:00 PM", "05:00 PM", "06:00 PM", "07:00 PM", "08:00 PM"};
    String selectedFROM = "";
    String selectedTO = "";
    /**
     * Mirrors the switch: it is flipped on every switch click and reset from onOff when the
     * profile loads or an update fails.
     */
    boolean isCheckNotiHours = false;
    private NotificationClassSettingAdapter adapter;
    /**
     * Rows shown by the adapter. Items are changed in place when a class toggle is clicked or
     * reverted, so the list must be loaded before any row can be clicked.
     */
    ArrayList<ClassNotificationModel> listMain;

    /**
     * Last times confirmed by the server, either from the initial load or from a successful
     * update; restoreSavedHours copies them back onto the labels. They stay empty until the first
     * load succeeds.
     */
    String timeFrom = "";
    String timeTO = "";
    /**
     * The switch state as last confirmed, "1" or "0". Any other value, including empty, is treated
     * as off.
     */
    String onOff = "";

    private SessionValues sessionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings_teacher_activity);
        setAppBar();
        // initViews must follow setContentView because VHolder looks up views in the inflated
        // layout. call_API_notification must follow initViews because it uses mVHolder and
        // sessionValues.
        initViews();
        call_API_notification();

        // setStatusBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_blue));
        }
    }

    /**
     * Sends the whole hours profile: switch state as "1" or "0" and both displayed times. The time
     * row is shown or hidden only after the server accepts; on failure the user is told and the
     * switch and times return to the last saved values.
     */
    public void UpdateTeacherNotificationProfile() {
        baseRequest = new BaseRequest(NotificationSettingsTeacherActivity.this, null, BaseRequest.ServerUrlFor.Messenger,
                null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String message, Object responseData) {
                Toast.makeText(getApplicationContext(), baseRequest.serverMessage, Toast.LENGTH_LONG).show();

                if (mVHolder.OnOff.isChecked()) {
                    mVHolder.mTimeLL.setVisibility(View.VISIBLE);
                } else {
                    mVHolder.mTimeLL.setVisibility(View.GONE);
                }
                // The values now on screen become the new confirmed state, so a later failed
                // update restores to these rather than to the first loaded ones.
                onOff = mVHolder.OnOff.isChecked() ? "1" : "0";
                timeFrom = mVHolder.mTimeFromTV.getText().toString();
                timeTO = mVHolder.mTimeToTV.getText().toString();
            }

            @Override
            public void onFailure(int requestId, String message, String jsonResponse) {
                restoreSavedHours();
                DialogUtil.showDefault(NotificationSettingsTeacherActivity.this, jsonResponse, 0);
            }

            @Override
            public void onNetworkFailure(int requestId, String message) {
                restoreSavedHours();
                DialogUtil.showDefault(NotificationSettingsTeacherActivity.this, message, 0);
            }
        });

        // The request carries the whole current screen state rather than a single change, so a
        // time pick also resends the switch state and a switch click resends both times.
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "SchoolHours", mVHolder.OnOff.isChecked() ? "1" : "0", "StartTime", mVHolder.mTimeFromTV.getText().toString(), "EndTime", mVHolder.mTimeToTV.getText().toString(), "Lang", Functions.getInstance().appLanguage(this));
        baseRequest.setLoaderView(mVHolder.mLoaderRl);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_update_teacher_notification));
    }

    /**
     * Puts the switch, its mirror flag and both labels back to the last confirmed values.
     * setChecked does not fire the switch's click listener, so this sends no further update. Time
     * row visibility is not touched because only a success changes it.
     */
    private void restoreSavedHours() {
        isCheckNotiHours = onOff.equals("1");
        mVHolder.OnOff.setChecked(isCheckNotiHours);
        mVHolder.mTimeFromTV.setText(timeFrom);
        mVHolder.mTimeToTV.setText(timeTO);
    }

    /**
     * Fetches the per-class list and is only reached from a successful profile load. Errors are
     * ignored, which leaves the list as it was.
     */
    public void call_API_notificationClasses() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mBottomRL);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String message, Object responseData) {
                // Only a JSON array is mapped; any other response leaves listMain and the adapter
                // unchanged.
                if (responseData != null) {
                    if (responseData instanceof JSONArray) {
                        JSONArray jsonObject = (JSONArray) responseData;
                        listMain = baseRequest.getDataList(jsonObject, ClassNotificationModel.class);
                        adapter.setList(listMain);
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String message, String jsonResponse) {
            }

            @Override
            public void onNetworkFailure(int requestId, String message) {
            }
        });

        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey",
                sessionValues.getMessengerToken(), "Lang", Functions.getInstance().appLanguage(this));
        baseRequest.setLoaderView(mVHolder.mLoaderRl);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_class_notification));
    }

    /**
     * Loads the hours profile. On success it fills both the confirmed fields and the screen, then
     * requests the class list, so a failed load shows the error and never requests the list.
     */
    public void call_API_notification() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mLoaderRl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String message, Object responseData) {

                if (responseData != null) {
                    if (responseData instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) responseData;

                        timeFrom = jsonObject.optString("StartTime");
                        timeTO = jsonObject.optString("EndTime");
                        selectedFROM = timeFrom;
                        selectedTO = timeTO;
                        onOff = jsonObject.optString("SchoolHours");

                        // Any SchoolHours value other than "1" is treated as off and hides the
                        // time row. This includes a missing key, for which optString returns an
                        // empty string.
                        if (onOff.equals("1")) {
                            mVHolder.mTimeLL.setVisibility(View.VISIBLE);
                            mVHolder.OnOff.setChecked(true);
                            isCheckNotiHours = true;
                        } else {
                            mVHolder.mTimeLL.setVisibility(View.GONE);
                            mVHolder.OnOff.setChecked(false);
                            isCheckNotiHours = false;
                        }

                        mVHolder.mTimeFromTV.setText(timeFrom);
                        mVHolder.mTimeToTV.setText(timeTO);
                        call_API_notificationClasses();
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String message, String jsonResponse) {
                DialogUtil.showDefault(NotificationSettingsTeacherActivity.this, jsonResponse, 0);
            }

            @Override
            public void onNetworkFailure(int requestId, String message) {
                DialogUtil.showDefault(NotificationSettingsTeacherActivity.this, message, 0);
            }
        });

        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "Lang", Functions.getInstance().appLanguage(this));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_teacher_notification));
    }

    public void initViews() {
        mVHolder = new VHolder();
        // commingFrom is used as the row's index into listMain, both for the local flip and as
        // positionOfClick for a network-failure revert.
        adapter = new NotificationClassSettingAdapter(this, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object model, int commingFrom) {
                ClassNotificationModel myChildModel = (ClassNotificationModel) model;
                positionOfClick = commingFrom;
                // The value sent is the flip of the current one, computed before the entry is
                // changed. The listMain entry is then flipped in place so the row shows the new
                // state before the server answers. For example, "1" sends "0" and sets the row to
                // "0".
                UpdateNotification(myChildModel, myChildModel.notification.equals("1") ? "0" : "1");

                if (myChildModel.notification.equals("1")) {
                    listMain.get(commingFrom).notification = "0";
                } else {
                    listMain.get(commingFrom).notification = "1";
                }

                adapter.notifyDataSetChanged();
            }
        });
        // sessionValues supplies the messenger token for every request, so it must exist before
        // call_API_notification runs.
        sessionValues = new SessionValues(this);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVHolder.mRecyclerView.setAdapter(adapter);
    }

    /**
     * Index of the last clicked class row. A network failure reverts this row, so if two clicks
     * are pending it reverts the most recent one.
     */
    int positionOfClick = 0;

    /**
     * Sends one class's notification flag. A success needs no action because the click handler has
     * already flipped the row. The two failure paths undo the flip differently: one through the
     * adapter's updateModel, the other by flipping listMain back.
     */
    public void UpdateNotification(ClassNotificationModel myChildModel, String NotificationValue) {

        baseRequest = new BaseRequest(NotificationSettingsTeacherActivity.this, null, BaseRequest.ServerUrlFor.Messenger,
                null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String message, Object responseData) {
                if (responseData != null) {
                    if (responseData instanceof JSONObject) {

                    }
                }
            }

            @Override
            public void onFailure(int requestId, String message, String jsonResponse) {
                Toast.makeText(getApplicationContext(), jsonResponse, Toast.LENGTH_LONG).show();
                adapter.updateModel(myChildModel);
            }

            @Override
            public void onNetworkFailure(int requestId, String message) {
                // Revert the toggle of the clicked item
                if (listMain.get(positionOfClick).notification.equals("1")) {
                    listMain.get(positionOfClick).notification = "0";
                } else {
                    listMain.get(positionOfClick).notification = "1";
                }
                adapter.notifyDataSetChanged();

                Toast.makeText(getApplicationContext(), "No internet connection found", Toast.LENGTH_LONG).show();
            }
        });

        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "ClassID", myChildModel.ClassID, "Notification", NotificationValue, "Lang", Functions.getInstance().appLanguage(this));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_update_call_notificaiton));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Lists only times strictly after the given From time, so the chosen end is later than the
     * start. For example, From "10:00 AM" is index 2, so the list starts at index 3, "11:00 AM",
     * and has 10 entries. A From of "08:00 PM" gives an empty list, and a From not found leaves
     * the start at 0 and lists all 13.
     */
    public void timeSelectionTo(final String time) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Select Time");

        int tmpPosition = 0;

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

        for (int i = 0; i < timeArr.length; i++) {
            if (timeArr[i].equalsIgnoreCase(time)) {
                tmpPosition = i + 1;
                break;
            }
        }

        for (int i = tmpPosition; i < timeArr.length; i++) {
            arrayAdapter.addAll(timeArr[i]);
        }

        dialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the filtered adapter, not timeArr, so the text is read back from
                // the adapter.
                String time = arrayAdapter.getItem(which);
                mVHolder.mTimeToTV.setText(time);
                UpdateTeacherNotificationProfile();
            }
        });
        dialog.create();
        dialog.show();
    }

    /**
     * Lists only times strictly before the given To time. For example, To "05:00 PM" is index 9,
     * so indices 0 through 8, "08:00 AM" to "04:00 PM", are offered. A To of "08:00 AM" gives an
     * empty list. A To not found defaults the cut to the last index, which offers every time
     * except "08:00 PM".
     */
    public void timeSelectionFrom(final String time) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Select Time");

        int tmpPosition = timeArr.length - 1;

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

        for (int i = 0; i < timeArr.length; i++) {
            if (timeArr[i].equalsIgnoreCase(time)) {
                tmpPosition = i;
                break;
            }
        }

        for (int i = 0; i < tmpPosition; i++) {
            arrayAdapter.addAll(timeArr[i]);
        }

        dialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String time = arrayAdapter.getItem(which);
                mVHolder.mTimeFromTV.setText(time);
                UpdateTeacherNotificationProfile();
            }
        });
        dialog.create();
        dialog.show();
    }


    /**
     * The toolbar becomes the action bar with an up arrow whose click acts like the system back
     * button.
     */
    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.manage_notification));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Every view is looked up as the object is constructed, because the field initializers run
     * findViewById on the enclosing activity. It must therefore be created after setContentView.
     * The constructor wires up the switch and both time rows.
     */
    public class VHolder {
        private Switch OnOff = findViewById(R.id.on_off_switch);
        private LinearLayout mTimeLL = findViewById(R.id.time_ll);
        TextView mTimeFromTV = findViewById(R.id.time_from_tv);
        TextView mTimeToTV = findViewById(R.id.time_to_tv);
        private LinearLayout mTimeFromLL = findViewById(R.id.from_ll);
        private LinearLayout mTimeToLL = findViewById(R.id.to_ll);
        private RelativeLayout mLoaderRl = findViewById(R.id.progresser_view_rl);
        private RelativeLayout mBottomRL = findViewById(R.id.bottom_loader_rl);
        private RecyclerView mRecyclerView = findViewById(R.id.genric_rv);

        public VHolder() {
            // By the time this listener runs, the switch has already toggled itself, so the
            // request sends the new checked state; the flag is flipped to match.
            OnOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCheckNotiHours) {
                        isCheckNotiHours = false;
                    } else {
                        isCheckNotiHours = true;
                    }
                    UpdateTeacherNotificationProfile();
                }
            });

            // Each picker gets the other end's current text so it can limit its choices: the From
            // row passes the To time, and the To row passes the From time.
            mTimeFromLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeSelectionFrom(mTimeToTV.getText().toString().trim());
                }
            });

            mTimeToLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeSelectionTo(mTimeFromTV.getText().toString().trim());
                }
            });
        }
    }
}
