/*
 * Shows a dialog that cannot be cancelled and asks the user to turn on push notifications. The
 * integer from (0, 1 or 2) picks its picture, tip text and analytics labels. Companion.create puts
 * from, otherUid and the switch flag into the fragment arguments. onCreate reads them back and
 * records the current user's uid, and onViewCreated logs a show event and wires the close and open
 * buttons. Every log method reads userId and from, so they depend on onCreate having run first.
 * Both buttons dismiss the dialog after their own work.
 */
package com.quaronia.live.views.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.databinding.DialogOpenPushSwitchBinding;
import com.quaronia.live.settings.activities.SetPushConfigActivity_;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.NotificationUtils;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenPushSwitchDialog extends KtBaseVBDialogFragment<DialogOpenPushSwitchBinding> {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Source selector: 0, 1 and 2 choose the image, tip text, event label and the key used for
     * otherUid. Any other value leaves imageUri and tipText null, and getFunctionTapped returns
     * null.
     */
    public int from;

    @Nullable
    public String tipText;
    /**
     * Read from the arguments in onCreate. When it is true and notifications are already enabled,
     * the open button only dismisses the dialog instead of starting the push config screen.
     */
    public boolean oneClickNoticeSwitch;

    @Nullable
    public Uri imageUri;

    @Nullable
    public String userId;

    @Nullable
    public String otherUid;

    /**
     * Adds otherUid under a key chosen by from: 0 gives live_user_id, 1 gives profile_user_id, 2
     * gives whisper_id. Any other value leaves the map unchanged. Only logShow calls this, so the
     * click events carry no other-user id.
     */
    public final void putOtherUserId(Map<String, String> map) {
        int i = this.from;
        if (i == 0) {
            map.put("live_user_id", this.otherUid);
        } else if (i == 1) {
            map.put("profile_user_id", this.otherUid);
        } else {
            if (i != 2) {
                return;
            }
            map.put("whisper_id", this.otherUid);
        }
    }

    /**
     * Static entry point for Java callers that delegates to Companion.create, so i becomes from,
     * str becomes otherUid and z becomes the switch flag.
     */
    @JvmStatic
    @NotNull
    public static final OpenPushSwitchDialog newInstance(int i, @Nullable String str, boolean z) {
        return Companion.create(i, str, z);
    }

    /**
     * Maps from to the function_tapped label, e.g. from 1 gives "profile_follow_user". Values
     * outside 0..2 give null, which the log maps then store as a null value.
     */
    public final String getFunctionTapped() {
        int i = this.from;
        if (i == 0) {
            return "live_follow_user";
        }
        if (i != 1) {
            return i != 2 ? null : "after_whisper";
        }
        return "profile_follow_user";
    }

    /**
     * Runs before any navigation in the open handler, so the click is logged even when no screen
     * is opened.
     */
    public final void logOpenClick() {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", getFunctionTapped());
        hashMap.put("user_id", this.userId);
        NiceLogAgent.onActionEvent(getContext(), "click_open_message", hashMap);
    }

    public final void logCloseClick() {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", getFunctionTapped());
        hashMap.put("user_id", this.userId);
        NiceLogAgent.onActionEvent(getContext(), "close_open_message", hashMap);
    }

    /**
     * subscribe() is called with no callbacks, so the dialog neither waits for nor reacts to the
     * result of the option update.
     */
    public final void enableOneClickNotice() {
        UserRepository.getInstance().updateUserOption("one_click_notice_witch", "yes").subscribe();
    }

    @Override
    public int getLayoutId() {
        return 2131558652;
    }

    @Override
    @NotNull
    public DialogOpenPushSwitchBinding initBinding(@NotNull View view) {
        return DialogOpenPushSwitchBinding.bind(view);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default is the field's current value (0 for a fresh instance), so a missing key
            // keeps from at 0.
            this.from = arguments.getInt("from", this.from);
            this.otherUid = arguments.getString("otherUid", this.otherUid);
            // A missing key reads as false.
            this.oneClickNoticeSwitch = arguments.getBoolean("one_click_notice_witch");
        }
        setMarginLeft(DensityUtils.dp2px(40));
        setMarginRight(DensityUtils.dp2px(40));
        setOutCancel(false);
        // The image is a res-scheme Uri whose path is a resource id. from 1 and 2 share the same
        // tip string but use different images; other values set neither.
        int i = this.from;
        if (i == 0) {
            this.imageUri = new Uri.Builder().scheme("res").path("2131231756").build();
            this.tipText = getString(2131820985);
        } else if (i == 1) {
            this.imageUri = new Uri.Builder().scheme("res").path("2131231979").build();
            this.tipText = getString(2131820986);
        } else if (i == 2) {
            this.imageUri = new Uri.Builder().scheme("res").path("2131232005").build();
            this.tipText = getString(2131820986);
        }
        // Captured once at creation, so every logged event carries the uid as a string.
        this.userId = String.valueOf(Me.getCurrentUser().uid);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs on each view creation, so recreating the view logs the show event again.
        logShow();
        requireBinding().remoteImage.setUri(this.imageUri);
        requireBinding().secondTextView.setText(this.tipText);
        ImageView imageView = requireBinding().ivOpenPushClose;
        ViewExtensionsKt.setOnSingleClick$default(imageView, 0, new Function1() {
            public final void onClick(@NotNull View it) {
                OpenPushSwitchDialog.this.logCloseClick();
                OpenPushSwitchDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }, 1, null);
        TextView textView = requireBinding().tvOpenPush;
        ViewExtensionsKt.setOnSingleClick$default(textView, 0, new Function1() {
            public final void onClick(@NotNull View it) {
                OpenPushSwitchDialog.this.logOpenClick();
                // A detached fragment skips all navigation but still falls through to the dismiss
                // below.
                if (OpenPushSwitchDialog.this.getContext() != null) {
                    // Notifications on and flag false starts the push config screen. Notifications
                    // on and flag true does nothing here. Notifications off opens the system
                    // settings and sets the user option without checking whether the user actually
                    // enabled them.
                    if (NotificationUtils.isNotificationEnabled(OpenPushSwitchDialog.this.requireContext())) {
                        if (!OpenPushSwitchDialog.this.oneClickNoticeSwitch) {
                            OpenPushSwitchDialog.this.startActivity(new Intent(OpenPushSwitchDialog.this.getContext(), (Class<?>) SetPushConfigActivity_.class));
                        }
                    } else {
                        NotificationUtils.openNotificationSettings(OpenPushSwitchDialog.this.getContext());
                        OpenPushSwitchDialog.this.enableOneClickNotice();
                    }
                }
                // Reached on every path, so the dialog always closes after a tap on open.
                OpenPushSwitchDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    public final void logShow() {
        HashMap hashMap = new HashMap(2);
        hashMap.put("function_tapped", getFunctionTapped());
        hashMap.put("user_id", this.userId);
        putOtherUserId(hashMap);
        NiceLogAgent.onActionEvent(getContext(), "show_open_message", hashMap);
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        @JvmStatic
        public final OpenPushSwitchDialog create(int i, @Nullable String str, boolean z) {
            Bundle bundle = new Bundle();
            bundle.putInt("from", i);
            bundle.putString("otherUid", str);
            bundle.putBoolean("one_click_notice_witch", z);
            OpenPushSwitchDialog openPushSwitchDialog = new OpenPushSwitchDialog();
            openPushSwitchDialog.setArguments(bundle);
            return openPushSwitchDialog;
        }
    }
}
