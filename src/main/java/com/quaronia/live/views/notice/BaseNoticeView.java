/*
 * Base row view for one notice in a list. setData stores the Notice, and bindNotice fills in the
 * time, the comment-count badge and the user header; subclasses add their own content by
 * overriding bindNotice. Two shared listeners hold the click behaviour. userClickListener opens
 * the author's profile. contentClickListener picks one destination from the notice's comment type,
 * item type, topic, url or first show, and updates the app-wide comment counter before it opens a
 * show. Both listeners read the notice field at click time, so they act on whichever notice was
 * bound last.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.StickerDetailActivity;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Notice;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.IntentLauncher;
import unnamed.Logger;
import unnamed.NotificationUtils;
import unnamed.NoticeItemView;
import unnamed.PageType;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import unnamed.Router;
import unnamed.TimeUtils;
import unnamed.UserActionListener2;
import unnamed.ViewUtils;

public class BaseNoticeView extends RelativeLayout implements NoticeItemView {

    /**
     * Padding in pixels, shared by every instance. The value -1 means it has not yet been
     * converted from dp, so the conversion runs only in the first constructor call.
     */
    public static int defaultPadding = -1;

    public Notice notice;
    public Avatar40View avatarView;
    public SquareDraweeView pictureView;
    public TextView nameView;
    public TextView timeView;
    public TextView commentsCountView;
    public ViewStub virtualUserStub;
    /**
     * Held weakly so this view does not keep the listener alive.
     */
    public WeakReference<UserActionListener2> userActionListener;
    public View.OnClickListener userClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (notice == null) {
                return;
            }
            // Routing goes ahead in two cases: there is no virtual user info and a real user is
            // present, or the virtual user info reports a nice user. A virtual user that is not a
            // nice user, or no user at all, ends the click here.
            if ((notice.virtualUserInfo == null || !notice.virtualUserInfo.isNiceUser()) && (notice.virtualUserInfo != null || notice.user == null)) {
                return;
            }
            Router.routeUri(Router.buildUserUri(notice.user), new ContextCallback(getContext()));
        }
    };
    public OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                TextView view = (TextView) v;
                // The tap continues only when both selection ends are -1. A TextView with a
                // selection is being used to select text, so the tap does not navigate.
                if (!((view.getSelectionStart() == -1) && (view.getSelectionEnd() == -1))) {
                    return;
                }
            }

            // Any exception from the branches below is printed, and the click then does nothing
            // further.
            try {
                if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_CUSTOM) {
                    // Custom notices are logged first and still fall through to the destination
                    // choice below.
                    onCustomNoticeClick(BaseNoticeView.this);
                }
                // Starts as a fresh Show so the checks below have an object even when showList is
                // null or empty. Only the first show in the list is ever used.
                Show show = new Show();
                if (notice.showList != null && notice.showList.size() > 0) {
                    show = notice.showList.get(0);
                }
                if (notice.noticeItemTypeValue == 115) {
                    logNoticeDetailTap(
                            String.valueOf(notice.user.uid),"","content"
                    );
                }
                // The branches are tried in order, and only the first match navigates. Comment
                // types 107 and 108 open a brand page, and item types 110 and 111 open a sticker.
                // Custom notices with a topic open the sticker detail screen, and a non-empty url
                // is routed as it is. Everything else builds a Comment.
                if ((notice.commentType == 108 || notice.commentType == 107) && show != null) {
                    Brand brand = new Brand();
                    // parseLong throws on a non-numeric tag id; the outer catch absorbs it, so no
                    // page opens.
                    brand.secondaryId = Long.parseLong(show.hotTagInfo.tagId);
                    brand.type = Brand.PoiType.fromRaw(show.hotTagInfo.tagType);
                    brand.title = show.hotTagInfo.tagName;
                    Router.routeUri(
                            Router.buildBrandUri(brand),
                            new ContextCallback(getContext())
                    );
                } else if (notice.noticeItemTypeValue == 110 || notice.noticeItemTypeValue == 111) {
                    Router.routeUri(Router.buildStickerIdUri(notice.commentId), new ContextCallback(getContext()));
                } else if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_CUSTOM && show != null && show.topicInfo != null) {
                    Intent intent = new Intent(getContext(), StickerDetailActivity.class);
                    // The topic id and type 1 are passed as extras for StickerDetailActivity.
                    intent.putExtra("id", show.topicInfo.id);
                    intent.putExtra("type", 1);
                    getContext().startActivity(intent);
                } else if (!TextUtils.isEmpty(notice.url)) {
                    Router.routeUri(Uri.parse(notice.url), v.getContext());
                } else {
                    // The comment carries the notice's comment id, text and author so the
                    // destination can point at that comment.
                    Comment comment = new Comment();
                    comment.id = notice.commentId;
                    comment.content = notice.comment;
                    comment.user = notice.user;
                    if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_CUSTOM) {
                        if (notice.isLiveReplayNotice()) {
                            LiveReplay liveReplay = new LiveReplay();
                            // Only the first replay entry is used, and lid is the only field set
                            // on the LiveReplay.
                            liveReplay.lid = notice.noticeLiveReplayInfoList.get(0).replayId;
                            Router.routeUri(
                                    Router.buildReplayCommentUri(liveReplay, 0, PageType.NONE, PlaybackDetailFragment.CommentType.NORMAL, comment, null),
                                    new ContextCallback(getContext())
                            );
                            return;
                        } else if (show != null && show.id == 0) {
                            Router.routeUri(Router.buildUserUri(notice.user), new ContextCallback(getContext()));
                            return;
                        }
                    }

                    if (show != null && show.id != 0) {
                        try {
                            JSONObject obj = new JSONObject();
                            // This object is only written to the debug log and is not passed to
                            // the route.
                            obj.put("cleanMsg", true);

                            Logger.debug("BaseNoticeView", "== bundle ==" + obj.toString());
                            NoticeNum noticeNum = NiceApplication.getApplication().noticeNum;
                            if (noticeNum != null) {
                                // Subtracts this notice's unread count from the app-wide total,
                                // treating a negative count as zero and clamping the result at
                                // zero. A total of 5 with 2 here leaves 3; a total of 1 with 3
                                // here gives -2 and stores 0.
                                int newCommentLeft = noticeNum.commentNum - ((notice.commentsNum > 0) ? notice.commentsNum : 0);
                                noticeNum.commentNum = newCommentLeft > 0 ? newCommentLeft : 0;
                            }
                            try {
                                NotificationUtils.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Resetting the count and hiding the badge stops the row from
                                // showing unread comments once they are opened, without waiting
                                // for a rebind.
                                notice.commentsNum = 0;
                                if (commentsCountView != null) {
                                    commentsCountView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // ignore
                            }

                            Router.routeUri(
                                    Router.buildShowUri(show, comment),
                                    new ContextCallback(getContext())
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public BaseNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (defaultPadding == -1) {
            defaultPadding = DensityUtils.dp2px(16.0F);
        }
        // The same 16dp value, in pixels, is applied to all four sides.
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        ViewUtils.setBackground(this, context.getResources().getDrawable(R.drawable.bg_white_trans50_press));
    }

    /**
     * Chooses which avatar to show. A virtual user needs virtualUserStub, which is inflated into
     * pictureView only the first time, because a ViewStub can be inflated just once. A nice
     * virtual user, or a plain user with no virtual info, shows the real user's Avatar40View with
     * a profile click. Any other virtual user shows its own picture and name. Expects notice to be
     * non-null, which bindNotice checks.
     */
    public final void bindUser() {
        if (notice.virtualUserInfo != null
                && virtualUserStub != null) {
            if (pictureView == null) {
                pictureView = (SquareDraweeView) virtualUserStub.inflate();
            }
            if (notice.virtualUserInfo.isNiceUser()) {
                //Avatar40View
                if (avatarView != null) {
                    avatarView.setVisibility(View.VISIBLE);
                }
                if (pictureView != null) {
                    pictureView.setVisibility(View.GONE);
                }
                if (notice.user != null) {
                    if (avatarView != null) {
                        avatarView.setData(notice.user);
                        avatarView.setOnClickListener(userClickListener);
                    }
                    if (nameView != null) {
                        nameView.setText(notice.user.getName());
                    }
                }
            } else {
                //SquareDraweeView
                if (avatarView != null) {
                    // INVISIBLE rather than GONE keeps the avatar's space, so the layout around it
                    // does not shift.
                    avatarView.setVisibility(View.INVISIBLE);
                }
                if (pictureView != null) {
                    pictureView.setVisibility(VISIBLE);
                }
                if (pictureView != null && !TextUtils.isEmpty(notice.virtualUserInfo.avatar)) {
                    pictureView.setUri(Uri.parse(notice.virtualUserInfo.avatar));
                }
                // The name is set only when the virtual user name is non-empty; otherwise nameView
                // keeps its current text.
                if (!TextUtils.isEmpty(notice.virtualUserInfo.getUserName()) && nameView != null) {
                    nameView.setText(notice.virtualUserInfo.getUserName());
                }
            }
        } else if (notice.user != null) {
            if (avatarView != null) {
                avatarView.setVisibility(VISIBLE);
                avatarView.setData(notice.user);
                avatarView.setOnClickListener(userClickListener);
            }
            if (pictureView != null) {
                pictureView.setVisibility(GONE);
            }
            if (nameView != null) {
                nameView.setText(notice.user.getName());
            }
        }
    }

    /**
     * Requires timeView, which subclasses assign. The badge shows the count only when commentsNum
     * is above zero, and bindUser runs last. Any exception is printed and skips the rest of the
     * binding.
     */
    public void bindNotice() {
        try {
            if (this.notice != null) {
                // The time is shown relative to the current clock at the moment of binding.
                timeView.setText(TimeUtils.getRelativeTime(NiceApplication.getApplication(), notice.time, System.currentTimeMillis()));
                // commentsCount
                if (commentsCountView != null) {
                    if (notice.commentsNum > 0) {
                        commentsCountView.setVisibility(VISIBLE);
                        commentsCountView.setText(String.valueOf(notice.commentsNum));
                    } else {
                        commentsCountView.setVisibility(View.GONE);
                    }
                }
                bindUser();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义消息
     */
    public static void onCustomNoticeClick(BaseNoticeView view) {
        // Only logs the tap; contentClickListener, the caller, still chooses where the custom
        // notice navigates.
        view.logNoticeTap();
    }

    public final void logNoticeTap() {
        if (notice == null) {
            return;
        }
        try {
            HashMap<String, String> eventMap = new HashMap<>();
            // The notice content is sent as the event text. A null notice ends the call before any
            // logging.
            eventMap.put("notice_text", notice.content);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "notice_tapped", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the notice_detail_tapped event. uid goes under info_user, misc is wrapped in a JSON
     * object under the key uid and stored as info_content, and functionTapped names the tapped
     * part. The content click passes the user's uid, an empty misc and "content", which gives
     * info_content {"uid":""}.
     */
    public void logNoticeDetailTap(String uid, String misc, String functionTapped) {
        try {
            final Map<String, String> properties = new HashMap<>();
            properties.put("info_type", "official_recommend");
            properties.put("info_user", uid);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", misc);
            properties.put("info_content", jsonObject.toString());
            properties.put("Function_Tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "notice_detail_tapped", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setData(Notice notice) {
        // Stored before binding, because bindNotice and both click listeners read this field.
        this.notice = notice;
        bindNotice();
    }

    public void setListener(IntentLauncher listener) {

    }

    @Override
    public void setUserActionListener(UserActionListener2 listener) {
        this.userActionListener = new WeakReference<>(listener);
    }

    public final Notice getData() {
        return this.notice;
    }
}
