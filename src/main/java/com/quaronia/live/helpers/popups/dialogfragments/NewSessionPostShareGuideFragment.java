/*
 * Shows a guide dialog that offers to share a show to WeChat contacts or to Moments. The generated
 * subclass loads the show argument, wires the two share views to onContactsClick and
 * onMomentClick, and calls initViews, which closes the dialog when the show has no images. The
 * contacts path first converts the request's image into a Uri through ShareHelper and only then
 * routes a copied request. The Moments path routes the stored request directly after changing its
 * share type. Both paths log a tap event and, on success, a success event through logShareEvent,
 * keyed by the show field's id.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Activity;
import unnamed.ShareRouter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.share.utils.ShareHelper;
import com.quaronia.live.share.utils.WXShareHelper;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ShareCallbacks;
import unnamed.ShareScene;
import unnamed.ShareTracker;
import unnamed.ShareManager;
import unnamed.ShareChannel;
import unnamed.ShareType;
import unnamed.ToastUtils2;

@EFragment
public class NewSessionPostShareGuideFragment extends DialogFragment {
    /**
     * Used as the tag for the Logger calls in the contacts share callbacks.
     */
    public static final String TAG = NewSessionPostShareGuideFragment.class.getSimpleName();
    @FragmentArg
    public Show show;
    /**
     * Stays false when the argument is absent, because loadArguments only overwrites it when the
     * key is present.
     */
    @FragmentArg
    public boolean canceledOnTouchOutside = false;
    /**
     * Set by the caller on the instance, and called with a null view from onDismiss.
     */
    public View.OnClickListener dismissListener;

    @AfterViews
    public void initViews() {
        // A null show, a null image list or an empty list all close the dialog immediately. A show
        // with, say, two images keeps it open.
        if (show == null || show.images == null || show.images.size() <= 0) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Comes from the argument loaded in onCreate, which runs before onCreateDialog.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            int width = DensityUtils.getScreenWidth();
            // The window spans the full screen width and wraps its content in height. Any failure,
            // such as getDialog returning null, is printed and ignored.
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public void onContactsClick() {
        // Both click handlers pass the show field, which is also the field the share methods read
        // when they log events.
        shareToWechatContacts(show, getActivity());
    }

    @Click
    public void onMomentClick() {
        shareToWechatMoment(show, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_session_post_share_guide, container);
    }

    /**
     * Builds the event values: action and channel are left out when empty, but media_id is always
     * added. For ("share_tapped", "wechat", 42) the map is function_tapped=share_tapped,
     * share_to=wechat, media_id=42, sent under the event name new_user_share_guide. Errors are
     * printed and never reach the share code.
     */
    public void logShareEvent(String actionName, String channel, long mediaId) {
        try {
            Map<String, String> values = new HashMap<>();
            if (!TextUtils.isEmpty(actionName)) {
                values.put("function_tapped", actionName);
            }

            if (!TextUtils.isEmpty(channel)) {
                values.put("share_to", channel);
            }
            values.put("media_id", String.valueOf(mediaId));
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "new_user_share_guide", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toast first, then looks up the contacts request, builds the WeChat parameters and
     * hands the image to ShareHelper. The actual share happens later, in onUriReady. Any exception
     * before that point, including one from a null share, ends the method after printing the stack
     * trace.
     */
    public final void shareToWechatContacts(final Shareable share, final Activity activity) {

        try {
            ToastUtils2.show(R.string.common_share_picture);
            // A missing request for this platform causes an exception at image below, which the
            // outer catch swallows.
            final ShareRequest vanillaRequest = share.getShareRequests().get(ShareChannel.WECHAT_CONTACTS);
            String shareDescription = ShareTracker.getShareTitle(share);
            final JSONObject getRequest = new JSONObject();
            // Only a Show contributes its id as sid in the extras. Any other Shareable sends an
            // empty JSON object.
            if (share instanceof Show) {
                getRequest.put("sid", ((Show) share).id);
            }
            // Logs with the show field's id, not the id of the share argument.
            logShareEvent("share_tapped", "wechat", show.id);

            // These parameters are turned into a string with toString inside onUriReady and travel
            // as the request's extra.
            final WXShareHelper.ShareParams sdk = WXShareHelper.ShareParams.builder()
                    .setDescription(ShareScene.SHARE_PHOTO.toString())
                    .setType("weixin_friend")
                    .setTitle(shareDescription)
                    .setExtras(getRequest)
                    .build();


            // The request is rebuilt with the prepared local Uri, because the original request
            // only carries a remote image.
            ShareHelper.prepareShareImage(Uri.parse(vanillaRequest.image), activity, new ShareHelper.ShareUriCallback() {
                @Override
                public void onUriReady(Uri uri) {
                    // ShareRequest.toBuilder copies the base request, and setExtra attaches the
                    // serialized WeChat parameters.
                    final ShareRequest sdkRequest = ShareRequest.toBuilder(vanillaRequest)
                            .setImage(uri)
                            .setExtra(sdk.toString())
                            .build();

                    // Only onSuccess records an event. Cancel and error are written to Logger
                    // only, and the user sees no message.
                    ShareRouter.getInstance().share(ShareChannel.WECHAT_CONTACTS, sdkRequest, new ShareCallbacks.ShareListener() {
                        @Override
                        public Context getContext() {
                            return activity;
                        }

                        @Override
                        public void onSuccess(ShareChannel sharePlatform, ShareRequest sdkRequest) {
                            Logger.d(TAG, "onSuccess");
                            // success
                            logShareEvent("share_success", "wechat", show.id);
                        }

                        @Override
                        public void onCancelled(ShareChannel sharePlatform, ShareRequest sdkRequest, Throwable throwable) {
                            Logger.d(TAG, "onCanceled");
                            // cancel
                        }

                        @Override
                        public void onError(ShareChannel sharePlatform, ShareRequest sdkRequest, Throwable throwable) {
                            Logger.d(TAG, "onError");

                        }

                        @Override
                        public void onStart(ShareChannel sharePlatform, ShareRequest sdkRequest) {
                        }
                    });
                }

                @Override
                public void onUriFailed(Uri uri) {
                    // Shown when the image could not be prepared. No share is attempted in that
                    // case.
                    ToastUtils2.show(activity.getString(R.string.common_share_failed));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the contacts path, no image is prepared here: the stored Moments request is routed as
     * it is. Only a Show leads to a share; for any other Shareable the tap is logged and nothing
     * is sent.
     */
    public final void shareToWechatMoment(final Shareable share, final Activity activity) {
        try {
            ToastUtils2.show(R.string.common_share_picture);
            final ShareRequest vanillaRequest = share.getShareRequests().get(ShareChannel.WECHAT_MOMENT);
            String shareDescription = ShareTracker.getShareTitle(share);

            logShareEvent("share_tapped", "moment", show.id);
            if (share instanceof Show) {
                // sdkRequest is the same object as vanillaRequest, not a copy, so its channel's
                // share type is replaced in place.
                final ShareRequest sdkRequest = vanillaRequest;
                sdkRequest.channel.shareType = ShareType.LINK_THUMB_PHOTO_TEXT;
                // onSuccess logs share_success with the channel moment. The other callbacks do
                // nothing.
                ShareRouter.getInstance().share(ShareChannel.WECHAT_MOMENT, sdkRequest, new ShareCallbacks.ShareListener() {
                    @Override
                    public Context getContext() {
                        return activity;
                    }

                    @Override
                    public void onSuccess(ShareChannel sharePlatform, ShareRequest sdkRequest) {
                        // success
                        logShareEvent("share_success", "moment", show.id);

                    }

                    @Override
                    public void onCancelled(ShareChannel sharePlatform, ShareRequest sdkRequest, Throwable throwable) {
                        // cancel
                    }

                    @Override
                    public void onError(ShareChannel sharePlatform, ShareRequest sdkRequest, Throwable throwable) {
                    }

                    @Override
                    public void onStart(ShareChannel sharePlatform, ShareRequest sdkRequest) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
