/*
 * Concrete activity used at runtime in place of InvitePhoneFriendsActivity. onCreate reads the
 * mode extra, then inflates the layout, and that setContentView makes the notifier call
 * onViewChanged. onViewChanged binds the views and click handlers, then calls initViews. The
 * confirm handler sends selectedFriends through FriendInviteService and closes the flow according
 * to mode.
 */
package com.quaronia.live.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.PostActivityStarter;
import io.reactivex.functions.Consumer;
import unnamed.FriendInviteService;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.InviteHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvitePhoneFriendsActivity_ extends InvitePhoneFriendsActivity implements HasViews, OnViewChangedListener {
    /**
     * Intent extra key read by loadExtras and written by IntentBuilder.mode.
     */
    public static final String MODE_EXTRA = "mode";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registering this activity while its own notifier is current means the notifyViewChanged
        // in setContentView reaches onViewChanged.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate so mode is known before any view setup.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // Inflating the layout triggers onViewChanged, which binds the views and then runs
        // initViews.
        setContentView(R.layout.activity_invite_phone_friends);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Binds the fields that initViews and onSelectFriendsChanged use, mapping them to
        // title-bar and select-all ids.
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.titlebar_center_title);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.titlebar_action_btn);
        this.selectAllCheckbox = (ImageView) hasViews.internalFindViewById(R.id.select_all_checkbox);
        this.selectedCountView = (TextView) hasViews.internalFindViewById(R.id.select_friends_count);
        View view_view = hasViews.internalFindViewById(R.id.select_all_text);
        View cancel_view = hasViews.internalFindViewById(R.id.titlebar_cancel);

        // Each listener is attached only if its view exists in the layout.
        if (this.selectAllCheckbox != null) {
            this.selectAllCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InvitePhoneFriendsActivity_.this.toggleSelectAll();
                }
            });
        }
        // Tapping the "select all" text toggles the same way as the checkbox.
        if (view_view != null) {
            view_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InvitePhoneFriendsActivity_.this.toggleSelectAll();
                }
            });
        }
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    final InvitePhoneFriendsActivity invitePhoneFriendsActivtiy = InvitePhoneFriendsActivity_.this;

                    // In mode 0 with nothing selected, confirm just finishes the invite flow
                    // without any request.
                    if (invitePhoneFriendsActivtiy.mode == 0 && invitePhoneFriendsActivtiy.selectedFriends.size() == 0) {
                        InviteHelper.finishInvite(invitePhoneFriendsActivtiy);
                        return;
                    }
                    invitePhoneFriendsActivtiy.showProgressDialog();
                    // The first argument is true only in mode 1. On success the dialog is hidden;
                    // mode 0 then finishes the invite flow and logs an event, and mode 1 finishes
                    // the activity.
                    FriendInviteService.invite(invitePhoneFriendsActivtiy.mode == 1,
                                                 invitePhoneFriendsActivtiy.selectedFriends)
                            .subscribe(new Consumer() {
                                @Override
                                public final void accept(Object obj) throws Exception {
                                    invitePhoneFriendsActivtiy.hideProgressDialog();
                                    if (invitePhoneFriendsActivtiy.mode == 0) {
                                        InviteHelper.finishInvite(invitePhoneFriendsActivtiy);
                                        try {
                                            // Sized for a single entry with load factor 1.0, so
                                            // the one put does not resize the map.
                                            Map<String, String> logMap = new HashMap<String, String>(1, 1.0f);
                                            logMap.put("function_tapped", "sms");
                                            // The share-success event is logged only for mode 0;
                                            // any failure here is printed and does not affect the
                                            // flow.
                                            NiceLogAgent.onActionDelayEventByWorker(invitePhoneFriendsActivtiy,
                                                                                    "register_share_success", logMap);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (invitePhoneFriendsActivtiy.mode == 1) {
                                        invitePhoneFriendsActivtiy.finish();
                                    }
                                }
                            }, new Consumer() {
                        @Override
                        public final void accept(Object o) throws Exception {
                            // On error the dialog is hidden and the screen stays open with the
                            // selection intact.
                            invitePhoneFriendsActivtiy.hideProgressDialog();
                        }
                    });
                }
            });
        }
        if (cancel_view != null) {
            cancel_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Cancel behaves like the back key, so mode 0 also finishes the invite flow.
                    InvitePhoneFriendsActivity_.this.onBackPressed();
                }
            });
        }
        // Called last because initViews uses titleView, confirmButton and selectAllCheckbox, which
        // are bound only above.
        initViews();
    }

    /**
     * Sets mode only when the key is present; otherwise mode keeps its current value, initially 0.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MODE_EXTRA)) {
                this.mode = extras_.getInt(MODE_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, InvitePhoneFriendsActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i) {
            Fragment fragment = this.fragment_;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Stores the mode under MODE_EXTRA for loadExtras to read.
         */
        public final IntentBuilder mode(int mode) {
            return super.extra(MODE_EXTRA, mode);
        }
    }
}
