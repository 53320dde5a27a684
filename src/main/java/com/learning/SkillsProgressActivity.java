/*
 * Shows the skills-map entries for the subscription id passed as the "sub_id" extra, fetched once
 * from the Learning server when the screen is created. onCreate puts an empty ProgressAdapter into
 * the RecyclerView before call_API_getSkillsProgress sends a GET to the skills-progress path with
 * that id appended. The success callback replaces the adapter's list and toggles the empty text,
 * while both failure callbacks show a dialog.
 */
package com.learning;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BaseActivity;
import com.Functions;
import com.Models.SkillsMapModelResponse;
import com.Utility.DialogUtil;
import com.learning.adapter.ProgressAdapter;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * The skills map of a subscription's child: for each skill its interest, performance and
 * progress, from the Learning server.
 */
public class SkillsProgressActivity extends BaseActivity {

    private String subscriptionID;
    private ProgressAdapter progressAdapter;
    private RelativeLayout progresserViewRl;
    private TextView emptyTv;
    private BaseRequest baseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skills_progress_activity);
        setAppBar(getString(R.string.skills_progress), true);
        subscriptionID = getIntent().getStringExtra("sub_id");

        progresserViewRl = findViewById(R.id.progresser_view_rl);
        emptyTv = findViewById(R.id.empty_tv);
        RecyclerView genricRv = findViewById(R.id.genric_rv);
        genricRv.setLayoutManager(new LinearLayoutManager(this));
        progressAdapter = new ProgressAdapter(this, new ArrayList<SkillsMapModelResponse>());
        genricRv.setAdapter(progressAdapter);

        call_API_getSkillsProgress();
    }

    public void call_API_getSkillsProgress() {
        // The listener below parses the response through this field, so the field has to be set
        // before callAPIGET runs.
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(progresserViewRl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {
                ArrayList<SkillsMapModelResponse> list = new ArrayList<>();
                // A response that is not a JSONArray gives an empty list, which still goes to the
                // adapter and shows the empty text.
                if (data instanceof JSONArray) {
                    list = baseRequest.getDataList((JSONArray) data, SkillsMapModelResponse.class);
                }
                progressAdapter.setList(list);
                emptyTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int requestCode, String message, String error) {
                // Failures show the server's error text and leave the adapter's list and the empty
                // text as they were.
                DialogUtil.showDefault(SkillsProgressActivity.this, error, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(SkillsProgressActivity.this, message, 0);
            }
        });
        HashMap<String, String> params = Functions.getInstance().getHashmapObject();
        // The id is appended as a path segment; a missing "sub_id" extra becomes the text "null"
        // through string concatenation.
        baseRequest.callAPIGET(1, params, getString(R.string.api_skills_progress) + "/" + subscriptionID);
    }
}
