/*
 * Static helpers that build AlertDialogs and report the user's choice through
 * OnItemClickAdapter.click. Plain list pickers all go through showList, and text prompts go
 * through showInput. The user-action, profile and locked-item dialogs build their own content. No
 * helper returns its dialog, and negative buttons have no listener, so they close the dialog
 * without a callback.
 */
package com.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.InterFaces.OnItemClickAdapter;
import com.ralberel.R;

import java.util.Arrays;
import java.util.List;

/**
 * The app's dialogs. A list pick answers click(index, label, index); a confirmation or an entered
 * text answers click(0, text, 0) when it is accepted, and nothing when it is cancelled.
 */
public class DialogUtil {

    public static void showDefault(Context context, String message, int type) {
        showDefault(context, message, type, null);
    }

    /**
     * Not cancelable, so the user must press OK; the listener, if given, then gets click(0, null,
     * 0).
     */
    public static void showDefault(Context context, String message, int type, final OnItemClickAdapter listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.click(0, null, 0);
                        }
                    }
                }).show();
    }

    public static void showDefaultTwoButton(Context context, String message, int type, final OnItemClickAdapter listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // There is no null check here, unlike showDefault, so callers must pass a
                        // listener; No closes the dialog without calling it.
                        listener.click(0, null, 0);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    public static void showListSelection(Context context, int title, OnItemClickAdapter listener, String... options) {
        showList(context, title, listener, Arrays.asList(options));
    }

    public static void showListSelection(Context context, int title, OnItemClickAdapter listener, List<String> options) {
        showList(context, title, listener, options);
    }

    public static void showPickerOptions(Activity activity, int title, OnItemClickAdapter listener, String... options) {
        showList(activity, title, listener, Arrays.asList(options));
    }

    /**
     * A title of 0 means no title. With options A, B and C, a tap on B gives click(1, "B", 1).
     */
    private static void showList(Context context, int title, final OnItemClickAdapter listener, final List<String> options) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.click(which, options.get(which), which);
            }
        }).show();
    }

    /**
     * The actions on a student or teacher: resend the invitation, remove, change the number. A
     * non-empty flag shows its button; a tap answers click(buttonId, object, 0).
     */
    public static void showUserAction(String resend, String remove, String change, Context context, final Object object,
                                      final OnItemClickAdapter listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        // The three arrays are parallel: index 0 is resend, 1 is remove, 2 is change. For example,
        // resend null, remove "1" and change "" yield only the Delete button, and its tap gives
        // click(R.id.remove_student_btn, object, 0).
        String[] flags = {resend, remove, change};
        int[] ids = {R.id.send_msg_btn, R.id.remove_student_btn, R.id.change_number_btn};
        String[] labels = {context.getString(R.string.send_request), context.getString(R.string.delete),
                context.getString(R.string.change_number)};
        // When all three flags are null or empty, the dialog opens with no buttons.
        for (int i = 0; i < ids.length; i++) {
            if (flags[i] == null || flags[i].isEmpty()) {
                continue;
            }
            Button button = new Button(context);
            button.setId(ids[i]);
            button.setText(labels[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed first; the listener then gets the button's id as the
                    // action code.
                    dialog.dismiss();
                    listener.click(v.getId(), object, 0);
                }
            });
            layout.addView(button);
        }
        dialog.show();
    }

    public static void showNumberInputDialog(Activity activity, OnItemClickAdapter listener) {
        showInput(activity, activity.getString(R.string.change_number), InputType.TYPE_CLASS_PHONE, listener);
    }

    public static void showSuggestionsDialog(Context context, OnItemClickAdapter listener) {
        showInput(context, context.getString(R.string.feedback), InputType.TYPE_CLASS_TEXT, listener);
    }

    private static void showInput(Context context, String title, int inputType, final OnItemClickAdapter listener) {
        final EditText editText = new EditText(context);
        // The phone type brings up number entry for the change-number prompt; the feedback prompt
        // uses plain text.
        editText.setInputType(inputType);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input sends no callback, though OK still closes the dialog.
                        if (editText.getText().length() > 0) {
                            listener.click(0, editText.getText().toString(), 0);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * After a number change that matches a teacher and a parent account: which to move. Answers
     * click(0, "0", 0) to cancel, else the account type: "1" teacher, "2" parent, "100" both.
     */
    public static void showProfileSelectionOption(Activity activity, final OnItemClickAdapter listener) {
        // codes and labels line up by index: a tap on the third row (parent) gives click(2, "2",
        // 2), and a tap on the last row gives click(3, "100", 3).
        final String[] codes = {"0", "1", "2", "100"};
        String[] labels = {activity.getString(android.R.string.cancel), activity.getString(R.string.teacher),
                activity.getString(R.string.parent), activity.getString(R.string.teacher) + " & " + activity.getString(R.string.parent)};
        // Back or a tap outside closes this dialog with no callback, unlike the Cancel row, which
        // sends "0".
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pick_one)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.click(which, codes[which], which);
                    }
                }).show();
    }

    /**
     * A locked study item: "PAID" offers the upgrade to pro, "OPEN" the purchase, and "1" only
     * says that it is locked. The button answers click(0, restriction, 0).
     */
    public static void showActivityLockedDialog(Context context, final String restriction, final OnItemClickAdapter listener) {
        // Matching ignores case, so "paid" also picks the upgrade label; any other value, "1"
        // included, shows a plain OK.
        int button = "PAID".equalsIgnoreCase(restriction) ? R.string.upgrade_to_pro
                : "OPEN".equalsIgnoreCase(restriction) ? R.string.select_package : android.R.string.ok;
        new AlertDialog.Builder(context)
                .setTitle(R.string.study_item_LOCKED)
                .setMessage(R.string.paid_study_item)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The restriction is sent back unchanged, so the caller decides what the
                        // button does.
                        listener.click(0, restriction, 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
