/*
 * Fetches share content from "shareAndEarn" when the screen opens and lets the user share it.
 * onCreate sets the layout, binds the views and calls call_share_API. On success the request
 * stores Title, Message and URL and shows Title. The share button passes Message to
 * Functions.shareText.
 */
package com.obvara;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.Functions;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareActivity extends BaseActivity {
    String Message, Title, URL;
    private BaseRequest baseRequest;


    @BindView(R.id.share_btn)
    Button shareBtn;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // bind must follow setContentView, because it searches the window's views.
        ButterKnife.bind(this);
        setAppBar("", true);
        call_share_API();
    }


    @OnClick(R.id.share_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_btn:


                // Message stays null until the request succeeds, so an early tap shares nothing.
                if (Message != null) {
                    Functions.getInstance().shareText(Message, ShareActivity.this);
                }


                break;
        }
    }

    public void call_share_API() {

        baseRequest = new BaseRequest(ShareActivity.this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int requestCode, String mMessage, Object result) {
                // Any result that is not a JSONObject is ignored, so Title and Message stay null.
                if (result != null && result instanceof JSONObject) {
                    JSONObject jsonResponse = (JSONObject) result;
                    Title = jsonResponse.optString("Title");
                    // optString returns an empty string for a missing key, so after any successful
                    // response Message is non-null, even if it is empty.
                    Message = jsonResponse.optString("Message");
                    URL = jsonResponse.optString("URL");
                    titleTv.setText(Title);
                }
            }

            @Override
            public void onFailure(int requestCode, String mMessage, String errormsg) {
                // Both kinds of failure only show the error in a dialog; nothing retries the
                // request.
                DialogUtil.showDefault(ShareActivity.this, errormsg, 0);

            }

            @Override
            public void onNetworkFailure(int requestCode, String errormsg) {
                DialogUtil.showDefault(ShareActivity.this, errormsg, 0);
            }
        });

        HashMap hashmapObject = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, hashmapObject, "shareAndEarn");


    }
}
