/*
 * Shows a star-rating dialog that routes by rating. A rating above 0 and below 4 swaps the stars
 * for a text feedback form and opens the keyboard, while 4 or more sends the rating at once, opens
 * the store link and closes the dialog. Views are bound in onCreateView, the rating listener is
 * set in onViewCreated, the window animation in onActivityCreated, and bindings are released in
 * onDestroyView. Both paths send through call_API_shareFeedback, which posts an encrypted
 * Rating/Feedback body in the background with empty result handlers, so the thank-you toast
 * appears whatever the server answers.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.BaseRequestParser;
import com.renlaDex.RequestReceiver;

public class RatingFeedbackFragment extends DialogFragment {


    Unbinder unbinder;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.never_btn)
    TextView neverBtn;
    @BindView(R.id.star_ll)
    LinearLayout starLl;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.main_conainer)
    LinearLayout mainConainer;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    private BaseRequest baseRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rating_dialog_fragment, container, false);
        // No title bar and a transparent window background let the inflated layout draw the
        // dialog's whole visible shape.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog's window exists by this point in the lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so any code that runs after this, like delayed runnables, sees
        // null views.
        unbinder.unbind();
    }

    private void initViews() {
        // Low ratings ask for written feedback, high ratings open the Play Store.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Trace: 2.5 stars opens the feedback form, 4.0 goes to the store, and 0, such as
                // a reset, does nothing.
                if (rating > 0 && rating < 4) {
                    starLl.setVisibility(View.GONE);
                    feedbackLl.setVisibility(View.VISIBLE);
                    // The 300 ms delay lets the feedback form become visible before the keyboard
                    // is requested, and the null check skips it if the fragment was detached or
                    // its views were unbound in between.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || feedbackEt == null) {
                                return;
                            }
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(feedbackEt, 0);
                        }
                    }, 300);
                } else if (rating > 3) {
                    // Sends the rating as text such as "4.0" with empty feedback. dismissDialog is
                    // false, so the delayed dismiss is skipped and the dialog is closed directly
                    // here.
                    call_API_shareFeedback(rating + "", "", false);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseRequestParser.playStoreLink)));
                    getDialog().dismiss();
                }
            }
        });

    }

    @OnClick({R.id.cancel_tv, R.id.never_btn, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                getDialog().dismiss();
                break;
            // Cancel and never both just close the dialog, and nothing is sent or stored for
            // either.
            case R.id.never_btn:
                getDialog().dismiss();
                break;
            case R.id.submit_tv:
                // The length test uses the untrimmed text but the trimmed text is sent, so "abc"
                // does nothing while "  ab " (5 characters) is sent as "ab".
                if (feedbackEt.getText().toString().length() > 3) {
                    call_API_shareFeedback(ratingBar.getRating() + "", feedbackEt.getText().toString().trim(), true);
                }
                break;
        }
    }

    public void call_API_shareFeedback(String rating, String feedback, boolean dismissDialog) {

        // A new request replaces the field on each call, and its empty callbacks mean success,
        // failure and network errors are all ignored.
        baseRequest = new BaseRequest(getActivity(), this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int resultCode, String message, Object object) {

            }

            @Override
            public void onFailure(int resultCode, String LogMessage, String error) {

            }

            @Override
            public void onNetworkFailure(int resultCode, String LogMessage) {

            }
        });

        JsonObject obj = Functions.getInstance().getJsonObject("Rating", rating,
                "Feedback", feedback);
        // The JSON body is encrypted before posting, and the endpoint path comes from the
        // api_send_feedback string resource.
        JsonObject encrptytedObj = Functions.getEncryptedJson(obj);
        baseRequest.callAPIPost(1, encrptytedObj, getString(R.string.api_send_feedback));
        // Toasts are shown right after the post is queued, before any response arrives.
        if (dismissDialog) {
            Toast.makeText(getActivity(), "Thank you for your valuable feedback.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "Thank you for your feedback! Please do Rate us on Play Store.🙏", Toast.LENGTH_LONG).show();
            Toast.makeText(getActivity(), "Thank you for your feedback! Please do Rate us on Play Store.🙏", Toast.LENGTH_LONG).show();
        }
        // After 500 ms the dialog closes only on the submit path. The getDialog check covers a
        // dialog that is already gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dismissDialog && getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        }, 500);

    }
}
