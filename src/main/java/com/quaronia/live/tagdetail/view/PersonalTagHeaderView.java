/*
 * Header for a personal tag detail item: updateViews reads the user, the tag and the follower
 * count from a PersonalTagDetailItem and fills the avatar, name, follower and description texts. A
 * tap on the count text routes a brand URI built from the tag, and a tap on the avatar routes the
 * user's URI. Both go through Router with the base view's context.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagwall.bean.TagV2;
import com.quaronia.live.views.avatars.Avatar48View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.PersonalTagDetailItem;
import unnamed.Router;

@EViewGroup(R.layout.personal_tag_header_view)
public class PersonalTagHeaderView extends BaseItemView {
    @ViewById
    public NiceEmojiTextView nameText;
    @ViewById
    public NiceEmojiTextView descText;
    @ViewById
    public TextView countText;
    @ViewById
    public TextView followerText;
    @ViewById
    public Avatar48View avatar;
    /**
     * These fields are set by updateViews; the click handlers read tag and user, so they expect
     * updateViews to have run first.
     */
    public PersonalTagDetailItem viewData;
    public TagV2 tag;
    public User user;

    public PersonalTagHeaderView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        viewData = (PersonalTagDetailItem) data.getData();
        user = viewData.getUser();
        tag = viewData.getTag();
        avatar.setData(user);
        nameText.setText(String.format(getResources().getString(R.string.personal_tag_user_icon), user.getName()));
        // The count and the fans label are joined with no separator: a count of 12 gives "12"
        // followed directly by the label text.
        followerText.setText(viewData.getFollowerCount() + contextRef.get().getString(R.string.wall_fans));
        descText.setText(tag.title);
    }

    /**
     * Copies tag fields into a new Brand. If any step throws, for example when tag.type is null,
     * the error is printed and the brand keeps only the fields set before that step.
     */
    private Brand getBrand() {
        Brand brand = new Brand();
        try {
            brand.secondaryId = tag.tagId;
            brand.pic = tag.cover;
            brand.title = tag.title;
            brand.type = Brand.PoiType.fromRaw(tag.type.raw);
            brand.sense = tag.subtitle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    @Click(R.id.countText)
    public void onBrandClick() {
        // Router builds the brand URI from getBrand and resolves it against the base view's
        // context.
        Router.routeUri(Router.buildBrandUri(getBrand()), new ContextCallback(contextRef.get()));
    }

    @Click(R.id.avatar)
    public void onAvatarClick() {
        Router.routeUri(Router.buildUserUri(user), new ContextCallback(contextRef.get()));
    }
}
