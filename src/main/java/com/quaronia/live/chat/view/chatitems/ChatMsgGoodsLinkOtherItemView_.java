package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mobile.auth.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgGoodsLinkOtherItemView_ extends ChatMsgGoodsLinkOtherItemView implements HasViews,
		OnViewChangedListener {
	public boolean inflated = false;
	public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public ChatMsgGoodsLinkOtherItemView_(Context context) {
		super(context);
		init_();
	}

	public static ChatMsgGoodsLinkOtherItemView create(Context context) {
		ChatMsgGoodsLinkOtherItemView_ instance_ = new ChatMsgGoodsLinkOtherItemView_(context);
		instance_.onFinishInflate();
		return instance_;
	}

	public final void init_() {
		// This swaps in this instance's notifier just long enough to register the listener, then
		// restores the previous one.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	@Override
	public void onFinishInflate() {
		// Only the first call adds the layout; later calls go straight to the superclass hook.
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), 2131558555, this);
			// This fires onViewChanged. Before this point every view field is null.
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.timeView = (TextView) hasViews.internalFindViewById(2131364953);
		// container is found through R.id.container, and this same view receives both the click
		// and the long-press listeners below.
		this.container = hasViews.internalFindViewById(R.id.container);
		this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
		this.productImage = (SquareDraweeView) hasViews.internalFindViewById(2131362606);
		this.titleView = (TextView) hasViews.internalFindViewById(2131364490);
		this.priceView = (TextView) hasViews.internalFindViewById(2131364491);
		// The action area is kept only in a local variable. It exists to attach the click listener
		// and is skipped when the layout lacks it.
		View view_actionLayout = hasViews.internalFindViewById(2131362094);
		if (view_actionLayout != null) {
			view_actionLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onActionClick();
				}
			});
		}
		if (avatarView != null) {
			avatarView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onAvatarClick();
				}
			});
		}
		if (container != null) {
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onContainerClick();
				}
			});
			container.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					onContainerLongClick();
					// Returning true consumes the long press, so no click is delivered after it.
					return true;
				}
			});
		}
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}
}
