/*
 * Shows a parent's children as rows with name, class name, a small round profile picture and a
 * notification switch. Rows use the same layout as the class notification list. Taps on the switch
 * and taps on the row body both go to the OnItemClickAdapter callback, with the view id telling
 * them apart, together with the child's model and position. The switch can be hidden for a whole
 * list with setShowToggleButton. That flag is read only when a row holder is built, so it has to
 * be set before the list is first laid out.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.MyChildModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class NotificationParentChildSettingAdapter
        extends RecyclerView.Adapter<NotificationParentChildSettingAdapter.VHolder> {

    private Context mContext;
    private OnItemClickAdapter mOnItemClickAdapter;
    /**
     * The list is held by reference and stays null until setList runs, which getItemCount reports
     * as zero rows.
     */
    private ArrayList<MyChildModel> mListMain;

    public NotificationParentChildSettingAdapter(Context mContext, OnItemClickAdapter onItemClickAdapter) {
        this.mContext = mContext;
        mOnItemClickAdapter = onItemClickAdapter;
    }

    /**
     * VHolder is an inner class and reads this field in its constructor. Holders built before a
     * change keep the visibility they were built with, and a later change does not reach them.
     */
    private boolean showToggleButton = true;

    public void setShowToggleButton(boolean showToggleButton) {
        this.showToggleButton = showToggleButton;
    }

    public void setList(ArrayList<MyChildModel> list) {
        mListMain = list;
        notifyDataSetChanged();
    }

    /**
     * The row is found with indexOf, which uses MyChildModel's equals, and then every row is
     * redrawn.
     */
    public void updateModel(MyChildModel model){
        int pos = mListMain.indexOf(model);
        if(mListMain.get(pos).Notification.equals("1")){
            mListMain.get(pos).Notification = "1";
        } else {
            mListMain.get(pos).Notification = "0";
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == mListMain ? 0 : mListMain.size());
    }

    @Override
    public void onBindViewHolder(VHolder holder, final int position) {
        final MyChildModel model = mListMain.get(position);
        holder.mUserNameTV.setText(model.Name);
        holder.mSubtitle.setText(model.ClassName);

        ImageUtility.displayRoundVerySmall(mContext, model.ProfilePic, holder.mUserIV, true);

        // Notification must be non-null. "1" checks the switch and any other value unchecks it.
        if (model.Notification.equals("1")) {
            holder.noti_switch.setChecked(true);
        } else {
            holder.noti_switch.setChecked(false);
        }


        holder.noti_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickAdapter.click(R.id.noti_switch, model, position);
            }
        });
        // Row body taps send main_rl1 as the id, so the callback can tell them apart from switch
        // taps, which send noti_switch.
        holder.main_rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickAdapter.click(R.id.main_rl1, model, position);

            }
        });
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_class_row, parent, false);
        VHolder vHolder = new VHolder(v, viewType);
        return vHolder;
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView mUserNameTV, mSubtitle;
        ImageView mUserIV;
        Switch noti_switch;
        RelativeLayout main_rl1;

        public VHolder(View vv, int viewType) {
            super(vv);
            mUserIV = (ImageView) vv.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) vv.findViewById(R.id.title_tv);
            mSubtitle = (TextView) vv.findViewById(R.id.subtitle_tv);
            noti_switch = (Switch) vv.findViewById(R.id.noti_switch);
            main_rl1 = (RelativeLayout) vv.findViewById(R.id.main_rl1);

            // Hidden switches use GONE, so they take up no space in the row.
            if (showToggleButton) {
                noti_switch.setVisibility(View.VISIBLE);
            } else {
                noti_switch.setVisibility(View.GONE);
            }


        }
    }
}
