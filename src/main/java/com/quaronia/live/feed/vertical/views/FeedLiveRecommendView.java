/*
 * Shows a titled two-column grid of recommended lives inside one feed item. setData wraps each
 * Live in a BaseItemData and hands the list to FeedLiveRecommendAdapter. Tapping a card opens that
 * live with the whole list passed to the route. Before that, it runs the same Wi-Fi check and
 * shared mobileNetworkWatchAllowed flag that FeedLiveInfoView uses. reportPlayEvent logs the
 * entry, plus an FM event for FM lives, before routing.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.discovery.data.BaseItemData;
import com.quaronia.live.feed.vertical.adapter.FeedLiveRecommendAdapter;
import com.quaronia.live.feed.views.FeedLiveRecommendCardView;
import com.quaronia.live.live.data.Live;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.NetworkUtils;
import unnamed.Router;

/**
 * title must be set before setData, because setData is the only place it is copied into titleView.
 */
@EViewGroup
public class FeedLiveRecommendView extends RelativeLayout
      implements FeedItemView2<List<Live>> {

   @ViewById
   protected TextView titleView;
   @ViewById
   protected RecyclerView recyclerView;

   private FeedLiveRecommendAdapter adapter;
   public List<Live> lives;
   public String title;

   public FeedLiveRecommendView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @AfterViews
   public final void initViews() {
      // Scrolling is turned off in both directions, so drags do not move the grid itself.
      StaggeredGridLayoutManager layoutManager =
            new StaggeredGridLayoutManager(2,
                                           StaggeredGridLayoutManager.VERTICAL) {
               @Override
               public boolean canScrollVertically() {
                  return false;
               }

               @Override
               public boolean canScrollHorizontally() {
                  return false;
               }
            };
      recyclerView.setLayoutManager(layoutManager);
      adapter = new FeedLiveRecommendAdapter();
      recyclerView.setAdapter(adapter);
      // Adds 12 dp above and below each card, with horizontal gaps that depend on its column.
      recyclerView.addItemDecoration(new SpacingDecoration());
      FeedLiveRecommendCardView.OnLiveCardClickListener liveCardClickListener =
            new FeedLiveRecommendCardView.OnLiveCardClickListener() {
               @Override
               public void onLiveSelected(final Live live) {
                  try {
                     // Ask for confirmation before playing unless the network check passes or the user already agreed
                     if (NetworkUtils.isWifi(getContext()) || NiceApplication.mobileNetworkWatchAllowed) {
                        reportPlayEvent(live);
                        Router.routeUri(
                              Router.buildLiveUri(live, lives),
                              new ContextCallback(getContext()));
                     } else {
                        CommonDialog.ConfirmDialogBuilder builder =
                              CommonDialog.builder(getContext());
                        builder.message =
                              getContext().getString(R.string.live_network_watch_tip);
                        // The dialog cannot be dismissed with back or an outside tap, so a button
                        // must be chosen. Only the positive button logs, sets the shared flag and
                        // routes.
                        builder.cancelable = false;
                        builder.canceledOnTouchOutside = false;
                        builder.positiveText = getContext().getString(R.string.continue_watch);
                        builder.positiveListener = new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                              try {
                                 reportPlayEvent(live);
                                 NiceApplication.mobileNetworkWatchAllowed = true;
                                 Router.routeUri(
                                       Router.buildLiveUri(live, lives),
                                       new ContextCallback(getContext()));
                              } catch (Exception e) {
                                 e.printStackTrace();
                              }
                           }
                        };
                        builder.negativeText = getContext().getString(R.string.cancel_watch);
                        builder.negativeListener = new CommonDialog.DialogCallback();
                        builder.show();
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            };
      adapter.setLiveCardClickListener(liveCardClickListener);
   }

   @Override
   public int getPosition() {
      return this.position;
   }

   /**
    * Stored by setPosition and returned unchanged by getPosition.
    */
   private int position;

   @Override
   public void setPosition(int position) {
      this.position = position;
   }

   @Override
   public void setListener(ItemListener listener) {
   }

   @Override
   public void setType(ItemType type) {
   }

   /**
    * A null list is stored but returns before the adapter update, so the grid keeps its previous
    * cards. An empty list sends an empty update. An empty title leaves titleView as it was.
    */
   @Override
   public void setData(List<Live> lives) {
      this.lives = lives;
      if (null == this.lives) {
         return;
      }
      List<BaseItemData> datas = new ArrayList<>();
      for (Live live : this.lives) {
         datas.add(new BaseItemData(1, live));
      }
      adapter.update(datas);
      if (!TextUtils.isEmpty(title)) {
         titleView.setText(title);
      }
   }

   @Override
   public List<Live> getData() {
      return lives;
   }

   /**
    * The first try catches Throwable and the second only Exception; neither lets a logging failure
    * stop the route. "from" is fixed to "feed_new_user_rec". For FM lives, type is "playback" when
    * Live.hasPlayback is true, else "live".
    */
   final void reportPlayEvent(Live live) {
      try {
         Map<String, String> map = new HashMap();
         map.put("live_id", String.valueOf(live.liveId));
         map.put("from", "feed_new_user_rec");
         map.put("status", Live.statusToString(live.status));
         map.put("stat_id", live.statId);
         NiceLogAgent.onActionDelayEventByWorker(getContext(),
                                                 "live_play_entered", map);
      } catch (Throwable throwable) {
         throwable.printStackTrace();
      }
      try {
         if (live.type == Live.LiveType.FM_LIVE) {
            Map<String, String> data = new HashMap<>();
            data.put("function_tapped", "feed_recommend");
            data.put("live_id", String.valueOf(live.liveId));
            data.put("type", Live.hasPlayback(live) ? "playback" : "live");
            NiceLogAgent.onActionDelayEventByWorker(getContext(),
                                                    "fm_live_play_entered", data);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Span 0 gets 16 dp left and 8 dp right, and span 1 gets 8 dp left and 16 dp right. Both outer
    * edges therefore get 16 dp, and the gap between the columns is 8 + 8 = 16 dp.
    */
   public static final class SpacingDecoration
         extends RecyclerView.ItemDecoration {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                 RecyclerView.State state) {
         // Clears the RecyclerView's top padding on every offset query and keeps the other three
         // sides.
         parent.setPadding(parent.getPaddingLeft(), 0,
                           parent.getPaddingRight(), parent.getPaddingBottom());
         // The cast relies on the StaggeredGridLayoutManager set in initViews.
         int spanIndex =
               ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
         int top = DensityUtils.dp2px(12.0f), bottom = DensityUtils.dp2px(12.0f),
               left = 0, right = 0;
         if (view != null) {
            if (spanIndex == 0) {
               left = DensityUtils.dp2px(16.0f);
               right = DensityUtils.dp2px(8.0f);
            } else if (spanIndex == 1) {
               left = DensityUtils.dp2px(8.0f);
               right = DensityUtils.dp2px(16.0f);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
         }
      }
   }
}
