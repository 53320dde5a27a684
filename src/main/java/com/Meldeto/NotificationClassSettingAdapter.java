/*
 * Shows class notification settings as rows with the class name, its type, its icon and an on/off
 * switch. The owner passes in the list through setList. Switch taps go back through the
 * OnItemClickAdapter callback with the switch id, the row's model and its position. The adapter
 * does not change the model when the switch is tapped, so the owner updates the flag and calls
 * updateModel or setList to redraw.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.ClassNotificationModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class NotificationClassSettingAdapter extends RecyclerView.Adapter<NotificationClassSettingAdapter.VHolder> {

    private Context mContext;
    private OnItemClickAdapter mOnItemClickAdapter;
    /**
     * The caller's list is kept by reference, so changes to it appear after the next notify call.
     * It stays null until setList runs, and getItemCount reports a null list as zero rows.
     */
    private ArrayList<ClassNotificationModel> mListMain;

    public NotificationClassSettingAdapter(Context mContext, OnItemClickAdapter onItemClickAdapter) {
        this.mContext = mContext;
        mOnItemClickAdapter = onItemClickAdapter;
    }

    public void setList(ArrayList<ClassNotificationModel> list) {
        mListMain = list;
        notifyDataSetChanged();
    }

    /**
     * indexOf finds the row through the model's equals. All rows are then redrawn, not only the
     * matched one.
     */
    public void updateModel(ClassNotificationModel model) {
        int pos = mListMain.indexOf(model);
        if(mListMain.get(pos).notification.equals("1")){
            mListMain.get(pos).notification = "1";
        } else {
            mListMain.get(pos).notification = "0";
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == mListMain ? 0 : mListMain.size());
    }

    @Override
    public void onBindViewHolder(VHolder holder, final int position) {
        final ClassNotificationModel model = mListMain.get(position);

        holder.mUserNameTV.setText(model.ClassName);
        holder.mSubtitle.setText(model.Type);


        ImageUtility.displayRoundMedium(mContext, model.ClassIcon, holder.mUserIV, true);
        ImageUtility.GlideImageShow(mContext, holder.mUserIV, model.ClassIcon, null, false);

        // notification must be non-null. "1" checks the switch and any other value, such as "0",
        // unchecks it. Both branches set the state, so a recycled row never keeps a previous
        // item's switch state.
        if (model.notification.equals("1")) {
            holder.noti_switch.setChecked(true);
        } else {
            holder.noti_switch.setChecked(false);
        }


        // The listener is set again on every bind, so a recycled row reports its current model and
        // the position it was bound at.
        holder.noti_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickAdapter.click(R.id.noti_switch, model, position);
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

        public VHolder(View vv, int viewType) {
            super(vv);
            mUserIV = (ImageView) vv.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) vv.findViewById(R.id.title_tv);
            mSubtitle = (TextView) vv.findViewById(R.id.subtitle_tv);
            noti_switch = (Switch) vv.findViewById(R.id.noti_switch);
        }
    }
}
