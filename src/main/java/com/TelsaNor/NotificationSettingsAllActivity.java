/*
 * Shows up to three push-notification switches (community, learning, messenger) and sends each
 * change to the server. initViews creates the session state and then the view holder, which finds
 * the switches, sets their checked state from the stored push values and routes their clicks to
 * onClick. onClick asks for the opposite of the stored value and calls UpdateNotification. That
 * call's callbacks either save the new value to the session or flip the switch back. The session
 * values are the record of the confirmed setting, while the switches can briefly run ahead of
 * them.
 */
package com.TelsaNor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import com.BaseActivity;
import com.Functions;
import com.Models.SessionValues;
import com.Utility.FontLoader;
import com.ralberel.R;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

public class NotificationSettingsAllActivity extends BaseActivity implements View.OnClickListener {

    private VHolder mVHolder;
    /**
     * Holds the confirmed push settings and the feature flags that decide which switches are
     * shown. It is created in initViews and read by the view holder's constructor, so it must
     * exist before the holder is built.
     */
    private SessionValues sessionValues;
    /**
     * Replaced by a new request on every UpdateNotification call, so only the latest request is
     * held here.
     */
    private BaseRequest baseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings_activity);
        setAppBar(getString(R.string.notifications),true);
        // Views and session are set up only here, so every later handler relies on initViews
        // having run.
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with a successful result is handled; the returned place's name is
        // shown in a long toast and nothing is stored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            final Place place = PlacePicker.getPlace(data, this);
            final CharSequence name = place.getName();
            Toast.makeText(this, String.format("Place: %s", name), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Sends one push setting to the server and reconciles the UI with the outcome. switchID picks
     * which switch and which session field the callbacks touch, type names the setting in the
     * request, and status is the new value, "1" or "0" as chosen by onClick.
     */
    public void UpdateNotification(final int switchID, final String type, final String status){
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin,null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String message, Object object) {
                // On success the new status becomes the stored value for the matching switch; an
                // id matching none of the three switches changes no field but still persists.
                if (switchID == R.id.community_switch){
                    sessionValues.setPushCommunity(status);
                }
                else if (switchID == R.id.learning_switch){
                    sessionValues.setPushLearning(status);
                }
                else if (switchID == R.id.messenger_switch){
                    sessionValues.setPushMessenger(status);
                }
                // Persisting after the update makes the saved session hold the new status; the
                // switch already shows it from the click.
                sessionValues.persist(NotificationSettingsAllActivity.this);
            }

            @Override
            public void onFailure(int failureCode, String message, String tag) {
                // The toast shows the failure callback's tag argument, not its message.
                Toast.makeText(NotificationSettingsAllActivity.this, tag, Toast.LENGTH_SHORT).show();
                // A Switch toggles its own checked state before its click listener runs, so by now
                // it shows the requested value, and flipping it back restores the value still held
                // in the session. Example: community stored "1", a tap turns the switch off and
                // sends "0"; on failure it is turned on again and the session keeps "1".
                if (switchID == R.id.community_switch){
                    if (mVHolder.community_switch.isChecked())
                        mVHolder.community_switch.setChecked(false);
                    else
                        mVHolder.community_switch.setChecked(true);
                }
                else if (switchID == R.id.learning_switch){
                    if (mVHolder.learning_switch.isChecked())
                        mVHolder.learning_switch.setChecked(false);
                    else
                        mVHolder.learning_switch.setChecked(true);
                }
                else if (switchID == R.id.messenger_switch){
                    if (mVHolder.messenger_switch.isChecked())
                        mVHolder.messenger_switch.setChecked(false);
                    else
                        mVHolder.messenger_switch.setChecked(true);
                }
            }

            @Override
            public void onNetworkFailure(final int tag, String message) {
                // Network failures show the message text and undo the switch the same way as
                // onFailure.
                Toast.makeText(NotificationSettingsAllActivity.this, message, Toast.LENGTH_SHORT).show();
                if (switchID == R.id.community_switch){
                    if (mVHolder.community_switch.isChecked())
                        mVHolder.community_switch.setChecked(false);
                    else
                        mVHolder.community_switch.setChecked(true);
                }
                else if (switchID == R.id.learning_switch){
                    if (mVHolder.learning_switch.isChecked())
                        mVHolder.learning_switch.setChecked(false);
                    else
                        mVHolder.learning_switch.setChecked(true);
                }
                else if (switchID == R.id.messenger_switch){
                    if (mVHolder.messenger_switch.isChecked())
                        mVHolder.messenger_switch.setChecked(false);
                    else
                        mVHolder.messenger_switch.setChecked(true);
                }
            }
        });
        // The request body carries only Type and Value and is passed through
        // Functions.getEncryptedJson before posting.
        JsonObject jsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject(
                "Type", type,
                "Value", status
        ));
        baseRequest.callAPIPost(1,jsonObject, getString(R.string.api_update_pushNotification));
    }


    public void initViews() {
        // Created before the VHolder because its constructor reads the stored push values to set
        // each switch.
        sessionValues = new SessionValues(this);
        mVHolder = new VHolder();
        // Each switch is shown only when its feature flag equals "1" ignoring case; any other
        // value hides it with GONE, which also removes its space from the layout.
        if (sessionValues.IsMessenger.equalsIgnoreCase("1")){
            mVHolder.messenger_switch.setVisibility(View.VISIBLE);
        }
        else{
            mVHolder.messenger_switch.setVisibility(View.GONE);
        }
        if (sessionValues.IsCommunity.equalsIgnoreCase("1")){
            mVHolder.community_switch.setVisibility(View.VISIBLE);
        }
        else{
            mVHolder.community_switch.setVisibility(View.GONE);
        }
        if (sessionValues.IsLearning.equalsIgnoreCase("1")){
            mVHolder.learning_switch.setVisibility(View.VISIBLE);
        }
        else{
            mVHolder.learning_switch.setVisibility(View.GONE);
        }
    }


    /**
     * The new value comes from the stored session value, not from the switch, so for each of the
     * three switches the request asks for the opposite of the last confirmed setting; for example
     * stored "0" sends "1".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.community_switch){
            if (sessionValues.getPushCommunity().equalsIgnoreCase("1")){
                UpdateNotification(R.id.community_switch,"community", "0");
            }
            else{
                UpdateNotification(R.id.community_switch,"community", "1");
            }
        }
        else if (id == R.id.learning_switch){
            if (sessionValues.getPushLearning().equalsIgnoreCase("1")){
                UpdateNotification(R.id.learning_switch,"learning", "0");
            }
            else{
                UpdateNotification(R.id.learning_switch,"learning", "1");
            }
        }
        else if (id == R.id.messenger_switch){
            if (sessionValues.getPushMessenger().equalsIgnoreCase("1")){
                UpdateNotification(R.id.messenger_switch,"messenger", "0");
            }
            else{
                UpdateNotification(R.id.messenger_switch,"messenger", "1");
            }
        }
    }

    /**
     * Binds the toolbar and the three switches, wires their clicks to the activity and shows the
     * confirmed settings.
     */
    public class VHolder {

        /**
         * A field initializer runs before the constructor body, so the toolbar is found before its
         * title fonts are set at the end of the constructor.
         */
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        private Switch messenger_switch;
        private Switch community_switch;
        private Switch learning_switch;
        public VHolder() {
            messenger_switch = findViewById(R.id.messenger_switch);
            community_switch = findViewById(R.id.community_switch);
            learning_switch = findViewById(R.id.learning_switch);
            messenger_switch.setOnClickListener(NotificationSettingsAllActivity.this);
            community_switch.setOnClickListener(NotificationSettingsAllActivity.this);
            learning_switch.setOnClickListener(NotificationSettingsAllActivity.this);
            // Checked state mirrors the stored push value: "1" in any case means on, anything else
            // means off.
            if (sessionValues.getPushMessenger().equalsIgnoreCase("1")) {
                messenger_switch.setChecked(true);
            } else {
                messenger_switch.setChecked(false);
            }
            if (sessionValues.getPushLearning().equalsIgnoreCase("1")) {
                learning_switch.setChecked(true);
            } else {
                learning_switch.setChecked(false);
            }
            if (sessionValues.getPushCommunity().equalsIgnoreCase("1")) {
                community_switch.setChecked(true);
            } else {
                community_switch.setChecked(false);
            }
            // The same loaded typeface is used for both the collapsed and the expanded toolbar
            // titles.
            Typeface typeface = FontLoader.getFont(NotificationSettingsAllActivity.this);
            collapsingToolbar.setCollapsedTitleTypeface(typeface);
            collapsingToolbar.setExpandedTitleTypeface(typeface);
        }
    }
}
