/*
 * Fetches one worksheet item by subscription and sheet id and shows it in a borderless dialog
 * whose button opens the item's detail screen. newInstance stores both ids as arguments, and
 * onCreateView reads them and binds the views. onViewCreated then starts the request and a sound.
 * A successful JSON response becomes scanModel, which setData displays and onViewClicked later
 * uses to choose the activity or library screen. A failed request dismisses the dialog and shows
 * the message.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Functions;
import com.Models.ScanModel;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.ralberel.R;
import com.learning.activites.ActivitiesDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;

import org.json.JSONObject;

public class WorkSheetDialogFragment extends DialogFragment {
    @BindView(R.id.cross_ib)
    ImageButton crossIb;
    @BindView(R.id.main_iv)
    ImageView mainIv;

    Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView; both become path segments of the request URL.
     */
    String sheetID, subscriptionID;
    @BindView(R.id.center_pb)
    ProgressBar center_pb;
    private BaseRequest baseRequest;
    /**
     * Null until a successful response is parsed; until then the open button does nothing.
     */
    ScanModel scanModel;
    @BindView(R.id.sub_title_tv)
    TextView subTitleTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.type_tv)
    TextView typeTv;

    @BindView(R.id.open_btn)
    Button openBtn;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.worksheet_dialog_fragment, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getIntentData();
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once views are bound, because the request is handed center_pb as its loader view.
        call_API_get_Childs();
        Intent soundIntent = new Intent(getActivity(), SoundService.class);
        // The service chooses its sound from the "Sound" extra; this dialog always sends 9.
        soundIntent.putExtra("Sound", 9);
        getActivity().startService(soundIntent);
    }


    public static WorkSheetDialogFragment newInstance(String sheetID, String subscriptionID) {
        WorkSheetDialogFragment subscriptionChildListDialogFragment = new WorkSheetDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("sheetID", sheetID);
        arg.putString("subscriptionID", subscriptionID);
        subscriptionChildListDialogFragment.setArguments(arg);
        return subscriptionChildListDialogFragment;
    }

    private void getIntentData() {
        sheetID = getArguments().getString("sheetID");
        subscriptionID = getArguments().getString("subscriptionID");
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

    @OnClick({R.id.cross_ib, R.id.open_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cross_ib:
                getDialog().dismiss();
                break;
            case R.id.open_btn:
                if (scanModel != null) {
                    // Type matching ignores case; a type other than activity or library leaves the
                    // dialog open, and a null type throws.
                    if (scanModel.getType().equalsIgnoreCase("activity")) {
                        getDialog().dismiss();
                        // The dialog is dismissed before launching; typeId is turned into a String
                        // by appending an empty string.
                        startActivity(ActivitiesDetailActivity.getIntent(getActivity(), scanModel.getColor(), subscriptionID, scanModel.getTypeId() + "", 1, ""));
                    } else if (scanModel.getType().equalsIgnoreCase("LIBRARY")) {
                        getDialog().dismiss();
                        startActivity(LibrabryDetailActivity.getIntent(getActivity(), scanModel.getColor(), subscriptionID, scanModel.getTypeId() + "", 1));
                    }
                }

                break;
        }
    }


    public void call_API_get_Childs() {
        // The fragment itself is passed along with the Learning server choice; results come back
        // through the listener set below.
        baseRequest = new BaseRequest(getActivity(), this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(center_pb);
        /*
          Response Listner for check parsing and failed response
         */
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int requestCode, String msg, Object object) {
                // A null or non-JSONObject payload is ignored, so the views keep their layout
                // defaults and scanModel stays null.
                if (object != null && object instanceof JSONObject) {
                    scanModel = (ScanModel) baseRequest.getDataObject((JSONObject) object, ScanModel.class);
                    setData();
                }
            }

            @Override
            public void onFailure(int requestCode, String msg, String errorCode) {
                // Both failure paths close the dialog before showing the error text, so only the
                // message remains on screen.
                getDialog().dismiss();
                DialogUtil.showDefault(getActivity(), errorCode, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String exceptionMesaage) {
                getDialog().dismiss();
                DialogUtil.showDefault(getActivity(), exceptionMesaage, 0);
            }

        });

        HashMap hs = Functions.getInstance().getHashmapObject();
        // The listener never checks request code 1. Example: subscriptionID "12" and sheetID "7"
        // request the api_qrScan string followed by /12/7.
        baseRequest.callAPIGET(1, hs, getString(R.string.api_qrScan) + "/" + subscriptionID + "/" + sheetID);
    }

    private void setData() {
        if (scanModel != null) {
            typeTv.setText(scanModel.getTypeTag());
            titleTv.setText(scanModel.getTitle());
            subTitleTv.setText(scanModel.getDescription());
            ImageUtility.GlideImageShowCircle(getActivity(), mainIv, scanModel.getImage(), true);
            // The label is the open string, a space, then the raw type, for example the open
            // string followed by "activity".
            openBtn.setText(getString(R.string.open) + " " + scanModel.getType());
        }
    }
}
