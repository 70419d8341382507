/*
 * Shows one reply under a comment: avatar, time, like state and count, a "name reply target" line
 * with clickable user names, and emoji content. bind stores the comment and reply, and the click
 * handlers read those fields. A tap or long press on the row passes them to the listener, a tap on
 * the avatar opens the sender's profile, and a tap on the like area runs account checks before it
 * sends a like or unlike request. LikeCallback flips the local like state when the request starts
 * and flips it back if the request fails. Every constructor calls initView, so binding is set
 * before bind can run.
 */
package com.quaronia.live.show.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.ReplyComment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ItemSocietyReplyCommentViewBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.TimeUtils;
import unnamed.BlockHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import unnamed.DensityUtils;
import unnamed.FeatureFlags2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observable;
import unnamed.ReplyCommentListener;
import unnamed.Router;
import unnamed.ApiClient;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.UserClickSpan;
import unnamed.UserManager;
import unnamed.ViewExtensionsKt;
import unnamed.ViewLifecycleBinder;

public final class ShowCommentReplyView extends RelativeLayout {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Computed once when the class loads, so it reflects the screen width at that time.
     * buildNameSpannable shortens names when the line's width measured at 14sp is greater than
     * this value.
     */
    public static final int maxNameWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(166);

    /**
     * Assigned in initView by every constructor; all child views are reached through it.
     */
    public ItemSocietyReplyCommentViewBinding binding;

    @Nullable
    public ReplyCommentListener listener;

    @Nullable
    public Comment comment;

    @Nullable
    public ReplyComment replyComment;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ShowCommentReplyView(@NotNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Builds "name", or "name reply target" when suname is set, with each user name as a clickable
     * span. dataItem.user may be null, which gives an empty sender name with no span; when set,
     * its name must be non-null.
     */
    public final SpannableString buildNameSpannable(Context context, ReplyComment dataItem) {
        User targetUser;
        StringBuilder nameLine = new StringBuilder();
        User sender = dataItem.user;
        String name = sender != null ? sender.getName() : "";
        StringBuilder replyWord = new StringBuilder();
        StringBuilder targetName = new StringBuilder();
        // A non-empty suname turns the line into a reply: a User is built from suid and suname for
        // the second span, and the localized reply word is padded with a space on each side.
        if (!TextUtils.isEmpty(dataItem.suname)) {
            targetUser = new User();
            targetUser.setUid(dataItem.suid);
            targetUser.name = dataItem.suname;
            replyWord.append(' ');
            replyWord.append(context.getString(R.string.reply));
            replyWord.append(' ');
            targetName.append(dataItem.suname);
        } else {
            targetUser = null;
        }
        nameLine.append(name);
        nameLine.append((CharSequence) replyWord);
        nameLine.append((CharSequence) targetName);
        // Shorten the names when the full line would be wider than the available space
        if (DensityUtils.measureTextWidth(nameLine.toString(), DensityUtils.sp2px(14)) > maxNameWidth) {
            nameLine = new StringBuilder();
            // With no target, the name keeps up to 10 chars. For example, a 14-char name becomes
            // its first 10 chars plus "...", which is 13 chars. The shortened line is not measured
            // again.
            if (TextUtils.isEmpty(dataItem.suname)) {
                String str = name;
                if (str.length() > 10) {
                    Intrinsics.checkNotNull(str);
                    String substring = name.substring(0, 10);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    // name is reassigned to the cut text so the span lengths below match what is
                    // written into nameLine.
                    name = substring + "...";
                }
            } else {
                // With a target, each name keeps at most 5 chars plus "..." and the reply word
                // stays whole. For example, names of 8 and 9 chars each become 8 chars.
                if (name.length() > 5) {
                    Intrinsics.checkNotNull(name);
                    String substring2 = name.substring(0, 5);
                    Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                    name = substring2 + "...";
                }
                if (dataItem.suname.length() > 5) {
                    // targetName is replaced rather than changed, so targetName.length() gives the cut length
                    // used for the second span.
                    targetName = new StringBuilder();
                    String suname = dataItem.suname;
                    Intrinsics.checkNotNullExpressionValue(suname, "suname");
                    String substring3 = suname.substring(0, 5);
                    Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                    targetName.append(substring3 + "...");
                }
            }
            nameLine.append(name);
            nameLine.append((CharSequence) replyWord);
            nameLine.append((CharSequence) targetName);
        }
        String text = nameLine.toString();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(null, 0, spannableString.length(), 33);
        if (sender != null) {
            // The sender span covers the name exactly as written into the line, including any
            // "...".
            spannableString.setSpan(new UserClickSpan(sender, context), 0, name.length(), 0);
        }
        // The target span starts after name and the reply word with its spaces. For example, an
        // 8-char name and a 7-char replyWord put the start at 15.
        int length = name.length() + replyWord.length();
        if (targetUser != null) {
            // The target span runs from the end of the reply word to the end of the possibly
            // shortened target name.
            spannableString.setSpan(new UserClickSpan(targetUser, context), length, targetName.length() + length, 0);
        }
        return spannableString;
    }

    /**
     * Wires up four handlers: single click on the row, long click on the row, the avatar and the
     * like area. Each single-click handler is a Function1 class defined below.
     */
    public final void initView(Context context) {
        ItemSocietyReplyCommentViewBinding inflate = ItemSocietyReplyCommentViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        RelativeLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewExtensionsKt.setOnSingleClick$default(root, 0, new RootClickAction(), 1, null);
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding2 = this.binding;
        if (itemSocietyReplyCommentViewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding2 = null;
        }
        // onRootLongClick always returns true, so the long press is consumed and no click follows
        // it.
        itemSocietyReplyCommentViewBinding2.getRoot().setOnLongClickListener(view -> onRootLongClick(this, view));
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding3 = this.binding;
        if (itemSocietyReplyCommentViewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding3 = null;
        }
        RemoteDraweeView avatar = itemSocietyReplyCommentViewBinding3.avatar;
        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
        ViewExtensionsKt.setOnSingleClick$default(avatar, 0, new AvatarClickAction(), 1, null);
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding4 = this.binding;
        if (itemSocietyReplyCommentViewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            itemSocietyReplyCommentViewBinding = itemSocietyReplyCommentViewBinding4;
        }
        LinearLayout llZan = itemSocietyReplyCommentViewBinding.llZan;
        Intrinsics.checkNotNullExpressionValue(llZan, "llZan");
        ViewExtensionsKt.setOnSingleClick$default(llZan, 0, new LikeClickAction(), 1, null);
    }

    /**
     * Forwards only when a comment, a reply and a listener are all set. Unlike the row click, it
     * does not pass this view to the listener.
     */
    public static final boolean onRootLongClick(ShowCommentReplyView showCommentReplyView, View view) {
        ReplyCommentListener replyCommentListener;
        if (showCommentReplyView.comment != null && showCommentReplyView.replyComment != null && (replyCommentListener = showCommentReplyView.listener) != null) {
            Comment comment = showCommentReplyView.comment;
            Intrinsics.checkNotNull(comment);
            ReplyComment replyComment = showCommentReplyView.replyComment;
            Intrinsics.checkNotNull(replyComment);
            replyCommentListener.onReplyCommentLongClick(comment, replyComment);
        }
        // Returns true even when nothing was forwarded.
        return true;
    }

    /**
     * Builds a user URI from the reply's sender and routes to it with this view's context. Nothing
     * happens when no reply is bound or the reply has no sender.
     */
    public final void openUserProfile() {
        ReplyComment replyComment = this.replyComment;
        if (replyComment != null) {
            User user = replyComment.user;
            if (user != null) {
                Router.routeUriWithContext(Router.buildUserUri(user), getContext());
            }
        }
    }

    /**
     * The checks run in order and stop at the first hit: the three UserManager checks each end the
     * click when they return true. A blocked state then shows a dialog on the top activity instead
     * of sending the request.
     */
    public final void onLikeClick() {
        if (this.replyComment == null) {
            return;
        }
        if (UserManager.checkLoginDialog()) {
            return;
        }
        if (UserManager.checkPublishInfo()) {
            return;
        }
        if (UserManager.checkBindPhone()) {
            return;
        }
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        } else {
            ReplyComment replyComment = this.replyComment;
            Intrinsics.checkNotNull(replyComment);
            sendLikeRequest(replyComment);
        }
    }

    /**
     * isLike == 1 means the reply is already liked, so the request passes false to unlike it; any
     * other value passes true. The observable is bound to this view through ViewLifecycleBinder
     * before it is subscribed.
     */
    public final void sendLikeRequest(ReplyComment replyComment) {
        Observable<HttpResult<EmptyData>> observableToggleShowLike;
        if (replyComment.isLike == 1) {
            observableToggleShowLike = ApiClient.service().likeComment(false, String.valueOf(replyComment.id));
        } else {
            observableToggleShowLike = ApiClient.service().likeComment(true, String.valueOf(replyComment.id));
        }
        Intrinsics.checkNotNull(observableToggleShowLike);
        // LikeCallback gets the same reply object, so its toggles change the model that the
        // request was built from.
        ViewLifecycleBinder.bind(observableToggleShowLike, this).subscribe(new LikeCallback(replyComment, this));
    }

    /**
     * The icon is selected only when isLike is 1. The count shows only when likeNum is above 0 and
     * is otherwise blank. The text is colored primary when the reply is liked and session_gray
     * when it is not.
     */
    private final void setZanView(ReplyComment replyComment) {
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding = this.binding;
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding2 = null;
        if (itemSocietyReplyCommentViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding = null;
        }
        itemSocietyReplyCommentViewBinding.imageView.setSelected(replyComment.isLike == 1);
        if (replyComment.likeNum > 0) {
            ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding3 = this.binding;
            if (itemSocietyReplyCommentViewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemSocietyReplyCommentViewBinding3 = null;
            }
            itemSocietyReplyCommentViewBinding3.likeNumText.setText(replyComment.getLikeNumStr());
        } else {
            ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding4 = this.binding;
            if (itemSocietyReplyCommentViewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemSocietyReplyCommentViewBinding4 = null;
            }
            itemSocietyReplyCommentViewBinding4.likeNumText.setText("");
        }
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding5 = this.binding;
        if (itemSocietyReplyCommentViewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            itemSocietyReplyCommentViewBinding2 = itemSocietyReplyCommentViewBinding5;
        }
        itemSocietyReplyCommentViewBinding2.likeNumText.setTextColor(ContextCompat.getColor(getContext(), replyComment.isLike == 1 ? R.color.primary : R.color.session_gray));
    }

    public final void toggleLike(ReplyComment replyComment) {
        // Any value other than 0 becomes 0, so only 0 turns into a like.
        replyComment.isLike = replyComment.isLike == 0 ? 1 : 0;
        replyComment.likeNum += (long) (replyComment.isLike == 1 ? 1 : -1);
        // The count is clamped at 0. For example, isLike 0 with likeNum 4 becomes 1 and 5, and
        // toggling again gives 0 and 4. isLike 1 with likeNum 0 becomes 0 and -1, which is clamped
        // to 0.
        replyComment.likeNum = Math.max(0L, replyComment.likeNum);
        ReplyComment replyComment2 = this.replyComment;
        // The model is always updated, but the views are refreshed only if this view still shows a
        // reply with the same id. bind can run again while the request is pending and put a
        // different reply here.
        if (replyComment2 == null || replyComment2.id != replyComment.id) {
            return;
        }
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding = this.binding;
        if (itemSocietyReplyCommentViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding = null;
        }
        // This and the following steps repeat the same updates as setZanView.
        itemSocietyReplyCommentViewBinding.imageView.setSelected(replyComment.isLike == 1);
        if (replyComment.likeNum > 0) {
            ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding2 = this.binding;
            if (itemSocietyReplyCommentViewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemSocietyReplyCommentViewBinding2 = null;
            }
            itemSocietyReplyCommentViewBinding2.likeNumText.setText(replyComment.getLikeNumStr());
        } else {
            ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding3 = this.binding;
            if (itemSocietyReplyCommentViewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemSocietyReplyCommentViewBinding3 = null;
            }
            itemSocietyReplyCommentViewBinding3.likeNumText.setText("");
        }
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding4 = this.binding;
        if (itemSocietyReplyCommentViewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding4 = null;
        }
        itemSocietyReplyCommentViewBinding4.likeNumText.setTextColor(ContextCompat.getColor(getContext(), replyComment.isLike == 1 ? R.color.primary : R.color.session_gray));
    }

    /**
     * Must run before any click can reach the listener, because it stores both items that the
     * handlers require. setZanView and buildNameSpannable render from the reply passed in here.
     */
    public final void bind(@NotNull Comment commentItem, @NotNull ReplyComment replyCommentItem) {
        Intrinsics.checkNotNullParameter(commentItem, "commentItem");
        Intrinsics.checkNotNullParameter(replyCommentItem, "replyCommentItem");
        this.comment = commentItem;
        this.replyComment = replyCommentItem;
        User user = replyCommentItem.user;
        // With no sender, the avatar is not set, so the image from an earlier bind stays.
        // Otherwise smallAvatar is used when non-empty and avatar is the fallback.
        if (user != null) {
            String str = user.smallAvatar;
            boolean noSmallAvatar = true;
            if (str != null && str.length() != 0) {
                noSmallAvatar = false;
            }
            if (noSmallAvatar) {
                str = user.avatar;
            }
            ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding = this.binding;
            if (itemSocietyReplyCommentViewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemSocietyReplyCommentViewBinding = null;
            }
            itemSocietyReplyCommentViewBinding.avatar.setUri(str);
        }
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding2 = this.binding;
        if (itemSocietyReplyCommentViewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding2 = null;
        }
        // The time is formatted against the clock at bind time and is not updated afterwards.
        itemSocietyReplyCommentViewBinding2.timeText.setText(TimeUtils.formatTime(getContext(), replyCommentItem.time, System.currentTimeMillis()));
        setZanView(replyCommentItem);
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding3 = this.binding;
        if (itemSocietyReplyCommentViewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding3 = null;
        }
        TextView textView = itemSocietyReplyCommentViewBinding3.linkText;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        textView.setText(buildNameSpannable(context, replyCommentItem));
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding4 = this.binding;
        if (itemSocietyReplyCommentViewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding4 = null;
        }
        itemSocietyReplyCommentViewBinding4.linkText.setOnClickListener(null);
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding5 = this.binding;
        if (itemSocietyReplyCommentViewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding5 = null;
        }
        // On every bind, contentText is reset and told to force events to its parent before its
        // new text is set.
        itemSocietyReplyCommentViewBinding5.contentText.reset();
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding6 = this.binding;
        if (itemSocietyReplyCommentViewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding6 = null;
        }
        itemSocietyReplyCommentViewBinding6.contentText.setNeedForceEventToParent(true);
        ItemSocietyReplyCommentViewBinding itemSocietyReplyCommentViewBinding7 = this.binding;
        if (itemSocietyReplyCommentViewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSocietyReplyCommentViewBinding7 = null;
        }
        TextView textView2 = itemSocietyReplyCommentViewBinding7.contentText;
        FeatureFlags2 featureFlags2 = FeatureFlags2.instance;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The raw content goes through FeatureFlags2.instance.buildEmojiText before it is shown.
        textView2.setText(featureFlags2.buildEmojiText(context2, replyCommentItem.content));
    }

    /**
     * Replaces any earlier listener; passing null stops the row click and long click from
     * forwarding.
     */
    public final void setOnReplyCommentListener(@Nullable ReplyCommentListener listener) {
        this.listener = listener;
    }

    /**
     * A one-argument lambda passed to setOnSingleClick; invoke casts its argument to View and
     * returns Unit.
     */
    private final class RootClickAction extends Lambda implements Function1 {
        RootClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Returns early until bind has stored both items.
            if (ShowCommentReplyView.this.comment == null || ShowCommentReplyView.this.replyComment == null) {
                return;
            }
            ReplyCommentListener replyCommentListener = ShowCommentReplyView.this.listener;
            if (replyCommentListener != null) {
                ShowCommentReplyView showCommentReplyView = ShowCommentReplyView.this;
                Comment comment = showCommentReplyView.comment;
                Intrinsics.checkNotNull(comment);
                ReplyComment replyComment = showCommentReplyView.replyComment;
                Intrinsics.checkNotNull(replyComment);
                // This view is passed along with the data so the listener can tell which row was
                // tapped.
                replyCommentListener.onReplyCommentClick(showCommentReplyView, comment, replyComment);
            }
        }
    }

    /**
     * Same lambda shape as RootClickAction; it opens the sender's profile.
     */
    private final class AvatarClickAction extends Lambda implements Function1 {
        AvatarClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ShowCommentReplyView.this.openUserProfile();
        }
    }

    /**
     * Same lambda shape; a tap runs onLikeClick.
     */
    private final class LikeClickAction extends Lambda implements Function1 {
        LikeClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public final void onClick(@NotNull View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ShowCommentReplyView.this.onLikeClick();
        }
    }

    /**
     * Keeps the reply and the view that sent the request so it can toggle them in onStart and
     * onFailed.
     */
    private static final class LikeCallback extends ApiCallback<EmptyData> {
        final ReplyComment replyComment;
        final ShowCommentReplyView view;

        LikeCallback(ReplyComment replyComment, ShowCommentReplyView showCommentReplyView) {
            this.replyComment = replyComment;
            this.view = showCommentReplyView;
        }

        /**
         * Nothing is needed on success because onStart has already applied the new state.
         */
        @Override
        public void onSuccess(@Nullable EmptyData result) {
        }

        // The like state is flipped as soon as the request starts and flipped back on failure
        @Override
        public void onStart(@NotNull Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
            this.view.toggleLike(this.replyComment);
        }

        @Override
        public void onFailed(@NotNull ApiException e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // The flip made in onStart is reverted before any message is shown.
            this.view.toggleLike(this.replyComment);
            int code = e.getCode();
            // Codes 100304 and 100305 each show their own message. Other codes show a generic
            // like-failed message only when the exception reports itself as recoverable.
            if (code == 100304) {
                Toaster.show(R.string.license_not_renew);
            } else if (code != 100305) {
                if (e.isRecoverable()) {
                    Toaster.show(R.string.show_give_like_failed_tip);
                }
            } else {
                Toaster.show(R.string.banned_fildtip);
            }
        }
    }

    /**
     * Like the other constructors, this calls initView so binding is ready before use.
     */
    public ShowCommentReplyView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowCommentReplyView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
