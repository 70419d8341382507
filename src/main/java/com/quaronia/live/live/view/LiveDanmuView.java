/*
 * Shows scrolling text and gift bullets in a DanmakuFlameMaster DanmakuView held in its inflated
 * binding. Every constructor runs initDanmaku, which inflates the binding and configures a
 * DanmakuContext. It also installs a callback that starts playback once the view reports prepared,
 * and prepares the view with a DanmakuParser that yields no initial items. Plain text arrives
 * through addDanmaku, addComments or onBulletChat and is queued at the view's current time plus a
 * delay. Gift bullets first load their image items through an RxJava Single tracked in disposable,
 * then onTextReady sets the built spannable text and queues the item. release stops the view and
 * disposes those pending loads.
 */
package com.quaronia.live.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.databinding.ViewLiveDanmuBinding;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.gift.data.BulletChat;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import unnamed.CenteredImageSpan;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DanmakuCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;
import master.flame.danmaku.controller.DrawHandler;
import unnamed.ImageLoader;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import unnamed.RxTransformers;
import io.reactivex.SingleEmitter;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public final class LiveDanmuView extends RelativeLayout {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set in initDanmaku. Every accessor below throws UninitializedPropertyAccessException if it
     * is still null.
     */
    public ViewLiveDanmuBinding binding;
    /**
     * Supplies the initial item set to prepare(). DanmakuParser returns an empty Danmakus, so all
     * items come from the add methods.
     */
    public BaseDanmakuParser parser;
    /**
     * Null until the first gift bullet. addDisposable creates it and disposeSubscription disposes
     * it.
     */
    @Nullable
    public CompositeDisposable disposable;
    /**
     * Holds the display settings and the mDanmakuFactory that creates every item added here.
     */
    public DanmakuContext danmakuContext;

    /**
     * Empty holder with no members. The constructor taking a DefaultConstructorMarker only
     * delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public LiveDanmuView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Every constructor ends here, so binding, parser and danmakuContext are set once
        // construction returns normally.
        initDanmaku();
    }

    public LiveDanmuView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        initDanmaku();
    }

    public LiveDanmuView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initDanmaku();
    }

    /**
     * Static accessor that the anonymous DrawHandler.Callback uses to reach the binding.
     */
    public static final ViewLiveDanmuBinding getBinding(LiveDanmuView view) {
        return view.binding;
    }

    /**
     * Does nothing unless danmakuView.isPrepared() returns true.
     */
    public final void pauseDanmaku() {
        // Each read of binding repeats the null check and throws if it is unset. Because every
        // constructor calls initDanmaku, it is set once construction finishes.
        ViewLiveDanmuBinding checkedBinding = binding;
        ViewLiveDanmuBinding viewLiveDanmuBinding = null;
        if (checkedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkedBinding = null;
        }
        if (checkedBinding.danmakuView.isPrepared()) {
            ViewLiveDanmuBinding currentBinding = binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                viewLiveDanmuBinding = currentBinding;
            }
            viewLiveDanmuBinding.danmakuView.pause();
        }
    }

    /**
     * Acts only when both danmakuView.isPrepared() and danmakuView.isPaused() return true.
     */
    public final void resumeDanmaku() {
        ViewLiveDanmuBinding checkedBinding = binding;
        ViewLiveDanmuBinding viewLiveDanmuBinding = null;
        if (checkedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkedBinding = null;
        }
        if (checkedBinding.danmakuView.isPrepared()) {
            ViewLiveDanmuBinding pausedBinding = binding;
            if (pausedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pausedBinding = null;
            }
            if (pausedBinding.danmakuView.isPaused()) {
                ViewLiveDanmuBinding currentBinding = binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewLiveDanmuBinding = currentBinding;
                }
                viewLiveDanmuBinding.danmakuView.resume();
            }
        }
    }

    public final void resetDanmaku() {
        ViewLiveDanmuBinding checkedBinding = binding;
        ViewLiveDanmuBinding viewLiveDanmuBinding = null;
        if (checkedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkedBinding = null;
        }
        if (checkedBinding.danmakuView.isPrepared()) {
            ViewLiveDanmuBinding clearingBinding = binding;
            if (clearingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                clearingBinding = null;
            }
            // Only a prepared view is touched: removeAllDanmakus(true) removes the items, then
            // clear() is called on the view as well.
            clearingBinding.danmakuView.removeAllDanmakus(true);
            ViewLiveDanmuBinding currentBinding = binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                viewLiveDanmuBinding = currentBinding;
            }
            viewLiveDanmuBinding.danmakuView.clear();
        }
    }

    /**
     * Releases the DanmakuView, then disposes pending gift image loads so that their onTextReady
     * callbacks no longer add items to a released view.
     */
    public final void release() {
        ViewLiveDanmuBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        currentBinding.danmakuView.release();
        disposeSubscription();
    }

    /**
     * Order matters: binding, context, parser and callback must all exist before
     * danmakuView.prepare(parser, context) is called with them.
     */
    public final void initDanmaku() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewLiveDanmuBinding inflatedBinding = ViewLiveDanmuBinding.inflate(inflater, this, true);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        binding = inflatedBinding;
        // Raw HashMaps whose keys and values go unchanged into setMaximumLines and
        // preventOverlapping below.
        HashMap maxLinesPair = new HashMap();
        maxLinesPair.put(1, 2);
        HashMap overlappingEnablePair = new HashMap();
        overlappingEnablePair.put(1, Boolean.FALSE);
        overlappingEnablePair.put(5, Boolean.FALSE);

        DanmakuContext createdContext = DanmakuContext.create();
        Intrinsics.checkNotNullExpressionValue(createdContext, "create(...)");
        danmakuContext = createdContext;
        if (createdContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("danmakuContext");
            createdContext = null;
        }
        // Configures the context before prepare(): no duplicate merging, scroll speed factor 1.2,
        // the two maps above, a 3 dp margin, and DanmakuCacheStuffer paired with its Proxy.
        createdContext.setDanmakuStyle(0).setCacheStuffer(new DanmakuCacheStuffer(getContext()), new DanmakuCacheStuffer.Proxy()).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(DensityUtils.dp2px(3));
        // The display comes from whichever activity NiceApplication reports as current, not from
        // this view's own window.
        Activity currentActivity = NiceApplication.getCurrentActivity();
        if (currentActivity != null) {
            Display display = currentActivity.getWindowManager().getDefaultDisplay();
            float refreshRate = display.getRefreshRate();
            // frame interval in milliseconds for the display's refresh rate
            int updateRate = (int) (1000 / refreshRate);
            DanmakuContext rateContext = danmakuContext;
            if (rateContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("danmakuContext");
                rateContext = null;
            }
            // At 60 Hz the interval is 16 ms (16.67 truncated), at 120 Hz 8 ms. When there is no
            // current activity, setFrameUpateRate() is never called and the context keeps its own value.
            rateContext.setFrameUpateRate(updateRate);
        }
        this.parser = new DanmakuParser();
        ViewLiveDanmuBinding callbackBinding = binding;
        if (callbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            callbackBinding = null;
        }
        // Only prepared() does any work. It starts playback as soon as the view finishes
        // preparing, so callers never start the view themselves.
        callbackBinding.danmakuView.setCallback(new DrawHandler.Callback() {

            @Override
            public void updateTimer(@Nullable DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(@Nullable BaseDanmaku textItem) {
            }

            @Override
            public void prepared() {
                ViewLiveDanmuBinding viewBinding = LiveDanmuView.getBinding(LiveDanmuView.this);
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }
                viewBinding.danmakuView.start();
            }
        });
        ViewLiveDanmuBinding prepareBinding = binding;
        if (prepareBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            prepareBinding = null;
        }
        DanmakuView danmakuView = prepareBinding.danmakuView;
        BaseDanmakuParser parser = this.parser;
        if (parser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParser");
            parser = null;
        }
        DanmakuContext prepareContext = danmakuContext;
        if (prepareContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("danmakuContext");
            prepareContext = null;
        }
        // prepare() leads to the prepared() callback above, which calls start().
        danmakuView.prepare(parser, prepareContext);
        ViewLiveDanmuBinding cacheBinding = binding;
        if (cacheBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cacheBinding = null;
        }
        cacheBinding.danmakuView.enableDanmakuDrawingCache(true);
    }

    public final void onBulletChat(@NotNull BulletChat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String type = data.type;
        // Only the "type_normal" and "lucky_gift" types are handled, and any other or null type is
        // ignored. Normal bullets get priority 0 and no delay.
        if (Intrinsics.areEqual(type, "type_normal")) {
            String text = data.text;
            Intrinsics.checkNotNullExpressionValue(text, "text");
            addDanmaku(false, text, 0);
        } else if (Intrinsics.areEqual(type, "lucky_gift")) {
            addGiftDanmaku(data);
        }
    }

    /**
     * Null or empty content adds nothing, as does a null item from mDanmakuFactory.createDanmaku(1).
     */
    public final void addGiftDanmaku(BulletChat bulletChat) {
        Collection<BulletChat.UiItem> collection = bulletChat.items;
        // A bullet with no items at all returns before any item is created or any load starts.
        if (collection == null || collection.isEmpty()) {
            return;
        }
        DanmakuContext currentContext = danmakuContext;
        ViewLiveDanmuBinding viewLiveDanmuBinding = null;
        if (currentContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("danmakuContext");
            currentContext = null;
        }
        BaseDanmaku danmaku = currentContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null) {
            return;
        }
        // Gift items always get priority 0, whereas addDanmaku can set 1.
        danmaku.priority = 0;
        danmaku.isLive = true;
        ViewLiveDanmuBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewLiveDanmuBinding = currentBinding;
        }
        // The time is taken now, when the request is made, while the item itself is only added
        // later in onTextReady.
        danmaku.setTime(viewLiveDanmuBinding.danmakuView.getCurrentTime());
        danmaku.textSize = DensityUtils.sp2px(12.0f);
        danmaku.textColor = Color.WHITE;
        // Keeps the source BulletChat on the item. Its text is still unset here and is filled in
        // by onTextReady.
        danmaku.setTag(1001, bulletChat);
        // loadUrlImages emits the spannable text once all images are in. applySchedulers chooses
        // the threads, and the subscription goes into disposable so release can cancel it.
        Disposable subscription = Single.<SpannableStringBuilder>create(emitter -> loadUrlImages(bulletChat, this, emitter))
                .compose(RxTransformers.applySchedulers())
                .subscribe(text -> onTextReady(danmaku, this, text));
        Intrinsics.checkNotNull(subscription);
        addDisposable(subscription);
    }

    /**
     * Queues the comments in list order, all with priority 0. An empty list adds nothing.
     */
    public final void addComments(@NotNull List<? extends LiveComment> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // For each comment the delay is next.getIndex() times 1000, added to getCurrentTime() in
        // addDanmaku; e.g. getIndex() of 2 gives 2000.
        Iterator<? extends IndexedValue<? extends LiveComment>> it = CollectionsKt.withIndex(list).iterator();
        while (it.hasNext()) {
            IndexedValue next = it.next();
            addDanmaku(false, ((LiveComment) next.getValue()).content, next.getIndex() * 1000L);
        }
    }

    /**
     * priority true stores 1 in priority, false stores 0. delay is added to the view's current time, so 0
     * means immediately.
     */
    public final void addDanmaku(boolean priority, String text, long delay) {
        DanmakuContext currentContext = danmakuContext;
        ViewLiveDanmuBinding viewLiveDanmuBinding = null;
        if (currentContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("danmakuContext");
            currentContext = null;
        }
        BaseDanmaku danmaku = currentContext.mDanmakuFactory.createDanmaku(1);
        // A null item from the factory means nothing is added and no error is raised.
        if (danmaku == null) {
            return;
        }
        danmaku.text = text;
        danmaku.priority = (byte) (priority ? 1 : 0);
        danmaku.isLive = true;
        ViewLiveDanmuBinding timeBinding = binding;
        if (timeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timeBinding = null;
        }
        // For example, a current time of 5000 with a delay of 2000 schedules the item at 7000.
        danmaku.setTime(timeBinding.danmakuView.getCurrentTime() + delay);
        danmaku.textSize = DensityUtils.sp2px(12.0f);
        danmaku.textColor = Color.WHITE;
        ViewLiveDanmuBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewLiveDanmuBinding = currentBinding;
        }
        viewLiveDanmuBinding.danmakuView.addDanmaku(danmaku);
    }

    public final void disposeSubscription() {
        // After dispose(), addDisposable sees isDisposed() and swaps in a fresh
        // CompositeDisposable, so later gift bullets still load.
        CompositeDisposable compositeDisposable = disposable;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * A new CompositeDisposable replaces the current one when it is null or its isDisposed() returns true.
     * Otherwise the subscription joins the existing one.
     */
    public final void addDisposable(Disposable newDisposable) {
        CompositeDisposable compositeDisposable = disposable;
        if (compositeDisposable != null) {
            Intrinsics.checkNotNull(compositeDisposable);
            if (!compositeDisposable.isDisposed()) {
                CompositeDisposable activeDisposable = disposable;
                Intrinsics.checkNotNull(activeDisposable);
                activeDisposable.add(newDisposable);
                return;
            }
        }
        disposable = new CompositeDisposable();
        CompositeDisposable createdDisposable = disposable;
        Intrinsics.checkNotNull(createdDisposable);
        createdDisposable.add(newDisposable);
    }

    /**
     * Walks the items by position, appending text items as they are and replacing each url item
     * with one space spanned by the drawable stored in map under the same position. A url item
     * whose drawable is missing adds nothing. For example, [text "Hi", url, text "!"] with map {1:
     * d} gives "Hi !" with d drawn over the space.
     */
    public final SpannableStringBuilder buildSpannableContent(List<? extends BulletChat.UiItem> list, HashMap<Integer, Drawable> map) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Iterator<? extends BulletChat.UiItem> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            BulletChat.UiItem uiItem = iterator.next();
            if (Intrinsics.areEqual(uiItem.type, "text")) {
                builder.append(uiItem.content);
            } else if (Intrinsics.areEqual(uiItem.type, "url")) {
                Drawable drawable = map.get(index);
                if (drawable != null) {
                    // a placeholder character carries the image span
                    builder.append(" ");
                    // Bounds use the item's dp size converted to pixels, the same size requested
                    // from ImageLoader in loadUrlImages.
                    drawable.setBounds(0, 0, DensityUtils.dp2px(uiItem.width), DensityUtils.dp2px(uiItem.height));
                    // The span covers just the placeholder character appended above.
                    builder.setSpan(new CenteredImageSpan(drawable), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            index = nextIndex;
        }
        return builder;
    }

    /**
     * Body of the Single: emits the spannable text for bulletChat either at once or after its last
     * image arrives.
     */
    public static final void loadUrlImages(BulletChat bulletChat, LiveDanmuView view, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(bulletChat, "$data");
        Intrinsics.checkNotNullParameter(view, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        HashMap map = new HashMap();
        HashMap urlPairs = new HashMap();
        int index = 0;
        AtomicInteger sizeInteger = new AtomicInteger(0);
        // Url items are keyed by their position in items, the same position buildSpannableContent
        // later uses to find their drawables. For example, [text, url, text, url] gives keys 1 and
        // 3 and a size of 2.
        for (BulletChat.UiItem uiItem : bulletChat.items) {
            int nextIndex = (index + 1);
            if (Intrinsics.areEqual(uiItem.type, "url")) {
                Integer key = index;
                Intrinsics.checkNotNull(uiItem);
                urlPairs.put(key, uiItem);
            }
            index = nextIndex;
        }
        int size = urlPairs.size();
        // With no url items nothing is loaded, so the text is emitted immediately with an empty
        // map.
        if (size == 0) {
            emitter.onSuccess(view.buildSpannableContent(bulletChat.items, map));
            return;
        }
        // the content is emitted once every url image has been loaded
        for (Map.Entry entry : (Set<Map.Entry>) urlPairs.entrySet()) {
            int intValue = ((Number) entry.getKey()).intValue();
            BulletChat.UiItem urlItem = (BulletChat.UiItem) entry.getValue();
            final int finalIntValue = intValue;
            // Each image is requested at its dp size in pixels. The callback stores the drawable
            // under the item's position and counts it.
            ImageLoader.load(view.getContext().getApplicationContext(), Uri.parse(urlItem.content), DensityUtils.dp2px(urlItem.width), DensityUtils.dp2px(urlItem.height), bitmap -> {
                map.put(finalIntValue, new BitmapDrawable(view.getContext().getResources(), bitmap));
                sizeInteger.incrementAndGet();
                // Only the callback that brings the count to size emits. With a size of 2, the
                // first load takes the count to 1 and the second to 2, which emits.
                if (sizeInteger.get() == size) {
                    List<BulletChat.UiItem> content = bulletChat.items;
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    emitter.onSuccess(view.buildSpannableContent(content, map));
                }
            });

        }
    }

    /**
     * The text must be set before addDanmaku(danmaku), because the item is only added here.
     */
    public static final void onTextReady(BaseDanmaku danmaku, LiveDanmuView view, SpannableStringBuilder text) {
        Intrinsics.checkNotNullParameter(danmaku, "$danmaku");
        Intrinsics.checkNotNullParameter(view, "this$0");
        danmaku.text = text;
        ViewLiveDanmuBinding viewLiveDanmuBinding = view.binding;
        if (viewLiveDanmuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewLiveDanmuBinding = null;
        }
        viewLiveDanmuBinding.danmakuView.addDanmaku(danmaku);
    }

}
