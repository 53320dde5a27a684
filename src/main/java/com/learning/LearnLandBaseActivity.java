/*
 * Hosts LearningLandingFragment, passing it the subscription id and mSkilsProgress read from the
 * intent. A back press closes it with a slide-out, and a child result of 917 closes it while
 * passing that code on.
 */
package com.learning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.BaseActivity;
import com.ralberel.R;

public class LearnLandBaseActivity extends BaseActivity {
    private String subscriptionID;
    private String mSkilsProgress;
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_land_base_activity);
        getIntentData();
        // replace, not add, so a fragment restored into container_fl after recreation is swapped
        // out rather than stacked.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_fl, LearningLandingFragment.newInstance(subscriptionID,mSkilsProgress));
        transaction.commit();
    }

    private void getIntentData() {
        subscriptionID =  getIntent().getStringExtra("subscriptionID");
        // getIntent below stores only subscriptionID, so this is null when started through it.
        mSkilsProgress =  getIntent().getStringExtra("mSkilsProgress");
        System.out.println("GGGGGGGGGGGG 11111111111: "+subscriptionID);
    }
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }
    public static Intent getIntent(Context context, String subscriptionID) {
        Intent intent = new Intent(context, LearnLandBaseActivity.class);
        intent.putExtra("subscriptionID", subscriptionID);
        System.out.println("GGGGGGGGGGGG eeee: "+subscriptionID);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result of 917 is passed to this activity's own caller and this activity closes,
        // carrying the code up the chain.
        if(resultCode == 917) {
            setResult(917);
            finish();
        }
    }

}
