/*
 * Backs an indexable list of users. setData filters and sorts the users and rebuilds the section
 * list from that same sorted list. The SectionIndexer methods then map between sections and rows
 * by recomputing each user's initial with initialOf. Each row is a ChooseUserView showing one
 * user.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.ChooseUserView;
import com.quaronia.live.views.ChooseUserView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Followed users in one ChooseUserView row each, sorted by the pinyin initial of their names, with
 * the A-Z index the indexable list scrolls by. The first section is "search", the top of the list.
 */
public class IndexAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held weakly, so the adapter does not keep the context from being collected; getView falls
     * back to the parent's context once it is cleared.
     */
    public WeakReference<Context> contextRef;
    public List<String> sections;
    /**
     * Starts empty, so the list shows no rows until setData runs.
     */
    public List<User> users = new ArrayList<>();
    public Tag tag;

    public IndexAdapter(Context context, List<String> sections) {
        this.contextRef = new WeakReference<>(context);
        this.sections = sections;
    }

    /**
     * The index for these users: "search", the initials that occur, then "#" for the others.
     */
    public static List<String> buildIndexItems(List<User> users) {
        // A null list gives the index for no users.
        return InviteFriendsAdapter.buildSections(users == null ? new ArrayList<User>() : users);
    }

    /**
     * Shows users for the tag being connected; the rows are ordered by name, then by initial.
     */
    public void setData(Tag tag, List<User> users) {
        this.tag = tag;
        List<User> sorted = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                // Users without a name are dropped, because initialOf reads the name's first
                // character.
                if (user != null && user.name != null && user.name.length() > 0) {
                    sorted.add(user);
                }
            }
        }
        Collections.sort(sorted, new InviteFriendsAdapter.UserNameComparator());
        // Collections.sort is stable, so this second sort groups users by initial while keeping
        // name order within each initial.
        Collections.sort(sorted, new InviteFriendsAdapter.InitialLetterComparator());
        this.users = sorted;
        this.sections = buildIndexItems(sorted);
        notifyDataSetChanged();
    }

    public static String initialOf(User user) {
        // The name's first character goes through toPinyin, and the result's first character,
        // upper-cased, is the initial; a result starting with "w" gives "W", one starting with a
        // digit gives "#".
        String initial = String.valueOf(PinyinHelper2.getInstance().toPinyin(String.valueOf(user.name.charAt(0))).charAt(0)).toUpperCase(Locale.US);
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(initial) ? initial : "#";
    }

    @Override
    public Object[] getSections() {
        return sections.toArray(new String[sections.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Section 0 and out-of-range sections scroll to the top.
        if (section <= 0 || section >= sections.size()) {
            return 0;
        }
        String wanted = sections.get(section);
        for (int i = 0; i < users.size(); i++) {
            if (initialOf(users.get(i)).equals(wanted)) {
                return i;
            }
        }
        // A section with no matching user goes to the last row; with no users this is -1.
        return users.size() - 1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= users.size()) {
            return 0;
        }
        // An initial missing from sections maps to section 0.
        int index = sections.indexOf(initialOf(users.get(position)));
        return index == -1 ? 0 : index;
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
        ChooseUserView view;
        if (convertView instanceof ChooseUserView) {
            view = (ChooseUserView) convertView;
        } else {
            Context context = contextRef.get() != null ? contextRef.get() : parent.getContext();
            view = ChooseUserView_.create(context, null);
        }
        view.setData(getItem(position));
        return view;
    }
}
