/*
 * Shows one subscription batch: onCreate binds the views, reads the "sub_id" extra and, if
 * present, sends a GET for that subscription's batch details. A success callback whose payload is
 * a JSONObject maps it to a BatchDetailsModel and hands it to setContent. setContent posts a
 * runnable on mHandler that, 1000 ms later, fills the header, the next-session card and the
 * session list, then hides the loader and shows main_rll. onDestroy clears that handler before
 * unbinding views, so a pending runnable never runs against views that unbind has set to null.
 */
package com.learning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Functions;
import com.Models.batchdetails.BatchDetailsModel;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.learning.adapter.SchduleAdapter;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;

import org.json.JSONObject;

public class SchduleActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Stays empty unless the intent carries "sub_id"; the same value goes into the request path,
     * the SchduleAdapter and the SessionDetailsActivity intent.
     */
    String sub_id="";
    private Context mContext;
    @BindView(R.id.reccler_view)
    RecyclerView reccler_view;
    @BindView(R.id.main_rll)
    RelativeLayout main_rll;
    /**
     * Loader view; setContent hides it once batch details are shown.
     */
    @BindView(R.id.ly_loader)

    LinearLayout ly_loader;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.sub_title_tv)
    TextView sub_title_tv;
    @BindView(R.id.day_tv)
    TextView day_tv;
    /**
     * Created in onCreate and used only to delay setContent's UI work; onDestroy drops any pending
     * posts.
     */
    private Handler mHandler;
    @BindView(R.id.next_class_date_tv)
    TextView next_class_date_tv;

    private String TAG = SchduleActivity.class.getSimpleName();
    @BindView(R.id.main_iv)
    ImageView main_iv;
    @BindView(R.id.cross_ib)
    ImageButton cross_ib;
    @BindView(R.id.mains_iv)
    ImageView mains_iv;
    @BindView(R.id.batch_duration_value)
    TextView batch_duration_value;
    @BindView(R.id.sub_titlea_tv)
    TextView sub_titlea_tv;
    @BindView(R.id.txt_next_sesion_d)
    TextView txt_next_sesion_d;
    @BindView(R.id.txt_proccessv)
    TextView txt_proccessv;
    @BindView(R.id.txt_status_nexts)
    TextView txt_status_nexts;
    @BindView(R.id.shedule_tv)
    TextView shedule_tv;
    @BindView(R.id.rl_next_session)
    RelativeLayout rl_next_session;
    Unbinder unbinder;

    /**
     * Kept as a field because the success callback calls getDataObject on this same instance to
     * map the JSON.
     */
    private BaseRequest baseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schdule);
        mContext = this;
        // Binding must come before UIInit and FontLoader, since both use the bound view fields.
        unbinder = ButterKnife.bind(this);
        mHandler = new Handler();
        UIInit();
        FontLoader.SetFont_BoldMultiple(name_tv, sub_title_tv, day_tv, next_class_date_tv,main_iv,mains_iv,sub_titlea_tv,txt_next_sesion_d,txt_proccessv,shedule_tv);
        // Without the extra no request is sent, so nothing in this class hides the loader or shows
        // main_rll.
        if (getIntent().hasExtra("sub_id")) {
            sub_id= getIntent().getStringExtra("sub_id");
            CAllGetBatchDetails(sub_id);
        }
    }

    private void UIInit() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        reccler_view.setLayoutManager(layoutManager);
        // The method reference routes clicks to this activity's onClick, which reacts only to the
        // cross_ib id.
        cross_ib.setOnClickListener(this::onClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run before unbind: a runnable still queued by setContent would otherwise read view
        // fields that unbind has already set to null.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private void CAllGetBatchDetails(String sub_id) {

        // Each call builds a new request and overwrites the field; the listener below reads the
        // field when the response arrives.
        baseRequest = new BaseRequest<>(mContext, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {
                // Only a non-null JSONObject payload updates the screen; any other payload type is
                // ignored.
                if (data != null) {
                    if (data instanceof JSONObject) {
                        JSONObject object = (JSONObject) data;
                        BatchDetailsModel model = (BatchDetailsModel) baseRequest.getDataObject(object, BatchDetailsModel.class);
                        setContent(model);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String message, String data) {
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {

            }
        });
        // The path is the api_subscription_batch_details string plus "/" plus sub_id, e.g. sub_id
        // "42" gives "<that string>/42".
        HashMap paramMap = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, paramMap, getResources().getString(R.string.api_subscription_batch_details) + "/" + sub_id);

    }

    /**
     * The runnable captures data and applies it after a fixed 1000 ms delay; both branches below
     * set an adapter and make main_rll visible.
     */
    private void setContent(BatchDetailsModel data) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                name_tv.setText(data.getChildName());
                ImageUtility.displayRoundMedium(mContext, data.getChildPic(), main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
                day_tv.setText("Batch Name: "+data.getBatchName());
                batch_duration_value.setText(data.getBatchDuration());

                if(data.getNextSession()!=null){
                    rl_next_session.setVisibility(View.VISIBLE);
                    // Hidden in this branch too, although it still receives the session date text
                    // below.
                    next_class_date_tv.setVisibility(View.GONE);
                    txt_next_sesion_d.setVisibility(View.VISIBLE);
                    txt_proccessv.setVisibility(View.VISIBLE);
                    next_class_date_tv.setText(data.getNextSession().getSessionDateTime());
                    txt_next_sesion_d.setText(data.getNextSession().getSessionDateTime());
                    txt_proccessv.setText(Functions.capitaliseOnlyFirstLetter(data.getNextSession().getSessionFlag()));
                    ImageUtility.displayRoundMedium(mContext, data.getNextSession().getSessionImage(), mains_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
                    // The adapter gets the full session list together with sub_id and the package
                    // name.
                    SchduleAdapter adapter = new SchduleAdapter(mContext, data.getSessionList(),sub_id,data.getPackageName());

                    reccler_view.setAdapter(adapter);

                    ly_loader.setVisibility(View.GONE);
                    main_rll.setVisibility(View.VISIBLE);

                    // Matching ignores case, so "published" or "Published" also count;
                    // getSessionStatus must not be null here.
                    if(data.getNextSession().getSessionStatus().equalsIgnoreCase("PUBLISHED")){

                        txt_status_nexts.setVisibility(View.GONE);
                        // A click listener is set only for a published next session; it opens
                        // SessionDetailsActivity with the package name, sub_id and the session id
                        // converted to a string.
                        rl_next_session.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, SessionDetailsActivity.class)
                                                .putExtra("package_name",data.getPackageName())
                                                .putExtra("sub_id",sub_id)
                                         .putExtra("session_id",String.valueOf(data.getNextSession().getSessionId())));
                            }
                        });

                    }
                    else{
                        ly_loader.setVisibility(View.GONE);
                        main_rll.setVisibility(View.VISIBLE);
                        txt_status_nexts.setVisibility(View.VISIBLE);
                        // An unpublished session gets this notice and no click listener from this
                        // code.
                        txt_status_nexts.setText("Session details will be published soon");
                    }
                    sub_titlea_tv.setText(data.getNextSession().getSessionName());


                }
                else {
                    // Without a next session the whole card is hidden, but the session list is
                    // still shown.
                    rl_next_session.setVisibility(View.GONE);
                    next_class_date_tv.setVisibility(View.GONE);
                    txt_next_sesion_d.setVisibility(View.GONE);
                    txt_proccessv.setVisibility(View.GONE);
                    ly_loader.setVisibility(View.GONE);
                    main_rll.setVisibility(View.VISIBLE);
                    SchduleAdapter adapter = new SchduleAdapter(mContext, data.getSessionList(),sub_id,data.getPackageName());
                    reccler_view.setAdapter(adapter);

                }



            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // Only cross_ib is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()){
            case R.id.cross_ib:
                onBackPressed();
                break;
        }
    }
}
