/*
 * Subclass of PlaybackActivity that fills its fields from intent extras, binds its views and click
 * handlers, and offers a fluent builder for starting it. onCreate first reads the extras. It then
 * runs the base onCreate while this activity's own view notifier is installed, and afterwards
 * inflates activity_playback. That setContentView fires onViewChanged, which looks up every view
 * field, wires the mention and send buttons and finally calls init(). The builder writes extras
 * under the same keys that getCommentLength reads back, so the two must stay in step. setIntent
 * re-reads the extras, so a later intent overrides the fields whose keys it carries.
 */
package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.PlaybackSourceType;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(value = R.string.playback_detail_title)
public final class PlaybackActivity_
    extends PlaybackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys; each string also appears literally in the builder setters and in
     * getCommentLength, so renaming one means changing all three places.
     */
    public final static String EXTRA_STR_EXTRA = "extraStr";
    public final static String INDEX_EXTRA = "index";
    public final static String PAGE_TYPE_EXTRA = "pageType";
    public final static String REPLAY_LIST_EXTRA = "replayList";
    public final static String COMMENT_EXTRA = "comment";
    public final static String COMMENT_TYPE_EXTRA = "commentType";
    /**
     * Per-activity notifier; this activity registers on it during onCreate, and setContentView
     * fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


	@Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back once super.onCreate returns; view
        // listeners registered in between, including this activity, attach to this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before super.onCreate, so the base class already sees extraJson,
        // position, pageType, replays, targetComment and commentType.
        getCommentLength();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the notifier is restored still reaches onViewChanged, because the
        // setContentView override notifies this activity's own notifier field directly.
        setContentView(R.layout.activity_playback);
    }

    @SuppressWarnings("unchecked")
	@Override
    public final <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, so every setContentView call re-binds all view fields and calls
        // init() again.
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    public static PlaybackActivity_.PlaybackActivityBuilder intent(Context context) {
        return new PlaybackActivity_.PlaybackActivityBuilder(context);
    }

    
    /**
     * Builder whose setters put each value into the intent under the key getCommentLength expects;
     * enum values go in as Serializable, the replay list and comment as Parcelable.
     */
    public static final class PlaybackActivityBuilder
        extends ActivityIntentBuilder<PlaybackActivity_.PlaybackActivityBuilder>
    {

        private androidx.fragment.app.Fragment fragment;

        public PlaybackActivityBuilder(Context context) {
            super(context, PlaybackActivity_.class);
        }

        public PlaybackActivity_.PlaybackActivityBuilder extraStr(String extraStr) {
            return super.extra("extraStr", extraStr);
        }

        public PlaybackActivity_.PlaybackActivityBuilder index(int index) {
            return super.extra("index", index);
        }

        public PlaybackActivity_.PlaybackActivityBuilder pageType(PlaybackSourceType pageType) {
            return super.extra("pageType", pageType);
        }

        public PlaybackActivity_.PlaybackActivityBuilder replayList(ArrayList<LiveReplay> replayList) {
            return super.extra("replayList", replayList);
        }

        public PlaybackActivity_.PlaybackActivityBuilder comment(Comment comment) {
            return super.extra("comment", comment);
        }

        public PlaybackActivity_.PlaybackActivityBuilder commentType(PlaybackDetailFragment.CommentType commentType) {
            return super.extra("commentType", commentType);
        }

        /**
         * Picks the launcher in order: an attached fragment first, then an Activity context with
         * the request code and lastOptions. Otherwise it falls back to a plain startActivity,
         * where the request code is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Copies each extra only when its key is present. An absent key leaves the field at its
     * current value, so after setIntent, fields from the earlier intent survive unless
     * overwritten. With no extras bundle at all, nothing changes.
     */
    private void getCommentLength() {
        Bundle _extras_ = getIntent().getExtras();
        if (_extras_!= null) {
        	if (_extras_.containsKey("extraStr")) {
                extraJson = _extras_.getString("extraStr");
        	}
        	if (_extras_.containsKey("index")) {
                position = _extras_.getInt("index");
        	}
        	if (_extras_.containsKey("pageType")) {
                // Serializable casts: a value of another type stored under this key throws
                // ClassCastException here.
                pageType = (PlaybackSourceType) _extras_.getSerializable("pageType");
        	}
        	if (_extras_.containsKey("replayList")) {
                replays = _extras_.getParcelableArrayList("replayList");
        	}
        	if (_extras_.containsKey("comment")) {
                targetComment = ((Comment) _extras_.getParcelable("comment"));
        	}
        	if (_extras_.containsKey("commentType")) {
                commentType = ((PlaybackDetailFragment.CommentType) _extras_.getSerializable("commentType"));
        	}
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        getCommentLength();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Fields are assigned by plain lookup with no null check, so a layout missing one of these
        // ids leaves that field null.
        contextMenuAnchor= ((RelativeLayout) hasViews.internalFindViewById(R.id.main));
        switchRootLayout= ((KPSwitchRootLinearLayout) hasViews.internalFindViewById(R.id.root_view));
        viewPager= ((ViewPager) hasViews.internalFindViewById(R.id.playbackViewPager));
        commentDivider= hasViews.internalFindViewById(R.id.border);
        bottomBar= ((LinearLayout) hasViews.internalFindViewById(R.id.titlebar_action_container));
        commentEditText= ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.commentInput));
        emojiPanel= ((KPSwitchPanelFrameLayout) hasViews.internalFindViewById(R.id.panel_root));
        emojiSwitchButton= ((ImageButton) hasViews.internalFindViewById(R.id.btnEmoji));
        commentContainer= ((LinearLayout) hasViews.internalFindViewById(R.id.edit_comment_layout));
        sendButton= ((Button) hasViews.internalFindViewById(R.id.btnPublishComment));
        wordCountView= ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        // Only the mention and send buttons are null-checked before listeners are attached, so
        // either may be absent from the layout.
        View view_btnAt = hasViews.internalFindViewById(R.id.btnAt);
        if (view_btnAt!= null) {
            view_btnAt.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    // The flag is raised before the picker activity starts and is not cleared
                    // here.
                    PlaybackActivity_.this.needsFocus = true;
                    // Opens CommentConnectUserActivity_ with IS_CLICK_EXTRA set to true, as a
                    // plain start with no result requested.
                    startActivity(CommentConnectUserActivity_.intent(PlaybackActivity_.this).extra(CommentConnectUserActivity_.IS_CLICK_EXTRA, true).get());
                }

            }
            );
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    PlaybackActivity_.this.sendComment();
                }

            }
            );
        }
        // Called last so that init() runs with every view field above already assigned.
        init();
    }

}
