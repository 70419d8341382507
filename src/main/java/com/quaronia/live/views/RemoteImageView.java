/*
 * Loads an image URI into this ImageView through Universal Image Loader and forwards load start,
 * progress, success and failure to an optional weakly held listener. setUri can rewrite the URI to
 * WebP, records it, builds display options on first use and starts the load. Results also update
 * the app-wide loadImgFailNum counter: a success resets it and a socket timeout raises it, and
 * either can post CheckNetWorkEvent from a worker while MainActivity is current. Failures are also
 * logged and reported to CrashReporter.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.helpers.events.CheckNetWorkEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import unnamed.CrashReporter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import org.greenrobot.eventbus.EventBus;
import com.nostra13.universalimageloader.core.assist.FailReason;
import unnamed.ImageLoadable;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import unnamed.Logger;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import unnamed.ResizeProcessor;
import unnamed.WorkerPool;
import unnamed.WebPUtils;

@Deprecated
public class RemoteImageView extends ImageView implements ImageLoadable {
    private Uri currentUri;
    private boolean webPEnabled = false;
    /**
     * Weak so a pending load does not keep the listener alive; each callback checks both the
     * reference and its target.
     */
    WeakReference listenerRef;
    /**
     * Read only when displayOptions is first built, as is diskCacheEnabled.
     */
    private boolean memoryCacheEnabled = true;
    private boolean diskCacheEnabled = true;
    /**
     * Built by the first setUri and reused afterwards, so the cache setters take effect only if
     * called before the first load.
     */
    private DisplayImageOptions displayOptions = null;

    public RemoteImageView(Context context) {
        this(context, null);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getWebPEnabled() {
        return this.webPEnabled;
    }

    public void setWebPEnabled(boolean webPEnabled) {
        this.webPEnabled = webPEnabled;
    }

    public void setDiskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
    }

    public Uri getUri() {
        return this.currentUri;
    }

    public void setOnImageChangeListener(CardActionListener listener) {
        this.listenerRef = new WeakReference(listener);
    }

    public void setUri(final Uri uri) {
        // A null URI is ignored, leaving the previous image and currentUri in place.
        if (uri != null) {
            Uri uri2;
            if (this.webPEnabled) {
                uri2 = WebPUtils.toWebP(uri);
            } else {
                uri2 = uri;
            }
            // Stored before loading, so getUri returns the WebP form when conversion is on.
            this.currentUri = uri2;
            String uriString = this.currentUri.toString();
            // An empty string starts no load.
            if (!TextUtils.isEmpty(uriString)) {
                Logger.debug("RemoteImageView", "load " + uriString);
                if (this.displayOptions == null) {
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                    // The same transparent drawable is used for loading, empty and failed states,
                    // so the view shows nothing in each.
                    builder.showImageOnLoading(R.drawable.transparent_bg);
                    builder.showImageForEmptyUri(R.drawable.transparent_bg);
                    builder.showImageOnFail(R.drawable.transparent_bg);
                    DisplayImageOptions.Builder processorBuilder = builder.preProcessor(new ResizeProcessor(400, true, false, false));
                    processorBuilder.cacheInMemory(this.memoryCacheEnabled);
                    processorBuilder.cacheOnDisk(this.diskCacheEnabled);
                    // RGB_565 uses two bytes per pixel and has no alpha, half the memory of
                    // ARGB_8888.
                    DisplayImageOptions.Builder configBuilder = processorBuilder.bitmapConfig(Bitmap.Config.RGB_565);
                    // EXIF orientation is applied when decoding.
                    configBuilder.considerExifParams(true);
                    this.displayOptions = configBuilder.build();
                }
                ImageLoader.getInstance().displayImage(uriString, new ImageViewAware(this), this.displayOptions, new ImageLoadingListener() {
                    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A success resets the shared timeout counter to zero.
                        NiceApplication.loadImgFailNum = 0;
                        try {
                            // The network check is posted from a worker thread, and only while
                            // MainActivity is the current activity.
                            if (NiceApplication.getApplication().currentActivity != null && NiceApplication.getApplication().currentActivity instanceof MainActivity) {
                                WorkerPool.execute(new Runnable() {
                                    public final void run() {
                                        EventBus.getDefault().post(new CheckNetWorkEvent());
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener gets null rather than the loaded bitmap.
                        if (RemoteImageView.this.listenerRef != null && RemoteImageView.this.listenerRef.get() != null) {
                            ((CardActionListener) RemoteImageView.this.listenerRef.get()).onLoadComplete(null);
                        }
                    }

                    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        try {
                            // Only socket timeouts raise the counter; other failures leave it
                            // unchanged.
                            if (failReason.getCause() instanceof SocketTimeoutException) {
                                NiceApplication.loadImgFailNum++;
                                Logger.info("RemoteImageView", "NiceApplication.loadImgFailNum:" + NiceApplication.loadImgFailNum);
                                try {
                                    if (NiceApplication.getApplication().currentActivity instanceof MainActivity) {
                                        WorkerPool.execute(new Runnable() {
                                            public final void run() {
                                                EventBus.getDefault().post(new CheckNetWorkEvent());
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // The listener hears of the failure before any logging runs.
                        if (RemoteImageView.this.listenerRef != null && RemoteImageView.this.listenerRef.get() != null) {
                            ((CardActionListener) RemoteImageView.this.listenerRef.get()).onLoadFailed();
                        }
                        try {
                            String str2 = "RemoteImageView";
                            // Reported twice: the cause itself, then a new Exception whose message
                            // carries the fail type and URI.
                            StringBuilder append = new StringBuilder("Image Loading Failed ").append(failReason.getType()).append(" ").append(imageUri);
                            Logger.error(str2, append.toString());
                            CrashReporter.logException(failReason.getCause());
                            StringBuilder append2 = new StringBuilder("Image Loading Failed ").append(failReason.getType()).append(" ").append(imageUri);
                            CrashReporter.logException(new Exception(append2.toString()));
                            // The cause's message and stack trace are logged only when a cause is
                            // present.
                            if (failReason.getCause() != null) {
                                CrashReporter.log(failReason.getCause().getMessage());
                                failReason.getCause().printStackTrace();
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }

                    public final void onLoadingStarted(String imageUri, View view) {
                        if (RemoteImageView.this.listenerRef != null && RemoteImageView.this.listenerRef.get() != null) {
                            ((CardActionListener) RemoteImageView.this.listenerRef.get()).onLoading();
                        }
                    }

                    public final void onLoadingCancelled(String imageUri, View view) {
                        // Cancellation reaches the listener as a failure.
                        if (RemoteImageView.this.listenerRef != null && RemoteImageView.this.listenerRef.get() != null) {
                            ((CardActionListener) RemoteImageView.this.listenerRef.get()).onLoadFailed();
                        }
                    }
                }, new ImageLoadingProgressListener() {
                    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Progress only re-signals the loading state to the listener.
                        if (RemoteImageView.this.listenerRef != null && RemoteImageView.this.listenerRef.get() != null) {
                            ((CardActionListener) RemoteImageView.this.listenerRef.get()).onLoading();
                            Math.round((((float) current) * 100.0f) / ((float) total));
                        }
                    }
                });
            }
        }
    }
}
