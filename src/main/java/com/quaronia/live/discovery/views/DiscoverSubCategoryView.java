/*
 * Builds a horizontally scrolling row of subcategory entries from a DiscoverDetail. Depending on
 * tagHeaderFlag, each entry is either an image tile or a text header. A click on an entry logs an
 * analytics event, routes to the entry's clickUrl and reports an ad click. The first four entries,
 * or fewer if the list is shorter, are reported as displayed when bind runs. The touch listener on
 * scrollView reports later entries one at a time as the row is scrolled past them. The public tag
 * and channel fields are read only when a click happens, so they can be set before or after bind.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.live.discovery.data.DiscoverDetail;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.Router;

@EViewGroup
public class DiscoverSubCategoryView extends DiscoverDetailBaseView {
    private static final String TAG = "DiscoverSubCategoryView";
    public String channelName;
    public String eventName;
    public String tagName;
    /**
     * Goes into the log only when eventName is new_tag_detail_tapped, as a string.
     */
    public long tagId;
    public String tagType;
    @ViewById
    protected LinearLayout container;
    @ViewById
    protected HorizontalScrollView scrollView;
    /**
     * Number of scroll thresholds already passed, plus one; the next entry the scroll listener
     * reports is at index adExposeIndex + 3.
     */
    int adExposeIndex;
    /**
     * Kept after bind so click and touch listeners can look entries up by position when they fire.
     */
    DiscoverDetail subCategoryData;
    /**
     * 0 builds image tiles; any other value builds text headers.
     */
    protected int tagHeaderFlag;
    /**
     * Side length in pixels of each image tile, also used as the item width in the scroll
     * threshold. For example, on a 1080px screen where 68dp is 204px, it is (1080 - 204) / 4 =
     * 219.
     */
    int itemSize;

    /**
     * Takes effect on the next bind call only; children that are already built are not rebuilt.
     */
    public void setTagHeaderFlag(int mode) {
        this.tagHeaderFlag = mode;
    }

    public DiscoverSubCategoryView(Context context) {
        super(context);
        this.tagHeaderFlag = 0;
        // Initial value only; bind recomputes it from the current entry count.
        this.itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(68.0f)) / 4;
    }

    public DiscoverSubCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tagHeaderFlag = 0;
        this.itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(68.0f)) / 4;
    }

    public DiscoverSubCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tagHeaderFlag = 0;
        this.itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(68.0f)) / 4;
    }

    @Override // com.quaronia.live.discovery.views.DiscoverDetailBaseView
    public final void bind(Object data) {
        // Anything other than a DiscoverDetail is ignored. A null or empty list returns before the
        // container is cleared, so the previously built items stay on screen.
        if (data == null || !(data instanceof DiscoverDetail)) {
            return;
        }
        this.subCategoryData = (DiscoverDetail) data;
        // The data is stored before this check, so an empty list replaces subCategoryData even
        // though the old children stay.
        if (this.subCategoryData.subCategories == null || this.subCategoryData.subCategories.size() <= 0) {
            return;
        }
        if (this.container.getChildCount() > 0) {
            // Each bind rebuilds from scratch, so items from an earlier bind do not pile up.
            this.container.removeAllViews();
        }
        // Caps the number of initial display reports at four.
        int min = this.subCategoryData.subCategories.size() >= 4 ? 4 : this.subCategoryData.subCategories.size();
        int margin = DensityUtils.dp2px(12.0f);
        this.itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(68.0f)) / 4;
        if (this.subCategoryData.subCategories.size() > 4) {
            // With more than four entries each tile shrinks by 4dp and the gap drops to 8dp; using
            // the 1080px example, 219 - 12 = 207px tiles with 24px gaps.
            this.itemSize = ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(68.0f)) / 4) - DensityUtils.dp2px(4.0f);
            margin = DensityUtils.dp2px(8.0f);
        }
        for (int i = 0; i < this.subCategoryData.subCategories.size(); i++) {
            // The flag is checked for every entry, but it is not changed during the loop, so all
            // entries end up the same kind.
            if (this.tagHeaderFlag == 0) {
                LinearLayout linearLayout = this.container;
                final DiscoverDetail.SubCategory subCategory = this.subCategoryData.subCategories.get(i);
                // create inflates the tile and injects its views, so setData can run straight
                // away. contextRef comes from the base view.
                DiscoverSubCategoryItemView create = DiscoverSubCategoryItemView_.create(this.contextRef.get());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemSize, this.itemSize);
                // Only entries after the first get a left margin, so the row starts flush with the
                // container.
                if (i > 0) {
                    layoutParams.setMargins(margin, 0, 0, 0);
                }
                create.setLayoutParams(layoutParams);
                create.setData(subCategory);
                // The position is captured, and the entry is looked up again from subCategoryData
                // at click time.
                final int i2 = i;
                create.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        // The tag detail event carries the tag fields and a fixed function_tapped
                        // of tag_sim; the entry's logId goes under tag_sim_log_id.
                        if ("new_tag_detail_tapped".equals(DiscoverSubCategoryView.this.eventName)) {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("tag_id", String.valueOf(DiscoverSubCategoryView.this.tagId));
                            hashMap.put("tag_type", DiscoverSubCategoryView.this.tagType);
                            hashMap.put("tag_name", DiscoverSubCategoryView.this.tagName);
                            hashMap.put("function_tapped", "tag_sim");
                            hashMap.put("position", String.valueOf(i2));
                            hashMap.put("tag_sim_log_id", DiscoverSubCategoryView.this.subCategoryData.subCategories.get(i2).logId);
                            NiceLogAgent.onActionDelayEventByWorker(DiscoverSubCategoryView.this.contextRef.get(), DiscoverSubCategoryView.this.eventName, hashMap);
                        } else {
                            // Any other non-empty event name uses the entry's logId as
                            // function_tapped. channel_name is added only when set. An empty event
                            // name skips logging, but routing and the ad click report below still
                            // happen.
                            if (!TextUtils.isEmpty(DiscoverSubCategoryView.this.eventName)) {
                                Map<String, String> hashMap2 = new HashMap<>();
                                if (!TextUtils.isEmpty(DiscoverSubCategoryView.this.channelName)) {
                                    hashMap2.put("channel_name", DiscoverSubCategoryView.this.channelName);
                                }
                                hashMap2.put("function_tapped", DiscoverSubCategoryView.this.subCategoryData.subCategories.get(i2).logId);
                                hashMap2.put("position", String.valueOf(i2));
                                NiceLogAgent.onActionDelayEventByWorker(DiscoverSubCategoryView.this.contextRef.get(), DiscoverSubCategoryView.this.eventName, hashMap2);
                            }
                        }
                        // Navigation and the ad click report run whether or not anything was
                        // logged.
                        Router.routeUri(Uri.parse(DiscoverSubCategoryView.this.subCategoryData.subCategories.get(i2).clickUrl), new ContextCallback(DiscoverSubCategoryView.this.contextRef.get()));
                        AdLogAgent.getInstance().reportClick(DiscoverSubCategoryView.this.subCategoryData.subCategories.get(i2), AdLogAgent.ClickType.ENTER);
                    }
                });
                linearLayout.addView(create);
            } else {
                // Header mode clears this view's padding; the call is repeated for every entry,
                // with the same result.
                setPadding(0, 0, 0, 0);
                LinearLayout linearLayout2 = this.container;
                // Header items are wrap_content and always 12dp apart, whatever the entry count.
                int headerMargin = DensityUtils.dp2px(12.0f);
                final DiscoverDetail.SubCategory subCategory2 = this.subCategoryData.subCategories.get(i);
                DiscoverSubCategoryTagHeaderView create2 = DiscoverSubCategoryTagHeaderView_.create(this.contextRef.get());
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    layoutParams2.setMargins(headerMargin, 0, 0, 0);
                }
                create2.setLayoutParams(layoutParams2);
                create2.setData(subCategory2);
                final int i3 = i;
                create2.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        if ("new_tag_detail_tapped".equals(DiscoverSubCategoryView.this.eventName)) {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("tag_id", String.valueOf(DiscoverSubCategoryView.this.tagId));
                            hashMap.put("tag_type", DiscoverSubCategoryView.this.tagType);
                            hashMap.put("tag_name", DiscoverSubCategoryView.this.tagName);
                            hashMap.put("function_tapped", "tag_sim");
                            hashMap.put("position", String.valueOf(i3));
                            hashMap.put("tag_sim_log_id", DiscoverSubCategoryView.this.subCategoryData.subCategories.get(i3).logId);
                            NiceLogAgent.onActionDelayEventByWorker(DiscoverSubCategoryView.this.contextRef.get(), DiscoverSubCategoryView.this.eventName, hashMap);
                        } else if (!TextUtils.isEmpty(DiscoverSubCategoryView.this.eventName)) {
                            Map<String, String> hashMap2 = new HashMap<>();
                            if (!TextUtils.isEmpty(DiscoverSubCategoryView.this.channelName)) {
                                hashMap2.put("channel_name", DiscoverSubCategoryView.this.channelName);
                            }
                            hashMap2.put("function_tapped", DiscoverSubCategoryView.this.subCategoryData.subCategories.get(i3).logId);
                            hashMap2.put("position", String.valueOf(i3));
                            NiceLogAgent.onActionDelayEventByWorker(DiscoverSubCategoryView.this.contextRef.get(), DiscoverSubCategoryView.this.eventName, hashMap2);
                        }
                        Router.routeUri(Uri.parse(DiscoverSubCategoryView.this.subCategoryData.subCategories.get(i3).clickUrl), new ContextCallback(DiscoverSubCategoryView.this.contextRef.get()));
                        AdLogAgent.getInstance().reportClick(DiscoverSubCategoryView.this.subCategoryData.subCategories.get(i3), AdLogAgent.ClickType.ENTER);
                    }
                });
                linearLayout2.addView(create2);
            }
        }
        // Reports the entries that fit on screen before any scrolling; index 0 to min - 1.
        for (int i4 = 0; i4 < min; i4++) {
            AdLogAgent.getInstance().reportDisplay(this.subCategoryData.subCategories.get(i4));
        }
        // Reset on every bind so the first scroll report is index 4 of the new list.
        this.adExposeIndex = 1;
        // Replaces any listener from an earlier bind. The current subCategoryData is read each
        // time a touch event arrives.
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // report the next item once it has been scrolled into view
                if (DiscoverSubCategoryView.this.adExposeIndex + 4 <= DiscoverSubCategoryView.this.subCategoryData.subCategories.size()) {
                    int scrollX = view.getScrollX();
                    // The threshold uses itemSize in both modes; only the gap depends on the flag.
                    int gap = DiscoverSubCategoryView.this.tagHeaderFlag == 0 ? DensityUtils.dp2px(8.0f) : DensityUtils.dp2px(12.0f);
                    // Item adExposeIndex + 3 is reported once scrollX passes adExposeIndex times
                    // (itemSize + gap). Example with six items, 207px items and 24px: past 231px
                    // item 4 is reported, past 462px item 5. After that, 3 + 4 exceeds the size
                    // and reporting stops. At most one item is reported per touch event.
                    if (scrollX > (DiscoverSubCategoryView.this.itemSize + gap) * DiscoverSubCategoryView.this.adExposeIndex) {
                        AdLogAgent.getInstance().reportDisplay(DiscoverSubCategoryView.this.subCategoryData.subCategories.get(DiscoverSubCategoryView.this.adExposeIndex + 3));
                        DiscoverSubCategoryView.this.adExposeIndex++;
                    }
                }
                // Returning false lets the scroll view go on handling the touch and scroll
                // normally.
                return false;
            }
        });
    }
}
