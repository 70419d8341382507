/*
 * Binds a chat-thread screen whose root is a FrameLayout to typed, final references for its input
 * controls, emoji and menu panels, panel switching container, audio record views, message and
 * thread lists, and title and hint texts. inflate builds the view tree from a fixed layout
 * resource and passes the root to bind. bind looks up every child field by ID in a fixed order and
 * passes the results by position to the constructor. Nothing is optional: the first child not
 * found ends binding with a NullPointerException naming that resource, so a partly filled binding
 * is never returned.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.chat.view.AutoHidePanelRecyclerView;
import com.quaronia.live.chat.view.ChatAudioRecordView;
import com.quaronia.live.chat.view.panel.ChatEmojiPanelView;
import com.quaronia.live.chat.view.panel.ChatMenuPanel;
import android.widget.EditText;
import com.quaronia.live.chat.view.ChatRecyclerView;

/**
 * Holds one final reference per view, set once in the constructor and never refreshed. If a view
 * is later removed from the tree, its field still points at the detached object.
 */
public final class ActivityChatThreadBinding implements ViewBinding {
    /**
     * Same object that getRoot returns. bind casts the inflated root to FrameLayout, so a layout
     * whose top element is another class fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView emojiButton;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RelativeContentContainer contentContainer;

    /**
     * A NiceEmojiEditText, separate from the plain EditText held in editText; bind requires both.
     */
    @NonNull
    public final NiceEmojiEditText inputEditText;

    @NonNull
    public final LinearLayout inputBar;

    @NonNull
    public final ImageView recordButton;

    @NonNull
    public final ImageView voiceButton;

    /**
     * Distinct from chatMenuPanel, which has the same type but its own ID; both must be present.
     */
    @NonNull
    public final ChatMenuPanel menuPanel;

    @NonNull
    public final PanelContainer panelContainer;

    @NonNull
    public final ChatEmojiPanelView emojiPanel;

    @NonNull
    public final PanelSwitchLayout panelSwitchLayout;

    @NonNull
    public final ChatAudioRecordView audioRecordView;

    @NonNull
    public final AutoHidePanelRecyclerView messageList;

    @NonNull
    public final NiceSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView threadList;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView titleText;

    /**
     * btnAdd through tvTitle are looked up by named R.id constants. Each one that is missing
     * throws on the spot with its own message, instead of setting id and breaking to the shared
     * throw at the end of bind.
     */
    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final TextView btnEmoji;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final TextView btnVoice;

    /**
     * A second ChatEmojiPanelView, separate from emojiPanel and found under its own ID; bind
     * requires both to exist.
     */
    @NonNull
    public final ChatEmojiPanelView chatEmojiPanel;

    @NonNull
    public final ChatMenuPanel chatMenuPanel;

    /**
     * Distinct from messageList, although both are AutoHidePanelRecyclerView; the two are found
     * under different IDs.
     */
    @NonNull
    public final AutoHidePanelRecyclerView chatRecyclerView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout inputWrapper;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivReturn;

    /**
     * Same type as audioRecordView but bound from a different ID, so the layout must contain both
     * record views.
     */
    @NonNull
    public final ChatAudioRecordView recordView;

    @NonNull
    public final RecyclerView rvGreet;

    /**
     * Separate from refreshLayout; each is required under its own ID.
     */
    @NonNull
    public final NiceSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvPressTalk;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the arguments without checking them. bind passes them by position in field order, and
     * many neighbours share a type, such as the run of TextViews from btnAdd to btnVoice. Swapping
     * two of them would therefore compile and silently bind the wrong view, so keep the parameters
     * and the call in bind in step when changing either.
     */
    public ActivityChatThreadBinding(@NonNull FrameLayout rootView, @NonNull ImageView emojiButton,
            @NonNull ImageView moreButton, @NonNull ImageButton sendButton, @NonNull TextView emptyText,
            @NonNull RelativeContentContainer contentContainer, @NonNull NiceEmojiEditText inputEditText,
            @NonNull LinearLayout inputBar, @NonNull ImageView recordButton, @NonNull ImageView voiceButton,
            @NonNull ChatMenuPanel menuPanel, @NonNull PanelContainer panelContainer,
            @NonNull ChatEmojiPanelView emojiPanel, @NonNull PanelSwitchLayout panelSwitchLayout,
            @NonNull ChatAudioRecordView audioRecordView, @NonNull AutoHidePanelRecyclerView messageList,
            @NonNull NiceSwipeRefreshLayout refreshLayout, @NonNull RecyclerView threadList,
            @NonNull TextView hintText, @NonNull TextView titleText, @NonNull TextView btnAdd, @NonNull TextView btnEmoji, @NonNull TextView btnSubmit, @NonNull TextView btnVoice, @NonNull ChatEmojiPanelView chatEmojiPanel, @NonNull ChatMenuPanel chatMenuPanel, @NonNull AutoHidePanelRecyclerView chatRecyclerView, @NonNull EditText editText, @NonNull LinearLayout inputWrapper, @NonNull ImageView ivMore, @NonNull ImageView ivReturn, @NonNull ChatAudioRecordView recordView, @NonNull RecyclerView rvGreet, @NonNull NiceSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvPressTalk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.emojiButton = emojiButton;
        this.moreButton = moreButton;
        this.sendButton = sendButton;
        this.emptyText = emptyText;
        this.contentContainer = contentContainer;
        this.inputEditText = inputEditText;
        this.inputBar = inputBar;
        this.recordButton = recordButton;
        this.voiceButton = voiceButton;
        this.menuPanel = menuPanel;
        this.panelContainer = panelContainer;
        this.emojiPanel = emojiPanel;
        this.panelSwitchLayout = panelSwitchLayout;
        this.audioRecordView = audioRecordView;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
        this.threadList = threadList;
        this.hintText = hintText;
        this.titleText = titleText;
        this.btnAdd = btnAdd;
        this.btnEmoji = btnEmoji;
        this.btnSubmit = btnSubmit;
        this.btnVoice = btnVoice;
        this.chatEmojiPanel = chatEmojiPanel;
        this.chatMenuPanel = chatMenuPanel;
        this.chatRecyclerView = chatRecyclerView;
        this.editText = editText;
        this.inputWrapper = inputWrapper;
        this.ivMore = ivMore;
        this.ivReturn = ivReturn;
        this.recordView = recordView;
        this.rvGreet = rvGreet;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvPressTalk = tvPressTalk;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the FrameLayout root, meeting the ViewBinding contract with a narrower return type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. With a null parent the inflater
     * has no parent to build LayoutParams from, so the root's own layout_ attributes are dropped
     * until it is added somewhere.
     */
    @NonNull
    public static ActivityChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so a given parent only supplies LayoutParams; the root is
     * then added by hand when attachToParent is true. That case needs a non-null parent, since
     * addView is called on it directly. The add happens before bind, so a bind failure can leave
     * the root already added to the parent.
     */
    @NonNull
    public static ActivityChatThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558443, parent, false);
        if (attachToParent) {
            // This is the only step where the root joins the parent, because the inflater was told
            // not to attach it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every field's view under the root and returns a fully populated binding or throws.
     * For the first nineteen views, id is set before each lookup and a null result breaks out of
     * the labeled block, so the value left in id is the one reported. For example, if emojiButton
     * is found but moreButton is not, the break runs with id holding moreButton's constant and the
     * message names that resource. Only the first missing view is reported, because later ones are
     * never looked up.
     */
    @NonNull
    public static ActivityChatThreadBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            id = 2131362044;
            // findChildViewById is generic, and its result is checked against the variable's type
            // on assignment. A view found under this ID but of another class therefore throws
            // ClassCastException here rather than yielding null.
            ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
            if (emojiButton == null) {
                break missingId;
            }

            id = 2131362028;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = 2131362031;
            ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = 2131362039;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // R.id.content_view is stored in id like the numeric IDs, so a missing content
            // container is reported through the shared throw at the end.
            id = R.id.content_view;
            RelativeContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = 2131362350;
            NiceEmojiEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = 2131362754;
            LinearLayout inputBar = ViewBindings.findChildViewById(rootView, id);
            if (inputBar == null) {
                break missingId;
            }

            id = 2131362907;
            ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = 2131362959;
            ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceButton == null) {
                break missingId;
            }

            id = 2131363625;
            ChatMenuPanel menuPanel = ViewBindings.findChildViewById(rootView, id);
            if (menuPanel == null) {
                break missingId;
            }

            id = 2131363626;
            PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelContainer == null) {
                break missingId;
            }

            id = 2131363627;
            ChatEmojiPanelView emojiPanel = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanel == null) {
                break missingId;
            }

            id = 2131363628;
            PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelSwitchLayout == null) {
                break missingId;
            }

            id = 2131363791;
            ChatAudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordView == null) {
                break missingId;
            }

            id = 2131363796;
            AutoHidePanelRecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = 2131363832;
            NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131363979;
            RecyclerView threadList = ViewBindings.findChildViewById(rootView, id);
            if (threadList == null) {
                break missingId;
            }

            id = 2131364595;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131364669;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reaching this point means all nineteen earlier views were found. From here a missing
            // view throws directly; id still holds titleText's constant, which this path does not
            // use.
            TextView btnAdd = ViewBindings.findChildViewById(rootView, R.id.btn_add);
            if (btnAdd == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_add)));
            }
            TextView btnEmoji = ViewBindings.findChildViewById(rootView, R.id.btn_emoji);
            if (btnEmoji == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_emoji)));
            }
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
            if (btnSubmit == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_submit)));
            }
            TextView btnVoice = ViewBindings.findChildViewById(rootView, R.id.btn_voice);
            if (btnVoice == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_voice)));
            }
            ChatEmojiPanelView chatEmojiPanel = ViewBindings.findChildViewById(rootView, R.id.chat_emoji_panel);
            if (chatEmojiPanel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.chat_emoji_panel)));
            }
            ChatMenuPanel chatMenuPanel = ViewBindings.findChildViewById(rootView, R.id.chat_menu_panel);
            if (chatMenuPanel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.chat_menu_panel)));
            }
            AutoHidePanelRecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, R.id.chat_recycler_view);
            if (chatRecyclerView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.chat_recycler_view)));
            }
            EditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
            if (editText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.edit_text)));
            }
            LinearLayout inputWrapper = ViewBindings.findChildViewById(rootView, R.id.input_wrapper);
            if (inputWrapper == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.input_wrapper)));
            }
            ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);
            if (ivMore == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_more)));
            }
            ImageView ivReturn = ViewBindings.findChildViewById(rootView, R.id.iv_return);
            if (ivReturn == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_return)));
            }
            ChatAudioRecordView recordView = ViewBindings.findChildViewById(rootView, R.id.record_view);
            if (recordView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.record_view)));
            }
            RecyclerView rvGreet = ViewBindings.findChildViewById(rootView, R.id.rv_greet);
            if (rvGreet == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rv_greet)));
            }
            NiceSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
            if (swipeRefreshLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.swipe_refresh_layout)));
            }
            TextView tvPressTalk = ViewBindings.findChildViewById(rootView, R.id.tv_press_talk);
            if (tvPressTalk == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_press_talk)));
            }
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_title)));
            }
            // The FrameLayout cast runs only after every lookup has succeeded, so a missing child
            // is reported before a wrongly typed root is.
            return new ActivityChatThreadBinding((FrameLayout) rootView, emojiButton, moreButton, sendButton,
                    emptyText, contentContainer, inputEditText, inputBar, recordButton, voiceButton, menuPanel,
                    panelContainer, emojiPanel, panelSwitchLayout, audioRecordView, messageList, refreshLayout,
                    threadList, hintText, titleText, btnAdd, btnEmoji, btnSubmit, btnVoice, chatEmojiPanel, chatMenuPanel, chatRecyclerView, editText, inputWrapper, ivMore, ivReturn, recordView, rvGreet, swipeRefreshLayout, tvPressTalk, tvTitle);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
