/*
 * Shares content to Facebook through static entry points. share routes photo requests to a
 * ShareDialog on the application's current activity: network image URLs are downloaded into a
 * bitmap first, other URLs are passed to the photo as a URI. Everything else, including a request
 * with no content, goes to shareLink, which shares linkUrl. Results of both paths reach the single
 * static listener, so setListener must be called before share for outcomes to be reported.
 * jsonListener interprets a JSON response by its keys and reads the static contextRef for starting
 * activities and showing toasts.
 */
package com.quaronia.live.share.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskBitmapListener;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.settings.activities.BindFacebookAccountActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.BitmapDownloadTask;
import unnamed.Logger;
import unnamed.NetworkRequest;
import unnamed.ShareHelperBase;
import unnamed.ToastUtils2;

public class FbShareHelper extends ShareHelperBase {

    /**
     * Shared by every share call and by jsonListener; the last value set wins, and while it is
     * null, success, cancel and error outcomes are not reported.
     */
    static ShareHelperBase.Listener listener;
    /**
     * Held weakly so this static field does not keep a context alive after it is gone.
     */
    private static WeakReference<Context> contextRef;

    private static AsyncNetworkListener jsonListener = new AsyncNetworkJSONListener() {
        @Override
        public final void onError(Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public final void onComplete(NetworkRequest request, JSONObject result) {
            // Any exception thrown while handling the response is printed here and not passed to
            // the listener.
            try {
                Logger.info("FbShareHelper", " response > " + result.toString());
                // "id" is checked first, so a response carrying both "id" and "error" counts as a
                // success.
                if (result.has("id")) {
                    if (listener != null) listener.onShareSuccess();
                } else if (result.has("error")) {
                    Intent intent = new Intent(contextRef.get(), BindFacebookAccountActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context
                    // that is not an Activity, which contextRef may hold.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contextRef.get().startActivity(intent);
                } else {
                    // With no listener set, the failure is shown to the user as a short toast
                    // instead of being reported.
                    if (listener != null)
                        listener.onShareError(new Exception(result.toString()));
                    else
                        ToastUtils2.makeText(contextRef.get(), contextRef.get().getString(R.string.share_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static void setListener(ShareHelperBase.Listener listener) {
        FbShareHelper.listener = listener;
    }

    public static void share(ShareRequest shareRequest) {
        // A request whose content is null falls through to a link share below.
        if (shareRequest.content != null) {
            switch (shareRequest.content.type) {
                case PHOTO:
                    try {
                        // The dialog is tied to whichever activity the application currently
                        // records as in front, not to a caller-supplied one.
                        final Activity activity = NiceApplication.getApplication().currentActivity;
                        final ShareDialog shareDialog = new ShareDialog(activity);

                        // A BaseActivity supplies its own Facebook manager; any other activity
                        // gets a new callback manager.
                        shareDialog.registerCallback(activity instanceof BaseActivity ? ((BaseActivity) activity).getFbManager() : new CallbackManagerImpl(), new FacebookCallback() {
                            @Override
                            public void onCancel() {
                                if (listener != null) {
                                    // Cancellation is reported as an Exception with no message, so
                                    // receivers can tell it apart only by which listener method is
                                    // called.
                                    listener.onShareCancel(new Exception());
                                }
                            }

                            @Override
                            public void onError(FacebookException error) {
                                error.printStackTrace();
                                if (listener != null) {
                                    listener.onShareError(error);
                                }
                            }

                            @Override
                            public void onSuccess(Object o) {
                                if (listener != null)
                                    listener.onShareSuccess();
                            }
                        });

                        // Images that need downloading are fetched first; others are shared by their URI
                        if (!TextUtils.isEmpty(shareRequest.imageUrl) && BitmapDownloadTask.isNetworkUri(Uri.parse(shareRequest.imageUrl))) {
                            final BitmapDownloadTask bitmapTask = new BitmapDownloadTask(Uri.parse(shareRequest.imageUrl));
                            // The listener is set before start so the completion callback has a
                            // handler when it fires.
                            bitmapTask.listener = new AsyncHttpTaskBitmapListener() {
                                @Override
                                public void onComplete(String s, Bitmap content) {
                                    com.facebook.share.model.SharePhoto.Builder sharePhotoBuilder = new SharePhoto.Builder();
                                    // The downloaded bitmap is put on the photo directly, so
                                    // Facebook receives image data rather than the remote URL.
                                    sharePhotoBuilder.bitmap = content;
                                    SharePhoto photo = sharePhotoBuilder.build();
                                    final com.facebook.share.model.SharePhotoContent.Builder sharePhotoBuilder2
                                            = new SharePhotoContent.Builder();
                                    SharePhotoContent sharePhotoContent = sharePhotoBuilder2.addPhoto(photo).build();
                                    // Runs when the download completes, after share has already
                                    // returned; the dialog captured from the enclosing call is
                                    // reused here.
                                    shareDialog.show(sharePhotoContent);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();
                                    if (listener != null) {
                                        // The throwable is wrapped so the listener always receives
                                        // an Exception.
                                        listener.onShareError(new Exception(throwable));
                                    }
                                }
                            };
                            bitmapTask.start();
                        } else {
                            final com.facebook.share.model.SharePhoto.Builder sharePhotoBuilder2 = new SharePhoto.Builder();
                            // Non-network URIs, such as local ones, are handed to Facebook as they
                            // are, without downloading.
                            sharePhotoBuilder2.imageUrl = Uri.parse(shareRequest.imageUrl);

                            SharePhoto photo = sharePhotoBuilder2.build();
                            final com.facebook.share.model.SharePhotoContent.Builder sharePhotoBuilder3 = new SharePhotoContent.Builder();
                            SharePhotoContent sharePhotoContent = sharePhotoBuilder3.addPhoto(photo).build();
                            shareDialog.show(sharePhotoContent);
                        }
                    } catch (Exception e) {
                        // Failures while building or showing the dialog are printed only; the
                        // listener is not told.
                        e.printStackTrace();
                    }
                    break;
                // Any content type other than PHOTO is shared as a link.
                default:
                    shareLink(shareRequest);
            }
        } else {
            shareLink(shareRequest);
        }
    }

    private static void shareLink(ShareRequest shareRequest) {
        try {
            final Activity activity = NiceApplication.getApplication().currentActivity;
            final ShareDialog shareDialog = new ShareDialog(activity);

            // Each link share builds its own dialog and registers the same three-way callback as
            // the photo path, using the BaseActivity's manager when the current activity is one.
            shareDialog.registerCallback(activity instanceof BaseActivity ? ((BaseActivity) activity).getFbManager() : new CallbackManagerImpl(), new FacebookCallback() {
                @Override
                public void onCancel() {
                    if (listener != null) {
                        listener.onShareCancel(new Exception());
                    }
                }

                @Override
                public void onError(FacebookException error) {
                    error.printStackTrace();
                    if (listener != null) {
                        listener.onShareError(error);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    if (listener != null)
                        listener.onShareSuccess();
                }
            });

            final ShareLinkContent.Builder shareLinkBuilder = new ShareLinkContent.Builder();
            // Only linkUrl is put into the link content; the request's other fields are not used
            // here.
            shareLinkBuilder.contentUrl = Uri.parse(shareRequest.linkUrl);
            shareDialog.show(shareLinkBuilder.build());

        } catch (Exception e) {
            // As with photos, an exception here is printed and the listener receives no error.
            e.printStackTrace();
        }
    }
}
