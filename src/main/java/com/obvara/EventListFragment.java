/*
 * Lists one class's events for a single month, lets the user pick another month, and opens
 * AddEditEventActivity to add or edit an event. onViewCreated reads classId and isShowAddBtn from
 * the arguments that newInstance set. It then builds the view holder and adapter and requests the
 * current month. getEventLIst posts the session key, class id and date, and its receiver either
 * fills the adapter or shows the empty layout with a message. Picking a date in the dialog, or
 * returning with RESULT_OK from an activity started with request code 122, runs getEventLIst
 * again.
 */
package com.obvara;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.EventListAdapter;
import com.TelsaNor.HomeClassListFragment;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.EventModel;
import com.Models.FeedbackModel;
import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class EventListFragment extends BaseFragment {
    private VHolder mVHolder;
    private Context mContext;
    private View mMainView;
    /**
     * Taken from the arguments; it is sent with every event request and passed to
     * AddEditEventActivity.
     */
    private String mClassID;
    private BaseRequest baseRequest;
    ArrayList<FeedbackModel> listMain;
    EventListAdapter eventListAdapter;
    private SessionValues sessionValues;
    /**
     * Read only once, when VHolder is built, to show or hide the create button.
     */
    private boolean isShowAddBtn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.event_list_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initViews, because VHolder, EmptyLayout and SessionValues all use
        // mContext.
        mContext = getActivity();
        // getBundleData has to come before initViews, because the VHolder constructor reads
        // isShowAddBtn.
        getBundleData();
        initViews();
        // The label and the request date both come from Functions for the current month;
        // onActivityResult restores the same pair.
        mVHolder.date_tv.setText(Functions.getInstance().getMonthNameCurrent());
        getEventLIst(Functions.getInstance().getDateForMonthServer());
    }

    public void getBundleData() {
        // getArguments is null for a fragment created without arguments, so the fragment must be
        // created through newInstance.
        mClassID = getArguments().getString("classId");
        // Defaults to false, so the create button stays hidden when the flag is absent.
        isShowAddBtn = getArguments().getBoolean("isShowAddBtn", false);

    }


    public void initViews() {
        mVHolder = new VHolder(mMainView);
        listMain = new ArrayList<>();
        sessionValues = new SessionValues(mContext);
        // itemnoti is a field initializer, so it is already assigned when the adapter is built
        // here.
        eventListAdapter = new EventListAdapter(getActivity(), itemnoti);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVHolder.mRecyclerView.setLayoutManager(linearLayoutManager);
        mVHolder.mRecyclerView.setAdapter(eventListAdapter);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_add_box_black_24dp);
        // SRC_ATOP keeps the icon's shape and alpha and replaces its color with text_secandry;
        // both icons are placed at the right end of their views.
        drawable.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.text_secandry), PorterDuff.Mode.SRC_ATOP));
        mVHolder.create_new_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        Drawable drawable1 = getResources().getDrawable(R.drawable.ic_date_range_white_24dp);
        drawable1.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.text_secandry), PorterDuff.Mode.SRC_ATOP));
        mVHolder.date_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);

    }

    public HomeClassListFragment getInstance() {
        return new HomeClassListFragment();
    }

    public void getEventLIst(String eventDate) {
        // Hides any earlier empty message while the new request loads.
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        // A new BaseRequest is made for each call, and the listener below reads the baseRequest
        // field, which always points to the latest request.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setCacheEnabled(true);
        baseRequest.setLoaderView(mMainView.findViewById(R.id.progresser_view_rl));
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String mMessage, Object result) {
                // Only a JSONArray counts as data; null or any other result type is handled as a
                // month with no events.
                if (result != null && result instanceof JSONArray) {
                    JSONArray responseArray = (JSONArray) result;
                    // getDataList maps each array element to an EventModel.
                    ArrayList<EventModel> clMainList = baseRequest.getDataList(responseArray, EventModel.class);
                    if (clMainList != null && clMainList.size() > 0) {
                        eventListAdapter.setList(clMainList);

                    } else {
                        mVHolder.mEmptyLayout.setEmptyValues(getString(R.string.no_event_in_this_month), "", R.drawable.img_empty_events);
                        mVHolder.mEmptyLayout.showEmptyLayout(true);
                        // Passing null clears the previous month's rows so they do not stay under
                        // the empty message.
                        eventListAdapter.setList(null);
                    }
                } else {
                    mVHolder.mEmptyLayout.setEmptyValues(getString(R.string.no_event_in_this_month), "", R.drawable.img_empty_events);
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                    eventListAdapter.setList(null);
                }

            }

            @Override
            public void onFailure(int requestCode, String mMessage, String errormsg) {
                // On a server failure the list is cleared and the server message is shown in a
                // dialog, and the empty layout stays hidden, so the screen is simply blank.
                eventListAdapter.setList(null);
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
                mVHolder.mEmptyLayout.showEmptyLayout(false);
            }

            @Override
            public void onNetworkFailure(int requestCode, String errormsg) {
                // A network failure shows the no-internet image and text in the empty layout
                // instead of a dialog.
                eventListAdapter.setList(null);
                mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___), "", R.drawable.ic_no_internet);
                mVHolder.mEmptyLayout.showEmptyLayout(true);

            }
        });

        // callAPIPostFILE needs a file part, so a part named "f" is sent with an empty file name
        // and an empty body.
        MultipartBody.Part message = MultipartBody.Part.createFormData("f", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        // getRequestBody takes alternating key and value arguments and turns them into form
        // fields.
        HashMap<String, RequestBody> hashmapObject = Functions.getInstance().getRequestBody(
                "sessionKey", sessionValues.getMessengerToken(),
                "ClassID", mClassID,
                "EventDate", eventDate);
        baseRequest.callAPIPostFILE(1, message, hashmapObject, getString(R.string.api_get_children_event));

    }


    /**
     * Opens a date picker that starts on today, using a theme chosen by whether the session is a
     * parent's; the picked date relabels the header and reloads the list.
     */
    private void changeDate() {

        // date picker dialog


        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, sessionValues.isParent() ? R.style.TimePickerTheme : R.style.TimePickerThemeBlue,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // Calendar months start at 0, the same as DatePicker's monthOfYear, so
                        // they pass through unchanged; picking day 15 of the third month gives
                        // monthOfYear 2 and a server string ending in "/03/15".
                        c.set(year, monthOfYear, dayOfMonth);

                        // SimpleDateFormat uses the device's default locale, so the month name in
                        // the label follows the device language.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "MMMM yyyy");
                        String selectedDate = dateFormat.format(c.getTime());
                        mVHolder.date_tv.setText(selectedDate);
                        SimpleDateFormat dateFormatServer = new SimpleDateFormat(
                                "yyyy/MM/dd");
                        // The whole picked day is sent, not the first day of the month.
                        String selectedDateServer = dateFormatServer.format(c.getTime());
                        getEventLIst(selectedDateServer);
                    }

                }, Calendar.getInstance().get(Calendar.YEAR), Calendar
                .getInstance().get(Calendar.MONTH), Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    /**
     * Looks up the fragment's views and wires their clicks; as an inner class it reads mContext,
     * mClassID and isShowAddBtn from the fragment.
     */
    public class VHolder {


        RecyclerView mRecyclerView;
        private EmptyLayout mEmptyLayout;

        private Button create_new_btn;
        private TextView date_tv;

        public VHolder(View v) {

            mRecyclerView = v.findViewById(R.id.genric_rv);
            date_tv = v.findViewById(R.id.date_tv);
            create_new_btn = v.findViewById(R.id.create_new_btn);
            mEmptyLayout = new EmptyLayout(mContext, v.findViewById(R.id.empty_layout));
            create_new_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new event starts with an empty event id and a false last argument, and
                    // uses request code 122 so that a successful save reloads the list.
                    startActivityForResult(AddEditEventActivity.getIntent(mContext, "", mClassID, false), 122);

                }
            });

            date_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    changeDate();

                }
            });

            // The button is removed from the layout (GONE) rather than only hidden, so it takes no
            // space when not allowed.
            if (isShowAddBtn) {
                create_new_btn.setVisibility(View.VISIBLE);
            } else {
                create_new_btn.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Casts the clicked item to EventModel and opens it for editing. The editable flag is true
     * unless getIs_editable equals "no", ignoring case: "No" gives false, and "yes" or any other
     * text gives true.
     */
    OnItemClickAdapter itemnoti = new OnItemClickAdapter() {
        @Override
        public void click(int position, Object object, int selectedButtonFlag) {
            EventModel eventModel = (EventModel) object;
            startActivityForResult(AddEditEventActivity.getIntent(mContext, eventModel.getEventId(), mClassID,
                    !eventModel.getIs_editable().equalsIgnoreCase("no")
            ), 122);
        }
    };


    /**
     * Stores both values in the arguments so that they survive when the system recreates the
     * fragment.
     */
    public static EventListFragment newInstance(String mClassID, boolean isShowAddBtn) {

        Bundle args = new Bundle();
        args.putString("classId", mClassID);
        args.putBoolean("isShowAddBtn", isShowAddBtn);

        EventListFragment fragment = new EventListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public EventListFragment() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return from AddEditEventActivity resets the view to the current month,
        // even if another month was shown before.
        if (requestCode == 122 && Activity.RESULT_OK == resultCode) {
            mVHolder.date_tv.setText(Functions.getInstance().getMonthNameCurrent());
            getEventLIst(Functions.getInstance().getDateForMonthServer());
        }

    }
}
