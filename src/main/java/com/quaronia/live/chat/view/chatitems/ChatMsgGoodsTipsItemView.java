package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.chat.event.SendGoodMsgEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(2131558564)
public class ChatMsgGoodsTipsItemView extends
		BaseChatMsgItemView {

	@ViewById(2131364953)
	public TextView timeView;

	@ViewById(2131362606)
	public SquareDraweeView productImage;

	@ViewById(2131364490)
	public TextView titleView;

	@ViewById(2131364491)
	public TextView priceView;

	@ViewById(2131362094)
	public Button sendButton;

	public ChatMsgGoodsTipsItemView(Context context) {
		super(context);
	}

	@Override
	public TextView getTimeView() {
		return timeView;
	}

	@Override
	public void bindContent() {
		productImage.setUri(Uri.parse(msg.getPhotoUrl()));
		titleView.setText(msg.getTitle());
		// The price text is the fixed string resource directly followed by getEx_desc().
		priceView.setText(getContext().getString(2131821388) + msg.getEx_desc());
	}

	@Click(2131362094)
	public void onSendGoodsClick() {
		// The event is built with no arguments, so this row passes no product data to subscribers.
		EventBus.getDefault().post(new SendGoodMsgEvent());
	}
}
