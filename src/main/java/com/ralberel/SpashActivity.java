/*
 * Shows a splash image that zooms and fades, then decides where the user goes. A launch URI is
 * first parsed into a referral code. When the animation ends, a user with no saved login token
 * goes to IntroMainActivity, and a logged-in user triggers a version check. The check's reply
 * clears any feature tokens the server marks as off, then either shows a blocking update dialog or
 * moves on to IntroMainActivity. Separately, the Runnable r posted from onResume moves on after
 * 5000 ms; updateRequired and removeCallbacks keep it from firing once the dialog is up, and
 * onDestroy drops it.
 */
package com.ralberel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Functions;
import com.QuareNor.IntroMainActivity;
import com.Models.SessionValues;
import com.renlaDex.BaseRequest;
import com.renlaDex.BaseRequestParser;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;

import org.json.JSONObject;

public class SpashActivity extends BaseActivity {

    /**
     * Set to fill after, so the image keeps its last zoomed, faded frame during the 200 ms pause
     * before routing instead of snapping back.
     */
    Animation zoomin;

    BaseRequest baseRequest;

    @Override
    protected void onResume() {
        super.onResume();
        // Unless an update is required, each resume posts r again for 5000 ms later. This opens
        // IntroMainActivity even if the animation or version check has not moved on, including
        // when the check fails and its handlers do nothing.
        if (!updateRequired) {
            handler.postDelayed(r, 5000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending fallback so it cannot start IntroMainActivity after this activity is
        // gone.
        handler.removeCallbacks(r);
    }

    /**
     * Created while the activity is constructed on the main thread, so r runs on the main looper
     * and may start activities.
     */
    Handler handler = new Handler();

    /**
     * Set only when the server asks for an update; it stops later resumes, such as returning from
     * the store page, from arming the fallback again.
     */
    private boolean updateRequired = false;

    /**
     * Each path that leaves the splash ends with finish(), so Back does not return to it.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            Intent i = new Intent(SpashActivity.this, IntroMainActivity.class);
            startActivity(i);
            // Passing 0, 0 turns off the transition animation, so the hand-over shows no slide.
            overridePendingTransition(0, 0);
            finish();
        }
    };

    /**
     * Saves a referral code from the last path segment of the launch URI. split drops trailing
     * empty strings, so a URI ending in a slash uses the segment before it. abc-xyz saves abc and
     * xyz; abc- saves abc with an empty second value; -xyz saves an empty first value and xyz; a
     * lone - splits to nothing and is saved as -. With three or more parts, as in a-b-c, no branch
     * matches and nothing is saved.
     */
    private void checkReciveData() {
        Uri data = getIntent().getData();
        if (data != null) {
            String getDataString = data.toString();
            String[] stringTokens = getDataString.split("/");
            String lastElement = stringTokens[stringTokens.length - 1];
            if (!TextUtils.isEmpty(lastElement)) {
                if (lastElement.contains("-")) {
                    String[] type = lastElement.split("-");
                    if (type != null && type.length == 2) {
                        Functions.getInstance().saveReferralCode(this, type[0], type[1]);
                    } else if (type != null && type.length == 1) {
                        Functions.getInstance().saveReferralCode(this, type[0], "");
                    } else if (type == null || type.length == 0) {
                        Functions.getInstance().saveReferralCode(this, lastElement, "");
                    }
                } else {
                    Functions.getInstance().saveReferralCode(this, lastElement, "");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 16 the window is made fullscreen through the flag; newer versions get no such
        // call here.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_spash);

        checkReciveData();

        main_iv = (ImageView) findViewById(R.id.main_iv);
        zoomin = AnimationUtils.loadAnimation(this, R.anim.anioation_zoom_and_fadeout);
        zoomin.setFillAfter(true);
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or missing login token means there is no session, so the
                        // version check is skipped.
                        if(TextUtils.isEmpty(new SessionValues(SpashActivity.this).getLoginToken())){
                            Intent i = new Intent(SpashActivity.this, IntroMainActivity.class);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                            finish();
                        }else {
                            call_API_versionCheck();
                        }

                    }
                }, 200);
            }
        });
        startAnim();
    }

    /**
     * Sends a GET version check carrying the platform type and the app's version name, and acts on
     * the reply in onSuccess. Only a JSONObject response is handled, and the failure callbacks are
     * empty.
     */
    public void call_API_versionCheck(){
        SessionValues sessionValues = new SessionValues(this);
        baseRequest = new BaseRequest(SpashActivity.this, null, BaseRequest.ServerUrlFor.NewLogin,null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestcode, String message, Object response) {
                // optString gives an empty string for a missing key, so absent flags leave every
                // token in place and show no update.
                if (response != null && response instanceof JSONObject) {
                    JSONObject jobj = (JSONObject)response;
                    Log.d("updatation-====>", "1212121212"+jobj.toString());

                    String showUpdate = jobj.optString("ShowUpdate");
                    String IsLearning = jobj.optString("IsLearning");
                    String IsCommunity = jobj.optString("IsCommunity");
                    String IsMessenger = jobj.optString("IsMessenger");

                    // A value of 0 or 2 clears that feature's stored token; anything else,
                    // including 1 or a missing key, keeps it. The three checks are independent, so
                    // one reply can clear several tokens.
                    if (IsLearning.equalsIgnoreCase("0")||IsLearning.equalsIgnoreCase("2")) {
                        sessionValues.setLearningToken("");
                    }
                    if (IsCommunity.equalsIgnoreCase("0")||IsCommunity.equalsIgnoreCase("2")) {
                        sessionValues.setCommunityToken("");
                    }
                    if (IsMessenger.equalsIgnoreCase("0")||IsMessenger.equalsIgnoreCase("2")) {
                        sessionValues.setMessengerToken("");
                    }
                    sessionValues.persist(SpashActivity.this);

                    // With an update required, the splash stays open behind the dialog: the 5000 ms
                    // fallback is dropped, so nothing navigates past it.
                    if (showUpdate.equalsIgnoreCase("1")) {
                       updateRequired = true;
                       handler.removeCallbacks(r);
                       showUpdateDialog(SpashActivity.this);
                    }else {
                        startActivity(new Intent(SpashActivity.this,IntroMainActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int requestcode, String message, String errorResponse) {
            }

            @Override
            public void onNetworkFailure(int requestcode, String message) {
            }
        });
        // Query parameters: type is ANDROID and version is the installed version name.
        HashMap<String, String> mHashMap = Functions.getInstance().getHashmapObject("type", "ANDROID", "version",Functions.getInstance().getVersionName(SpashActivity.this));
        baseRequest.callAPIGET(1, mHashMap, getString(R.string.api_check_version) + "?");
    }



    /**
     * Builds a dialog that Back and outside taps cannot dismiss, with only an Update button. An
     * AlertDialog button click normally dismisses the dialog after its listener runs. The onShow
     * listener swaps in a plain View listener so the dialog stays open, and it still blocks the
     * app when the user comes back from the store.
     */
    public void showUpdateDialog(Context context) {
        AlertDialog.Builder buider = new AlertDialog.Builder(context);
        buider.setTitle(R.string.new_version);
        buider.setMessage(R.string.new_version_availaible_please_update___);
        buider.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseRequestParser.playStoreLink)));
            }
        });
        final AlertDialog alertDialog = buider.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseRequestParser.playStoreLink)));
                    }
                });
            }
        });
        alertDialog.show();
        // The button exists only after show(), so its colour is set here; getThemeColor is passed
        // as a colour resource id.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context,new SessionValues(context).getThemeColor()));
    }

    public void statusBar() {
        // On API 21 and up, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag
        // cleared before setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.white));
        }
    }

    ImageView main_iv;

    /**
     * Starts the zoom 500 ms after onCreate; the animation's end listener then drives routing.
     */
    private void startAnim() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                main_iv.setAnimation(zoomin);
                main_iv.startAnimation(zoomin);
            }
        }, 500);
    }
}
