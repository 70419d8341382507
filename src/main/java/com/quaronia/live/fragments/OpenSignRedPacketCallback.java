package com.quaronia.live.fragments;

import android.widget.Toast;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RedPacketData;
import com.quaronia.live.helpers.events.OpenRedPacketEvent;

import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ResponseSubscriber;
import unnamed.ToastUtils2;

/**
 * Handles the result of opening a sign-in red packet for the given dialog fragment. On success it
 * announces the packet through OpenRedPacketEvent and closes the dialog. On error it shows a
 * network-error toast while the fragment still has a context.
 */
final class OpenSignRedPacketCallback extends ResponseSubscriber {
    final OpenSignRedPacketDialogFragment fragment;

    OpenSignRedPacketCallback(OpenSignRedPacketDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a RedPacketData; the cast sits outside the try, so a different type
        // throws here.
        RedPacketData redPacketData = (RedPacketData) result;
        try {
            EventBus.getDefault().post(new OpenRedPacketEvent(redPacketData));
            // The dismiss allows state loss, so it can run after the host has saved its state.
            fragment.dismissAllowingStateLoss();
        } catch (Exception e) {
            CrashReporter.report(e);
        }

    }

    @Override
    public final void onError(Throwable e) {
        // A fragment with no context is no longer attached, and no toast is shown then.
        if (fragment.getContext() != null) {
            ToastUtils2.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }
}
