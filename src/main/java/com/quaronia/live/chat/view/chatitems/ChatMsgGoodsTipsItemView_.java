package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgGoodsTipsItemView_ extends ChatMsgGoodsTipsItemView implements HasViews,
		OnViewChangedListener {
	public boolean inflated = false;
	public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public ChatMsgGoodsTipsItemView_(Context context) {
		super(context);
		init_();
	}

	public static ChatMsgGoodsTipsItemView create(Context context) {
		ChatMsgGoodsTipsItemView_ instance_ = new ChatMsgGoodsTipsItemView_(context);
		instance_.onFinishInflate();
		return instance_;
	}

	public final void init_() {
		// This swaps in this instance's notifier only for the register call and then restores the
		// previous one.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	@Override
	public void onFinishInflate() {
		// Only the first call adds the layout; every call still reaches the superclass hook.
		if (!inflated) {
			inflated = true;
			View.inflate(getContext(), 2131558564, this);
			// The fields become non-null only once this notification reaches onViewChanged.
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.timeView = (TextView) hasViews.internalFindViewById(2131364953);
		this.productImage = (SquareDraweeView) hasViews.internalFindViewById(2131362606);
		this.titleView = (TextView) hasViews.internalFindViewById(2131364490);
		this.priceView = (TextView) hasViews.internalFindViewById(2131364491);
		// The send button is the same id that the superclass binds with @Click, and its listener
		// is added only when the id is found.
		this.sendButton = (Button) hasViews.internalFindViewById(2131362094);
		if (sendButton != null) {
			sendButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onSendGoodsClick();
				}
			});
		}
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}
}
