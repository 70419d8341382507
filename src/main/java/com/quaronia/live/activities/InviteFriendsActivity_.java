/*
 * Subclass that carries out what the AndroidAnnotations annotations on InviteFriendsActivity
 * declare: view binding, click wiring and launch intents. onCreate puts this instance's notifier
 * in place, registers the activity and runs super.onCreate. It then restores the previous notifier
 * and sets the layout. Each setContentView overload notifies that notifier, which calls
 * onViewChanged. onViewChanged finds the four layouts by id and gives each one found a listener
 * that forwards to onBtnClick. It calls initViews last. The nested builder creates intents aimed
 * at this subclass and starts them from a fragment, an activity or a plain context.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.nice_invite_friends)
public final class InviteFriendsActivity_ extends InviteFriendsActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must land on this instance's notifier; restoring the old one
        // afterwards keeps later registrations away from it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the overridden setContentView then triggers
        // onViewChanged.
        setContentView(R.layout.activity_invite_friends);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after inflation so the id lookups find the layouts.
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is not in the layout, which the null checks below
        // handle.
        weiboLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_weibo));
        phoneLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_phone));
        qqLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_qq));
        wechatLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_wechat));
        {
            // A listener is attached only when the layout exists; a missing one is skipped without
            // error.
            View view = weiboLayout;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every listener passes the clicked view, whose id onBtnClick switches on
                        // to pick the route.
                        InviteFriendsActivity_.this.onBtnClick(view);
                    }
                });
            }
        }
        {
            View view = phoneLayout;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InviteFriendsActivity_.this.onBtnClick(view);
                    }
                });
            }
        }
        {
            View view = qqLayout;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InviteFriendsActivity_.this.onBtnClick(view);
                    }
                });
            }
        }
        {
            View view = wechatLayout;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InviteFriendsActivity_.this.onBtnClick(view);
                    }
                });
            }
        }
        // Called after all bindings and listeners are set, so the invite document request starts
        // with the screen fully wired.
        initViews();
    }

    /**
     * Entry point for launching this screen from any context.
     */
    public static InviteFriendsActivity_.InviteFriendsIntentBuilder intent(Context context) {
        return new InviteFriendsActivity_.InviteFriendsIntentBuilder(context);
    }

    public static InviteFriendsActivity_.InviteFriendsIntentBuilder intent(Fragment supportFragment) {
        return new InviteFriendsActivity_.InviteFriendsIntentBuilder(supportFragment);
    }

    public static class InviteFriendsIntentBuilder extends ActivityIntentBuilder<InviteFriendsActivity_.InviteFriendsIntentBuilder> {

        /**
         * Null unless the Fragment constructor was used; it decides where a result is delivered.
         */
        public Fragment fragment_;

        public InviteFriendsIntentBuilder(Context context) {
            super(context, InviteFriendsActivity_.class);
        }

        public InviteFriendsIntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the context for the intent.
            super(fragment.getActivity(), InviteFriendsActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launching through the fragment sends the result to its onActivityResult.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot get a result, so the request code
                    // is ignored.
                    context.startActivity(intent);
                }
            }
            // Returned so the caller can continue after the launch using the same context.
            return new PostActivityStarter(context);
        }

    }

}
