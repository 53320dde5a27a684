/*
 * Caches one bold typeface from the app's assets in a static field and applies it to views.
 * loadFonts fills the cache eagerly. Both getFont overloads and SetFont_Bold load it lazily from
 * whatever Context they are given if it is still null, so the calls can come in any order.
 * SetFont_Bold walks a view tree and sets the typeface on text views.
 */
package com.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class FontLoader {

    /**
     * Shared by every caller once loaded, so the asset file is read only on the first access.
     */
    private static Typeface Bold;

    public static void loadFonts(Context mContext) {
        Bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/ProximaNovaSoft_Semibold.otf");

    }

    public static Typeface getFont(View v) {


        if (Bold == null) {
            Bold = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/ProximaNovaSoft_Semibold.otf");
        }

        return Bold;
    }
    public static Typeface getFont(Context v) {


        if (Bold == null) {
            Bold = Typeface.createFromAsset(v.getAssets(), "fonts/ProximaNovaSoft_Semibold.otf");
        }

        return Bold;
    }

    /**
     * Each argument goes through SetFont_Bold on its own, so single views and whole containers can
     * be mixed.
     */
    public static void SetFont_BoldMultiple(View... mViews) {
        for (View v : mViews) {
            SetFont_Bold(v);
        }
    }

    /**
     * Recurses depth-first into ViewGroups, so passing a layout root styles every text-bearing
     * descendant. EditText, CheckBox, RadioButton, AutoCompleteTextView and Button are all
     * TextView subclasses, so they are handled by the TextView branch. Other view types are left
     * unchanged, and exceptions thrown here are swallowed.
     */
    public static void SetFont_Bold(View v) {
        if (Bold == null) {

            Bold = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/ProximaNovaSoft_Semibold.otf");
        }
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    SetFont_Bold(child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Bold);
            } else if (v instanceof EditText) {
                ((EditText) v).setTypeface(Bold);
            } else if (v instanceof RadioButton) {
                ((RadioButton) v).setTypeface(Bold);
            } else if (v instanceof CheckBox) {
                ((CheckBox) v).setTypeface(Bold);
            } else if (v instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) v).setTypeface(Bold);
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(Bold);
            }
        } catch (Exception e) {
            //ignore
        }
    }

}
