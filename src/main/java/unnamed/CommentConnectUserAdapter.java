package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.CommentConnectUserView;
import com.quaronia.live.views.CommentConnectUserView_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The followed users a comment can mention, ordered by the initial of their name, with an index
 * of those initials for fast scrolling ("search" first, "#" for names outside A-Z).
 */
public class CommentConnectUserAdapter extends BaseAdapter implements SectionIndexer {
    public final Context context;
    public final List<String> sections;
    public List<User> users = new ArrayList<>();
    /**
     * The section letter of each row, in row order.
     */
    public List<String> itemSections = new ArrayList<>();

    public CommentConnectUserAdapter(Context context, List<String> sections) {
        this.context = context;
        this.sections = sections;
    }

    public static List<String> buildSections(List<User> users) {
        return InviteFriendsAdapter.buildSections(users);
    }

    /**
     * Sorts a copy of the users by initial and shows it.
     */
    public void setData(List<User> data) {
        List<User> sorted = new ArrayList<>(data);
        InviteFriendsAdapter.InitialLetterComparator comparator = new InviteFriendsAdapter.InitialLetterComparator();
        Collections.sort(sorted, comparator);
        List<String> letters = new ArrayList<>(sorted.size());
        for (User user : sorted) {
            String letter = comparator.sectionLetter(user);
            letters.add(sections.contains(letter) ? letter : "#");
        }
        this.users = sorted;
        this.itemSections = letters;
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return sections.toArray(new String[0]);
    }

    /**
     * The first row of the section; "search" and sections without rows go to the top.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= sections.size()) {
            return 0;
        }
        int position = itemSections.indexOf(sections.get(sectionIndex));
        return Math.max(position, 0);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= itemSections.size()) {
            return 0;
        }
        return Math.max(sections.indexOf(itemSections.get(position)), 0);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentConnectUserView view = convertView instanceof CommentConnectUserView
                ? (CommentConnectUserView) convertView
                : CommentConnectUserView_.create(context, null);
        view.setData(getItem(position));
        return view;
    }
}
