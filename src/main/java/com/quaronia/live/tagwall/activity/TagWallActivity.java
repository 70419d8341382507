/*
 * Shows a user's tag wall: the activity puts a TagWallFragment_ for the extra `user` into
 * `fragment_container`, and toAlbumDetailAty turns a selected TagAlbumV2 into navigation. Online
 * albums go to a URI built by Router, and the rest open TagWallAlbumDetailActivity_ with the same
 * user and album.
 */
package com.quaronia.live.tagwall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.tagwall.fragment.TagWallFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.Router;

@EActivity(R.layout.activity_taguser)
@ActivityCenterTitleRes(R.string.user_tag_wall_title)
public class TagWallActivity extends TitledActivity {
    @ViewById(R.id.rl_root)
    public RelativeLayout rootLayout2;
    @ViewById(R.id.fragment_container)
    public FrameLayout fragmentContainer;
    @Extra
    public User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs in onCreate, before the subclass sets the content view, so the background is set
        // before any fragment is added.
        getWindow().setBackgroundDrawableResource(R.color.font_color14);
    }

    @AfterViews
    public void initViews() {
        // `user` must already be filled from the intent extras when views are ready, because the
        // fragment receives it here.
        replaceFragment(R.id.fragment_container, TagWallFragment_.builder().user(user).build());
    }

    public User getTagWallUser() {
        return user;
    }

    /**
     * Picks one of three outcomes: do nothing, route by URI, or start the detail activity.
     */
    public void toAlbumDetailAty(TagAlbumV2 tagAlbum) {
        String displayName = TagAlbumV2.getDisplayName(tagAlbum);
        // An album whose display name is empty and whose picUrl is "tag" is ignored without
        // navigating.
        if (TextUtils.isEmpty(displayName)) {
            if ("tag".equals(tagAlbum.picUrl)) {
                return;
            }
        }
        if (tagAlbum.isOnline) {
            // The album's updateTime is passed as its decimal string.
            Uri uri = Router.buildPersonalTagUri(user.uid, tagAlbum.desc, tagAlbum.title, tagAlbum.link,
                    tagAlbum.subtitle, String.valueOf(tagAlbum.updateTime));
            // A null URI from Router means nothing is routed and no screen opens.
            if (uri != null) {
                Router.routeUri(uri, new ContextCallback(this));
            }
        } else {
            // The album is stored under the TAG_ALBUM_V2_EXTRA key, which the detail activity
            // reads back into its tagAlbum field.
            startActivity(TagWallAlbumDetailActivity_.intent(weakActivity.get()).user(this.user)
                    .tagAlbum(tagAlbum).get());
        }
    }
}
