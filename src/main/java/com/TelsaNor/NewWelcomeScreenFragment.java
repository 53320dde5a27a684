/*
 * Welcome page of the dashboard activity. It fills the greeting from the stored user name and
 * shows each section entry only when the host returns a fragment for that section's tab id. Taps
 * on an entry are routed to the dashboard's tab switch. The host must be a DashBoardMainActivity,
 * since both methods cast getActivity() to it.
 */
package com.TelsaNor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.ralberel.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The dashboard's welcome page: greets the user by name and offers the messenger, learning and
 * community sections; each entry switches the dashboard to that section's tab. An entry shows only
 * while the dashboard offers its tab.
 */
public class NewWelcomeScreenFragment extends BaseFragment {

    TextView name_tv;
    LinearLayout messengerLl;
    LinearLayout learningLl;
    LinearLayout communityLl;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_welcome_screen_fragment, container, false);
        // The Unbinder kept here is released in onDestroyView, when the view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name_tv.setText(getString(R.string.welcome_user, new SessionValues(getActivity()).getUserName()));
        DashBoardMainActivity dashBoard = (DashBoardMainActivity) getActivity();
        // The messenger entry is keyed on the home_ll tab, while the learning and community
        // entries reuse their own ids as tab ids.
        messengerLl.setVisibility(dashBoard.newTabFragment(R.id.home_ll) != null ? View.VISIBLE : View.GONE);
        learningLl.setVisibility(dashBoard.newTabFragment(R.id.learning_ll) != null ? View.VISIBLE : View.GONE);
        communityLl.setVisibility(dashBoard.newTabFragment(R.id.community_ll) != null ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        DashBoardMainActivity dashBoard = (DashBoardMainActivity) getActivity();
        // Any other view id matches no case, and nothing happens.
        switch (view.getId()) {
            case R.id.messenger_ll:
                dashBoard.selectTab(R.id.home_ll);
                break;
            case R.id.learning_ll:
                dashBoard.selectTab(R.id.learning_ll);
                break;
            case R.id.community_ll:
                dashBoard.selectTab(R.id.community_ll);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
