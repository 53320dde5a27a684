/*
 * Shows one subscription, fetched by the id passed in the launching intent, as a child row and a
 * subscription row in a vertical list. onCreate reads the id, styles the toolbar and sends a GET
 * request; the JSON reply feeds setData, which rebuilds the list. For free subscriptions the row
 * offers an upgrade, which fetches package details and opens SelectPackageActivity, and a cancel,
 * which asks for a reason and posts it. When either path succeeds, the activity sets result 917
 * and finishes, so the caller can react to both in the same way.
 */
package com.learning.startandbuyflow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.PackageModel;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;

import org.json.JSONObject;

public class MySubscriptionActivity extends BaseActivity {

    /**
     * Read from the "subscriptionID" extra; the fetch, upgrade and cancel URLs all end with this
     * value.
     */
    String subscriptionID;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.data_ll)
    LinearLayout data_ll;
    @BindView(R.id.center_pb)
    ProgressBar center_pb;

    /**
     * A new request object replaces this field on each API call; the upgrade callback reads it
     * back through the field to parse its response.
     */
    private BaseRequest baseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscription);
        ButterKnife.bind(this);
        setAppBar(getString(R.string.my_subscription), true);
        // The intent data must be read before call_API_Get, because the request URL is built from
        // subscriptionID; initViews relies on the ButterKnife binding above.
        getIntentData();
        initViews();
        call_API_Get();
    }

    private void getIntentData() {
        subscriptionID = getIntent().getStringExtra("subscriptionID");
    }

    /**
     * Factory for launching this screen; it writes the same extra key that getIntentData reads.
     */
    public static Intent getIntent(Context context, String subscriptionID) {
        Intent intent = new Intent(context, MySubscriptionActivity.class);
        intent.putExtra("subscriptionID", subscriptionID);
        return intent;
    }

    private void initViews() {
        // The same loaded font is applied to the collapsed and expanded title states, so the title
        // does not change typeface as the toolbar collapses.
        Typeface typeface = FontLoader.getFont(this);

        collapsingToolbar.setCollapsedTitleTypeface(typeface);
        collapsingToolbar.setExpandedTitleTypeface(typeface);
    }

    public void call_API_Get() {

        // Only this initial fetch attaches center_pb as its loader view; the upgrade and cancel
        // requests set none.
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(center_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String responseCode, Object object) {

                // Replies that are not a JSONObject are ignored, which leaves the list as it was.
                if (object != null && object instanceof JSONObject) {
                    JSONObject object1 = (JSONObject) object;
                    setData(object1);
                }
            }

            @Override
            public void onFailure(int tag, String responseCode, String message) {
                DialogUtil.showDefault(MySubscriptionActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int tag, String message) {
                DialogUtil.showDefault(MySubscriptionActivity.this, message, 0);
            }
        });
        HashMap rootJson = Functions.getInstance().getHashmapObject();
        // The path is the api_my_subscription string plus "/" plus the id, e.g. id "42" gives
        // ".../42"; a missing extra makes Java append the text "null".
        baseRequest.callAPIGET(1, rootJson, getString(R.string.api_my_subscription) + "/" + subscriptionID);
    }

    public void setData(JSONObject object) {

        // Clearing first keeps the list at no more than the two rows built here if setData runs
        // again.
        data_ll.removeAllViews();

        // Each section present in the reply adds one row, the child row before the subscription
        // row, so their order in data_ll is fixed.
        if (object.has("Child")) {

            View view = getLayoutInflater().inflate(R.layout.item_select_child, null);

            ImageView main_iv = view.findViewById(R.id.main_iv);
            TextView dob_tv = view.findViewById(R.id.dob_tv);
            TextView title_tv = view.findViewById(R.id.title_tv);
            TextView class_tv = view.findViewById(R.id.class_tv);

            // optString returns an empty string for a missing key, so absent child fields show as
            // blank text.
            String _name = object.optJSONObject("Child").optString("ChildName");
            String _dob = object.optJSONObject("Child").optString("ChildDOB");
            String _ChildPic = object.optJSONObject("Child").optString("ChildPic");
            String _class = object.optJSONObject("Child").optString("ChildClass");

            title_tv.setText("" + _name);
            dob_tv.setText(UsableFunction.getDateFormat(_dob));
            class_tv.setText(_class);
            ImageUtility.GlideImageShowCircle(this, main_iv, _ChildPic, false);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            data_ll.addView(view);
        }
        if (object.has("Subscription")) {

            String _SubscriptionId = object.optJSONObject("Subscription").optString("SubscriptionId");
            String _PackageName = object.optJSONObject("Subscription").optString("PackageName");
            String _PackageImageUrl = object.optJSONObject("Subscription").optString("PackageImage");
            String _SubscriptionType = object.optJSONObject("Subscription").optString("SubscriptionType");
            String _SubscriptionStatus = object.optJSONObject("Subscription").optString("SubscriptionStatus");
            String _PaymentStatus = object.optJSONObject("Subscription").optString("PaymentStatus");
            String _ValidFrom = object.optJSONObject("Subscription").optString("SubscriptionValidFrom");
            String _ValidTill = object.optJSONObject("Subscription").optString("SubscriptionValidThru");
            String _upgradeProImage = object.optJSONObject("Subscription").optString("upgradeProImage");

            View view = getLayoutInflater().inflate(R.layout.item_order_list, null);

            TextView title_tv = view.findViewById(R.id.title_tv);
            TextView cancel_tv = view.findViewById(R.id.cancel_tv);
            TextView price_tv = view.findViewById(R.id.price_tv);
            TextView status_tv = view.findViewById(R.id.status_tv);
            TextView description_tv = view.findViewById(R.id.description_tv);
            TextView order_tv = view.findViewById(R.id.order_tv);
            Button pay_btn = view.findViewById(R.id.pay_btn);
            ImageView main_iv = view.findViewById(R.id.main_iv);
            ImageView pro_img = view.findViewById(R.id.pro_img);
            // pro_img is forced visible here; its image is loaded from upgradeProImage just before
            // the row is added.
            pro_img.setVisibility(View.VISIBLE);

            title_tv.setText(_PackageName);
            price_tv.setText(_SubscriptionType);
            status_tv.setText(_SubscriptionStatus);

            ImageUtility.GlideImageShowCircle(this, main_iv, _PackageImageUrl, false);

            order_tv.setText("Subscription Id : " + _SubscriptionId);
            // The description has three lines built from resource labels, with a blank line after
            // the payment status, e.g. "<payment_status>: FREE", blank, then "<valid_from>:
            // <date>" and "<valid_till>: <date>".
            String text = MySubscriptionActivity.this.getString(R.string.payment_status) + ": " + _PaymentStatus + "\n\n" +
                    MySubscriptionActivity.this.getString(R.string.valid_from) + ": " + UsableFunction.getDateFormat(_ValidFrom) + "\n" +
                    MySubscriptionActivity.this.getString(R.string.valid_till) + ": " + UsableFunction.getDateFormat(_ValidTill);

            description_tv.setText(text);

            // Upgrade and cancel are only offered for free (trial) subscriptions
            if (_PaymentStatus.equalsIgnoreCase("FREE")) {
                pay_btn.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.VISIBLE);
            } else {
                pay_btn.setVisibility(View.GONE);
                cancel_tv.setVisibility(View.GONE);
            }

            // The upgrade uses the id this activity was launched with, not the SubscriptionId in
            // the reply.
            pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call_API_upgradeToPro(subscriptionID);

                }
            });

            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cancel reasons shown in the dialog come from cancel_reason_array.
                    String arr[] = getResources().getStringArray(R.array.cancel_reason_array);

                    DialogUtil.showListSelection(MySubscriptionActivity.this, R.string.cancel_this_trial_subscription, new OnItemClickAdapter() {
                        @Override
                        public void click(int position, Object object, int value) {
                            // The reason id sent is the selected value plus one as a string, e.g.
                            // value 0 sends "1".
                            call_API_cancel_trial_subscription(subscriptionID, "" + (value + 1));
                        }
                    }, arr);

                }
            });

            ImageUtility.GlideImageShow(this, pro_img, _upgradeProImage, null, false);
            data_ll.addView(view);
        }

    }

    /**
     * Sends a GET request to the upgrade endpoint for this subscription. On success it maps the
     * "package" object to a PackageModel and opens SelectPackageActivity with the reply's
     * child_id, using request code 552.
     */
    public void call_API_upgradeToPro(String subscriptionId) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String responseCode, Object object) {
                if (object != null && object instanceof JSONObject) {
                    JSONObject object1 = (JSONObject) object;
                    PackageModel packageDetails = (PackageModel) baseRequest.getDataObject(object1.optJSONObject("package"), PackageModel.class);
                    startActivityForResult(SelectPackageActivity.getIntent(MySubscriptionActivity.this, object1.optString("child_id"), packageDetails), 552);
                }
            }

            @Override
            public void onFailure(int tag, String responseCode, String message) {
                DialogUtil.showDefault(MySubscriptionActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int tag, String message) {
                DialogUtil.showDefault(MySubscriptionActivity.this, message, 0);
            }
        });
        HashMap rootJson = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, rootJson, getString(R.string.api_updrade_to_pro) + "/" + subscriptionId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from SelectPackageActivity (request 552) that carries result 917 is passed
        // on: this screen sets the same code and closes. Any other result leaves it open.
        if (requestCode == 552 && resultCode == 917) {
            setResult(917);
            finish();

        }
    }

    /**
     * Posts the chosen reason to the cancel endpoint for the given subscription. The body is a
     * single ReasonId field, passed through Functions.getEncryptedJson before sending.
     */
    public void call_API_cancel_trial_subscription(String subscriptionId, String reasonId) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String responseCode, Object object) {
                // Any success reply ends the screen with result 917; the response body is not
                // read.
                setResult(917);
                finish();
            }

            @Override
            public void onFailure(int tag, String responseCode, String message) {
                DialogUtil.showDefault(MySubscriptionActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int tag, String message) {
                DialogUtil.showDefault(MySubscriptionActivity.this, message, 0);
            }
        });

        JsonObject json = Functions.getInstance().getJsonObject("ReasonId", reasonId);

        JsonObject rootJson = Functions.getEncryptedJson(json);
        baseRequest.callAPIPost(1, rootJson, getString(R.string.api_cancel_subscription) + "/" + subscriptionId);
    }

}
