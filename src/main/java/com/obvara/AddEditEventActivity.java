/*
 * Runs one screen that creates, views or edits a class event. The mode comes from the intent
 * extras read in onCreate: an empty event id means create, and otherwise isEditable chooses
 * read-only viewing or editing. For an existing event, getEventDetail fetches it from the server
 * and setData fills the form. Each date and time is kept twice, as display text in its EditText
 * and as an API string in the eventStartDate, eventEndDate, eventStartTime and eventEndTime
 * fields. createEditEvent posts those API strings, not the visible text. Save and delete both post
 * a multipart request carrying the session token, and on success they finish with RESULT_OK.
 */
package com.obvara;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.QuareNor.IntroMainActivity;
import com.Models.EventDetailModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.sql.Time;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class AddEditEventActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.event_type_et)
    EditText event_type_et;
    @BindView(R.id.location_til)
    TextInputLayout locationTil;
    @BindView(R.id.description_et)
    EditText descriptionEt;
    @BindView(R.id.description_til)
    TextInputLayout descriptionTil;
    @BindView(R.id.location_et)
    EditText locationEt;
    @BindView(R.id.name_til)
    TextInputLayout nameTil;
    @BindView(R.id.type_til)
    TextInputLayout typeTil;
    @BindView(R.id.start_date_et)
    EditText startDateEt;
    @BindView(R.id.start_time_et)
    EditText startTimeEt;
    @BindView(R.id.end_date_et)
    EditText endDateEt;
    @BindView(R.id.end_time_et)
    EditText endTimeEt;
    @BindView(R.id.done_btn)
    Button doneBtn;
    @BindView(R.id.progress_view_rl)
    RelativeLayout progress_view_rl;
    /**
     * True when the caller allows changes to an existing event. It only matters when eventID is
     * non-empty, because an empty id always means create mode.
     */
    private boolean isEditable;
    /**
     * Read only from the intent extra. The static getIntent factory below never sets it, so it
     * stays false unless another launcher adds it.
     */
    private boolean isFromPush;
    private String eventID, ClassId;
    /**
     * API-format values: dates as yyyy/MM/dd and times as HH:mm:ss in 24-hour form. An empty
     * string means not chosen yet, and the click handler checks this before opening any picker
     * that depends on an earlier value.
     */
    String eventStartDate = "", eventEndDate = "", eventStartTime = "", eventEndTime = "";
    /**
     * Never reassigned in this class, so createEditEvent always sends it as an empty string.
     */
    private String StudentId = "";
    private SessionValues sessionValues;
    private BaseRequest baseRequest;
    /**
     * Set only by the success callback in getEventDetail. It is null before then, which is why
     * setData checks it.
     */
    EventDetailModel eventDetailModel;
    @BindView(R.id.delete_btn)
    Button delete_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.add_edit_event_activity);
        // Fills the @BindView fields and wires onViewClicked, so it must run before any step below
        // that touches a view.
        ButterKnife.bind(this);
        // Intent data is read first because setAppBar picks its title from eventID and isEditable.
        getIntentData();
        setAppBar();
        // initViews also creates sessionValues. Both getEventDetail and the status-bar colour
        // below read it, so this call must come before them.
        initViews();
        // Three modes. With no id the screen is in create mode and the delete button is hidden.
        // With an id and no edit permission every input is disabled and both buttons are hidden.
        // With an id and edit permission the done button is relabelled as update. The last two
        // modes load the existing event.
        if (TextUtils.isEmpty(eventID)) {
            delete_btn.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(eventID) && !isEditable) {
            titleEt.setEnabled(false);
            event_type_et.setEnabled(false);
            descriptionEt.setEnabled(false);
            locationEt.setEnabled(false);
            startDateEt.setEnabled(false);
            startTimeEt.setEnabled(false);
            endDateEt.setEnabled(false);
            endTimeEt.setEnabled(false);
            getEventDetail();
            doneBtn.setVisibility(View.GONE);
            delete_btn.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(eventID) && isEditable) {
            getEventDetail();
            doneBtn.setVisibility(View.VISIBLE);
            doneBtn.setText(getString(R.string.update_event));
        }
        // Status-bar colouring needs API 21, and the colour resource comes from the session's
        // saved theme.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    /**
     * Copies the fetched event into the form. Each field is shown when the server value is
     * non-empty and hidden otherwise, so a read-only view has no blank rows.
     */
    public void setData() {
        if (eventDetailModel != null) {
            if (!TextUtils.isEmpty(eventDetailModel.getEventTitle())) {
                titleEt.setText(eventDetailModel.getEventTitle());
                titleEt.setVisibility(View.VISIBLE);
            } else {
                titleEt.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(eventDetailModel.getEventType())) {
                event_type_et.setText(eventDetailModel.getEventType());
                typeTil.setVisibility(View.VISIBLE);
            } else {
                typeTil.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(eventDetailModel.getEventDescription())) {
                descriptionEt.setText(eventDetailModel.getEventDescription());
                descriptionTil.setVisibility(View.VISIBLE);
            } else {
                descriptionTil.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(eventDetailModel.getEventLocation())) {
                locationEt.setText(eventDetailModel.getEventLocation());
                locationTil.setVisibility(View.VISIBLE);
            } else {
                locationTil.setVisibility(View.GONE);
            }
            // The raw server value becomes the API string, and the field shows a reformatted
            // version. Saving without touching the picker therefore resends the date exactly as
            // the server gave it.
            if (!TextUtils.isEmpty(eventDetailModel.getEventStartDate())) {
                eventStartDate = eventDetailModel.getEventStartDate();
                startDateEt.setText(Functions.getInstance().getnewDateFormate(eventDetailModel.getEventStartDate()));
                startDateEt.setVisibility(View.VISIBLE);
            } else {
                startDateEt.setVisibility(View.GONE);
            }
            // Only the displayed text is upper-cased; eventStartTime keeps the server value
            // unchanged.
            if (!TextUtils.isEmpty(eventDetailModel.getEventStartTime())) {
                eventStartTime = eventDetailModel.getEventStartTime();
                startTimeEt.setText(eventDetailModel.getEventStartTime().toUpperCase());
                startTimeEt.setVisibility(View.VISIBLE);
            } else {
                startTimeEt.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(eventDetailModel.getEventEndDate())) {
                eventEndDate = eventDetailModel.getEventEndDate();
                endDateEt.setText(Functions.getInstance().getnewDateFormate(eventDetailModel.getEventEndDate()));
                endDateEt.setVisibility(View.VISIBLE);
            } else {
                endDateEt.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(eventDetailModel.getEventEndTime())) {
                eventEndTime = eventDetailModel.getEventEndTime();
                endTimeEt.setText(eventDetailModel.getEventEndTime().toUpperCase());
                endTimeEt.setVisibility(View.VISIBLE);
            } else {
                endTimeEt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches one event by eventID. It posts the session key and the id, shows progress_view_rl
     * while the request runs, and on success passes the result to setData.
     */
    public void getEventDetail() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(progress_view_rl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int requestFor, String Url, Object data) {
                // The detail arrives as an array. Only its first object is mapped to
                // EventDetailModel, and any other element is ignored.
                if (data != null && data instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) data;
                    eventDetailModel = (EventDetailModel) baseRequest.getDataObject(jsonArray.optJSONObject(0), EventDetailModel.class);
                    setData();
                }
            }

            @Override
            public void onFailure(int requestFor, String Url, String error) {

            }

            @Override
            public void onNetworkFailure(int requestFor, String Url) {

            }
        });
        // The request method takes a file part, so a part named "f" with an empty body is sent
        // along with the real form fields.
        MultipartBody.Part part = MultipartBody.Part.createFormData("f", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        HashMap<String, RequestBody> extraPartList = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(),
                "EventID", eventID);
        baseRequest.callAPIPostFILE(1, part, extraPartList, getString(R.string.api_get_event_detailt));

    }

    /**
     * Deletes the event named by eventID. It is reached only through the confirmation dialog in
     * onViewClicked.
     */
    public void deleteEvent() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(progress_view_rl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int requestFor, String Url, Object data) {
                Functions.getInstance().showToast(AddEditEventActivity.this, baseRequest.serverMessage);
                // RESULT_OK tells the launching activity that the event list changed before this
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int requestFor, String Url, String error) {

            }

            @Override
            public void onNetworkFailure(int requestFor, String Url) {

            }
        });
        MultipartBody.Part part = MultipartBody.Part.createFormData("f", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        HashMap<String, RequestBody> extraPartList = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(),
                "EventID", eventID);
        baseRequest.callAPIPostFILE(1, part, extraPartList, getString(R.string.api_delete_event));

    }

    /**
     * Saves the form for both create and update. With an empty or null EventId it creates a new
     * event, and with the server id it updates that event. No loader view is set on this request.
     */
    public void createEditEvent() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int requestFor, String Url, Object data) {
                Functions.getInstance().showToast(AddEditEventActivity.this, baseRequest.serverMessage);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int requestFor, String Url, String error) {

            }

            @Override
            public void onNetworkFailure(int requestFor, String Url) {

            }
        });
        MultipartBody.Part part = MultipartBody.Part.createFormData("f", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        // Dates and times come from the API-format fields filled by the pickers or by setData, not
        // from the formatted text in the EditTexts. Title, description and location are trimmed.
        HashMap<String, RequestBody> extraPartList = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(),
                "ClassId", ClassId, "EventTitle", titleEt.getText().toString().trim(),
                "EventDescription", descriptionEt.getText().toString().trim(), "EventLocation",
                locationEt.getText().toString().trim(), "EventStartDate", eventStartDate,
                "EventEndDate", eventEndDate, "EventStartTime", eventStartTime,
                "EventEndTime", eventEndTime, "StudentId", StudentId, "EventId", eventID, "EventType",event_type_et.getText().toString());
        // On success the server message is shown and the screen finishes with RESULT_OK, the same
        // as in deleteEvent.
        baseRequest.callAPIPostFILE(1, part, extraPartList, getString(R.string.api_add_class_event));

    }

    /**
     * Creates the session helper and tints the trailing calendar and timer icons with the
     * secondary text colour. Each icon drawable is shared by its two date fields or its two time
     * fields.
     */
    public void initViews() {
        sessionValues = new SessionValues(this);
        Drawable dateicon = getResources().getDrawable(R.drawable.ic_date_range_white_24dp);
        dateicon.setColorFilter(new PorterDuffColorFilter(
                mContext.getResources().getColor(R.color.text_secandry), PorterDuff.Mode.MULTIPLY));
        startDateEt.setCompoundDrawablesWithIntrinsicBounds(null, null, dateicon, null);
        endDateEt.setCompoundDrawablesWithIntrinsicBounds(null, null, dateicon, null);
        Drawable dtimericon = getResources().getDrawable(R.drawable.ic_av_timer_white_24dp);
        dtimericon.setColorFilter(new PorterDuffColorFilter(
                mContext.getResources().getColor(R.color.text_secandry), PorterDuff.Mode.MULTIPLY));
        startTimeEt.setCompoundDrawablesWithIntrinsicBounds(null, null, dtimericon, null);
        endTimeEt.setCompoundDrawablesWithIntrinsicBounds(null, null, dtimericon, null);

    }

    /**
     * Missing extras give a null eventID and ClassId and false for both flags. A null id is
     * treated as create mode because TextUtils.isEmpty returns true for null.
     */
    public void getIntentData() {
        eventID = getIntent().getStringExtra("eventID");
        ClassId = getIntent().getStringExtra("ClassId");
        isEditable = getIntent().getBooleanExtra("isEditable", false);
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
    }

    /**
     * Builds the launch intent under the same extra keys that getIntentData reads. isFromPush is
     * never set here.
     */
    public static Intent getIntent(Context activity, String EventId, String ClassId, boolean isEditable) {
        Intent i = new Intent(activity, AddEditEventActivity.class);
        i.putExtra("eventID", EventId);
        i.putExtra("ClassId", ClassId);
        i.putExtra("isEditable", isEditable);
        return i;
    }

    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title follows the same three modes as onCreate: create, update, or a plain read-only
        // event view.
        if (TextUtils.isEmpty(eventID)) {
            getSupportActionBar().setTitle(getString(R.string.create_event));
        } else if (isEditable) {
            getSupportActionBar().setTitle(getString(R.string.update_event));
        } else {
            getSupportActionBar().setTitle(getString(R.string.event));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * When the screen was opened from a notification, it finishes and then starts
     * IntroMainActivity, so leaving does not drop the user out of the app with no screen behind.
     */
    @Override
    public void onBackPressed() {
        if (isFromPush) {
            finish();
            startActivity(new Intent(this, IntroMainActivity.class));
        } else {
            finish();
        }
    }

    /**
     * The ordering checks below form a chain: start date, then start time or end date, then end
     * time. The pickers clear later values when an earlier one changes, so the chain stays
     * consistent.
     */
    @OnClick({R.id.event_type_et, R.id.start_date_et, R.id.end_date_et, R.id.start_time_et, R.id.end_time_et, R.id.done_btn, R.id.delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.event_type_et:
                // The choices come from the event_type string array, and the chosen text is
                // written straight into the field that createEditEvent sends.
                String[] typeArray = getResources().getStringArray(R.array.event_type);
                ArrayList<String> list = new ArrayList<>();
                for (String str : typeArray) list.add(str);

                DialogUtil.showListSelection(mContext, R.string.select_event_type, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object item, int flag) {
                        event_type_et.setText(item.toString());
                    }
                }, list);

                break;
            case R.id.start_date_et:
                showDatePickerStart(startDateEt);
                break;
            case R.id.start_time_et:
                // The start-time check needs eventStartDate because the end-time comparison joins
                // each date and time into one string.
                if (TextUtils.isEmpty(eventStartDate)) {
                    Functions.getInstance().showToast(this, "Please Enter Start Date First");
                } else {
                    showTimePicker(startTimeEt, true);
                }
                break;
            case R.id.end_date_et:
                if (TextUtils.isEmpty(eventStartDate)) {
                    Functions.getInstance().showToast(this, "Please Enter Start Date First");
                } else {
                    showDatePickerEnd(endDateEt);
                }
                break;
            case R.id.end_time_et:
                // End time needs an end date, so that showTimePicker can tell whether both ends
                // fall on the same day.
                if (TextUtils.isEmpty(eventEndDate)) {
                    Functions.getInstance().showToast(this, "Please Enter End Date First");
                } else {
                    showTimePicker(endTimeEt, false);
                }
                break;
            case R.id.done_btn:
                // Title, type and start date are required; end date and both times may be left
                // empty when saving.
                if (TextUtils.isEmpty(titleEt.getText())) {
                    Functions.getInstance().showToast(this, getString(R.string.please_enter_event_title));
                    return;
                }if (TextUtils.isEmpty(event_type_et.getText().toString())) {
                    Functions.getInstance().showToast(this, getString(R.string.please_select_event_type));
                    return;
                }  else if (TextUtils.isEmpty(eventStartDate)) {
                    Functions.getInstance().showToast(this, getString(R.string.please_enter_event_start_date));
                    return;
                } else {
                    createEditEvent();
                }
                break;
            case R.id.delete_btn:
                // deleteEvent runs only when the dialog reports flag 0.
                DialogUtil.showDefaultTwoButton(this, "Are you sure want to delete this Event ?", 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object item, int flag) {
                        if (flag == 0) {
                            deleteEvent();
                        }
                    }
                });

                break;
        }
    }

    /**
     * Opens a date picker on today with past days blocked. The chosen day is shown as dd MMM yyyy
     * and stored as yyyy/MM/dd. The end date and end time are then cleared, because they were
     * chosen against the old start date.
     */
    private void showDatePickerStart(EditText et) {
        final DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(this, R.style.TimePickerThemeBlue, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, dayOfMonth);
                // Each formatter here uses the device's default locale.
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                String formattedDate = formatter.format(newDate.getTime());
                et.setText(formattedDate);

                SimpleDateFormat formatterapi = new SimpleDateFormat("yyyy/MM/dd");
                eventStartDate = formatterapi.format(newDate.getTime());
                eventEndDate = "";
                eventEndTime = "";
                endDateEt.setText("");
                endTimeEt.setText("");
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        Calendar calendar = Calendar.getInstance();
        // Subtracting five seconds puts the minimum just before now, so today can still be
        // selected.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 5000);
        datePickerDialog.show();
    }

    /**
     * Opens a date picker whose earliest day is the chosen start date. Picking a day clears the
     * end time, because the same-day check in showTimePicker depends on the end date.
     */
    private void showDatePickerEnd(EditText et) {
        String mydate = eventStartDate;
        // eventStartDate always arrives here in yyyy/MM/dd form, so the split yields year, month
        // and day in that order.
        String[] separated = mydate.split("/");
        final DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(this, R.style.TimePickerThemeBlue, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, dayOfMonth);
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                String formattedDate = formatter.format(newDate.getTime());
                et.setText(formattedDate);

                SimpleDateFormat formatterapi = new SimpleDateFormat("yyyy/MM/dd");
                eventEndDate = formatterapi.format(newDate.getTime());
                eventEndTime = "";
                endTimeEt.setText("");

            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so a stored month part of "03" becomes 2 here.
        calendar.set(Integer.parseInt(separated[0]), Integer.parseInt(separated[1]) - 1, Integer.parseInt(separated[2]));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 5000);


        datePickerDialog.show();
    }


    private Long dayToMiliseconds(int day) {
        return Long.valueOf(day * 24 * 60 * 60 * 1000);
    }


    /**
     * Opens a 12-hour time picker set to the current time. A start time is stored as chosen. An
     * end time on the same day as the start is first checked with isTimeIsGreater.
     */
    private void showTimePicker(EditText et, boolean isForStart) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.TimePickerThemeBlue, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int mintute) {

                String time;
                if (isForStart) {
                    eventStartTime = getTime(hour, mintute);
                } else {

                    // The same-day check only applies when both dates match as yyyy/MM/dd strings.
                    // On a later end date any time is accepted.
                    if (eventEndDate.equals(eventStartDate)) {
                        if (Functions.getInstance().isTimeIsGreater(eventStartDate + " " + eventStartTime, eventEndDate + " " + getTime(hour, mintute))) {
                            Functions.getInstance().showToast(AddEditEventActivity.this, "End time cannot be more than start time");
                            // Returning here leaves both eventEndTime and the field unchanged, so
                            // the earlier end time, if any, is kept.
                            return;
                        }
                        eventEndTime = getTime(hour, mintute);
                    } else {
                        eventEndTime = getTime(hour, mintute);
                    }
                }
                String AM_PM;
                // Converts the 24-hour picker value for display. For example, 14 becomes 2 PM, 12
                // stays 12 PM, and 0 becomes 12 AM.
                if (hour < 12) {
                    AM_PM = "AM";
                } else {
                    AM_PM = "PM";
                }
                if (AM_PM.equals("PM")) {
                    hour = hour - 12;
                }
                if (hour == 0) {
                    hour = 12;
                }
                // Minutes are not zero-padded, so 14:05 shows as "2 : 5 PM". Only the display uses
                // this text; the stored value comes from getTime.
                time = hour + " : " + mintute + " " + AM_PM;
                et.setText(time);
            }
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    /**
     * Formats an hour and minute as HH:mm:ss. For example, getTime(14, 5) returns "14:05:00" and
     * getTime(0, 30) returns "00:30:00".
     */
    private String getTime(int hr, int min) {
        Time tme = new Time(hr, min, 0);//seconds by default set to zero
        Format formatter;
        formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(tme);
    }
}
