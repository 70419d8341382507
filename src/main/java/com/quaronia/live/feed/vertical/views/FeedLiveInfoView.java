/*
 * Shows one live broadcast as a feed item: a cover image, or for FM lives an FM entrance that is
 * inflated on demand, plus a caption, an event icon and a class-event badge. Tapping the cover, or
 * any view given getOpenVideoClickListener, goes through checkNetworkAndEnter, which may ask for
 * confirmation when not on Wi-Fi, and then openLive logs analytics and routes to the live page. A
 * pulse animator on iv_anim_1 is built once, after the child views are bound. restartAnimation,
 * hideEntrance and showEntrance post through WorkerPool to restart that pulse, fade the cover out,
 * or bring it back. hideEntrance and showEntrance read live.type, so setData must first have been
 * given a non-null live.
 */
package com.quaronia.live.feed.vertical.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.view.ClassEventView;
import com.quaronia.live.live.view.FMEntranceView;

import java.util.HashMap;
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
import unnamed.WorkerPool;
import unnamed.Router;
import unnamed.OnViewClickListener;

@EViewGroup
public class FeedLiveInfoView extends RelativeLayout implements FeedItemView2<Live> {
   @ViewById
   protected SquareDraweeView imgPic;
   @ViewById
   protected SquareDraweeView mask;

   @ViewById
   protected ImageView iv_anim_1;
   @ViewById
   protected FrameLayout layout_icon_live;
   @ViewById
   protected NiceEmojiTextView txt_live;
   @ViewById
   protected LinearLayout mask_container;
   @ViewById
   protected RemoteDraweeView live_event_icon;
   @ViewById
   protected ClassEventView class_event;
   @ViewById
   protected ImageView ic_live;
   @ViewById
   protected ViewStub viewstub_fm_entrance;
   /**
    * Stays null until the first FM-type setData inflates the stub. A ViewStub can inflate only
    * once, so the result is kept here and reused.
    */
   private FMEntranceView fmEntranceView;

   /**
    * Pulse animation on iv_anim_1, shared by restartAnimation, hideEntrance and showEntrance, each
    * of which checks it for null.
    */
   private Animator animator;

   @Override
   public Live getData() {
      return live;
   }

   public FeedLiveInfoView(Context context) {
      super(context);
   }

   public FeedLiveInfoView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public FeedLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   public FeedLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   /**
    * Runs after the child fields are bound. It sets up the cover's click handling and builds and
    * starts the pulse animator.
    */
   @AfterViews
   protected final void initViews() {
      imgPic.setProgressiveRendering(true);
      imgPic.setWebPEnabled(true);

      imgPic.setOnClickListener(new OnViewClickListener() {
         @Override
         public void onViewClick(View v) {
            checkNetworkAndEnter();
         }
      });
      // The null check keeps a repeated call from building and starting a second animator.
      if (null == animator) {
         // Each pulse grows iv_anim_1 from 1.0 to 1.54 times its size while fading from opaque to
         // transparent over 1500 ms, slow at the start and end.
         PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.54f);
         PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.54f);
         PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
         ObjectAnimator objectAnimator =
               ObjectAnimator.ofPropertyValuesHolder(iv_anim_1, scaleX, scaleY, alpha);
         objectAnimator.setDuration(1500);
         objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
         animator = objectAnimator;
         // Scale goes back to 1.0 on start, end and cancel, so a stopped pulse does not leave the
         // image enlarged.
         animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
               iv_anim_1.setScaleX(1.0f);
               iv_anim_1.setScaleY(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
               iv_anim_1.setScaleX(1.0f);
               iv_anim_1.setScaleY(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
               iv_anim_1.setScaleX(1.0f);
               iv_anim_1.setScaleY(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
         });
         animator.start();
      }
   }

   @Override
   public void setPosition(int position) {
   }

   /**
    * Position is ignored by setPosition, so this returns 0 whatever was set.
    */
   @Override
   public int getPosition() {
      return 0;
   }

   @Override
   public void setListener(ItemListener listener) {
   }

   @Override
   public void setType(ItemType type) {
   }

   /**
    * Item on screen. The click path and the entrance methods read its fields.
    */
   private Live live;
   /**
    * Sent as the "from" value of live_play_entered. It stays "unknown" unless setViewFrom is
    * called.
    */
   private String viewFrom = "unknown";

   /**
    * A null live is stored and nothing else changes, so the views keep the previous item's
    * content. An empty pic or content likewise leaves those views untouched. For a non-null live,
    * the event icon and class event are always set to shown or gone.
    */
   @Override
   public void setData(Live live) {
      this.live = live;
      if (null == this.live) {
         return;
      }

      if (!TextUtils.isEmpty(this.live.pic)) {
         // FM lives show the FM entrance and hide the cover; INVISIBLE keeps the cover's layout
         // space. Other lives show the cover and hide the entrance if it was ever inflated.
         if (this.live.type
               == com.quaronia.live.live.data.Live.LiveType.FM_LIVE) {
            if (fmEntranceView == null) {
               fmEntranceView = (FMEntranceView) viewstub_fm_entrance.inflate();
            }
            fmEntranceView.setData(this.live.pic);
            fmEntranceView.setVisibility(View.VISIBLE);
            imgPic.setVisibility(View.INVISIBLE);
         } else {
            imgPic.setUri(Uri.parse(this.live.pic));
            imgPic.setVisibility(View.VISIBLE);
            if (fmEntranceView != null) {
               fmEntranceView.setVisibility(View.INVISIBLE);
            }
         }
      }

      if (!TextUtils.isEmpty(this.live.content)) {
         txt_live.setText(this.live.content);
      }

      if (!TextUtils.isEmpty(this.live.activityIcon)) {
         live_event_icon.setUri(Uri.parse(this.live.activityIcon));
         live_event_icon.setVisibility(View.VISIBLE);
      } else {
         live_event_icon.setVisibility(View.GONE);
      }
      // The badge appears only when activity.type equals "activity" ignoring case, so "Activity"
      // also matches.
      if (null != this.live.activity && "activity".equalsIgnoreCase(this.live.activity.type)) {
         class_event.setData(this.live.activity);
         class_event.setVisibility(View.VISIBLE);
      } else {
         class_event.setVisibility(View.GONE);
      }

      // The mark icon follows the live type. Its left margin is reset to 12 dp, converted to
      // pixels, on every bind, which relies on ic_live having LinearLayout params.
      ic_live.setImageResource(
            this.live.type == com.quaronia.live.live.data.Live.LiveType.FM_LIVE
                  ? R.drawable.common_fm_mark_icon : R.drawable.common_live_mark_icon);
      ((LinearLayout.LayoutParams) ic_live.getLayoutParams()).leftMargin =
            DensityUtils.dp2px(12.0f);
   }

   /**
    * The dialog appears only when off Wi-Fi and nobody has confirmed yet. Confirming
    * sets NiceApplication.mobileNetworkWatchAllowed, which FeedLiveRecommendView also reads, so
    * neither view asks again after that.
    */
   protected final void checkNetworkAndEnter() {
      // Ask for confirmation before playing off Wi-Fi unless the user already agreed
      if (!NetworkUtils.isWifi(getContext()) && !NiceApplication.mobileNetworkWatchAllowed) {
         CommonDialog.ConfirmDialogBuilder builder =
               CommonDialog.builder(getContext());
         builder.message = getContext().getString(R.string.live_network_watch_tip);
         builder.cancelable = false;
         builder.canceledOnTouchOutside = false;
         builder.positiveText = getContext().getString(R.string.continue_watch);
         builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try {
                  // The flag is set before openLive runs, so it stays set even if opening fails.
                  // The catch only prints the stack trace.
                  NiceApplication.mobileNetworkWatchAllowed = true;
                  openLive();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         };
         builder.negativeText = getContext().getString(R.string.cancel_watch);
         builder.negativeListener = new CommonDialog.DialogCallback();
         builder.show();
      } else {
         openLive();
      }
   }

   /**
    * Logs the entry, then the FM event, then routes. Each logging step has its own try, so a
    * logging failure only prints a stack trace and routing still runs.
    */
   private void openLive() {
      try {
         Map<String, String> map = new HashMap<>();
         map.put("from", "feed");
         map.put("live_id", String.valueOf(this.live.liveId));
         // This second put under "from" replaces "feed", so the logged value is viewFrom.
         map.put("from", viewFrom);
         map.put("status", Live.statusToString(this.live.status));
         map.put("stat_id", this.live.statId);
         NiceLogAgent.onActionDelayEventByWorker(getContext(),
                                                 "live_play_entered", map);
         // Reports the tap as an ITEM click for the shown live.
         AdLogAgent.getInstance().reportClick(this.live, AdLogAgent.ClickType.ITEM);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // The FM event is logged in an inner try block, so a failure there still reaches
      // Router.open.
      try {
         try {
            if (this.live.type == Live.LiveType.FM_LIVE) {
               Map<String, String> data = new HashMap<>();
               data.put("function_tapped", "feed");
               data.put("live_id", String.valueOf(this.live.liveId));
               data.put("type", Live.hasPlayback(this.live) ? "playback" : "live");
               NiceLogAgent.onActionDelayEventByWorker(getContext(),
                                                       "fm_live_play_entered", data);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         Router.routeUri(
               Router.buildLiveUri(this.live, null, null, null, null),
               new ContextCallback(getContext()));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void setViewFrom(String viewFrom) {
      this.viewFrom = viewFrom;
   }

   /**
    * Lets a parent put the same network check and open flow on its own views.
    */
   public OnClickListener getOpenVideoClickListener() {
      return openVideoClickListener;
   }

   private OnClickListener openVideoClickListener = new OnClickListener() {
      @Override
      public void onClick(View v) {
         checkNetworkAndEnter();
      }
   };

   /**
    * Posted through WorkerPool. Scale is reset before the shared animator restarts, and nothing
    * happens if initViews has not built it.
    */
   public final void restartAnimation() {
      WorkerPool.post(new Runnable() {
         @Override
         public void run() {
            iv_anim_1.setScaleX(1.0f);
            iv_anim_1.setScaleY(1.0f);
            if (null != animator) {
               animator.start();
            }
         }
      });
   }

   /**
    * After 200 ms, stops the pulse if it is running. For FM lives it starts the entrance rotation
    * and stops there. Otherwise it fades the cover, mask and live icon from alpha 1 to 0 together
    * over 200 ms, then marks them INVISIBLE.
    */
   public final void hideEntrance() {
      WorkerPool.postDelayed(new Runnable() {
         @Override
         public void run() {
            if (null != animator && animator.isRunning()) {
               animator.cancel();
            }
            if (live.type == Live.LiveType.FM_LIVE) {
               if (fmEntranceView != null) {
                  fmEntranceView.startRotateAnimation();
               }
               return;
            }
            final ObjectAnimator anim1 =
                  ObjectAnimator.ofFloat(imgPic, "alpha", 1f, 0f)
                        .setDuration(200);
            final ObjectAnimator anim2 =
                  ObjectAnimator.ofFloat(FeedLiveInfoView.this.mask, "alpha", 1f,
                                         0f)
                        .setDuration(200);
            final ObjectAnimator anim3 =
                  ObjectAnimator.ofFloat(FeedLiveInfoView.this.layout_icon_live,
                                         "alpha", 1f, 0f)
                        .setDuration(200);

            // The pulse image is hidden at once instead of fading with the rest.
            iv_anim_1.setVisibility(View.INVISIBLE);
            AnimatorSet set = new AnimatorSet();
            set.addListener(new Animator.AnimatorListener() {
               @Override
               public void onAnimationStart(Animator animation) {
               }

               @Override
               public void onAnimationEnd(Animator animation) {
                  imgPic.setVisibility(View.INVISIBLE);
                  mask.setVisibility(View.INVISIBLE);
                  layout_icon_live.setVisibility(View.INVISIBLE);
                  // Each call builds a new set, and this clears its listener once the fade is
                  // done.
                  animation.removeAllListeners();
               }

               @Override
               public void onAnimationCancel(Animator animation) {
               }

               @Override
               public void onAnimationRepeat(Animator animation) {
               }
            });
            set.playTogether(anim1, anim2, anim3);
            set.start();
         }
      }, 200);
   }

   /**
    * Undoes hideEntrance on the next WorkerPool turn. For FM lives it stops the entrance rotation;
    * otherwise it restores the cover views. It does not restart the pulse; restartAnimation does
    * that.
    */
   public final void showEntrance() {
      WorkerPool.postDelayed(new Runnable() {
         @Override
         public void run() {
            if (null != animator && animator.isRunning()) {
               animator.cancel();
            }
            if (live.type == Live.LiveType.FM_LIVE) {
               if (fmEntranceView != null) {
                  fmEntranceView.stopRotateAnimation();
               }
               return;
            }
            // Alpha must be reset first because the fade in hideEntrance ends at 0, and VISIBLE
            // alone would leave these views transparent.
            imgPic.setAlpha(1f);
            mask.setAlpha(1f);
            layout_icon_live.setAlpha(1f);
            imgPic.setVisibility(View.VISIBLE);
            mask.setVisibility(View.VISIBLE);
            layout_icon_live.setVisibility(View.VISIBLE);
            iv_anim_1.setVisibility(View.VISIBLE);
         }
      }, 0);
   }
}
