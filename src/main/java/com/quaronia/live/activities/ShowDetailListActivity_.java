/*
 * Concrete subclass of the show-detail list screen that loads its launch extras, binds views into
 * the parent's fields, and wires two click handlers. onCreate reads the extras first, then runs
 * super.onCreate with a private notifier current and this activity registered on it. The
 * setContentView call afterwards fires onViewChanged, which binds the views and calls initViews.
 * ShowDetailIntentBuilder writes the keys that loadExtras reads, so a renamed key must change on
 * both sides.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.views.ScrollableViewPager;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import java.util.ArrayList;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.PlaybackSourceType;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowDetailListActivity_ extends ShowDetailListActivity implements HasViews, OnViewChangedListener {
    /**
     * Several keys map to fields with other names in loadExtras: index to startPosition,
     * viewComment to initComment, extraStr to sourceJson, imgId to extraInfo, dataHolderKey to
     * listKey and showKeyBoard to showKeyboardOnStart.
     */
    public static final String COMMENT_TYPE_EXTRA = "commentType";
    public static final String DATA_HOLDER_KEY_EXTRA = "dataHolderKey";
    public static final String EXTRA_STR_EXTRA = "extraStr";
    public static final String IMG_ID_EXTRA = "imgId";
    public static final String INDEX_EXTRA = "index";
    public static final String PAGE_TYPE_EXTRA = "pageType";
    public static final String SHOWS_EXTRA = "shows";
    public static final String SHOW_KEY_BOARD_EXTRA = "showKeyBoard";
    public static final String VIEW_COMMENT_EXTRA = "viewComment";
    /**
     * This activity is its registered listener; firing it from setContentView is what binds the
     * views.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier viewInjectorPrevious = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        // Registers on the notifier just made current, so the listener attaches to viewHelper
        // rather than to the one restored afterwards.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
        super.onCreate(bundle);
        // Restores the earlier notifier so later registrations elsewhere are not routed into this
        // activity.
        OnViewChangedNotifier.replaceNotifier(viewInjectorPrevious);
        // Goes through the overridden setContentView, so the parent's view fields stay null until
        // this call returns.
        setContentView(R.layout.activity_showdetail_list);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after inflation, so internalFindViewById can reach every view in the layout.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static ShowDetailIntentBuilder intent(Context context) {
        return new ShowDetailIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is absent from the layout; a cast fails only if the
        // view has a different type.
        this.viewPager = (ScrollableViewPager) hasViews.internalFindViewById(R.id.tabViewPager);
        this.rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.pager_wrapper);
        this.switchRootLayout = (KPSwitchRootLinearLayout) hasViews.internalFindViewById(R.id.root_view);
        this.multiImgContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.main);
        this.commentInputBackground = hasViews.internalFindViewById(R.id.border);
        this.emojiPanelContainer = (LinearLayout) hasViews.internalFindViewById(R.id.titlebar_action_container);
        this.commentEditText = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.commentInput);
        this.emojiPanel = (KPSwitchPanelFrameLayout) hasViews.internalFindViewById(R.id.panel_root);
        this.emojiToggleButton = (ImageButton) hasViews.internalFindViewById(R.id.btnEmoji);
        this.commentInputBar = (LinearLayout) hasViews.internalFindViewById(R.id.edit_comment_layout);
        this.sendButton = (Button) hasViews.internalFindViewById(R.id.btnPublishComment);
        this.counterText = (TextView) hasViews.internalFindViewById(R.id.tv_count);
        // Each listener is attached only when its view exists in the inflated layout.
        View btnAt = hasViews.internalFindViewById(R.id.btnAt);
        if (btnAt != null) {
            btnAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The flag is set before the user-picker activity is started with
                    // IS_CLICK_EXTRA true, while this activity is still in front.
                    ShowDetailListActivity_.this.pendingKeyboardShow = true;
                    ShowDetailListActivity_.this.startActivity(CommentConnectUserActivity_.intent(ShowDetailListActivity_.this).extra(CommentConnectUserActivity_.IS_CLICK_EXTRA, true).get());
                }
            });
        }
        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Delegates sending to the parent's onSendClick.
                    ShowDetailListActivity_.this.onSendClick();
                }
            });
        }
        // Called last, after every field above has been assigned, so initViews can use them.
        initViews();
    }

    /**
     * Keys absent from the bundle leave their fields as they were; a null bundle changes nothing.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(SHOWS_EXTRA)) {
                this.shows = bundle.getParcelableArrayList(SHOWS_EXTRA);
            }
            if (bundle.containsKey(INDEX_EXTRA)) {
                this.startPosition = bundle.getInt(INDEX_EXTRA);
            }
            if (bundle.containsKey(PAGE_TYPE_EXTRA)) {
                // The cast expects the enum value written by setPageType or pageType; a value of
                // another type under this key fails with ClassCastException.
                this.pageType = (PlaybackSourceType) bundle.getSerializable(PAGE_TYPE_EXTRA);
            }
            if (bundle.containsKey(COMMENT_TYPE_EXTRA)) {
                this.commentType = (ShowDetailFragmentType) bundle.getSerializable(COMMENT_TYPE_EXTRA);
            }
            if (bundle.containsKey(VIEW_COMMENT_EXTRA)) {
                this.initComment = (Comment) bundle.getParcelable(VIEW_COMMENT_EXTRA);
            }
            if (bundle.containsKey(EXTRA_STR_EXTRA)) {
                this.sourceJson = bundle.getString(EXTRA_STR_EXTRA);
            }
            if (bundle.containsKey(IMG_ID_EXTRA)) {
                this.extraInfo = bundle.getString(IMG_ID_EXTRA);
            }
            if (bundle.containsKey(DATA_HOLDER_KEY_EXTRA)) {
                this.listKey = bundle.getString(DATA_HOLDER_KEY_EXTRA);
            }
            if (bundle.containsKey(SHOW_KEY_BOARD_EXTRA)) {
                this.showKeyboardOnStart = bundle.getBoolean(SHOW_KEY_BOARD_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static final class ShowDetailIntentBuilder extends ActivityIntentBuilder<ShowDetailIntentBuilder> {
        private Fragment fragment;

        public ShowDetailIntentBuilder(Context context) {
            super(context, ShowDetailListActivity_.class);
        }

        /**
         * Starts through the fragment if set, otherwise through an Activity context; any other
         * context starts without a result and drops the request code.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Each setter stores its argument under the key loadExtras reads and returns the builder
         * for chaining.
         */
        public final ShowDetailIntentBuilder setShows(ArrayList<Show> arrayList) {
            return super.extra(ShowDetailListActivity_.SHOWS_EXTRA, arrayList);
        }

        public final ShowDetailIntentBuilder setIndex(int index) {
            return super.extra(ShowDetailListActivity_.INDEX_EXTRA, index);
        }

        public final ShowDetailIntentBuilder setPageType(PlaybackSourceType playbackSourceType) {
            return super.extra(ShowDetailListActivity_.PAGE_TYPE_EXTRA, playbackSourceType);
        }

        public final ShowDetailIntentBuilder setCommentType(ShowDetailFragmentType showDetailFragmentType) {
            return super.extra(ShowDetailListActivity_.COMMENT_TYPE_EXTRA, showDetailFragmentType);
        }

        public final ShowDetailIntentBuilder setViewComment(Comment comment) {
            return super.extra(ShowDetailListActivity_.VIEW_COMMENT_EXTRA, comment);
        }

        public final ShowDetailIntentBuilder setExtraStr(String extraStr) {
            return super.extra(ShowDetailListActivity_.EXTRA_STR_EXTRA, extraStr);
        }

        public final ShowDetailIntentBuilder setImgId(String imgId) {
            return super.extra(ShowDetailListActivity_.IMG_ID_EXTRA, imgId);
        }

        public final ShowDetailIntentBuilder setDataHolderKey(String dataHolderKey) {
            return super.extra(ShowDetailListActivity_.DATA_HOLDER_KEY_EXTRA, dataHolderKey);
        }

        public final ShowDetailIntentBuilder setShowKeyBoard(boolean showKeyBoard) {
            return super.extra(ShowDetailListActivity_.SHOW_KEY_BOARD_EXTRA, showKeyBoard);
        }

        /**
         * Writes the same key as setPageType, so whichever of the two is called last decides the
         * page type.
         */
        public ShowDetailListActivity_.ShowDetailIntentBuilder pageType(PlaybackSourceType pageType) {
            return super.extra(PAGE_TYPE_EXTRA, pageType);
        }
    }
}
