/*
 * Horizontal music picker whose adapter rows are an original-sound entry, the music items and a
 * refresh entry. A row tap comes back from the adapter as the row object through adapterListener.
 * adapterListener branches on the object's type, notifies the MusicsPanelListener, then updates
 * the adapter's selection state. initViews creates the RecyclerView's layout manager, spacing and
 * adapter once views are bound. Until then updateMusics and setOriginalSoundItemPic leave the
 * adapter untouched.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.videoeditor.bean.VideoEditMusicsInfo;
import com.quaronia.live.videoeditor.views.adapter.MusicsListPanelAdapter;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EViewGroup
public class VideoEditMusicPanelView extends RelativeLayout {
    /**
     * A single callback taking a row object, so the receiver must branch on its runtime type.
     */
    public interface MusicEventListener {
        void onEvent(Object obj);
    }

    public static interface MusicsPanelListener {
        void onCloseMusicsPanel();

        void onMusicItemSelected(VideoEditMusicsInfo.MusicItemInfo musicItemInfo);

        void onMusicsRefresh();

        void onOriginalSoundClick();
    }

    /**
     * Adds right-hand spacing only after the last row; with 5 rows, only position 4 gets
     * rect.right set, and the other offsets are left unchanged.
     */
    static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        /**
         * The spacing is in pixels; initViews converts 8 dp before passing it.
         */
        public SpacingItemDecoration(int i) {
            spacing = i;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            if (recyclerView.getChildAdapterPosition(view) == recyclerView.getAdapter().getItemCount() - 1) {
                rect.right = spacing;
            }
        }
    }

    /**
     * Marker object for the refresh row, recognised by its type in adapterListener.
     */
    public final class MusicsRefreshEvent {
    }

    public final class OriginalSoundEvent {
        public boolean selected = false;
        /**
         * Image shown for the original-sound row.
         */
        public String picUrl;

        public OriginalSoundEvent(String str, boolean z) {
            this.picUrl = str;
            this.selected = false;
        }
    }

    public MusicsListPanelAdapter adapter;
    /**
     * Each branch requires musicsPanelListener; with none set, a tap neither notifies anyone nor
     * changes the adapter's selection. Any exception is printed and swallowed, so a failing tap
     * does not propagate.
     */
    private MusicEventListener adapterListener = new MusicEventListener() {
        @Override
        public final void onEvent(Object obj) {
            try {
                if ((obj instanceof MusicsRefreshEvent) && musicsPanelListener != null) {
                    // The list returns to its start before new music is requested, and all
                    // selections are then cleared.
                    musicsPanelRv.scrollToPosition(0);
                    musicsPanelListener.onMusicsRefresh();
                    adapter.resetAllItemSelectStatus();
                }
                if ((obj instanceof VideoEditMusicsInfo.MusicItemInfo) && musicsPanelListener != null) {
                    musicsPanelListener.onMusicItemSelected((VideoEditMusicsInfo.MusicItemInfo) obj);
                    // The listener hears of the choice first, then the adapter marks that item as
                    // selected.
                    adapter.updateItemSelected((VideoEditMusicsInfo.MusicItemInfo) obj);
                }
                if ((obj instanceof OriginalSoundEvent) && musicsPanelListener != null) {
                    musicsPanelListener.onOriginalSoundClick();
                    adapter.originalSoundItemSelected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private WeakReference<Context> contextRef;
    private LinearLayoutManager layoutManager;
    public MusicsPanelListener musicsPanelListener;
    @ViewById
    protected RecyclerView musicsPanelRv;
    /**
     * An empty string means "not yet set"; see setOriginalSoundItemPic.
     */
    public String originalSoundItemPic = "";

    public VideoEditMusicPanelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference<>(context);
    }

    public void setMusicsPanelListener(MusicsPanelListener musicsPanelListener) {
        this.musicsPanelListener = musicsPanelListener;
    }

    public void setOriginalSoundItemPic(String str) {
        // Only the first non-empty value sticks: set("a") then set("b") leaves "a". A null or
        // empty value leaves the field open to a later call.
        if (TextUtils.isEmpty(this.originalSoundItemPic)) {
            this.originalSoundItemPic = str;
            // Before initViews the value is only stored; updateMusics passes it to the adapter
            // later.
            if (this.adapter != null) {
                this.adapter.updateOriginalSoundItem(str);
            }
        }
    }

    /**
     * Shows the loaded musics in the adapter's row order: the original-sound entry, the music
     * items, then the refresh entry. Does nothing before initViews created the adapter.
     */
    public void updateMusics(VideoEditMusicsInfo info) {
        if (this.adapter == null) {
            return;
        }
        java.util.List<Object> items = new java.util.ArrayList<>();
        // Uses the picture known at call time, so calling this before setOriginalSoundItemPic
        // gives that row an empty URL.
        items.add(new OriginalSoundEvent(this.originalSoundItemPic, false));
        // A null info or missing item list still yields the two fixed rows; 3 music items give 5
        // rows.
        if (info != null && info.musicData != null && info.musicData.musicItems != null) {
            items.addAll(info.musicData.musicItems);
        }
        items.add(new MusicsRefreshEvent());
        this.adapter.update(items);
    }

    @AfterViews
    public final void initViews() {
        // Orientation 0 is horizontal, and false keeps the normal, non-reversed item order.
        this.layoutManager = new LinearLayoutManager(this.contextRef.get(), 0, false);
        this.musicsPanelRv.setLayoutManager(this.layoutManager);
        this.musicsPanelRv.addItemDecoration(new SpacingItemDecoration(DensityUtils.dpToPx(8.0f)));
        this.musicsPanelRv.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new MusicsListPanelAdapter(getContext());
        // Routes row taps from the adapter into adapterListener.
        this.adapter.setListener(this.adapterListener);
        this.musicsPanelRv.setAdapter(this.adapter);
    }
}
