package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.fragments.ShowDetailStaggeredGridFragment;
import com.quaronia.live.fragments.ShowDetailStaggeredGridFragment_;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One ShowDetailStaggeredGridFragment page per show. Pages built while comment and commentType
 * are set open on that comment; the activity clears both once the user swipes away. The page on
 * screen is reported to the listener through Listener.setCurrentShow.
 */
public class ShowDetailPagerAdapter extends FragmentStatePagerAdapter {

    public interface Listener {
        void setCurrentShow(Show show);
    }

    public final PlaybackSourceType pageType;
    public final List<Show> shows;
    public Comment comment;
    public ShowDetailFragmentType commentType;
    /** The route's extra data: "ad_id", "module_id" and "source" are handed to each page. */
    public final JSONObject extraData;
    /** The id of the picture to open on, for the first page. */
    public final String imgId;
    public WeakReference<Listener> listenerRef;
    private ShowDetailStaggeredGridFragment currentFragment;

    public ShowDetailPagerAdapter(FragmentManager fragmentManager, PlaybackSourceType pageType, List<Show> shows,
                                  Comment comment, ShowDetailFragmentType commentType, JSONObject extraData,
                                  String imgId) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pageType = pageType;
        this.shows = shows;
        this.comment = comment;
        this.commentType = commentType;
        this.extraData = extraData == null ? new JSONObject() : extraData;
        this.imgId = imgId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ShowDetailStaggeredGridFragment_.builder()
                .show(shows.get(position))
                .pageType(pageType)
                .commentType(commentType)
                .comment(comment)
                .AdID(extraData.optString("ad_id"))
                .preModuleId(extraData.optString("module_id"))
                .fromPage(extraData.optString("source"))
                .imgId(imgId)
                .build();
    }

    @Override
    public int getCount() {
        return shows == null ? 0 : shows.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof ShowDetailStaggeredGridFragment) {
            currentFragment = (ShowDetailStaggeredGridFragment) object;
            Listener listener = listenerRef == null ? null : listenerRef.get();
            if (listener != null) {
                listener.setCurrentShow(currentFragment.getShow());
            }
        }
    }

    public ShowDetailStaggeredGridFragment getCurrentFragment() {
        return currentFragment;
    }

    /** Null for a position outside the list. */
    public Show getShow(int position) {
        if (shows == null || position < 0 || position >= shows.size()) {
            return null;
        }
        return shows.get(position);
    }
}
