package com.community;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;

/**
 * The user's own community profile: hosts CommunityUserProfileFragment (header, children, own and
 * saved posts). It answers RESULT_OK, because the profile's settings can change the name and
 * photo that the screen below shows.
 */
public class UserSelfProfileCommunityActivity extends BaseActivityCommunity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_self_profile_community_activity);
        setAppBar(getString(R.string.my_community_profile), true);
        setResult(RESULT_OK);

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_fl, new CommunityUserProfileFragment());
            transaction.commit();
        }
    }
}
