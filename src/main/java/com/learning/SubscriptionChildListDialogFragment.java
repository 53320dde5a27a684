/*
 * Shows a list of child subscriptions in a borderless, title-less dialog and, when one is tapped,
 * opens a detail screen for the item passed in. newInstance packs the item type, item id and list
 * into the arguments. onCreateView reads them back and binds the views, and onViewCreated wires
 * the RecyclerView adapter and a back-key handler. A tap starts the screen that matches the item
 * type, using the tapped entry's subscription id. It then dismisses the dialog and finishes the
 * host if it is an InAppBrowserActivity or EmptyDataLoadActivity.
 */
package com.learning;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Meldeto.SubscriptionChildListAdapter;
import com.InterFaces.OnItemClickAdapter;
import com.Models.CategoryModel;
import com.Models.ChildSubModel;
import com.UI.InAppBrowserActivity;
import com.ralberel.R;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.categories.CategoryDetailActivity;

import java.util.ArrayList;

public class SubscriptionChildListDialogFragment extends DialogFragment {
    @BindView(R.id.main_conainer)
    LinearLayout mainConainer;
    Unbinder unbinder;
    ArrayList<ChildSubModel> list;
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    /**
     * Must be non-null when an entry is tapped, since the click handler calls equalsIgnoreCase on
     * itemType; itemID is passed through unchanged to each detail screen.
     */
    String itemType;
    String itemID;
    private SubscriptionChildListAdapter subscriptionChildListAdapter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_child_list_dialog_fragment, container, false);
        // The title feature must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns; the transparent background leaves only
        // the inflated layout drawn.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Reads the arguments early so that list, itemType and itemID are set before initViews
        // hands them to the adapter and click handler.
        getIntentData();
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        genricRv.setLayoutManager(linearLayoutManager);
        subscriptionChildListAdapter = new SubscriptionChildListAdapter(getActivity(), new OnItemClickAdapter() {
            @Override
            public void click(int position, Object item, int viewtype) {
                ChildSubModel childSubModel = (ChildSubModel) item;

                // Matching ignores case, and any other type starts nothing but still dismisses the
                // dialog and finishes the host below. Example: itemType "Category" with itemID
                // "42" opens the category screen for id 42 with the tapped entry's subscription
                // id.
                if (itemType.equalsIgnoreCase("activity")) {
                    startActivity(ActivitiesDetailActivity.getIntent(getActivity(), "", childSubModel.getSubscriptionId(), itemID, 1, ""));
                } else if (itemType.equalsIgnoreCase("library")) {
                    startActivity(LibrabryDetailActivity.getIntent(getActivity(), "", childSubModel.getSubscriptionId(), itemID, 1));
                } else if (itemType.equalsIgnoreCase("category")) {
                    CategoryModel categoryModel = new CategoryModel();
                    categoryModel.setCategoryId(itemID);
                    categoryModel.setTotalLibraries(500);
                    categoryModel.setTotalActivities(500);
                    // Started through the fragment rather than the activity, so a result for
                    // request code 445 is routed back to this fragment.
                    startActivityForResult(CategoryDetailActivity.getIntent(getActivity(), categoryModel, childSubModel.getSubscriptionId()), 445);
                }

                // dismiss() commits its removal later, so getActivity() still returns the host on
                // the checks below.
                getDialog().dismiss();
                if (getActivity() instanceof InAppBrowserActivity) {
                    ((InAppBrowserActivity) getActivity()).finish();
                }

                if (getActivity() instanceof EmptyDataLoadActivity) {
                    ((EmptyDataLoadActivity) getActivity()).finish();
                }

            }
        });
        genricRv.setAdapter(subscriptionChildListAdapter);
        subscriptionChildListAdapter.setList(list);


        // Both the down and up events of back are consumed, so back never cancels the dialog; with
        // a host other than the two activities below, the dialog simply stays open.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getActivity() instanceof InAppBrowserActivity) {
                        ((InAppBrowserActivity) getActivity()).finish();
                    }

                    if (getActivity() instanceof EmptyDataLoadActivity) {
                        ((EmptyDataLoadActivity) getActivity()).finish();
                    }

                    // Back key is consumed; the host activity is closed instead.
                    return true;
                }
                // Otherwise, do nothing else
                else return false;
            }
        });
    }


    /**
     * The arguments Bundle is kept and restored by the framework when the fragment is recreated,
     * unlike plain fields; getIntentData reads back the same three keys.
     */
    public static SubscriptionChildListDialogFragment newInstance(String type, String id, ArrayList<ChildSubModel> list) {
        SubscriptionChildListDialogFragment subscriptionChildListDialogFragment = new SubscriptionChildListDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("itemType", type);
        arg.putString("itemID", id);
        arg.putSerializable("list", list);
        subscriptionChildListDialogFragment.setArguments(arg);
        return subscriptionChildListDialogFragment;
    }

    private void getIntentData() {
        itemID = getArguments().getString("itemID");
        itemType = getArguments().getString("itemType");
        // An absent key gives null here; a fragment built without newInstance has no arguments, so
        // this method throws.
        list = (ArrayList<ChildSubModel>) getArguments().getSerializable("list");
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
