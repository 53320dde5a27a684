/*
 * Shows an announcement as a title-less dialog with a transparent background, filled from an
 * AnnouncmentModel and a subscription ID passed through newInstance arguments. onCreateView reads
 * those arguments and binds the views, onViewCreated wires the open button, starts SoundService
 * and fills the views, and onActivityCreated sets the window animation. The open button routes on
 * the model's type to a detail screen, the in-app browser or a text share, then dismisses. Bound
 * views are released in onDestroyView and must not be touched after it.
 */
package com.learning;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.Models.AnnouncmentModel;
import com.Models.CategoryModel;
import com.UI.InAppBrowserActivity;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.ralberel.R;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.categories.CategoryDetailActivity;

public class AnnouncmentDialogFragment extends DialogFragment {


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

    /**
     * Refilled from the arguments on every onCreateView, so it is restored whenever the framework
     * recreates the fragment.
     */
    AnnouncmentModel announcmentModel;
    String subscriptionID;

    public AnnouncmentDialogFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.worksheet_dialog_fragment, container, false);
        // requestFeature has to run before the dialog's content is set, which is why it is called
        // here and not after the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Arguments are read before binding so both fields are ready when onViewCreated uses them.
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
                // A missing target id makes the click do nothing, leaving the dialog open.
                if(announcmentModel.getType_id()==null)
                    return;
                // Types compare case-insensitively, so "Library" also takes the LIBRARY branch; a
                // type matching no branch does nothing and the dialog stays open.
                if(announcmentModel.getType().equalsIgnoreCase("activity")){
                    // Appending "" passes type_id to the detail screen in its string form.
                    startActivity(ActivitiesDetailActivity.getIntent(getActivity(),"",
                            subscriptionID,announcmentModel.getType_id()+"",1,""));

                    getDialog().dismiss();
                }else if(announcmentModel.getType().equalsIgnoreCase("LIBRARY")){
                    startActivity(LibrabryDetailActivity.getIntent(getActivity(),"",
                            subscriptionID,announcmentModel.getType_id()+"",1));

                    getDialog().dismiss();
                }else if(announcmentModel.getType().equalsIgnoreCase("category")){

                    // Only the category id is set on a fresh CategoryModel before it is handed to
                    // the category screen.
                    CategoryModel categoryModel=new CategoryModel();
                    categoryModel.setCategoryId(announcmentModel.getType_id());

                    startActivity(CategoryDetailActivity.getIntent(getActivity(),categoryModel,subscriptionID));

                    getDialog().dismiss();
                }else if(announcmentModel.getType().equalsIgnoreCase("web")){
                    // The web and upgrade branches behave the same, passing type_id straight to
                    // the in-app browser.
                    startActivity(InAppBrowserActivity.getIntent(getActivity(),announcmentModel.getType_id()));
                    getDialog().dismiss();
                }else if(announcmentModel.getType().equalsIgnoreCase("upgrade")){
                    startActivity(InAppBrowserActivity.getIntent(getActivity(),announcmentModel.getType_id()));
                    getDialog().dismiss();
                }else if(announcmentModel.getType().equalsIgnoreCase("share")){
                    // For share, type_id is the text handed to the share helper.
                    Functions.getInstance().shareText(announcmentModel.getType_id(), getActivity());
                    getDialog().dismiss();
                }
            }
        });

        // Starts SoundService with the Sound extra set to 9 every time the view is created.
        Intent mIntent = new Intent(getActivity(), SoundService.class);
        mIntent.putExtra("Sound", 9);
        getActivity().startService(mIntent);

        setData(announcmentModel);

        center_pb.setVisibility(View.GONE);
    }

    /**
     * Values go into the arguments bundle so the framework can hand them back after recreating the
     * fragment; the model must be Serializable for putSerializable.
     */
    public static AnnouncmentDialogFragment newInstance(AnnouncmentModel dynamicTabModel,String subscriptionID) {
        AnnouncmentDialogFragment fragment=new AnnouncmentDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("announcmentModel", dynamicTabModel);
        bundle.putString("subscriptionID", subscriptionID);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getIntentData() {
        announcmentModel = (AnnouncmentModel) getArguments().getSerializable("announcmentModel");
        subscriptionID = getArguments().getString("subscriptionID");

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the dialog window exists, so DialogAnimation applies to its show and dismiss
        // transitions.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.cross_ib)
    public void onViewClicked(View view) {
        // Only cross_ib is routed here; it dismisses without opening anything.
        switch (view.getId()) {
            case R.id.cross_ib:
                getDialog().dismiss();
                break;
        }
    }

    private void setData(AnnouncmentModel announcmentModel) {
        // The type label is always hidden; with a null model the other views keep their layout
        // values.
        typeTv.setVisibility(View.GONE);
        if (announcmentModel != null) {
            titleTv.setText(announcmentModel.getTitle());
            subTitleTv.setText(announcmentModel.getContent());
            ImageUtility.GlideImageShowCircle(getActivity(), mainIv, announcmentModel.getImage(), true);
            openBtn.setText(announcmentModel.getBtn_text());
        }
    }
}
