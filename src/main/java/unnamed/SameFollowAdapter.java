package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.quaronia.live.data.enumerable.UserWithRelation;

import java.util.List;

/**
 * FriendFollowAdapter for the users someone follows: those the viewer also follows stay together
 * at the top of the list, with their running count; the others follow as plain rows.
 */
public class SameFollowAdapter extends FriendFollowAdapter {
    public int followCount;
    public boolean noMoreFollowers;
    public boolean male;

    public SameFollowAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    /**
     * Adds one page's followed users after the followed users already shown. count is the total
     * so far; noMore says no user the viewer does not follow is left to come.
     */
    public void setFollowUsers(List<UserWithRelation> users, int count, boolean noMore) {
        if (users != null) {
            data.addAll(Math.max(0, Math.min(count - users.size(), data.size())), users);
        }
        this.followCount = count;
        this.noMoreFollowers = noMore;
        notifyDataSetChanged();
    }
}
