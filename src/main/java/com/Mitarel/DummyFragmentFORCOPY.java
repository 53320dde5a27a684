/*
 * Fragment that inflates the class-list home layout in onCreateView. Once the view exists, it
 * stores the activity context and builds a view holder around the inflated view. The holder binds
 * nothing, and getInstance is an instance method that returns a fresh fragment.
 */
package com.Mitarel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralberel.R;

public class DummyFragmentFORCOPY extends Fragment {
    private View mMainView;
    private Context mContext;
    private VHolder mVHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.home_class_list_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initViews();
    }

    /**
     * Must run after onCreateView, since it passes the stored root view to the holder.
     */
    public void initViews() {
        mVHolder = new VHolder(mMainView);
    }

    public DummyFragmentFORCOPY getInstance() {
        return new DummyFragmentFORCOPY();
    }

    public class VHolder {

        public VHolder(View view) {

        }

    }
}
