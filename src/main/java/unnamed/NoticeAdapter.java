/*
 * A list adapter that shows Notice items, builds a row view class chosen by each notice's type,
 * and handles long-press deletion and follow actions raised from rows. ListView recycles rows per
 * view type, so a row is built once by createNoticeView and then rebound in getView with the
 * notice, the shared follow listener and the long-click listener. The Context is held weakly and
 * must be supplied through setContext before rows are built or dialogs shown. Deletes and follow
 * changes go through network calls, then change the list or the User and call notifyDataSetChanged
 * to redraw.
 */
package unnamed;

import io.reactivex.functions.Action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Notice;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.views.notice.BaseNoticeView;
import com.quaronia.live.views.notice.NoticeCustomView;
import com.quaronia.live.views.notice.ShowActionBrandRecommendView;
import com.quaronia.live.views.notice.ShowActionFollowView;
import com.quaronia.live.views.notice.ShowActionPraiseView;
import com.quaronia.live.views.notice.ShowActionTagView;
import com.quaronia.live.views.notice.ShowAvatarPraiseView;
import com.quaronia.live.views.notice.ShowFriendsInNiceView;
import com.quaronia.live.views.notice.ShowNoticeADOfFollowView;
import com.quaronia.live.views.notice.ShowNoticeBrandFriendPraiseView;
import com.quaronia.live.views.notice.ShowNoticeCommentView;
import com.quaronia.live.views.notice.ShowNoticeCommonView;
import com.quaronia.live.views.notice.ShowNoticeFollowView;
import com.quaronia.live.views.notice.ShowNoticeMultiFollowView;
import com.quaronia.live.views.notice.ShowPraiseCommentView;
import com.quaronia.live.views.notice.ShowPraiseView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NoticeAdapter extends BaseAdapter {
    /**
     * Not null when replaced through setNotices, which turns a null argument into an empty list;
     * the caller's list object itself is kept, so appendNotices and removeNotice change that same
     * list.
     */
    @NonNull
    public List<Notice> notices = new ArrayList<>();
    /**
     * Stays null until setContext is called; createNoticeView and the follow dialogs dereference
     * it.
     */
    public WeakReference<Context> contextRef;

    public void appendNotices(@Nullable List<Notice> notices) {
        // Null or empty input returns early without triggering a redraw.
        if (notices == null || notices.isEmpty()) {
            return;
        }

        Logger.debug("ShowNotificationAdapter", "append data" + notices.size());
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to lie between zero and this count
        // minus one, so each NoticeItemType order must fall in that range.
        return Notice.NoticeItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end falls back to TYPE_NOTICE_CUSTOM's order instead of throwing.
        Notice notice = (notices == null || notices.size() <= position) ? null : notices.get(position);
        Notice.NoticeItemType noticeType = notice == null ? Notice.NoticeItemType.TYPE_NOTICE_CUSTOM : notice.noticeItemType;
        return noticeType.order;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always false, so the list never shows an empty view, even when there are no notices.
        return false;
    }

    @Override
    public Notice getItem(int position) {
        return notices.get(position);
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and shift whenever a notice before them is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Notice notice = getItem(position);
        // A recycled row comes from the pool for the same view type, so it was built for a notice
        // with the same NoticeItemType.
        NoticeItemView view = (NoticeItemView) convertView;
        if (view == null) {
            view = createNoticeView(notice);
        }

        // A failure while binding is only printed, and the row is still returned.
        try {
            view.setUserActionListener(followListener);
            view.setData(notice);
            ((View) view).setOnLongClickListener(longClickListener);
            ((View) view).setTag(notice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (View) view;
    }

    @Nullable
    public final NoticeItemView createNoticeView(Notice notice) {
        BaseNoticeView view = null;
        Logger.debug("ShowNotificationAdapter", "notice type is: " + notice.noticeItemTypeValue + " " + notice.noticeItemType);

        Context context = contextRef.get();

        switch (notice.noticeItemType) {

            case TYPE_NOTICE_FOLLOW:
            case TYPE_NOTICE_FOLLOW_YOU:
            case TYPE_NOTICE_APPLY_FOLLOW:
            case TYPE_NOTICE_PHONE_FRIEND:
                // The four follow-related types share this class and pass their raw type value
                // into it.
                view = new ShowNoticeFollowView(context, null, notice.noticeItemTypeValue);
                break;
            case TYPE_NOTICE_MULTI_FOLLOW:
                view = new ShowNoticeMultiFollowView(context, null);
                break;
            case TYPE_NOTICE_COMMENT:
                view = new ShowNoticeCommentView(context, null);
                break;
            case TYPE_NOTICE_PRAISE:
                view = new ShowPraiseView(context, null, false);
                break;
            case TYPE_NOTICE_BRAND_PRAISE:
                view = new ShowPraiseView(context, null, true);
                break;
            case TYPE_NOTICE_BRAND_MULTI_PRAISE:
                view = new ShowActionPraiseView(context, null, true);
                break;
            case TYPE_ACTION_PRAISE:
            case TYPE_NOTICE_MULTI_PRAISE:
                view = new ShowActionPraiseView(context, null, false);
                break;
            case TYPE_ACTION_FOLLOW:
                view = new ShowActionFollowView(context, null);
                break;
            case TYPE_NOTICE_AD_FOLLOW:
                view = new ShowNoticeADOfFollowView(context, null);
                break;
            case TYPE_NOTICE_PORN_PHOTO:
            case TYPE_NOTICE_MESS:
            case TYPE_NOTICE_AD:
            case TYPE_DELETE_PHOTO:
            case TYPE_NOTICE_FIRST_LOGIN:
            case TYPE_NOTICE_EDITOR_RECOMMEND:
            case TYPE_NOTICE_FRIEND_PUBLISH_PHOTO:
                view = new ShowNoticeCommonView(context, null);
                break;
            case TYPE_NOTICE_CUSTOM:
                view = new NoticeCustomView(context, null);
                break;
            case TYPE_ACTION_TAG:
                view = new ShowActionTagView(context, null);
                break;
            case TYPE_ACTION_BRAND_RECOMMEND:
                view = new ShowActionBrandRecommendView(context, null);
                break;
            case TYPE_NOTICE_BRAND_FRIEND_PRAISE:
                // The first time this notice type is shown, the view is created in its first-time mode
                if ("yes".equalsIgnoreCase(PreferenceUtils.getString("key_brand_like_friend"))) {
                    view = new ShowNoticeBrandFriendPraiseView(context, null, false);
                } else {
                    // The preference is written as the first such row is built, so later rows read
                    // "yes" and are built in the normal mode; a recycled row keeps the mode it was
                    // built with.
                    PreferenceUtils.putString("key_brand_like_friend", "yes");
                    view = new ShowNoticeBrandFriendPraiseView(context, null, true);
                }

                break;
            case TYPE_NOTICE_AVATAR_LIKE:
                view = new ShowAvatarPraiseView(context, null);
                break;
            case TYPE_NOTICE_FRIEND_IN_NICE:
                view = new ShowFriendsInNiceView(context, null);
                break;
            case TYPE_NOTICE_PRAISE_COMMENT:
                view = new ShowPraiseCommentView(context, null);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Offers deletion only for notices whose id is positive and always returns false, so the long
     * click is not reported as consumed.
     */
    public final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            try {
                final Notice notice = (Notice) v.getTag();
                if (notice.id > 0) {
                    // Without a live Context no dialog can be built, so nothing happens.
                    if (getContextRef(NoticeAdapter.this) == null || getContextRef(NoticeAdapter.this).get() == null) {
                        return false;
                    }
                    // The Context given to setContext must be a BaseActivity to supply the
                    // fragment manager; a failed cast is caught and printed below.
                    CommonDialog.builder(((BaseActivity) getContextRef(NoticeAdapter.this).get()).getSupportFragmentManager())
                            .setTitle(((Context) getContextRef(NoticeAdapter.this).get()).getString(R.string.title_dialog))
                            .setMessage(((Context) getContextRef(NoticeAdapter.this).get()).getString(R.string.delete_notice_ensure))
                            .setOnPositiveClickListener(v1 -> deleteNotice(notice, v1))
                            .setNegativeText(((Context) getContextRef(NoticeAdapter.this).get()).getString(R.string.cancel))
                            .setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        private void deleteNotice(Notice notice, View v1) {
            // The row leaves the list only after the delete call completes; the subscription
            // supplies only a completion action.
            NoticeApi.deleteNotice(notice.id, notice.noticeItemTypeValue)
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            removeNotice(notice);
                        }
                    });
        }
    };

    public void removeNotice(Notice notice) {
        // Removes the first notice that Notice.equals matches, then redraws.
        this.notices.remove(notice);
        notifyDataSetChanged();
    }

    public void setContext(@Nullable Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setNotices(@Nullable List<Notice> notices) {
        this.notices = (notices == null ? new ArrayList<>() : notices);
        notifyDataSetChanged();
    }

    /**
     * Returns the raw WeakReference, so callers cast what get returns.
     */
    public static WeakReference getContextRef(NoticeAdapter adapter) {
        return adapter.contextRef;
    }

    /**
     * One instance is shared by every row through setUserActionListener.
     */
    public final UserActionListener2 followListener = new UserActionListener2() {
        @Override
        public void onUserRemoved(User user) {
            // Accepts the pending application identified by followInfo.noticeId; on success the
            // user is marked as following this account and followsNum grows by one.
            UserInfoProvider.acceptFollowApply(user.followInfo.noticeId)
                    .subscribe(response -> updateFollowState(user, response));
        }

        private void updateFollowState(User user, JSONObject response) throws Exception {
            user.followMe = true;
            user.followsNum++;
            if (getCount() > 0) {
                onUserUpdated(user);
            }
        }

        @Override
        public void onUserSelected(final User user) {
            // When blocking is enabled, a dialog is shown instead of any follow action.
            if (BlockHelper.isBlockEnabled()) {
                BlockHelper.showBlockDialog(contextRef.get());
            } else {
                final UserInfoProvider provider = new UserInfoProvider();
                // Success callbacks change the shared User, post a FollowUserEvent for other
                // subscribers and redraw the list.
                provider.setListener(new FollowCallback() {

                    @Override
                    public void onFollowSuccess() {
                        user.follow = true;
                        user.followersNum += 1;
                        EventBus.getDefault().post(new FollowUserEvent(user));
                        if (getCount() > 0) {
                            onUserUpdated(user);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error message is compared against numeric codes as strings: two
                        // codes show a toast, one routes to the URI built from the user's uid, and
                        // any other message does nothing.
                        if (throwable.getMessage().equals(String.valueOf(100305))) {
                            Toaster.show(R.string.str_apply_follow_already);

                        }
                        if (throwable.getMessage().equals(String.valueOf(100304))) {
                            Toaster.show(R.string.str_follow_limit_tip);

                        }
                        if (throwable.getMessage().equals(String.valueOf(200802))) {
                            Router.routeUri(Router.buildFollowApplyUri(user.uid), new ContextCallback(contextRef.get()));
                        }
                    }

                    @Override
                    public void onUnfollowSuccess() {
                        user.follow = false;
                        user.followersNum -= 1;
                        EventBus.getDefault().post(new FollowUserEvent(user));
                        if (getCount() > 0) {
                            onUserUpdated(user);
                        }
                    }
                });

                // Unfollowing needs confirmation in a dialog that cannot be cancelled; following
                // starts at once unless the user has blocked this account.
                if (user.follow) {
                    new CommonDialog.ConfirmDialogBuilder(contextRef.get())
                            .setTitle(contextRef.get().getResources().getString(R.string.update_unfollow))
                            .setMessage(contextRef.get().getString(R.string.unfollow_sure_message))
                            .setNegativeText(contextRef.get().getString(R.string.cancel))
                            .setOnPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    provider.unfollow(user);
                                }
                            })
                            .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                            .setCancelable(false)
                            .show();
                } else {
                    if (user.blockMe) {
                        BlockHelper.showBlockedByDialog(contextRef.get());
                    } else {
                        provider.follow(user);
                    }
                }
            }
        }
    };

    /**
     * The user argument is ignored, and every visible row is redrawn.
     */
    public void onUserUpdated(User user) {
        notifyDataSetChanged();
    }
}
