/*
 * Opens the replay list screen with an optional User passed as a Parcelable extra under "user". On
 * creation it reads that extra, runs the parent's onCreate, and then inflates
 * activity_live_replay_list. Inflating fires a view-changed notification, which binds the parent's
 * view fields, wires the send and at-user buttons, and finally calls init(). The current
 * OnViewChangedNotifier is swapped out around super.onCreate so that this activity's listener is
 * registered on its own helper and not on whatever notifier was current before.
 */
package com.quaronia.live.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.data.enumerable.User;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveReplayListActivity_ extends com.quaronia.live.live.activities.LiveReplayListActivity implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by putUser and injectExtras; an Intent built by hand must use this same string
     * for the User to arrive.
     */
    public static final String USER_EXTRA = "user";
    /**
     * Holds this activity as its registered listener; setContentView fires it so onViewChanged
     * runs once the layout exists.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public LiveReplayListActivity_()
    {
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes annotationHelper the current notifier so the registration on the next line
        // attaches to it, and keeps the previous notifier to restore afterwards.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate so user is already set if the parent's onCreate
        // reads it.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Inflating here calls the overridden setContentView, which notifies annotationHelper and
        // so runs onViewChanged and then init().
        setContentView(R.layout.activity_live_replay_list);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Each lookup returns null when the id is absent from the inflated layout, and each cast
        // assumes the layout's view type matches.
        listContainer = (RelativeLayout)viewfinder.internalFindViewById(R.id.main);
        rootLayout = (KPSwitchRootLinearLayout)viewfinder.internalFindViewById(R.id.root_view);
        titleBar = (RelativeLayout)viewfinder.internalFindViewById(R.id.titlebar_container);
        fragmentContainer = (FrameLayout)viewfinder.internalFindViewById(R.id.fragment);
        inputEditText = (NiceEmojiEditText)viewfinder.internalFindViewById(R.id.commentInput);
        emojiPanel = (KPSwitchPanelFrameLayout)viewfinder.internalFindViewById(R.id.panel_root);
        emojiButton = (ImageButton)viewfinder.internalFindViewById(R.id.btnEmoji);
        inputContainer = (LinearLayout)viewfinder.internalFindViewById(R.id.edit_comment_layout);
        sendButton = (Button)viewfinder.internalFindViewById(R.id.btnPublishComment);
        countText = (TextView)viewfinder.internalFindViewById(R.id.tv_count);
        View view = viewfinder.internalFindViewById(R.id.btnAt);
        // Listeners are attached only to views that were found, so a layout without the button
        // leaves it unwired instead of failing.
        if (sendButton != null)
        {
            sendButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    sendComment();
                }

            });
        }
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    LiveReplayListActivity activity = LiveReplayListActivity_.this;
                    // The flag is raised on the parent before CommentConnectUserActivity_ opens in
                    // comment mode, so it is already set when control leaves this screen.
                    activity.isSelectingAtUser = true;
                    activity.startActivity(CommentConnectUserActivity_.intent(activity).fromComment(true).get());
                }

            });
        }
        // Runs last, after every field above is bound and both click handlers are in place.
        init();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifying after super has inflated the layout lets onViewChanged find the views.
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * A missing bundle or a missing "user" key leaves user as it was.
     */
    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("user"))
            {
                user = (User)bundle.getParcelable("user");
            }
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-reading extras keeps user in step with a replacement Intent, but only when the new
        // Intent carries the key.
        super.setIntent(intent);
        injectExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // An attached fragment receives the result first; otherwise an Activity context starts
            // for result with any stored options; a non-Activity context just starts the activity,
            // and the request code is not used.
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder putUser(User user)
        {
            return super.extra("user", user);
        }

        public IntentBuilder(Context context)
        {
            super(context, com.quaronia.live.live.activities.LiveReplayListActivity_.class);
        }
    }

}
