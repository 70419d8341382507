/*
 * A detail screen for one tag album, with two modes chosen by `preType`. With
 * "tag_recommend_list", the title joins the parent and child tag names, and the fragment is built
 * from the four tag strings without a share button. Otherwise the title and fragment come from
 * `user` and `tagAlbum`, and a share button is added. Sharing flows from shareClickListener
 * through the chosen channel to presenter.shareTagAlbum, whose callback shareCallback opens the
 * share.
 */
package com.quaronia.live.tagwall.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.tagwall.fragment.TagWallAlbumDetailFragment;
import com.quaronia.live.tagwall.fragment.TagWallAlbumDetailFragment_;
import com.quaronia.live.views.PopupShareGridViewV2;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.OnViewClickListener;
import unnamed.PageType;
import unnamed.ShareChannel;
import unnamed.ShareHelper;
import unnamed.HotUsersCallback;
import unnamed.TagDataProvider;
import unnamed.CrashReporter;
import unnamed.PreferenceUtils;

@EActivity(R.layout.activity_taguser)
public class TagWallAlbumDetailActivity extends TitledActivity {
    public static final String TAG = TagWallAlbumDetailActivity.class.getSimpleName();
    @Extra
    public User user;
    @Extra
    public TagAlbumV2 tagAlbum;
    /*
    * 进入来源
    * */
    @Extra
    public String preType;
    @Extra
    public String tagName;
    @Extra
    public String tagSense;
    @Extra
    public String tagParentName;
    @Extra
    public String tagParentSense;

    /**
     * Filled in initViews; shareClickListener converts it to an array for the popup.
     */
    public List<ShareChannel> shareTargets;
    /**
     * The channel the user picked last, written before each share request so the later callback
     * uses it.
     */
    public ShareChannel shareTarget;
    public TagDataProvider presenter;

    public TagWallAlbumDetailFragment fragment;

    /**
     * Receives the result of presenter.shareTagAlbum; an error shows a toast, success shares the
     * loaded text.
     */
    public HotUsersCallback shareCallback = new HotUsersCallback() {
        @Override
        public void onError(Throwable error) {
            super.onError(error);
            Toaster.show(R.string.share_tag_error);
        }

        @Override
        public void onShareInfoLoaded(String str, String str2) {
            // Uses the first image of the fragment's share data, so that images list must be
            // non-empty when the info arrives.
            ShareHelper.share(weakActivity.get(),
                    shareTarget,
                    ShareHelper.buildShareRequest(shareTarget,
                            str2, str,
                            fragment.getShareShow().images.get(0).picUrl), PageType.H5);
        }
    };

    @AfterViews
    public void initViews() {
        // The channel list and presenter are set up before the share button exists, so a click
        // always finds them.
        shareTargets = ShareHelper.getAllChannels();
        presenter = new TagDataProvider();
        presenter.setCallback(shareCallback);
        try {
            // The string literal on the left keeps a null `preType` from throwing; a launch that
            // sets only user and album, as TagWallActivity does, lands in the else branch.
            if ("tag_recommend_list".equals(preType)) {
                setCenterTitle(tagParentName + "•" + tagName);
                fragment = TagWallAlbumDetailFragment_.builder().preType("tag_recommend_list").tagParentName(tagParentName).tagParentSense(tagParentSense).tagName(tagName).tagSense(tagSense).build();
            } else {
                String str;
                // For a "like" album the title is the like-tab text filled with the local "my
                // name" string when viewing oneself, otherwise with the user's name.
                if (!TextUtils.isEmpty(tagAlbum.picUrl) && "like".equals(tagAlbum.picUrl)) {
                    str = String.format(getString(R.string.user_tag_tab_like),
                            user.isMe() ? getString(R.string.my_name) : user.name);
                } else {
                    str = TagAlbumV2.getDisplayName(tagAlbum);
                }
                setCenterTitle(str);
                // shareClickListener is a field initializer, so it is already assigned when
                // initViews runs after onCreate.
                addBtnAction(R.drawable.navbar_icon_share, shareClickListener);
                fragment = TagWallAlbumDetailFragment_.builder().user(user).tagAlbumV2(tagAlbum).build();
            }
            replaceFragment(R.id.fragment_container, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    public View.OnClickListener shareClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(@NonNull final View view) {
            // Since && binds before ||, sharing is blocked when it is your own account and the
            // local "ps_private_account" preference is true, or when it is another user whose
            // privateAccount flag is set.
            if (user.isMe() && PreferenceUtils.getBoolean("ps_private_account", false) ||
                    !user.isMe() && user.privateAccount) {
                Toaster.show(getString(R.string.share_tag_error_toast_tip));
                return;
            }
            ShareHelper.showSharePopup(weakActivity
                    .get(), shareTargets.toArray(new ShareChannel[shareTargets.size()]),
                    new PopupShareGridViewV2.ShareListener() {
                        @Override
                        public void onShareChannelSelected(ShareChannel shareChannel, Shareable shareableItem, Activity activity) {
                            // Stored before the request so onShareInfoLoaded can share to this
                            // channel.
                            shareTarget = shareChannel;
                            // With no tag from the fragment, the share is sent as the user's like
                            // album with an empty tag id and type; otherwise the tag's id, title,
                            // type raw value and subtitle are sent.
                            if (fragment.getTagV2() == null) {
                                presenter.shareTagAlbum(
                                        String.valueOf(TagWallAlbumDetailActivity.this.user.uid), shareChannel.platformName, "",
                                        String.format(getString(R.string.user_tag_tab_like), user.name), "", "like","");
                            } else {
                                presenter.shareTagAlbum(
                                        String.valueOf(TagWallAlbumDetailActivity.this.user.uid), shareChannel.platformName,
                                        String.valueOf(fragment.getTagV2().tagId),
                                        fragment.getTagV2().title,
                                        fragment.getTagV2().type.raw, "tag", fragment.getTagV2().subtitle);
                            }
                        }
                    });
        }
    };
}
