/*
 * A list item view that shows one tag card, made of an image, a description line and a name, and
 * that logs taps and opens links. A list calls bind with a TagItemHolder, and bind passes its item
 * to setData. setData stores the item in tagInfo and fills the views on the UI thread. setupViews,
 * which runs after the views are injected, makes the image forward single clicks to onItemClick.
 * Each tap handler logs through logAction under logEvent, whose value the constructor picks once
 * from the kind of Context, and then routes to a URL from tagInfo.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.ShowDetailListActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.feed.tagviews.OneImgTagView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.ItemListener;
import unnamed.PositionClickListener;
import unnamed.TagItem;
import unnamed.TagItemHolder;
import unnamed.WorkerPool;
import unnamed.Router;

@EViewGroup
public class TagWithoutAvatarBelowView extends RVItemView implements PositionClickListener {

    @ViewById
    protected OneImgTagView imageTag;
    @ViewById
    protected TextView descView;
    @ViewById
    protected TextView nameView;
    /**
     * The item most recently passed to setData; the UI runnable and both click handlers read it
     * from here.
     */
    TagItem tagInfo;
    /**
     * Event name that every logAction call reports under; the constructor may replace it.
     */
    private String logEvent = "tag_detail_tapped";
    private ItemListener showViewListener;

    public TagWithoutAvatarBelowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white);
        if (context instanceof ShowDetailListActivity)//从详情页面进入,换其他统计
            logEvent = "show_tag_detail_tapped";
    }

    public void setShowViewListener(ItemListener listener) {
        showViewListener = listener;
    }

    public void setData(TagItem data) {
        this.tagInfo = data;
        // The runnable reads the field tagInfo when it runs, not when it is posted, so a second
        // setData before it executes binds the newer item.
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With an empty imageUrl, imageTag is not touched and keeps whatever it last
                // showed.
                if (!TextUtils.isEmpty(tagInfo.imageUrl)) {
                    // This mutates the caller's TagItem. The built Show stays on it, so rebinding
                    // the same object reuses it.
                    if(tagInfo.show==null){//没有Show时用图片地址构造一个
                        tagInfo.show = new Show();
                        Image img = new Image();
                        img.picUrl = tagInfo.imageUrl;
                        tagInfo.show.images = Collections.singletonList(img);
                    }
                    imageTag.setData(tagInfo.show);
                }
                if (!TextUtils.isEmpty(tagInfo.description)) {
                    descView.setVisibility(VISIBLE);
                    // A textColor of 0 counts as unset and falls back to the fixed default colour,
                    // so a colour value of exactly 0 cannot be chosen.
                    if (tagInfo.textColor != 0)
                        descView.setTextColor(tagInfo.textColor);
                    else
                        descView.setTextColor(Color.parseColor("#fb8741"));
                    // A textSize of 0 leaves the current size, which is the layout's or whatever
                    // an earlier item set.
                    if (tagInfo.textSize != 0)
                        descView.setTextSize(tagInfo.textSize);
                    descView.setText(tagInfo.description);
                } else {
                    // GONE also removes the line's space from the layout.
                    descView.setVisibility(GONE);
                }
                // An empty name clears the previous text.
                if (!TextUtils.isEmpty(tagInfo.name)) {
                    nameView.setText(tagInfo.name);
                } else {
                    nameView.setText("");
                }
            }
        });
    }

    /**
     * Builds the log parameters: function_tapped from event and stat_id from id, plus card_area
     * only when content is non-empty. The map is sent under logEvent, not under event. For
     * example, an image tap sends function_tapped=card, card_area=content and stat_id set to the
     * item's statId.
     */
    public final void logAction(String event,String content,String id) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", event);
            map.put("stat_id", id);
            if (!TextUtils.isEmpty(content)) {
                map.put("card_area", content);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Hands the event to the analytics agent's worker-based delayed send, so the tap handler
        // does not wait on logging.
        NiceLogAgent.onActionDelayEventByWorker(getContext(), logEvent, map);
    }

    /**
     * 子类完成页面初始化内容
     */
    @AfterViews
    public final void setupViews() {
        // Must run after imageTag is assigned; it dereferences the view directly.
        imageTag.setIsWebPEnabled(true);
        imageTag.setIsNeedShowTag(true);
        imageTag.singleClickEnabled = true;
        // Single clicks on the image reach onItemClick on this view.
        imageTag.setOnSingleClickListener(this);
        imageTag.setShowSingleTag(true);
        imageTag.showAllTags = false;
        imageTag.setShowImageWith320(true);
    }

    @Override
    public final void bind(Object data) {
        // A null item is ignored; anything other than TagItemHolder throws ClassCastException.
        TagItemHolder tagData = (TagItemHolder) data;
        if (tagData != null) {
            setData(tagData.item);
        }
    }

    @Override
    public final void onItemClick(int position) {
        // card_area "content" marks an image tap, apart from the title tap, which reports "title".
        logAction("card","content", tagInfo.statId);
        // The tap is logged even when there is no contentUrl; only the navigation is skipped.
        if (!TextUtils.isEmpty(tagInfo.contentUrl)) {
            Router.routeUri(Uri.parse(tagInfo.contentUrl), new ContextCallback(getContext()));
        }
    }
}
