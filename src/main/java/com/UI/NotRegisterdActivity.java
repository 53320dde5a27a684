/*
 * Tells the user that a mobile number is not registered and offers two next steps: the contact
 * link opens AddChildActivity with that number, and the button opens CommWelcomeActivity for
 * registration. The TextView fields and click handling are wired by ButterKnife.bind in onCreate
 * through NotRegisterdActivity_ViewBinding, so bind must run before initViews and the font calls
 * that use numberTv, text_1 and text_2.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.Mitarel.AddChildActivity;
import com.Utility.FontLoader;
import com.calvelix.CommWelcomeActivity;
import com.ralberel.R;

public class NotRegisterdActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    String mobileNumber,countryNameCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_registerd_activity);
        ButterKnife.bind(this);
        mContext = this;
        getIntentData();
        setAppBar();
        initViews();
        FontLoader.SetFont_Bold(text_1);
        FontLoader.SetFont_Bold(text_2);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_blue));
        }
    }

    /**
     * Reads the number and country code passed by getIntent(Context, String, String); the keys
     * must match.
     */
    public void getIntentData() {
        mobileNumber = getIntent().getStringExtra("mobileNumber");
        countryNameCode = getIntent().getStringExtra("countryNameCode");
    }

    /**
     * Displays the number in bold; it needs both the bound numberTv and the mobileNumber read by
     * getIntentData.
     */
    public void initViews() {
        numberTv.setText(mobileNumber);
        FontLoader.SetFont_Bold(numberTv);
    }

    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public static Intent getIntent(Context context, String mobileNumber,String countryNameCode) {
        Intent intent = new Intent(context, NotRegisterdActivity.class);
        intent.putExtra("mobileNumber", mobileNumber);
        intent.putExtra("countryNameCode", countryNameCode);
        return intent;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * These fields are package-private so the binding class can assign them directly.
     */
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.text_2)
    TextView text_2;
    @BindView(R.id.text_1)
    TextView text_1;

    @OnClick({R.id.number_tv, R.id.contact_tv, R.id.coomm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.contact_tv:
                // Passes the number as "ParentPhone" together with a flag that AddChildActivity
                // reads as "isForUIChanges".
                Intent intent = AddChildActivity.getIntent(mContext);
                intent.putExtra("ParentPhone", mobileNumber);
                intent.putExtra("isForUIChanges", true);
                startActivity(intent);
                break;
            case R.id.coomm_btn:
                intent = new Intent(this,CommWelcomeActivity.class);
                intent.putExtra("isForRegistration",true);
                // Sends only the part after the first "-": "44-12345" becomes "12345"; a number
                // without "-" would throw ArrayIndexOutOfBoundsException here.
                intent.putExtra("MobileNumber",mobileNumber.split("-")[1]);
                intent.putExtra("countryNameCode",countryNameCode);
                startActivity(intent);
                break;
        }
    }

    public class VHolder {

    }


}
