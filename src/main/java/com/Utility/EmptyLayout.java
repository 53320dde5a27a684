/*
 * Drives an empty-state panel. The constructor finds a message text, an icon and a button inside
 * the given root view, and it starts the root hidden. Callers fill in the pieces with
 * setEmptyValues and show or hide the whole panel with showEmptyLayout. A button click is passed
 * on to the callback set through setEmptyButtonListner.
 */
package com.Utility;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ConfigApp;
import com.InterFaces.OnEmptyViewButtonClick;
import com.ralberel.R;

public class EmptyLayout {

    private TextView mMessageTV;
    private ImageView mIconIV;
    private Button mClickButton;
    private View MainView;

    /**
     * The root view must contain all three ids, because the button found here gets a listener at
     * once.
     */
    public EmptyLayout(Context mContext, View main) {
        MainView = main;
        mMessageTV = main.findViewById(R.id.empty_msg_tv);
        mIconIV = main.findViewById(R.id.empty_img_tiv);
        mClickButton = main.findViewById(R.id.empty_click_btn);

        MainView.setVisibility(View.GONE);

        // The listener reads the callback field when the click happens. So a callback set later
        // still takes effect, and clicks before that are ignored.
        mClickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEmptyViewButtonClick != null)
                    mOnEmptyViewButtonClick.onClick();
            }
        });


    }

    private OnEmptyViewButtonClick mOnEmptyViewButtonClick;

    /**
     * An empty input hides its view instead of showing it blank. A message or label that
     * ConfigApp.isTextEmpty rejects hides that view, and an icon id of 0 hides the image. Earlier
     * values are overwritten or hidden, not reset.
     */
    public void setEmptyValues(String mMessage, String mButton, int mEmptyIcon) {


        if (ConfigApp.isTextEmpty(mMessage)) {
            mMessageTV.setVisibility(View.GONE);
        } else {
            mMessageTV.setText(mMessage);
            mMessageTV.setVisibility(View.VISIBLE);
        }

        if (ConfigApp.isTextEmpty(mButton)) {
            mClickButton.setVisibility(View.GONE);
        } else {
            mClickButton.setText(mButton);
            mClickButton.setVisibility(View.VISIBLE);
        }

        if (mEmptyIcon == 0)
            mIconIV.setVisibility(View.GONE);
        else {
            mIconIV.setImageResource(mEmptyIcon);
            mIconIV.setVisibility(View.VISIBLE);
        }
    }


    public void showEmptyLayout(boolean mShow) {
        if (mShow)
            MainView.setVisibility(View.VISIBLE);
        else

            MainView.setVisibility(View.GONE);

    }


    public void setEmptyButtonListner(OnEmptyViewButtonClick mOnEmptyViewButtonClick) {
        this.mOnEmptyViewButtonClick = mOnEmptyViewButtonClick;
    }

}
