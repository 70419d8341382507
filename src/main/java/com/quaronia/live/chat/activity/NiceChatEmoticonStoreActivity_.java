/*
 * Extends the emoticon store activity so that setting its layout calls initViews through the
 * view-changed notifier. onCreate installs this instance's notifier while the superclass onCreate
 * runs, then restores the previous one and sets the layout. Each setContentView overload fires the
 * notifier again. The nested builder makes launch intents from a Context or a Fragment.
 */
package com.quaronia.live.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.chat_emoticon_library)
public final class NiceChatEmoticonStoreActivity_ extends NiceChatEmoticonStoreActivity implements HasViews, OnViewChangedListener {

    /**
     * Fired by every setContentView overload, so each layout change reruns initViews.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static NiceChatEmoticonStoreActivity_.StoreActivityIntentBuilder intent(Context context) {
        return new NiceChatEmoticonStoreActivity_.StoreActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity registers itself while its own notifier is current, and the previous
        // notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which is how initViews first runs on this
        // screen.
        setContentView(R.layout.activity_emoticon_store);
    }

    public final void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static NiceChatEmoticonStoreActivity_.StoreActivityIntentBuilder intent(Fragment supportFragment) {
        return new NiceChatEmoticonStoreActivity_.StoreActivityIntentBuilder(supportFragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // There are no view fields to bind, so a layout change only reruns initViews, which adds
        // the settings button and places the store fragment again.
        initViews();
    }

    public static class StoreActivityIntentBuilder extends ActivityIntentBuilder<NiceChatEmoticonStoreActivity_.StoreActivityIntentBuilder> {

        public Fragment fragment_;

        public StoreActivityIntentBuilder(Context context) {
            super(context, NiceChatEmoticonStoreActivity_.class);
        }

        public StoreActivityIntentBuilder(Fragment fragment) {
            // The fragment should be attached so that getActivity returns a usable host context.
            super(fragment.getActivity(), NiceChatEmoticonStoreActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                // Unlike the Activity branch, this call passes no options, so any options set on
                // the builder are not used when launching from a fragment.
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the screen starts plainly
                    // without the request code or options.
                    context.startActivity(intent);
                }
            }
            // Wraps the launching context for any follow-up calls on the started screen.
            return new PostActivityStarter(context);
        }

    }

}
