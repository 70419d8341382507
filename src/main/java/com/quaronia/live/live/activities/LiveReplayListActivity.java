/*
 * Shows a user's live replays in a list fragment, under a comment bar whose input switches between
 * the soft keyboard and an emoji panel. List events tell the activity which feed card to act on. A
 * FeedAddCommentEvent stores the card and reply target, then opens the bar and keyboard.
 * sendComment then uploads the text, and its callbacks update the card's comment list, three-item
 * preview and counters, and post a FeedCommentStatusEvent. A long-press event arms a delete or
 * copy context menu for one comment. Closing the bar saves the typed text as the card's draft. The
 * activity is registered on the EventBus from onCreate until onDestroy.
 */
package com.quaronia.live.live.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.DestroyReplayListAddCommentEvent;
import com.quaronia.live.helpers.events.DestroyReplayListEvent;
import com.quaronia.live.helpers.events.DestroyReplayListZanEvent;
import com.quaronia.live.helpers.events.FeedAddCommentEvent;
import com.quaronia.live.helpers.events.FeedCommentLongClickEvent;
import com.quaronia.live.helpers.events.FeedCommentStatusEvent;
import com.quaronia.live.helpers.events.ListViewScrollEvent;
import com.quaronia.live.live.fragments.ReplayListFragment;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentSender;
import unnamed.CommentListener;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedCardData;
import unnamed.FeedCommentListener;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import unnamed.LiveReplayZanApi;
import unnamed.AppVersionUtils;
import unnamed.TextLengthUtils;
import unnamed.WorkerPool;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

@org.androidannotations.annotations.EActivity
public class LiveReplayListActivity extends TitledActivity
        implements NiceEmojiconGridFragment.OnEmojiconClickedListener,
        NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Registered for a context menu only between a comment long-press event and the menu closing.
     */
    @org.androidannotations.annotations.ViewById
    protected RelativeLayout listContainer;

    /**
     * Raised while the at-user picker is open over this screen.
     */
    public boolean isSelectingAtUser = false;
    public boolean isOpened = false;
    /**
     * Mark which title-bar animation is current; each animation checks its own flag on every
     * frame, so one that has been superseded stops changing the height.
     */
    public boolean isShowing = false;
    public boolean isHiding = false;

    @org.androidannotations.annotations.ViewById
    protected KPSwitchRootLinearLayout rootLayout;

    @org.androidannotations.annotations.ViewById
    protected RelativeLayout titleBar;

    @org.androidannotations.annotations.ViewById
    protected FrameLayout fragmentContainer;

    @org.androidannotations.annotations.ViewById
    protected NiceEmojiEditText inputEditText;

    /**
     * Sized to the last measured keyboard height when switched in, so the input bar stays at the
     * same height.
     */
    @org.androidannotations.annotations.ViewById
    protected KPSwitchPanelFrameLayout emojiPanel;

    @org.androidannotations.annotations.ViewById
    protected ImageButton emojiButton;

    /**
     * Together with emojiPanel, its visibility decides whether the input panel counts as open.
     */
    @org.androidannotations.annotations.ViewById
    protected LinearLayout inputContainer;

    @org.androidannotations.annotations.ViewById
    protected Button sendButton;

    /**
     * Visible only once the measured text length reaches 190.
     */
    @org.androidannotations.annotations.ViewById
    protected TextView countText;

    protected String placeholder = "";
    protected String draft = "";

    /**
     * The user whose replays are listed; passed to the fragment and used to build the title.
     */
    @org.androidannotations.annotations.Extra
    protected User user;

    private ReplayListFragment replayListFragment;
    /**
     * The comment the context menu acts on; when the bar opens, it holds the card's draft, whose
     * text is reloaded into the input.
     */
    private Comment selectedComment;
    /**
     * The user the next comment replies to, or null for a plain comment; it is cleared once a send
     * succeeds.
     */
    private User replyTo;
    /**
     * While true, onResume reopens the keyboard and the keyboard-hide listener leaves the bar
     * visible; any keyboard hide resets it.
     */
    boolean keyboardPending;
    /**
     * The card that comment sending, drafts and the context menu work on, taken from the latest
     * add-comment or long-click event.
     */
    FeedCardData feed;
    /**
     * Whether the bar was already open when the latest add-comment event arrived; if so,
     * scrollListView does not scroll.
     */
    private boolean inputWasVisible;

    /**
     * Given to the list fragment; a touch scroll on the list closes the bar and saves the draft.
     */
    protected FeedCommentListener feedCommentListener = new FeedCommentListener() {

        @Override
        public void onTouchScroll() {
            hideInputPanel();
        }

        @Override
        public void onHideInputContainer() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the keyboard after returning only if a pending request exists and the bar is
        // still shown.
        if (keyboardPending && inputEditText != null && inputContainer != null
                && inputContainer.getVisibility() == View.VISIBLE) {
            showKeyboardDelayed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides both panel and keyboard so neither stays up while another screen is in front.
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
    }

    @org.androidannotations.annotations.AfterViews
    protected final void init() {
        // Any exception in setup is printed and the rest of the setup is skipped, rather than
        // crashing the activity.
        try {
            getWindow().setBackgroundDrawableResource(R.color.white);
            // title
            String displayName = user.getName();
            String title = String.format(getString(R.string.user_live_publist_base), displayName);
            setCenterTitle(title);

            // The generated builder creates the replay list for this user, and the listener is
            // attached before the fragment is added.
            replayListFragment = com.quaronia.live.live.fragments.ReplayListFragment_.builder().user(user).create();
            replayListFragment.setOnFeedCommentListener(feedCommentListener);
            addFragment(R.id.fragment, replayListFragment);

            // emoji panel
            emojiPanel.setIgnoreRecommendHeight(true);
            // When the keyboard goes away without the emoji panel taking its place, the bar
            // collapses and the icon resets, unless keyboardPending is set; that flag is then
            // cleared either way.
            KeyboardUtil.attach(this, emojiPanel, new KeyboardUtil.OnKeyboardShowingListener() {

                @Override
                public void onKeyboardShowing(boolean show) {
                    if (!show) {
                        if (inputContainer != null
                                && inputContainer.getVisibility() == View.VISIBLE
                                && emojiPanel.getVisibility() == View.GONE && !keyboardPending) {
                            emojiButton.setImageResource(R.drawable.icon_emoji);
                            inputContainer.setVisibility(View.GONE);
                        }
                        keyboardPending = false;
                    }
                }
            });

            // Tapping emojiButton swaps between emoji panel and keyboard; showEmojiPanel is true
            // when switching to the panel.
            KPSwitchConflictUtil.attach(emojiPanel, emojiButton, inputEditText, new KPSwitchConflictUtil.SwitchClickListener() {

                @Override
                public void onClickSwitch(View v, boolean showEmojiPanel) {
                    if (showEmojiPanel) {
                        // Focus moves off the input while the panel shows, and back onto it when
                        // the keyboard returns.
                        inputEditText.clearFocus();
                        emojiButton.setImageResource(R.drawable.icon_keyboard);
                        emojiPanel.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtil.getKeyboardHeight(LiveReplayListActivity.this)));
                    } else {
                        inputEditText.requestFocus();
                        emojiButton.setImageResource(R.drawable.icon_emoji);
                    }

                    // Offset is keyboard height plus 53 dp; for example, an 800 px keyboard at
                    // density 3 gives 800 + 159 = 959 px, posted with -1 in the other fields.
                    final int heightOffset = KeyboardUtil.getKeyboardHeight(LiveReplayListActivity.this) + DensityUtils.dp2px(53.0F);
                    EventBus.getDefault().post(new ListViewScrollEvent(LiveReplayListActivity.this, -1, -1, heightOffset, -1));
                }
            });

            inputEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any character, including spaces, enables sending; the trim happens only in
                    // sendComment.
                    sendButton.setEnabled(s.length() > 0);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Length comes from TextLengthUtils, not String.length. Below 190 the counter
                    // hides; from 190 to 199 it shows a grey count; at 200 or more it turns
                    // orange. For example, 195 renders "195/200" with 195 in grey.
                    if (getTextLength() < 190) {
                        countText.setVisibility(View.GONE);
                    } else {
                        String color = "#d6d6d6";
                        if (getTextLength() >= 200) {
                            color = "#e66b20";
                        }
                        String text = String.format("<font color=%s>", color);
                        text = text + getTextLength() + "</font>" + "/200";

                        countText.setText(Html.fromHtml(text));
                        countText.setVisibility(View.VISIBLE);
                    }
                }
            });

            inputEditText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // With the emoji panel up, a touch only resets the icon. Returning false lets
                    // the EditText still handle the touch itself.
                    if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
                        emojiButton.setImageResource(R.drawable.icon_emoji);
                    } else {
                        inputEditText.requestFocus();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of Back is checked. With the emoji panel open it closes the input and
        // consumes the event, so the activity is not finished.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && emojiPanel.getVisibility() == View.VISIBLE) {
            hideInputPanel();
            KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // The emoji fragment's static helpers edit inputEditText at its cursor.
        NiceEmojiconsFragment.input(inputEditText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        NiceEmojiconsFragment.backspace(inputEditText);
    }

    private boolean isInputPanelVisible() {
        return inputContainer.getVisibility() == View.VISIBLE
                || emojiPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Bound by AndroidAnnotations to the view whose id matches the method name. It needs feed from
     * a prior add-comment event; without one the exception is caught and nothing is sent.
     */
    @org.androidannotations.annotations.Click
    protected final void sendComment() {
        try {
            final String text = inputEditText.getText().toString().trim();
            // Sends the trimmed text for the card's live, as a reply to replyTo when it is set.
            CommentSender sendCommentTask = new CommentSender(
                    weakActivity.get(), feed.live, text, replyTo);
            sendCommentTask.setCallback(new CommentListener.Callback() {

                // Only a failure status is posted; the bar, text and replyTo are left as they are.
                @Override
                public void onCommentFailed() {
                    EventBus.getDefault().post(
                            new FeedCommentStatusEvent(feed,
                                    FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_FAILED));

                }

                @Override
                public void onCommentCreated(Comment comment) {
                    try {
                        // Ties the new comment to the live's lid before appending it; the list is
                        // created on first use.
                        comment.sid = feed.live.lid;
                        if (feed.live.comments == null) {
                            feed.live.comments = new ArrayList<>();
                        }
                        feed.live.comments.add(comment);

                        feed.comments = null;
                        List<Comment> comments = feed.live.comments;
                        // The preview is a subList view of the last three comments: with 5
                        // comments it is indices 2 to 5, and with 2 it is 0 to 2.
                        feed.comments = comments.subList(Math.max(0,
                                comments.size() - 3), comments.size());
                        // Clears the draft and reply user, and counts the comment once.
                        feed.draftComment = null;
                        feed.commentCount++;
                        feed.replyUser = null;

                        EventBus.getDefault().post(
                                new FeedCommentStatusEvent(feed,
                                        FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_SUC));

                        // The bar is closed only if it is still open, so an already-hidden panel
                        // is not touched again.
                        if (isInputPanelVisible()) {
                            KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCommentSent(Comment data) {
                    // Clears the reply target first, so the next comment is a plain one even if
                    // later steps throw.
                    replyTo = null;

                    LiveReplayListActivity activity = LiveReplayListActivity.this;
                    try {
                        // Logs an analytics event tagged with the profile source and the live id;
                        // a failure here does not stop the list update below.
                        final Map<String, String> extras = new HashMap<String, String>();
                        extras.put("from", "profile");
                        extras.put("function_tapped", "live_comment");
                        extras.put("live_id", String.valueOf(activity.feed.live.lid));
                        NiceLogAgent.onActionDelayEventByWorker(activity, "live_replay_card_tapped", extras);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    try {
                        // A null result skips the list update entirely.
                        if (data != null) {
                            selectedComment = data;
                            if (activity.feed.live.comments == null) {
                                activity.feed.live.comments = new ArrayList<>();
                            }
                            // An entry whose unRealCid matches is replaced in place, and the
                            // method returns before the preview, counters and status event are
                            // touched.
                            for (int i = 0; i < activity.feed.live.comments.size(); i++) {
                                if (activity.feed.live.comments.get(i).unRealCid == data.unRealCid) {
                                    activity.feed.live.comments.set(i, data);
                                    return;
                                }
                            }

                            // With no match, the comment is appended and the card refreshed as in
                            // onCommentCreated.
                            activity.feed.live.comments.add(data);

                            activity.feed.comments = null;
                            List<Comment> comments = activity.feed.live.comments;
                            activity.feed.comments = comments.subList(Math.max(0,
                                    comments.size() - 3), comments.size());
                            activity.feed.draftComment = null;
                            activity.feed.commentCount++;
                            activity.feed.replyUser = null;
                            EventBus.getDefault().post(
                                    new FeedCommentStatusEvent(activity.feed,
                                            FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_SUC));
                            activity.selectedComment = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            sendCommentTask.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same measure drives the counter thresholds.
     */
    final int getTextLength() {
        return TextLengthUtils.getLength(inputEditText.getText().toString());
    }

    private void showKeyboardDelayed() {
        // Waits 100 ms before showing the keyboard (and hiding the panel), which lets a visibility
        // change made just before take effect first.
        WorkerPool.postDelayed(new Runnable() {

            @Override
            public void run() {
                KPSwitchConflictUtil.showKeyboard(emojiPanel, inputEditText);
            }
        }, 100);
    }

    /**
     * Returns true only if the bar or panel was open. In that case it hides both, resets the icon,
     * saves the trimmed text as the card's draft and posts TYPE_HIDE_SOFT_INPUT. Back handling
     * relies on the return value.
     */
    private boolean hideInputPanel() {
        try {
            if (isInputPanelVisible()) {
                final String text = inputEditText.getText().toString().trim();
                KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
                inputContainer.setVisibility(View.GONE);
                emojiButton.setImageResource(R.drawable.icon_emoji);

                // With no card yet, the panel still closes but no draft is saved.
                if (feed != null) {
                    if (feed.draftComment == null) {
                        feed.draftComment = new Comment();
                    }
                    feed.draftComment.content = text;

                    EventBus.getDefault().post(
                            new FeedCommentStatusEvent(feed,
                                    FeedCommentStatusEvent.FeedCommentStatusType.TYPE_HIDE_SOFT_INPUT));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedCommentLongClickEvent event) {
        // Only events whose context is this activity are handled, so other screens' list events
        // are ignored.
        if (event.context != null && event.context instanceof LiveReplayListActivity) {
            try {
                feed = event.comment;
                // Position indexes the card's preview list, not the full comment list.
                selectedComment = event.comment.comments.get(event.position);
                replyTo = null;
                registerForContextMenu(listContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copy (group 1) always shows. Delete (group 0) shows only for a comment with a nonzero id and
     * a user, when the current user owns the live or wrote the comment.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        try {
            menu.add(0, 11, 0, R.string.delete);
            menu.add(1, 12, 1, R.string.copy);
            menu.setHeaderTitle(R.string.actions);
            if (selectedComment != null && selectedComment.id != 0 && selectedComment.user != null
                    && feed != null
                    && (feed.live != null && feed.live.live != null
                    && feed.live.live.user != null && feed.live.live.user.isMe()
                    || selectedComment.user.isMe())) {
                menu.setGroupVisible(0, true);
            } else {
                menu.setGroupVisible(0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            // Item 11 deletes and 12 copies, matching the ids added in onCreateContextMenu.
            switch (item.getItemId()) {
                case 11:
                    // The server delete is only issued for live-replay cards.
                    if (FeedCardData.isLiveReplay(feed))
                        LiveReplayZanApi.deleteComment(selectedComment).subscribe();
                    if (FeedCardData.isLiveReplay(feed) && feed.live != null && feed.live.comments != null) {
                        List<Comment> list = feed.live.comments;
                        // Removes the first comment with the selected id, decrements both counters
                        // once, then rebuilds the three-item preview.
                        for (int i = 0, len = list.size(); i < len; i++) {
                            Comment comment = list.get(i);
                            if (selectedComment.id == comment.id) {
                                list.remove(i);
                                feed.live.commentsNum--;
                                feed.commentCount--;
                                break;
                            }
                        }

                        feed.comments = list.subList(Math.max(0,
                                list.size() - 3), list.size());
                    }
                    // The delete status is posted even when the card is not a live replay and
                    // nothing was removed locally.
                    EventBus.getDefault().post(
                            new FeedCommentStatusEvent(feed, FeedCommentStatusEvent.FeedCommentStatusType.TYPE_DELETE_COMMENT));
                    break;
                case 12:
                    // Passes the comment text to AppVersionUtils.copyLink with the current
                    // activity.
                    AppVersionUtils.copyLink(weakActivity.get(), selectedComment.content);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        // Unregistering means the container shows no context menu again until the next comment
        // long-press event.
        unregisterForContextMenu(listContainer);
        super.onContextMenuClosed(menu);
    }

    /**
     * Sticky, so a notification posted before this activity registered still arrives. It is
     * removed after handling so it is not delivered again.
     */
    @org.greenrobot.eventbus.Subscribe(
            threadMode = org.greenrobot.eventbus.ThreadMode.MAIN,
            sticky = true)
    public void onEvent(NotificationCenter notification) {

        switch (notification.getType()) {
            case "TYPE_AT_FRIEND_EVENT":
                user = (User) notification.data;
                // Appends "@name " to the current text and moves the cursor to the end.
                inputEditText.setText(inputEditText.getText() + "@" + user.name + " ");
                inputEditText.setSelection(inputEditText.getText().toString().length());
                break;
            default:
                break;
        }

        EventBus.getDefault().removeStickyEvent(notification);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedAddCommentEvent event) {
        if (event.context != null && event.context instanceof LiveReplayListActivity) {
            try {
                feed = event.comment;
                selectedComment = feed.draftComment;
                inputWasVisible = isInputPanelVisible();
                // A reply to the current user is treated as a plain comment.
                replyTo = feed.replyUser != null && feed.replyUser.isMe() ? null : feed.replyUser;
                // Both add and reply types open the bar and scroll in the same way; any exception
                // is swallowed.
                if (event.type == FeedAddCommentEvent.FeedAddCommentType.TYPE_ADD_COMMENT) {
                    showCommentInput();

                    scrollListView(event.position, event.index);
                } else if (event.type == FeedAddCommentEvent.FeedAddCommentType.TYPE_REPLY) {
                    showCommentInput();
                    scrollListView(event.position, event.index);
                }
            } catch (Exception e) {

            }
        }
    }

    private void showCommentInput() {
        // Clears the text before resetInuptStatus, so a saved draft replaces it rather than being
        // appended.
        inputEditText.setText("");
        resetInuptStatus();
        inputContainer.setVisibility(View.VISIBLE);
        showKeyboardDelayed();
    }

    /**
     * Priority: a non-empty draft fills the text; otherwise a reply target other than the current
     * user sets the reply hint with their name; otherwise the plain add-comment hint is used.
     */
    public void resetInuptStatus() {
        if (selectedComment != null
                && !TextUtils.isEmpty(selectedComment.content)) {
            inputEditText.setText(selectedComment.content);
        } else if (replyTo != null && replyTo.uid != Me.getCurrentUser().uid) {
            inputEditText.setHint(String.format(
                    getString(R.string.reply_comment), replyTo.name));
        } else {
            inputEditText.setHint(getResources().getString(R.string.add_comment));
        }
    }

    private void scrollListView(int position, int headerHeight) {
        // When the bar was already open, no scroll event is posted, so only the first opening
        // scrolls the list.
        if (inputWasVisible) {
            return;
        }

        // Uses the same keyboard-plus-53-dp offset as the emoji switch, together with the row
        // position and header height.
        final int heightOffset = KeyboardUtil.getKeyboardHeight(this) + DensityUtils.dp2px(53.0F);
        EventBus.getDefault().post(new ListViewScrollEvent(this, position, heightOffset, headerHeight));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts the three destroy events for other subscribers before unregistering and closing
        // the panel and keyboard.
        EventBus.getDefault().post(new DestroyReplayListEvent());
        EventBus.getDefault().post(new DestroyReplayListZanEvent());
        EventBus.getDefault().post(new DestroyReplayListAddCommentEvent());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
    }

    public void showTitleBarAnimation() {
        // Uses a fixed 50.5 dp height over 300 ms.
        showTitleBarAnimation(weakActivity.get(), titleBar, 50.5f, 300);
    }

    public void hideTitleBarAnimation() {
        hideTitleBarAnimation(weakActivity.get(), titleBar, 50.5f, 300);
    }

    public void showTitleBarAnimation(final Context activity, final View view,
                                      final float dp, int durationMillis) {
        view.clearAnimation();
        isShowing = true;
        isHiding = false;
        // Height grows linearly with interpolated time; if 50.5 dp comes to 150 px, the height is
        // 75 px halfway through and 150 px at the end.
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (!isShowing) {
                    return;
                }

                view.setVisibility(View.VISIBLE);
                view.getLayoutParams().height = (int) (DensityUtils.dp2px(dp) * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(durationMillis);
        view.startAnimation(a);
    }

    public void hideTitleBarAnimation(final Context activity, final View view,
                                      final float dp, int durationMillis) {
        view.clearAnimation();
        isShowing = false;
        isHiding = true;
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // A hide that has been superseded by a show makes no changes.
                if (!isHiding) {
                    return;
                }
                // On the last frame the bar is made GONE instead of set to height 0; the next show
                // sets the height again from 0.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = (int) (DensityUtils.dp2px(dp) - DensityUtils
                            .dp2px(dp) * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(durationMillis);
        view.startAnimation(a);
    }

    @Override
    public void onBackPressed() {
        // The first Back closes an open input; only when nothing was open does Back leave the
        // activity.
        if (!hideInputPanel()) {
            super.onBackPressed();
        }
    }
}
