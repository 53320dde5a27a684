package com.Utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Models.FeedsDataModelElementDataOptions;
import com.google.android.material.chip.ChipGroup;
import com.learning.SessionDetailsActivity;
import com.learning.activites.ActivitiesDetailActivity;
import com.ralberel.R;

import java.util.ArrayList;

/**
 * Builds the learning content views that have no layout of their own: the genre tags of an item,
 * a question as shown in a step preview, and a question with its answer options on a step page.
 */
public class SmartContentView {

    private final Context mContext;

    public SmartContentView(Context context) {
        mContext = context;
    }

    /**
     * The tags as rounded labels in the item's colour, wrapping onto as many rows as they need;
     * with withHeader, under a "Genre" title in that colour.
     */
    public View get_TagsGenre(ArrayList<String> tags, String hexColor, boolean withHeader) {
        int color = Color.parseColor(hexColor);
        LinearLayout layout = newVerticalLayout();
        if (withHeader) {
            TextView header = new TextView(mContext);
            header.setText(mContext.getString(R.string.genre));
            header.setTextColor(color);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setPadding(0, 0, 0, dp(8));
            layout.addView(header);
        }
        ChipGroup group = new ChipGroup(mContext);
        group.setChipSpacing(dp(8));
        for (String tag : tags) {
            TextView tagView = new TextView(mContext);
            tagView.setText(tag);
            tagView.setTextColor(color);
            tagView.setPadding(dp(12), dp(4), dp(12), dp(4));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(16));
            background.setStroke(dp(1), color);
            tagView.setBackground(background);
            group.addView(tagView);
        }
        layout.addView(group);
        return layout;
    }

    /**
     * The question text alone, as a step preview shows it. With forSteps, tapping it opens the
     * steps of the hosting detail screen at page position.
     */
    public View get_QuestionViewOnly(String question, final int position, final boolean forSteps) {
        LinearLayout layout = newVerticalLayout();
        layout.addView(newQuestionText(question));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forSteps) {
                    if (mContext instanceof ActivitiesDetailActivity) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                    } else if (mContext instanceof SessionDetailsActivity) {
                        ((SessionDetailsActivity) mContext).openStepsPage(position);
                    }
                }
            }
        });
        return layout;
    }

    /**
     * The question text followed by its options, of which the reader can choose one.
     */
    public View get_QuestionAnswerView(String question, FeedsDataModelElementDataOptions[] options) {
        LinearLayout layout = newVerticalLayout();
        layout.addView(newQuestionText(question));
        RadioGroup group = new RadioGroup(mContext);
        group.setOrientation(RadioGroup.VERTICAL);
        if (options != null) {
            for (FeedsDataModelElementDataOptions option : options) {
                RadioButton button = new RadioButton(mContext);
                button.setText(option.getValue());
                button.setTextColor(mContext.getResources().getColor(R.color.learning_text_dark));
                group.addView(button);
            }
        }
        layout.addView(group);
        return layout;
    }

    private TextView newQuestionText(String question) {
        TextView text = new TextView(mContext);
        text.setText(question);
        text.setTextColor(mContext.getResources().getColor(R.color.learning_text_dark));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        return text;
    }

    private LinearLayout newVerticalLayout() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(dp(8), dp(8), dp(8), dp(8));
        return layout;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
