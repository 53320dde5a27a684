/*
 * Lists what the signed-in user is linked to: a parent sees their children, and a teacher sees
 * their own classes and their co-teacher classes grouped under section headers. initViews picks
 * the branch from SessionValues.isParent(), builds the matching adapter and fires the matching
 * list request; the header shows the user's country code and phone. Each request creates a fresh
 * BaseRequest in the shared baseRequest field, and the callbacks read serverMessage and
 * mResponseCode back from that field. Tapping a row opens the child or class landing screen;
 * tapping its remove button shows a reason list and posts a removal request whose ReasonID is the
 * chosen option's 1-based index.
 */
package com.Mitarel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Meldeto.ChildListAdapter;
import com.Meldeto.ClassListAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ClassListModel;
import com.Models.MyChildModel;
import com.Models.SessionValues;
import com.RennoRa.ChildLandingMainScreenActivity;
import com.Utility.DialogUtil;
import com.Utility.SectionedGridRecyclerViewAdapter;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassAndChildListActivity extends BaseActivity {
    private SessionValues sessionValues;
    /**
     * Set from the "teacher" and "co-teacher" arrays of the class-list response; setListAndSection
     * shows own classes first, then co-teacher classes.
     */
    public ArrayList<ClassListModel> mClassList, mCoTeacherList;
    private ChildListAdapter childListAdapter;
    private ClassListAdapter classListAdapter;
    private BaseRequest baseRequest;

    @BindView(R.id.mail_ll)
    LinearLayout mail_ll;
    @BindView(R.id.tit_tv)
    TextView titTv;
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_title_tv)
    TextView emptyTitleTv;
    @BindView(R.id.empty_des_tv)
    TextView emptyDesTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_class_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The empty state uses only its image and description; the title stays hidden.
        emptyTitleTv.setVisibility(View.GONE);
        sessionValues = new SessionValues(this);
        if (sessionValues.isParent()) {
            // The parent branch sets the layout manager and adapter at once, while the teacher
            // branch sets both in setListAndSection after data arrives.
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            genricRv.setLayoutManager(llm);
            setAppBar(getString(R.string.parent_profile), true);
            childListAdapter = new ChildListAdapter(this, new OnItemClickAdapter() {
                @Override
                public void click(int position, Object object, final int mPosition) {
                    // Here position carries the id of the clicked view inside the row, object the
                    // row's model and mPosition the row index.
                    switch (position) {
                        case R.id.remove_ib:
                            final String[] mRemoveChildOptions = getResources().getStringArray(R.array.remove_child_options);
                            final MyChildModel myChildModel = (MyChildModel) object;
                            DialogUtil.showListSelection(ClassAndChildListActivity.this, R.string.remove_child, new OnItemClickAdapter() {
                                @Override
                                public void click(int which, Object item, int optionPosition) {
                                    // optionPosition is 0-based, so picking the second reason
                                    // sends ReasonID "2".
                                    remove_StudentAPI(myChildModel.ClassID, ""+(optionPosition+1), myChildModel.StudentID, mPosition);
                                }
                            }, mRemoveChildOptions);
                            break;

                        case R.id.full_ll:
                            MyChildModel myChildModels = (MyChildModel) object;
                            startActivityForResult(ChildLandingMainScreenActivity.getIntent(ClassAndChildListActivity.this, myChildModels), 5555);

                            break;
                    }
                }
            });
            genricRv.setAdapter(childListAdapter);
            callAPIChildList();

        } else {
            setAppBar(getString(R.string.teacher_profile), true);
            classListAdapter = new ClassListAdapter(this, new OnItemClickAdapter() {
                @Override
                public void click(int position, Object object, int mPosition) {
                    switch (position) {
                        case R.id.remove_ib:
                            final String[] mRemoveClassOptions = getResources().getStringArray(R.array.remove_class_options);
                            final ClassListModel classListModel = (ClassListModel) object;
                                DialogUtil.showListSelection(ClassAndChildListActivity.this, R.string.remove_class, new OnItemClickAdapter() {
                                    @Override
                                    public void click(int position, Object object, int mPosition) {
                                        // The inner mPosition is the chosen reason's index, which
                                        // shadows the row index; the first option sends "1".
                                        remove_classAPI(classListModel.ClassID, ""+(mPosition+1));
                                    }
                                }, mRemoveClassOptions);
                            break;

                        case R.id.full_ll:
                            ClassListModel mListModel = (ClassListModel) object;
                            startActivityForResult(ClassLandingMainScreen.getIntent(ClassAndChildListActivity.this, mListModel), 5555);

                            break;
                    }
                }
            });
            callAPIClassList();

        }
        // Joins code and number with a hyphen, so code 44 and phone 123456 give "44-123456", which
        // fills the format specifier of the linked-number string.
        String number = sessionValues.getUserCountryCode() + "-" + sessionValues.getUserPhone();
        String phone_text = String.format(getResources().getString(R.string.your_phone_number_is_linked_with), number);
        titTv.setText(phone_text);
    }

    /**
     * Posts a removal request for one student in one class with the chosen reason; on success it
     * only shows the server's message.
     */
    public void remove_StudentAPI(String mClassID, String mReasonID, String studentID, final int mPosition) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int mResponseCode, String serviceName, Object mainResponse) {
                // Reads the message through the baseRequest field, which holds whichever request
                // was created most recently.
                Functions.getInstance().showToast(ClassAndChildListActivity.this, baseRequest.serverMessage);
            }

            @Override
            public void onFailure(int mResponseCode, String serviceName, String serverMessage) {
                DialogUtil.showDefault(ClassAndChildListActivity.this, serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int mResponseCode, String serviceName) {
                DialogUtil.showDefault(ClassAndChildListActivity.this, serviceName, 0);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject(

                "sessionKey", sessionValues.getMessengerToken(),
                "ClassID", mClassID,
                "ReasonID", mReasonID,
                "Lang", "EN",
                "StudentID", studentID

                );

        baseRequest.callAPIPost(1, jsonObject, "saveStudentRemoveRequest");
    }

    /**
     * Same flow as remove_StudentAPI, but for a whole class, so no StudentID is sent.
     */
    public void remove_classAPI(String mClassID, String mReasonID) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int mResponseCode, String serviceName, Object mainResponse) {
                Functions.getInstance().showToast(ClassAndChildListActivity.this, baseRequest.serverMessage);
            }

            @Override
            public void onFailure(int mResponseCode, String serviceName, String serverMessage) {
                DialogUtil.showDefault(ClassAndChildListActivity.this, serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int mResponseCode, String serviceName) {
                DialogUtil.showDefault(ClassAndChildListActivity.this, serviceName, 0);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject(

                "sessionKey", sessionValues.getMessengerToken(),
                "ClassID", mClassID,
                "ReasonID", mReasonID,
                "Lang", "EN");

        baseRequest.callAPIPost(1, jsonObject, "saveTeacherRemoveRequest");
    }


    public void callAPIChildList() {
        // Hides any earlier empty state before reloading so a stale message does not stay on
        // screen.
        emptyLl.setVisibility(View.GONE);
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        // The loader is shown over mail_ll while the request runs.
        baseRequest.setLoaderView(mail_ll);
        baseRequest.setCacheEnabled(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int mResponseCode, String serviceName, Object mainResponse) {
                // Any response that is not a JSON array is ignored, and the empty state stays
                // hidden.
                if (mainResponse == null || !(mainResponse instanceof JSONArray)) {
                    return;
                }
                JSONArray jsonArray = (JSONArray) mainResponse;
                ArrayList<MyChildModel> modelArrayList = baseRequest.getDataList(jsonArray, MyChildModel.class);
                // A zero-length list shows the no-children empty state instead of filling the
                // adapter.
                if (modelArrayList.size() != 0) {
                    childListAdapter.setList(modelArrayList);

                } else {
                    emptyDesTv.setText(getResources().getString(R.string.no_child_in_class));
                    emptyIv.setImageResource(R.drawable.img_empty_student_list);
                    emptyLl.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int mResponseCode, String serviceName, String serverMessage) {
                // "504" means there are no more records
                if (baseRequest.mResponseCode.equalsIgnoreCase("504")) {
                    Toast.makeText(ClassAndChildListActivity.this, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNetworkFailure(int mResponseCode, String serviceName) {
                emptyDesTv.setText(getResources().getString(R.string.no_internet_connection_please___));
                emptyIv.setImageResource(R.drawable.ic_no_internet);
                // The message is always updated, but the empty state only appears when the adapter
                // has no rows, so rows from an earlier load stay visible offline.
                if (childListAdapter.getItemCount() == 0) {
                    emptyLl.setVisibility(View.VISIBLE);

                }
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "Lang", Functions.getInstance().appLanguage(this));

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_my_child));
    }


    public void callAPIClassList() {

        emptyLl.setVisibility(View.GONE);
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mail_ll);
        baseRequest.setCacheEnabled(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int mResponseCode, String serviceName, Object mainResponse) {
                // The expected response is an object holding the "teacher" and "co-teacher"
                // arrays; optJSONArray gives null for a missing key.
                if (mainResponse == null || !(mainResponse instanceof JSONObject)) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) mainResponse;
                JSONArray jsonClassArray = jsonObject.optJSONArray("teacher");
                JSONArray jsonCoTeacherArray = jsonObject.optJSONArray("co-teacher");
                mClassList = baseRequest.getDataList(jsonClassArray, ClassListModel.class);
                mCoTeacherList = baseRequest.getDataList(jsonCoTeacherArray, ClassListModel.class);
                // Sections are built when either list has entries; both missing or empty shows the
                // no-class empty state.
                if ((mClassList != null && mClassList.size() != 0 ) || ( mCoTeacherList != null && mCoTeacherList.size() != 0)) {
                    setListAndSection();
                } else {
                    emptyDesTv.setText(getResources().getString(R.string.no_class_text));
                    emptyIv.setImageResource(R.drawable.img_empty_class);
                    emptyLl.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int mResponseCode, String serviceName, String serverMessage) {
                // With the literal first, a null response code compares false instead of throwing.
                if ("504".equalsIgnoreCase(baseRequest.mResponseCode)) {
                    emptyDesTv.setText(getResources().getString(R.string.no_class_text));
                    emptyIv.setImageResource(R.drawable.img_empty_class);
                    emptyLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetworkFailure(int mResponseCode, String serviceName) {
                emptyDesTv.setText(getResources().getString(R.string.no_internet_connection_please___));
                emptyIv.setImageResource(R.drawable.ic_no_internet);
                // Same rule as the child list: the offline state only covers an empty adapter.
                if (classListAdapter.getItemCount() == 0) {
                    emptyLl.setVisibility(View.VISIBLE);

                }
            }
        });

        // View.post runs the request on a later pass of the UI thread's message queue, after the
        // current setup work has finished.
        mail_ll.post(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = Functions.getInstance().getJsonObject(
                        "sessionKey", sessionValues.getMessengerToken(),
                        "SearchQuery", "",
                        "Type", "");
                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_classlist));
            }
        });
    }

    /**
     * Wraps classListAdapter in a sectioned adapter whose headers sit at item indices of one
     * combined list.
     */
    public void setListAndSection() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        genricRv.setLayoutManager(llm);

        List<SectionedGridRecyclerViewAdapter.Section> sections =
                new ArrayList<SectionedGridRecyclerViewAdapter.Section>();

        // Section offsets index the combined list built below. With 3 own classes and 2 co-teacher
        // classes, headers go before items 0 and 3; with only co-teacher classes, a single header
        // goes at 0.
        if (mClassList != null && mClassList.size() > 0) {
            sections.add(new SectionedGridRecyclerViewAdapter.Section(0, getResources().getString(R.string.class_teacher)));
            if ( (mCoTeacherList != null ? mCoTeacherList.size() : 0) > 0) {
                sections.add(new SectionedGridRecyclerViewAdapter.Section(mClassList.size(), getResources().getString(R.string.co_teachers)));
            }
        }else if ( mCoTeacherList != null && mCoTeacherList.size() > 0) {
                sections.add(new SectionedGridRecyclerViewAdapter.Section(0, getResources().getString(R.string.co_teachers)));
        }
        // Sized to the section count so toArray fills this array rather than allocating another.
        SectionedGridRecyclerViewAdapter.Section[] dummy = new SectionedGridRecyclerViewAdapter.Section[sections.size()];

        SectionedGridRecyclerViewAdapter mSectionedAdapter = new SectionedGridRecyclerViewAdapter(this, R.layout.section, genricRv, classListAdapter);
        mSectionedAdapter.setSections(sections.toArray(dummy));
        mSectionedAdapter.setSectionClick(new SectionedGridRecyclerViewAdapter.OnSectionclickListner() {
            @Override
            public void click(int mPosition) {

            }
        });
        genricRv.setAdapter(mSectionedAdapter);
        // Own classes must come before co-teacher classes, because the section offsets above
        // assume that order.
        ArrayList<ClassListModel> list = new ArrayList<>();
        if (mClassList != null) {
            for (int i = 0; i < mClassList.size(); i++) {
                list.add(mClassList.get(i));
            }
        }
        if (mCoTeacherList != null) {
            for (int i = 0; i < mCoTeacherList.size(); i++) {
                list.add(mCoTeacherList.get(i));
            }
        }
        classListAdapter.setList(list);

    }


}
