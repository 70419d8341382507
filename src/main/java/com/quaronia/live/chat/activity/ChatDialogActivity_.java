/*
 * Reads the user extra, looks up the view fields, wires the close and send clicks, and then runs
 * initView once the layout is set. onCreate makes its own OnViewChangedNotifier current so init_
 * can register the activity as a listener and inject extras, runs the parent onCreate, restores
 * the previous notifier and calls setContentView. Each setContentView override notifies this
 * notifier's listeners, which leads to onViewChanged. IntentBuilder builds the launch intent with
 * the user stored under "data".
 */
package com.quaronia.live.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatDialogActivity_ extends ChatDialogActivity implements HasViews, OnViewChangedListener {
    /**
     * Same key as the literal used by injectExtras_ and withUser.
     */
    public static final String DATA_EXTRA = "data";
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static ChatDialogActivity_.IntentBuilder intent(Context context) {
        return new ChatDialogActivity_.IntentBuilder(context);
    }

    public static ChatDialogActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new ChatDialogActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this one is
        // made current only for init_ and the parent onCreate, and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound and initView runs only here, after the parent onCreate has returned.
        this.setContentView(R.layout.activity_dialog_chat);
    }

    public final void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectExtras_();
    }

    public final void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without extras or a "data" key, user keeps its previous value, which is null on first
        // creation.
        if (extras_ != null && extras_.containsKey("data")) {
            this.user = (User) extras_.getParcelable("data");
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces user, but the header filled in by initView is not redrawn.
        this.injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout gives null, which the click wiring below checks for before
        // attaching listeners.
        this.avatarView = (AvatarView)hasViews.internalFindViewById(R.id.avatar_view);
        this.nameText = (NiceEmojiTextView)hasViews.internalFindViewById(R.id.name_text);
        this.commentEdit = (NiceEmojiEditText)hasViews.internalFindViewById(R.id.edit_comment);
        this.sendButton = (Button)hasViews.internalFindViewById(R.id.btn_send);
        this.rootLayout = (LinearLayout)hasViews.internalFindViewById(R.id.root_layout);
        View viewById = hasViews.internalFindViewById(R.id.icon_close);
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatDialogActivity_.this.onCloseClick();
                }
            });
        }

        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatDialogActivity_.this.onSendClick();
                }
            });
        }

        // Runs last, so initView sees every field assigned and both click listeners in place.
        this.initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    /**
     * Holds the target fragment when built from one, so startForResult can deliver the result to
     * that fragment.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<ChatDialogActivity_.IntentBuilder> {
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ChatDialogActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChatDialogActivity_.class);
            this.fragment = fragment;
        }

        public ChatDialogActivity_.IntentBuilder withUser(User user) {
            return super.extra("data", user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
