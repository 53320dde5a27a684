/*
 * Lets a teacher mark each student of one class present or absent for today. getIntent packs the
 * class id and onCreate unpacks it, builds the list, search box and toolbar, then loads today's
 * records into the adapter. A tap on a row's absent or present view edits the shared StudentModel
 * in place, redraws that row and calls markAttendance, which posts the new value and hands any
 * returned model to the adapter. Typing in the search box narrows the list through the adapter's
 * filter.
 */
package com.ralmetro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.AttendanceStudentAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.Models.WallFeedModel;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Lists the class for today and sends each present or absent tap to the server at once, putting
 * the earlier value back if the request fails.
 */
public class MarkAttendanceActivty extends BaseActivity {


    private String classId;

    VHolder mVHolder;
    private AttendanceStudentAdapter attendanceStudentAdapter;
    private BaseRequest baseRequest;
    private SessionValues sessionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.mark_attendance_activity);
        
        // getIntentData must run before callAPI, and initViews before setAppBar and the status bar
        // code, since these need the views or sessionValues made there. The views can be found
        // only because setContentView has already run.
        getIntentData();
        initViews();
        setAppBar();

        callAPI();

        // setStatusBarColor exists only from Lollipop onward, so older devices keep their default
        // status bar. The color comes from the session's theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this,sessionValues.getThemeColor()));
        }

    }


    public void markAttendance(StudentModel studentModel, final int previous)
    {
        // Set before the request is sent, so the fragment reloads on return even when the request
        // fails; after the first tap the result stays OK.
        setResult(Activity.RESULT_OK);
        // Each tap gets its own request object. The listener closes over its own studentModel and
        // previous, so overlapping taps roll back independently of one another.
        baseRequest=new BaseRequest(this,null, BaseRequest.ServerUrlFor.Messenger,studentModel);
        baseRequest.setRunInBackground(true);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int action, String message, Object object) {


                // The reply is used only when it arrives as a StudentModel, which is then handed
                // to updateModel.
                if(object!=null && object instanceof StudentModel)
                {
                    StudentModel updatedModel=(StudentModel)object;

                    attendanceStudentAdapter.updateModel(updatedModel);
                }

            }

            @Override
            public void onFailure(int action, String message, String eMessage) {


                // The tap handler has already changed the model before the request. On failure the
                // value from before the tap is restored.
                studentModel.Attendance=previous;

                // The whole list is redrawn because the row position is not passed into this
                // method. Example: a student at 0 tapped present gives previous 0, and the request
                // sends 1. A failure then sets Attendance back to 0 and redraws.
                attendanceStudentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onNetworkFailure(int failureMode, String message) {

                // Network failures roll back the same way as server failures.
                studentModel.Attendance=previous;

                attendanceStudentAdapter.notifyDataSetChanged();

            }
        });



        MultipartBody.Part part=MultipartBody.Part.createFormData("profile_pic","",RequestBody.create(MediaType.parse("multipart/form-data"),""));

        // Attendance already holds the value set by the tap handler, so the form carries the new
        // state rather than previous. The date is always today's.
        HashMap<String,RequestBody> map=Functions.getInstance().getRequestBody("sessionKey",sessionValues.getMessengerToken(),
                "ClassId",classId,
                "StudentId",studentModel.StudentId,
                "Attendance",""+studentModel.Attendance,
                "AttendanceDate",Functions.getInstance().getTodaysDateServer());
        baseRequest.callAPIPostFILE(1,part,map,getString(R.string.api_mark_attendance));

    }


    public void initViews() {

        sessionValues = new SessionValues(this);
        mVHolder = new VHolder();

        attendanceStudentAdapter=new AttendanceStudentAdapter(this, new OnItemClickAdapter() {
            @Override
            public void click(int action, Object object, int position)
            {

                // Only the ids of the absent and present views cause a change; any other action
                // does nothing.
                if(action==R.id.absent_tv)
                {
                    StudentModel student=(StudentModel)object;
                    // previous is read before the overwrite so that markAttendance can restore it.
                    // Setting 0 before the call puts the new value into the request, and
                    // notifyItemChanged then redraws the row without waiting for the server.
                    int previous=student.Attendance;
                    student.Attendance=0;
                    markAttendance(student, previous);
                    attendanceStudentAdapter.notifyItemChanged(position);
                }
                else if(action==R.id.present_tv)
                {
                    StudentModel student=(StudentModel)object;
                    int previous=student.Attendance;
                    // Same sequence as the absent branch, with 1 for present.
                    student.Attendance=1;
                    markAttendance(student, previous);
                    attendanceStudentAdapter.notifyItemChanged(position);
                }

            }
        });

                            // A vertical list backed by the single adapter that both the tap
                            // handler and the request callbacks update.
                            mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    

        
        mVHolder.mRecyclerView.setAdapter(attendanceStudentAdapter);

        mVHolder.mSearchBoxET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke runs the adapter's filter with the full current text.
                attendanceStudentAdapter.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    /**
     * Loads today's records into the adapter. Both failure callbacks leave the list unchanged, and
     * no other date can be chosen here.
     */
    public void callAPI()
    {
        baseRequest=new BaseRequest(MarkAttendanceActivty.this,null, BaseRequest.ServerUrlFor.Messenger,null);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int action, String message, Object object) {


                if(object!=null && object instanceof JSONArray)
                {
                    JSONArray jsonArray=(JSONArray)object;
                    ArrayList<StudentModel> studentModelArrayList=baseRequest.getDataList(jsonArray,StudentModel.class);
                    attendanceStudentAdapter.setList(studentModelArrayList);
                }

            }

            @Override
            public void onFailure(int action, String message, String eMessage) {


            }

            @Override
            public void onNetworkFailure(int failureMode, String message) {


            }
        });

        // Uses this activity's progress view as the loader for the list request.
        baseRequest.setLoaderView(MarkAttendanceActivty.this.findViewById(R.id.progresser_view_rl));

        MultipartBody.Part part=MultipartBody.Part.createFormData("profile_pic","",RequestBody.create(MediaType.parse("multipart/form-data"),""));

        HashMap<String,RequestBody> map=Functions.getInstance().getRequestBody("sessionKey",sessionValues.getMessengerToken(),
                "ClassId",""+classId,

                "AttendanceDate",Functions.getInstance().getTodaysDateServer());

        baseRequest.callAPIPostFILE(1,part,map,getString(R.string.api_get_class_attendence));

    }

    /**
     * Uses the activity's findViewById, so it has to be built after setContentView.
     */
    public class VHolder {


        private RecyclerView mRecyclerView;
        private EditText mSearchBoxET;
        TextView mSelectionCount;


        public VHolder() {
            mRecyclerView = (RecyclerView) findViewById(R.id.genric_rv);
            mSearchBoxET = (EditText) findViewById(R.id.search_box_et);
            mSelectionCount = (TextView) findViewById(R.id.counter_tv);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // action_done is consumed; other items reach the superclass.
        if (i == R.id.action_done) {

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }

    /**
     * Reads the key that getIntent puts in; a missing extra leaves classId null.
     */
    public void getIntentData() {
        classId=getIntent().getStringExtra("classId");

    }

    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The title appends getTodaysDate, while the requests use getTodaysDateServer.
        getSupportActionBar().setTitle(getString(R.string.mark_attendance)+" "+Functions.getInstance().getTodaysDate());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation goes through onBackPressed, so it takes the same path as the back
                // key.
                onBackPressed();
            }
        });
    }



    /**
     * This two-argument static method overloads Activity.getIntent(), so the no-argument call in
     * getIntentData still returns the launching intent.
     */
    public static Intent getIntent(Context context,String classId)
    {
        Intent in=new Intent(context,MarkAttendanceActivty.class);
        in.putExtra("classId",classId);
        return in;
    }
}
