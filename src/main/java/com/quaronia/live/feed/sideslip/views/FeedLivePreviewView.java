/*
 * Feed tile that shows a live stream's cover picture and opens the live room when tapped. setData
 * loads live.pic into picView. A tap logs a "live_play_entered" event, reports an ad click and
 * calls any cover listener, then checks on an io thread whether the user is on a non-wifi network
 * without prior consent. The result comes back on the main thread to watchConsumer, which shows a
 * confirm dialog or routes straight away. When viewFrom is "discover", the list, data key, channel
 * item and next key set beforehand go along with the route.
 */
package com.quaronia.live.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import io.reactivex.functions.Consumer;
import unnamed.FeedItemView2;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.LiveSlideItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import io.reactivex.disposables.Disposable;
import com.facebook.drawee.generic.RoundingParams;
import unnamed.SlideItem;
import unnamed.Router;
import unnamed.OnViewClickListener;

@EViewGroup
public class FeedLivePreviewView extends RelativeLayout implements FeedItemView2<Live> {

    public interface ClickListener {

    }

    @ViewById
    protected SquareDraweeView picView;

    @ViewById
    protected RelativeLayout iconPlayContainer;

    @ViewById
    protected SquareDraweeView coverView;

    /**
     * The item last passed to setData; onCoverClick and watchConsumer read it when the tile is
     * tapped.
     */
    Live live;

    /**
     * Lives from the surrounding slide list, filled by setList and sent with the route only for
     * the discover source.
     */
    List<Live> list;

    String dataKey;

    String nextKey;

    LiveDiscoverChannelItem liveDiscoverChannelItem;

    /**
     * Reported as the "from" value of the click event and compared against "discover" to choose
     * the route.
     */
    protected String viewFrom = "unknown";

    private int position = 0;

    /**
     * Held weakly so the tile does not keep the listener alive.
     */
    protected WeakReference<ClickListener> clickListenerRef;

    /**
     * The pending network check from the latest tap, disposed on detach.
     */
    private Disposable disposable;

    private View.OnClickListener clickCoverListener;

    public Object getData() {
        return getLive();
    }

    public FeedLivePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Live> getList() {
        return list;
    }

    /**
     * Keeps only LiveSlideItem entries and casts their data to Live, so a three-item list with one
     * LiveSlideItem yields a one-element list; slideItemList must not be null.
     */
    public void setList(List<SlideItem> slideItemList) {
        list = new ArrayList<>();
        for (SlideItem s : slideItemList) {
            if (s instanceof LiveSlideItem) {
                Live live = (Live) s.data;
                list.add(live);
            }
        }
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getNextKey() {
        return nextKey;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public LiveDiscoverChannelItem getLiveDiscoverChannelItem() {
        return liveDiscoverChannelItem;
    }

    public void setLiveDiscoverChannelItem(LiveDiscoverChannelItem item) {
        this.liveDiscoverChannelItem = item;
    }

    @AfterViews
    protected final void initViews() {
        // Runs after FeedLivePreviewView_ binds the views, so picView is non-null here.
        picView.setWebPEnabled(true);

        picView.setOnClickListener(new OnViewClickListener() {
            @Override
            public final void onViewClick(View v) {
                onCoverClick(v);
            }
        });
    }

    public Live getLive() {
        return live;
    }

    @Override
    public void setData(Live d) {
        // Assigns live before loading the picture, so a failure while loading is printed but a
        // later tap still uses the new item.
        try {
            live = d;
            if (live != null) {

                picView.setUri(Uri.parse(live.pic));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listener = new WeakReference<ItemListener>(listener);
    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListenerRef = new WeakReference<ClickListener>(clickListener);
    }

    public void setClickCoverListener(OnClickListener listener) {
        this.clickCoverListener = listener;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    protected WeakReference<ItemListener> listener;

    @Override
    public void setType(ItemType type) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a check still in flight, so watchConsumer does not show a dialog or route for a
        // detached tile.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    protected final void onCoverClick(View v) {
        // Logging and navigation sit in separate try blocks, so a failure while building the
        // event, for example with a null live, does not stop the tap from routing. The second put
        // of "from" replaces "feed", so the event carries viewFrom.
        try {
            Map<String, String> logEvent = new HashMap<>();
            logEvent.put("from", "feed");
            logEvent.put("live_id", String.valueOf(live.liveId));
            logEvent.put("from", viewFrom);
            logEvent.put("status", Live.statusToString(live.status));
            logEvent.put("stat_id", live.statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(),
                    "live_play_entered", logEvent);

            AdLogAgent.getInstance().reportClick(live, AdLogAgent.ClickType.ITEM);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (this.clickListenerRef != null) {
                this.clickListenerRef.get();
            }
            if (this.clickCoverListener != null) {
                clickCoverListener.onClick(v);
            }
            CrashReporter.log("live-route");
            // The network check runs on an io thread and its result is delivered on the main
            // thread, where the dialog and routing can touch the UI. The handle is kept so detach
            // can cancel it.
            disposable = Single.<Boolean>create(emitter -> emitNetworkState(emitter))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(watchConsumer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Emits true when the user should be warned before watching on a non-wifi network.
    private void emitNetworkState(SingleEmitter emitter) throws Exception {
        // Example: on mobile data with no earlier consent this emits true and the dialog appears;
        // on wifi, or after consent, it emits false.
        emitter.onSuccess(!NetworkUtils.isWifiConnected(getContext()) && !NiceApplication.mobileNetworkWatchAllowed);
    }

    /**
     * Receives the result of emitNetworkState on the main thread: true shows a non-cancelable
     * dialog before routing, false routes at once.
     */
    private Consumer<Boolean> watchConsumer = new Consumer<Boolean>() {
        @Override
        public final void accept(Boolean t) throws Exception {
            boolean should = t;
            if (should) {
                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getContext());
                builder.title = getContext().getString(R.string.live_network_watch_tip);
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                builder.positiveText = getContext().getString(R.string.continue_watch);
                builder.positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // Static and set before routing, so later taps anywhere in this
                            // process skip the dialog even if this route fails.
                            NiceApplication.mobileNetworkWatchAllowed = true;
                            if ("discover".equals(viewFrom)) {
                                // Discover tiles pass the surrounding list and paging keys so the
                                // live room gets the neighbouring streams; other sources pass only
                                // the tapped live.
                                Uri uri = Router.buildLiveUri(live, list, dataKey, liveDiscoverChannelItem, nextKey);

                                Router.routeUri(uri, new ContextCallback(getContext()));
                            } else {
                                Uri uri = Router.buildLiveUri(live, null, null, null, null);

                                Router.routeUri(uri, new ContextCallback(getContext()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                builder.negativeText = getContext().getString(R.string.cancel_watch);
                builder.negativeListener = new CommonDialog.DialogCallback();
                builder.show();
            } else {
                // Same choice as the dialog's positive button, taken directly when no warning is
                // needed.
                if ("discover".equals(viewFrom)) {
                    Uri uri = Router.buildLiveUri(live, list, dataKey, liveDiscoverChannelItem, nextKey);

                    Router.routeUri(uri, new ContextCallback(getContext()));
                } else {
                    Uri uri = Router.buildLiveUri(live, null, null, null, null);

                    Router.routeUri(uri, new ContextCallback(getContext()));
                }
            }
        }
    };

    public void setViewFrom(String viewFrom) {
        this.viewFrom = viewFrom;
    }

    /**
     * One RoundingParams is applied to both the picture and the cover overlay so their corners
     * match; call only after the views are bound.
     */
    public void setCornersRadius(int radius) {
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(radius);
        picView.getHierarchy().setRoundingParams(roundingParams);
        coverView.getHierarchy().setRoundingParams(roundingParams);
    }

    public final void showIconContainer(boolean show) {
        iconPlayContainer.setVisibility(View.VISIBLE);
    }
}
