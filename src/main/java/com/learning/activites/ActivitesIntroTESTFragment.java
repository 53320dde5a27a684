/*
 * Shows the intro test layout. newInstance stores a hex color string in the fragment arguments,
 * and onCreate copies that color and the host activity into fields. onCreateView inflates the
 * layout, binds the annotated views and then configures the scroll view. The binding made in
 * onCreateView is released in onDestroyView, so the bound view fields are usable only between
 * those two callbacks.
 */
package com.learning.activites;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Utility.BaseFragment;
import com.ralberel.R;

import me.panpf.sketch.SketchImageView;

public class ActivitesIntroTESTFragment extends BaseFragment {
    Context mContext;
    View mMainView;

    Unbinder unbinder;
    /**
     * The color travels in the arguments Bundle under the key hexColor, so it comes back with the
     * fragment when the system recreates it.
     */
    public static Fragment newInstance(String hexColor) {
        ActivitesIntroTESTFragment fragment = new ActivitesIntroTESTFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hexColor", hexColor);
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R.id.line_v_view)
    View lineVView;
    @BindView(R.id.line_h_view)
    View lineHView;
    @BindView(R.id.main_nested_sw)
    NestedScrollView mainNestedSw;
    @BindView(R.id.steps_ll)
    LinearLayout stepsLl;

    RelativeLayout main_rl;

    String hexColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Reads arguments that newInstance set; a fragment created any other way has no Bundle
        // here to read from.
        getArgumentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.activities_intro_test_fragment, container, false);
        // main_rl is found by hand rather than through the binding, so unbind does not clear it.
        main_rl = (RelativeLayout) mMainView.findViewById(R.id.main_rl);
        // Binding must come before initViews, because initViews uses mainNestedSw, which the
        // binding fills.
        unbinder = ButterKnife.bind(this, mMainView);
        initViews();
        return mMainView;
    }

    private void getArgumentData() {
        hexColor = getArguments().getString("hexColor");
    }

    private void initViews() {

        SketchImageView topIv = (SketchImageView) mMainView.findViewById(R.id.top_iv);

        mainNestedSw.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment holds no references into the destroyed view
        // tree.
        unbinder.unbind();
    }
}
