/*
 * Extends the emoticon manage activity so that, once its layout is set, the recycler view and
 * crouton container fields are filled by id lookup and initViews runs. onCreate makes this
 * instance's notifier the current one while the superclass onCreate runs and restores the previous
 * notifier afterwards. It then sets the layout, and each setContentView overload calls back into
 * onViewChanged. The nested builder creates launch intents from a Context or a Fragment and can
 * start the screen for a result.
 */
package com.quaronia.live.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.chat_emoticon_lib_manage)
public final class NiceChatEmoticonManageActivity_ extends NiceChatEmoticonManageActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity and fired by every setContentView overload, so each layout change
     * rebinds the fields and reruns initViews.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static NiceChatEmoticonManageActivity_.ManageActivityIntentBuilder intent(Context context) {
        return new NiceChatEmoticonManageActivity_.ManageActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier before super.onCreate means listeners registered during that
        // call, including this activity through registerNotifier, attach to it. Restoring the
        // previous one afterwards leaves later registrations elsewhere unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored. The override below then triggers
        // onViewChanged on the fresh views.
        setContentView(R.layout.activity_manage_emoticon);
    }

    /**
     * Registers with whichever notifier is current, so it must run while viewChangedNotifier_ is
     * installed, as onCreate arranges.
     */
    public final void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static NiceChatEmoticonManageActivity_.ManageActivityIntentBuilder intent(Fragment supportFragment) {
        return new NiceChatEmoticonManageActivity_.ManageActivityIntentBuilder(supportFragment);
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
        // The casts assume the layout's views have these types, and an id that is absent leaves
        // its field null. initViews runs only after both fields are assigned.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_manage_list);
        croutonContainer = (CommonCroutonContainer) hasViews.internalFindViewById(R.id.common_crouton_container);
        initViews();
    }

    public static class ManageActivityIntentBuilder extends ActivityIntentBuilder<NiceChatEmoticonManageActivity_.ManageActivityIntentBuilder> {

        public Fragment fragment_;

        public ManageActivityIntentBuilder(Context context) {
            super(context, NiceChatEmoticonManageActivity_.class);
        }

        public ManageActivityIntentBuilder(Fragment fragment) {
            // The fragment should be attached so that getActivity returns its host as the
            // builder's context.
            super(fragment.getActivity(), NiceChatEmoticonManageActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch routes the result to that fragment, and an Activity context goes
            // through ActivityCompat with the stored options. Any other context cannot receive
            // results, so it falls back to a plain start and the request code is dropped.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
