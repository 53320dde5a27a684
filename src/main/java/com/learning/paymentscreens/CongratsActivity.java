package com.learning.paymentscreens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.BaseActivity;
import com.learning.LearnLandBaseActivity;
import com.ralberel.R;

/**
 * Shown once a free trial or a payment has started a subscription: the order id and a button
 * that opens the new subscription. Answers 917, the code that ends the buy flow.
 */
public class CongratsActivity extends BaseActivity {

    private String orderId, subscriptionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.congrats_activity);
        setResult(917);
        orderId = getIntent().getStringExtra("order_id");
        subscriptionId = getIntent().getStringExtra("subscription_id");

        TextView orderTv = findViewById(R.id.order_tv);
        if (TextUtils.isEmpty(orderId)) {
            orderTv.setVisibility(View.GONE);
        } else {
            orderTv.setText(getString(R.string.order_id_, orderId));
        }

        findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(subscriptionId)) {
                    startActivity(LearnLandBaseActivity.getIntent(CongratsActivity.this, subscriptionId));
                    overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                }
                finish();
            }
        });
    }
}
