package com.calvelix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralberel.R;

/**
 * Welcome page of the community sign-up. Its button goes on to CommLoginActivity with the extras
 * this screen was opened with (MobileNumber, countryNameCode, isForRegistration), so the number
 * is already filled in there.
 */
public class CommWelcomeActivity extends BaseActivityCommunity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_welcome_activity);
        setAppBar(getString(R.string.community), true);

        Button joinBtn = findViewById(R.id.join_btn);
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommWelcomeActivity.this, CommLoginActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });
    }
}
