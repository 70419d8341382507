package com.quaronia.common.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import com.facebook.drawee.controller.BaseControllerListener;
import unnamed.BorderClearScaleType;
import com.facebook.drawee.controller.ControllerListener;
import unnamed.DnsCacheManager;
import unnamed.ImageUtils2;
import com.quaronia.live.R;
import unnamed.Logger;
import unnamed.OnImageChangeListener;
import unnamed.ScaleTypes;
import com.facebook.imagepipeline.image.ImageInfo;
import unnamed.WebPUtils;

/**
 * description: 图片;来自网络的数据;
 */
public class RemoteDraweeView extends SimpleDraweeView {

    public final static String TAG = RemoteDraweeView.class.getSimpleName();
    public boolean webPEnabled = false;
    /**
     * ORed with the request's own flag on every rebuilt request, so true forces progressive
     * rendering for all loads.
     */
    public boolean progressiveRendering = false;
    /**
     * Gates only the border and scale-type choice in setUriWithBorder. It is separate from the
     * needRunPostProcessor argument of loadRequest.
     */
    public boolean postProcess = true;

    //监听器
    public OnImageChangeListener listener;
    //图片的uri
    public Uri uri;

    /**
     * Weak listener slot. It wins over listener whenever its referent is still alive, and it alone
     * receives onProgress(0).
     */
    public WeakReference<OnImageChangeListener> listenerRef;


    /**
     * 0: success
     * -1: 初始
     * 1: failure
     */
    public int loadState = -1;

    /**
     * 顶部白边与拉伸方式的设置
     */
    public interface BorderOptions {

        /**
         * 是否要进行后处理
         */
        boolean isProgressiveRendering();

        /**
         * 获取设置的图片拉伸方式
         */
        ScaleTypes.ScaleType getScaleType();

        /**
         * 是否需要修改顶部白边透明度
         */
        boolean hasBorder();

        /**
         * 获取顶部白边透明度
         */
        float getBorderWidth();

    }

    public RemoteDraweeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public RemoteDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one-argument chain passes null attributes, so nothing is loaded before the hierarchy is
     * replaced.
     */
    public RemoteDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        this(context);
        setHierarchy(hierarchy);
    }

    /**
     * A uri attribute starts loading during construction. Parse or load errors are printed, and
     * the typed array is always recycled in finally.
     */
    public RemoteDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RemoteDraweeView);
            try {
                String uriString = typedArray.getString(R.styleable.RemoteDraweeView_uri);
                if (!TextUtils.isEmpty(uriString)) {
                    setUri(Uri.parse(uriString));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Goes straight to the superclass and bypasses loadRequest, so uri and loadState are not
     * updated.
     */
    @Override
    @Deprecated
    public void setImageBitmap(Bitmap value) {
        super.setImageBitmap(value);
    }

    public void setPostProcess(boolean value) {
        postProcess = value;
    }

    public boolean getPostProcess() {
        return postProcess;
    }

    /**
     * Returns true only when postProcess is on, the options report a border, and the width is
     * above 0 and not exactly 1. For example 0.5 gives true, while 1, 0 or -0.2 give false. Null
     * options give false.
     */
    public boolean shouldClearBorder(BorderOptions borderOptions){
        if (borderOptions == null) {
            return false;
        }
        boolean result = false;
        if (postProcess && borderOptions.hasBorder()) {
            float alpha = borderOptions.getBorderWidth();
            if (alpha > 0 && alpha != 1) {
                result = true;
            }
        }
        return result;
    }

    public void setUriWithBorder(Uri uri, BorderOptions borderOptions) {
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();
        // Border clearing takes precedence over the options' scale type. Either choice stays on
        // the hierarchy for later loads, and with neither the current scale type is kept.
        if(shouldClearBorder(borderOptions)){
            getHierarchy().setActualImageScaleType(new BorderClearScaleType(borderOptions.getBorderWidth()));
            Logger.verbose(TAG, "clear white border >>>" + request.getSourceUri().toString());
        }else if(postProcess && borderOptions != null && borderOptions.getScaleType() != null){
            getHierarchy().setActualImageScaleType(borderOptions.getScaleType());
        }

        // Whether the postprocessor runs comes from isProgressiveRendering(), not from the
        // postProcess field.
        boolean needRunPostProcessor = borderOptions != null && borderOptions.isProgressiveRendering();
        loadRequest(request, needRunPostProcessor);
    }

    /**
     * 设置监听器
     *
     * @param strongRef    是否使用强引用
     */
    public void setListener(boolean strongRef, OnImageChangeListener imageChangeListener) {
        // The two slots are independent: setting one never clears the other. A weakly held
        // listener can be collected if nothing else keeps it, after which the strong slot is used.
        if (strongRef) {
            listener = imageChangeListener;
        } else {
            listenerRef = new WeakReference<>(imageChangeListener);
        }
    }

    /**
     * Defaults to the weak slot.
     */
    public void setOnImageChangeListener(OnImageChangeListener imageChangeListener) {
        setListener(false, imageChangeListener);
    }

    /**
     * Always passes false, so any postprocessor on the given request is dropped.
     */
    public void setUri(ImageRequest request) {
        loadRequest(request, false);
    }

    public void loadUri(Uri uri, boolean postProcess) {
        // A null or empty URI is ignored without notifying anyone.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .build();
            loadRequest(request, postProcess);
        }
    }

    /**
     * 设置uri
     */
    public void setUri(Uri uri) {
        loadUri(uri, false);
    }

    public void setUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            // An empty string goes to SimpleDraweeView.setImageURI, bypassing loadRequest, so uri
            // and loadState keep their old values. Parse errors are printed and dropped.
            setImageURI("");
        } else {
            try {
                loadUri(Uri.parse(uri), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Uri getUri() {
        return uri;
    }

    public void clearUri() {
        // Empty URI so that the next load of the previous address is not treated as a repeat.
        // loadState is reset later by loadRequest, not here.
        uri = Uri.parse("");
    }

    public void setWebPEnabled(boolean webPEnabled) {
        this.webPEnabled = webPEnabled;
    }

    public boolean getWebPEnabled() {
        return webPEnabled;
    }

    public boolean getProgressiveRendering() {
        return progressiveRendering;
    }

    public void setProgressiveRendering(boolean progressiveRendering) {
        this.progressiveRendering = progressiveRendering;
    }

    /**
     * webp策略
     * 1. webp开关关闭，则直接设置
     * 2. webp开关开启，则尝试设置webp远程地址
     */
    public static Uri convertToWebP(Uri uri, RemoteDraweeView imgView) {
        // Falls back to a reparse of the original string when WebP is off or WebPUtils returns
        // null, so a non-null input always yields a non-null URI.
        Uri weppUri = null;
        if (imgView.getWebPEnabled()) {
            weppUri = WebPUtils.toWebPUri(uri);
        }

        if (weppUri == null) {
            weppUri = Uri.parse(uri.toString());
        }

        return weppUri;
    }

    public void loadRequest(ImageRequest request, boolean needRunPostProcessor) {
        if (request == null) {
            return;
        }

        Uri uri = request.getSourceUri();
        // Turning the flag off here also affects every later load on this view.
        if (getWebPEnabled() && uri.toString().startsWith("file://")) {
            Logger.info(TAG, "reset webp enabled, start with file://");
            setWebPEnabled(false);
        }

        uri = convertToWebP(uri, this);

        // uri holds the value stored after the android.resource mapping below, so the comparison
        // is against that mapped form.
        if (uri.equals(getUri())) {
            // A repeat reports the recorded outcome again, with null ImageInfo on success. A
            // repeat while still at -1 returns silently, and the pending load's callback reports
            // later.
            if (loadState == 0) {
                notifySuccess(null);
            } else if (loadState == 1) {
                notifyFailure();
            }
            return;
        } else {
            // A new address restarts the state at -1 before loading.
            loadState = -1;
        }

        String uriStr = uri.toString();
        Context context = getContext();
        if (uriStr.startsWith("android.resource://")) {
            uri = ImageUtils2.toResUri(context, uri);
        }
        this.uri = uri;

        // Carries the caller's decode, rotation, priority, resize and thumbnail options over to
        // the converted URI.
        final ImageRequest requestNew = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageDecodeOptions(request.getImageDecodeOptions())
                .setAutoRotateEnabled(request.getAutoRotateEnabled())
                .setLowestPermittedRequestLevel(request.getLowestPermittedRequestLevel())
                .setRequestPriority(request.getPriority())
                .setRotationOptions(request.getRotationOptions())
                .setLocalThumbnailPreviewsEnabled(request.getLocalThumbnailPreviewsEnabled())
                .setProgressiveRenderingEnabled(request.getProgressiveRenderingEnabled() || progressiveRendering)
                // Fresco's builder has no post-process switch: the postprocessor is carried over only when it is to run.
                .setPostprocessor(needRunPostProcessor ? request.getPostprocessor() : null)
                .setResizeOptions(request.getResizeOptions())
                .build();
        // Progress 0 is signalled only to a live weak listener, never to the strong one.
        if(listenerRef != null && listenerRef.get() != null){
            listenerRef.get().onProgress(0);
        }
        try {
            // Reuses the current controller where possible. The shared controllerListener drives
            // loadState and notifications.
            setController(((PipelineDraweeControllerBuilder) getControllerBuilder())
                    .setOldController(getController())
                    .setControllerListener(controllerListener)
                    .setImageRequest(requestNew)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener per view, shared by every load the view issues.
     */
    public final ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFailure(String id, Throwable throwable) {
            // Any failure records 1. A FileNotFoundException, and only that type, also triggers
            // DnsCacheManager's session switch before listeners are told.
            loadState = 1;
            if (throwable != null){
                Logger.verbose(TAG, " message is: "+throwable.getMessage());
                if (throwable instanceof FileNotFoundException) {
                    DnsCacheManager.getInstance().forceDisableForSession();
                }
            }
            notifyFailure();
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            // A null ImageInfo leaves loadState unchanged and notifies nobody.
            if (imageInfo == null) {
                return;
            }
            loadState = 0;
            notifySuccess(imageInfo);
        }

        // Intermediate images are ignored, so loadState stays -1 until a final image or a failure
        // arrives.
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        }
    };

    /**
     * Tries the weak listener first, falling back to the strong one only when the weak slot is
     * empty or collected. Listener exceptions are printed and not rethrown into Fresco's callback.
     */
    public final void notifyFailure() {
        try {
            if(listenerRef != null && listenerRef.get() != null){
                listenerRef.get().onFailure();
            }else if (listener != null) {
                listener.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as notifyFailure. imageInfo is null when a repeated load replays an earlier
     * success.
     */
    public final void notifySuccess(ImageInfo imageInfo) {
        try {
            if(listenerRef != null && listenerRef.get() != null){
                listenerRef.get().onSuccess(imageInfo);
            }else if (listener != null) {
                listener.onSuccess(imageInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A drawing exception is printed and not passed on, so the draw pass continues.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
