/*
 * Turns a list of share channels into ShareItems with a label, icon and background color, and
 * appends them as the adapter's items in the order requested. Items live in a static EnumMap
 * shared by all adapters; a constructor refills it only when some requested channel is missing,
 * and addItem stores just the channels this adapter asked for. Each item view is a
 * ShareChannelItemViewV2_ created already inflated.
 */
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

import unnamed.ShareChannel;

public class ShareGridViewAdapter extends RecyclerViewAdapterBase {

    /**
     * Plain holder with public mutable fields; backgroundColor is drawn behind the icon by
     * ShareChannelItemViewV2.
     */
    public static final class ShareItem {

        public ShareItem(ShareChannel channel, String label, Drawable icon, int backgroundColor) {
            this.channel = channel;
            this.label = label;
            this.icon = icon;
            this.backgroundColor = backgroundColor;
        }

        public ShareChannel channel;

        public String label;

        public Drawable icon;

        public int backgroundColor;
    }

    /**
     * Weak, so the adapter holds no strong reference to its context; during the constructor the
     * context argument keeps it reachable for resolveString.
     */
    private WeakReference<Context> contextRef;

    /**
     * Fixed-size list backed by the array passed in; addItem checks membership against it.
     */
    private List<ShareChannel> channels;

    /**
     * Static, so it outlives any one adapter: the first constructor fills it and later ones add
     * any channels it lacks.
     */
    private static Map<ShareChannel, ShareItem> itemCache;

    public ShareGridViewAdapter(Context context, ShareChannel[] channels) {
        this.contextRef = new WeakReference<>(context);
        this.channels = Arrays.asList(channels);

        // Only channels an adapter was given get cached; a later adapter asking for a channel not
        // yet cached adds it to the cache here.
        if (itemCache == null || !itemCache.keySet().containsAll(this.channels)) {
            if (itemCache == null) {
                itemCache = new EnumMap<>(ShareChannel.class);
            }
            // Only the save-video icon gets this icon background; the other channels pass 0.
            // textBackgroundColor becomes each item's backgroundColor.
            int iconBackgroundColor = Color.parseColor("#d6d6d6");
            int textBackgroundColor = Color.parseColor("#f2f2f2");
            addItem(ShareChannel.CAPTURE_SAVE_VIDEO, resolveString(R.string.save_video),
                    ShareRequest.loadChannelIcon(context, ShareChannel.CAPTURE_SAVE_VIDEO, iconBackgroundColor, false), textBackgroundColor);

            addItem(ShareChannel.WECHAT_MOMENT, resolveString(R.string.wechat_moments),
                    ShareRequest.loadChannelIcon(context, ShareChannel.WECHAT_MOMENT, 0, false), textBackgroundColor);
            addItem(ShareChannel.WECHAT_CONTACTS, resolveString(R.string.wechat),
                    ShareRequest.loadChannelIcon(context, ShareChannel.WECHAT_CONTACTS, 0, false), textBackgroundColor);
            addItem(ShareChannel.WEIBO, resolveString(R.string.sina_weibo),
                    ShareRequest.loadChannelIcon(context, ShareChannel.WEIBO, 0, false), textBackgroundColor);

            addItem(ShareChannel.QQ, resolveString(R.string.qq),
                    ShareRequest.loadChannelIcon(context, ShareChannel.QQ, 0, false), textBackgroundColor);
            addItem(ShareChannel.QZONE, resolveString(R.string.qzone),
                    ShareRequest.loadChannelIcon(context, ShareChannel.QZONE, 0, false), textBackgroundColor);
            // A channel added again here replaces the map entry from its earlier call with a fresh
            // ShareItem.
            addItem(ShareChannel.CAPTURE_SAVE_VIDEO, resolveString(R.string.save_video),
                    ShareRequest.loadChannelIcon(context, ShareChannel.CAPTURE_SAVE_VIDEO, iconBackgroundColor, false), textBackgroundColor);

            addItem(ShareChannel.WECHAT_CONTACTS, resolveString(R.string.wechat),
                    ShareRequest.loadChannelIcon(context, ShareChannel.WECHAT_CONTACTS, 0, false), textBackgroundColor);

            addItem(ShareChannel.WECHAT_MOMENT, resolveString(R.string.wechat_moments),
                    ShareRequest.loadChannelIcon(context, ShareChannel.WECHAT_MOMENT, 0, false), textBackgroundColor);

            addItem(ShareChannel.INSTAGRAM, resolveString(R.string.instagram),
                    ShareRequest.loadChannelIcon(context, ShareChannel.INSTAGRAM, 0, false), textBackgroundColor);
        }

        // Iterates the requested array, not the cache, so items appear in the caller's order;
        // channels with no cached item are left out.
        for (ShareChannel channel : channels) {
            if (itemCache.containsKey(channel)) {
                append(itemCache.get(channel));
            }
        }
    }

    /**
     * Skips channels not in this adapter's list.
     */
    private void addItem(ShareChannel sharePath, String title, Drawable icon, int backgroundColor) {
        if (channels.contains(sharePath)) {
            ShareItem item = new ShareItem(sharePath, title, icon, backgroundColor);
            itemCache.put(sharePath, item);
        }
    }

    /**
     * Throws NullPointerException if the context has been collected.
     */
    private String resolveString(int id) {
        return contextRef.get().getString(id);
    }

    /**
     * Returns a view that is already inflated, with its image field bound, and that
     * ShareGridView's click handler casts to ShareChannelItemViewV2.
     */
    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        return ShareChannelItemViewV2_.create(parent.getContext());
    }
}
