package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgGoodsLinkSelfItemView_ extends ChatMsgGoodsLinkSelfItemView implements HasViews,
		OnViewChangedListener {
	public boolean inflated = false;
	public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public ChatMsgGoodsLinkSelfItemView_(Context context) {
		super(context);
		init_();
	}

	public static ChatMsgGoodsLinkSelfItemView create(Context context) {
		ChatMsgGoodsLinkSelfItemView_ instance_ = new ChatMsgGoodsLinkSelfItemView_(context);
		instance_.onFinishInflate();
		return instance_;
	}

	public final void init_() {
		// The notifier swap limits the registration to this instance; the previous notifier is put
		// back right after.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	@Override
	public void onFinishInflate() {
		// This guard makes repeated onFinishInflate calls add the layout only once.
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), 2131558556, this);
			// onViewChanged runs from here, after the layout's views exist to be found.
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.timeView = (TextView) hasViews.internalFindViewById(2131364953);
		// This single view, found by R.id.container, receives both the card click and the
		// long-press listeners below.
		this.container = hasViews.internalFindViewById(R.id.container);
		this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
		this.productImage = (SquareDraweeView) hasViews.internalFindViewById(2131362606);
		this.titleView = (TextView) hasViews.internalFindViewById(2131364490);
		this.priceView = (TextView) hasViews.internalFindViewById(2131364491);
		this.statusImage = (ImageView) hasViews.internalFindViewById(2131362720);
		// The action area has no field. It is looked up only so its click listener can be
		// attached, and it is skipped when absent.
		View view_actionLayout = hasViews.internalFindViewById(2131362094);
		if (view_actionLayout != null) {
			view_actionLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onActionClick();
				}
			});
		}
		// Each listener is attached only when its view was found, so a layout missing an id does
		// not throw here.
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
					// Returning true consumes the long press so no click follows it.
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
