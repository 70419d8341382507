/*
 * Shows the anchors of a multi-anchor PK in a two-column staggered grid, backed by one shared
 * adapter whose item list every method reads or rewrites. setLiveData should come before
 * setAnchorItems, because setAnchorItems builds the list with the local live's own anchor first
 * (using the stored live and liveId), follows it with the linked anchors, assigns layout types
 * through setUiType and hands the list to the adapter. Later calls find items by live id string or
 * user uid, change them in place and refresh the adapter. A tap on an item's mute control is
 * forwarded to the MuteClickListener with the opposite of that item's current mute flag.
 */
package com.quaronia.live.live.view.pk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.LinkPkingVitality;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.Vitality;
import com.quaronia.live.live.view.adapter.PkMultiAnchorInfoAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import unnamed.Logger;
import unnamed.MuteClickListener;
import unnamed.PkMultiItem;

public final class PkMultiInfoView extends RecyclerView {
    private static final String TAG = "PkMultiInfoView";

    @NotNull
    public static final Companion companion = new Companion();
    /**
     * Set together with liveId by setLiveData; setAnchorItems reads it only to fill in the first
     * entry's user info.
     */
    @Nullable
    public Live live;
    /**
     * Stays 0 until setLiveData runs, so the first entry's lid would then be the string "0".
     */
    public long liveId;
    @NotNull
    public final PkMultiAnchorInfoAdapter adapter = new PkMultiAnchorInfoAdapter();
    @Nullable
    public MuteClickListener muteClickListener;

    /**
     * Child-click handler registered in initView. It acts only for the child id registered there,
     * and only when the item has an anchor. It sends the inverted mute flag with the anchor's lid
     * but leaves the flag unchanged; updateMuteState is the method here that writes it.
     */
    public static final void onInit$lambda$0(PkMultiInfoView this$0, BaseQuickAdapter adapter, View view,
            int position) {
        PkMultiItem pkMultiItem = this$0.adapter.getItem(position);
        if (view.getId() == 2131362913) {
            LinkAnchorItem linkAnchorItem = pkMultiItem.anchorItem;
            if (linkAnchorItem != null) {
                MuteClickListener muteClickListener = this$0.muteClickListener;
                if (muteClickListener != null) {
                    muteClickListener.onMuteClick(!linkAnchorItem.mute, linkAnchorItem.lid);
                }
            }
        }
    }

    // Picks each anchor's layout type from its position and the number of anchors.
    private final void setUiType(List<PkMultiItem> dataList) {
        // Positions past index 3 keep their previous uiType. Traces: size 1 gives [1]; size 2
        // gives [1, 2]; size 3 gives [1, 5, 6]; size 4 gives [3, 5, 4, 6].
        int size = dataList.size();
        Iterator<PkMultiItem> iteratorWithIndex = dataList.iterator();
        int index = 0;
        while (iteratorWithIndex.hasNext()) {
            // index2 is the next position, stored into index only after the current item has been
            // handled.
            int index2 = index + 1;
            PkMultiItem pkMultiItem = iteratorWithIndex.next();
            if (index != 0) {
                if (index == 1) {
                    pkMultiItem.anchorItem.uiType = size == 2 ? 2 : 5;
                } else if (index == 2) {
                    pkMultiItem.anchorItem.uiType = size == 3 ? 6 : 4;
                } else if (index == 3) {
                    pkMultiItem.anchorItem.uiType = 6;
                }
            } else {
                pkMultiItem.anchorItem.uiType = size == 4 ? 3 : 1;
            }
            index = index2;
        }
    }

    public PkMultiInfoView(@NotNull Context context) {
        super(context);
        initView();
    }

    public PkMultiInfoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PkMultiInfoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // With no item animator, the many change notifications below redraw items without default
        // change animations.
        setItemAnimator(null);
        // Two spans; orientation 1 is the vertical constant of StaggeredGridLayoutManager.
        setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        setAdapter(this.adapter);
        // The adapter reports taps only on registered child ids, and this id must match the one
        // checked in onInit$lambda$0.
        this.adapter.addChildClickViewIds(2131362913);
        this.adapter.setOnItemChildClickListener(
                (adapter, view, i) -> onInit$lambda$0(PkMultiInfoView.this, adapter, view, i));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void resetVitality() {
        // Each item, including one built without vitality, gets a fresh empty Vitality. Its uid is
        // not set, which is harmless because matching in the update methods goes by the anchor's
        // uid.
        for (PkMultiItem pkMultiUserItem : this.adapter.getData()) {
            pkMultiUserItem.vitality = new Vitality();
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Linear scan by uid. Items without an anchor or without user info never match, and an empty
     * adapter returns false at once.
     */
    public final boolean hasUser(long uid) {
        if (this.adapter.getItemCount() == 0) {
            return false;
        }
        for (PkMultiItem pkMultiUserItem : this.adapter.getData()) {
            LinkAnchorItem linkAnchorItem = pkMultiUserItem.anchorItem;
            if (linkAnchorItem != null) {
                User.Pojo pojo = linkAnchorItem.userInfo;
                if (pojo != null && pojo.uid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first item whose user uid matches, editing the adapter's own list through
     * its iterator. Layout types are then recomputed for the new positions. For example, removing
     * the middle of three items leaves two, which become types 1 and 2. If nothing matches, the
     * list is still re-typed and set again.
     */
    public final void removeUser(long uid) {
        List<PkMultiItem> dataList = this.adapter.getData();
        Iterator<PkMultiItem> iteratorWithIndex = dataList.iterator();
        while (true) {
            if (iteratorWithIndex.hasNext()) {
                PkMultiItem pkMultiUserItem = iteratorWithIndex.next();
                LinkAnchorItem linkAnchorItem = pkMultiUserItem.anchorItem;
                if (linkAnchorItem != null) {
                    User.Pojo pojo = linkAnchorItem.userInfo;
                    if (pojo != null && pojo.uid == uid) {
                        iteratorWithIndex.remove();
                        break;
                    }
                }
            } else {
                break;
            }
        }
        List<PkMultiItem> list = dataList;
        setUiType(list);
        this.adapter.setList(list);
    }

    public final void clearList() {
        // Replaces the adapter's data with an empty list.
        this.adapter.setList(CollectionsKt.emptyList());
    }

    /**
     * The list holds only the linked anchors; the local anchor is built here from the stored live.
     * With showVitality each item gets a Vitality whose uid is copied from the anchor's user (left
     * at its default when there is none); without it the vitality is null. setNewInstance then
     * installs the new list in place of the old one.
     */
    public final void setAnchorItems(@NotNull List<? extends LinkAnchorItem> list, boolean showVitality) {
        ArrayList<PkMultiItem> dataList = new ArrayList<>();
        LinkAnchorItem linkAnchorItem = new LinkAnchorItem();
        Live live = this.live;
        if (live != null) {
            User user = live.user;
            if (user != null) {
                linkAnchorItem.userInfo = user.toPojo();
            }
        }
        linkAnchorItem.lid = String.valueOf(this.liveId);
        if (showVitality) {
            Vitality vitality = new Vitality();
            if (linkAnchorItem.userInfo != null) {
                vitality.uid = linkAnchorItem.userInfo.uid;
            }
            dataList.add(new PkMultiItem(linkAnchorItem, vitality));
        } else {
            dataList.add(new PkMultiItem(linkAnchorItem, null));
        }

        for (LinkAnchorItem linkAnchorItem2 : list) {
            if (showVitality) {
                Vitality vitality2 = new Vitality();
                User.Pojo pojo = linkAnchorItem2.userInfo;
                if (pojo != null) {
                    vitality2.uid = pojo.uid;
                }
                dataList.add(new PkMultiItem(linkAnchorItem2, vitality2));
            } else {
                dataList.add(new PkMultiItem(linkAnchorItem2, null));
            }
        }
        List<PkMultiItem> list2 = dataList;
        setUiType(list2);
        this.adapter.setNewInstance(list2);
    }

    public final void setIsAudience(boolean isAudience) {
        this.adapter.setIsAudience(isAudience);
    }

    /**
     * Matches on the lid string with TextUtils.equals, which also accepts two nulls. Only the
     * first match is updated, and only its row is refreshed. index counts every item, including
     * those without an anchor, so it stays equal to the adapter position.
     */
    public final void updateMuteState(@NotNull String lid, boolean mute) {
        if (this.adapter.getItemCount() == 0) {
            return;
        }
        Iterator<PkMultiItem> iteratorWithIndex = this.adapter.getData().iterator();
        int index = 0;
        while (true) {
            if (!iteratorWithIndex.hasNext()) {
                break;
            }
            int index2 = index + 1;
            PkMultiItem pkMultiUserItem = iteratorWithIndex.next();
            LinkAnchorItem linkAnchorItem = pkMultiUserItem.anchorItem;
            if (linkAnchorItem != null && TextUtils.equals(lid, linkAnchorItem.lid)) {
                pkMultiUserItem.anchorItem.mute = mute;
                this.adapter.notifyItemChanged(index);
                break;
            }
            index = index2;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateVitality(@NotNull PkResult pkResult) {
        List<PkMultiItem> dataList = this.adapter.getData();
        List<Vitality> vitalityList = pkResult.vitality;
        // An empty adapter, or a missing or empty vitality list, changes nothing and only logs the
        // reason.
        if (dataList.isEmpty() || vitalityList == null || vitalityList.isEmpty()) {
            Logger.log(TAG, "dataList.isEmpty() || vitalityList.isNullOrEmpty()");
            return;
        }
        Logger.log(TAG, "old dataList : " + dataList);
        Logger.log(TAG, "vitalityList : " + vitalityList);

        for (Vitality vitality : vitalityList) {
            for (PkMultiItem pkMultiUserItem : dataList) {
                LinkAnchorItem linkAnchorItem = pkMultiUserItem.anchorItem;
                if (linkAnchorItem != null) {
                    User.Pojo pojo = linkAnchorItem.userInfo;
                    if (pojo != null && pojo.uid == vitality.uid) {
                        pkMultiUserItem.vitality = vitality;
                    }
                }
            }
        }
        Logger.log(TAG, "new dataList : " + dataList);
        this.adapter.setList(dataList);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateVitalityData(@NotNull LinkPkingVitality vitalityData) {
        List<PkMultiItem> dataList = this.adapter.getData();
        List<Vitality> vitalityList = vitalityData.vitality;
        if (dataList.isEmpty() || vitalityList == null || vitalityList.isEmpty()) {
            return;
        }

        for (Vitality vitality : vitalityList) {
            for (PkMultiItem pkMultiUserItem : dataList) {
                LinkAnchorItem linkAnchorItem = pkMultiUserItem.anchorItem;
                if (linkAnchorItem != null) {
                    User.Pojo pojo = linkAnchorItem.userInfo;
                    if (pojo != null && pojo.uid == vitality.uid) {
                        pkMultiUserItem.vitality = vitality;
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the live and its id; items already shown are not rebuilt until the next
     * setAnchorItems.
     */
    public final void setLiveData(@NotNull Live live) {
        this.live = live;
        this.liveId = live.liveId;
    }

    public final int getDataCount() {
        return this.adapter.getItemCount();
    }

    @NotNull
    public final List<PkMultiItem> getData() {
        return this.adapter.getData();
    }

    public final void setMuteClickListener(@Nullable MuteClickListener muteClickListener) {
        this.muteClickListener = muteClickListener;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
