/*
 * Notification settings screen made of check boxes, each tied to a local preference and to a
 * server-side user option. When the views bind, it restores the boxes from preferences, binds
 * change listeners that write each change back to preferences, and binds click listeners that send
 * the user's taps to the server. It then fetches the server settings and applies them to the
 * boxes. The updating flag is set while a server call runs and blocks further sends until that
 * call ends, and offline or failed sends flip the box back. A separate one-click box switches push
 * as a whole and refetches the settings after a successful save.
 */
package com.quaronia.live.settings.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.views.dialog.OpenPushSwitchDialog;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.NetworkUtils;
import unnamed.NotificationUtils;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.PushManager;
import unnamed.RxTransformers;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.UserRepository;
import io.reactivex.disposables.Disposable;

/**
 * 推送设置
 */
@EActivity(2131558502)
@ActivityCenterTitleRes(2131821809)
public class SetPushConfigActivity extends TitledActivity implements
        CompoundButton.OnCheckedChangeListener {
    /**
     * One handler serves all the toggles. Click listeners fire only on user taps and not on
     * setChecked, so applying fetched settings never sends them back to the server.
     */
    public View.OnClickListener changeListener = (v) -> onSwitchClick(v);
    /**
     * Rebuilt from scratch on each fetch before it is applied to the boxes.
     */
    public PushConfig pushConfig;
    /**
     * Set in onStart of a server update and cleared in onAfter. While it is set, savePushSwitch
     * and toggleOneClick return without sending.
     */
    public boolean updating;
    @ViewById(R.id.push_mark_text)
    public TextView tipText;
    @ViewById(R.id.one_click_box)
    public CheckBox oneClickBox;
    @ViewById(R.id.chat_notice_box)
    public CheckBox chatNoticeBox;
    @ViewById(R.id.live_notice_box)
    public CheckBox liveNoticeBox;
    @ViewById(R.id.shake)
    public CheckBox vibrateBox;
    @ViewById(R.id.push_sound_box)
    public CheckBox pushSoundBox;
    @ViewById(R.id.follow_notice_box)
    public CheckBox followNoticeBox;
    @ViewById(R.id.comment_notice_box)
    public CheckBox commentNoticeBox;
    @ViewById(R.id.mark)
    public CheckBox atNoticeBox;
    @ViewById(R.id.notAnnoy)
    public CheckBox nightModeBox;
    @ViewById(R.id.praise)
    public CheckBox likeNoticeBox;
    @ViewById(R.id.ll_push_personal)
    public LinearLayout oneClickLayout;
    @ViewById(R.id.brand_like_layout)
    public RelativeLayout brandLikeLayout;
    @ViewById(R.id.brand_like_box)
    public CheckBox brandLikeBox;

    @AfterViews
    public void initViews() {
        // Replaces the ## marker in the tip resource before showing it.
        String tip = getString(2131822070).replace("##", "&@");
        tipText.setText(tip);

        // Restoring runs before the change listeners are bound, so seeding the boxes from
        // preferences does not write the same values back.
        restoreSwitchStates();
        bindCheckListeners();
        this.vibrateBox.setOnClickListener(changeListener);
        nightModeBox.setOnClickListener(changeListener);
        pushSoundBox.setOnClickListener(changeListener);
        chatNoticeBox.setOnClickListener(changeListener);
        followNoticeBox.setOnClickListener(changeListener);
        commentNoticeBox.setOnClickListener(changeListener);
        likeNoticeBox.setOnClickListener(changeListener);
        atNoticeBox.setOnClickListener(changeListener);
        liveNoticeBox.setOnClickListener(changeListener);
        // The brand-like row is shown and made clickable only when the stored flag equals yes,
        // ignoring case. In other cases the row keeps its inflated visibility and its box gets no
        // click listener.
        String brandLikeStr = PreferenceUtils.getString("brand_like");
        if ("yes".equalsIgnoreCase(brandLikeStr)) {
            brandLikeLayout.setVisibility(View.VISIBLE);
            brandLikeBox.setOnClickListener(changeListener);
        }
        // The fetch runs after the listeners are bound, so server values applied through
        // setChecked reach onCheckedChanged and are saved to preferences.
        fetchPushConfig();
        // The one-click box has its own handler and is left out of bindCheckListeners, so its
        // state is never stored in preferences.
        oneClickBox.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                toggleOneClick(oneClickBox.isChecked());
            }
        });
    }

    public final void restoreSwitchStates() {
        vibrateBox.setChecked(PreferenceUtils.getBoolean("key_notice_push_shock", false));
        pushSoundBox.setChecked(PreferenceUtils.getBoolean("key_notice_push_voice", false));
        chatNoticeBox.setChecked(PreferenceUtils.getBoolean("key_notice_push_chat", true));
        followNoticeBox.setChecked(PreferenceUtils.getBoolean("key_notice_new_followers", true));
        commentNoticeBox.setChecked(PreferenceUtils.getBoolean("key_notice_note_reply", true));
        likeNoticeBox.setChecked(PreferenceUtils.getBoolean("key_notice_praise", true));
        atNoticeBox.setChecked(PreferenceUtils.getBoolean("key_notice_mark", true));
        liveNoticeBox.setChecked(PreferenceUtils.getBoolean("key_notice_live", true));
        brandLikeBox.setChecked(PreferenceUtils.getBoolean("key_notice_brand_like", true));
        nightModeBox.setChecked(PreferenceUtils.getBoolean("key_notice_night_annoy", false));
    }

    /**
     * Maps the tapped box's id to the server option key. For example, a tap that checks the shake
     * box sends vibrate=yes. An unknown id leaves the key empty, and nothing is sent.
     */
    private void onSwitchClick(View v) {
        String key = "";
        int id = v.getId();
        if (id == R.id.shake) {
            key = "vibrate";
        } else if (id == R.id.notAnnoy) {
            key = "night_mode";
        } else if (id == R.id.push_sound_box) {
            key = "push_sound";
        } else if (id == R.id.chat_notice_box) {
            key = "notice_on_chat";
        } else if (id == R.id.follow_notice_box) {
            key = "notice_on_follow";
        } else if (id == R.id.comment_notice_box) {
            key = "notice_on_comment";
        } else if (id == R.id.praise) {
            key = "notice_on_like";
        } else if (id == R.id.mark) {
            key = "notice_on_at";
        } else if (id == R.id.live_notice_box) {
            key = "notice_on_live";
        } else if (id == R.id.brand_like_box) {
            key = "notice_on_brand_like";
        }
        if (!TextUtils.isEmpty(key)) {
            CheckBox box = (CheckBox) v;
            boolean isOn = box.isChecked();
            savePushSwitch(key, isOn, box);
        }
    }

    /**
     * Called with the box's new state and ignored while an update is running. When offline, the
     * box is reverted and a toast is shown. Turning the option on with system notifications
     * disabled opens the dialog instead of enabling push. In every case that gets past the network
     * check, the choice is sent as yes or no.
     */
    public final void toggleOneClick(boolean isOn) {
        if (updating)
            return;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            oneClickBox.setChecked(!isOn);
            Toaster.show(2131821739);
            return;
        }
        if (isOn && !NotificationUtils.isNotificationEnabled(NiceApplication
                .getApplication())) {
            OpenPushSwitchDialog.newInstance(0, null, true).show(this.getSupportFragmentManager(), "OpenPushSwitchDialog");
        } else if (isOn) {
            PushManager.getInstance()
                    .enablePush(this);
        }
        String status = isOn ? "yes" : "no";
        UserRepository.getInstance().updateUserOption("one_click_notice_witch", status)
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onAfter() {
                        updating = false;
                    }

                    @Override
                    public void onFailed(@NonNull ApiException exception) {
                        // Restores the previous state; the toast appears only for recoverable
                        // errors.
                        oneClickBox.setChecked(!isOn);
                        if (exception.isRecoverable())
                            Toaster.show(2131821739);
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        updating = true;
                    }

                    @Override
                    public void onSuccess(@Nullable EmptyData data) {
                        // A successful save refetches the settings, so every box reflects what the
                        // server now holds.
                        fetchPushConfig();
                    }
                });
    }

    public final void fetchPushConfig() {
        UserInfoProvider.getSettings()
                .compose(RxTransformers.applyObservableSchedulers())
                .as(RxTransformers.autoDispose(this))
                .subscribe((result) -> loadPushConfig(result));
    }

    /**
     * An option is on only when its string equals yes exactly, so missing keys read with optString
     * come out false. vibrate and night_mode use getString, which throws if either key is missing;
     * the exception is printed, and none of the fetched values are applied.
     */
    private void loadPushConfig(JSONObject source) throws Exception {
        try {
            pushConfig = new PushConfig();
            String value;
            value = source.getString("vibrate");
            pushConfig.vibrate = "yes".equals(value);
            value = source.getString("night_mode");
            pushConfig.nightMode = "yes".equals(value);
            value = source.optString("push_sound");
            pushConfig.pushSound = "yes".equals(value);
            value = source.optString("notice_on_chat");
            pushConfig.noticeOnChat = "yes".equals(value);
            value = source.optString("notice_on_follow");
            pushConfig.noticeOnFollow = "yes".equals(value);
            value = source.optString("notice_on_comment");
            pushConfig.noticeOnComment = "yes".equals(value);
            value = source.optString("notice_on_like");
            pushConfig.noticeOnLike = "yes".equals(value);
            value = source.optString("notice_on_at");
            pushConfig.noticeOnAt = "yes".equals(value);
            value = source.optString("notice_on_live");
            pushConfig.noticeOnLive = "yes".equals(value);
            value = source.optString("notice_on_brand_like");
            pushConfig.noticeOnBrandLike = "yes".equals(value);
            value = source.optString("one_click_notice_witch");
            pushConfig.oneClickNotice = "yes".equals(value);
            applyPushConfig(pushConfig);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The checks run in order. When offline, the box reverts and a toast is shown. When logged
     * out, or while another update runs, the method returns with the box left as the user set it
     * and sends nothing.
     */
    public final void savePushSwitch(String key, boolean value, final CompoundButton toggle) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(2131821739);
            toggle.setChecked(!value);
            return;
        } else if (UserManager.isLoggedOut()) {
            return;
        } else if (updating) {
            return;
        }
        String textVal = value ? "yes" : "no";
        UserRepository.getInstance().updateUserOption(key, textVal)
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.autoDispose(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        updating = false;
                    }

                    @Override
                    public void onFailed(@NonNull ApiException exception) {
                        // Reverting here also fires onCheckedChanged, so the local preference goes
                        // back too.
                        toggle.setChecked(!value);
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        updating = true;
                    }

                    // Nothing further is needed, because the box and its preference already hold
                    // the new value.
                    @Override
                    public void onSuccess(EmptyData emptyData) {

                    }
                });
    }

    public final void applyPushConfig(@NonNull PushConfig conf) {
        // The one-click box and its row are visible only when one-click notice is on.
        if (conf.oneClickNotice) {
            oneClickBox.setChecked(true);
            oneClickLayout.setVisibility(View.VISIBLE);
        } else {
            oneClickBox.setChecked(false);
            oneClickLayout.setVisibility(View.GONE);
        }
        // Each setChecked that changes a bound box fires onCheckedChanged, so the local
        // preferences end up matching the server values.
        vibrateBox.setChecked(conf.vibrate);
        nightModeBox.setChecked(conf.nightMode);
        pushSoundBox.setChecked(conf.pushSound);
        chatNoticeBox.setChecked(conf.noticeOnChat);
        followNoticeBox.setChecked(conf.noticeOnFollow);
        commentNoticeBox.setChecked(conf.noticeOnComment);
        likeNoticeBox.setChecked(conf.noticeOnLike);
        atNoticeBox.setChecked(conf.noticeOnAt);
        liveNoticeBox.setChecked(conf.noticeOnLive);
        brandLikeBox.setChecked(conf.noticeOnBrandLike);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference keys here must match those read in restoreSwitchStates, or a restored box
        // will not reflect the saved change.
        int id = buttonView.getId();
        if (id == R.id.shake) {
            PreferenceUtils.putBoolean("key_notice_push_shock", isChecked);
        } else if (id == R.id.notAnnoy) {
            PreferenceUtils.putBoolean("key_notice_night_annoy", isChecked);
        } else if (id == R.id.push_sound_box) {
            PreferenceUtils.putBoolean("key_notice_push_voice", isChecked);
        } else if (id == R.id.chat_notice_box) {
            PreferenceUtils.putBoolean("key_notice_push_chat", isChecked);
        } else if (id == R.id.follow_notice_box) {
            PreferenceUtils.putBoolean("key_notice_new_followers", isChecked);
        } else if (id == R.id.comment_notice_box) {
            PreferenceUtils.putBoolean("key_notice_note_reply", isChecked);
        } else if (id == R.id.praise) {
            PreferenceUtils.putBoolean("key_notice_praise", isChecked);
        } else if (id == R.id.mark) {
            PreferenceUtils.putBoolean("key_notice_mark", isChecked);
        } else if (id == R.id.live_notice_box) {
            PreferenceUtils.putBoolean("key_notice_live", isChecked);
        } else if (id == R.id.brand_like_box) {
            PreferenceUtils.putBoolean("key_notice_brand_like", isChecked);
        }
    }

    /**
     * Every toggle except the one-click box writes its checked state to preferences through
     * onCheckedChanged.
     */
    public final void bindCheckListeners() {
        vibrateBox.setOnCheckedChangeListener(this);
        pushSoundBox.setOnCheckedChangeListener(this);
        chatNoticeBox.setOnCheckedChangeListener(this);
        followNoticeBox.setOnCheckedChangeListener(this);
        commentNoticeBox.setOnCheckedChangeListener(this);
        likeNoticeBox.setOnCheckedChangeListener(this);
        liveNoticeBox.setOnCheckedChangeListener(this);
        brandLikeBox.setOnCheckedChangeListener(this);
        atNoticeBox.setOnCheckedChangeListener(this);
        nightModeBox.setOnCheckedChangeListener(this);
    }

    /**
     * Holds the flags parsed from the server settings; a flag stays false unless its option reads
     * yes.
     */
    public static class PushConfig {
        public boolean vibrate;
        public boolean nightMode;
        public boolean pushSound;
        public boolean noticeOnChat;
        public boolean noticeOnFollow;
        public boolean noticeOnComment;
        public boolean noticeOnLike;
        public boolean noticeOnAt;
        public boolean noticeOnLive;
        public boolean noticeOnBrandLike;
        public boolean oneClickNotice;

        public PushConfig() {
        }
    }
}
