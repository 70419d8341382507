/*
 * Renders one live-room chat entry: an avatar with an optional contribution ribbon, badge, level
 * and medal icons, and one styled text built from the sender name, an optional replied-to name and
 * the content. setData, or bind, stores the LiveComment and calls updateContent. updateContent
 * refreshes the avatar, sums the widths of the shown icons in dp into a first-line indent so the
 * text starts after them, and builds the spannable text. Tapping the name or avatar posts a
 * ViewUserInfoEvent and tapping the content posts a ReplyCommentEvent on the default EventBus.
 * MESSAGE-type comments show their raw content without spans or indent.
 */
package com.quaronia.live.live.view.itemview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ViewLiveCommentItemBinding;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.event.ReplyCommentEvent;
import com.quaronia.live.live.event.ViewUserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.CrashReporter;
import unnamed.ListItemView;
import unnamed.UserLevelUtils;
import unnamed.LiveCommentItem;
import unnamed.Logger;
import unnamed.ReplyComment;
import unnamed.DensityUtils;
import unnamed.ShowListCallback;
import unnamed.UserManager;

public class LiveCommentItemViewV2 extends RVItemView<LiveCommentItem> implements ListItemView<LiveComment> {
    /**
     * nameTextSize and maxNameWidth are pixel values computed once at class load from 11sp and
     * 60dp. They size the paint used to measure names.
     */
    public static final int nameTextSize = DensityUtils.sp2px(11f);
    public static final int maxNameWidth = DensityUtils.dp2px(60);
    /**
     * Shared by all instances and created lazily on the first formatName call.
     */
    public static TextPaint measurePaint;
    /**
     * Set by setData. updateContent, updateAvatar, updateBadge and the click handlers dereference
     * it, so setData must run before any of them.
     */
    public LiveComment comment;
    public final ViewLiveCommentItemBinding binding;
    public int position;

    public int getPosition() {
        return this.position;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public LiveCommentItemViewV2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.binding = ViewLiveCommentItemBinding.inflate(LayoutInflater.from(context), this, true);
        // LinkMovementMethod is what routes taps on nameText to the ClickableSpans set in
        // buildCommentText.
        this.binding.nameText.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.avatarView.setOnClickListener(v -> LiveCommentItemViewV2.this.onBinderClick(v));
        // getFont can return null, in which case messageText keeps its default typeface.
        final Typeface typeface = ResourcesCompat.getFont(context, R.font.rubik_medium);
        if (typeface != null) {
            this.binding.messageText.setTypeface(typeface);
        }
    }

    public void setListener(final ShowListCallback listener) {
    }

    public CharSequence buildCommentText(final LiveComment comment) {
        final int backgroundColor = Color.parseColor("#B2FFFFFF");
        // The content color from the comment's style JSON, or -1 when there is none or it fails to
        // parse.
        int color = parseCommentColor(comment);
        SpannableString result;
        int colonIndex;
        int nameEndIndex;
        result = new SpannableString("");
        try {
            if (TextUtils.isEmpty(comment.replyUserName)) {
                final String nameString = String.format(this.getContext().getString(R.string.live_comment_item_pattern),
                        comment.userName, comment.content);
                result = new SpannableString(nameString);
                // Offsets assume the formatted pattern places the user name first. Example:
                // userName "Ann" gives nameEndIndex 3 and colonIndex 5, so spanColonIndex is 6.
                // Characters 0 to 5 then take the fixed name color, and 6 to the end are the
                // tappable content.
                colonIndex = comment.userName.length() + 2;
                nameEndIndex = comment.userName.length();
            } else {
                final NameResult nameResult = formatName(comment.userName, comment.replyUserName);
                final String nameString = String.format(this.getContext().getString(R.string.live_comment_item_pattern),
                        nameResult.text, comment.content);
                result = new SpannableString(nameString);
                // In the reply case colonIndex follows the whole formatted name pair. Only the
                // replying user's name, possibly ellipsized, is tappable for the avatar action.
                colonIndex = nameResult.text.length() + 1;
                nameEndIndex = nameResult.nameLength;
            }
            // An empty user name gives nameEndIndex 0, so no avatar-click span is added.
            if (nameEndIndex > 0) {
                result.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull final View widget) {
                        onAvatarClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull final TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, nameEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Clamping to the text length keeps setSpan from getting an end past the string.
            final int spanColonIndex = Math.min(colonIndex + 1, result.length());
            result.setSpan(new ForegroundColorSpan(backgroundColor), 0, spanColonIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // This span both recolors the content through updateDrawState and posts a reply event
            // when tapped.
            result.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull final TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull final View widget) {
                    onReplyClick();
                }
            }, spanColonIndex, result.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public final int parseCommentColor(LiveComment comment) {
        int color = -1;
        try {
            if (comment == null || TextUtils.isEmpty(comment.style)) {
                return color;
            }
            // The style must be a JSON object with a "color" key holding hex digits without '#'.
            // Example: {"color":"FF8800"} parses "#FF8800". A missing key makes getString throw,
            // which is caught, and -1 is returned.
            JSONObject json = new JSONObject(comment.style);
            String colorString = json.getString("color");
            if (TextUtils.isEmpty(colorString)) {
                return color;
            }
            color = Color.parseColor("#" + colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    public static class NameResult {
        public String text;
        public int nameLength;
    }


    /**
     * The two names share a combined budget of twice maxNameWidth, measured with the bold 11sp
     * paint. Only the name or names over the per-name limit are ellipsized.
     */
    public final NameResult formatName(final String userName, final String replyName) {
        final String pattern = this.getContext().getString(R.string.live_comment_item_reply_pattern);
        Logger.debug("LiveCommentItemViewV2", "handleName -> pattern : " + pattern + " userName : " + userName + " replyName : " + replyName);
        if (LiveCommentItemViewV2.measurePaint == null) {
            (LiveCommentItemViewV2.measurePaint = new TextPaint()).setTextSize((float) LiveCommentItemViewV2.nameTextSize);
            measurePaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        final float userNameWidth = LiveCommentItemViewV2.measurePaint.measureText(userName);
        final float replyNameWidth = LiveCommentItemViewV2.measurePaint.measureText(replyName);
        String handledUserName = userName;
        String handledRepliedName = replyName;
        // If the sum exceeds the budget, at least one name exceeds maxNameWidth, so one branch
        // always applies. Example with a 100px limit: widths 250 and 30 trim the user name to
        // 170px, and widths 150 and 150 trim each to 100px.
        if (userNameWidth + replyNameWidth > LiveCommentItemViewV2.maxNameWidth * 2) {
            if (userNameWidth > LiveCommentItemViewV2.maxNameWidth && replyNameWidth > LiveCommentItemViewV2.maxNameWidth) {
                handledUserName = (String) TextUtils.ellipsize(userName, LiveCommentItemViewV2.measurePaint, (float) LiveCommentItemViewV2.maxNameWidth, TextUtils.TruncateAt.END);
                handledRepliedName = (String) TextUtils.ellipsize(replyName, LiveCommentItemViewV2.measurePaint, (float) LiveCommentItemViewV2.maxNameWidth, TextUtils.TruncateAt.END);
            } else if (userNameWidth > LiveCommentItemViewV2.maxNameWidth) {
                handledUserName = (String) TextUtils.ellipsize(userName, LiveCommentItemViewV2.measurePaint, LiveCommentItemViewV2.maxNameWidth * 2 - replyNameWidth, TextUtils.TruncateAt.END);
            } else if (replyNameWidth > LiveCommentItemViewV2.maxNameWidth) {
                handledRepliedName = (String) TextUtils.ellipsize(replyName, LiveCommentItemViewV2.measurePaint, LiveCommentItemViewV2.maxNameWidth * 2 - userNameWidth, TextUtils.TruncateAt.END);
            }
        }
        final NameResult result = new NameResult();
        result.text = String.format(pattern, handledUserName, handledRepliedName);
        // nameLength is the length of the possibly ellipsized user name. buildCommentText uses it
        // as the end of the avatar-click span.
        result.nameLength = handledUserName.length();
        return result;
    }

    public LiveComment getData() {
        return this.comment;
    }

    @Override
    public void setData(final LiveComment comment) {
        this.comment = comment;
        // Hiding decorations first clears a ribbon left from a previous comment when the view is
        // recycled. updateContributionRibbon shows them again if needed.
        this.binding.avatarView.hideDecorations();
        this.updateContent();
    }

    public void onAvatarClick() {
        if (UserManager.isLoggedOut()) {
            return;
        }
        Logger.debug("LiveCommentItemViewV2", "onAvatarClick");
        try {
            // parseLong throws on a null or non-numeric uid. That is caught and ignored, and uids
            // of 0 or below also post nothing.
            if (Long.parseLong(this.comment.uid) <= 0L) {
                return;
            }
            final User selectedUser = new User();
            selectedUser.setUid(Long.parseLong(this.comment.uid));
            selectedUser.name = this.comment.userName;
            selectedUser.avatar = this.comment.userAvatar;
            selectedUser.level = this.comment.level;
            selectedUser.vipMedal = this.comment.vipMedal;
            EventBus.getDefault().post(new ViewUserInfoEvent(this.comment, selectedUser));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBinderClick(final View v) {
        this.onAvatarClick();
    }

    public void onReplyClick() {
        try {
            // System MESSAGE comments cannot be replied to.
            if (LiveComment.Type.MESSAGE != this.comment.type) {
                final ReplyComment replyComment = new ReplyComment();
                replyComment.uid = this.comment.uid;
                replyComment.userName = this.comment.userName;
                EventBus.getDefault().post(new ReplyCommentEvent(replyComment));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateContent() {
        try {
            if (this.getContext() == null) {
                return;
            }
            this.updateAvatar();
            // The offset is in dp: badge width plus 3, 39.5 for the level views and 22 for the
            // medal. Example: badge width 20 with a level and a medal gives 23, then
            // (int)(23+39.5)=62, then 84dp.
            final int offset = this.updateBadge() + this.updateUriIcon();
            final int indent = DensityUtils.dp2px(offset);
            if (LiveComment.Type.MESSAGE == this.comment.type) {
                this.binding.nameText.setText(this.comment.content);
            } else {
                // The cast holds because buildCommentText always returns a SpannableString.
                // LeadingMarginSpan.Standard(indent, 0) indents only the first line, so wrapped
                // lines start at the left edge beneath the icons.
                this.comment.displayText = this.buildCommentText(this.comment);
                ((SpannableString) this.comment.displayText).setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, this.comment.displayText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                this.binding.nameText.setText(this.comment.displayText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateAvatar() {
        try {
            // A resolved avatarUri takes priority over the userAvatar string.
            if (this.comment.avatarUri != null) {
                this.binding.avatarView.getAvatarView().setImgAvatar(this.comment.avatarUri);
            } else {
                this.binding.avatarView.getAvatarView().setImgAvatar(this.comment.userAvatar);
            }
            // The verified mark is set only when no ribbon is shown.
            final boolean hasContributionRibbon = this.updateContributionRibbon();
            if (!hasContributionRibbon) {
                this.binding.avatarView.getAvatarView().setIsVerified(this.comment.isUserVerified);
            }
        } catch (Throwable e) {
            Logger.error("LiveCommentItemViewV2", e);
            CrashReporter.report("CommentAvatarError", e);
        }
    }

    public final int updateBadge() {
        int offset = 0;
        final int badgeResId = User.getBadgeDrawable(this.comment.badge);
        if (badgeResId != 0) {
            this.binding.levelIcon.setVisibility(View.VISIBLE);
            this.binding.levelIcon.setImageResource(badgeResId);
            offset += User.getBadgeWidth(this.comment.badge) + 3;
        } else {
            this.binding.levelIcon.setVisibility(View.GONE);
        }
        // contentLayout holds the level views, and it is hidden when the level is 0 or below.
        if (this.comment.level <= 0) {
            this.binding.contentLayout.setVisibility(View.GONE);
        } else {
            this.binding.contentLayout.setVisibility(View.VISIBLE);
            // The int cast truncates after the 39.5 is added, so the half dp is dropped once per
            // call.
            offset = (int) (offset + 39.5f);
            final int levelIndex = this.comment.level;
            UserLevelUtils.bindLevelViews(levelIndex, true, this.binding.messageText, this.binding.vipIcon, this.binding.contentLayout);
        }
        return offset;
    }

    public final int updateUriIcon() {
        final int extra = 22;
        int offset = 0;
        if (this.comment != null && !TextUtils.isEmpty(this.comment.medalIcon)) {
            try {
                // A parse or load failure hides the medal and leaves its 22dp out of the indent.
                this.binding.avatarImage.setUri(Uri.parse(this.comment.medalIcon));
                this.binding.avatarImage.setVisibility(VISIBLE);
                offset += extra;
            } catch (Exception e) {
                e.printStackTrace();
                this.binding.avatarImage.setVisibility(GONE);
            }
        } else {
            this.binding.avatarImage.setVisibility(GONE);
        }
        return offset;
    }

    public final boolean updateContributionRibbon() {
        boolean hasRibbon = false;
        if (this.comment != null && this.comment.kind != null) {
            // Six kind values append a file name. endsWith(".webp") therefore tells whether the
            // kind matched, because the bare prefix does not end that way.
            final StringBuilder uriStringBuilder = new StringBuilder("asset:///contribution/");
            switch (this.comment.kind) {
                case "week_contribution_top_1":
                    uriStringBuilder.append("live_prize_weekly_ribbon_1.webp");
                    break;
                case "week_contribution_top_2":
                    uriStringBuilder.append("live_prize_weekly_ribbon_2.webp");
                    break;
                case "week_contribution_top_3":
                    uriStringBuilder.append("live_prize_weekly_ribbon_3.webp");
                    break;
                case "contribution_top_1":
                    uriStringBuilder.append("live_prize_totally_ribbon_1.webp");
                    break;
                case "contribution_top_2":
                    uriStringBuilder.append("live_prize_totally_ribbon_2.webp");
                    break;
                case "contribution_top_3":
                    uriStringBuilder.append("live_prize_totally_ribbon_3.webp");
                    break;
                default:
                    break;
            }
            final String ribbonPath = uriStringBuilder.toString();
            if (ribbonPath.endsWith(".webp")) {
                hasRibbon = true;
                int resId = R.drawable.live_room_total_prize_ribbon_crown;
                // Any kind starting with "week" uses the weekly crown, and the rest use the total
                // crown.
                if (this.comment.kind.startsWith("week")) {
                    resId = R.drawable.live_room_week_prize_ribbon_crown;
                }
                this.binding.avatarView.setCrownImg(resId);
                this.binding.avatarView.showDecorations();
                this.binding.avatarView.setRibbonAnimImg(ribbonPath);
            } else {
                // An unknown kind hides the decorations. A null kind leaves them as setData left
                // them, already hidden.
                this.binding.avatarView.hideDecorations();
            }
        }
        return hasRibbon;
    }

    @Override
    public void bind(final LiveCommentItem data) {
        this.setData(data.comment);
    }
}
