/*
 * Turns results from the popup share window into feedback on the owning CreateLive3TFragment.
 * Start and cancel results are ignored. A success shows a tip and reports the share for the
 * current live, and an error picks a tip by exception type. Both handlers act only while the
 * fragment's context reference still holds a context and its activity exists and is not finishing.
 */
package com.quaronia.live.live.fragments;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.share.popups.PopupShareWindowHelper;

import unnamed.ShareChannel;
import unnamed.LiveApi2;

final class ShareCallback implements PopupShareWindowHelper.ShareResultListener {
    final CreateLive3TFragment owner;

    ShareCallback(CreateLive3TFragment liveTFragment) {
        this.owner = liveTFragment;
    }

    @Override // PopupShareWindowHelper.ShareResultListener
    public final void onStart(ShareChannel sharePlatform, ShareRequest request) {
    }

    @Override // PopupShareWindowHelper.ShareResultListener
    public final void onSuccess(ShareChannel sharePlatform, ShareRequest request) {
        if (!(owner.contextWeakReference == null || owner.contextWeakReference.get() == null)) {
            owner.contextWeakReference.get();
            // A missing or finishing activity skips both the tip and the report.
            if (!(owner.getActivity() == null || owner.getActivity().isFinishing())) {
                CreateLive3TFragment.showShareSuccessTip(owner, R.string.live_share_success);
                // The share is reported only when a live is current, using the current live's id
                // and the platform name.
                if (owner.currentLive != null) {
                    LiveApi2.shareLiveToPlatform(owner.currentLive.liveId, sharePlatform.platformName);
                }
            }
        }
    }

    @Override // PopupShareWindowHelper.ShareResultListener
    public final void onCancelled(ShareChannel sharePlatform, ShareRequest request, Throwable error) {
    }

    @Override // PopupShareWindowHelper.ShareResultListener
    public final void onError(ShareChannel sharePlatform, ShareRequest request, Throwable error) {
        // Same guard as for success, checked in one condition: a live context reference, then an
        // activity that is not finishing.
        if (!(owner.contextWeakReference == null || owner.contextWeakReference.get() == null || owner.getActivity() == null || owner.getActivity().isFinishing())) {
            // The checks run in order: a ReshareException gets the reshare-deny tip, a
            // ShareOwnException gets the share-deny tip, and any other error, including null, gets
            // the generic share error tip.
            if (error instanceof PopupShareWindowHelper.ReshareException) {
                CreateLive3TFragment.showReshareDenyTip(owner, R.string.live_reshare_deny);
            } else if (error instanceof PopupShareWindowHelper.ShareOwnException) {
                CreateLive3TFragment.showShareDenyTip(owner, R.string.live_share_deny);
            } else {
                CreateLive3TFragment.showShareErrorTip(owner, R.string.share_error);
            }
        }
    }
}
