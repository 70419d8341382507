package unnamed;

import android.content.Context;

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

/**
 * The media part of a show card: a video view for a video show, otherwise the tag view made for
 * its number of images (one to nine; more than nine use the nine-image view).
 */
public class FeedShowBinder {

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
