/*
 * Hosts the message tab fragment and shows a MessageDialog when a sticky BrandLikeShowDialogEvent
 * is posted. EventBus registration follows the resumed state: onResume registers and onPause
 * unregisters, so events arrive only while the activity is in the foreground. index arrives as an
 * extra, read by the generated MyMessageActivity_ before initViews runs.
 */
package com.quaronia.live.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quaronia.live.helpers.events.BrandLikeShowDialogEvent;
import com.quaronia.live.main.msg.fragment.MsgTabFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.MessageDialog;
import unnamed.ShowDetailHelper;
import unnamed.PageType;
import unnamed.TipStyle;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class MyMessageActivity extends TitledActivity {

    @Extra
    public int index = -1;

    public Fragment messageFragment;
    public MessageDialog dialog;

    private void onDialogButtonClick(View v) {
        dialog.dismiss();
        TipStyle.onDismiss();
    }

    public final void showDialog() {
        // Each call builds a new dialog and replaces the field; the button handler and the dismiss
        // listener both call TipStyle.onDismiss, pairing with the onShow below.
        dialog = new MessageDialog(this);
        dialog.setOnButtonClickListener(this::onDialogButtonClick);
        dialog.setOnDismissListener(MyMessageActivity::onDialogDismissed);
        dialog.show();
        TipStyle.onShow(this);
    }

    public static void onDialogDismissed(DialogInterface dialog) {
        TipStyle.onDismiss();
    }

    @AfterViews
    public void initViews() {
        Bundle args = new Bundle();
        if (index >= 0) {
            args.putInt("key_index", index);
        }
        messageFragment = MsgTabFragment.Companion.createFragment();
        messageFragment.setArguments(args);
        addFragment(2131362508, messageFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BrandLikeShowDialogEvent event) {
        showDialog();
        // Removing the sticky event stops it from being delivered again, and the dialog
        // reappearing, on the next register in onResume.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
                /* after enter the activity,clear the message */
        Intent intent = new Intent();
        intent.setAction("live_nice_clear_push_new_message");
        intent.putExtra("from", "notice_type");
        // The broadcast goes out on every pause, not only when leaving, with from set to
        // notice_type.
        sendBroadcast(intent);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onViewShowDetail(List showIds, int position, PageType type, JSONObject filter) {
        ShowDetailHelper.show(this, showIds, position, type, filter);
    }
}
