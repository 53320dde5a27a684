// Stand-in for the Freshchat SDK's conversation screen (the Freshchat SDK is served by no registry
// here, and its support-chat service can't be had here).
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Says that the support chat is not available here, with the user the chat would be held with
 * and the topics it was opened for.
 */
public class ConversationsActivity extends Activity {
    static final String EXTRA_TAGS = "com.freshchat.consumer.sdk.tags";
    static final String EXTRA_TITLE = "com.freshchat.consumer.sdk.title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView titleTv = new TextView(this);
        titleTv.setText(TextUtils.isEmpty(title) ? "Support" : title);
        titleTv.setTextSize(20);
        root.addView(titleTv);

        TextView messageTv = new TextView(this);
        messageTv.setText("Support chat is not available here.");
        root.addView(messageTv);

        FreshchatUser user = Freshchat.getInstance(this).getUser();
        if (!TextUtils.isEmpty(user.getFirstName())) {
            TextView userTv = new TextView(this);
            userTv.setText("User: " + user.getFirstName()
                    + (TextUtils.isEmpty(user.getPhone()) ? "" : " (" + user.getPhoneCountryCode() + " " + user.getPhone() + ")"));
            root.addView(userTv);
        }
        List<String> tags = getIntent().getStringArrayListExtra(EXTRA_TAGS);
        if (tags != null && !tags.isEmpty()) {
            TextView tagsTv = new TextView(this);
            tagsTv.setText("Topics: " + TextUtils.join(", ", tags));
            root.addView(tagsTv);
        }
        setContentView(root);
    }
}
