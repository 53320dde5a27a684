/*
 * Lets the user pick students or co-teachers of a class and returns the picks to the caller.
 * onCreate reads the extras classId, SelectionFor and isForTeachers, adds either
 * TeacherSelectionListFragment or StudentListFragmentSelection to frame_container, and tints the
 * status bar with the session theme colour. When the done action is tapped with a non-empty
 * selection, the chosen adapter's list is put under "List" in a result Intent with RESULT_OK, and
 * the activity finishes.
 */
package com.Member;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.BaseActivity;
import com.Mitarel.StudentListFragmentSelection;
import com.Mitarel.TeacherSelectionListFragment;
import com.Models.CoTeacherModel;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.ralberel.R;

import java.util.ArrayList;

public class SelectionActivty extends BaseActivity {

    StudentListFragmentSelection mStudentListFragmentPost;
    TeacherSelectionListFragment mTeacherSelectionListFragment;

    private SessionValues sessionValues;
    boolean isForTeachers= false;

    String SelectionForSTR ;
    private String classId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_on_activity);
        // Extras must be read before setAppBar, which uses SelectionForSTR. initViews must run
        // before the status-bar step, which needs sessionValues.
        getIntentData();
        initViews();
        setAppBar();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Only one of the two fragment fields is ever set. onOptionsItemSelected relies on this,
        // using the null checks to tell which list is showing.
        if (isForTeachers) {
            if (mTeacherSelectionListFragment == null)
                mTeacherSelectionListFragment = TeacherSelectionListFragment.newInstance(classId,getResources().getString(R.string.active), "");
            trans.add(R.id.frame_container, mTeacherSelectionListFragment);
            trans.commit();
        } else {
            if (mStudentListFragmentPost == null)
                mStudentListFragmentPost = StudentListFragmentSelection.newInstance(classId, getResources().getString(R.string.all_students));
            trans.add(R.id.frame_container, mStudentListFragmentPost);
            trans.commit();
        }


        // setStatusBarColor exists only from API 21 (LOLLIPOP), hence the guard;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to take effect.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the action_done item handled below.
        getMenuInflater().inflate(R.menu.menu_create_message, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_done) {
            // With an empty selection nothing happens and the screen stays open; for example,
            // pressing done with no student ticked leaves the list as it was. The event is still
            // consumed by returning true.
            if(mStudentListFragmentPost!=null && mStudentListFragmentPost.mSingleUserAdapter.getSelectedList().size() > 0 ){

                setSelectionStudent(mStudentListFragmentPost.mSingleUserAdapter.getSelectedList());
            }

            if(mTeacherSelectionListFragment!=null && mTeacherSelectionListFragment.mCoTeacherAdapter.getSelectedList().size() > 0) {
                setSelectionTeacher(this.mTeacherSelectionListFragment.mCoTeacherAdapter.getSelectedList());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The ArrayList goes through the Serializable overload of putExtra, so every element must be
     * serializable. The caller reads it back under "List".
     */
    public void setSelectionStudent(ArrayList<StudentModel> studentModelList ) {
        if (studentModelList != null) {
            Intent intent = new Intent();
            intent.putExtra("List", studentModelList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    /**
     * Same result path as setSelectionStudent, with co-teacher models in the "List" extra.
     */
    public void setSelectionTeacher(ArrayList<CoTeacherModel> studentModelList ) {
        if (studentModelList != null) {
            Intent intent = new Intent();
            intent.putExtra("List", studentModelList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * isForTeachers defaults to false when the extra is absent, so an Intent built by the static
     * getIntent below always opens the student picker.
     */
    public void getIntentData() {
        classId = getIntent().getStringExtra("classId");
        SelectionForSTR= getIntent().getStringExtra("SelectionFor");
        isForTeachers = getIntent().getBooleanExtra("isForTeachers",false);
    }

    public void initViews() {
        sessionValues = new SessionValues(this);
    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Calls equalsIgnoreCase on the SelectionFor extra, so that extra must be present.
        if(SelectionForSTR.equalsIgnoreCase("Post")){
            getSupportActionBar().setTitle("Post on");
        }else{
            getSupportActionBar().setTitle("Post on");
        }

        // The up arrow goes through onBackPressed, which finishes without calling setResult, so
        // the caller receives RESULT_CANCELED and no "List" extra.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     onBackPressed();
                                                 }
                                             }

        );
    }

    /**
     * Puts only classId and SelectionFor; its static signature differs from Activity.getIntent(),
     * so both can coexist.
     */
    public static Intent getIntent(Context context, String classId, String selectionFor) {
        Intent intent =new Intent(context, SelectionActivty.class);
        intent.putExtra("classId",classId);
        intent.putExtra("SelectionFor",selectionFor);
        return intent;
    }
}
