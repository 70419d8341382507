/*
 * Tag detail screen that embeds a PersonalTagDetailFragment under a header with a help button, a
 * hint image, a fading title and a share button. initView runs after the views are bound: it loads
 * the share channels, creates the TagDataProvider, attaches requestCallback, and then installs the
 * fragment built from the intent extras. Sharing takes two steps. Choosing a channel stores it in
 * selectedShare and asks the provider for share info, and the callback then shares the returned
 * link and description together with the fragment's header image.
 */
package com.quaronia.live.tagdetail.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.tagdetail.fragment.PersonalTagDetailFragment;
import com.quaronia.live.tagdetail.fragment.PersonalTagDetailFragment_;
import com.quaronia.live.views.PopupShareGridViewV2;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.HotUsersCallback;
import unnamed.PageType;
import unnamed.ShareChannel;
import unnamed.ShareHelper;
import unnamed.TagDataProvider;
import unnamed.WorkerPool;

@EActivity(2131558458)
public class PersonalTagDetailActivity extends BaseActivity {

    /**
     * Kept so the share callback can read the header image URL; it is assigned when initView
     * installs the fragment.
     */
    public PersonalTagDetailFragment detailFragment;

    @ViewById(R.id.header_layout)
    public RelativeLayout headerLayout;

    @Extra
    public String tagId;

    @Extra
    public String tagName;

    @Extra
    public String tagType;

    @Extra
    public String sense;

    @Extra
    public String normalizeId;

    @Extra
    public String uid;

    @ViewById(R.id.hint_image)
    public ImageView hintImage;

    @ViewById(R.id.helpButton)
    public ImageButton helpButton;

    @ViewById(R.id.tv_title)
    public NiceEmojiTextView titleText;

    public void hideIImg() {
        // The visibility check makes repeated calls, such as a click followed by the delayed hide,
        // do nothing once the image is hidden.
        if (hintImage.getVisibility() != View.GONE) {
            hintImage.setVisibility(View.GONE);
        }
    }

    @Click(R.id.helpButton)
    public void iBtnClickListener() {
        hideIImg();
        CommonDialog
                .builder(getSupportFragmentManager())
                .setTitle(getString(R.string.title_for_cah_tip1))
                .setMessage(getString(R.string.tag_dialog))
                .setPositiveText(getString(R.string.something_known))
                .setStyle(3)
                .setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    @Click(R.id.titleBarReturn)
    public void titleBarReturnClicked() {
        onBackPressed();
    }

    @Click(R.id.hint_image)
    public void iImgClickListener() {
        hideIImg();
    }

    @AfterViews
    public void initView() {
        helpButton.setVisibility(View.VISIBLE);
        hintImage.setImageResource(R.drawable.i_image);

        // shareBtnClickListener converts this list to an array, so it has to be set here before
        // any share click.
        shareChannels = ShareHelper.getAllChannels();
        sharePresenter = new TagDataProvider();
        sharePresenter.setCallback(requestCallback);

        // detailFragment is assigned inside the same expression so that requestCallback can use it
        // later.
        replaceFragment(R.id.container, detailFragment = PersonalTagDetailFragment_
                .builder()
                .uid(uid)
                .setTagId(tagId)
                .setTagName(tagName)
                .setTagType(tagType)
                .setSense(sense)
                .setNormalizeId(normalizeId).build());

        setupWhiteStatusBar(headerLayout);
    }

    public void showIImg() {
        hintImage.setVisibility(View.VISIBLE);
        // The hide runs about 3000 ms after the WorkerPool task starts, not directly from this
        // call.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideIImg();
                    }
                }, 3000);
            }
        });
    }

    public void showTitleText(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        // Fades the title in from 30% to full opacity over 150 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(titleText, "alpha", 0.3f, 1f).setDuration(150);
        animator.start();
    }

    public void hideTitleText() {
        titleText.setVisibility(View.GONE);
    }

    public List<ShareChannel> shareChannels;
    public TagDataProvider sharePresenter;
    public ShareChannel selectedShare;
    /**
     * Called back by sharePresenter after shareTagAlbum; selectedShare is set just before that
     * request, so it holds the channel the user picked.
     */
    public HotUsersCallback requestCallback = new HotUsersCallback() {
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            Toaster.show(R.string.user_share_fail);
        }

        @Override
        public void onShareInfoLoaded(String link, String desc) {
            // Combines the returned link and description with the fragment's header image into one
            // share request for the stored channel.
            ShareHelper.share(weakActivity.get(), selectedShare, ShareHelper.buildShareRequest(selectedShare, desc, link, detailFragment.getHeaderBgImgUrl()), PageType.H5);
        }
    };

    @Click(R.id.shareButton)
    public void shareBtnClickListener() {
        ShareHelper.showSharePopup(this, shareChannels.toArray(new ShareChannel[shareChannels.size()]), new PopupShareGridViewV2.ShareListener() {
            @Override
            public void onShareChannelSelected(ShareChannel channel, Shareable item, Activity activity) {
                selectedShare = channel;
                // The fixed "tag" argument and sense are sent along with the tag fields; the reply
                // arrives through requestCallback.
                PersonalTagDetailActivity.this.sharePresenter.shareTagAlbum(PersonalTagDetailActivity.this.uid, channel.platformName, tagId, tagName, tagType, "tag", sense);
            }
        });
    }
}
