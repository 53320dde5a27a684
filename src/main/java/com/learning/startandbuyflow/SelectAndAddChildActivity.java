/*
 * Lists the user's children from the NewLogin server and sends each tap to a screen that depends
 * on the mode. onCreate reads isManageChild, sets the title and wires the add button, then
 * call_API_getChildren fetches the list and setData builds one row per child. Each row opens
 * either the edit screen or the package screen for a result. onActivityResult reloads the list
 * when an add or edit returns RESULT_OK, or passes 917 up and finishes when the package screen
 * returns it.
 */
package com.learning.startandbuyflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BaseActivity;
import com.Functions;
import com.Models.ChildModel;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * The user's learning children. To buy a package, picking a child goes on to SelectPackageActivity,
 * and the 917 that a finished purchase answers is passed back to the screen that opened this one.
 * With "isManageChild" a child row opens it for editing instead. Either way a child can be added.
 */
public class SelectAndAddChildActivity extends BaseActivity {

    /**
     * These two request codes tell apart the screens opened for a result, so they must differ for
     * onActivityResult to know an edit from a purchase.
     */
    private static final int REQ_ADD_EDIT_CHILD = 101;
    private static final int REQ_SELECT_PACKAGE = 120;

    /**
     * Read once in onCreate from the "isManageChild" extra, defaulting to false (buy mode). It
     * decides both the app bar title and what a row tap opens.
     */
    private boolean isManageChild;
    private LinearLayout childLl;
    private TextView emptyTv;
    private RelativeLayout progresserViewRl;
    private BaseRequest baseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_and_add_child_activity);
        isManageChild = getIntent().getBooleanExtra("isManageChild", false);
        setAppBar(getString(isManageChild ? R.string.manage_children : R.string.select_child), true);

        childLl = findViewById(R.id.child_ll);
        emptyTv = findViewById(R.id.empty_tv);
        progresserViewRl = findViewById(R.id.progresser_view_rl);
        findViewById(R.id.add_child_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null opens the add/edit screen for a new child. It uses the same request
                // code as editing, so either one refreshes the list on RESULT_OK.
                startActivityForResult(AddEditNewChildLActivity.getIntent(SelectAndAddChildActivity.this, null),
                        REQ_ADD_EDIT_CHILD);
            }
        });

        call_API_getChildren();
    }

    public void call_API_getChildren() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setLoaderView(progresserViewRl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {
                // The list starts empty, so an answer that is not an array still reaches setData
                // and shows the empty label.
                ArrayList<ChildModel> children = new ArrayList<>();
                if (data instanceof JSONArray) {
                    // getDataList maps each entry of the array onto a ChildModel.
                    children = baseRequest.getDataList((JSONArray) data, ChildModel.class);
                }
                setData(children);
            }

            @Override
            public void onFailure(int requestCode, String message, String error) {
                DialogUtil.showDefault(SelectAndAddChildActivity.this, error, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(SelectAndAddChildActivity.this, message, 0);
            }
        });
        HashMap<String, String> params = Functions.getInstance().getHashmapObject();
        // A plain GET with the shared parameter map. The listener ignores request code 1.
        baseRequest.callAPIGET(1, params, getString(R.string.api_get_children));
    }

    /**
     * One row per child, rebuilt on every load.
     */
    private void setData(ArrayList<ChildModel> children) {
        childLl.removeAllViews();
        // The empty label is visible only when there are no children and hidden otherwise.
        emptyTv.setVisibility(children.isEmpty() ? View.VISIBLE : View.GONE);
        for (final ChildModel child : children) {
            View view = getLayoutInflater().inflate(R.layout.item_select_child, childLl, false);
            ImageView mainIv = view.findViewById(R.id.main_iv);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView dobTv = view.findViewById(R.id.dob_tv);
            TextView classTv = view.findViewById(R.id.class_tv);

            titleTv.setText(child.getChild_name());
            // The date of birth is passed through UsableFunction.getDateFormat before it is shown.
            dobTv.setText(UsableFunction.getDateFormat(child.getChild_dob()));
            classTv.setText(child.getChild_class());
            ImageUtility.GlideImageShowCircle(this, mainIv, child.getPic(), false);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isManageChild) {
                        startActivityForResult(AddEditNewChildLActivity.getIntent(SelectAndAddChildActivity.this, child),
                                REQ_ADD_EDIT_CHILD);
                    } else {
                        // The id is turned into text by joining it to "", e.g. 7 becomes "7".
                        startActivityForResult(SelectPackageActivity.getIntent(SelectAndAddChildActivity.this,
                                "" + child.getId(), null), REQ_SELECT_PACKAGE);
                    }
                }
            });
            childLl.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child added, edited or removed: show the list again.
        if (requestCode == REQ_ADD_EDIT_CHILD && resultCode == RESULT_OK) {
            // A changed child is fetched again from the server rather than patched into the
            // existing rows.
            call_API_getChildren();
        }
        // A package bought or a trial started: the whole buy flow closes.
        if (requestCode == REQ_SELECT_PACKAGE && resultCode == 917) {
            // 917 is handed on as this activity's own result, so the opener sees the same code.
            // Any other result from the package screen leaves this list open.
            setResult(917);
            finish();
        }
    }
}
