/*
 * Shows a swipeable set of live replays above one shared comment bar, with a keyboard/emoji panel
 * switcher. Intent extras feed a PlaybackPagerAdapter. Each page change clears the draft, the
 * reply target and the entry-time comment targeting. Sent and deleted comments are written into
 * the visible page's fragment and then posted as FeedCommentStatusEvent cards over EventBus.
 * Comment delete and copy go through a context menu on a hidden anchor, which is registered only
 * when a page asks for it. EventBus registration spans onCreate to onDestroy, and the force-update
 * receiver is registered in onResume and unregistered in onStop.
 */
package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.FeedCommentStatusEvent;
import com.quaronia.live.helpers.events.LiveReplayDeletedEvent;
import com.quaronia.live.helpers.events.LiveReplayShareEvent;
import com.quaronia.live.helpers.events.ReplayDeletedEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ClipboardUtil;
import unnamed.CommentListener;
import unnamed.CommentSender;
import unnamed.CommonDialog;
import io.reactivex.functions.Action;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedCardData;
import unnamed.KeyboardVisibility;
import unnamed.LikeAvatarFactory;
import unnamed.LiveReplayZanApi;
import unnamed.Logger;
import unnamed.PlaybackPagerAdapter;
import unnamed.PlaybackSourceType;
import unnamed.ScreenMetrics;
import com.quaronia.live.live.data.LiveShareData;
import unnamed.PageType;
import unnamed.ShareChannel;
import unnamed.TextLengthUtils;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.UserInfoUploader;

/**
 * The pager adapter calls back into this activity through setCurrentReplay and
 * onDeletePhotoComment. Emoji grid and backspace clicks from the emoji fragments also arrive here,
 * and all of them write into commentEditText.
 */
@EActivity
@ActivityCenterTitleRes(value = R.string.playback_detail_title)
public class PlaybackActivity extends TitledActivity implements PlaybackPagerAdapter.Listener,
        NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {
    @ViewById
    protected LinearLayout bottomBar;
    @ViewById
    protected NiceEmojiEditText commentEditText;
    @ViewById
    protected KPSwitchPanelFrameLayout emojiPanel;
    @ViewById
    protected ImageButton emojiSwitchButton;
    /**
     * Read in onResume: when true and the comment container is visible, the keyboard opens after a
     * 100 ms delay and the flag is cleared.
     */
    boolean needsFocus;
    /**
     * Built in init; the send, context-menu and removal paths reach the visible page only through
     * its getCurrentFragment().
     */
    PlaybackPagerAdapter pagerAdapter;
    private ForceUpdateReceiver forceUpdateReceiver;
    private IntentFilter intentFilter;
    /**
     * Wrapped in onCreate and used to hand a context to the analytics call in the send callback
     * without a strong reference to the activity.
     */
    private WeakReference<Context> weakContext;
    /**
     * Handed to the adapter in init; removeReplay later edits the adapter's own replays list.
     */
    @Extra
    protected ArrayList<LiveReplay> replays; // list of replays to show
    /**
     * Used as the first page index for setCurrentItem; it is not bounds-checked here.
     */
    @Extra
    protected int position; // initial position -- start from which replay
    /**
     * Stays NONE when the extra is absent.
     */
    @Extra
    protected PlaybackSourceType pageType = PlaybackSourceType.NONE; // entry type
    /**
     * Parsed into extraData only when non-empty. A parse error throws inside init's first try
     * block, so the pager adapter is never set in that case.
     */
    @Extra
    protected String extraJson; // additional data (as json string)
    /**
     * ADD_COMMENT opens the keyboard on entry; the adapter's copy is reset to NORMAL on the first
     * page change.
     */
    @Extra
    protected PlaybackDetailFragment.CommentType commentType; // 评论类型
    /**
     * Holds two meanings over time. First it is the comment to show on entry; later
     * onDeletePhotoComment overwrites it with the comment the context menu acts on.
     */
    @Extra
    protected Comment targetComment; // 要显示的评论
    @ViewById
    protected RelativeLayout contextMenuAnchor;
    @ViewById
    protected KPSwitchRootLinearLayout switchRootLayout;
    @ViewById
    protected ViewPager viewPager;

    /**
     * Defaults to an empty object so the adapter receives a non-null JSONObject even without
     * extraJson.
     */
    private JSONObject extraData = new JSONObject();

    @ViewById
    protected LinearLayout commentContainer;//评论容器
    @ViewById
    protected View commentDivider; //评论容器分割线
    @ViewById
    protected TextView wordCountView; // 输入框内字符数目显示
    @ViewById
    protected Button sendButton; // 发送按钮
    /**
     * Null means a plain comment. It is set by the reply methods for other users and cleared after
     * a successful send, on page change, and when the input is hidden with a blank draft.
     */
    private User replyToUser = null;//回复某个人
    /**
     * Remembered by setCurrentReplay to drop repeated calls for the same replay.
     * onCreateContextMenu also reassigns it, and it supplies the live_id for send analytics.
     */
    private LiveReplay currentReplay = null;
    private long lastUpdateTime = 0;
    private boolean isAttached = false;

    /**
     * True only when a target comment extra was passed; any page change sets it back to false.
     */
    private boolean isInitWithReply = false; // 是否通过评论进入的
    /**
     * Created once in init, exposed through getMultiLikeAvatarFactory, and released in onDestroy.
     */
    private LikeAvatarFactory multiLikeAvatarFactory; // 多人点赞头像生成工厂

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Matches only the action ForceUpdateReceiver checks; the receiver is not registered until
        // onResume.
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("live_workerservice_force_update_available");
        Logger.debug(PlaybackActivity.class.getSimpleName(), "register receiver");
        this.forceUpdateReceiver = new ForceUpdateReceiver();
        weakContext = new WeakReference<Context>(this);
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key up. If the emoji panel is open, the panel and keyboard close and
        // the event is consumed, so the activity stays; otherwise normal back handling runs.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (emojiPanel.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the panel and keyboard whenever the activity leaves the foreground.
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
    }

    @AfterViews
    protected final void init() {
        // Runs after AndroidAnnotations injects the @ViewById fields, so the view references are
        // non-null from here on.
        isInitWithReply = targetComment != null;
        Logger.debug("PlaybackActivity", "pageType is: " + pageType + ";\tcommentType is :" + commentType + ";\tisInitWithReply=" + isInitWithReply);
        try {
            if (!TextUtils.isEmpty(extraJson)) {
                extraData = new JSONObject(extraJson);
            }
            if (multiLikeAvatarFactory == null) {
                multiLikeAvatarFactory = new LikeAvatarFactory(this);
            }
            pagerAdapter = new PlaybackPagerAdapter(getSupportFragmentManager(), pageType,
                    replays, targetComment, commentType, extraData);
            // Keeps one page on each side of the visible one alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(pagerAdapter);
            // Must follow setAdapter, because before that the pager has no pages to select.
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageSelected(int position) {
                    // Any swipe discards the draft text, the reply target and the entry-time
                    // targeting. Clearing targetComment and commentType on the adapter stops pages
                    // created later from re-targeting the comment or reopening input.
                    isInitWithReply = false;
                    resetCommentEtAndHidePanelRoot();
                    replyToUser = null;
                    showCommentInputView();

                    pagerAdapter.targetComment = null;
                    pagerAdapter.commentType = PlaybackDetailFragment.CommentType.NORMAL;
                }

                @Override
                public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public final void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Kept in its own try so a failure while opening the keyboard cannot undo the pager
            // setup; the failure is also reported to CrashReporter.
            if (commentType == PlaybackDetailFragment.CommentType.ADD_COMMENT) {
                comment();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

        commentContainer.setVisibility(View.VISIBLE);
        commentDivider.setVisibility(View.VISIBLE);
        // The switch callback below sets the panel height itself from the measured keyboard
        // height.
        emojiPanel.setIgnoreRecommendHeight(true);
        // Attaching starts keyboard tracking, which getKeyboardHeight relies on; the visibility
        // callback does nothing.
        KeyboardUtil.attach(this, emojiPanel, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public final void onKeyboardShowing(boolean isVisible) {
            }
        });
        KPSwitchConflictUtil.attach(emojiPanel, emojiSwitchButton, commentEditText, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public final void onClickSwitch(View v, boolean isKeyboardShown) {
                // isKeyboardShown true means a switch from keyboard to emoji panel. Focus is
                // cleared, the icon becomes a keyboard, and the panel is sized to the keyboard's
                // height. The other branch returns focus to the text and restores the emoji icon.
                if (isKeyboardShown) {
                    commentEditText.clearFocus();
                    emojiSwitchButton.setImageResource(R.drawable.icon_keyboard);
                    emojiPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            KeyboardUtil.getKeyboardHeight(PlaybackActivity.this)));
                } else {
                    commentEditText.requestFocus();
                    emojiSwitchButton.setImageResource(R.drawable.icon_emoji);
                }
            }
        });
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables send, even whitespace only; sendComment trims before
                // sending.
                if (s.length() > 0) {
                    sendButton.setEnabled(true);
                } else
                    sendButton.setEnabled(false);
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // The counter appears from 190 measured characters. For example, 195 shows
                // "195/200" in the first color, and 200 or more switches to the second color.
                // Nothing here truncates the text.
                if (getCommentLength() >= 190) {
                    StringBuilder content = new StringBuilder();
                    if (getCommentLength() < 200) {
                        content.append(String.format("<font color=%s>", "#d6d6d6"));
                    } else {
                        content.append(String.format("<font color=%s>", "#e66b20"));
                    }
                    content.append(getCommentLength()).append("</font>").append("/200");
                    wordCountView.setText(Html.fromHtml(content.toString()));
                    wordCountView.setVisibility(View.VISIBLE);
                } else {
                    wordCountView.setVisibility(View.GONE);
                }
            }
        });
        commentEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the panel is open, only the icon is reset and KPSwitch does the switch.
                // Returning false lets the EditText handle the touch itself, such as cursor
                // placement.
                if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiSwitchButton.setImageResource(R.drawable.icon_emoji);
                } else {
                    commentEditText.requestFocus();
                }
                return false;
            }
        });
    }

    public LikeAvatarFactory getMultiLikeAvatarFactory() {
        return multiLikeAvatarFactory;
    }

    /**
     * Measured with TextLengthUtils rather than String.length; this value drives the 190/200
     * counter.
     */
    private int getCommentLength() {
        return TextLengthUtils.getLength(commentEditText.getText().toString());
    }

    @Override
    public void setCurrentReplay(LiveReplay replay) {
        // Ignores null and replays with lid 0. A repeated call for the same lid returns early, so
        // a page reported again does not wipe the typed text.
        if (replay == null || replay.lid == 0L) {
            return;
        }
        // 忽略同一个replay的重复设置
        if (currentReplay != null) {
            if (currentReplay.lid == replay.lid) {
                return;
            }
        }
        Logger.debug("PlaybackActivity", "setCurrentShow " + replay.lid);
        // if switch to another replay, hide keyboard if it's shown or visible
        if (currentReplay != null) {
            hideInputPanel();
        }
        currentReplay = replay;
        // Every accepted switch resets the hint and clears the draft.
        commentEditText.setHint(this.getString(R.string.add_comment));
        commentEditText.setText("");
    }


    /**
     * 拓展形式的事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter eventObject) {
        // The subscription is sticky, so an @-friend event posted before this activity registered
        // is still delivered. For that type, "@name " is appended and the cursor moved to the end;
        // other types are ignored.
        String eventID = eventObject.getType();
        switch (eventID) {
            case "TYPE_AT_FRIEND_EVENT":
                User user = (User) eventObject.data;
                commentEditText.setText(commentEditText.getText() + "@" + user.name + " ");
                commentEditText.setSelection(commentEditText.getText().toString().length());
                break;
            default:
                break;
        }
        // Removed for every type, so the same sticky event is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(eventObject);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveReplayDeletedEvent event) {
        LiveReplay replay = event.liveReplay;
        // Removal matches on the Live inside the deleted replay, comparing its liveId.
        removeReplay(replay.live);
    }


    private void removeReplay(final Live show) {
        try {
            // When one page is left, or the deleted replay is the visible one, a non-cancelable
            // dialog appears and OK finishes the activity. Otherwise the matching page is removed
            // in place.
            if (pagerAdapter.getCount() == 1 || pagerAdapter.getCurrentFragment().getLiveReplay().lid == show.liveId) {
                CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager());
                builder.title = getString(R.string.livereplay_delete);
                builder.positiveText = getString(R.string.ok);
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                builder.positiveListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        finish();
                    }
                };
                builder.show();
            } else {
                List<LiveReplay> replayList = pagerAdapter.replays;
                int size = replayList.size();
                // The first replay whose lid equals the liveId is removed from the list and from
                // the adapter. The same index is then selected, which now holds the next replay;
                // for example, deleting page 1 of 3 shows the former page 2. Selection is skipped
                // when one page remains.
                for (int idx = 0; idx < size; idx++) {
                    if (replayList.get(idx).lid == show.liveId) {
                        replayList.remove(idx);
                        pagerAdapter.removeReplay(show);
                        if (pagerAdapter.getCount() > 1) {
                            viewPager.setCurrentItem(idx);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Click
    protected final void sendComment() {
        try {
            // The trimmed text is sent together with replyToUser, so a reply carries its target.
            String comment = commentEditText.getText().toString().trim();
            // Captured at send time, so onCommentSent updates the page the comment was written on
            // even if the user has swiped since.
            final PlaybackDetailFragment sendFragment = pagerAdapter.getCurrentFragment();
            CommentSender commentSender = new CommentSender(weakActivity.get(), sendFragment.getLiveReplay(), comment, replyToUser);
            commentSender.setCallback(new CommentListener.Callback() {
                @Override
                public final void onCommentFailed() {
                }

                @Override
                public final void onCommentSent(Comment comment) {
                    try {
                        try {
                            if (currentReplay != null) {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("from", "live_detail");
                                params.put("function_tapped", "live_comment");
                                params.put("live_id", String.valueOf(currentReplay.lid));
                                NiceLogAgent.onActionDelayEventByWorker(weakContext.get(), "live_replay_card_tapped", params);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        replyToUser = null;
                        sendFragment.refreshAppendComment(comment);
                        if (comment != null) {
                            LiveReplay feedCardData = sendFragment.getLiveReplay();
                            List<Comment> comments = sendFragment.getComments();
                            try {
                                boolean exists = false;
                                // The comment is added only if no entry with the same id exists,
                                // so the list holds it once.
                                for (Comment item : comments) {
                                    if (item.id == comment.id) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    comments.add(comment);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            feedCardData.comments = comments;
                            try {
                                // Keeps the last three: five comments give subList(2, 5), and two
                                // give subList(0, 2) because max(0, -1) is 0. The sublist is a
                                // view over the same list.
                                List<Comment> showComments = feedCardData.comments.subList(Math.max(0, feedCardData.comments.size() - 3), feedCardData.comments.size());
                                FeedCardData.Builder builder = new FeedCardData.Builder().fromLiveReplay(feedCardData);
                                builder.comments = showComments;
                                builder.commentsNum = feedCardData.commentsNum;
                                FeedCardData card = builder.build();
                                EventBus.getDefault().post(new FeedCommentStatusEvent(card, FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_SUC));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onCommentCreated(Comment comment) {
                    try {
                        comment.sid = pagerAdapter.getCurrentFragment().getLiveReplay().lid;
                        pagerAdapter.getCurrentFragment().refreshAppendComment(comment);
                        resetCommentEtAndHidePanelRoot();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            commentSender.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除评论
    @Override
    public void onDeletePhotoComment(Comment comment) {
        // Stores the comment the menu will act on; registering the anchor lets it show a context
        // menu, and onContextMenuClosed unregisters it.
        targetComment = comment;
        registerForContextMenu(contextMenuAnchor);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        try {
            // Delete is id 11 in group 0 and copy is id 12 in group 1; onContextItemSelected
            // switches on these ids.
            menu.add(0, 11, 0, R.string.delete);
            menu.add(1, 12, 1, R.string.copy);
            currentReplay = pagerAdapter.getCurrentFragment().getLiveReplay();
            // Delete shows only for a saved comment (id not 0) with an author, when the viewer
            // wrote it or owns the live; copy is always shown. Any exception here, such as from
            // Me.getCurrentUser, leaves the menu without a header title.
            if (targetComment != null && targetComment.id != 0 && targetComment.user != null &&
                    currentReplay != null && currentReplay.live.user != null &&
                    (targetComment.user.uid == Me.getCurrentUser().uid || currentReplay.live.user.isMe())) {
                menu.setGroupVisible(0, true);
            } else {
                menu.setGroupVisible(0, false);
            }
            menu.setHeaderTitle(R.string.actions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            PlaybackDetailFragment fragment = pagerAdapter.getCurrentFragment();
            switch (item.getItemId()) {
                case 11: {
                    // The toast appears when the server request completes, but local removal below
                    // runs right away without waiting for it.
                    LiveReplayZanApi.deleteComment(targetComment).subscribe(new Action() {
                        @Override
                        public final void run() {
                            ToastUtils2.makeText((Context) weakActivity.get(), R.string.delete_comment_suc, Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (fragment != null) {
                        fragment.refreshDeleteComment(targetComment);
                        Comment comment = targetComment;
                        LiveReplay feedCardData = pagerAdapter.getCurrentFragment().getLiveReplay();
                        List<Comment> comments = pagerAdapter.getCurrentFragment().getComments();

                        if (comments != null) {
                            // Finds the first comment with the same id; -1 means not found and
                            // leaves the list unchanged.
                            int deleteComIndex = -1;
                            try {
                                for (int i = 0; i < comments.size(); i++) {
                                    if (comments.get(i).id == comment.id) {
                                        deleteComIndex = i;
                                        break;
                                    }
                                }
                                if (deleteComIndex >= 0) {
                                    comments.remove(deleteComIndex);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // If comments is null, the subList call below throws and is caught, so no
                        // event is posted.
                        feedCardData.comments = comments;
                        try {
                            // Same last-three card as after a send, posted with
                            // TYPE_DELETE_COMMENT.
                            List<Comment> showComments = feedCardData.comments.subList(Math.max(0, feedCardData.comments.size() - 3), feedCardData.comments.size());
                            FeedCardData.Builder builder = new FeedCardData.Builder().fromLiveReplay(feedCardData);
                            builder.comments = showComments;
                            builder.commentsNum = feedCardData.commentsNum;
                            FeedCardData card = builder.build();
                            EventBus.getDefault().post(new FeedCommentStatusEvent(card, FeedCommentStatusEvent.FeedCommentStatusType.TYPE_DELETE_COMMENT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.getLiveReplay();
                    }
                }
                break;
                case 12: {
                    // Copies the raw content of the comment chosen in onDeletePhotoComment.
                    ClipboardUtil.copy(this.targetComment.content);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The super result is returned after either branch runs.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        // 反注册
        unregisterForContextMenu(contextMenuAnchor);
        super.onContextMenuClosed(menu);
    }


    //添加评论文字
    public void addComment() {
        // Focuses the input and opens the keyboard through KPSwitch, which also closes the emoji
        // panel.
        Logger.debug("PlaybackActivity", "addComment");
        commentEditText.requestFocus();
        commentEditText.setHint(this.getString(R.string.add_comment));
        KPSwitchConflictUtil.showKeyboard(emojiPanel, commentEditText);
    }

    public void addCommentHideSoftInput() {
        // Focuses the input but closes both the keyboard and the panel.
        Logger.debug("PlaybackActivity", "addCommentHideSoftInput");
        commentEditText.requestFocus();
        commentEditText.setHint(this.getString(R.string.add_comment));
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
    }

    public void replyComment(User user) {
        // For another user, sets the reply target and a hint with their name. For yourself, clears
        // the target only when the draft is blank; otherwise the earlier target is kept. Then
        // opens the keyboard.
        if (user.uid != Me.getCurrentUser().uid) {
            replyToUser = user;
            commentEditText.setHint(String.format(getString(R.string.reply_comment), user.getName()));
        } else if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
            replyToUser = null;
            commentEditText.setHint(this.getString(R.string.add_comment));
        }
        comment();
    }

    public void replyCommentHideSoftinput(User user, LiveReplay photo) {
        // Same target rules as replyComment, but it ends by closing the keyboard and panel.
        if (user.uid != Me.getCurrentUser().uid) {
            replyToUser = user;
            commentEditText.setHint(String.format(getString(R.string.reply_comment), user.getName()));
        } else if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
            replyToUser = null;
            commentEditText.setHint(this.getString(R.string.add_comment));
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
    }

    public void comment() {
        Logger.debug("PlaybackActivity", "comment");
        commentEditText.requestFocus();
        final View emojiPanel = this.emojiPanel;
        final NiceEmojiEditText editText = commentEditText;
        // Assumes the panel's context is an Activity, as the cast requires.
        final Activity act = (Activity) emojiPanel.getContext();
        KeyboardUtil.showKeyboard(editText);
        // If the heights of display, window and status bar indicate the keyboard is up, the panel
        // becomes INVISIBLE rather than GONE, so it keeps its layout space.
        if (KeyboardVisibility.isKeyboardShowing(ScreenMetrics.getDisplayHeight(act), ScreenMetrics.getWindowHeight(act),
                ScreenMetrics.getStatusBarHeight(act))) {
            emojiPanel.setVisibility(View.INVISIBLE);
        }
    }

    public void resetCommentEtAndHidePanelRoot() {
        // Does not touch replyToUser; callers that need a clean reply state clear it separately.
        Logger.debug("PlaybackActivity", "resetCommentEtAndHidePanelRoot");
        commentEditText.setHint(this.getString(R.string.add_comment));
        commentEditText.setText("");
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
    }


    /**
     * 隐藏评论输入框
     */
    public void hideCommentInputView() {
        // showCommentInputView reverses this and runs on every page change.
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
        if (commentContainer.getVisibility() == View.VISIBLE) {
            commentContainer.setVisibility(View.GONE);
            commentDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregister force update receiver
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example if registration failed in onResume; that case is ignored.
            unregisterReceiver(forceUpdateReceiver);
        } catch (Exception e) {
            // ignore
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot: the flag is cleared only when the container is visible, so with a hidden
        // container the request stays pending for the next resume.
        if (needsFocus && commentEditText != null) {
            if (commentContainer != null && commentContainer.getVisibility() == View.VISIBLE) {
                // The keyboard opening is deferred by 100 ms through WorkerPool.
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KPSwitchConflictUtil.showKeyboard(emojiPanel, commentEditText);
                    }
                }, 100);

                needsFocus = false;
            }
        }
        // register force update receiver
        try {
            // Registered on every resume to pair with the unregister in onStop.
            registerReceiver(forceUpdateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐藏输入面板
     */
    public void hideInputPanel() {
        // Keeps the draft and reply target; only the panel, the keyboard and the switch icon are
        // reset.
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
        emojiSwitchButton.setImageResource(R.drawable.icon_emoji);
    }

    /**
     * 隐藏输入框，重置用户
     */
    public void hideInputPanelAndResetUserReply() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
        emojiSwitchButton.setImageResource(R.drawable.icon_emoji);
        // The reply target and hint are reset only for a blank draft, so unsent text keeps its
        // reply.
        if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
            replyToUser = null;
            commentEditText.setHint(this.getString(R.string.add_comment));
            commentEditText.setText("");
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Edits commentEditText directly, so the TextWatcher updates the send button and counter
        // as it does for typing.
        NiceEmojiconsFragment.backspace(commentEditText);

    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts through the same path as backspace, triggering the same TextWatcher updates.
        NiceEmojiconsFragment.input(commentEditText, emojicon);

    }

    public void showCommentInputView() {
        if (commentContainer.getVisibility() != View.VISIBLE) {
            commentContainer.setVisibility(View.VISIBLE);
            commentDivider.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveReplayShareEvent event) {
        try {
            LiveShareData shareData = new LiveShareData(event.live);
            // The owner gets five share channels plus DELETE. Others get the same five plus REPORT
            // when privacy.isEnabled() is true, and otherwise only REPORT. All share callbacks are
            // empty.
            if (event.live.user.isMe()) {
                shareData.platforms = new ShareChannel[]{ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.WEIBO, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.DELETE};
            } else if (event.live.privacy.isEnabled()) {
                shareData.platforms = new ShareChannel[]{ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.WEIBO, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.REPORT};
            } else {
                shareData.platforms = new ShareChannel[]{ShareChannel.REPORT};
            }
            PopupShareWindowHelper.createHelper(PlaybackActivity.this).showPopupShareWindowSimple(shareData, PageType.NONE, new PopupShareWindowHelper.ShareResultListener() {

                @Override
                public final void onCancelled(ShareChannel platform, ShareRequest request, Throwable error) {

                }

                @Override
                public final void onSuccess(ShareChannel platform, ShareRequest request) {

                }

                @Override
                public final void onError(ShareChannel platform, ShareRequest request, Throwable error) {

                }

                @Override
                public final void onStart(ShareChannel platform, ShareRequest request) {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayDeletedEvent event) {
        Live replay = event.live;
        // Unlike LiveReplayDeletedEvent, this event already carries the Live, which goes straight
        // to removeReplay.
        removeReplay(replay);
    }

    /**
     * On the force-update action, removes the sticky broadcast so a later registration in onResume
     * does not receive it again. It then waits for the worker service and shows the force-update
     * dialog with the uploader's title and message.
     */
    final class ForceUpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Logger.debug(PlaybackActivity.class.getSimpleName(), "onReceive " + intent.getAction());
            if ("live_workerservice_force_update_available".equals(intent.getAction())) {
                removeStickyBroadcast(intent);
                requireWorkerService(new BaseActivity.WorkerServiceListener() {
                    @Override
                    public final void onReady(UserInfoUploader uploader) {
                        try {
                            PlaybackActivity.this.showForceUpdateDialog(uploader.getUpdateTitle(), uploader.getUpdateMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the avatar factory created in init; a failure is printed and does not stop
            // teardown.
            if (multiLikeAvatarFactory != null) {
                multiLikeAvatarFactory.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes the page listener before teardown so page changes during destruction do not
        // touch the input views.
        viewPager.clearOnPageChangeListeners();
        super.onDestroy();
        // EventBus unregistration runs after super.onDestroy, guarded the same way as
        // registration.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

}
