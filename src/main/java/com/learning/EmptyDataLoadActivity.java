/*
 * Opens a shared link: the last path segment of the intent's data URI is taken as an item id, the
 * link is classed as activity, library or category by substring, and, when a login token is
 * stored, the learning server is asked for that item together with the user's community id. The
 * request listener routes on how many subscriptions come back. None opens the matching detail
 * screen with the LearningItem JSON from the response, one opens it for that subscription, and
 * several show a picker dialog. Without a token the user is sent to the splash screen, and each
 * navigation closes this activity, so it serves only as a passing router.
 */
package com.learning;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.BaseActivity;
import com.Functions;
import com.Models.CategoryModel;
import com.Models.ChildSubModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.ralberel.SpashActivity;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.categories.CategoryDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EmptyDataLoadActivity extends BaseActivity{
    private ProgressBar loader_pb;
    /**
     * Reassigned on every call and read inside the listener to parse the subscriptions array, so
     * the listener relies on this field still holding its own request.
     */
    BaseRequest baseRequest;
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_data_load);
        loader_pb = findViewById(R.id.loader_pb);
        Uri data = this.getIntent().getData();
        // With no data URI nothing is requested and the screen just shows its layout.
        if (data != null) {

            String data_url = data.toString();
            // Java's split drops trailing empty strings, so ".../l/a/42" and ".../l/a/42/" both
            // give "42"; a query string, if present, stays attached to the id.
            String[] myArray = data_url.toString().split("/");
            // the last path segment of the shared link is the item id
            String id= myArray[myArray.length - 1];

            SessionValues sessionValues = new SessionValues( this);
            String token = sessionValues.getLoginToken();
            // isEmpty treats a null token and an empty one alike, so both take the login branch.
            if(!TextUtils.isEmpty(token)) {
                // The patterns are matched as substrings anywhere in the URL and tested in the
                // order activity, library, category; a URL matching none starts no request and
                // leaves the activity open.
                if (data_url.contains("lsn.example/l/a") || data_url.contains("lessonhub.example/l/a")) {
                    call_API_get_ChildsForShare("activity", id);

                } else if (data_url.contains("lsn.example/l/l")|| data_url.contains("lessonhub.example/l/l")) {
                    call_API_get_ChildsForShare("library", id);

                } else if (data_url.contains("lsn.example/l/c") || data_url.contains("lessonhub.example/l/c")) {
                    call_API_get_ChildsForShare("category", id);
                }
            }else {

                Toast.makeText(this,"Kindly login into lessonhub application to access this study item.",Toast.LENGTH_LONG).show();

                // Finishing after the launch keeps back navigation from returning to this empty
                // screen.
                Intent intentLogin = new Intent(EmptyDataLoadActivity.this, SpashActivity.class);
                startActivity(intentLogin);
                finish();

                }

        }
    }

    /**
     * Builds a request against the learning server, attaches the progress bar and the listener,
     * then sends a GET to "learningItem?" with Type, TypeId and CommunityId. All result handling
     * happens later in the listener. Type must be "activity", "library" or "category" (any case)
     * for any screen to open.
     */
    public void call_API_get_ChildsForShare(final String Type, final String TypeId) {

        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(loader_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object jsonData) {
                // A null payload or one that is not a JSONObject is ignored, and the activity
                // stays as it is.
                if (jsonData != null) {
                    if (jsonData instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) jsonData;
                        // optJSONArray yields null when "Subscriptions" is absent; the check below
                        // handles a null list the same as an empty one.
                        ArrayList<ChildSubModel> childSubModelList = baseRequest.getDataList(jsonObject.optJSONArray("Subscriptions"), ChildSubModel.class);
                        // No subscription: the item opens straight from the LearningItem object in
                        // the response, with no subscription id and the backToSplshScreen extra
                        // set to true.
                        if (childSubModelList == null || childSubModelList.size() == 0) {
                            if (Type.equalsIgnoreCase("activity")) {
                                JSONObject LearningItem = jsonObject.optJSONObject("LearningItem");
                                // Passes 0 and the item JSON here, while the single-subscription
                                // branch passes 1 and an empty string with a subscription id.
                                Intent intent = ActivitiesDetailActivity.getIntent(EmptyDataLoadActivity.this, "", "", "",0,LearningItem.toString());
                                intent.putExtra("backToSplshScreen",true);
                                startActivityForResult(intent, 556);
                                overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                // Finishing right after startActivityForResult means this activity
                                // does not stay around to handle the result.
                                finish();
                            } else if (Type.equalsIgnoreCase("library")) {
                                JSONObject LearningItem = jsonObject.optJSONObject("LearningItem");
                                Intent intent = LibrabryDetailActivity.getIntent(EmptyDataLoadActivity.this, "", "", "",0,LearningItem.toString());
                                intent.putExtra("backToSplshScreen",true);
                                startActivityForResult(intent, 556);
                                overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                finish();
                            } else if (Type.equalsIgnoreCase("category")) {
                                JSONObject LearningItem = jsonObject.optJSONObject("LearningItem");
                                CategoryModel categoryModel = new CategoryModel();
                                // The category id comes from the LearningItem JSON, whereas the
                                // single-subscription branch uses the id parsed from the URL.
                                categoryModel.setCategoryId(LearningItem.optString("CategoryId"));
                                Intent intent = CategoryDetailActivity.getIntent(EmptyDataLoadActivity.this, categoryModel, "",LearningItem.toString());
                                intent.putExtra("backToSplshScreen",true);
                                startActivityForResult(intent, 556);
                                overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                finish();
                            }

                        } else {
                            // Exactly one subscription: the detail screen opens for that
                            // subscription's id and the URL's id, with no item JSON.
                            if (childSubModelList.size() == 1) {
                                if (Type.equalsIgnoreCase("activity")) {
                                    startActivity(ActivitiesDetailActivity.getIntent(EmptyDataLoadActivity.this, "", childSubModelList.get(0).getSubscriptionId(), TypeId, 1,""));
                                    overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                    finish();
                                } else if (Type.equalsIgnoreCase("library")) {
                                    startActivity(LibrabryDetailActivity.getIntent(EmptyDataLoadActivity.this, "", childSubModelList.get(0).getSubscriptionId(), TypeId, 1));
                                    overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                    finish();
                                } else if (Type.equalsIgnoreCase("category")) {
                                    JSONObject LearningItem = jsonObject.optJSONObject("LearningItem");
                                    CategoryModel categoryModel = new CategoryModel();
                                    categoryModel.setCategoryId(TypeId);
                                    // Both totals are set to 500 on this path;
                                    // InfoUserLinkFragment sets them to 1 when it opens a
                                    // category.
                                    categoryModel.setTotalLibraries(500);
                                    categoryModel.setTotalActivities(500);
                                    startActivityForResult(CategoryDetailActivity.getIntent(EmptyDataLoadActivity.this, categoryModel, childSubModelList.get(0).getSubscriptionId()), 556);
                                    overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                    finish();

                                }
                            } else if (childSubModelList.size() > 1) {
                                // With several subscriptions the choice is left to the dialog,
                                // which gets the type, id and full list; this activity is not
                                // finished and stays behind it.
                                SubscriptionChildListDialogFragment subscriptionChildListDialogFragment = SubscriptionChildListDialogFragment.newInstance(Type, TypeId, childSubModelList);
                                subscriptionChildListDialogFragment.show(getSupportFragmentManager(), "v");
                            }
                        }
                    }

                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String errorBody) {
                // On failure the error body is shown and the activity stays open, so the user is
                // left on the loader screen once the dialog closes.
                DialogUtil.showDefault(EmptyDataLoadActivity.this, errorBody, 0);
            }

            @Override
            public void onNetworkFailure(int resCode, String errorMsg) {

                // Network failures show errorMsg rather than a response body.
                DialogUtil.showDefault(EmptyDataLoadActivity.this, errorMsg, 0);

            }
        });

        SessionValues sessionValues = new SessionValues( this);
        // Keys and values alternate in the argument list; the community id is turned into text by
        // string concatenation.
        HashMap<String, String> params = Functions.getInstance().getHashmapObject("Type",Type,"TypeId", TypeId,"CommunityId",sessionValues.CommunityUserId+"");
        // Request code 1 is sent, but the listener never looks at requestCode.
        baseRequest.callAPIGET(1,params,"learningItem?");
    }
}
