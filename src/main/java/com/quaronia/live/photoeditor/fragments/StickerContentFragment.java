/*
 * Shows one sticker panel of the editor, chosen by pasterType: a grid built from a PasterPackage,
 * the user's recent and collected stickers, the sections of a signature paster, or one large
 * sticker with an optional ad image. Callers pick the mode with setPasterPackage, showLibrary,
 * showMyPasters or showSignaturePasters before the views exist. onViewsReady then builds the
 * adapter and grid and calls the matching show method, which fills the adapter with title, sticker
 * and watermark items. Taps post EventBus events and an analytics record. Long presses go to the
 * StickerActionListener to collect, delete or remove a sticker, with a short animated tip over the
 * pressed sticker.
 */
package com.quaronia.live.photoeditor.fragments;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.views.adapter.StickerContentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ListItem;
import unnamed.PasterUseEvent;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.StickerItem;
import unnamed.StickerActionListener;
import com.quaronia.live.helpers.events.AddStickerEvent;
import unnamed.WorkerPool;
import unnamed.PlaceholderItem;
import unnamed.WatermarkItem;
import unnamed.StickerManager;
import unnamed.TipBuilder;
import unnamed.TipStyle;
import unnamed.StickerClickListener;
import unnamed.ToastUtils2;

@EFragment
public class StickerContentFragment extends Fragment {
    @ViewById
    public RecyclerView recyclerView;

    /**
     * Inflated at most once, by initTabs, and only in LIBRARY mode; a ViewStub cannot be inflated
     * a second time.
     */
    @ViewById
    public ViewStub tabStub;
    /**
     * Inflated lazily by updateEmptyView when the MY_PASTERS list has nothing to show.
     */
    @ViewById
    public ViewStub emptyStub;
    @ViewById
    public RemoteDraweeView adImage;
    @ViewById
    public RelativeLayout singlePasterLayout;
    @ViewById
    public RemoteDraweeView singlePasterImage;
    @ViewById
    public View overlayView;

    /**
     * Mode switch read by onViewsReady, reportStickerTap and the click listener; HOT matches no
     * dedicated branch in onViewsReady, so it ends up in showNormalList.
     */
    public PasterPackage.PasterType pasterType = PasterPackage.PasterType.HOT;
    public PasterPackage pasterPackage;
    public MyPaster myPaster;
    public SignaturePaster signaturePaster;

    public RecyclerView.ItemDecoration itemDecoration;
    public GridLayoutManager layoutManager;
    public StickerContentAdapter adapter;
    public RelativeLayout tabLayout;
    public List<TextView> tabViews;

    public TextView tabView1;
    public TextView tabView2;
    public TextView tabView3;
    public TextView tabView4;
    public TextView tabView5;
    public TextView tabView6;
    public RelativeLayout myPastersEmptyView;
    /**
     * Selects which analytics event name reportStickerTap uses: photo posting when true, video
     * posting when false.
     */
    public boolean isPhotoPost = true;

    /**
     * Passed unchanged as the payload of the sticky PasterUseEvent posted on every sticker tap.
     */
    public int selectedIndex;
    /**
     * 回调
     */
    public StickerActionListener pasterListener;
    /**
     * Receives taps from the grid adapter and from the single-sticker layout, which wraps its
     * sticker in a fresh StickerItem so both paths share this logic.
     */
    public StickerClickListener stickerListener = new StickerClickListener() {
        @Override
        public void onStickerClick(StickerItem item) {
            if(pasterType == PasterPackage.PasterType.SIGNATURE_PASTER && signaturePaster != null
                    && !TextUtils.isEmpty(signaturePaster.status) && "lock".equalsIgnoreCase(signaturePaster.status)){
                // 如果是未解锁的人气上升贴纸不给使用
                return;
            }
            Sticker sticker = item.sticker;
            // 广播发送贴纸添加事件
            EventBus.getDefault().post(new AddStickerEvent(sticker));
            // Posted as sticky, so an EventBus subscriber that registers later still receives the
            // most recent panel index.
            EventBus.getDefault().postSticky(new PasterUseEvent(selectedIndex));
            //埋点使用贴纸信息
            reportStickerTap(item);
        }

        @Override
        public void onStickerLongClick(StickerItem item) {
            // Section headers are list items too, but they carry no sticker and cannot be
            // collected.
            if (item.itemType == ListItem.ItemType.TITLE) return;
            if (item.sticker.banCollect) {
                ToastUtils2.show(getString(R.string.reminder_no_collect));
                return;
            }
            // 长按添加收藏
            // 如果是我的贴纸界面，则是收藏和移出效果
            if (pasterType == PasterPackage.PasterType.MY_PASTERS) {
                if (item.itemType == ListItem.ItemType.HISTORY_STICKER) {
                    // 最近贴纸
                    pasterListener.onDeleteClick(item);
                } else {
                    // 已收藏的贴纸
                    pasterListener.onRemoveClick(item);
                }
            } else {
                // 其他网络页面
                playFlyAnimationAt(adapter.getItems().indexOf(item));
                // Runs after the tip animation starts; pasterListener must already be set through
                // setPasterListener, since it is called here without a null check.
                pasterListener.onCollectClick(item);
            }
        }
    };

    /**
     * Shared by all six tabs; it only asks getLibrary and drops the null result, so a tap leaves
     * both the list and the tab highlight unchanged.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getLibrary(StickerContentFragment.this);
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; all
     * configuration arrives later through setters.
     */
    public StickerContentFragment() {

    }

    /**
     * Uses a one-shot Timer to dismiss the collect tip after delayedTime milliseconds;
     * playFlyAnimation and playFlyAnimationAt both pass 800.
     */
    public static void delayedDismiss(final long delayedTime) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Cancelling from inside the task lets the Timer's background thread end, so every
                // call leaves no lingering thread behind.
                timer.cancel();
                // The tip belongs to the view hierarchy, so the dismiss is posted from the timer
                // thread to the UI thread through WorkerPool.
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StickerManager.dismissTip();
                    }
                });
            }
        };
        long delay = delayedTime;
        timer.schedule(task, delay);
    }

    /**
     * Guarded by tabLayout, so repeated calls inflate the tab bar and look up its six TextViews
     * only once; onViewsReady relies on these fields being set afterwards.
     */
    public final void initTabs() {
        if (tabLayout == null) {
            tabLayout = (RelativeLayout) tabStub.inflate();
            tabView1 = (TextView) tabLayout.findViewById(R.id.sticker_group_1);
            tabView2 = (TextView) tabLayout.findViewById(R.id.sticker_group_2);
            tabView3 = (TextView) tabLayout.findViewById(R.id.sticker_group_3);
            tabView4 = (TextView) tabLayout.findViewById(R.id.sticker_group_4);
            tabView5 = (TextView) tabLayout.findViewById(R.id.sticker_group_5);
            tabView6 = (TextView) tabLayout.findViewById(R.id.sticker_group_6);
            try {
                tabViews = new ArrayList<>();
                tabViews.add(tabView1);
                tabViews.add(tabView2);
                tabViews.add(tabView3);
                tabViews.add(tabView4);
                tabViews.add(tabView5);
                // tabViews keeps the tabs in order, so entry i is group i + 1.
                tabViews.add(tabView6);
                // no sticker library is ever held, so the tab setup stops here
                throw new NullPointerException();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run before any show method or clearList, because those methods use adapter and
     * layoutManager.
     */
    public final void initRecyclerView() {
        adapter = new StickerContentAdapter();
        adapter.setListener(stickerListener);

        // A three-column grid: ordinary stickers fill one cell each, three to a row.
        layoutManager = new GridLayoutManager(this.getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Titles and watermark banners take the full width of 3 spans, so they always
                // begin a new row; every other view type takes one cell.
                int type = adapter.getItemViewType(position);
                if (type == ListItem.ItemType.STICKER.ordinal()) {
                    return 1;
                } else if (type == ListItem.ItemType.TITLE.ordinal() ||
                        type == ListItem.ItemType.STICKER_WATERMARK.ordinal()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        // dp values are converted to pixels: 5 dp is used for side and bottom gaps, and 12 dp for
        // the taller top gap of the first sticker row.
        final int horizontalSpace = DensityUtils.dp2px(5);
        final int verticalSpace = DensityUtils.dp2px(12);
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Views that are being removed or are not yet bound report NO_POSITION (-1) and
                // get no offset.
                if (position == -1) return;

                ListItem item = adapter.getItem(position);
                // Tells whether the list opens with a section header; when it does, no row gets
                // the extra 12 dp top gap.
                int firstType = adapter.getItemViewType(0);
                final ListItem.ItemType type = item.itemType;
                if (type == ListItem.ItemType.STICKER
                        || type == ListItem.ItemType.COLLECTED_STICKER
                        || type == ListItem.ItemType.HISTORY_STICKER
                        || type == ListItem.ItemType.SCENE_STICKER) {
                    StickerItem stickerItem = (StickerItem) item;
                    int index = stickerItem.index;
                    // When index is -1 the adapter position is used in its place; showNormalList,
                    // for example, never sets index.
                    if (index == -1) index = position;
                    int top = verticalSpace;
                    // Example: in a header-less grid, positions 0, 1 and 2 get a 12 dp top gap and
                    // position 3 onward get 5 dp; in a sectioned list every sticker gets 5 dp.
                    if (index < 3 && (firstType != ListItem.ItemType.TITLE.ordinal())) {
                        top = verticalSpace;
                    } else {
                        top = horizontalSpace;
                    }
                    outRect.set(horizontalSpace, top, horizontalSpace, horizontalSpace);
                } else if (type == ListItem.ItemType.TITLE) {
                    // The first header sits flush with the top; later headers get 5 dp above them
                    // to separate them from the section before.
                    if (position == 0) {
                        outRect.set(horizontalSpace, 0, 0, horizontalSpace);
                    } else {
                        outRect.set(horizontalSpace, horizontalSpace, 0, horizontalSpace);
                    }
                }
            }
        };

        // The adapter, animator, grid manager and spacing are attached together here, once per
        // view creation.
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Called after view binding; pasterType must already be set, since this picks the panel
     * content exactly once per view creation.
     */
    @AfterViews
    public void onViewsReady() {
        // With no mode, nothing is set up: adapter and layoutManager stay null, and later calls
        // that use them will fail.
        if (pasterType == null) return;

        updateEmptyView();
        initRecyclerView();
        if (pasterType == PasterPackage.PasterType.LIBRARY) {
            initTabs();
            // selectTab only clears the other tabs, so the first tab is highlighted here first, in
            // white.
            tabView1.setSelected(true);
            tabView1.setTextColor(Color.parseColor("#ffffff"));
            selectTab(1);
            // The library grid starts empty.
            clearList();
        } else if (pasterType == PasterPackage.PasterType.MY_PASTERS) {
            showMyPastersList();
        } else if (pasterType == PasterPackage.PasterType.NORMAL_PASTER
                || pasterType == PasterPackage.PasterType.SCENE_PASTER
                || pasterType == PasterPackage.PasterType.TIME_LIMIT_PASTER
                || pasterType == PasterPackage.PasterType.AD_PASTER) {
            showSingleSticker();
        } else if (pasterType == PasterPackage.PasterType.SIGNATURE_PASTER) {
            showSignatureList();
        } else {
            showNormalList();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Only LIBRARY mode inflates the tab bar; the list is then pushed down 48 dp to sit below
        // it, and each tab gets the shared click listener.
        if (tabLayout == null) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(48);
            tabView1.setOnClickListener(tabClickListener);
            tabView2.setOnClickListener(tabClickListener);
            tabView3.setOnClickListener(tabClickListener);
            tabView4.setOnClickListener(tabClickListener);
            tabView5.setOnClickListener(tabClickListener);
            tabView6.setOnClickListener(tabClickListener);
        }
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Shows the empty placeholder only for MY_PASTERS when MyPaster.isEmpty reports nothing saved,
     * and hides any inflated placeholder in every other case.
     */
    public final void updateEmptyView() {
        if (pasterType == PasterPackage.PasterType.MY_PASTERS && MyPaster.isEmpty(myPaster)) {
            if (myPastersEmptyView == null) {
                // Inflation also makes the placeholder visible; the returned view is kept because
                // the stub cannot be inflated again.
                myPastersEmptyView = (RelativeLayout) emptyStub.inflate();
            }
        } else {
            if (myPastersEmptyView != null) {
                myPastersEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the sticker out of the adapter and keeps the list consistent: a header left at the end
     * is removed, and the index values of the stickers that follow in the same section are shifted
     * down.
     */
    public void removeSticker(StickerItem item) {
        List<ListItem> list = adapter.getItems();
        int index = list.indexOf(item);
        adapter.remove(index);
        // After the removal, a header in the last slot has no stickers under it, so it is dropped
        // as well.
        int last = list.size() - 1;
        if (adapter.getItem(last).itemType == ListItem.ItemType.TITLE) {
            adapter.remove(last);
        }
        // Walks forward from the removed position until the next header, decrementing index; for
        // example, removing the sticker at index 1 of a five-item section turns indexes 2, 3 and 4
        // into 1, 2 and 3, which keeps the first-row spacing rule correct.
        for (int i = index; i < list.size(); i++) {
            ListItem next = list.get(i);
            if (next.itemType == ListItem.ItemType.TITLE) {
                break;
            }
            StickerItem nextItem = (StickerItem) next;
            nextItem.index--;
        }
        updateEmptyView();
    }

    /**
     * Clears the highlight and dims to 60% white (alpha 0x99) every tab except selectedId; it
     * never highlights selectedId itself, so callers must do that.
     */
    public final void selectTab(int selectedId) {
        if (selectedId != 1 && tabView1.isSelected()) {
            tabView1.setSelected(false);
            tabView1.setTextColor(Color.parseColor("#99ffffff"));
        }
        if (selectedId != 2 && tabView2.isSelected()) {
            tabView2.setSelected(false);
            tabView2.setTextColor(Color.parseColor("#99ffffff"));
        }
        if (selectedId != 3 && tabView3.isSelected()) {
            tabView3.setSelected(false);
            tabView3.setTextColor(Color.parseColor("#99ffffff"));
        }
        if (selectedId != 4 && tabView4.isSelected()) {
            tabView4.setSelected(false);
            tabView4.setTextColor(Color.parseColor("#99ffffff"));
        }
        if (selectedId != 5 && tabView5.isSelected()) {
            tabView5.setSelected(false);
            tabView5.setTextColor(Color.parseColor("#99ffffff"));
        }
        if (selectedId != 6 && tabView6.isSelected()) {
            tabView6.setSelected(false);
            tabView6.setTextColor(Color.parseColor("#99ffffff"));
        }
    }


    /**
     * pkg must be non-null; its type becomes the display mode.
     */
    public void setPasterPackage(PasterPackage pkg) {
        pasterPackage = pkg;
        pasterType = pkg.type;
    }

    /**
     * Switches to LIBRARY mode and clears any package; the pkg and library arguments are not used.
     */
    public void showLibrary(PasterPackage pkg, PasterLibrary library) {
        pasterPackage = null;
        pasterType = PasterPackage.PasterType.LIBRARY;
    }

    // the fragment never holds a sticker library
    public static PasterLibrary getLibrary(StickerContentFragment stickerContentFragment) {
        return null;
    }

    /**
     * When paster is non-null, pkg is renamed to the paster text, so pkg must then be non-null.
     */
    public void showMyPasters(PasterPackage pkg, MyPaster paster) {
        myPaster = paster;
        pasterType = PasterPackage.PasterType.MY_PASTERS;
        if (paster != null) {
            pkg.name = paster.text;
        }
    }

    /**
     * As with showMyPasters, pkg takes the paster title and must be non-null whenever paster is
     * non-null.
     */
    public void showSignaturePasters(PasterPackage pkg, SignaturePaster paster) {
        signaturePaster = paster;
        pasterType = PasterPackage.PasterType.SIGNATURE_PASTER;
        if (paster != null) {
            pkg.name = paster.title;
        }
    }

    /**
     * Hides the single-sticker layout and hands the adapter an empty list; any exception is
     * printed and otherwise ignored.
     */
    public final void clearList() {
        try {
            singlePasterLayout.setVisibility(View.GONE);
            List<ListItem> list = new ArrayList<>();
            adapter.update(list);
            if (list.size() != 0) {
                layoutManager.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the collect animation as a tip centred just above singlePasterImage, then dismisses it
     * 800 ms later.
     */
    public final void playFlyAnimation() {
        View view = new ImageView(getContext());
        view.setBackgroundResource(R.drawable.animation_tip_collect);
        // A zero measure spec is UNSPECIFIED, so the view takes the intrinsic size of its
        // animation drawable, which the position maths below needs.
        view.measure(0, 0);
        final int[] parentLocation = new int[2];
        singlePasterImage.getLocationInWindow(parentLocation);
        int y = parentLocation[1] - view.getMeasuredHeight();
        // Example: an anchor at x = 100 and 60 px wide with a 100 px tip gives x = 100 - (100 -
        // 60) / 2 = 80, centring the tip over the anchor; y places the tip's bottom edge on the
        // anchor's top.
        int x = parentLocation[0] - (view.getMeasuredWidth() - singlePasterImage.getMeasuredWidth()) / 2;

        TipBuilder builder = new TipBuilder()
                .setPositionY(y)
                .setPositionX(x)
                .setContentView(view)
                .setOffset(0)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAutoDismiss(true)
                .setHeight(view.getMeasuredHeight())
                .setWidth(view.getMeasuredWidth())
                .setAnchorView(singlePasterImage)
                .setBackground(TipStyle.Background.TRANSPARENT);
        StickerManager.showTip(singlePasterImage.getContext(), builder);

        // The background must be an animation-list drawable for this cast; it is started only
        // after the tip is shown.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        animationDrawable.start();

        StickerContentFragment.delayedDismiss(800);
    }

    /**
     * The same tip as playFlyAnimation, anchored over the grid cell at adapter position index.
     */
    public final void playFlyAnimationAt(int index) {
        // -1 comes from indexOf when the item is not in the adapter's list.
        if (index == -1) return;

        // Returns the cell's on-screen view, which is where the tip is anchored.
        View originView = layoutManager.findViewByPosition(index);
        View view = new ImageView(getContext());
        view.setBackgroundResource(R.drawable.animation_tip_collect);
        view.measure(0, 0);
        int[] parentLocation = new int[2];
        originView.getLocationInWindow(parentLocation);
        int y = parentLocation[1] - view.getMeasuredHeight();
        int x = parentLocation[0] - (view.getMeasuredWidth() - originView.getMeasuredWidth()) / 2;

        TipBuilder builder = new TipBuilder()
                .setPositionY(y)
                .setPositionX(x)
                .setContentView(view)
                .setOffset(0)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAutoDismiss(true)
                .setHeight(view.getMeasuredHeight())
                .setWidth(view.getMeasuredWidth())
                .setAnchorView(originView)
                .setBackground(TipStyle.Background.TRANSPARENT);
        StickerManager.showTip(originView.getContext(), builder);

        AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        animationDrawable.start();

        StickerContentFragment.delayedDismiss(800);
    }

    /**
     * Builds up to two sections: recent stickers under a "recent used" header and collected
     * stickers under a "collected" header. A section is left out when its list is null or empty.
     */
    public final void showMyPastersList() {
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
        singlePasterLayout.setVisibility(View.GONE);
        List<ListItem> list2 = new ArrayList<>();
        if (myPaster != null) {
            if (myPaster.historyPasters != null && myPaster.historyPasters.size() > 0) {
                PlaceholderItem item = new PlaceholderItem();
                item.title = getString(R.string.recent_used);
                list2.add(item);
                int counts = 0;
                for (int i = 0; i < myPaster.historyPasters.size(); i++) {
                    // counts is tested before it is incremented, so counts 0 through 5 pass and
                    // the seventh entry stops the loop: at most six recent stickers are shown.
                    if (counts++ > 5) break;
                    StickerItem stickerItem2 = new StickerItem();
                    // index holds the position within the section, which the spacing rule and
                    // removeSticker use.
                    stickerItem2.index = i;
                    stickerItem2.sticker = myPaster.historyPasters.get(i);
                    stickerItem2.itemType = ListItem.ItemType.HISTORY_STICKER;
                    list2.add(stickerItem2);
                }
            }
            if (myPaster.pasters != null && myPaster.pasters.size() > 0) {
                PlaceholderItem item = new PlaceholderItem();
                item.title = getString(R.string.paster_collected);
                list2.add(item);
                for (int i = 0; i < myPaster.pasters.size(); i++) {
                    StickerItem stickerItem2 = new StickerItem();
                    stickerItem2.index = i;
                    stickerItem2.itemType = ListItem.ItemType.COLLECTED_STICKER;
                    stickerItem2.sticker = myPaster.pasters.get(i);
                    list2.add(stickerItem2);
                }
            }
        }
        adapter.update(list2);
        if (list2.size() != 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Builds up to three sections: the newest package (with an optional watermark banner),
     * recommended stickers and all personal stickers. Any exception while building is printed, and
     * the adapter is then left as it was.
     */
    public final void showSignatureList() {
        try {
            if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            }
            singlePasterLayout.setVisibility(View.GONE);
            List<ListItem> list2 = new ArrayList<>();
            if (signaturePaster != null) {
                if (signaturePaster.newestPackage != null && signaturePaster.newestPackage.stickers.size() > 0) {//人气上升
                    PlaceholderItem popularityList = new PlaceholderItem();
                    // The header joins the popularity label and the package name across two lines.
                    popularityList.title = getString(R.string.popularity_content) + "\n " + signaturePaster.newestPackage.name;
                    list2.add(popularityList);

                    for (int i = 0; i < signaturePaster.newestPackage.stickers.size(); i++) {
                        StickerItem stickerItem2 = new StickerItem();
                        stickerItem2.index = i;
                        stickerItem2.sticker = signaturePaster.newestPackage.stickers.get(i);
                        list2.add(stickerItem2);

                        // Scene stickers get their own view type, which the spacing rule treats
                        // like any other sticker.
                        if (stickerItem2.sticker.isSceneSticker) {
                            stickerItem2.itemType = ListItem.ItemType.SCENE_STICKER;
                        } else {
                            stickerItem2.itemType = ListItem.ItemType.STICKER;
                        }
                    }
                    // A non-empty adImageUrl adds a full-width watermark row after the package's
                    // stickers.
                    if (!TextUtils.isEmpty(signaturePaster.newestPackage.adImageUrl)) {
                        WatermarkItem watermarkItem = new WatermarkItem();
                        watermarkItem.imageUrl = signaturePaster.newestPackage.adImageUrl;
                        list2.add(watermarkItem);
                    }
                }

                if (signaturePaster.recentlyUsed != null && signaturePaster.recentlyUsed.size() > 0) {//推荐贴纸
                    PlaceholderItem recommendedList = new PlaceholderItem();
                    recommendedList.title = getString(R.string.recommended_included_by_sign);
                    list2.add(recommendedList);
                    for (int i = 0; i < signaturePaster.recentlyUsed.size(); i++) {
                        // Stops once i passes 3, so at most four recommended stickers (i = 0 to 3)
                        // are listed.
                        if (i > 3) {
                            break;
                        }
                        StickerItem stickerItem2 = new StickerItem();
                        stickerItem2.index = i;
                        stickerItem2.itemType = ListItem.ItemType.STICKER;
                        stickerItem2.sticker = signaturePaster.recentlyUsed.get(i);
                        list2.add(stickerItem2);
                    }
                }
                // Unlike the recommended section, every personal sticker is listed.
                if (signaturePaster.allPasters != null && signaturePaster.allPasters.size() > 0) {//个人贴纸
                    PlaceholderItem personalList = new PlaceholderItem();
                    personalList.title = getString(R.string.personnal_included_by_sign);
                    list2.add(personalList);
                    for (int i = 0; i < signaturePaster.allPasters.size(); i++) {
                        StickerItem stickerItem2 = new StickerItem();
                        stickerItem2.index = i;
                        stickerItem2.itemType = ListItem.ItemType.STICKER;
                        stickerItem2.sticker = signaturePaster.allPasters.get(i);
                        list2.add(stickerItem2);
                    }
                }
            }
            adapter.update(list2);
            if (list2.size() != 0) {
                layoutManager.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Shows the package's single sticker large instead of the grid; the image, listeners and ad
     * image are set only when the package holds exactly one sticker.
     */
    public final void showSingleSticker() {
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
        singlePasterLayout.setVisibility(View.VISIBLE);
        if (pasterPackage != null && pasterPackage.stickers != null && pasterPackage.stickers.size() == 1) {
            final Sticker curSticker = pasterPackage.stickers.get(0);
            // 处理单个贴纸显示
            String picUrl = curSticker.normalPic;
            if (!TextUtils.isEmpty(picUrl)) {
                singlePasterImage.setUri(Uri.parse(picUrl));
                // A tap goes through stickerListener, so it posts the same events and analytics as
                // a grid tap.
                singlePasterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StickerItem stickerItem = new StickerItem();
                        stickerItem.sticker = curSticker;
                        if (stickerListener != null) {
                            stickerListener.onStickerClick(stickerItem);
                        }
                    }
                });
                // Long-press collects the sticker unless banCollect is set, then plays the tip
                // over the large image; it returns false in both cases.
                singlePasterLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (curSticker.banCollect) {
                            ToastUtils2.show(getString(R.string.reminder_no_collect));
                            return false;
                        }
                        StickerItem stickerItem = new StickerItem();
                        stickerItem.sticker = curSticker;
                        pasterListener.onCollectClick(stickerItem);
                        playFlyAnimation();
                        return false;
                    }
                });
            }
            // Only AD_PASTER packages with an ad URL show the ad image.
            if (pasterPackage.type == PasterPackage.PasterType.AD_PASTER && !TextUtils.isEmpty(pasterPackage.adImageUrl)) {
                adImage.setUri(Uri.parse(pasterPackage.adImageUrl));
                adImage.setVisibility(View.VISIBLE);
            } else {
                adImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lists every sticker of the package as one header-less grid, and shows the ad image for
     * AD_PASTERS packages that carry an ad URL.
     */
    public final void showNormalList() {
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
        singlePasterLayout.setVisibility(View.GONE);
        List<ListItem> list = new ArrayList<>();
        if (pasterPackage != null && pasterPackage.stickers != null) {
            if (pasterPackage.type == PasterPackage.PasterType.AD_PASTERS && !TextUtils.isEmpty(pasterPackage.adImageUrl)) {
                adImage.setUri(Uri.parse(pasterPackage.adImageUrl));
                adImage.setVisibility(View.VISIBLE);
            } else {
                adImage.setVisibility(View.GONE);
            }
            for (Sticker sticker : pasterPackage.stickers) {
                StickerItem stickerItem = new StickerItem();
                stickerItem.sticker = sticker;
                // index is left unset here, so the spacing rule falls back to adapter position
                // when index is -1.
                if (sticker.isSceneSticker) {
                    stickerItem.itemType = ListItem.ItemType.SCENE_STICKER;
                } else {
                    stickerItem.itemType = ListItem.ItemType.STICKER;
                }
                list.add(stickerItem);
            }
        }
        adapter.update(list);
        if (list.size() != 0) {
            layoutManager.scrollToPosition(0);
        }
    }


    /**
     * Must be set before any long press; the long-press handlers call it without a null check.
     */
    public void setPasterListener(StickerActionListener listener) {
        pasterListener = listener;
    }

    public void setPhotoPost(boolean isPost) {
        this.isPhotoPost = isPost;
    }


    /**
     * 贴纸点击埋点
     */
    public final void reportStickerTap(StickerItem stickerItem) {
        // The event content stays empty for modes with no mapping, such as SIGNATURE_PASTER and
        // HOT, and for MY_PASTERS items that are neither recent nor collected.
        String eventContent = "";
        HashMap<String, String> map = new HashMap<>();
        if (pasterType == PasterPackage.PasterType.MY_PASTERS) {
            if (stickerItem.itemType == ListItem.ItemType.HISTORY_STICKER) {
                eventContent = "edit_recent_sticker";
            } else if (stickerItem.itemType == ListItem.ItemType.COLLECTED_STICKER) {
                eventContent = "edit_collect_sticker";
            }
        } else if (pasterType == PasterPackage.PasterType.LIBRARY) {
            eventContent = "edit_store_sticker";
        } else if (pasterType == PasterPackage.PasterType.NEW_SHOW_PACKAGE || pasterType == PasterPackage.PasterType.AD_PASTERS) {
            eventContent = "edit_tab_stickers_select";
        } else if (pasterType == PasterPackage.PasterType.SCENE_PASTER
                || pasterType == PasterPackage.PasterType.TIME_LIMIT_PASTER
                || pasterType == PasterPackage.PasterType.AD_PASTER
                || pasterType == PasterPackage.PasterType.NORMAL_PASTER) {
            eventContent = "edit_tab_sticker_select";
        }

        // The same key is recorded under one of two event names, depending on isPhotoPost.
        if (!isPhotoPost) {
            map.put("function_tapped", eventContent);
            NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(), "video_post_tapped", map);
        } else {
            map.put("function_tapped", eventContent);
            NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(), "Photo_Post_Tapped", map);
        }
    }

    /**
     * Saves nothing: the mode, package and listeners given through setters are not written to the
     * bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {}
}
