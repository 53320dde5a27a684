/*
 * Shows a vertical list of live classes. onCreateView inflates the layout, binds recycler_tv
 * through ButterKnife, and gives it a linear layout manager and a LiveClassAdapter. The binding is
 * released in onDestroyView. getIntent is a separate helper that builds an intent for the video
 * viewer.
 */
package com.TelsaNor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.UI.VideoViewTest;
import com.ralberel.R;
import com.learning.adapter.LiveClassAdapter;

public class VideoPlayerFragment extends Fragment {

    @BindView(R.id.recycler_tv)
    RecyclerView recycler_tv;
    private Unbinder unbinder;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.videoplayer_fragment, container, false);
        // Must come before initUI, which reads recycler_tv. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        initUI(v);
        return v;
    }


    private void initUI(View v) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(v.getContext());
        recycler_tv.setLayoutManager(linearLayoutManager);

        LiveClassAdapter noticeAdapter = new LiveClassAdapter(v.getContext());
        recycler_tv.setAdapter(noticeAdapter);

    }


    /**
     * Stores the video URL and share text under the keys vUrl and shareText.
     */
    public static Intent getIntent(Context context, String videoURL, String shareText) {
        Intent in = new Intent(context, VideoViewTest.class);
        in.putExtra("vUrl", videoURL);
        in.putExtra("shareText", shareText);
        return in;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recycler_tv after the view is destroyed; a second unbind on the same binder
        // throws IllegalStateException.
        unbinder.unbind();
    }
}
