/*
 * Subclass of NewFriendsActivity. It reads the noticeId extra into the inherited field, sets the
 * layout after onCreate, and runs initViews through its view-change notifier once the layout
 * exists. Its builder starts the activity with that extra, either from a context or from a
 * fragment that receives the result.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewFriendsActivity_ extends NewFriendsActivity implements HasViews, OnViewChangedListener {

    public static final String NOTICE_ID_EXTRA = "noticeId";

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static NewFriendsActivity_.NewFriendsIntentBuilder intent(Context context) {
        return new NewFriendsActivity_.NewFriendsIntentBuilder(context);
    }

    public static NewFriendsActivity_.NewFriendsIntentBuilder intent(Fragment supportFragment) {
        return new NewFriendsActivity_.NewFriendsIntentBuilder(supportFragment);
    }

    /**
     * Only a present key overwrites noticeId; otherwise it stays -1, and initViews shows the inbox
     * title.
     */
    public final void loadExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("noticeId")) {
                noticeId = (b.getInt(NOTICE_ID_EXTRA));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // injectExtras registers this activity as a listener while its own notifier is swapped in,
        // so the registration lands on viewChangedNotifier.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. The override below still notifies
        // viewChangedNotifier, which calls onViewChanged and so initViews once the views exist.
        setContentView(2131558456);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes noticeId, but the title and fragment already set by initViews
        // stay as they were.
        loadExtras();
    }

    public final void injectExtras(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every content change, so another setContentView call would run initViews again.
        initViews();
    }

    public static class NewFriendsIntentBuilder extends ActivityIntentBuilder<NewFriendsActivity_.NewFriendsIntentBuilder> {

        public Fragment fragmentSupport_;

        public NewFriendsIntentBuilder(Context context) {
            super(context, NewFriendsActivity_.class);
        }

        public NewFriendsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NewFriendsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start sends the result to that fragment. An Activity context uses the
            // last options. Any other context starts plainly and drops requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
         * Writes the int extra that loadExtras reads back into noticeId.
         */
        public NewFriendsActivity_.NewFriendsIntentBuilder noticeId(int noticeId) {
            return super.extra(NewFriendsActivity_.NOTICE_ID_EXTRA, noticeId);
        }
    }
}
