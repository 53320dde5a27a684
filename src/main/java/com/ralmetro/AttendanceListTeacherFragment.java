/*
 * Shows a teacher the attendance of one class for a chosen day, with absent and present totals,
 * and opens the marking screen. The class id travels in the fragment arguments set by newInstance.
 * onViewCreated reads it, builds the views and adapter, then loads today's records. Picking a date
 * in the dialog reloads the list for that day, and returning from the marking screen with an OK
 * result resets the label to Today and reloads. Every load replaces the baseRequest field and
 * writes its result into the adapter and into the two counters held by mVHolder.
 */
package com.ralmetro;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.AttendanceStudentAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.Utility.BaseFragment;
import com.Utility.FontLoader;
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

public class AttendanceListTeacherFragment extends BaseFragment
        {
    /**
     * Taken from the host activity in onCreate and used for the dialog, adapter, session values
     * and layout manager.
     */
    Context mContext;
    VHolder mVHolder;
    private View mMainView;
    AttendanceStudentAdapter attendanceStudentAdapter;
    private String classId;
    /**
     * Replaced on each callAPI call; the success listener reads it back to parse the returned
     * array.
     */
    private BaseRequest baseRequest;
   private SessionValues sessionValues;

            @Override
            public void onCreate(@Nullable Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                mContext = getActivity();
            }

            @Override
            public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                // The order matters: callAPI needs classId from getBundleData and the session
                // values, holder and adapter made in initViews. mMainView is already set because
                // onCreateView runs before this method.
                getBundleData();
                initViews();
                callAPI(Functions.getInstance().getTodaysDateServer());
            }

            public void    getBundleData()
            {
                // Throws if the fragment has no arguments, so it must be created through
                // newInstance or otherwise be given a classId argument.
                classId=getArguments().getString("classId");
            }

            public static AttendanceListTeacherFragment newInstance(String classId) {
                Bundle args = new Bundle();
                args.putString("classId",classId);
                AttendanceListTeacherFragment fragment = new AttendanceListTeacherFragment();
                fragment.setArguments(args);

                return fragment;
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

                // Kept in a field because initViews and callAPI look up views in it after this
                // method returns.
                mMainView = inflater.inflate(R.layout.attendance_list_teacher_fragment, container, false);
                return mMainView;
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);

                // 99 is the request code used when the mark button starts MarkAttendanceActivty,
                // which sets RESULT_OK once a student has been tapped. Backing out without a tap
                // gives RESULT_CANCELED, and nothing reloads.
                if(requestCode==99 && resultCode== Activity.RESULT_OK)
                {
                    // The label is reset and today's records are reloaded whatever date was shown
                    // before.
                    mVHolder.date_tv.setText("Today");
                    callAPI(Functions.getInstance().getTodaysDateServer());
                }

            }

            private void changeDate() {


                DatePickerDialog dpd = new DatePickerDialog(mContext, R.style.TimePickerThemeBlue, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // getInstance starts at the current moment and set changes only year,
                        // month and day, so date1 carries the current clock time. The picker's
                        // month is zero-based, as Calendar expects.
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, dayOfMonth);
                        // The label uses a readable day, month and year form, while the request
                        // gets the separate yyyy-MM-dd HH:mm:ss form in its AttendanceDate field.
                        String date = new SimpleDateFormat("dd MMMM yyyy").format(c.getTime());
                        mVHolder.date_tv.setText(date);
                        String date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
                        callAPI(date1);
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

                Calendar calendar = Calendar.getInstance();

                // Caps the picker at the current moment, so later days cannot be chosen; the
                // dialog opens on today's date.
                dpd.getDatePicker().setMaxDate(calendar.getTimeInMillis());


                dpd.show();
            }



            public void initViews() {
                sessionValues = new SessionValues(mContext);
                mVHolder = new VHolder(mMainView);
                attendanceStudentAdapter=new AttendanceStudentAdapter(mContext, new OnItemClickAdapter() {
                    @Override
                    public void click(int action, Object object, int position)
                    {


                    }
                });
                                        // The same adapter instance lasts for the fragment's life,
                                        // and only its list is swapped on each load.
                                        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                mVHolder.mRecyclerView.setAdapter(attendanceStudentAdapter);











            }

            public void callAPI(String date)
            {
                // A new request object is built for each load and stored in the field, replacing
                // any earlier one.
                baseRequest=new BaseRequest(mContext,this, BaseRequest.ServerUrlFor.Messenger,null);

                baseRequest.setBaseRequestListner(new RequestReceiver() {
                    @Override
                    public void onSuccess(int action, String message, Object object) {


                        // Any other result type leaves the list and counters as they were.
                        if(object!=null && object instanceof JSONArray)
                        {
                            JSONArray jsonArray=(JSONArray)object;
                            ArrayList<StudentModel> studentModelArrayList=baseRequest.getDataList(jsonArray,StudentModel.class);
                            attendanceStudentAdapter.setList(studentModelArrayList);

                            // Only the values 0 and 1 are counted. Any other value, such as 100,
                            // stays in the list but is added to neither total. For values 1, 0, 1,
                            // 100 the labels become 1 absent and 2 present.
                            int absent=0;
                            int present=0;
                            for (StudentModel studentModel:studentModelArrayList)
                            {
                                if(studentModel.Attendance==100)
                                {

                                }
                                else if(studentModel.Attendance==0)
                                {
                                    absent++;
                                }
                                else if(studentModel.Attendance==1)
                                {
                                    present++;
                                }

                            }
                            mVHolder.absent_tv.setText(absent+" "+getString(R.string.absent));
                            mVHolder.present_tv.setText(present+" "+getString(R.string.present));
                        }

                    }

                    @Override
                    public void onFailure(int action, String message, String eMessage) {


                        // Only the totals are reset on failure; the adapter keeps the list from
                        // the last successful load.
                        mVHolder.absent_tv.setText("0 "+getString(R.string.absent));
                        mVHolder.present_tv.setText("0 "+getString(R.string.present));

                    }

                    @Override
                    public void onNetworkFailure(int failureMode, String message) {

                        mVHolder.absent_tv.setText("0 "+getString(R.string.absent));
                        mVHolder.present_tv.setText("0 "+getString(R.string.present));

                    }
                });

                // The progress view from this fragment's layout is handed to the request as its
                // loader.
                baseRequest.setLoaderView(mMainView.findViewById(R.id.progresser_view_rl));

                // An empty file part named profile_pic is sent with the form fields, since
                // callAPIPostFILE takes a part argument even when no file is uploaded.
                MultipartBody.Part part=MultipartBody.Part.createFormData("profile_pic","",RequestBody.create(MediaType.parse("multipart/form-data"),""));

                // Fields are given as name, value pairs. The expression ""+classId yields the text
                // null if no class id was passed.
                HashMap<String,RequestBody> map=Functions.getInstance().getRequestBody("sessionKey",sessionValues.getMessengerToken(),
                        "ClassId",""+classId,
                        "AttendanceDate",date);

                baseRequest.callAPIPostFILE(1,part,map,getString(R.string.api_get_class_attendence));


            }





    /**
     * Holds the fragment's views and wires their clicks. As an inner class it calls changeDate and
     * startActivityForResult on the enclosing fragment, and it must be built from mMainView after
     * onCreateView.
     */
    public class VHolder {

        private RecyclerView mRecyclerView;
        private TextView absent_tv,present_tv;
        private TextView date_tv;
        private Button mark_btn;

        public VHolder(View v) {

            mRecyclerView=(RecyclerView)v.findViewById(R.id.genric_rv);
            absent_tv=(TextView)v.findViewById(R.id.absent_tv);
            present_tv=(TextView)v.findViewById(R.id.present_tv);
            date_tv=(TextView)v.findViewById(R.id.date_tv);
            mark_btn=(Button)v.findViewById(R.id.mark_btn);
            date_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    changeDate();

                }
            });

            mark_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {



                    // Request code 99 must match the check in onActivityResult, or the list will
                    // not reload on return.
                    startActivityForResult(MarkAttendanceActivty.getIntent(mContext,classId),99);
                }
            });

            FontLoader.SetFont_Bold(date_tv);

        }
    }

    /**
     * Looks up the views of one row by id on the given row view and keeps them as fields.
     */
    public class ItemViewHolder {


        View mFullView;
        TextView mUserNameTV,mSubtitle;
        ImageView mUserIV;
        RelativeLayout mMainRL;
        TextView  absent_tv,present_tv;



        public ItemViewHolder(View v) {
            mFullView = v;
            mUserIV = (ImageView) v.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) v.findViewById(R.id.title_tv);
            present_tv = (TextView) v.findViewById(R.id.present_tv);
            absent_tv = (TextView) v.findViewById(R.id.absent_tv);
            mMainRL = (RelativeLayout) v.findViewById(R.id.main_rl1);
            mSubtitle = (TextView) v.findViewById(R.id.subtitle_tv);

        }

    }




    private void setData(ArrayList<StudentModel> data) {

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // action_done is consumed here; every other item is passed to the superclass handler.
        if (i == R.id.action_done) {

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
