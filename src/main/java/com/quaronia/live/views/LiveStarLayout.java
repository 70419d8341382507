/*
 * A horizontal row of star icons for a star level, loaded with Fresco, that opens a ranking page
 * in a web view when tapped. updateStars shows, for each StarLevelInfo, iconCount icon views. With
 * no level data it shows a default text when called from setData, or hides the row when called
 * from setStarLevel. A tap goes through openRankingList, which needs clicks enabled, a logged-in
 * user and a ranking URL in the stored starLevel. It logs the tap against currentPage when that is
 * set.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.data.enumerable.StarLevelInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserManager;
import unnamed.OnViewClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import unnamed.ScaleTypes;
import com.facebook.drawee.interfaces.DraweeController;
import unnamed.DensityUtils;

/**
 * 直播中显示星的控件.
 *
 */
public class LiveStarLayout extends LinearLayout {
    public static final String TAG = LiveStarLayout.class.getSimpleName();

    public StarLevel starLevel;
    public String currentPage = "";
    /**
     * Read from the view's XML attributes and true by default; when false, taps do nothing.
     */
    public boolean clickEnabled;

    public final int defaultIconSize;

    public LiveStarLayout(Context context) {
        this(context, null);
    }


    public LiveStarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public LiveStarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        defaultIconSize = DensityUtils.dp2px(13.0F);
        // Index 0 is the first attribute of the LiveStarLayout styleable. The TypedArray is
        // recycled once the value has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LiveStarLayout);
        clickEnabled = a.getBoolean(0, true);
        a.recycle();

        setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                openRankingList();
            }
        });
    }

    /**
     * starLevel is only replaced when non-empty data arrives. After empty data, a tap on the
     * default text can still open the last stored ranking URL.
     */
    public final void openRankingList() {
        if (!clickEnabled) {
            return;
        }
        if (UserManager.isLoggedOut()) {
            return;
        }
        if (starLevel != null && !TextUtils.isEmpty(starLevel.rankingListUrl)) {
            reportTap();

            Intent intent = new Intent(getContext(), WebViewActivityV2.class);
            intent.putExtra("url", starLevel.rankingListUrl);
            intent.putExtra("share", false);
            getContext().startActivity(intent);
        }
    }

    /**
     * Skipped when no page name was set, so taps from screens without a name are not logged.
     */
    public void reportTap() {
        if (TextUtils.isEmpty(currentPage)) {
            return;
        }

        Map<String, String> map = new HashMap<>(1);
        map.put("function_tapped", currentPage);
        NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "anchor_star_tapped", map);
    }

    /**
     * For places where the row must always show something: empty data shows the default text
     * instead of hiding the row.
     */
    public void setData(StarLevel starLevel) {
        updateStars(-1, starLevel, true);
    }

    /**
     * Empty data hides the row instead of showing the default text.
     */
    public void setStarLevel(int starLevel, StarLevel data) {
        updateStars(starLevel, data, false);
    }

    /**
     * All children are removed and rebuilt on every call. Data counts as empty when it is null, or
     * its info list is null or empty.
     */
    public void updateStars(int starLevel, @Nullable StarLevel data, boolean isClickable) {
        if (data == null || data.starLevelInfoList == null || data.starLevelInfoList.isEmpty()) {
            // 清空子View
            removeAllViews();
            if (isClickable) {
                // 默认显示的策略
                TextView tv = new TextView(getContext());
                tv.setText(getResources().getString(R.string.mine_title_invite));
                tv.setTextSize(12);
                tv.setTextColor(getResources().getColor(R.color.color_grey_one));
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);

                addView(tv);

                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }

        } else {
            this.starLevel = data;
            // 清空子View
            removeAllViews();
            setVisibility(VISIBLE);

            for (int i = 0; i < data.starLevelInfoList.size(); i++) {
                StarLevelInfo starLevelInfo = data.starLevelInfoList.get(i);

                // iconCount copies of the same icon are added; a count of 0 or less adds none for
                // this entry.
                for (int j = 0; j < starLevelInfo.iconCount; j++) {
                    SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                    imageView.getHierarchy().setActualImageScaleType(ScaleTypes.Type.STAR_ICON);

                    DraweeController draweeController =
                        Fresco.newDraweeControllerBuilder()
                           .setUri(Uri.parse(starLevelInfo.iconUrl))
                           .setAutoPlayAnimations(true)
                           .setOldController(imageView.getController())
                           .build();

                    LayoutParams params;
                    // The given sizes are halved before dp conversion; for example, width 30 and
                    // height 26 become 15 dp by 13 dp. Unless both sizes are positive, a 13 dp
                    // square is used.
                    if (starLevelInfo.width > 0 && starLevelInfo.height > 0) {
                        params = new LayoutParams(DensityUtils.dp2px(starLevelInfo.width >> 1), DensityUtils.dp2px(starLevelInfo.height >> 1));
                    } else {
                        params = new LayoutParams(defaultIconSize, defaultIconSize);
                    }

                    // Only the first icon of the whole row has no left margin, so gaps appear
                    // between icons but not before the first one.
                    if (i == 0 && j == 0) {
                        params.leftMargin = 0;
                    } else {
                        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.live_room_div_medium);
                    }

                    imageView.setController(draweeController);
                    imageView.setLayoutParams(params);
                    addView(imageView);
                }
            }
        }
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
