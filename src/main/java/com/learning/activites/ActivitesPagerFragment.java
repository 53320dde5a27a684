/*
 * Renders one activity card inside a pager and opens that activity's detail screen when the card
 * is tapped. newInstance packs the activity model, subscription id and subtitle into the
 * arguments. onCreateView inflates the layout, keeps the host activity as mContext and binds the
 * views. onViewCreated then reads the arguments, fills the image, title, status icon, tag label
 * and subtitle, and installs the click handler. onViewCreated relies on onCreateView having run
 * first, since it uses both the bound views and mContext.
 */
package com.learning.activites;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Models.ActivityListModel;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.learning.LibrabryDetailActivity;
import com.learning.categories.CategoryDetailActivity;

public class ActivitesPagerFragment extends Fragment {
    private Context mContext;
    Unbinder unbinder;
    private String subscriptionID;
    String subTitle;

    /**
     * The model goes in through putSerializable, so it is serialized along with the arguments when
     * the fragment's state is saved and restored.
     */
    public static ActivitesPagerFragment newInstance(ActivityListModel activityListModel, String subscriptionID, String subTitle) {
        ActivitesPagerFragment fragment = new ActivitesPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityListModel", activityListModel);
        bundle.putString("subscriptionID", subscriptionID);
        bundle.putString("subTitle", subTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment; its state then
     * comes from the restored arguments.
     */
    public ActivitesPagerFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityListModel = (ActivityListModel) getArguments().getSerializable("activityListModel");
        subscriptionID = getArguments().getString("subscriptionID");
        subTitle = getArguments().getString("subTitle");
        // Raises the maximum elevation to eight times the current one. For example, an elevation
        // of 4 px gives a maximum of 32 px.
        cardView.setMaxCardElevation(cardView.getCardElevation() * 8);

        if (activityListModel != null) {
            ImageUtility.displayRoundMedium(mContext, activityListModel.getActivityImage(), mainIv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp));
            contentTv.setText(activityListModel.getActivityName());
            // Only one status icon shows, picked in the order bookmarked, completed, paid. A model
            // with both bookmarked and completed equal to 1 shows the bookmark icon. Each flag
            // reached is compared with equalsIgnoreCase, so its getter must return non-null.
            if (activityListModel.getActivityBookmarked().equalsIgnoreCase("1")) {
                labelIv.setImageResource(R.drawable.ic_bookmark_n);
                labelIv.setVisibility(View.VISIBLE);
            } else if (activityListModel.getActivityCompleted().equalsIgnoreCase("1")) {
                labelIv.setImageResource(R.drawable.ic_complete_n);
                labelIv.setVisibility(View.VISIBLE);
            } else if (activityListModel.getActivityRestriction().equalsIgnoreCase("PAID")) {
                labelIv.setImageResource(R.drawable.ic_paid_n);
                labelIv.setVisibility(View.VISIBLE);
            } else {
                labelIv.setVisibility(View.GONE);
            }

            // A null or empty tag hides the label. Otherwise only new or REVISED, in any letter
            // case, show text, and any other tag hides it.
            if (!TextUtils.isEmpty(activityListModel.getActivityTag()) && activityListModel.getActivityTag().equalsIgnoreCase("new")) {
                labelTv.setVisibility(View.VISIBLE);
                labelTv.setText(getString(R.string.new_));
            } else if (!TextUtils.isEmpty(activityListModel.getActivityTag()) && activityListModel.getActivityTag().equalsIgnoreCase("REVISED")) {
                labelTv.setVisibility(View.VISIBLE);
                labelTv.setText(getString(R.string.revised));
            } else
                labelTv.setVisibility(View.GONE);
        }
        // The subtitle shows even when no model was passed.
        sub_tv.setVisibility(View.VISIBLE);
        sub_tv.setText(subTitle);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when there is no model.
                if (activityListModel == null) {
                    return;
                }
                // The work value passed on depends on the host. A detail-activity host forwards
                // its getSharedWork() value, library and category hosts pass 0, and any other host
                // opens nothing.
                if(mContext instanceof  ActivitiesDetailActivity){
                    startActivity(ActivitiesDetailActivity.getIntent(mContext,
                            activityListModel.getActivityColor(),
                            subscriptionID,
                            activityListModel.getActivityId(),
                            ((ActivitiesDetailActivity) mContext).getSharedWork(),
                            ""));
                } else if (mContext instanceof LibrabryDetailActivity) {
                    startActivity(ActivitiesDetailActivity.getIntent(mContext,
                            activityListModel.getActivityColor(),
                            subscriptionID,
                            activityListModel.getActivityId(),
                            0,
                            ""));
                } else if (mContext instanceof CategoryDetailActivity){
                    startActivity(ActivitiesDetailActivity.getIntent(mContext,
                            activityListModel.getActivityColor(),
                            subscriptionID,
                            activityListModel.getActivityId(),
                            0,
                            ""));
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activities_pager_fragment_new, container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    ActivityListModel activityListModel;

    @BindView(R.id.main_iv)
    ImageView mainIv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.sub_tv)
    TextView sub_tv;
    @BindView(R.id.label_tv)
    TextView labelTv;
    @BindView(R.id.label_iv)
    ImageView labelIv;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Returns null after onDestroyView, because unbinding clears this field.
     */
    public CardView getCardView() {
        return cardView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
