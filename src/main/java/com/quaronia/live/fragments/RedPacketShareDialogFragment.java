/*
 * Bottom dialog that shares a red packet to WeChat contacts or WeChat Moments. A tap records the
 * chosen option in pendingShareType and shareFunction, logs the tap, and sends a rebuilt copy of
 * the matching ShareRequest from shareInfo through ShareRouter with shareListener. On success the
 * listener logs the chosen option, shows a toast and closes the dialog. setShareBase has to be
 * called before an option is tapped, since sharing reads shareInfo.
 */
package com.quaronia.live.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RedPacketData;
import com.quaronia.live.live.fragments.AbsBottomDialog;
import com.quaronia.live.share.utils.WXShareHelper;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

import unnamed.ShareCallbacks;
import com.quaronia.common.data.enumerable.Shareable;
import unnamed.ShareChannelInfo;
import unnamed.ShareScene;
import unnamed.ShareChannel;
import unnamed.ShareType;
import unnamed.ShareRouter;
import unnamed.ToastUtils2;

@EFragment
public class RedPacketShareDialogFragment extends AbsBottomDialog {

    private Shareable shareInfo;
    /**
     * Index 0 stands for WeChat contacts and index 1 for Moments; pendingShareType holds one of
     * these values or -1.
     */
    private int[] shareTypeCodes = new int[]{
            0, 1
    };
    /**
     * Declared volatile, so the value written on a tap is visible to whichever thread later runs
     * the listener callbacks.
     */
    private volatile int pendingShareType = -1;//-1:什么都不做.
    private String shareFunction; // 当前分享渠道，用于打点
    private ShareCallbacks.ShareListener shareListener = new ShareCallbacks.ShareListener() {

        @Override
        public Context getContext() {
            return RedPacketShareDialogFragment.this.getContext();
        }

        @Override
        public void onStart(ShareChannel sharePlatform, ShareRequest shareRequest) {

        }

        @Override
        public void onSuccess(ShareChannel sharePlatform, ShareRequest shareRequest) {
            // Success is logged only when the reported channel matches the tapped option. For
            // example, a tap on Moments sets 1, and only a WECHAT_MOMENT success while it is 1
            // logs wechat_moment. The toast and dismissal happen either way, and the reset to -1
            // stops a later callback from logging again.
            if (pendingShareType == shareTypeCodes[0] && sharePlatform == ShareChannel.WECHAT_CONTACTS) {
                logShareSucessTapped("wechat");
            }
            if (pendingShareType == shareTypeCodes[1] && sharePlatform == ShareChannel.WECHAT_MOMENT) {
                logShareSucessTapped("wechat_moment");
            }
            pendingShareType = -1;
            ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.red_packet_share_sucess, Toast.LENGTH_LONG);
            toast.show();
            dismissAllowingStateLoss();
        }

        @Override
        public void onError(ShareChannel sharePlatform, ShareRequest shareRequest, Throwable throwable) {
            // Errors and cancellations only show a toast: the dialog stays open and
            // pendingShareType is kept, so the user can try again.
            ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.share_error, Toast.LENGTH_LONG);
            toast.show();
        }

        @Override
        public void onCancelled(ShareChannel sharePlatform, ShareRequest shareRequest, Throwable throwable) {
            ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.share_cancel, Toast.LENGTH_LONG);
            toast.show();
        }
    };

    public void setShareBase(RedPacketData data) {
        shareInfo = data.share;
    }

    @Click
    protected void onShareOptionClick(View view) {
        // Any other view id does nothing. The tap is logged before sharing starts, so it is
        // recorded even when WeChat is missing or the share fails.
        switch (view.getId()) {
            case R.id.tv_wechat_contact:
                pendingShareType = shareTypeCodes[0];
                shareFunction = "wechat";
                logShareTapped(shareFunction);
                shareToWeChat(ShareChannel.WECHAT_CONTACTS, "weixin_friend");
                break;
            case R.id.tv_wechat_moment:
                pendingShareType = shareTypeCodes[1];
                shareFunction = "wechat_moment";
                logShareTapped(shareFunction);
                shareToWeChat(ShareChannel.WECHAT_MOMENT, "weixin");
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void shareToWeChat(ShareChannel sharePlatform, String weixin_mode) {
        Activity activity;
        try {
            activity = NiceApplication.getApplication().currentActivity;
            boolean installed = WXShareHelper.isWxInstalledWithToast(activity);
            // When WeChat is missing, the not-installed toast is shown and nothing is shared.
            if (!installed) {
                showAppNotInstalledToast(activity.getString(R.string.wechat));
                return;
            }

            // If setShareBase was never called, shareInfo is null and this throws; the catch below
            // turns that, and any other failure, into a short error toast.
            ShareRequest shareRequest = shareInfo.getShareRequests().get(sharePlatform);

            // The scene goes in the description and the WeChat mode in the type; the picture is the
            // request's own image (the share info's pic_url).
            WXShareHelper.ShareParams.Builder extraBuilder = WXShareHelper.ShareParams.builder();
            extraBuilder.description = ShareScene.SHARE_PHOTO.toString();
            extraBuilder.type = weixin_mode;
            WXShareHelper.ShareParams extraStr = extraBuilder.build();
            ShareRequest.ShareRequestBuilder builder = ShareRequest.toBuilder(shareRequest);
            builder.extra = extraStr.toString();
            shareRequest = builder.build();
            // Set after build, so it replaces whatever channel the copied request carried.
            shareRequest.channel = ShareChannelInfo.create(sharePlatform.platformName, ShareScene.SYNC_PHOTO.toString(), ShareType.LINK_THUMB_PHOTO_TEXT.lookupName);
            ShareRouter.getInstance().share(sharePlatform, shareRequest, shareListener);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.share_error, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public float getDimAmount() {
        return -1;
    }

    private void showAppNotInstalledToast(String appName) {
        // app_not_installed is a format string that receives the app name, which here is the
        // wechat string resource.
        String message = String.format(getContext().getString(R.string.app_not_installed), appName);
        ToastUtils2 toast = ToastUtils2.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void logShareSucessTapped(String functionTapped) {
        Map<String, String> extraData = new HashMap<>();
        try {
            extraData.put("function_tapped", functionTapped);
            // from is feed when MainFragment.currentTab is 0 and chat for any other tab. Failures
            // are printed and swallowed, so logging never interrupts the share.
            extraData.put("from", MainFragment.currentTab == 0 ? "feed" : "chat");
            NiceLogAgent.onActionEvent(getContext(), "red_packet_share_success", extraData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logShareTapped(String functionTapped) {
        Map<String, String> extraData = new HashMap<>();
        try {
            extraData.put("function_tapped", functionTapped);
            extraData.put("from", MainFragment.currentTab == 0 ? "feed" : "chat");
            // Same payload as the success log, sent under a different event name when an option is
            // tapped.
            NiceLogAgent.onActionEvent(getContext(), "red_packet_share", extraData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
