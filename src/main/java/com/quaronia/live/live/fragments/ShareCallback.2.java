package com.quaronia.live.live.fragments;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.share.popups.PopupShareWindowHelper;

import unnamed.LiveApi2;
import unnamed.ShareChannel;
import unnamed.ToastUtils2;

/**
 * Toasts show only while the weak context is alive and the activity exists and is not finishing.
 * Otherwise results are dropped without feedback.
 */
final class ShareCallback implements PopupShareWindowHelper.ShareListener {
    final CreateLiveFragment liveFragment;

    ShareCallback(CreateLiveFragment fragment) {
        this.liveFragment = fragment;
    }

    @Override
    public final void onShareSuccess(ShareChannel platform, ShareRequest req) {
        if (liveFragment.contextWeakReference == null || liveFragment.contextWeakReference.get() == null) {
            return;
        }

        Context context = (Context) liveFragment.contextWeakReference.get();
        Activity activity = liveFragment.getActivity();
        String msg;
        if (activity != null && !activity.isFinishing()) {
            msg = context.getResources().getString(R.string.live_share_success);
            ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
            // Reported through LiveApi only on success, and only when a live exists.
            if (liveFragment.live != null) {
                LiveApi2.shareLiveToPlatform(liveFragment.live.id, platform.platformName);
            }
        }
    }

    /**
     * Cancel and dismiss do nothing.
     */
    @Override
    public final void onShareCancel(ShareChannel platform) {
    }

    @Override
    public final void onShareError(ShareChannel platform, Throwable err) {
        if (liveFragment.contextWeakReference == null || liveFragment.contextWeakReference.get() == null) {
            return;
        }

        Context context = (Context) liveFragment.contextWeakReference.get();
        Activity activity = liveFragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            String msg;
            // Reshare and share-own errors get their own messages. Any other error, including
            // null, gets share_error.
            if (err instanceof PopupShareWindowHelper.ReshareException) {
                msg = context.getResources().getString(R.string.live_reshare_deny);
                ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else if (err instanceof PopupShareWindowHelper.ShareOwnException) {
                msg = context.getResources().getString(R.string.live_share_deny);
                ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                msg = context.getResources().getString(R.string.share_error);
                ToastUtils2.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onDismiss() {
    }
}
