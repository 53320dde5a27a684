/*
 * Shows MyChildModel entries in a RecyclerView. Each row has a profile picture, name, class name
 * and an activity count badge. Tapping the picture reports R.id.class_iv with the model and
 * position to the OnItemClickAdapter. setList keeps the caller's list, and the count is zero until
 * it is called.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.MyChildModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class HomeChildListAdapter extends RecyclerView.Adapter<HomeChildListAdapter.ContactViewHolder> {
	private Context mContext;
	private ArrayList<MyChildModel> mList;
	private OnItemClickAdapter mOnItemClickAdapter;


	public HomeChildListAdapter(Context mContext, OnItemClickAdapter mOnItemClickAdapter) {
		this.mOnItemClickAdapter = mOnItemClickAdapter;
		this.mContext = mContext;
	}

	public void setList(ArrayList<MyChildModel> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	private static final int TYPE_ITEM = 1;
	private static final int TYPE_FOOTER = 2;

	@Override
	public int getItemViewType(int position) {
		// The last position is reported as TYPE_FOOTER; with 4 items that is position 3.
		// onCreateViewHolder still inflates home_child_list_row for every type, so the footer is
		// built and bound like any other row.
		if (position == getItemCount() - 1) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}


	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}


	@Override
	public void onBindViewHolder(ContactViewHolder holder, final int i) {
		// Positions run from 0 to size minus 1, so this check holds for every bound row, including
		// the footer.
		if (i != mList.size()) {
			final MyChildModel model = mList.get(i);

			ImageUtility.GlideImageShow(mContext, holder.mMain, model.ProfilePic, null, false);
			holder.mName.setText(model.Name);
			holder.mClassName.setText(model.ClassName);
			holder.mCountTV.setText(model.ActivityCount);
			// The badge is hidden when the count is "0" or empty. Both branches set visibility, so
			// a recycled row never keeps a stale badge state.
			if (model.ActivityCount.equals("0") || model.ActivityCount.equals("")) {
				holder.mCountTV.setVisibility(View.GONE);
			} else {
				holder.mCountTV.setVisibility(View.VISIBLE);
			}

			// The tap target is only the picture, not the whole row, and it reports the position
			// captured at bind time.
			holder.mMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickAdapter.click(R.id.class_iv, model, i);

				}
			});
		}


	}


	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View itemView = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.home_child_list_row,
						viewGroup, false);
		return new ContactViewHolder(itemView, i);
	}

	public class ContactViewHolder extends RecyclerView.ViewHolder {

		ImageView mMain;
		TextView mName, mCountTV, mClassName;
		LinearLayout mLikesLL;


		public ContactViewHolder(View itemView, int i) {
			super(itemView);
			mMain = (ImageView) itemView.findViewById(R.id.class_iv);
			mName = (TextView) itemView.findViewById(R.id.title_tv);
			mCountTV = (TextView) itemView.findViewById(R.id.count_tv);
			mClassName = (TextView) itemView.findViewById(R.id.subtitle_tv);

		}
	}
}
