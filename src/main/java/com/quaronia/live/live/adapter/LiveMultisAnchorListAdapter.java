/*
 * Adapter listing anchors for a multi-anchor link, each row showing an avatar, a name, an optional
 * reason and an invite button. The invite button is active only when the row's ableMultis is
 * "yes". Avatar and invite taps go to the AnchorClickListener set through setItemClickListener.
 * The adapter owns its item list: updateData copies rows in, and removeItem and updataItem ignore
 * positions at or past the end. The nested decoration adds a 32dp gap below every row except the
 * last.
 */
package com.quaronia.live.live.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.AnchorListData;
import com.quaronia.live.views.avatars.Avatar40View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.OnViewClickListener;

public class LiveMultisAnchorListAdapter extends RecyclerView.Adapter<LiveMultisAnchorListAdapter.AnchorViewHolder> {
	
	private List<AnchorListData> items = new ArrayList<>();
	private AnchorClickListener listener;

	@Override
	public AnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(parent.getContext(), R.layout.item_live_link, null);
		return new AnchorViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final AnchorViewHolder holder, int position) {
		// 主播
		final AnchorListData data = this.items.get(holder.getAdapterPosition());
		User user = data.user;
		Avatar40View avatarView = holder.avatarView;
		avatarView.setData(user);
		TextView mInviteView = holder.inviteView;
		String inviteStatus = data.multisContent;
		mInviteView.setText(inviteStatus);
		TextView nameView = holder.nameView;
		// user must be non-null, since its name and avatar are set without a check.
		String userName = user.name;
		nameView.setText(userName);
		// The listener field is read at tap time, so a listener set after binding still receives
		// taps.
		avatarView.setOnClickListener(new OnViewClickListener() {
			public final void onViewClick(View view) {
				if (listener != null) {
					listener.onAnchorClick(data);
				}
			}
		});
		String reason = data.reason;
		// A null or empty reason hides the view; a recycled row needs the GONE branch to clear an
		// earlier reason.
		if (TextUtils.isEmpty(reason)) {
			holder.reasonView.setVisibility(View.GONE);
		} else {
			holder.reasonView.setVisibility(View.VISIBLE);
			holder.reasonView.setText(data.reason);
		}
		// Only the exact string "yes" enables inviting; null, empty or any other value gets the
		// grey, disabled button.
		boolean isInvite = !TextUtils.isEmpty(data.ableMultis) && "yes".equals(data.ableMultis);
		if (isInvite) {
			holder.inviteView.setEnabled(true);
			holder.inviteView.setBackgroundResource(R.drawable.background_round_orange_normal);
			holder.inviteView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_color));
			holder.inviteView.setOnClickListener(new OnViewClickListener() {
				@Override
				public final void onViewClick(View view) {
					if (listener != null) {
						// The position is read at tap time, and the reason argument is always
						// null.
						listener.onInviteClick(holder.getAdapterPosition(), data, null);
					}
				}
			});
		} else {
			// Grey style for rows that cannot be invited; setEnabled(false) keeps the button from
			// taking taps.
			holder.inviteView.setBackgroundResource(R.drawable.background_round_grey_normal);
			holder.inviteView.setTextColor(holder.itemView.getContext().getResources().getColor(
					R.color.secondary_color_02));
			holder.inviteView.setEnabled(false);
		}
	}

	@Override
	public int getItemCount() {
		return items == null || items.isEmpty() ? 0 : items.size();
	}

	/**
	 * Copies into the adapter's own list, so later changes to the passed list do not show here.
	 */
	public void updateData(List<AnchorListData> datas) {
		items.clear();
		items.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * Positions at or beyond the item count are ignored, as is any call on an empty list;
	 * otherwise the whole list is redrawn.
	 */
	public void removeItem(int position) {
		if (getItemCount() == 0) {
			return;
		}
		if (position >= getItemCount()) {
			return;
		}
		items.remove(position);
		notifyDataSetChanged();
	}

	public void removeAll() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Replaces one row in place, under the same bounds rule as removeItem.
	 */
	public void updataItem(int position, AnchorListData item) {
		if (getItemCount() == 0) {
			return;
		}
		if (position >= getItemCount()) {
			return;
		}
		items.set(position, item);
		notifyDataSetChanged();
	}

	public void setItemClickListener(AnchorClickListener clickListener) {
		listener = clickListener;
	}
	
	public static final class AnchorViewHolder extends RecyclerView.ViewHolder {
		
		public Avatar40View avatarView;
		public TextView inviteView;
		public TextView nameView;
		public TextView reasonView;

		public AnchorViewHolder(View view) {
			super(view);
			avatarView = (Avatar40View) view.findViewById(R.id.avatar);
			inviteView = (TextView) view.findViewById(R.id.tv_invite);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			reasonView = (TextView) view.findViewById(R.id.tv_reason);
		}
	}
	
	public final static class AnchorItemDecoration extends RecyclerView.ItemDecoration {
		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int itemCount = parent.getAdapter().getItemCount();
			outRect.left = 0;
			outRect.top = 0;
			outRect.right = 0;
			// Example with three rows: positions 0 and 1 get a 32dp bottom offset, and position 2
			// gets none; the other edges always stay at 0.
			if (parent.getChildAdapterPosition(view) == itemCount - 1) {
				outRect.bottom = 0;
				return;
			}
			outRect.bottom = DensityUtils.dp2px(32.0f);
		}
	}
	
	public interface AnchorClickListener {
		
		void onInviteClick(int position, AnchorListData data, String reason);
		
		void onAnchorClick(AnchorListData data);
	}
}
