/*
 * Shows an award as a title-less dialog with a transparent background, filled from an
 * AwarsdnfoModel and a subscription ID passed through newInstance arguments. Arguments are read
 * and views bound in onCreateView; onViewCreated wires the open button, starts SoundService and
 * fills the views; onActivityCreated sets the window animation. The open button only shares the
 * award's share text, and is hidden when there is none.
 */
package com.learning;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Functions;
import com.Models.AwarsdnfoModel;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.ralberel.R;

public class AwardShowDialogFragment extends DialogFragment {


    @BindView(R.id.center_pb)
    ProgressBar center_pb;

    @BindView(R.id.type_tv)
    TextView typeTv;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.sub_title_tv)
    TextView subTitleTv;
    @BindView(R.id.open_btn)
    Button openBtn;
    @BindView(R.id.cross_ib)
    ImageButton crossIb;
    Unbinder unbinder;

    @BindView(R.id.main_iv)
    ImageView mainIv;

    AwarsdnfoModel awarsdnfoModel;
    String subscriptionID;

    public AwardShowDialogFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.worksheet_dialog_fragment, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getIntentData();
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null model makes the button do nothing; setData then leaves the views unfilled
                // too.
                if(awarsdnfoModel==null)
                    return;
                // setData hides the button when the share text is empty, so this click is reached
                // only when there is text to share.
                Functions.getInstance().shareText(awarsdnfoModel.getShareText(), getActivity());
                getDialog().dismiss();
            }
        });

        // Starts SoundService with the Sound extra set to 9 each time the view is created.
        Intent mIntent = new Intent(getActivity(), SoundService.class);
        mIntent.putExtra("Sound", 9);
        getActivity().startService(mIntent);

        setData(awarsdnfoModel);

        center_pb.setVisibility(View.GONE);
    }

    public static AwardShowDialogFragment newInstance(AwarsdnfoModel dynamicTabModel, String subscriptionID) {
        AwardShowDialogFragment fragment=new AwardShowDialogFragment();
        Bundle bundle=new Bundle();
        // The key must match the one getIntentData reads, and the model must be Serializable to be
        // stored this way.
        bundle.putSerializable("awarsdnfoModel", dynamicTabModel);
        bundle.putString("subscriptionID", subscriptionID);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getIntentData() {
        awarsdnfoModel = (AwarsdnfoModel) getArguments().getSerializable("awarsdnfoModel");
        subscriptionID = getArguments().getString("subscriptionID");

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.cross_ib)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cross_ib:
                getDialog().dismiss();
                break;
        }
    }

    private void setData(AwarsdnfoModel awarsdnfoModel) {
        // The type label stays visible but is emptied.
        typeTv.setText("");
        if (awarsdnfoModel != null) {
            titleTv.setText(awarsdnfoModel.getTitle());
            subTitleTv.setText(awarsdnfoModel.getDescription());
            ImageUtility.GlideImageShowCircle(getActivity(), mainIv, awarsdnfoModel.getImage(), true);
            // The button label is a fixed string resource, not taken from the model.
            openBtn.setText(getString(R.string.shared));
            // TextUtils.isEmpty treats null and "" alike, so either one hides the button.
            if(TextUtils.isEmpty(awarsdnfoModel.getShareText()))
                openBtn.setVisibility(View.GONE);

        }
    }
}
