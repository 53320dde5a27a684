/*
 * Shows the students of one class as a selectable list fetched from the server. A caller builds
 * the fragment with newInstance, which stores the class ID and list kind as arguments;
 * onCreateView reads them, builds the views and adapter, then posts a page-1 request. A successful
 * response replaces the adapter's list, while failures switch the empty layout to a message.
 * Typing in the search box filters the loaded rows locally, and tapping a row either toggles its
 * selection and updates a counter or hands that one student to the host activity.
 */
package com.Mitarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.StudentAdapter;
import com.Functions;
import com.InterFaces.OnEmptyViewButtonClick;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnItemLongClickAdapter;
import com.Member.SelectionActivty;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.Utility.EmptyLayout;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class StudentListFragmentSelection extends Fragment implements View.OnClickListener {

    private View mMainView;
    private VHolder mVHolder;

    private Context mContext;
    private String mClassID;
    /**
     * Display text of the list kind; callAPI matches it against the joined, pending and
     * all-students string resources to choose the server's Type value.
     */
    private String LISTOF;
    private int PageNumber;
    private BaseRequest baseRequest;
    /**
     * List for main as well as searching
     */
    ArrayList<StudentModel> listMainF;
    /**
     * Request code that onActivityResult checks before reloading page 1.
     */
    private final int REQ_CODE_ADD_NEWSTUDENT = 111;
    public StudentAdapter mSingleUserAdapter;
    private SessionValues sessionValues;

    public StudentListFragmentSelection() {
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The steps below run in a fixed order: getBundleData must set LISTOF and mClassID, and
        // initViews must create mVHolder and sessionValues, before callAPI reads them.
        mMainView = inflater.inflate(R.layout.student_list_fragment, container, false);
        mContext = getActivity();
        getBundleData();
        PageNumber = 1;
        initViews();
        callAPI(PageNumber,"");
        return mMainView;
    }


    public void getBundleData()
    {
        // Assumes the fragment was created through newInstance; without arguments getArguments()
        // returns null and these calls throw.
        mClassID = getArguments().getString("classId");
        LISTOF = getArguments().getString("LISTOF");

    }

    public void callAPI(int mPageNumber,String query)
    {
        // Hides any earlier empty message so a retry starts from the list view.
        mVHolder.mEmptyLayout.showEmptyLayout(false);

        baseRequest = new BaseRequest(mContext, StudentListFragmentSelection.this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String mResposneMessage, Object Data) {
                if (Data != null) {
                    if(Data instanceof JSONArray) {
                        // Clears the previous list before the reference is replaced by the freshly
                        // parsed one, so each response shows one page rather than adding to the
                        // earlier rows.
                        if (listMainF != null)
                            listMainF.clear();

                        JSONArray mResponse = (JSONArray) Data;
                        listMainF = baseRequest.getDataList(mResponse, StudentModel.class);

                        mSingleUserAdapter.setList(listMainF);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String mResposneMessage, String errorString) {
                // Only response code "501" shows the no-students message; other failures leave the
                // layout as it is.
                if(baseRequest.mResponseCode.equals("501"))
                {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);

                    mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_student_found), "", R.drawable.img_empty_student_list);

                    mVHolder.mEmptyLayout.showEmptyLayout(true);

                }
            }

            @Override
            public void onNetworkFailure(int requestCode, String failureMsg) {
                mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___), "", R.drawable.ic_no_internet);
                mVHolder.mEmptyLayout.showEmptyLayout(true);
            }
        });



        // The empty layout's button retries from page 1 with no search query.
        mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
            @Override
            public void onClick() {
                callAPI(1,"");
            }
        });


        // BaseRequest gets the progress view here so it can show it while the request is in
        // flight.
        baseRequest.setLoaderView(mMainView.findViewById(R.id.progresser_view_rl));



        // Worked case: if LISTOF equals the joined string ignoring case, Type is sent as "joined";
        // if it matches all students or none of the three strings, Type stays "".
        String param="";
        if(LISTOF.equalsIgnoreCase(getResources().getString(R.string.joined)))
        {
            param="joined";
        }
       else if(LISTOF.equalsIgnoreCase(getResources().getString(R.string.pending)))
        {
            param="pending";
        }
       else if(LISTOF.equalsIgnoreCase(getResources().getString(R.string.all_students)))
        {
            param="";
        }


        // Builds the POST body from alternating key and value arguments; the page number is turned
        // into a string, so page 1 is sent as "1".
        JsonObject mJsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "Page", mPageNumber+"",
                "Type",param,"SearchQuery",query,"ClassID",mClassID);


        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_student_list));
    }


    /**
     * Getting instance of Student List
     * @param mClassID
     * @param LISTOF
     * @return
     */
    public static StudentListFragmentSelection newInstance(String mClassID, String LISTOF)
    {
        // Keys stored here must match the ones getBundleData reads back.
        Bundle args = new Bundle();
        args.putString("classId", mClassID);
        args.putString("LISTOF", LISTOF);
        StudentListFragmentSelection mNewInstance = new StudentListFragmentSelection();
        mNewInstance.setArguments(args);
        return mNewInstance;
    }

    public void initViews() {
        mVHolder = new VHolder(this, mMainView);
        // Row taps go to itemClickNoti, which is declared as a field below and so is already set
        // when this line runs.
        mSingleUserAdapter = new StudentAdapter(getActivity(),itemClickNoti);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVHolder.mRecyclerView.setAdapter(mSingleUserAdapter);
        sessionValues = new SessionValues(mContext);
        mVHolder.mEmptyLayout.setEmptyValues("No student in class", "", R.drawable.ic_add_photo);

        // Search filters the rows already loaded through the adapter's own filter; it does not
        // send a new server query.
        mVHolder.mSearchBoxET.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSingleUserAdapter.getFilter().filter(s);
            }
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


        });

        // With multiple selection on, taps take the toggle branch of itemClickNoti.
        mSingleUserAdapter.enableMultipleSelection(true);

        mSingleUserAdapter.setOnItemLongClickListner(new OnItemLongClickAdapter() {
            @Override
            public void onLongClick(int Code, Object Item) {

            }
        });




    }


    @Override
    public void onClick(final View mView) {
        switch (mView.getId()) {
            case R.id.add_btn:
                break;

        }
    }

    OnItemClickAdapter itemClickNoti = new OnItemClickAdapter() {
        @Override
        public void click(int Code, Object Item, int Position) {
            if (mSingleUserAdapter.isMultipleEnable()) {

                // Position indexes the filtered list, not listMainF, so the toggle hits the row
                // shown at that spot even while a search is active.
                if (mSingleUserAdapter.getFilterdList().get(Position).isSelected) {
                    mSingleUserAdapter.getFilterdList().get(Position).isSelected = false;
                } else {
                    mSingleUserAdapter.getFilterdList().get(Position).isSelected = true;
                }
                // Redraws every row so the changed selection mark appears.
                mSingleUserAdapter.notifyDataSetChanged();

                // Counts selections through the adapter; for example three selected students show
                // "3 Selected".
                int selectedCount=mSingleUserAdapter.getSelectedList().size();
                mVHolder.mSelectionCount.setText(selectedCount+" Selected");



            }
            else {
                // Single-selection path: wraps the tapped student in a one-element list and passes
                // it to the host, which must be a SelectionActivty or the cast throws.
                ArrayList<StudentModel> listStudent=new ArrayList<>();
                listStudent.add((StudentModel) Item);
                ((SelectionActivty)getActivity()).setSelectionStudent(listStudent);

            }
        }
    };



    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_ADD_NEWSTUDENT && resultCode == Activity.RESULT_OK) {

            // Resets paging and reloads with no query so the refreshed list starts from the first
            // page.
            PageNumber = 1;
            callAPI(PageNumber,"");

        }


    }

    /**
     * Looks up the fragment's views once from the inflated layout; it uses the outer fragment's
     * mContext, so it must be built after onCreateView has set it.
     */
    public class VHolder {

        // Views
        private RecyclerView mRecyclerView;
        private EmptyLayout mEmptyLayout;
        private EditText mSearchBoxET;
        private ImageButton mAddIB;
        TextView mSelectionCount;

        public VHolder(final View.OnClickListener listener, final View mBaseView) {
            mRecyclerView = (RecyclerView) mBaseView.findViewById(R.id.genric_rv);
            // Wraps the empty-state container in EmptyLayout, which callAPI uses to show messages
            // and the retry button.
            mEmptyLayout = new EmptyLayout(mContext, mBaseView.findViewById(R.id.empty_layout));
            mSearchBoxET = (EditText) mBaseView.findViewById(R.id.search_box_et);
            mAddIB = (ImageButton) mBaseView.findViewById(R.id.add_btn);
            mSelectionCount = (TextView) mBaseView.findViewById(R.id.counter_tv);
            mAddIB.setOnClickListener(listener);
            // The add button keeps its click listener but is hidden, so users cannot tap it here.
            mAddIB.setVisibility(View.GONE);
        }


    }
}
