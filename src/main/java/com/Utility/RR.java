/*
 * Receives a broadcast with a referrer string extra, shows it in two toasts, and saves a referral
 * code through Functions unless the string is empty or contains google-play. A string with a dash
 * is split on it into a code and a second value.
 */
package com.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.Functions;

public class RR extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Get the referrer string from the intent
        String referrerString = intent.getStringExtra("referrer");
        Toast.makeText(context, "REFFER " + referrerString, Toast.LENGTH_LONG).show();
        Toast.makeText(context, "REFFER " + referrerString, Toast.LENGTH_LONG).show();

        if (!TextUtils.isEmpty(referrerString)) {
            if (!referrerString.contains("google-play")) {
                // "abc-xyz" saves abc and xyz, and "-abc" saves an empty code with abc. "abc-"
                // splits into one part because split drops trailing empty strings, so abc is saved
                // with an empty second value. "-" splits into no parts, so the whole string is
                // saved. Three or more parts, such as "a-b-c", save nothing.
                if (referrerString.contains("-")) {
                    String[] arrRefferral = referrerString.split("-");
                    if (arrRefferral != null && arrRefferral.length == 2) {
                        Functions.getInstance().saveReferralCode(context, arrRefferral[0], arrRefferral[1]);
                    } else if (arrRefferral != null && arrRefferral.length == 1) {
                        Functions.getInstance().saveReferralCode(context, arrRefferral[0], "");
                    } else if (arrRefferral == null || arrRefferral.length == 0) {
                        Functions.getInstance().saveReferralCode(context, referrerString, "");
                    }
                } else {
                    Functions.getInstance().saveReferralCode(context, referrerString, "");
                }
            }
        }


    }
}
