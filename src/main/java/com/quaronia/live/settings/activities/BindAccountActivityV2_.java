/*
 * A subclass that does the view lookup, click wiring and main-thread dispatch declared by
 * annotations on BindAccountActivityV2, and offers an IntentBuilder for launching it. onCreate
 * puts its own notifier in place around super.onCreate and then sets the layout. Each
 * setContentView overload fires onViewChanged, which finds the views, attaches the click listeners
 * and then calls initViews. setBoundStyle and setUnboundStyle go through UiThreadExecutor so
 * callers on any thread can use them.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.bind_account)
public final class BindAccountActivityV2_ extends BindAccountActivityV2
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Starts a builder that launches this subclass, which carries the view wiring, rather than the
     * base activity.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active. This one stays current only during
        // super.onCreate, so registerListener adds this activity to it, and the old one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The views exist only from here on; the notify in setContentView runs onViewChanged, and
        // initViews runs at its end.
        setContentView(R.layout.bind_phone_layout);
    }

    public final void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting content again looks up the views, attaches the
        // listeners and runs initViews once more.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById is findViewById, so an id missing from the layout gives null;
        // listeners are attached only to non-null views.
        sinaButton = (Button) hasViews.internalFindViewById(R.id.sina_button);
        phoneButton = (Button) hasViews.internalFindViewById(R.id.phone_button);
        phoneText = (TextView) hasViews.internalFindViewById(R.id.phone_text);
        phoneStatusText = (TextView) hasViews.internalFindViewById(R.id.phone_status_text);
        weixinButton = (Button) hasViews.internalFindViewById(R.id.weixin_button);
        sinaStatusText = (TextView) hasViews.internalFindViewById(R.id.sina_status_text);
        sinaLabelText = (TextView) hasViews.internalFindViewById(R.id.sina_label_text);
        weixinStatusText = (TextView) hasViews.internalFindViewById(R.id.weixin_status_text);
        sinaIcon = (ImageView) hasViews.internalFindViewById(R.id.sina_icon);
        weixinIcon = (ImageView) hasViews.internalFindViewById(R.id.weixin_icon);
        avatarView = (ImageView) hasViews.internalFindViewById(R.id.avatar_view);
        hintText = (TextView) hasViews.internalFindViewById(R.id.hint_text);
        passwordLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.password_layout);
        verifyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.verify_layout);
        verifyStatusText = (TextView) hasViews.internalFindViewById(R.id.verify_status_text);
        protectStatusText = (TextView) hasViews.internalFindViewById(R.id.protect_status_text);
        extraText = (TextView) hasViews.internalFindViewById(R.id.extra_text);
        passwordStatusText = (TextView) hasViews.internalFindViewById(R.id.password_status_text);
        cancelLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.cancel_layout);
        // The protect row is only looked up here to take a click listener; no field holds it.
        View view_protect = hasViews.internalFindViewById(R.id.protect_layout);
        if (phoneButton != null) {
            // The phone, sina and weixin buttons share onBtnClick, which dispatches on the clicked
            // view's id.
            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindAccountActivityV2_.this.onBtnClick(view);
                }
            });
        }
        if (sinaButton != null) {
            sinaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindAccountActivityV2_.this.onBtnClick(view);
                }
            });
        }
        if (weixinButton != null) {
            weixinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindAccountActivityV2_.this.onBtnClick(view);
                }
            });
        }
        if (passwordLayout != null) {
            passwordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindAccountActivityV2_.this.onPasswordClick();
                }
            });
        }
        if (verifyLayout != null) {
            verifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindAccountActivityV2_.this.onVerifyClick();
                }
            });
        }
        if (view_protect != null) {
            view_protect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindAccountActivityV2_.this.onProtectClick();
                }
            });
        }
        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindAccountActivityV2_.this.onCancelClick();
                }
            });
        }
        // Called last, so initViews sees every view field and listener already in place.
        initViews();
    }

    @Override
    public void setBoundStyle(final Button button) {
        // Posts the base implementation through UiThreadExecutor with an empty id and no delay,
        // keeping the button change on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BindAccountActivityV2_.super.setBoundStyle(button);
            }
        }, 0L);
    }

    @Override
    public void setUnboundStyle(final Button button) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BindAccountActivityV2_.super.setUnboundStyle(button);
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * Set only by the Fragment constructor; when it is non-null, startForResult delivers the
         * result to that fragment.
         */
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, BindAccountActivityV2_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BindAccountActivityV2_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries a fragment first, then an Activity context with lastOptions. Any other context
            // starts the activity without a request code, so no result comes back.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat
                            .startActivityForResult(((Activity) context), intent, requestCode,
                                    lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
