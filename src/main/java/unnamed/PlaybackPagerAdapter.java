package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import com.quaronia.live.live.fragments.PlaybackDetailFragment_;

import org.json.JSONObject;

import java.util.List;

/**
 * One PlaybackDetailFragment page per replay. Pages built while targetComment and commentType
 * are set open on that comment; the activity clears both once the user swipes away. The page on
 * screen is reported to the host activity through Listener.setCurrentReplay.
 */
public class PlaybackPagerAdapter extends FragmentStatePagerAdapter {

    public interface Listener extends PlaybackDetailCallback {
        void setCurrentReplay(LiveReplay replay);
    }

    public final PlaybackSourceType pageType;
    public final List<LiveReplay> replays;
    public Comment targetComment;
    public PlaybackDetailFragment.CommentType commentType;
    public final JSONObject extraData;
    private PlaybackDetailFragment currentFragment;

    public PlaybackPagerAdapter(FragmentManager fragmentManager, PlaybackSourceType pageType, List<LiveReplay> replays,
                                Comment targetComment, PlaybackDetailFragment.CommentType commentType, JSONObject extraData) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pageType = pageType;
        this.replays = replays;
        this.targetComment = targetComment;
        this.commentType = commentType;
        this.extraData = extraData;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PlaybackDetailFragment_.builder()
                .setLiveId(replays.get(position).lid)
                .setPageType(pageType)
                .setCommentType(commentType)
                .setComment(targetComment)
                .create();
    }

    @Override
    public int getCount() {
        return replays == null ? 0 : replays.size();
    }

    /**
     * Pages are rebuilt after a removal, so no page keeps showing a replay that is gone.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof PlaybackDetailFragment) {
            currentFragment = (PlaybackDetailFragment) object;
            if (currentFragment.getActivity() instanceof Listener) {
                ((Listener) currentFragment.getActivity()).setCurrentReplay(currentFragment.getLiveReplay());
            }
        }
    }

    public PlaybackDetailFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Drops the replay of the given live, if the list still holds it, and rebuilds the pages.
     */
    public void removeReplay(Live live) {
        if (live != null && replays != null) {
            for (int i = 0; i < replays.size(); i++) {
                if (replays.get(i).lid == live.liveId) {
                    replays.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
