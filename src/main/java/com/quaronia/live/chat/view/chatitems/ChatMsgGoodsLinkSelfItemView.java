package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558556)
public class ChatMsgGoodsLinkSelfItemView extends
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

	@ViewById(2131362720)
	public ImageView statusImage;

	public ChatMsgGoodsLinkSelfItemView(Context context) {
		super(context);
	}

	@Override
	public TextView getTimeView() {
		return timeView;
	}

	@Override
	public void bindContent() {
		// The product image is set only for a non-empty URL. An empty one clears the view.
		if(!TextUtils.isEmpty(msg.getPhotoUrl())){
			productImage.setUri(Uri.parse(msg.getPhotoUrl()));
		} else {
			productImage.setImageURI((Uri) null);
		}
		titleView.setText(msg.getTitle());
		// The price label is the fixed string resource with getEx_desc() appended directly, with
		// no separator.
		priceView.setText(getContext().getString(2131821388) + msg.getEx_desc());
		avatarView.reset();
		// The avatar always shows the signed-in user from Me, not anything stored on the message.
		avatarView.setData(Me.getCurrentUser());
		// Both branches set visibility, so a reused row never keeps the icon from an earlier
		// message. For example, status 4 shows the icon and status 1 hides it.
		if (4 == msg.getSendStatus()) {
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setImageResource(2131231186);
		} else {
			statusImage.setVisibility(View.GONE);
		}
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
