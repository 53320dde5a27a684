/*
 * Shows the printable sheets of one subscription. getIntent packs the subscription id into an
 * extra, and onCreate reads it back, finds the list, empty label and loader views, and starts
 * call_API_getPrintKit. A successful GET passes the returned array to setData, which rebuilds the
 * rows. A server or network failure shows a dialog instead. Each row's button passes its sheet's
 * URL and title to the shared download helper.
 */
package com.learning.startandbuyflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BaseActivity;
import com.Functions;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The print kit of a subscription: its printable sheets, each downloaded with a tap.
 */
public class PrintKitActivity extends BaseActivity {

    private String subscriptionID;
    private LinearLayout dataLl;
    private TextView emptyTv;
    private RelativeLayout progresserViewRl;
    private BaseRequest baseRequest;

    /**
     * The subscription id travels in the "subscriptionID" extra that onCreate reads back, so the
     * two keys must stay the same.
     */
    public static Intent getIntent(Activity activity, String subscriptionID) {
        Intent intent = new Intent(activity, PrintKitActivity.class);
        intent.putExtra("subscriptionID", subscriptionID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_kit_activity);
        setAppBar(getString(R.string.print_kit), true);
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        dataLl = findViewById(R.id.data_ll);
        emptyTv = findViewById(R.id.empty_tv);
        progresserViewRl = findViewById(R.id.progresser_view_rl);
        // The fetch runs once per creation, so a recreated activity loads the sheets again.
        call_API_getPrintKit();
    }

    public void call_API_getPrintKit() {
        // A new BaseRequest is built for each call and aimed at the Learning server, with the
        // progress overlay as its loader view.
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(progresserViewRl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {
                // Any data that is not a JSONArray, null included, becomes an empty array, so
                // setData shows the empty label rather than failing.
                setData(data instanceof JSONArray ? (JSONArray) data : new JSONArray());
            }

            @Override
            public void onFailure(int requestCode, String message, String error) {
                DialogUtil.showDefault(PrintKitActivity.this, error, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(PrintKitActivity.this, message, 0);
            }
        });
        HashMap<String, String> params = Functions.getInstance().getHashmapObject();
        // The listener ignores request code 1. The subscription id is appended as a path segment,
        // e.g. api_print_kit + "/" + "42".
        baseRequest.callAPIGET(1, params, getString(R.string.api_print_kit) + "/" + subscriptionID);
    }

    /**
     * One download row per sheet ({Title, Url}); a tap hands the sheet to the download manager.
     */
    private void setData(JSONArray sheets) {
        // Old rows are cleared first, so a second load replaces the list instead of adding to it.
        dataLl.removeAllViews();
        emptyTv.setVisibility(sheets.length() == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < sheets.length(); i++) {
            JSONObject sheet = sheets.optJSONObject(i);
            // optString gives "" for a missing key, so a sheet without Title or Url gets a blank
            // value rather than throwing.
            final String title = sheet.optString("Title");
            final String url = sheet.optString("Url");
            // The row is inflated with attachToRoot false so it takes the container's layout
            // params; addView attaches it afterwards.
            View view = getLayoutInflater().inflate(R.layout.item_m_download, dataLl, false);
            TextView downBtn = view.findViewById(R.id.down_btn);
            downBtn.setText(title);
            downBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // title and url are final locals made fresh on each pass of the loop, so every
                    // button downloads its own sheet.
                    Functions.getInstance().downloadData(PrintKitActivity.this, Uri.parse(url), "", title);
                }
            });
            dataLl.addView(view);
        }
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition takes effect for this closing only because it is called right
        // after finish.
        finish();
        // The reverse of the slide_in_up the in-app browser opens this one with.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }
}
