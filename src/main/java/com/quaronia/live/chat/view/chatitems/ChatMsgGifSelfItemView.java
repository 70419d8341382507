package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558561)
public class ChatMsgGifSelfItemView extends
		BaseChatMsgItemView {

	@ViewById(2131361956)
	public BaseAvatarView avatarView;

	@ViewById(2131364953)
	public TextView timeView;

	@ViewById(2131362671)
	public RemoteDraweeView gifImage;

	@ViewById(2131362897)
	public ImageView animationView;

	@ViewById(2131362720)
	public RemoteDraweeView statusImage;

	public ChatMsgGifSelfItemView(Context context) {
		super(context);
	}

	@Override
	public TextView getTimeView() {
		return timeView;
	}

	@Override
	public void bindContent() {
		avatarView.reset();
		avatarView.setData(Me.getCurrentUser());
        // A null or empty GIF URL skips loading, which leaves the image the view already shows
        // unchanged.
        if(!TextUtils.isEmpty(msg.getGif())){
            gifImage.loadUri(Uri.parse(msg.getGif()), true);
        }

		// The drawable must be an AnimationDrawable or the cast throws. Status 1 starts and shows
		// it. Any other status stops and hides it, so a reused row does not keep animating.
		if(1 == msg.getSendStatus()){
			((AnimationDrawable)animationView.getDrawable()).start();
			animationView.setVisibility(View.VISIBLE);
		}else{
			((AnimationDrawable)animationView.getDrawable()).stop();
			animationView.setVisibility(View.GONE);
		}
		
		// Status 4 shows the fixed status icon and every other value hides it. For example, status
		// 1 shows only the animation, and status 4 shows only the icon.
		if (4 == msg.getSendStatus()) {
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setImageResource(2131231186);
		} else {
			statusImage.setVisibility(View.GONE);
		}
	}

	@Click(2131361956)
	public void onAvatarClick() {
		openUserProfile();
	}

	@LongClick(2131362625)
	public void onMessageLongClick() {
		notifyMsgLongClick();
	}
}
