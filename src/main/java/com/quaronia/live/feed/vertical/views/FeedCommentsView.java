/*
 * Shows up to three comments of a feed card under an optional "all comments" link, with all four
 * children built in code. setData turns each Comment into a styled name part (author, optional
 * reply label, optional replied-to name, each name a tappable profile span) plus a body string,
 * and hands them to the three AtFriendsTextView rows in order. Taps and long presses on a row post
 * EventBus events, using the row's view id to pick comment index 0 to 2. Taps on the top link open
 * the full comment list, routed differently for live-replay cards. Row taps need setListener to
 * have run, and every tap reads the card from setData.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.views.FastTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.helpers.events.FeedAddCommentEvent;
import com.quaronia.live.helpers.events.FeedCommentLongClickEvent;
import com.quaronia.live.helpers.events.LiveReplayViewAllEvent;
import com.quaronia.live.live.activities.LiveReplayListActivity;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import com.quaronia.live.views.AtFriendsTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.PlaybackSourceType;
import unnamed.FeedCardData;
import unnamed.ItemType;
import unnamed.ItemListener;
import unnamed.Router;
import unnamed.FeedItemView2;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;

public class FeedCommentsView extends RelativeLayout implements FeedItemView2<FeedCardData> {
    /**
     * Held weakly and only checked for null by the row listeners, so row taps do nothing until
     * setListener runs.
     */
    WeakReference<ItemListener> listener;
    /**
     * Weak reference to the constructing Context, used to resolve strings in setData, as the event
     * source, and to tell MainActivity from LiveReplayListActivity.
     */
    WeakReference<Context> contextRef;
    /**
     * Card last passed to setData and read by every click handler.
     */
    FeedCardData data;
    protected FastTextView allCommentView;
    protected AtFriendsTextView firstCommentView;
    protected AtFriendsTextView secondCommentView;
    protected AtFriendsTextView thirdCommentView;
    /**
     * Replaced in bindCommentViews with a fixed-size list whose indexes 0, 1 and 2 match the
     * comment index setData writes and the index the listeners derive from the view id.
     */
    private List<AtFriendsTextView> commentViews = new ArrayList();
    /**
     * List position from setPosition, sent with the reply event.
     */
    private int position;
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            try {
                if (FeedCommentsView.this.listener != null) {
                    // Maps the tapped row's id to its comment index; any other id keeps -1 and
                    // nothing is posted.
                    int i = -1;
                    switch (view.getId()) {
                        case R.id.comment_1:
                            i = 0;
                            break;
                        case R.id.comment_2:
                            i = 1;
                            break;
                        case R.id.comment_3:
                            i = 2;
                            break;
                    }
                    if (i != -1) {
                        FeedCardData feedCardData = FeedCommentsView.this.data;
                        // Replying from a row addresses that comment's author, and replyComment is
                        // cleared; both are written into the shared card, so the event's receiver
                        // reads them from data.
                        feedCardData.replyUser = feedCardData.comments.get(i).user;
                        FeedCommentsView.this.data.replyComment = null;
                        // The view's current height goes with the event, along with its list
                        // position.
                        EventBus.getDefault().post(new FeedAddCommentEvent(FeedCommentsView.this.contextRef.get(), FeedCommentsView.this.data, FeedAddCommentEvent.FeedAddCommentType.TYPE_REPLY, FeedCommentsView.this.position, FeedCommentsView.this.getHeight()));
                    }
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    };
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {
            // Same id-to-index mapping as the reply listener; the event carries the card and the
            // index rather than the comment itself.
            if (FeedCommentsView.this.listener != null) {
                int i = -1;
                switch (view.getId()) {
                    case R.id.comment_1:
                        i = 0;
                        break;
                    case R.id.comment_2:
                        i = 1;
                        break;
                    case R.id.comment_3:
                        i = 2;
                        break;
                }
                if (i != -1) {
                    EventBus.getDefault().post(new FeedCommentLongClickEvent(FeedCommentsView.this.contextRef.get(), FeedCommentsView.this.data, i));
                }
            }
            // Returning false leaves the long press unconsumed, so the framework may still deliver
            // the row's click on release.
            return false;
        }
    };

    public FeedCommentsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference(context);
        // 16dp padding on both sides, 14dp on top, none at the bottom.
        int a = DensityUtils.dpToPx(16.0f);
        setPadding(a, DensityUtils.dpToPx(14.0f), a, 0);
        this.allCommentView = new FastTextView(context, attributeSet);
        this.allCommentView.setId(R.id.txt_all_comment);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.allCommentView.setLayoutParams(layoutParams);
        this.allCommentView.setPadding(0, 0, 0, DensityUtils.dpToPx(16.0f));
        this.allCommentView.setText(context.getString(R.string.read_all_comments));
        this.allCommentView.setTextColor(getResources().getColor(R.color.secondary_color_01));
        this.allCommentView.setTextSizeWithSp(11);
        // All four children start GONE; setData decides which to show.
        this.allCommentView.setVisibility(View.GONE);
        addView(this.allCommentView);
        this.firstCommentView = new AtFriendsTextView(context, attributeSet);
        this.firstCommentView.setId(R.id.comment_1);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Rule 3 is RelativeLayout.BELOW, so the rows stack under the view whose id each names:
        // link, then comment_1, then comment_2.
        layoutParams.addRule(3, R.id.txt_all_comment);
        this.firstCommentView.setLayoutParams(layoutParams);
        this.firstCommentView.setClickable(true);
        this.firstCommentView.setIncludeFontPadding(false);
        this.firstCommentView.setTextColor(getResources().getColor(R.color.main_color));
        this.firstCommentView.setTextSize(14.0f);
        this.firstCommentView.setVisibility(View.GONE);
        addView(this.firstCommentView);
        this.secondCommentView = new AtFriendsTextView(context, attributeSet);
        this.secondCommentView.setId(R.id.comment_2);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(3, R.id.comment_1);
        this.secondCommentView.setLayoutParams(layoutParams);
        // Rows two and three get 10dp of top padding as spacing; the first row sits directly under
        // the link.
        this.secondCommentView.setPadding(0, DensityUtils.dpToPx(10.0f), 0, 0);
        this.secondCommentView.setClickable(true);
        this.secondCommentView.setIncludeFontPadding(false);
        this.secondCommentView.setTextColor(getResources().getColor(R.color.main_color));
        this.secondCommentView.setTextSize(14.0f);
        this.secondCommentView.setVisibility(View.GONE);
        addView(this.secondCommentView);
        this.thirdCommentView = new AtFriendsTextView(context, attributeSet);
        this.thirdCommentView.setId(R.id.comment_3);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(3, R.id.comment_2);
        this.thirdCommentView.setLayoutParams(layoutParams);
        this.thirdCommentView.setPadding(0, DensityUtils.dpToPx(10.0f), 0, 0);
        this.thirdCommentView.setClickable(true);
        this.thirdCommentView.setIncludeFontPadding(false);
        this.thirdCommentView.setTextColor(getResources().getColor(R.color.main_color));
        this.thirdCommentView.setTextSize(14.0f);
        this.thirdCommentView.setVisibility(View.GONE);
        addView(this.thirdCommentView);
        this.allCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final FeedCommentsView feedCommentsView = FeedCommentsView.this;
                try {
                    // Non-replay cards open the show detail page at its comment view, and this
                    // branch does not need a listener.
                    if (!feedCommentsView.isLiveReplay() && feedCommentsView.contextRef != null) {
                        // For ads, the ad id (when present) and the source page are added to the
                        // show's extras before the URI is built from the show.
                        if (feedCommentsView.data.show != null && feedCommentsView.data.show.isAd()) {
                            if (feedCommentsView.data.show.getAdInfo() != null && !TextUtils.isEmpty(feedCommentsView.data.show.getAdInfo().getAdId())) {
                                feedCommentsView.data.show.extras.put("ad_id", feedCommentsView.data.show.getAdInfo().getAdId());
                            }
                            feedCommentsView.data.show.extras.put("from_page", "feed");
                        }
                        Router.routeUri(Router.buildShowUri(feedCommentsView.data.show, 0L, ShowDetailFragmentType.VIEW_COMMENT), new ContextCallback(feedCommentsView.contextRef.get()));
                    }
                    // Live-replay cards need a listener set; they log a tap event, then route by
                    // the type of the hosting Context.
                    if (feedCommentsView.isLiveReplay() && feedCommentsView.listener != null) {
                        try {
                            Map hashMap = new HashMap();
                            hashMap.put("from", feedCommentsView.getPreviewView());
                            hashMap.put("function_tapped", "live_comment_list");
                            hashMap.put("live_id", String.valueOf(feedCommentsView.data.live.lid));
                            NiceLogAgent.onActionDelayEventByWorker(feedCommentsView.getContext(), "live_replay_card_tapped", hashMap);
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        // From MainActivity the playback page opens at its comment view, and from
                        // LiveReplayListActivity the tap becomes a LiveReplayViewAllEvent; any
                        // other host only logs.
                        if (feedCommentsView.contextRef.get() instanceof MainActivity) {
                            Router.routeUri(Router.buildPlaybackUri(feedCommentsView.data.live, 0, PlaybackSourceType.NONE, PlaybackDetailFragment.CommentType.VIEW_COMMENT, (long) 0, new JSONObject()), new ContextCallback(feedCommentsView.getContext()));
                        } else if (feedCommentsView.contextRef.get() instanceof LiveReplayListActivity) {
                            EventBus.getDefault().post(new LiveReplayViewAllEvent(feedCommentsView.data.live));
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        });
        // Must run after the three rows exist, since it attaches the listeners to them.
        bindCommentViews();
    }

    /**
     * True only for a non-null card of type TYPE_LIVE_REPLAY; selects the branch the all-comments
     * link takes.
     */
    boolean isLiveReplay() {
        return this.data != null && this.data.type == FeedCardData.CardType.TYPE_LIVE_REPLAY;
    }

    private void bindCommentViews() {
        this.commentViews = Arrays.asList(new AtFriendsTextView[]{this.firstCommentView, this.secondCommentView, this.thirdCommentView});
        // Every row shares the same two listeners, which tell the rows apart by view id.
        for (AtFriendsTextView atFriendsTextView : this.commentViews) {
            atFriendsTextView.setOnClickListener(this.replyClickListener);
            atFriendsTextView.setOnLongClickListener(this.longClickListener);
        }
    }

    @Override
    public FeedCardData getData() {
        return this.data;
    }

    @Override
    public void setData(FeedCardData feedCardData) {
        // The card is stored before the null check, so setData(null) clears data but leaves the
        // rows showing their previous content.
        this.data = feedCardData;
        try {
            if (this.data != null) {
                Context context = this.contextRef.get();
                List<Comment> list = this.data.comments;
                // The link appears only when the count exceeds the three rows; e.g. a count of 12
                // fills the all_comments format with "12".
                if (this.data.commentCount > 3) {
                    this.allCommentView.setText(String.format(context.getString(R.string.all_comments), new Object[]{String.valueOf(this.data.commentCount)}));
                    this.allCommentView.setVisibility(View.VISIBLE);
                } else {
                    this.allCommentView.setVisibility(View.GONE);
                }
                // arrayList holds the styled name part and arrayList2 the comment body, at the
                // same index for each comment.
                List<SpannableString> arrayList = new ArrayList();
                List<String> arrayList2 = new ArrayList();
                int size = list.size();
                // Every comment in the list is formatted, though only the first three are shown
                // below.
                for (int i = 0; i < size; i++) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Comment comment = list.get(i);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    StringBuilder stringBuilder3 = new StringBuilder();
                    User user = comment.user;
                    String r;
                    // Comments written by the show's owner are labelled as the original author
                    if (!hasUserInfo()) {
                        r = user.getName();
                    } else if (this.data.show.user.uid == user.uid) {
                        user.setOriginalAuthorName(context.getString(R.string.original_author));
                        r = user.getOriginalAuthorName();
                    } else {
                        r = user.getName();
                    }
                    // A reply target exists only when suname is non-empty, and it becomes a User
                    // so it can back a profile span.
                    User user2 = TextUtils.isEmpty(comment.suname) ? null : new User();
                    if (user2 != null) {
                        user2.setUid(comment.suid);
                        user2.name = comment.suname;
                        // stringBuilder2 gets a space plus the reply label, and stringBuilder3 a
                        // space plus the target's name, or the owner label when the target owns
                        // the show.
                        stringBuilder2.append(' ').append(context.getString(R.string.reply));
                        stringBuilder3.append(' ');
                        if (!hasUserInfo()) {
                            stringBuilder3.append(comment.suname);
                        } else if (this.data.show.user.uid == user2.uid) {
                            comment.setOriginalAuthorReplyName(this.contextRef.get());
                            stringBuilder3.append(comment.originalAuthorReplyName);
                        } else {
                            stringBuilder3.append(comment.suname);
                        }
                    }
                    // The body is prefixed with a full-width colon and kept apart from the name
                    // part.
                    arrayList2.add("：" + comment.content);
                    StringBuilder append = stringBuilder.append(r).append(stringBuilder2).append(stringBuilder3);
                    SpannableString spannableString = new SpannableString(append.toString());
                    spannableString.setSpan(null, 0, spannableString.length(), 33);
                    // Author name and replied-to name link to the respective profiles
                    int length = stringBuilder2.length() + r.length();
                    spannableString.setSpan(new ProfileSpan(user, new WeakReference(getContext())), 0, r.length(), 0);
                    // Without a reply target stringBuilder3 is empty, so this span has zero length
                    // and a null user.
                    spannableString.setSpan(new ProfileSpan(user2, new WeakReference(getContext())), length, stringBuilder3.length() + length, 0);
                    arrayList.add(spannableString);
                }
                // Rows beyond the number of comments are hidden; e.g. two comments show rows 0 and
                // 1 and hide row 2.
                for (int i2 = 0; i2 < 3; i2++) {
                    AtFriendsTextView atFriendsTextView = this.commentViews.get(i2);
                    if (i2 < arrayList.size()) {
                        // The body and the styled name go in together, with the comment flag set
                        // to true.
                        atFriendsTextView.setDataWithCommentFlag(arrayList2.get(i2), arrayList.get(i2), true);
                        atFriendsTextView.setFrom("FeedCommentsView");
                        atFriendsTextView.setVisibility(View.VISIBLE);
                    } else {
                        atFriendsTextView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // An exception anywhere is printed. Rows change only in the final loop, so a failure
            // while building the strings leaves all rows as they were.
            e.printStackTrace();
        }
    }

    /**
     * True only when both the show and its user are present, which the owner comparisons in
     * setData need.
     */
    private boolean hasUserInfo() {
        return (this.data.show == null || this.data.show.user == null) ? false : true;
    }

    @Override
    public void setListener(ItemListener itemListener) {
        this.listener = new WeakReference(itemListener);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }

    @Override
    public void setType(ItemType type) {
    }

    /**
     * Gives the analytics "from" value from the host Context: feed for MainActivity, profile for
     * LiveReplayListActivity, otherwise unknown.
     */
    String getPreviewView() {
        if (this.contextRef != null) {
            if (this.contextRef.get() instanceof MainActivity) {
                return "feed";
            }
            if (this.contextRef.get() instanceof LiveReplayListActivity) {
                return "profile";
            }
        }
        return "unknown";
    }

    /**
     * Clickable span over a name that opens that user's profile through Router, holding the
     * Context weakly.
     */
    static final class ProfileSpan extends ClickableSpan {
        private WeakReference<Context> contextRef;
        private User user = null;

        public ProfileSpan(User user, WeakReference<Context> weakReference) {
            this.user = user;
            this.contextRef = weakReference;
        }

        @Override
        public final void updateDrawState(@NonNull TextPaint textPaint) {
            // Names are drawn bold and without underline only while the Context is alive;
            // otherwise the paint is left unchanged.
            if (this.contextRef != null && this.contextRef.get() != null) {
                textPaint.setFakeBoldText(true);
                textPaint.setUnderlineText(false);
            }
        }

        @Override
        public final void onClick(View view) {
            try {
                // Any exception from building or routing the user URI is printed rather than
                // thrown out of the click.
                Router.routeUri(Router.buildUserUri(this.user), new ContextCallback(this.contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
