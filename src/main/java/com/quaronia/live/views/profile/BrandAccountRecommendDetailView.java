/*
 * Displays one recommended show as a grid tile. updateViews reads the Show from the bound item
 * data, picks an image, loads it with an optional border and marks videos with an icon. Photo taps
 * go through onPhotoClick, which uses clickCount, lastClickTime and a delayed check to tell single
 * taps from double taps: a double tap calls praise, and a single tap reaches the
 * OnSingleClickListener through performSingleClick and onItemClick. Praise reveals a lazily
 * inflated PraiseRightHandView and, for a show not yet liked, sendZan updates the like state at
 * once and rolls it back if the request fails.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.hjq.toast.Toaster;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.PraiseRightHandView;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BlockHelper;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import unnamed.ScaleTypes;
import unnamed.ShowDataProvider;
import unnamed.ShowType;
import unnamed.WorkerPool;

@EViewGroup(R.layout.vw_brand_account_recommend_detail_item)
public class BrandAccountRecommendDetailView extends BaseItemView {
    public static final String TAG = BrandAccountRecommendDetailView.class.getSimpleName();
    /**
     * Show last bound by updateViews; onItemClick, praise and sendZan all act on it, so they
     * follow whatever item this recycled view currently holds.
     */
    public Show show;

    @ViewById(R.id.bar_photo)
    public RemoteDraweeView photoView;
    @ViewById(R.id.vw_praise_stub)
    public ViewStub praiseStub;
    @ViewById(R.id.bar_video_icon)
    public ImageView videoIcon;

    public PraiseRightHandView praiseView;
    /**
     * Time of the previous photo tap in milliseconds, compared against the next tap to detect a
     * double tap.
     */
    public long lastClickTime;
    /**
     * Taps counted since the last reset; a successful double tap or the delayed check in
     * onPhotoClick sets it back to 0.
     */
    public int clickCount = 0;

    public BrandAccountRecommendDetailView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        // data.getData() must return a Show here, or the cast throws ClassCastException.
        show = (Show) data.getData();
        // A recycled view may still show the praise overlay from an earlier item, so its animation
        // is stopped and it is hidden before rebinding.
        if (praiseView != null) {
            praiseView.stopAnimation();
            praiseView.setVisibility(View.INVISIBLE);
        }

        // Copies the show's module ids onto its user only where the user has none, so ids the user
        // already carries are kept.
        if (show.user != null && TextUtils.isEmpty(show.user.preModuleId)) {
            show.user.preModuleId = show.preModuleId;
        }
        if (show.user != null && TextUtils.isEmpty(show.user.moduleId)) {
            show.user.moduleId = show.moduleId;
        }
        try {
            if (show.images != null && show.images.size() > 0) {
                int index;
                // Falls back to the first image when imageIndex is out of range; for example,
                // imageIndex 3 with 2 images uses index 0, and so does imageIndex -1.
                if (show.imageIndex >= 0 && show.imageIndex < show.images.size()) {
                    index = show.imageIndex;
                } else {
                    index = 0;
                }

                final Image image = show.images.get(index);
                final String imgUrl;
                // Uses pic320Url and falls back to picUrl only when pic320Url is null or empty.
                if (!TextUtils.isEmpty(image.pic320Url)) {
                    imgUrl = image.pic320Url;
                } else {
                    imgUrl = image.picUrl;
                }

                // The tile's aspect ratio comes from sharpRatio; the border options below read
                // hasWhiteBorder and imageRatio from the same image, with progressive rendering
                // off and the default scale type.
                photoView.setAspectRatio(image.sharpRatio);
                photoView.setUriWithBorder(Uri.parse(imgUrl), new RemoteDraweeView.BorderOptions() {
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
                        return ScaleTypes.ScaleType.DEFAULT;
                    }
                });
            }
        } catch (Exception e) {
            // Errors while choosing or loading the image are only printed, so the video icon below
            // is still updated.
            e.printStackTrace();
        }
        if (show.type == ShowType.VIDEO) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the current show to the single-click listener unless BlockHelper reports a block;
     * does nothing when no listener is set.
     */
    public final void onItemClick() {
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedTip(contextRef.get());
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(show);
        }
    }

    /**
     * Shows the praise overlay on every double tap but sends a like only when the show is not
     * already liked, so repeated double taps on a liked show just show the overlay again.
     */
    public void praise() {
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedTip(contextRef.get());
            return;
        }
        showPraiseView(true);
        if (show != null && !show.zaned) {
            sendZan();
        }
    }

    @Click(R.id.bar_photo)
    public void onPhotoClick() {
        // A first tap sets clickCount to 1 and schedules a check 300 ms later. A second tap at,
        // say, +180 ms makes clickCount 2, is under 250 ms, praises and resets to 0, so the
        // pending check skips the single click. A second tap at +280 ms leaves clickCount at 2, so
        // neither praise nor single click runs before the check resets it.
        clickCount++;
        final long timeStamp = System.currentTimeMillis();
        if (clickCount == 2) {
            if (timeStamp - lastClickTime < 250) {
                praise();
                clickCount = 0;
            }
        }
        lastClickTime = timeStamp;
        // Each tap schedules its own check; only a check that still sees exactly one tap fires the
        // single-click path.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    BrandAccountRecommendDetailView.this.performSingleClick();
                }
                clickCount = 0;
            }
        }, 300);
    }

    /**
     * Maps two error codes in the throwable's message to toasts: 100305 to
     * show_zan_user_reach_daily_limit and 100304 to show_zan_on_black_list; any other message
     * shows nothing.
     */
    public final void showZanError(final Throwable throwable) {
        if (throwable.getMessage().equals(String.valueOf(100305))) {
            Toaster.show(R.string.show_zan_user_reach_daily_limit);
        }
        if (throwable.getMessage().equals(String.valueOf(100304))) {
            Toaster.show(R.string.show_zan_on_black_list);
        }
    }

    public final void showPraiseView(boolean showAnimation) {
        // Inflates the stub on first use and keeps the resulting view, so later calls reuse the
        // same PraiseRightHandView.
        if (praiseView == null) {
            praiseStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.vw_praise);
        }
        praiseView.show();
    }

    public final void sendZan() {
        try {
            // Starts the like request; success needs no action, and on error the like flag and
            // count set below are reversed and a toast may be shown.
            ShowDataProvider.setShowLiked(show, true).subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    try {
                        show.zaned = false;
                        show.zanNum--;
                        showZanError(throwable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The like flag and count change right away, without waiting for the request result; the
        // error handler above undoes both.
        show.zaned = true;
        show.zanNum++;
    }

    /**
     * Receives the bound show once a tap is confirmed as a single tap.
     */
    public interface OnSingleClickListener {
        void onClick(Show show);
    }

    public OnSingleClickListener clickListener;

    /**
     * Called from the delayed check in onPhotoClick once a tap is known not to be part of a double
     * tap.
     */
    public void performSingleClick() {
        onItemClick();
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        this.clickListener = onSingleClickListener;
    }
}
