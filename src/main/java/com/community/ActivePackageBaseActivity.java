/*
 * Shows the user's learning subscriptions by placing a LearningActivePackagesFragment, with its
 * title hidden, in this screen's container under an app bar. A child screen's result with request
 * code 844 and RESULT_OK becomes an app-wide UI update broadcast. The help label opens an in-app
 * browser page keyed to the user's phone number.
 */
package com.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.Models.SessionValues;
import com.UI.BrowserActivity;
import com.ralberel.R;
import com.learning.LearningActivePackagesFragment;

//Hosts the learning active packages list
public class ActivePackageBaseActivity extends BaseActivity {
    @BindView(R.id.help_tv)
    TextView helpTv;

    private SessionValues sessionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_package_base_activity);
        ButterKnife.bind(this);

        setAppBar(getResources().getString(R.string.learning_subscriptions), true);
        // SessionValues is kept because the help click later reads the user's phone from it, so it
        // must be set before any click can arrive.
        sessionValues = new SessionValues(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        LearningActivePackagesFragment mFragment = new LearningActivePackagesFragment();

        //Set data to bundle
        Bundle args = new Bundle();
        // The fragment reads this flag from its arguments, so setArguments must run before the
        // transaction is committed.
        args.putBoolean("HideTitle", true);
        mFragment.setArguments(args);

        // replace rather than add swaps out whatever container_fl already holds, so each onCreate
        // leaves one fragment there.
        ft.replace(R.id.container_fl, mFragment);
        ft.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes only reach super and send no broadcast.
        if (requestCode == 844 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.setAction("com.update.ui.update");
            sendBroadcast(intent);
        }
    }

    @OnClick(R.id.help_tv)
    public void onViewClicked() {

        // The phone number is appended right after the "?" of the help address, with no key name.
        Intent mIntent = BrowserActivity.getIntent(this, "https://learning.example/learnhelp?"+sessionValues.getUserPhone(),"Help");
        startActivity(mIntent);
    }
}
