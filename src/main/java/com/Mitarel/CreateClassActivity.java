/*
 * Screen for creating a class or editing an existing one: launch extras choose the mode, a grade
 * list is fetched from the server for the class picker, and the done menu action validates the
 * form and posts it. onCreate fixes the call order. The view holder looks up views in the inflated
 * layout. The grade request reads the session created in initViews. The title and remove button
 * depend on extras already read. Form values flow from the fields through checkValidation into the
 * submit request.
 */
package com.Mitarel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnEmptyViewButtonClick;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ClassGradeModel;
import com.Models.SessionValues;
import com.UI.RemoveClassActivity;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.ralberel.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateClassActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Edit ID from the extras. An empty value selects create mode in setData and setAppBar, and
     * the value is sent as ClassID on submit whatever it is.
     */
    String classId = "";
    String className = "";
    String section = "";
    String GradeName = "";
    /**
     * Grade ID for the class; it starts from the extras and is replaced when a grade is picked
     * from the list.
     */
    String GradeID = "";
    private BaseRequest baseRequest;
    private Menu mMenu;
    private VHolder mVHolder;
    private SessionValues sessionValues;
    private ImageView mAttacherIMageView;
    private View mAttacherView;

    /**
     * Grades from the server, null until the first successful fetch. Its order matches the names
     * shown in the picker, so a picked position indexes it directly.
     */
    List<ClassGradeModel> classGradeList;
    /**
     * Trimmed form values captured by checkValidation and read by CallWebsericeAPI.
     */
    String mClass;
    String mSection;
    String mClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_class_activity);
        getIntentData();
        setAppBar();
        initViews();
        getClassGrade();
        setData();

    }

    /**
     * In edit mode this fills the form from the extras and shows the remove option. Section is set
     * before the name because setting the section fires the watcher that rewrites the name. The
     * later name assignment replaces that text with the stored class name.
     */
    public void setData() {
        if (!classId.equals("")) {
            mVHolder.mClassET.setText(GradeName);
            mVHolder.mSetionET.setText(section);
            mVHolder.mNameET.setText(className);
            mVHolder.mRemoveTV.setVisibility(View.VISIBLE);

        } else {
            mVHolder.mRemoveTV.setVisibility(View.GONE);
        }
    }

    public void getIntentData() {
        // These keys must match the ones written by the static getIntent below.
        classId = getIntent().getStringExtra("editClassId");
        className = getIntent().getStringExtra("className");
        GradeID = getIntent().getStringExtra("classGradeId");
        section = getIntent().getStringExtra("section");
        GradeName = getIntent().getStringExtra("GradeName");
    }

    /**
     * Builds the launch intent; an empty editClassId opens the screen in create mode.
     */
    public static Intent getIntent(Context context,
                                   String editClassId, String className, String section, String classGradeId,
                                   String GradeName) {
        Intent mIntent = new Intent(context, CreateClassActivity.class);
        mIntent.putExtra("editClassId", editClassId);
        mIntent.putExtra("className", className);
        mIntent.putExtra("section", section);
        mIntent.putExtra("classGradeId", classGradeId);
        mIntent.putExtra("GradeName", GradeName);

        return mIntent;
    }

    public void getClassGrade() {

        baseRequest = new BaseRequest(CreateClassActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(findViewById(R.id.progresser_view_rl));
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseType, String successMessage, Object responseObject) {
                // Only a JSON array is accepted. Any other successful payload leaves the list and
                // the empty layout unchanged.
                if (responseObject != null && responseObject instanceof JSONArray) {
                    JSONArray mJArray = (JSONArray) responseObject;
                    classGradeList = baseRequest.getDataList(mJArray, ClassGradeModel.class);
                    mVHolder.mEmptyLayout.showEmptyLayout(false);
                }
            }

            @Override
            public void onFailure(int responseType, String responseObject, String errorMessage) {
                // Shows the no-connection layout, whose retry button calls getClassGrade again as
                // wired in initViews.
                mVHolder.mEmptyLayout.showEmptyLayout(true);
            }

            @Override
            public void onNetworkFailure(int responseType, String errorValue) {
                mVHolder.mEmptyLayout.showEmptyLayout(true);
            }
        });
        JsonObject mJObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "Lang", Functions.getInstance().appLanguage(this)
        );
        baseRequest.callAPIPost(1, mJObject, getString(R.string.api_get_class_grade));

    }

    public void initViews() {
        mVHolder = new VHolder();
        // The session must exist before getClassGrade reads the messenger token from it.
        sessionValues = new SessionValues(this);
        mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
            @Override
            public void onClick() {
                getClassGrade();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only reachable in edit mode, since setData hides this view when classId is empty.
            case R.id.remove_tv:
                startActivity(RemoveClassActivity.getIntent(this, classId));
                break;

            case R.id.class_et:
                // Nothing opens until the grade list has loaded with at least one entry.
                if (classGradeList != null && classGradeList.size() > 0) {
                    List<String> classGradeListNames = new ArrayList<>();
                    for (int i = 0; i < classGradeList.size(); i++) {
                        classGradeListNames.add(classGradeList.get(i).grade);
                    }
                    DialogUtil.showListSelection(this, 0, new OnItemClickAdapter() {
                        @Override
                        public void click(int position, Object object, int actionID) {
                            // A picked grade fills both the class field and the name. For example,
                            // picking the third entry shows its grade text and sets GradeID to
                            // classGradeList.get(2).id.
                            mVHolder.mClassET.setText("" + object.toString());
                            mVHolder.mNameET.setText("" + object.toString());
                            GradeID = classGradeList.get(position).id;
                        }
                    }, classGradeListNames);
                }
                break;


        }
    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Relies on getIntentData having run first, as onCreate arranges.
        if (classId.equals("")) {
            getSupportActionBar().setTitle(getString(R.string.create_class));
        } else {
            getSupportActionBar().setTitle(getString(R.string.edit_class_detals));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_create_message, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Submits only when validation passes. The item is consumed either way, so an invalid form
        // just shows the field error.
        if (id == R.id.action_done) {

            if (checkValidation()) {
                CallWebsericeAPI();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the form as captured by the last checkValidation, so it must run after that call; the
     * header and background colours are fixed values. On a JSON object reply it opens the returned
     * class in ClassDetailActivity and closes this screen.
     */
    public void CallWebsericeAPI() {
        baseRequest = new BaseRequest(CreateClassActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(findViewById(R.id.progresser_view_rl));
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseType, String successMessage, Object responseObject) {

                if (responseObject != null && responseObject instanceof JSONObject) {
                    JSONObject mObject = (JSONObject) responseObject;
                    String classId = mObject.optString("ClassID");
                    String className = mObject.optString("ClassName");
                    startActivity(ClassDetailActivity.getIntent(CreateClassActivity.this, classId, className));
                    // The result has to be set before finishing to reach the caller
                    setResult(RESULT_OK);
                    finish();
                }
            }

            // Failures leave the form in place with no message.
            @Override
            public void onFailure(int responseType, String responseObject, String errorMessage) {

            }

            @Override
            public void onNetworkFailure(int responseType, String errorValue) {

            }
        });
        JsonObject mJObject = Functions.getInstance().getJsonObject(
                "ClassID", classId,
                "sessionKey", sessionValues.getMessengerToken(),
                "ClassName", mClassName,
                "GradeID", GradeID,
                "Section", mSection,
                "HeaderColor", "#000000",
                "BackgroundColor", "#FFFFFF",
                "Lang", Functions.getInstance().appLanguage(this)
        );
        baseRequest.callAPIPost(1, mJObject, getString(R.string.api_create_class));

    }


    /**
     * Reads and trims the three fields and clears old errors. It then checks the name before the
     * class, so only the first problem is flagged; section may be empty. For example, a name of
     * only spaces trims to empty and fails.
     */
    public boolean checkValidation() {
        mClassName = mVHolder.mNameET.getText().toString().trim();
        mClass = mVHolder.mClassET.getText().toString().trim();
        mSection = mVHolder.mSetionET.getText().toString().trim();
        mVHolder.mClassTIL.setError(null);
        mVHolder.mNameTIL.setError(null);
        if (mClassName.length() < 1) {
            mVHolder.mNameTIL.setError(getString(R.string.valid_name));

            return false;
        } else if (mClass.equals("")) {
            mVHolder.mClassTIL.setError(getString(R.string.select_class));
            return false;
        }
        return true;
    }

    public class VHolder {

        /**
         * These initialisers call findViewById, so the holder must be built after setContentView.
         */
        private TextInputLayout mNameTIL = findViewById(R.id.name_til);
        private TextInputLayout mClassTIL = findViewById(R.id.class_til);
        private TextInputLayout mSectionTIL = findViewById(R.id.section_til);
        private EditText mNameET = findViewById(R.id.name_et);
        private EditText mClassET = findViewById(R.id.class_et);
        private EditText mSetionET = findViewById(R.id.section_et);
        private TextView mRemoveTV = findViewById(R.id.remove_tv);
        private EmptyLayout mEmptyLayout;

        public VHolder() {
            mRemoveTV.setOnClickListener(CreateClassActivity.this);
            mEmptyLayout = new EmptyLayout(CreateClassActivity.this, findViewById(R.id.empty_layout));
            mClassET.setOnClickListener(CreateClassActivity.this);
            mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___), getResources().getString(R.string.retry), R.drawable.ic_no_internet);
            mSetionET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Rebuilds the name from class and section on every section edit; for example,
                    // class Grade 5 and section B give Grade 5 B. It reads the outer mVHolder,
                    // which is assigned once this constructor returns and before any typing.
                    mVHolder.mNameET.setText(mVHolder.mClassET.getText().toString() + " " + s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }
}
