/*
 * Binds a tag's details into a header row: updateViews takes a TagInfo2 from the bound item, and
 * bindData fills the avatar, name, description, fans count and banner, tinting the text with the
 * tag's color. A tap on the description opens a description screen and records an analytics event.
 * A tap on the banner routes to its click URL. The nextPosIsTabBar flag sets the bottom padding
 * and is read only inside bindData, so setNextPosIsTabBar must be called before the data is bound
 * for the flag to take effect.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagdetail.activity.TagDescActivityV3_;
import com.quaronia.live.views.avatars.Avatar48View;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.TagInfo2;

@EViewGroup(R.layout.tag_header_item_view)
public class TagDetailHeaderView extends BaseItemView {
    public static final String TAG = TagDetailHeaderView.class.getSimpleName();

    @ViewById(R.id.avatar_view)
    public Avatar48View avatarView;

    @ViewById(R.id.tv_fans_num)
    public TextView titleView;

    @ViewById(R.id.tv_desc)
    public TextView descView;

    @ViewById(R.id.tv_tag_name)
    public NiceEmojiTextView tagNameView;

    @ViewById(R.id.iv_icon)
    public ImageView iconView;

    @ViewById(R.id.layout_desc)
    public LinearLayout descLayout;

    @ViewById(R.id.msg_layout)
    public LinearLayout msgLayout;

    @ViewById(R.id.iv_banner)
    public RemoteDraweeView bannerView;

    /**
     * Holds the last bound tag; each click handler returns early while it is null.
     */
    public TagInfo2 tagInfo;
    public boolean nextPosIsTabBar = false;

    public TagDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        // Stores the payload before binding so that the click handlers later read the same tag
        // that was drawn.
        tagInfo = (TagInfo2) data.getData();
        bindData();
    }

    /**
     * Replaces each line feed with a space so a multi-line description reads as one run of text,
     * e.g. "a\nb\nc" becomes "a b c"; carriage returns are left in place.
     */
    public final String flattenNewlines(String string) {
        return Pattern.compile("\n").matcher(string).replaceAll(" ");
    }

    public final void logDescTapped() {
        if (tagInfo == null) {
            return;
        }
        // The logging call needs a Context, so nothing is recorded once contextRef no longer
        // yields one.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tag_id", String.valueOf(tagInfo.getId()));
        map.put("tag_type", tagInfo.getType());
        map.put("tag_name", tagInfo.getName());
        map.put("function_tapped", "tag_describe");
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "new_tag_detail_tapped", map);
    }

    @Click(R.id.iv_banner)
    public void onBannerClick() {
        // Parse or routing failures are printed and swallowed, so a bad click URL makes the tap do
        // nothing.
        try {
            if (tagInfo != null && tagInfo.getBanner() != null) {
                String link = tagInfo.getBanner().clickUrl;
                if (!TextUtils.isEmpty(link)) {
                    Uri uri = Uri.parse(link);
                    Router.routeUri(uri, new ContextCallback(contextRef.get()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.layout_desc)
    public void onDescClick() {
        // With no description, bindData has hidden this row, and a tap here neither navigates nor
        // logs.
        if (tagInfo == null || TextUtils.isEmpty(tagInfo.getDesc())) {
            return;
        }

        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        // The description screen opens only when the tag has no description link; with a link set,
        // the tap is logged but nothing is started.
        if (tagInfo.getDescLink() == null) {
            Intent intent = TagDescActivityV3_
                    .intent(contextRef.get())
                    .tagDesc(tagInfo.getDesc())
                    .tagName(tagInfo.getName())
                    .tagUri(tagInfo.getAvatarUrl())
                    .get();
            contextRef.get().startActivity(intent);
        }

        logDescTapped();
    }

    public final void bindData() {

        // Returns before touching any view when no tag is bound or the context is gone, so the
        // earlier contents stay in place.
        if (tagInfo == null) {
            return;
        }

        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        // Any exception, for example Color.parseColor rejecting a malformed value, is printed and
        // the remaining steps are skipped, so later views keep what they showed before.
        try {
            if (!TextUtils.isEmpty(tagInfo.getAvatarUrl())) {
                avatarView.setImgAvatar(tagInfo.getAvatarUrl());
            }

            // A '#' is put in front of the color string before parsing, e.g. "ff3366" is parsed as
            // "#ff3366".
            if (!TextUtils.isEmpty(tagInfo.getColor())) {
                titleView.setTextColor(Color.parseColor("#" + tagInfo.getColor()));
                descView.setTextColor(Color.parseColor("#" + tagInfo.getColor()));
                tagNameView.setTextColor(Color.parseColor("#" + tagInfo.getColor()));
            }

            if (!TextUtils.isEmpty(tagInfo.getName())) {
                tagNameView.setText(tagInfo.getName());
            }

            // With a description, msgLayout gets a 12dp bottom padding and descLayout gets 24dp,
            // or 0 before a tab bar. Without one, the description row is hidden and msgLayout
            // takes the 24dp or 0. Either way, the bottom gap sits on the last visible block.
            if (!TextUtils.isEmpty(tagInfo.getDesc())) {
                // 有描述
                descLayout.setVisibility(View.VISIBLE);
                setMsgLayoutPadding(DensityUtils.dp2px(12));
                String desc = tagInfo.getDesc();
                descView.setText(flattenNewlines(desc));

                if (nextPosIsTabBar) {
                    setDescLayoutPadding(0);
                } else {
                    setDescLayoutPadding(DensityUtils.dp2px(24));
                }
            } else {

                if (nextPosIsTabBar) {
                    setMsgLayoutPadding(0);
                } else {
                    setMsgLayoutPadding(DensityUtils.dp2px(24));
                }

                descLayout.setVisibility(View.GONE);
            }

            // The count is joined directly to the localized suffix, e.g. a count of 120 gives
            // "120" followed by the suffix text.
            titleView.setText(
                    tagInfo.getFansCount() + contextRef.get().getString(R.string.str_fans_counts_text)
            );

            // The banner shows only when it has a non-empty picture URL; otherwise it is hidden
            // and cannot receive onBannerClick taps.
            if (tagInfo.getBanner() != null) {
                String url = tagInfo.getBanner().picUrl;
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    bannerView.setUri(uri);
                    bannerView.setVisibility(View.VISIBLE);
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            } else {
                bannerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the bottom padding and keeps the other three sides from the layout.
     */
    private void setDescLayoutPadding(int bottom) {
        descLayout.setPadding(
                descLayout.getPaddingLeft(), descLayout.getPaddingTop(),
                descLayout.getPaddingRight(), bottom);
    }

    private void setMsgLayoutPadding(int bottom) {
        msgLayout.setPadding(
                msgLayout.getPaddingLeft(), msgLayout.getPaddingTop(),
                msgLayout.getPaddingRight(), bottom);
    }

    public void setNextPosIsTabBar(boolean nextPosIsTabBar) {
        this.nextPosIsTabBar = nextPosIsTabBar;
    }
}
