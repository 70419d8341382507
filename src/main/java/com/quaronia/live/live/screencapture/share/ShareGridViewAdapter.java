package com.quaronia.live.live.screencapture.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.SharePlatform;

/**
 * Adapter listing share channels in the order of the channels array given to the constructor.
 */
public class ShareGridViewAdapter extends RecyclerViewAdapterBase {

    public static final class ShareItem {

        public ShareItem(SharePlatform channel, String label, Drawable icon, int backgroundColor) {
            this.channel = channel;
            this.label = label;
            this.icon = icon;
            this.backgroundColor = backgroundColor;
        }

        public SharePlatform channel;

        public String label;

        public Drawable icon;

        public int backgroundColor;
    }

    private WeakReference<Context> contextRef;

    private List<SharePlatform> channels;

    /**
     * Static, so it outlives any one adapter: the first constructor fills it once and all later
     * ones reuse it.
     */
    private static Map<SharePlatform, ShareItem> itemCache;

    public ShareGridViewAdapter(Context context, SharePlatform[] channels) {
        // Both fields must be set before the cache is filled: resolveString reads contextRef and
        // addItem reads channels.
        this.contextRef = new WeakReference<>(context);
        this.channels = Arrays.asList(channels);

        // Only channels the first adapter was given get cached. A channel that a later adapter
        // asks for, but the first did not, is skipped in the loop below.
        if (itemCache == null) {
            itemCache = new EnumMap<>(SharePlatform.class);
            int iconBackgroundColor = Color.parseColor("#d6d6d6");
            int textBackgroundColor = Color.parseColor("#f2f2f2");
            addItem(SharePlatform.CAPTURE_SAVE_VIDEO, resolveString(R.string.save_video),
                    ShareRequest.getIconDrawable(context, SharePlatform.CAPTURE_SAVE_VIDEO, iconBackgroundColor, false), textBackgroundColor);

            addItem(SharePlatform.WECHAT_MOMENT, resolveString(R.string.wechat_moments),
                    ShareRequest.getIconDrawable(context, SharePlatform.WECHAT_MOMENT, 0, false), textBackgroundColor);
            addItem(SharePlatform.WECHAT_CONTACTS, resolveString(R.string.wechat),
                    ShareRequest.getIconDrawable(context, SharePlatform.WECHAT_CONTACTS, 0, false), textBackgroundColor);
            addItem(SharePlatform.WEIBO, resolveString(R.string.sina_weibo),
                    ShareRequest.getIconDrawable(context, SharePlatform.WEIBO, 0, false), textBackgroundColor);

            addItem(SharePlatform.QQ, resolveString(R.string.qq),
                    ShareRequest.getIconDrawable(context, SharePlatform.QQ, 0, false), textBackgroundColor);
            addItem(SharePlatform.QZONE, resolveString(R.string.qzone),
                    ShareRequest.getIconDrawable(context, SharePlatform.QZONE, 0, false), textBackgroundColor);
            // CAPTURE_SAVE_VIDEO, WECHAT_CONTACTS and WECHAT_MOMENT are added twice; the EnumMap
            // keeps the last put, which is built from the same arguments.
            addItem(SharePlatform.CAPTURE_SAVE_VIDEO, resolveString(R.string.save_video),
                    ShareRequest.getIconDrawable(context, SharePlatform.CAPTURE_SAVE_VIDEO, iconBackgroundColor, false), textBackgroundColor);

            addItem(SharePlatform.WECHAT_CONTACTS, resolveString(R.string.wechat),
                    ShareRequest.getIconDrawable(context, SharePlatform.WECHAT_CONTACTS, 0, false), textBackgroundColor);

            addItem(SharePlatform.WECHAT_MOMENT, resolveString(R.string.wechat_moments),
                    ShareRequest.getIconDrawable(context, SharePlatform.WECHAT_MOMENT, 0, false), textBackgroundColor);

            addItem(SharePlatform.INSTAGRAM, resolveString(R.string.instagram),
                    ShareRequest.getPlatformIconDrawable(context, SharePlatform.INSTAGRAM, 0, false), textBackgroundColor);
        }

        // Display order follows the channels array, not the addItem order; channels without a
        // cached item are dropped.
        for (SharePlatform channel : channels) {
            if (itemCache.containsKey(channel)) {
                append(itemCache.get(channel));
            }
        }
    }

    /**
     * Skips channels not in this adapter's list, so the cache never holds them.
     */
    private void addItem(SharePlatform sharePath, String title, Drawable icon, int backgroundColor) {
        if (channels.contains(sharePath)) {
            ShareItem item = new ShareItem(sharePath, title, icon, backgroundColor);
            itemCache.put(sharePath, item);
        }
    }

    private String resolveString(int id) {
        return contextRef.get().getString(id);
    }

    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        return ShareChannelItemViewV2_.create(parent.getContext());
    }
}
