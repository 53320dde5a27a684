/*
 * Shows the user's active learning packages in a pull-to-refresh list, loaded by a GET request
 * whose JSON array becomes the adapter's list. When the view is created it either shows a
 * first-time panel (learning flag "1" and no learning token) or starts the load at once. The
 * register button posts the phone and country code, stores the returned ids, tokens and flags in
 * the session, and reloads shortly after. Tapping a row opens a subscription screen, the add
 * button opens a child-selection or registration screen, and some screens that return result code
 * 917 trigger another load.
 */
package com.learning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Meldeto.ActivePackagesListtAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ActivePackagesModel;
import com.Models.SessionValues;
import com.UI.BrowserActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.cyvilio.RegisterLearningActivity;
import com.ralberel.R;
import com.community.ActivePackageBaseActivity;
import com.google.gson.JsonObject;
import com.learning.startandbuyflow.MySubscriptionActivity;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LearningActivePackagesFragment extends BaseFragment {

    @BindView(R.id.help_tv)
    TextView help_tv;
    @BindView(R.id.add_btn)
    Button add_btn;
    @BindView(R.id.register_btn)
    Button addBtn;
    @BindView(R.id.genric_srl)
    SwipeRefreshLayout genric_srl;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.first_time_ll)
    LinearLayout firstTimeLL;
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    @BindView(R.id.mail_ll)
    LinearLayout mailLl;
    @BindView(R.id.title_tv)
    TextView title_tv;


    /**
     * The host activity, captured in onCreate; it is the context for requests, the session and the
     * adapter, and is cast to Activity for the row transition.
     */
    private Context mContext;
    private ActivePackagesListtAdapter activePackagesListtAdapter;
    /**
     * Holds only the latest request; each load and each registration replaces it, and the load's
     * success callback reads it back to parse the array.
     */
    private BaseRequest baseRequest;
    View mMainView;
    /**
     * Set from the "HideTitle" argument; when true, the title and help text are hidden again after
     * every load as well.
     */
    boolean HideTitle = false;
    /**
     * Created in initViews, so every click handler and request callback depends on initViews
     * having run first.
     */
    SessionValues sessionValues;
    Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.learning_active_packeges_fragment, container, false);
        unbinder = ButterKnife.bind(this, mMainView);

        if (getArguments() != null) {

            // Without arguments HideTitle stays false and the help text keeps the visibility the
            // layout gives it.
            HideTitle = getArguments().getBoolean("HideTitle", false);

            if (HideTitle) {
                title_tv.setVisibility(View.GONE);
                help_tv.setVisibility(View.GONE);

            } else {
                help_tv.setVisibility(View.VISIBLE);

            }

        }


        initViews();


        return mMainView;
    }


    private void initViews() {
        sessionValues = new SessionValues(mContext);
        // mailLl is the loader view of every load, so it starts hidden here.
        mailLl.setVisibility(View.GONE);
        // First-time state: learning flag "1" (case-insensitive) with no learning token; no load
        // runs until registration stores a token and the fragment reloads.
        if (sessionValues.IsLearning.equalsIgnoreCase("1") && TextUtils.isEmpty(sessionValues.getLearningToken())) {
            firstTimeLL.setVisibility(View.VISIBLE);
            add_btn.setVisibility(View.GONE);
        } else {
            firstTimeLL.setVisibility(View.GONE);
            call_API_geT_active_packages();
        }


        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a token the user picks a child (request 566); without one the user
                // registers first (request 844). Both go through the host activity, so their
                // results reach the activity's onActivityResult.
                if (!TextUtils.isEmpty(sessionValues.getLearningToken())) {

                    getActivity().startActivityForResult(new Intent(getActivity(), SelectAndAddChildActivity.class), 566);
                } else {

                    getActivity().startActivityForResult(new Intent(getActivity(), RegisterLearningActivity.class), 844);
                }

            }
        });


        activePackagesListtAdapter = new ActivePackagesListtAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object item, int type) {

                ActivePackagesModel model = (ActivePackagesModel) item;
                // Inside ActivePackageBaseActivity a row opens MySubscriptionActivity with no
                // result; elsewhere it opens LearnLandBaseActivity for request 552 with a slide-up
                // transition, and a 917 result from it reloads the list.
                if (mContext instanceof ActivePackageBaseActivity) {
                    startActivity(MySubscriptionActivity.getIntent(mContext, model.getSubscriptionId()));

                } else {
                    startActivityForResult(LearnLandBaseActivity.getIntent(mContext, model.getSubscriptionId()), 552);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);

                }
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        genricRv.setLayoutManager(linearLayoutManager);
        genricRv.setAdapter(activePackagesListtAdapter);

        // Pull-to-refresh reruns the same load; the load itself turns the spinner off as its first
        // step.
        genric_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                call_API_geT_active_packages();
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles the three clicks wired by the binding class: help opens the in-app browser with the
     * user's phone appended as the query string, buy opens child selection, and register calls the
     * registration service.
     */
    @OnClick({R.id.help_tv, R.id.register_btn, R.id.buy_btn})
    public void lockonViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_tv:
                Log.e("getUserPhone===>", sessionValues.getUserPhone());
                String url = "https://learning.school.example/learnhelp?" + sessionValues.getUserPhone();


                startActivity(BrowserActivity.getIntent(getActivity(), url, "Help"));

                break;
            case R.id.buy_btn:
                getActivity().startActivityForResult(new Intent(getActivity(), SelectAndAddChildActivity.class), 999);

                break;
            case R.id.register_btn:
                // Register acts only in the first-time state, flag "1" and no token; in any other
                // state the tap does nothing.
                if (sessionValues.IsLearning.equalsIgnoreCase("1")) {

                    if (TextUtils.isEmpty(sessionValues.getLearningToken())) {
                        callWebserviceUpdateData(sessionValues.getUserCountryCode(), sessionValues.getUserPhone());

                    }
                }

                break;
        }
    }


    /**
     * Turns off the spinner and hides the empty and first-time panels before sending, so neither
     * stays on screen during the load. The parsed list always replaces the adapter's contents. A
     * non-empty list shows the add button only inside ActivePackageBaseActivity; an empty list, or
     * a reply that is not a JSON array, shows the empty panel and hides the add button. Failure
     * callbacks leave the views as they are.
     */
    public void call_API_geT_active_packages() {
        genric_srl.setRefreshing(false);
        emptyLl.setVisibility(View.GONE);
        firstTimeLL.setVisibility(View.GONE);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(mailLl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestcode, String message, Object obj) {
                if (obj != null && obj instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) obj;
                    ArrayList<ActivePackagesModel> text = baseRequest.getDataList(jsonArray, ActivePackagesModel.class);
                    activePackagesListtAdapter.setList(text);
                    if (text != null && text.size() != 0) {
                        if (mContext instanceof ActivePackageBaseActivity)
                            add_btn.setVisibility(View.VISIBLE);


                        // The title is only ever hidden here, never made visible again; the help
                        // text follows HideTitle on both paths.
                        if (HideTitle) {
                            Log.e("hideTitel", "0");
                            title_tv.setVisibility(View.GONE);
                            help_tv.setVisibility(View.GONE);


                        } else {
                            help_tv.setVisibility(View.VISIBLE);

                            Log.e("hideTitel", "1");
                        }

                    } else {
                        emptyLl.setVisibility(View.VISIBLE);
                        add_btn.setVisibility(View.GONE);
                        if (HideTitle) {
                            Log.e("hideTitel", "0");
                            title_tv.setVisibility(View.GONE);
                            help_tv.setVisibility(View.GONE);


                        } else {
                            help_tv.setVisibility(View.VISIBLE);


                            Log.e("hideTitel", "1");
                        }


                    }
                } else {
                    // This path does not touch the title or help text, so they keep whatever state
                    // onCreateView gave them.
                    emptyLl.setVisibility(View.VISIBLE);
                    add_btn.setVisibility(View.GONE);

                }


            }

            @Override
            public void onFailure(int requestcode, String statusCode, String message) {

            }

            @Override
            public void onNetworkFailure(int requestcode, String message) {

            }
        });

        HashMap map = Functions.getInstance().getHashmapObject();
        // Request code 1 is ignored by the callbacks, which are bound to this one request.
        baseRequest.callAPIGET(1, map, getString(R.string.api_subscription));

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches reload only when the child screen returns result code 917; any other
        // result, including a cancel (RESULT_CANCELED is 0), leaves the list unchanged.
        if (resultCode == 917 && requestCode == 552) {


            call_API_geT_active_packages();
        }
        if (resultCode == 917 && requestCode == 999) {


            call_API_geT_active_packages();
        }


    }

    /**
     * Posts the phone and country code to the learning registration endpoint as an encrypted JSON
     * body. A JSON object reply fills the session's learning and community ids, tokens and flags
     * and persists them, so later checks no longer see the first-time state. Any other reply does
     * nothing, while server and network failures show their message in a dialog.
     */
    public void callWebserviceUpdateData(final String country_code, final String number) {

        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestcode, String message, Object obj) {
                if (obj != null && obj instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) obj;
                    // optInt turns a missing id into 0, and optString turns a missing token into
                    // an empty string, which keeps the first-time check true.
                    sessionValues.LearningUserId = jsonObject.optInt("LearningUserId", 0);
                    sessionValues.setLearningToken(jsonObject.optString("LearningToken"));
                    sessionValues.setIsCommunity(jsonObject.optString("IsLearning"));
                    sessionValues.CommunityUserId = jsonObject.optInt("CommunityUserId", 0);
                    sessionValues.setCommunityToken(jsonObject.optString("CommunityToken"));
                    sessionValues.setIsLearning(jsonObject.optString("IsLearning"));
                    sessionValues.persist(mContext);
                    // The reload runs 200 ms later and only while the fragment still has a view,
                    // because the load writes to bound views that unbind sets to null.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null)
                                call_API_geT_active_packages();
                        }
                    }, 200);

                }

            }

            @Override
            public void onFailure(int requestcode, String statusCode, String message) {

                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestcode, String message) {
                DialogUtil.showDefault(mContext, message, 0);

            }
        });

        JsonObject values = Functions.getInstance().getJsonObject("Phone", number, "CountryCode", country_code);

        // The body is encrypted by Functions.getEncryptedJson before the POST, sent under request
        // code 1.
        JsonObject strEncryptedValues = Functions.getEncryptedJson(values);
        baseRequest.callAPIPost(1, strEncryptedValues, getString(R.string.api_learning_regis));

    }

}
