/*
 * Renders one system notice row in the live chat list: an avatar with an optional ranking ribbon
 * or verified mark, an optional badge image, and the notice text indented so it starts past the
 * badge. Data arrives through bind or setData, which store the notice and run updateContent.
 * updateContent calls updateAvatar, which tries updateRibbon first, and updateBadge, whose
 * returned width sets the text indent. Taps on the text or the avatar both go to showUserInfo,
 * which posts a ViewUserInfoEvent on the default EventBus. All update methods read the shared
 * notice field, so it must be set before any of them runs.
 */
package com.quaronia.live.live.view.itemview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.LiveSystemNoticeItemViewBinding;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.event.ViewUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.ListItemView;
import unnamed.UserManager;
import unnamed.SystemChatItem;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.ShowListCallback;
import unnamed.CrashReporter;

public class SystemNoticeItemViewV2 extends RVItemView<SystemChatItem> implements ListItemView<SystemNotice> {
    public final LiveSystemNoticeItemViewBinding binding;
    /**
     * Set only by setData and null until then; every update and click path reads it.
     */
    public SystemNotice notice;
    /**
     * Only stored here and returned by getPosition.
     */
    public int position;

    public SystemNoticeItemViewV2(Context context) {
        super(context, null);
        binding = LiveSystemNoticeItemViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.textView.setOnClickListener(SystemNoticeItemViewV2.this::onTextClick);
        binding.avatarView.setOnClickListener(SystemNoticeItemViewV2.this::onAvatarClick);
    }


    /**
     * Posts a user-info request only when someone is logged in, the notice is not a hidden gift,
     * and the notice has a positive uid; otherwise the tap does nothing. A null notice throws
     * inside the try and is swallowed, so clicks before setData are ignored.
     */
    public void showUserInfo() {
        try {
            if (UserManager.isLoggedOut()) {
                return;
            }

            if (notice.hiddenGift) {
                return;
            }

            if (notice.uid > 0) {
                // The User is built from the notice's own uid, name and avatar fields, so the
                // event carries only what the notice held.
                User user = new User();
                user.setUid(notice.uid);
                user.name = notice.userName;
                user.avatar = notice.userAvatar;
                EventBus.getDefault().post(new ViewUserInfoEvent(LiveComment.fromSystemNotice(notice), user));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SystemNotice getData() {
        return notice;
    }

    public final void updateContent() {
        try {
            updateAvatar();
            // Must run before the span is built, because its return value, in dp, becomes the
            // first-line indent.
            int paddingLeft = updateBadge();
            if (TextUtils.isEmpty(notice.content)) {
                binding.textView.setText("");
            } else {
                SpannableString content = new SpannableString(notice.content);
                // Indents only the first line, with a rest margin of 0, so the text clears the
                // badge image. For example, a badge width of 14 gives 14 + 3 = 17 dp, which is
                // converted to pixels here.
                LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtils.dp2px(paddingLeft), 0);
                content.setSpan(leadingMarginSpan, 0, notice.content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                binding.textView.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateAvatar() {
        try {
            // An empty avatar URL leaves the previously set image in place.
            if (!TextUtils.isEmpty(notice.userAvatar)) {
                binding.avatarView.getAvatarView().setImgAvatar(notice.userAvatar);
            }
            // The verified mark is applied only when no ribbon was shown, so the two never appear
            // together.
            if (!updateRibbon()) {
                binding.avatarView.getAvatarView().setIsVerified(notice.isVerified);
            }
        } catch (Throwable throwable) {
            Logger.error("SystemNoticeItemView", throwable);
            CrashReporter.report("CommentAvatarError", throwable);
        }
    }

    /**
     * Returns the badge width plus a 3 dp gap when the badge maps to a drawable; otherwise it
     * hides the image and returns 0.
     */
    public final int updateBadge() {
        int badgeDrawableId = User.getBadgeDrawable(notice.badge);
        int paddingLeft = 0;
        if (badgeDrawableId != 0) {
            binding.imageView.setVisibility(VISIBLE);
            binding.imageView.setImageResource(badgeDrawableId);
            paddingLeft += User.getBadgeWidth(notice.badge);
            paddingLeft += 3;
        } else {
            binding.imageView.setVisibility(GONE);
        }
        return paddingLeft;
    }

    /**
     * Builds an asset path from notice.kind. Only the six contribution kinds append a .webp name,
     * so any other kind leaves the bare prefix, fails the endsWith test, hides the ribbon and
     * returns false. The three all-time kinds also swap the crown image resource.
     */
    public final boolean updateRibbon() {
        // Returns without touching the ribbon; setData hides it beforehand so a reused row does
        // not keep an old ribbon.
        if (notice == null || notice.kind == null) {
            return false;
        }
        StringBuilder drawableKey = new StringBuilder("asset:///contribution/");
        int defaultImgRes = 2131231783;
        String url;
        switch (notice.kind) {
            case "contribution_top_1":
                defaultImgRes = 2131231782;
                drawableKey.append("live_prize_totally_ribbon_1.webp");
                break;
            case "contribution_top_2":
                defaultImgRes = 2131231782;
                drawableKey.append("live_prize_totally_ribbon_2.webp");
                break;
            case "contribution_top_3":
                defaultImgRes = 2131231782;
                drawableKey.append("live_prize_totally_ribbon_3.webp");
                break;
            case "week_contribution_top_1":
                drawableKey.append("live_prize_weekly_ribbon_1.webp");
                break;
            case "week_contribution_top_2":
                drawableKey.append("live_prize_weekly_ribbon_2.webp");
                break;
            case "week_contribution_top_3":
                drawableKey.append("live_prize_weekly_ribbon_3.webp");
                break;
        }
        url = drawableKey.toString();
        if (url.endsWith(".webp")) {
            binding.avatarView.setCrownImg(defaultImgRes);
            binding.avatarView.showRibbon();
            binding.avatarView.setRibbonAnimImg(url);
            return true;
        } else {
            binding.avatarView.hideRibbon();
        }
        return false;
    }

    @Override
    public void setData(SystemNotice data) {
        notice = data;
        // Hides the ribbon first because updateRibbon leaves it untouched when kind is null, and
        // this view is reused across notices.
        binding.avatarView.hideRibbon();
        updateContent();
    }

    private void onTextClick(View v) {
        showUserInfo();
    }

    private void onAvatarClick(View v) {
        showUserInfo();
    }

    @Override
    public void bind(SystemChatItem data) {
        setData(data.notice);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Empty: the callback is not stored.
     */
    public void setListener(ShowListCallback l) {
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
