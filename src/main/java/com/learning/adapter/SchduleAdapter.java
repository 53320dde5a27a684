/*
 * Lists upcoming sessions, with each row showing the session's flag, date and time, id, name and a
 * rounded image. Tapping a row opens the session details screen, but only for sessions whose
 * status is PUBLISHED. The package name and sub id given to the constructor are never displayed;
 * they are forwarded as intent extras together with the tapped session's id. Each row's position
 * is stored as its tag at bind time and read back by the click listener to find the session.
 */
package com.learning.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Functions;
import com.Models.batchdetails.NextSessionModel;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.learning.SessionDetailsActivity;

import java.util.List;

public class SchduleAdapter extends RecyclerView.Adapter<SchduleAdapter.SchduleViewHolder> {
    private Context mContext;
    private List<NextSessionModel> nextSessionModels;
    private String sub_id;
    private String pak;

    public SchduleAdapter(Context mContext, List<NextSessionModel> nextSessionModels, String sub_id, String pak) {
        this.mContext = mContext;
        this.nextSessionModels = nextSessionModels;
        this.sub_id = sub_id;
        this.pak = pak;
    }

    @Override
    public SchduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.schdule_list_item, parent, false);
        return new SchduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SchduleViewHolder holder, int position) {
        // Text and image are set only for a non-null entry. A null entry keeps whatever the
        // recycled holder showed before, while the fonts, tag and listener below are still
        // applied.
        if (nextSessionModels != null && nextSessionModels.size() > 0) {
            NextSessionModel nextSessionModel = nextSessionModels.get(position);
            if (nextSessionModel != null) {
                holder.txt_proccessv.setText(Functions.capitaliseOnlyFirstLetter(nextSessionModel.getSessionFlag()));
                holder.schdule_date.setText(nextSessionModel.getSessionDateTime());
                // The numeric id is shown after a label, so id 42 displays as "Session ID : 42".
                holder.schdule_naem.setText("Session ID : " + String.valueOf(nextSessionModel.getSessionId()));
                holder.schdule_titlea_tv.setText(nextSessionModel.getSessionName());
                ImageUtility.displayRoundMedium(mContext, nextSessionModel.getSessionImage(), holder.schdule_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
            }
        }
        FontLoader.SetFont_BoldMultiple(holder.txt_proccessv, holder.schdule_date, holder.schdule_naem, holder.schdule_titlea_tv);
        // The tag is refreshed on every bind because holders are recycled across positions, and
        // the listener relies on it to find the current entry.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTag boxed the int as an Integer, so converting through String.valueOf and
                // parseInt recovers the same position.
                int position = Integer.parseInt(String.valueOf(v.getTag()));
                NextSessionModel nextSessionModel = nextSessionModels.get(position);
                Log.e("Test======>", "" + nextSessionModel.getSessionId());
                // The comparison ignores letter case. Any other status makes the tap do nothing
                // beyond the log line.
                if (nextSessionModel.getSessionStatus().equalsIgnoreCase("PUBLISHED")) {
                    Intent intent = new Intent(mContext, SessionDetailsActivity.class).putExtra("package_name", pak).putExtra("sub_id", sub_id).putExtra("session_id", String.valueOf(nextSessionModel.getSessionId()));
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nextSessionModels == null ? 0 : nextSessionModels.size();
    }

    public class SchduleViewHolder extends RecyclerView.ViewHolder {
        ImageView schdule_iv;
        TextView txt_proccessv, schdule_naem, schdule_date, schdule_titlea_tv;

        public SchduleViewHolder(View itemView) {
            super(itemView);
            txt_proccessv = itemView.findViewById(R.id.txt_proccessv);
            schdule_naem = itemView.findViewById(R.id.schdule_naem);
            schdule_date = itemView.findViewById(R.id.schdule_date);
            schdule_titlea_tv = itemView.findViewById(R.id.schdule_titlea_tv);
            schdule_iv = itemView.findViewById(R.id.schdule_iv);
        }
    }
}
