/*
 * Inflates a layout that shows nothing itself, then on each view creation replaces whatever sits
 * in the container id with a new UserProfileFragment.
 */
package com.TelsaNor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralberel.R;

public class TEST extends Fragment {
    View mMainView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mMainView = inflater.inflate(R.layout.test, container, false);
        // getFragmentManager is the manager this fragment was added to, so R.id.container is
        // looked up among the host's views and not in mMainView.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container, new UserProfileFragment());
        // commit() is asynchronous, so the replacement happens after this method returns.
        ft.commit();
        return this.mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
