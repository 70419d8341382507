package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgGifSelfItemView_ extends ChatMsgGifSelfItemView implements HasViews,
		OnViewChangedListener {
	public boolean inflated = false;
	public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public ChatMsgGifSelfItemView_(Context context) {
		super(context);
		init_();
	}

	public static ChatMsgGifSelfItemView create(Context context) {
		ChatMsgGifSelfItemView_ instance_ = new ChatMsgGifSelfItemView_(context);
		instance_.onFinishInflate();
		return instance_;
	}

	public final void init_() {
		// The notifier is swapped in only for the register call and the previous one is restored
		// straight after. This keeps the registration scoped to this instance.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	@Override
	public void onFinishInflate() {
		// This guard means repeated calls add the layout only once.
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), 2131558561, this);
			// The fields are null until this call reaches onViewChanged.
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
		this.timeView = (TextView) hasViews.internalFindViewById(2131364953);
		this.gifImage = (RemoteDraweeView) hasViews.internalFindViewById(2131362671);
		this.animationView = (ImageView) hasViews.internalFindViewById(2131362897);
		this.statusImage = (RemoteDraweeView) hasViews.internalFindViewById(2131362720);
		// The message area gets no field of its own; it is looked up only to attach the long-press
		// handler.
		View view_lineLayout = hasViews.internalFindViewById(2131362625);
		// Ids missing from the layout are skipped instead of getting listeners.
		if (avatarView != null) {
			avatarView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onAvatarClick();
				}
			});
		}
		if (view_lineLayout != null) {
			view_lineLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					onMessageLongClick();
					// Returning true marks the long press as handled, so Android does not also
					// deliver a click for it.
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
