/*
 * Backs a share popup by turning a list of ShareChannel values into ShareChannelItemView rows. A
 * fixed catalogue of ShareItem entries, one per supported channel with its title, icon and
 * background, is built once into itemMap from the application context. addItems looks up each
 * requested channel in that catalogue, in the requested order, and appends the results to items2.
 * The list-taking constructors and setShareChannelTypes fill items2 this way and then pass it to
 * update, which refreshes the whole list.
 */
package com.quaronia.live.data.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.share.popups.view.ShareChannelItemView;
import com.quaronia.live.share.popups.view.ShareChannelItemView_;
import com.quaronia.live.views.ViewWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.ShareChannel;

public class PopupShareAdapter extends RecyclerViewAdapterBase<PopupShareAdapter.ShareItem, ShareChannelItemView> {
    public final Context context;
    /**
     * This is the list handed to update, so the base class displays this very list object.
     */
    public List<ShareItem> items2 = new ArrayList<>();
    /**
     * The catalogue keyed by channel: initItems fills it once and later code only reads it, so
     * each channel maps to a single item.
     */
    public Map<ShareChannel, ShareItem> itemMap = new EnumMap<>(ShareChannel.class);

    /**
     * One row of the popup: channel identifies the tapped action, while title, icon and
     * backgroundColor drive the view; this constructor leaves subtitle unset.
     */
    public static class ShareItem {
        public ShareChannel channel;
        public String title;
        public String subtitle;
        public Drawable icon;
        public int backgroundColor;

        public ShareItem(ShareChannel channel, String title, Drawable icon, int color) {
            this.channel = channel;
            this.title = title;
            this.icon = icon;
            this.backgroundColor = color;
        }
    }

    public PopupShareAdapter(Context context) {
        this.context = context;
    }

    public PopupShareAdapter(Context context, List<ShareChannel> channelTypes) {
        this.context = context;
        // oldItems refers to the same list object as items2, so update below receives the list
        // that addItems has just filled.
        List<ShareItem> oldItems = items2;
        // An exception while building the catalogue or looking up channels is printed and
        // swallowed, and update still runs with whatever items were added before it.
        try {
            addItems(context, channelTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        update(oldItems);
    }

    public final void initItems(Context context) {
        // The catalogue is built only once per adapter, so later calls with another context reuse
        // the first titles and icons.
        if (itemMap.size() > 0) {
            return;
        }
        // Channels from LINK onward load their icons with this gray and true; the channels above
        // them pass 0 and false.
        int iconColor = Color.parseColor("#d6d6d6");
        // Every catalogue item shares this background color.
        int backgroundColor = Color.parseColor("#f2f2f2");
        ShareChannel channelType = ShareChannel.NICE;
        addItem(channelType, context.getString(R.string.nice_share_to_friends), ShareRequest.loadChannelIcon(context, channelType, 0, false), backgroundColor);
        channelType = ShareChannel.WECHAT_MOMENT;
        addItem(channelType, getStringResource(context, R.string.wx_moments), ShareRequest.loadChannelIcon(context, channelType, 0, false), backgroundColor);
        channelType = ShareChannel.WECHAT_CONTACTS;
        addItem(channelType, getStringResource(context, R.string.wechat_friends), ShareRequest.loadChannelIcon(context, channelType, 0, false), backgroundColor);
        channelType = ShareChannel.WEIBO;
        addItem(channelType, getStringResource(context, R.string.weibo), ShareRequest.loadChannelIcon(context, channelType, 0, false), backgroundColor);
        channelType = ShareChannel.QQ;
        addItem(channelType, getStringResource(context, R.string.qq), ShareRequest.loadChannelIcon(context, channelType, 0, false), backgroundColor);
        channelType = ShareChannel.QZONE;
        addItem(channelType, getStringResource(context, R.string.qzone), ShareRequest.loadChannelIcon(context, channelType, 0, false), backgroundColor);
        channelType = ShareChannel.PHONE_CONTACTS;
        addItem(channelType, getStringResource(context, R.string.phone_contacts), ShareRequest.loadChannelIcon(context, channelType, 0, false), backgroundColor);

        channelType = ShareChannel.NICE_USER;
        addItem(channelType, getStringResource(context, R.string.share_to_user), ShareRequest.loadChannelIcon(context, channelType, 0, false), backgroundColor);
        channelType = ShareChannel.LINK;
        addItem(channelType, getStringResource(context, R.string.copy_link), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);
        channelType = ShareChannel.MORE;
        addItem(channelType, getStringResource(context, R.string.more), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);
        channelType = ShareChannel.DELETE;
        addItem(channelType, getStringResource(context, R.string.delete), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);
        channelType = ShareChannel.REPORT;
        addItem(channelType, getStringResource(context, R.string.report), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);
        channelType = ShareChannel.DOWNLOAD;
        addItem(channelType, getStringResource(context, R.string.download), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);
        channelType = ShareChannel.HIDE;
        addItem(channelType, getStringResource(context, R.string.hide), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);

        channelType = ShareChannel.STORY_GIVE_UP_PUBLISH;
        addItem(channelType, getStringResource(context, R.string.not_publish), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);

        channelType = ShareChannel.STORY_SAVE;
        addItem(channelType, getStringResource(context, R.string.save), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);

        channelType = ShareChannel.STORY_SETTING;
        addItem(channelType, getStringResource(context, R.string.setting), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);

        channelType = ShareChannel.STORY_UNSUBSCRIBE;
        addItem(channelType, getStringResource(context, R.string.subscribe_cancel), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);
        channelType = ShareChannel.LIVE_RECORD;
        addItem(channelType, getStringResource(context, R.string.odner_video), ShareRequest.loadChannelIcon(context, channelType, iconColor, true), backgroundColor);
    }

    public static String getStringResource(Context context, @StringRes int id) {
        return context.getString(id);
    }

    public final void addItem(ShareChannel channelType, String title, Drawable icon, int color) {
        ShareItem item = new ShareItem(channelType, title, icon, color);
        // A repeated channel replaces the earlier entry, since the map holds one item per key.
        itemMap.put(channelType, item);
    }

    @UiThread
    public final void addItems(Context context, List<ShareChannel> channelTypes) {
        // Without a context nothing is added, so the list stays as it was, which is empty after
        // the clear in setShareChannelTypes.
        if (context == null) {
            return;
        }
        // The catalogue is built from the application context, so the cached items are tied to the
        // application rather than to the calling screen.
        Context appContext = context.getApplicationContext();
        initItems(appContext);
        for (ShareChannel channelType : channelTypes) {
            ShareItem item = itemMap.get(channelType);
            // Items are appended; setShareChannelTypes clears the list first, so a second call
            // replaces it.
            items2.add(item);
        }
    }

    /**
     * Array form of the list constructor; unlike that one, it does not catch exceptions thrown by
     * addItems.
     */
    public PopupShareAdapter(Context context, ShareChannel[] channelTypes) {
        this.context = context;
        addItems(context, Arrays.asList(channelTypes));
        update(items2);
    }


    @Override
    public ShareChannelItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Row views are built from the parent's context, not from the stored one.
        return ShareChannelItemView_.create(parent.getContext());
    }

    public void setShareChannelTypes(List<ShareChannel> channelTypes) {
        // oldItems points at items2 itself, so the clear empties both; update then installs the
        // refilled list and redraws every row.
        List<ShareItem> oldItems = items2;
        items2.clear();
        try {
            addItems(context, channelTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        update(oldItems);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<ShareItem, ShareChannelItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
