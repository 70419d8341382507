/*
 * Row order drives the index here. buildIndexedList sorts users, and setUsers walks the sorted
 * list, opening a section each time the index letter changes and recording where it starts. The
 * three SectionIndexer methods read those two parallel lists. The constructor expects an already
 * sorted list, while update sorts before refreshing.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Rows of users to link to a tag, grouped by the first letter of their name (other first
 * characters under "#"), with one index section per letter for the list's fast scroller.
 */
public class UserListAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private final List<User> users = new ArrayList<>();
    private final List<String> sections = new ArrayList<>();
    /**
     * Row position of the first user of each entry in sections, at the same index and ascending.
     */
    private final List<Integer> sectionStarts = new ArrayList<>();

    public UserListAdapter(Context context, List<User> indexedUsers) {
        this.context = context;
        setUsers(indexedUsers);
    }

    /** The users sorted by index letter ("#" last), then by name. */
    public static List<User> buildIndexedList(List<User> users) {
        List<User> sorted = new ArrayList<>(users);
        Collections.sort(sorted, (a, b) -> {
            int bySection = sectionOf(a).compareTo(sectionOf(b));
            if (bySection != 0) {
                // Without this, "#" would come first, since '#' sorts before 'A' in string order.
                return "#".equals(sectionOf(a)) ? 1 : "#".equals(sectionOf(b)) ? -1 : bySection;
            }
            return nameOf(a).compareToIgnoreCase(nameOf(b));
        });
        return sorted;
    }

    /** Shows users again for the tag being linked. */
    public void update(Tag tag, List<User> users) {
        setUsers(buildIndexedList(users));
        notifyDataSetChanged();
    }

    private void setUsers(List<User> indexedUsers) {
        users.clear();
        sections.clear();
        sectionStarts.clear();
        for (User user : indexedUsers) {
            String section = sectionOf(user);
            // Only a change from the previous row opens a section, so input not sorted by section
            // repeats letters: Anna, Bob, Al gives A, B, A.
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(section)) {
                sections.add(section);
                sectionStarts.add(users.size());
            }
            users.add(user);
        }
    }

    private static String nameOf(User user) {
        return user.name == null ? "" : user.name;
    }

    private static String sectionOf(User user) {
        String name = nameOf(user).trim();
        if (name.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(name.charAt(0));
        // Only ASCII letters get their own section; a name starting with a digit or with 'é' falls
        // under "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first).toUpperCase(Locale.US) : "#";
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
        return users.get(position).uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a ChooseUserView; otherwise a new one is made.
        ChooseUserView view = convertView instanceof ChooseUserView
                ? (ChooseUserView) convertView : ChooseUserView_.create(context, null);
        view.setData(getItem(position));
        return view;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionStarts.isEmpty()) {
            return 0;
        }
        // Clamps the index into range: with three sections, 5 gives the start of the last one and
        // -1 the start of the first.
        return sectionStarts.get(Math.max(0, Math.min(sectionIndex, sectionStarts.size() - 1)));
    }

    @Override
    public int getSectionForPosition(int position) {
        // Keeps the last section starting at or before position: starts 0, 4, 9 and position 6
        // give section 1, and no sections give 0.
        int section = 0;
        for (int i = 0; i < sectionStarts.size(); i++) {
            if (sectionStarts.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }
}
