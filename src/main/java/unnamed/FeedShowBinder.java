package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.feed.tagviews.EightImgTagView;
import com.quaronia.live.feed.tagviews.FiveImgTagView;
import com.quaronia.live.feed.tagviews.FourOrMoreImgTagView;
import com.quaronia.live.feed.tagviews.NineImgTagView;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.feed.tagviews.SevenImgTagView;
import com.quaronia.live.feed.tagviews.SixImgTagView;
import com.quaronia.live.feed.tagviews.ThreeImgTagView;
import com.quaronia.live.feed.tagviews.TwoImgTagView;
import com.quaronia.live.feed.tagviews.VideoTagView_;
import com.quaronia.live.views.feedview.MultiBaseView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The media part of a show card: a video view for a video show, otherwise the tag view made for
 * its number of images (one to nine; more than nine use the nine-image view).
 */
public class FeedShowBinder {
    /**
     * Media views given back by feed cards, kept per display size (image count, -1 for video) for
     * reuse, up to the size's max count (1 when none is set).
     */
    private final SparseArray<List<MultiBaseView>> pool = new SparseArray<>();
    private SparseIntArray maxCounts = new SparseIntArray();
    private WeakReference<Context> contextRef;

    public FeedShowBinder() {
    }

    public FeedShowBinder(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Sets how many views of each display size are kept for reuse.
     */
    public void setMaxCounts(SparseIntArray counts) {
        this.maxCounts = counts == null ? new SparseIntArray() : counts;
    }

    /**
     * A media view for the display size: a kept one when there is one, else a new one (a video
     * view for -1, else the grid for that many images). Null once the context is gone.
     */
    public MultiBaseView obtain(int size) {
        List<MultiBaseView> cached = pool.get(size);
        if (cached != null && !cached.isEmpty()) {
            return cached.remove(cached.size() - 1);
        }
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) {
            return null;
        }
        if (size == -1) {
            return VideoTagView_.build(context);
        }
        switch (size) {
            case 0:
            case 1:
                return new OneImgTagView(context);
            case 2:
                return new TwoImgTagView(context);
            case 3:
                return new ThreeImgTagView(context);
            case 4:
                return new FourOrMoreImgTagView(context);
            case 5:
                return new FiveImgTagView(context);
            case 6:
                return new SixImgTagView(context);
            case 7:
                return new SevenImgTagView(context);
            case 8:
                return new EightImgTagView(context);
            default:
                return new NineImgTagView(context);
        }
    }

    /**
     * Takes a media view back: it is detached and reset, and kept when its size has room.
     */
    public void recycle(MultiBaseView view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.resetViews();
        int size = view.getDisplayImageSize();
        List<MultiBaseView> cached = pool.get(size);
        if (cached == null) {
            cached = new ArrayList<>();
            pool.put(size, cached);
        }
        if (cached.size() < Math.max(1, maxCounts.get(size, 1))) {
            cached.add(view);
        }
    }

    /**
     * Drops every kept view.
     */
    public void clear() {
        pool.clear();
    }


    /**
     * A new view for the show, already holding it. webPEnabled is handed to the view before the
     * show, as the feed cards do.
     */
    public static MultiBaseView createView(Context context, Show show, boolean webPEnabled) {
        MultiBaseView view;
        if (show.type == ShowType.VIDEO) {
            view = VideoTagView_.build(context);
        } else {
            int size = show.images == null ? 0 : show.images.size();
            switch (size) {
                case 0:
                case 1:
                    view = new OneImgTagView(context);
                    break;
                case 2:
                    view = new TwoImgTagView(context);
                    break;
                case 3:
                    view = new ThreeImgTagView(context);
                    break;
                case 4:
                    view = new FourOrMoreImgTagView(context);
                    break;
                case 5:
                    view = new FiveImgTagView(context);
                    break;
                case 6:
                    view = new SixImgTagView(context);
                    break;
                case 7:
                    view = new SevenImgTagView(context);
                    break;
                case 8:
                    view = new EightImgTagView(context);
                    break;
                default:
                    view = new NineImgTagView(context);
                    break;
            }
        }
        view.setIsWebPEnabled(webPEnabled);
        view.setData(show);
        return view;
    }
}
