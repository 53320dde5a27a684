/*
 * Lets the user pick a tag: typed text drives a paged tag search on the Community server, results
 * are shown as plain titles, and the choice goes back to the caller as a "data" string extra with
 * RESULT_OK. A shared BaseRequest and the pageNumber field tie the text watcher, requestLogin and
 * the response handler together. The watcher resets the page, requestLogin sends it, and a
 * successful response advances it when more pages exist. Tapping add returns the raw typed text
 * instead, and the back button finishes without a result.
 */
package com.community;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Functions;
import com.Utility.LoadMore;
import com.Utility.OnItemClickCustom;
import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;
import com.zentetix.TagsInfoModel;
import com.branora.SimpleListingAdapter;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddTagsActivity extends BaseActivityCommunity {
    @BindView(R.id.left_ib)
    ImageButton leftIb;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private SimpleListingAdapter simpleListingAdapter;
    private LoadMore loadMore;
    /**
     * Page sent with the next search. It is reset to 1 on every text change and rises only when
     * the server reports more pages.
     */
    int pageNumber = 1;
    private BaseRequest baseRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tags);
        ButterKnife.bind(this);
        initViews();

        // Loads the unfiltered list once at start by searching with an empty keyword.
        requestLogin("");
    }


    private void initViews() {
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary_red), PorterDuff.Mode.MULTIPLY);
        simpleListingAdapter = new SimpleListingAdapter(this, new OnItemClickCustom() {
            @Override
            public void onClick(int position, int comment, Object object) {

                hideSoftKeyboard();
                // The result is set 100 ms after the keyboard hide is requested rather than at
                // once, and the picked row's object is returned through toString.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("data", object.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, 100);

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        genricRv.setLayoutManager(linearLayoutManager);
        genricRv.setAdapter(simpleListingAdapter);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit starts a new search from page 1. Example: typing "a" then "ab" clears
                // the list without a request, "abc" searches for "abc", and deleting everything
                // searches again with "".
                pageNumber = 1;
                if (!charSequence.equals("") && charSequence.length() > 2) {
                    requestLogin(charSequence.toString().toString());
                } else if (charSequence.toString().equals("")) {
                    requestLogin("");
                } else {
                    simpleListingAdapter.setList(new ArrayList<String>());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        loadMore = new LoadMore(genricRv);
        // Requests show progressBar as their loader and leave the keyboard open, so typing can go
        // on while results load.
        baseRequest = new BaseRequest(AddTagsActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setHideKeyBoard(false);
        baseRequest.setLoaderView(progressBar);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String response, Object object) {
                if (object != null) {
                    if (object instanceof JSONObject) {
                        JSONObject jsonObj = ((JSONObject) object);
                        // optInt gives 0 for a missing key, so a response lacking both page fields
                        // counts as the last page.
                        int current_page = jsonObj.optInt("current_page");
                        int last_page = jsonObj.optInt("last_page");
                        // On page 1, old rows are dropped before new ones are shown.
                        if (pageNumber == 1) {
                            simpleListingAdapter.clearList();
                        }
                        // Example: current_page 2 of last_page 5 turns loading more on and moves
                        // pageNumber to 3. Page 5 of 5 turns it off and leaves pageNumber
                        // unchanged.
                        if (current_page == last_page) {
                            loadMore.setLoadingMore(false);
                        } else {
                            loadMore.setLoadingMore(true);
                            pageNumber++;
                        }
                        if (jsonObj.has("data")) {
                            JSONArray jsonArray = jsonObj.optJSONArray("data");
                            // Each TagsInfoModel is reduced to its tag title, so the adapter holds
                            // only strings and a row click returns a title.
                            ArrayList<TagsInfoModel> list = baseRequest.getDataList(jsonArray, TagsInfoModel.class);
                            ArrayList<String> backList = new ArrayList<>();
                            for (TagsInfoModel tagsInfoModel : list) {
                                backList.add(tagsInfoModel.getTag_title());
                            }
                            simpleListingAdapter.setList(backList);
                        }

                    }

                }


            }

            @Override
            public void onFailure(int requestCode, String code, String message) {
                // On any error the list is left empty rather than showing rows from an earlier
                // keyword.
                simpleListingAdapter.setList(new ArrayList<String>());
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                simpleListingAdapter.setList(new ArrayList<String>());
            }
        });
    }



    public void requestLogin(String s) {
        // Cancelling first stops a slower reply for an older keyword from arriving after this one,
        // and the list stays empty while the new request runs.
        baseRequest.cancelReq();
        simpleListingAdapter.setList(new ArrayList<String>());
        HashMap mHashMap = Functions.getInstance().getHashmapObject("TagKeyword", s, "page", "" + pageNumber);
        baseRequest.callAPIGET(1, mHashMap, getString(R.string.api_search_tags));
    }

    @OnClick({R.id.add_tv, R.id.left_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                // Only empty text is rejected. The text is returned untrimmed, so spaces alone
                // count as a tag.
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("data", searchEt.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.left_ib:
                // Finishing without setResult leaves the caller with the default cancelled result.
                finish();
                break;
        }
    }
}
