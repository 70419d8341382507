/*
 * Shows a paged banner carousel built from a JSON object and advances it on a timer. setData or
 * setEmoticonBannerData stores the JSON. updateBanners then sizes the pager to the screen width
 * and the banners' aspect ratio, has the adapter build one image view per entry, and starts the
 * timer when there is more than one. AutoScrollHandler moves to the next page on each message and
 * reposts itself, touching the pager pauses and resumes it, and tapping a banner routes its
 * click_action URI. setupViews must run after the views are bound, since the adapter and handler
 * are made there.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.nicestory.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.Logger;
import unnamed.Router;
import unnamed.DensityUtils;

@EViewGroup(R.layout.carousel_images_view)
public class CarouselImagesView extends RelativeLayout {
    @ViewById(R.id.viewPager)
    public ViewPager viewPager;
    @ViewById(R.id.indicator)
    public RecycleBlockIndicator indicator;
    /**
     * Shared with the adapter, which hands out these exact views as pages.
     */
    public List<RemoteDraweeView> bannerViews = new ArrayList<>();
    public JSONObject bannerData;
    public CarouselRecommendPagerAdapter pagerAdapter;
    public Handler autoScrollHandler;
    /**
     * Only chooses how a banner tap is reported; it does not stop the timer.
     */
    public boolean autoScrollEnabled = true;
    /**
     * Static, so the interval from the most recent banner data applies to every carousel; the
     * handler reads it through getInterval.
     */
    public static int intervalMillis = 5000;

    public CarouselImagesView(final Context context) {
        this(context, null);
    }

    public CarouselImagesView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselImagesView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public void setupViews() {
        // Creates the adapter and the handler, so updateBanners and the scroll methods must not
        // run before this.
        pagerAdapter = new CarouselRecommendPagerAdapter(getContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(touchListener);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                                       final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        autoScrollHandler = new AutoScrollHandler(viewPager, pagerAdapter);
    }

    public final void updateBanners() {
        try {
            // Visibility follows only whether data exists; data without a banners key leaves the
            // view visible with whatever pages it had.
            if (bannerData == null) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
            if (bannerData == null || !bannerData.has("banners")) {
                return;
            }
            Logger.i("CarouselImagesView", "banners is: " + bannerData.getJSONObject("banners").toString());
            JSONObject data = bannerData.getJSONObject("banners");
            JSONArray imgs = data.getJSONArray("imgs");
            if (imgs.length() > 0) {
                // The interval arrives in seconds: an interval of 5 becomes 5000 ms.
                intervalMillis = (int) data.getLong("interval") * 1000;
                double width      = data.getDouble("width");
                double height     = data.getDouble("height");
                final int imageWidth  = DensityUtils.getScreenWidth();
                // The pager keeps the banner's aspect ratio across the full screen width: a 750 x
                // 300 banner on a 1080 px screen gives 300 / 750 * 1080 = 432 px.
                final int imageHeight = (int) (height / width * DensityUtils.getScreenWidth());
                Logger.i("CarouselImagesView", "imageWidth is: " + imageWidth + " imageHeight is: " + imageHeight);
                final LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
                params.height = imageHeight;
                viewPager.setLayoutParams(params);
                pagerAdapter.fillBanners(imgs, imageWidth, imageHeight);
                if (imgs.length() > 1) {
                    scheduleNext();
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    // A single banner gets no timer, and the indicator is hidden but keeps its
                    // space.
                    indicator.setVisibility(View.INVISIBLE);
                }
            } else {
                setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
            // Any missing key or wrong type ends the update here, leaving whatever state was
            // reached.
            ignore.printStackTrace();
        }
    }

    public void scheduleNext() {
        // Clearing pending messages first keeps one timer chain, however many times this is
        // called.
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendEmptyMessageDelayed(0, intervalMillis);
    }

    public void setData(JSONObject bannerData) {
        this.bannerData = bannerData;
        updateBanners();
    }

    public void setEmoticonBannerData(JSONObject bannerData) {
        this.bannerData = bannerData;
        // Auto scrolling still runs as usual; this flag only sends taps to logBannerClick.
        this.autoScrollEnabled = false;
        updateBanners();
    }

    public final void onBannerTap(String bannerActionUrl, int bannerPosition) {
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeMessages(0);
    }

    public static class AutoScrollHandler extends Handler {
        public WeakReference<CarouselRecommendPagerAdapter> adapterRef;
        public WeakReference<ViewPager> pagerRef;

        public AutoScrollHandler(ViewPager viewPager, CarouselRecommendPagerAdapter viewPagerAdapter) {
            pagerRef = new WeakReference<>(viewPager);
            adapterRef = new WeakReference<>(viewPagerAdapter);
        }

        @Override
        public void handleMessage(Message msg) {
            ViewPager viewPager                       = pagerRef.get();
            CarouselRecommendPagerAdapter viewPagerAdapter = adapterRef.get();
            Logger.d("CarouselImagesView", "handleMessage " + (viewPager != null) + " " + (viewPagerAdapter != null));
            if (msg.what == 0) {
                if (viewPager != null && viewPagerAdapter != null && viewPagerAdapter.getCount() > 1) {
                    int index = viewPager.getCurrentItem();
                    // Wraps from the last page to the first without animation: with three pages,
                    // index 2 is greater than 1, so it jumps to 0. Otherwise it moves one page
                    // forward with the default animation.
                    if (index > viewPagerAdapter.getCount() - 2) {
                        viewPager.setCurrentItem(0, false);
                        viewPager.invalidate();
                    } else {
                        viewPager.setCurrentItem(index + 1);
                        viewPager.invalidate();
                    }
                }
                // Reposts on every message, even when the pager or adapter has been collected, so
                // the chain runs until stopAutoScroll or scheduleNext removes it.
                sendEmptyMessageDelayed(0, getInterval());
            }
        }
    }

    public View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tag is the banner JSON set in fillBanners, which carries the pos index added
            // there.
            final JSONObject banner = (JSONObject) v.getTag();
            try {
                final Uri bannerActionUri = Uri.parse(banner.getString("click_action"));
                Router.routeUri(bannerActionUri, new ContextCallback(CarouselImagesView.this.getContext()));
                if (autoScrollEnabled) {
                    // Routing has already happened, so with autoScrollEnabled true the tap goes to
                    // onBannerTap, which does nothing; otherwise it is logged.
                    onBannerTap(banner.getString("click_action"), banner.getInt("pos"));
                } else {
                    logBannerClick(banner.getString("click_action"), banner.getInt("pos"));
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    };

    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            if (v == viewPager) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stopAutoScroll();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    scheduleNext();
                }
            }
            // Returning false leaves the event to the pager, so swiping still works while the
            // timer pauses on a press and restarts on release or cancel.
            return false;
        }
    };

    public class CarouselRecommendPagerAdapter extends PagerAdapter {
        public Context context;
        public JSONArray bannerArray = null;

        public CarouselRecommendPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position,
                                final Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Pages are not created here but taken from bannerViews by position.
            final View view = bannerViews.get(position);
            view.invalidate();
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return bannerViews == null ? 0 : bannerViews.size();
        }

        @Override
        public int getItemPosition(final Object object) {
            // Reporting every page as gone makes notifyDataSetChanged drop and rebuild all pages
            // after fillBanners replaces the views.
            return POSITION_NONE;
        }

        public final void fillBanners(JSONArray banners, final int width, final int height) {
            bannerArray = banners;
            bannerViews.clear();

            try {
                for (int i = 0; i < banners.length(); i++) {
                    RemoteDraweeView imageView = new RemoteDraweeView(context);
                    imageView.setWebPEnabled(true);
                    imageView.setLayoutParams(new LayoutParams(width, height));
                    Logger.i("CarouselImagesView", "data is: " + banners.getJSONObject(i).toString());
                    // Writes the index into the caller's JSON entry so a click can report its
                    // position.
                    banners.getJSONObject(i).put("pos", i);
                    imageView.setTag(banners.getJSONObject(i));
                    imageView.setUri(Uri.parse(banners.getJSONObject(i).getString("bg_url")));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setOnClickListener(bannerClickListener);
                    bannerViews.add(imageView);
                }
            } catch (Exception ignore) {
                // A failing entry stops the loop, so only the views built before it are shown.
                ignore.printStackTrace();
            }
            notifyDataSetChanged();
        }
    }

    public static int getInterval() {
        return intervalMillis;
    }

    public final void logBannerClick(String bannerActionUrl, int bannerPosition) {
        // Empty URLs are not logged.
        if (!TextUtils.isEmpty(bannerActionUrl)) {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("Function_Tapped", "Banner");
            attrs.put("Banner_Name", bannerActionUrl);
            attrs.put("Pos_Tapped", String.valueOf(bannerPosition));
            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "Emoticon_Lib_Tapped", attrs);
        }
    }
}
