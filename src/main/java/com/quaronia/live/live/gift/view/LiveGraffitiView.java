/*
 * Hosts a gift-drawing panel: the user picks a gift from a paged grid, draws copies of it on a
 * canvas, and sends the drawing as JSON to a GraffitiActionListener. The gift list, room id, user
 * id and count limits come from setupGraffiti, so call it before the panel is used. setSelectItem
 * preselects a gift, and later taps in the pager route through onGiftPicked. The state shared
 * across the handlers is selectedGift, the canvas's latest points in graffitiPoints, and
 * coinBalance read from preferences. The send handler combines all three to check the point count
 * and the cost before building the payload.
 */
package com.quaronia.live.live.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ViewGiftGraffitiBinding;
import com.quaronia.live.live.gift.adapter.GraffitiPagerAdapter;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GraffitiActionListener;
import unnamed.UserManager;
import unnamed.ImageUtils2;
import com.zhpan.indicator.option.IndicatorOptions;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.DrawGraffitiListener;
import unnamed.ImageLoader;
import unnamed.PreferenceUtils;
import unnamed.GraffitiPoint;

public class LiveGraffitiView extends RelativeLayout {
    public LiveGiftInfo selectedGift;
    public int coinBalance;
    /**
     * Holds the point list last reported by the canvas through onStrokesChanged. It stays null
     * until the first non-empty drawing, and the send handler uses it both for the count check and
     * for the payload.
     */
    public List<GraffitiPoint> graffitiPoints;
    public String liveId;
    public String uid;
    /**
     * These defaults apply until setupGraffiti replaces them. minCount drives the send check and
     * the hint text, and maxCount is passed to the canvas as its point limit.
     */
    public int minCount = 10;
    public int maxCount = 100;
    public GraffitiPagerAdapter pagerAdapter;
    public ViewGiftGraffitiBinding binding;
    public GraffitiActionListener graffitiListener;
    /**
     * Holds the pending picture load for the current gift. onGiftPicked and clearGraffiti close it
     * before replacing or dropping it.
     */
    public DataSource<CloseableReference<CloseableImage>> imageTask;

    public LiveGraffitiView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveGraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveGraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Scales the picture to a 44dp square and gives it to the canvas keyed by the gift id. A null
     * bitmap leaves the canvas image unchanged.
     */
    private void onPickedGiftImageLoaded(LiveGiftInfo gift, Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap scaledBitmap = ImageUtils2.scaleBitmap(bitmap, DensityUtils.dpToPx(44f), DensityUtils.dpToPx(44f));
            binding.graffitiView.setBitmap(scaledBitmap, String.valueOf(gift.giftId));
        }
    }

    /**
     * Runs when the pager adapter reports a tapped gift. Existing strokes are wiped and the hint
     * row comes back, so a drawing never mixes two gifts. Then the new gift's picture starts
     * loading.
     */
    private void onGiftPicked(LiveGiftInfo gift) {
        selectedGift = gift;
        binding.graffitiView.clear();
        if (selectedGift != null) {
            binding.thirdText.setText(String.format("至少绘制%d个礼物", minCount));
        }
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
        // Closes the previous request so an earlier gift's load is released before the new one
        // starts.
        if (imageTask != null) {
            imageTask.close();
        }
        imageTask = ImageLoader.load(getContext(), Uri.parse(gift.picUrl), 0, 0, bitmap -> onPickedGiftImageLoaded(gift, bitmap));
    }

    private void onSelectedGiftImageLoaded(LiveGiftInfo gift, Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap scaledBitmap = ImageUtils2.scaleBitmap(bitmap, DensityUtils.dpToPx(44f), DensityUtils.dpToPx(44f));
            binding.graffitiView.setBitmap(scaledBitmap, String.valueOf(gift.giftId));
        }
    }

    @SuppressLint("DefaultLocale")
    public final void initViews(Context context) {
        binding = ViewGiftGraffitiBinding.inflate(LayoutInflater.from(context), this, true);
        // An empty click listener still makes the panel clickable, so taps on its background are
        // consumed and do not reach views behind it.
        setOnClickListener(LiveGraffitiView::onRootClick);
        pagerAdapter = new GraffitiPagerAdapter(context);
        pagerAdapter.setListener(this::onGiftPicked);
        binding.viewPager.setAdapter(pagerAdapter);

        IndicatorOptions indicatorOptions = new IndicatorOptions();
        indicatorOptions.setSliderWidth(4);
        indicatorOptions.setSliderHeight(4);
        indicatorOptions.setSliderGap(DensityUtils.dpToPx(4f));
        indicatorOptions.setSliderRadius(DensityUtils.dpToPx(4f));
        // This two-value call sets the unselected and selected slider widths in pixels, and it
        // comes after the single-value call above.
        indicatorOptions.setSliderWidth(DensityUtils.dpToPx(4f), DensityUtils.dpToPx(10f));
        indicatorOptions.setSliderColor(ContextCompat.getColor(context, R.color.white_half_transparent),
                ContextCompat.getColor(context, R.color.white));
        binding.indicatorView.setIndicatorOptions(indicatorOptions);

        binding.secondLinearLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // When UserManager.checkLoginDialog() returns true, the click ends here and no
                // recharge request is sent.
                if (UserManager.checkLoginDialog()) {
                    return;
                }
                if (graffitiListener != null) {
                    graffitiListener.onRecharge("live_scrawl");
                }
            }
        });
        binding.imageView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // The back button resets the canvas and the hint before notifying the listener, so
                // the panel is clean if it is shown again.
                binding.graffitiView.clear();
                binding.thirdText.setText(String.format("至少绘制%d个礼物", minCount));
                binding.firstLinearLayout.setVisibility(View.VISIBLE);
                if (graffitiListener != null) {
                    graffitiListener.onBack();
                }
            }
        });
        binding.fourthText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (UserManager.checkLoginDialog()) {
                    return;
                }
                // A null or empty drawing makes send do nothing. Fewer than minCount points shows
                // a toast. Otherwise the cost is points times price: for example, 12 points at
                // price 5 needs 60 coins, so a balance of 50 triggers onCoinNotEnough.
                if (graffitiPoints != null && !graffitiPoints.isEmpty()) {
                    if (graffitiPoints.size() < minCount) {
                        Toaster.show(R.string.drag_scrawl);
                        return;
                    }
                    if (coinBalance < graffitiPoints.size() * selectedGift.price) {
                        if (graffitiListener != null) {
                            graffitiListener.onCoinNotEnough();
                        }
                        return;
                    }

                    JSONObject result = new JSONObject();
                    JSONObject graffitiData;
                    try {
                        result.put("live_id", liveId);
                        result.put("uid", uid);

                        graffitiData = new JSONObject();
                        graffitiData.put("client_key", selectedGift.clientKey);
                        // The screen size in pixels travels with the coordinates, so the points
                        // are expressed against the sender's display.
                        graffitiData.put("width", DensityUtils.getScreenWidth());
                        graffitiData.put("height", DensityUtils.getScreenHeight());
                        JSONArray points = new JSONArray();
                        for (GraffitiPoint point : graffitiPoints) {
                            JSONObject item = new JSONObject();
                            // Each coordinate is sent as a string with one decimal in the default
                            // locale, so 123.456 becomes "123.5".
                            item.put("x", String.format("%.1f", point.getX()));
                            item.put("y", String.format("%.1f", point.getY()));
                            item.put("id", point.getId());
                            points.put(item);
                        }
                        graffitiData.put("points", points);
                        result.put("graffiti_data", graffitiData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (graffitiListener != null) {
                        graffitiListener.onSend(result);
                    }
                }
            }
        });
        binding.secondText.setOnClickListener(new OnViewClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(@NonNull View v) {
                // The clear action empties the canvas and shows the hint row again. The prompt
                // text is rewritten only when a gift is selected.
                binding.graffitiView.clear();
                if (selectedGift != null) {
                    binding.thirdText.setText(String.format("至少绘制%d个礼物", minCount));
                }
                binding.firstLinearLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.graffitiView.setOnDrawGraffitiListener(new DrawGraffitiListener() {
            @Override
            public void onLimitReached() {
                if (selectedGift != null) {
                    Toaster.show("最多发送" + maxCount + "个");
                }
            }

            @Override
            public void onInvalid() {
                Toaster.show(R.string.graffiti_cannot_insert);
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onStrokesChanged(List<GraffitiPoint> points) {
                // An empty list returns early, so graffitiPoints keeps its previous value and the
                // hint row is not hidden.
                if (points.isEmpty()) {
                    return;
                }
                binding.firstLinearLayout.setVisibility(View.GONE);
                // For 10 or more points the text shows the count, the gift name and the total
                // cost; for example, 15 points at price 2 shows 30. Below that threshold it shows
                // the minimum prompt.
                if (points.size() >= 10) {
                    binding.thirdText.setText(String.format("画了%d个%s，共计消耗%dnice币", points.size(), selectedGift.name, points.size() * selectedGift.price));
                } else {
                    binding.thirdText.setText(String.format("至少绘制%d个礼物", minCount));
                }
                graffitiPoints = points;
            }
        });
    }

    private static void onRootClick(View v) {
    }

    public void setGraffitiListener(GraffitiActionListener graffitiListener) {
        this.graffitiListener = graffitiListener;
    }

    /**
     * A null gift is ignored. Otherwise the method marks the gift as selected in the pager, loads
     * its picture for the canvas, and rereads the coin balance.
     */
    public void setSelectItem(LiveGiftInfo gift) {
        if (gift == null) {
            return;
        }
        selectedGift = gift;
        binding.graffitiView.setVisibility(View.VISIBLE);
        pagerAdapter.updateSelection(gift);

        imageTask = ImageLoader.load(getContext(), Uri.parse(gift.picUrl), 0, 0, bitmap -> onSelectedGiftImageLoaded(gift, bitmap));

        refreshCoinBalance();
    }

    public void clearGraffiti() {
        if (imageTask != null) {
            imageTask.close();
        }
        binding.graffitiView.clear();
    }

    public final void refreshCoinBalance() {
        // Reads the stored balance, which defaults to 0 when none is saved, and shows it in the
        // balance text.
        coinBalance = PreferenceUtils.getInt("nice_coin_balance", 0);
        binding.firstText.setText(String.valueOf(coinBalance));
    }

    /**
     * A null or empty gift list returns immediately, so liveId, uid and the count limits also stay
     * unchanged.
     */
    public void setupGraffiti(List<LiveGiftInfo> gifts, String liveId, String uid, int min, int max) {
        if (gifts != null && !gifts.isEmpty()) {
            List<List<LiveGiftInfo>> pages = new ArrayList<>();
            // Splits the gifts into pages of four. For example, 10 gifts give ceil(10/4) = 3 pages
            // covering indices 0–3, 4–7 and 8–9. subList returns views backed by the caller's
            // list.
            int pageCount = (int) Math.ceil(gifts.size() * 1.0f / 4);

            for (int i = 0; i < pageCount; i++) {
                pages.add(gifts.subList(i * 4, Math.min((i + 1) * 4, gifts.size())));
            }
            this.liveId = liveId;
            this.uid = uid;
            minCount = min;
            maxCount = max;
            binding.graffitiView.setMaxCount(maxCount);
            pagerAdapter.replaceData(pages);
            // The indicator is bound after replaceData so it sees the new page count.
            binding.indicatorView.setupWithViewPager(binding.viewPager);
            refreshCoinBalance();
        }
    }
}
