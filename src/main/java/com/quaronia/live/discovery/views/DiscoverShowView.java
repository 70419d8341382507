/*
 * Shows one Show as a cell in the discovery grid. updateViews fills the cover image, ad tip,
 * deal-product title and play icon from the bound item. Taps on the cover are split by timing: a
 * single tap opens the detail or closes the reveal overlay, and a double tap likes the show. When
 * revealed is set, a long press opens an overlay with a hide action. Clicks go to an ad link, a
 * listener or the hosting BaseActivity. A like changes the show's count locally before the request
 * returns and reverses it on error, and tag fields, when set, add analytics events inside
 * TagDetailActivity.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.DealProductAdInfo;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.tagdetail.activity.TagDetailActivity;
import com.quaronia.live.views.PraiseRightHandView;
import com.quaronia.ui.anim.RevealLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.BlockHelper;
import io.reactivex.functions.Consumer;
import unnamed.DiscoverShowViewListener;
import io.reactivex.internal.functions.Functions;
import unnamed.HideableShowView;
import unnamed.LoadCallback;
import unnamed.ShowDataProvider;
import unnamed.ShowType;
import com.facebook.drawee.drawable.ScalingUtils;
import unnamed.ScaleTypes;
import unnamed.WorkerPool;
import unnamed.Router;

@EViewGroup(R.layout.layout_discover_show)
public class DiscoverShowView extends BaseItemView implements HideableShowView {
    public static final String TAG = DiscoverShowView.class.getSimpleName();
    @ViewById(R.id.tv_hide)
    public TextView tvHide;
    /**
     * Turns on the long-press overlay; it is read at bind time and by onMeasure, which sizes the
     * overlay to match the cover.
     */
    public boolean revealed;
    @ViewById(R.id.ic_image)
    public RemoteDraweeView coverImage;
    @ViewById(R.id.revealLayout)
    public RevealLayout revealLayout;
    @ViewById(R.id.praiseView)
    public ViewStub viewStub;
    @ViewById(R.id.adTxt)
    public ViewStub adTextStub;
    @ViewById(R.id.dealProductLayout)
    public RelativeLayout dealProductLayout;
    @ViewById(R.id.titleTxt)
    public NiceEmojiTextView titleText;
    @ViewById(R.id.icon_play)
    public ImageView playIcon;
    public Show show;
    /**
     * Time in ms of the previous tap, compared with the next tap.
     */
    public long lastClickTime;
    /**
     * Taps since the last reset; cleared by a double tap or by the delayed check in onImageClick.
     */
    public int clickCount = 0;
    /**
     * Inflated from adTextStub the first time it is needed and reused after that; null until then.
     */
    public TextView adTipView;
    /**
     * Null until the first like inflates its stub.
     */
    public PraiseRightHandView praiseView;
    public ShowDataProvider showService;
    /**
     * Stays -1 unless set, and is reported as it is in tag detail events.
     */
    public int position = -1;
    /**
     * Weak so this view does not keep the listener alive; each use checks get() again.
     */
    public WeakReference<DiscoverShowViewListener> listenerRef;
    /**
     * Tag events need tagId to be non-zero and tagName to be non-empty.
     */
    public String tagName;
    public long tagId;
    public String tagType;

    /**
     * Reverses a local like when a request reports an error: clears zaned, lowers zanNum and
     * toasts for known codes; any exception while doing so is only printed.
     */
    public LoadCallback errorHandler = new LoadCallback() {
        @Override
        public void onError(Throwable th) {
            try {
                show.zaned = false;
                show.zanNum--;
                DiscoverShowView.this.showErrorToast(th);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public DiscoverShowView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        // The cast assumes the bound item's data is a Show.
        show = (Show) data.getData();
        // A recycled view may still hold the praise animation from an earlier item, so it is
        // stopped and hidden.
        if (praiseView != null) {
            praiseView.stopAnimation();
            praiseView.setVisibility(View.INVISIBLE);
        }

        // The show's module ids are copied to its user only where the user's are empty, so ids the
        // user already has are kept.
        if (null != show.user && TextUtils.isEmpty(show.user.preModuleId)) {
            show.user.preModuleId = show.preModuleId;
        }

        if (null != show.user && TextUtils.isEmpty(show.user.moduleId)) {
            show.user.moduleId = show.moduleId;
        }
        // The tip view is inflated only for an ad that has a tip; an ad without a tip, or a show
        // that is not an ad, hides the view if it was inflated earlier.
        if (show.isAd()) {
            if (!TextUtils.isEmpty(show.adTip)) {
                if (null == adTipView) {
                    adTipView = (TextView) adTextStub.inflate();
                }
                adTipView.setVisibility(View.VISIBLE);
                adTipView.setText(show.adTip);
            } else if (null != adTipView) {
                adTipView.setVisibility(GONE);
            }
        } else {
            if (null != adTipView) {
                adTipView.setVisibility(GONE);
            }
        }

        DealProductAdInfo dealProductAd = show.dealProductAdInfo;
        if (dealProductAd != null) {
            if (!TextUtils.isEmpty(dealProductAd.adDoc)) {
                // A display is reported on every bind of a deal ad with text, including repeated
                // binds of the same show.
                AdLogAgent.getInstance().reportDisplay(show.dealProductAdInfo);
                titleText.setText(show.dealProductAdInfo.adDoc);
                dealProductLayout.setVisibility(View.VISIBLE);
            } else {
                dealProductLayout.setVisibility(View.GONE);
            }
        } else {
            dealProductLayout.setVisibility(View.GONE);
        }
        if (revealed) {
            revealLayout.setVisibility(View.VISIBLE);
            // Closes an overlay left open from the previous item bound to this view.
            closeReveal();
        } else {
            revealLayout.setVisibility(View.GONE);
        }
        // An exception while loading the image is printed and does not stop the play icon update
        // below.
        try {
            if (show.images != null && show.images.size() > 0) {
                int currentIndex = 0;
                // An out-of-range imageIndex falls back to the first image; with 3 images and
                // imageIndex 5, image 0 is shown.
                if (show.imageIndex >= 0 && show.imageIndex < show.images.size()) {
                    currentIndex = show.imageIndex;
                }
                final Image image = show.images.get(currentIndex);
                // Uses the 320 URL when it is non-empty and the full picture URL otherwise.
                final String imageUrl = TextUtils.isEmpty(image.pic320Url) ? image.picUrl : image.pic320Url;
                coverImage.setAspectRatio(image.sharpRatio);
                coverImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                coverImage.setUriWithBorder(Uri.parse(imageUrl),
                        new RemoteDraweeView.BorderOptions() {
                            @Override
                            public boolean hasBorder() {
                                return image.hasWhiteBorder;
                            }

                            @Override
                            public float getBorderWidth() {
                                return image.imageRatio;
                            }

                            @Override
                            public boolean isProgressiveRendering() {
                                return false;
                            }

                            @Override
                            public ScaleTypes.ScaleType getScaleType() {
                                return ScaleTypes.ScaleType.CENTER_CROP;
                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (show.type == ShowType.VIDEO) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeReveal() {
        // Acts only while the overlay content is shown, and hides the hide button along with it.
        if (revealLayout != null && revealLayout.isContentShown) {
            revealLayout.hide(0);
            tvHide.setVisibility(View.GONE);
        }
    }

    public final void openDetail() {
        // A blocked user gets a tip and nothing else happens.
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedTip(contextRef.get());
            return;
        }
        // The deal-product link is checked first, then the show's own ad link; both report an ITEM
        // click before routing. An ad with no link falls back to the normal detail path, but
        // without tag logging.
        if (null != show.dealProductAdInfo && !TextUtils.isEmpty(show.dealProductAdInfo.adLink)) {
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.ITEM);
            Router.routeUri(Uri.parse(show.dealProductAdInfo.adLink), new ContextCallback(contextRef.get()));
        } else if (show.isAd()) {
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.ITEM);
            if (!TextUtils.isEmpty(show.adLink)) {
                Router.routeUri(Uri.parse(show.adLink), new ContextCallback(contextRef.get()));
            } else {
                if (null != listenerRef && null != listenerRef.get()) {
                    listenerRef.get().onShowClick(show);
                } else if (null != contextRef.get() && contextRef.get() instanceof BaseActivity) {
                    ((BaseActivity) contextRef.get()).onViewShowDetail(show, ShowDetailFragmentType.NORMAL, null);
                }
            }
        } else {
            // Tag tap logging applies only to shows that are not ads.
            if (tagId != 0 && !TextUtils.isEmpty(tagName)) {
                logFunctionTap("photo_hot_content");
            }
            // The listener takes precedence over the activity; if there is neither, the tap does
            // nothing.
            if (null != listenerRef && null != listenerRef.get()) {
                listenerRef.get().onShowClick(show);
            } else if (null != contextRef.get() && contextRef.get() instanceof BaseActivity) {
                ((BaseActivity) contextRef.get()).onViewShowDetail(show, ShowDetailFragmentType.NORMAL, null);
            }
        }
    }

    @AfterViews
    public void initListeners() {
        // Runs once the views are bound, giving the provider the same rollback handler that
        // sendLike uses.
        showService = new ShowDataProvider();
        showService.setListener(errorHandler);
    }

    public final void logFunctionTap(String functionName) {
        // Logs only when there is a show with a user and the tag fields are set.
        if (!TextUtils.isEmpty(functionName) && null != show && null != show.user && tagId != 0 && !TextUtils.isEmpty(tagName)) {
            logTagDetailEvent(functionName, show.id, show.user.uid, show.statId, show.moduleId);
        }
    }

    public final void logTagDetailEvent(String functionName, long sid, long uid, String statId, String moduleId) {
        Context context = contextRef.get();
        // Events are sent only when the host is a TagDetailActivity; in any other context they are
        // dropped without notice.
        if (null != context && context instanceof TagDetailActivity) {
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("module_id", moduleId);
            eventParams.put("stat_id", statId);
            // Numbers are converted to strings, so tagId 42 is sent as "42"; tagType, tagName,
            // statId and moduleId go in as they are, null included.
            eventParams.put("tag_id", String.valueOf(tagId));
            eventParams.put("tag_type", tagType);
            eventParams.put("tag_name", tagName);
            eventParams.put("function_tapped", functionName);
            eventParams.put("position", String.valueOf(position));
            eventParams.put("sid", String.valueOf(sid));
            eventParams.put("user_id", String.valueOf(uid));

            NiceLogAgent.onActionDelayEventByWorker(context, "new_tag_detail_tapped", eventParams);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal measure, the overlay is resized to the cover's measured size; this is
        // skipped while either dimension is 0.
        if (revealed && null != coverImage && null != revealLayout) {
            int width = coverImage.getMeasuredWidth();
            int height = coverImage.getMeasuredHeight();
            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams lp = revealLayout.getLayoutParams();
                lp.width = width;
                lp.height = height;
                revealLayout.setLayoutParams(lp);
            }
        }
    }

    @Override
    public Show getData() {
        return show;
    }

    @Override
    public TextView getTvHide() {
        return tvHide;
    }

    public void setRevealed(boolean z) {
        // Affects the next updateViews, long press and measure; a change does not redraw the
        // current binding.
        revealed = z;
    }

    @Click(R.id.tv_hide)
    public void onHideClick() {
        // The hide action is forwarded only in revealed mode, and only to a listener that is still
        // alive.
        if (revealed && null != show) {
            if (null != listenerRef && null != listenerRef.get()) {
                listenerRef.get().onHideClick(show);
            }
        }
    }

    @LongClick(R.id.ic_image)
    public void onImageLongClick() {
        // Opens the overlay only when it is closed: the listener is notified first, and the hide
        // button appears when the animation starts.
        if (revealed && !revealLayout.isContentShown) {
            if (null != show && null != listenerRef && null != listenerRef.get()) {
                listenerRef.get().onShowLongClick(show);
            }
            revealLayout.show(400, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvHide.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    // A second tap within 250 ms likes the show; a single tap is handled after 300 ms
    @Click(R.id.ic_image)
    public void onImageClick() {
        // Every tap posts its own check. With taps at 0 and 200 ms, the second tap likes and
        // zeroes the count, so the check at 300 sees 0 and does nothing. With taps at 0 and 270 ms
        // there is no like, since 270 is not below 250, and the check at 300 sees 2 and drops both
        // taps.
        clickCount++;
        long currentTime = System.currentTimeMillis();
        if (clickCount == 2 && currentTime - lastClickTime < 250) {
            likeShow();
            clickCount = 0;
        }
        lastClickTime = currentTime;
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a lone tap still counted as 1 after 300 ms reaches toggleReveal.
                if (clickCount == 1) {
                    toggleReveal();
                }
                clickCount = 0;
            }
        }, 300);
    }

    public void likeShow() {
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedTip(contextRef.get());
            return;
        }
        // The praise animation plays on every double tap, but the request and the LIKE report
        // happen only if the show is not already liked.
        initPraiseView(true);
        if (null != show && !show.zaned) {
            sendLike();
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.LIKE);
        }
    }

    public void toggleReveal() {
        // While the overlay is open, a single tap closes it instead of opening the detail.
        if (revealed && revealLayout.isContentShown) {
            closeReveal();
        } else {
            openDetail();
        }
    }

    public final void showErrorToast(Throwable th) {
        // Only two specific message codes produce a toast; every other error gives no feedback.
        if (th.getMessage().equals(String.valueOf(100305))) {
            Toaster.show(R.string.click_too_fast);
        }
        if (th.getMessage().equals(String.valueOf(100304))) {
            Toaster.show(2131822586);
        }
    }

    public final void initPraiseView(boolean anim) {
        if (praiseView == null) {
            // The stub is inflated once, and later calls reuse praiseView.
            viewStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.praiseView_child);
        }
        praiseView.show();
    }

    public final void sendLike() {
        try {
            // Likes the image at imageIndex; an index out of range throws here and is caught, so
            // no request is made and the count does not change.
            long imageId = show.images.get(show.imageIndex).id;
            // On success nothing happens; the error consumer undoes the local like and toasts.
            ShowDataProvider.setShowLikedWithTag(show, true, imageId, show.tagApiParams, "icon_list").subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable th) {
                    try {
                        show.zaned = false;
                        show.zanNum--;
                        DiscoverShowView.this.showErrorToast(th);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The liked state and count are updated right away, before the result is known, and
            // the error path reverses them.
            show.zaned = true;
            show.zanNum++;
            if (tagId != 0 && !TextUtils.isEmpty(tagName)) {
                logFunctionTap("photo_hot_like");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowViewListener(DiscoverShowViewListener discoverShowViewListener) {
        listenerRef = new WeakReference(discoverShowViewListener);
    }
}
