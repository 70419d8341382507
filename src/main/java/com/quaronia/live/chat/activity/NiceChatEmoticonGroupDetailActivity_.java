/*
 * Binds the detail screen's annotations and builds intents to launch it. onCreate reads the
 * groupId extra, then sets the layout. Setting the layout fires onViewChanged, which binds
 * recycler_view and calls initViews. setIntent reads the extra again, so a new intent updates
 * groupId.
 */
package com.quaronia.live.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceChatEmoticonGroupDetailActivity_ extends NiceChatEmoticonGroupDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder.groupId writes this same key as a literal, so the two strings must stay equal.
     */
    public static final String GROUP_ID_EXTRA = "groupId";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static NiceChatEmoticonGroupDetailActivity_.IntentBuilder intent(Context context) {
        return new NiceChatEmoticonGroupDetailActivity_.IntentBuilder(context);
    }

    public static NiceChatEmoticonGroupDetailActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new NiceChatEmoticonGroupDetailActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is made current only while init_ and super.onCreate run, so
        // the listener registered in init_ attaches to it. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means initViews runs only after super.onCreate has built the
        // grid layout manager it needs.
        setContentView(R.layout.activity_chat_emoticon_detail);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readGroupIdExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies listeners after the view is set. So every call
        // binds the views again and reruns initViews.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readGroupIdExtra();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The RecyclerView must be looked up before initViews, which uses it straight away.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public final void readGroupIdExtra() {
        Bundle extras_ = getIntent().getExtras();
        // If the intent has no extras or no groupId key, groupId keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(GROUP_ID_EXTRA)) {
                groupId = extras_.getLong(GROUP_ID_EXTRA);
            }
        }
    }

    /**
     * Launches the detail screen, either from a Context or from a Fragment that should receive the
     * result.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<NiceChatEmoticonGroupDetailActivity_.IntentBuilder>
    {

        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, NiceChatEmoticonGroupDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceChatEmoticonGroupDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result goes back to that fragment. With an Activity context,
            // the launch goes through ActivityCompat with any stored options. Any other context
            // starts the screen plainly and drops the request code.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the id under the key that readGroupIdExtra looks for.
         */
        public NiceChatEmoticonGroupDetailActivity_.IntentBuilder groupId(long groupId) {
            return super.extra("groupId", groupId);
        }

    }

}
