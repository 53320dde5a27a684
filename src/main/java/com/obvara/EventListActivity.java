package com.obvara;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.BaseActivity;
import com.ralberel.R;

/**
 * A class's event calendar on a screen of its own (from the class settings), hosting
 * EventListFragment with its add button, since only the class teacher reaches it.
 */
public class EventListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_list_activity);
        setAppBar(getString(R.string.calendar), true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, EventListFragment.newInstance(getIntent().getStringExtra("classId"), true))
                    .commit();
        }
    }

    public static Intent getIntent(Context context, String classId) {
        Intent intent = new Intent(context, EventListActivity.class);
        intent.putExtra("classId", classId);
        return intent;
    }
}
