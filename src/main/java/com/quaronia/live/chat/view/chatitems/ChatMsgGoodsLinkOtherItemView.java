package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mobile.auth.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558555)
public class ChatMsgGoodsLinkOtherItemView extends
		BaseChatMsgItemView {

	@ViewById(2131364953)
	public TextView timeView;

	@ViewById(R.id.container)
	public View container;

	@ViewById(2131361956)
	public BaseAvatarView avatarView;

	@ViewById(2131362606)
	public SquareDraweeView productImage;

	@ViewById(2131364490)
	public TextView titleView;

	@ViewById(2131364491)
	public TextView priceView;

	public ChatMsgGoodsLinkOtherItemView(Context context) {
		super(context);
	}

	@Override
	public TextView getTimeView() {
		return timeView;
	}

	@Override
	public void bindContent() {
		// The image is set only for a non-empty URL. An empty one clears the view.
		if(!TextUtils.isEmpty(msg.getPhotoUrl())){
			productImage.setUri(Uri.parse(msg.getPhotoUrl()));
		} else {
			productImage.setImageURI((Uri) null);
		}
		titleView.setText(msg.getTitle());
		// The price line is the fixed string resource followed directly by getEx_desc(). No
		// separator is added here.
		priceView.setText(getContext().getString(2131821388) + msg.getEx_desc());
		// Id, avatar URL, verified flag and VIP medal all come from the message, so the avatar
		// reflects the sender as the message records them.
		User user = new User();
		user.setUid(msg.getSenderId());
		user.avatar = msg.getFriendUrl();
		user.verified = msg.getVerified();
		user.vipMedal = msg.getVipMedal();
		// reset is called before setData, matching the other rows that reuse an avatar view.
		avatarView.reset();
		avatarView.setData(user);
	}

	@Override
	public void logBrandCardTap(String s, ChatMsgData.Msg msg) {}

	@Click(2131361956)
	public void onAvatarClick() {
		openUserProfile();
	}

	@Click(2131362235)
	public void onContainerClick(){
		openMsgUrl();
	}

	@LongClick(2131362235)
	public void onContainerLongClick(){
		notifyMsgLongClick();
	}

	@Click(2131362094)
	public void onActionClick(){}
}
