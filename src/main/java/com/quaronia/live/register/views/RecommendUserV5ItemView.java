/*
 * A simpler recommended-user row that shows the avatar, name, private-account icon and relation
 * text, with no checkbox or thumbnails. setData ignores null, stores the RecommendFriend and binds
 * it through bindFriend, catching and printing any exception.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 用户推荐列表条目
 *
 */
@EViewGroup(2131559267)
public class RecommendUserV5ItemView extends RelativeLayout {


    @ViewById(R.id.avatar)
    public Avatar40View avatar;

    @ViewById(R.id.name)
    public NiceEmojiTextView nameText;

    @ViewById(R.id.private_icon)
    public ImageView privateIcon;

    @ViewById(R.id.relation)
    public NiceEmojiTextView relationText;


    public RecommendFriend data;

    public RecommendUserV5ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindFriend(RecommendFriend friend) {
        avatar.setData(friend.user);
        // Private accounts show the icon; for all others it is GONE and takes no layout space.
        privateIcon.setVisibility(friend.user.privateAccount ? VISIBLE : GONE);
        nameText.setText(friend.user.name);
        relationText.setText(friend.getRelation());
    }

    public void setData(RecommendFriend item) {
        if (item == null) {
            return;
        }
        // If binding throws, for example when the friend has no user, the exception is printed.
        // Views set before the failing step keep their new values, and data still holds the item.
        try {
            data = item;
            bindFriend(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecommendFriend getData() {
        return data;
    }

}
