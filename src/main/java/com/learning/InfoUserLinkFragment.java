/*
 * Shows one card in one of two modes, chosen from its arguments in initViews. With an
 * ActivePackagesModel it shows a child's profile with name, package, day and week, award badges
 * and a progress bar, and each of these leads to LearningProfileActivity. Otherwise, with a
 * DirectionLink, it shows the link's image, and a tap opens an activity, library, category or
 * in-app web page for the link's target, carrying the subscription id. Arguments are read in
 * onCreate, views are bound in onCreateView, filled in onViewCreated and unbound in onDestroyView,
 * so the view fields hold views only between those calls.
 */
package com.learning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Models.ActivePackagesModel;
import com.Models.CategoryModel;
import com.Models.DirectionLink;
import com.UI.InAppBrowserActivity;
import com.Utility.BaseFragment;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.categories.CategoryDetailActivity;

public class InfoUserLinkFragment extends BaseFragment {
    Context mContext;
    DirectionLink bannerModel;
    private String subscriptionID;
    private ActivePackagesModel activePackagesModel;
    View mMainView;
    Unbinder unbinder;
    @BindView(R.id.main_iv)
    ImageView mainIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sub_title_tv)
    TextView subTitleTv;
    @BindView(R.id.award_ll)
    LinearLayout awardLl;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.week_tv)
    TextView weekTv;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.profile_ll)
    LinearLayout profileLl;
    @BindView(R.id.profile_iv)
    ImageView profile_iv;
    @BindView(R.id.txt_manage_sub)
    TextView txt_manage_sub;

    /**
     * Either model may be null; initViews prefers activePackagesModel and uses bannerModel only
     * when that one is absent.
     */
    public static Fragment newInstance(DirectionLink bannerModel, ActivePackagesModel activePackagesModel, String subscriptionID) {
        InfoUserLinkFragment fragment = new InfoUserLinkFragment();
        Bundle b = new Bundle();
        b.putSerializable("bannerModel", bannerModel);
        b.putString("subscriptionID", subscriptionID);
        b.putSerializable("activePackagesModel", activePackagesModel);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept here, used later for launches and image loading, and cast to
        // Activity in the web branch.
        mContext = getActivity();
        // getArguments() is read without a null check, so the fragment has to be created through
        // newInstance.
        getArgumentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.info_user_link_fragment, container, false);
        // The unbinder is kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, mMainView);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void getArgumentData() {
        bannerModel = (DirectionLink) getArguments().getSerializable("bannerModel");
        subscriptionID = getArguments().getString("subscriptionID");
        activePackagesModel = (ActivePackagesModel) getArguments().getSerializable("activePackagesModel");

    }

    /**
     * Clears the container first, so a second call replaces the badges rather than adding to them.
     * It then inflates one badge per image URL in array order, loads each as a circle, and makes
     * each badge open the profile with request code 123. An empty array leaves the container
     * empty.
     */
    private void setAwards(String[] badges, LinearLayout badgeLl) {
        badgeLl.removeAllViews();
        for (String s : badges) {
            // With a null parent, the item root's layout_ attributes are not applied when it is
            // added.
            View view = getLayoutInflater().inflate(R.layout.item_badges_view, null);
            view.setVisibility(View.VISIBLE);
            ImageView badgeIv = view.findViewById(R.id.badge_iv);
            ImageUtility.GlideImageShowCircle(mContext, badgeIv, s, false);
            badgeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(LearningProfileActivity.getIntent(mContext, activePackagesModel, subscriptionID, String.valueOf(activePackagesModel.getProgress())), 123);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                }
            });
            badgeLl.addView(view);
        }

    }

    private void initViews() {
        if (activePackagesModel != null) {
            mainIv.setVisibility(View.GONE);
            profileLl.setVisibility(View.VISIBLE);
            nameTv.setText(activePackagesModel.getChildName());
            subTitleTv.setText(activePackagesModel.getPackageName());
            // Reads as the localized day word, the day number, the localized "of" and a fixed 7.
            dayTv.setText(mContext.getString(R.string.day) + " " + activePackagesModel.getDay() + " " + mContext.getString(R.string.of) + " 7");
            weekTv.setText(mContext.getString(R.string.week) + " " + activePackagesModel.getWeek());
            setAwards(activePackagesModel.getAwards(), awardLl);
            // The casts avoid integer division. Day 3 gives 3 / 7 * 100 = 42.857, which the int
            // cast below truncates to 42; day 7 gives 100, and a day above 7 exceeds 100.
            double progressValue = (double) activePackagesModel.getDay() / (double) 7 * 100;
            ImageUtility.displayRoundMedium(mContext,activePackagesModel.getChildPic(),profile_iv,
                    false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
            progressBar2.setProgress((int) progressValue);

        } else if (bannerModel != null) {
            mainIv.setVisibility(View.VISIBLE);
            profileLl.setVisibility(View.GONE);
            ImageUtility.GlideImageShow(mContext, mainIv, bannerModel.getImage(), null, false);

            // This listener replaces the one the binder set on main_iv, so in banner mode a tap
            // comes here, not to onViewClicked. Types are matched case-insensitively, and an
            // unknown type does nothing.
            mainIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bannerModel.getType().equalsIgnoreCase("activity")) {
                        startActivity(ActivitiesDetailActivity.getIntent(mContext, "", subscriptionID, bannerModel.getTarget(),1,""));
                    } else if (bannerModel.getType().equalsIgnoreCase("library")) {
                        startActivity(LibrabryDetailActivity.getIntent(mContext, "", subscriptionID, bannerModel.getTarget(),1));

                    } else if (bannerModel.getType().equalsIgnoreCase("category")) {
                        CategoryModel categoryModel = new CategoryModel();
                        // Totals of 1 are set before the category screen opens;
                        // EmptyDataLoadActivity uses 500 on its comparable path.
                        categoryModel.setTotalActivities(1);
                        categoryModel.setTotalLibraries(1);
                        categoryModel.setCategoryId(bannerModel.getTarget());
                        startActivity(CategoryDetailActivity.getIntent(mContext, categoryModel, subscriptionID));
                    } else if (bannerModel.getType().equalsIgnoreCase("web")) {
                        Intent intent = new Intent(mContext, InAppBrowserActivity.class);
                        // The subscription id is added after a literal "?", so the target is
                        // expected to have no query string of its own.
                        intent.putExtra("url", bannerModel.getTarget()+"?subscriptionId="+subscriptionID);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and a second unbind throws.
        unbinder.unbind();
    }

    /**
     * main_iv does nothing here because initViews replaces its listener when it is visible. Both
     * other cases read activePackagesModel and so need it to be non-null. profile_ll expects a
     * result with code 123, while txt_manage_sub opens the same screen without one.
     */
    @OnClick({R.id.profile_ll,R.id.main_iv,R.id.txt_manage_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_iv:
                break;
            case R.id.profile_ll:
                startActivityForResult(LearningProfileActivity.getIntent(mContext, activePackagesModel, subscriptionID, String.valueOf(activePackagesModel.getProgress())), 123);
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                break;

            case R.id.txt_manage_sub:
                startActivity(LearningProfileActivity.getIntent(mContext, activePackagesModel, subscriptionID, String.valueOf(activePackagesModel.getProgress())));
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
