/*
 * Backs a fast-scroll list of users for inviting friends. setData2 sorts friends by name and then,
 * stably, by initial letter. buildGroupedList then prepends invites and inserts a header row
 * before each new initial, filling users and a parallel itemSections list. getView builds a view
 * for each row type and records checkbox state by position in checkedStates. The SectionIndexer
 * methods map the labels from buildSections onto rows by scanning itemSections.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;

import androidx.collection.ArrayMap;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.invite.views.InviteBorderView;
import com.quaronia.live.invite.views.InviteFriendsItemView;
import com.quaronia.live.invite.views.InviteFriendsItemView_;
import com.quaronia.live.invite.views.InviteUserCharView;
import com.quaronia.live.invite.views.InviteUserCharView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InviteFriendsAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held weakly so the adapter does not keep the context alive. get() can return null once the
     * context has been collected, and that null is passed to view constructors.
     */
    public WeakReference<Context> contextRef;
    public List<User> users;
    public List<String> sections;
    /**
     * Filled in step with users by buildGroupedList, one section label per row.
     */
    public List<String> itemSections;
    /**
     * Keyed by row position. Only checked rows are stored, so an absent key means unchecked.
     */
    public Map<Integer, Boolean> checkedStates = new ArrayMap<>();
    public static class UserNameComparator implements Comparator<User> {

        @Override
        public int compare(User user1, User user2) {
            // String.compareTo is case-sensitive, so uppercase names sort before lowercase ones.
            return user1.name.compareTo(user2.name);
        }
    }

    /**
     * Ranks users by where their initial falls in A–Z and then "#". Because Collections.sort is
     * stable, applying this after the name sort keeps names ordered within each letter.
     */
    public static class InitialLetterComparator implements Comparator<User> {

        @Override
        public int compare(User user1, User user2) {
            return Integer.valueOf(letterIndex(user1)).compareTo(Integer.valueOf(letterIndex(user2)));
        }

        public final int letterIndex(User user) {
            int index = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(sectionLetter(user));
            // An initial outside the string ranks last through MAX_VALUE.
            return index == -1 ? Integer.MAX_VALUE : index;
        }

        public final String sectionLetter(User user) {
            // Converts the name's first character with PinyinHelper2 and upper-cases the first
            // character of the result. An empty name throws from charAt(0).
            return String.valueOf(PinyinHelper2.getInstance().toPinyin(String.valueOf(user.name.charAt(0))).charAt(0)).toUpperCase(Locale.US);
        }
    }

    public InviteFriendsAdapter(Context context, List<String> sections) {
        this.contextRef = new WeakReference<>(context);
        this.users = new ArrayList<>();
        this.itemSections = new ArrayList<>();
        Logger.log("InviteFriendsAdapter", "InviteFriendsAdapter");
        this.sections = sections;
    }

    /**
     * Labels are the distinct A–Z initials, sorted. Example: initials B, A, A and 7 give
     * ["search", "A", "B", "#"].
     */
    public static List<String> buildSections(List<User> users) {
        boolean isContainAt = false;
        List<String> sections = new ArrayList<>();
        for (User user : users) {
            String symbol = PinyinHelper2.getInstance().toPinyin(String.valueOf(user.name.charAt(0)));
            String initial = String.valueOf(symbol.charAt(0)).toUpperCase(Locale.US);
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(initial)) {
                if (!sections.contains(initial)) {
                    sections.add(initial);
                }
            } else {
                isContainAt = true;
            }
        }
        Collections.sort(sections);
        // Inserted after sorting so that "search" stays first.
        sections.add(0, "search");
        if (isContainAt) {
            sections.add("#");
        }
        return sections;
    }

    @Override
    public Object[] getSections() {
        return this.sections.toArray(new String[this.sections.size()]);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Always maps a row to section 0.
        return 0;
    }

    @Override
    public int getPositionForSection(int position) {
        String section;
        int last;
        try {
            // Sections are compared in lowercase, and "search" jumps to the top. An out-of-range
            // index is caught and also gives 0.
            section = String.valueOf(this.sections.get(position)).toLowerCase(Locale.US);
            if (section.equals("search")) {
                return 0;
            }
            last = this.itemSections.size() - 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        int i = 0;
        int next = 0;
        try {
            while (true) {
                next = i + 1;
                // Scans from row 1 for the first row whose label matches; row 0 is never tested.
                // Example: itemSections [A, A, B, B] with section "b" returns 2. With no match the
                // loop ends with next equal to itemSections.size().
                if (i < last && !this.itemSections.get(next).toLowerCase().equals(section)) {
                    i = next;
                    continue;
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return next;
        }
        if (next != -1) {
            return next;
        }
        // Walk back to the last item whose section is a known section
        int size = this.itemSections.size();
        while (true) {
            int candidate = size - 1;
            if (size <= 0) {
                return candidate;
            }
            try {
                if (!this.sections.contains(this.itemSections.get(candidate - 1).toUpperCase(Locale.US))) {
                    size = candidate;
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return candidate;
            }
            return candidate;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value returned by getItemViewType to lie between 0 and this count
        // minus 1.
        return User.Type.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        User user = this.users.get(position);
        // A null user is treated as a FOLLOW row.
        return (user == null ? User.Type.FOLLOW : user.type).raw;
    }

    @Override
    public int getCount() {
        return this.users == null ? 0 : this.users.size();
    }

    @Override
    public User getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        User user = getItem(position);
        try {
            if (view == null) {
                // Creates a view only when none is recycled. Row types outside these cases leave
                // the supplied view as it is.
                switch (user.type) {
                    case INVITE_TITLE:
                        view = new InviteBorderView(this.contextRef.get(), null);
                        break;
                    case INVITE_USER_CHAR:
                        view = InviteUserCharView_.build(this.contextRef.get(), null);
                        break;
                    case INVITE:
                    case SEARCH_INVITE:
                        view = InviteFriendsItemView_.build(this.contextRef.get(), null);
                        break;
                    default:
                        break;
                }
            }
            if (view instanceof InviteFriendsItemView) {
                ((InviteFriendsItemView_) view).setOnCheckedChangedListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                        if (isChecked) {
                            InviteFriendsAdapter.this.checkedStates.put(Integer.valueOf(position), Boolean.valueOf(isChecked));
                        } else {
                            InviteFriendsAdapter.this.checkedStates.remove(Integer.valueOf(position));
                        }
                    }
                });
                ((InviteFriendsItemView_) view).setData(user);
                // Restores the checkbox from the map, since a recycled view still shows the
                // previous row's state.
                boolean isContain = this.checkedStates.get(Integer.valueOf(position)) != null;
                ((InviteFriendsItemView_) view).setCheckBoxState(isContain);
            } else if (view instanceof InviteUserCharView) {
                ((InviteUserCharView_) view).setData(user.getName());
            }
        } catch (Exception e) {
            // Exceptions are only printed, so a partly bound view may still be returned.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Mutates originalFollow by prepending the invites. Example: initials A, A, B become rows [A
     * header, user, user, B header, user] with itemSections [A, A, A, B, B].
     */
    public void buildGroupedList(List<User> originalFollow, List<User> originalInvites) {
        if (!(originalInvites == null || originalInvites.size() == 0)) {
            originalFollow.addAll(0, originalInvites);
        }
        int totalCount = originalFollow.size();
        String lastChar = "";
        for (int i = 0; i < totalCount; i++) {
            User user = originalFollow.get(i);
            String name = user.name;
            String currentChar = String.valueOf(PinyinHelper2.getInstance().toPinyin(String.valueOf(name.charAt(0))).charAt(0)).toUpperCase(Locale.US);
            if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(currentChar)) {
                currentChar = "#";
            }
            if (user.type == User.Type.SEARCH_INVITE) {
                currentChar = "search";
            }
            if (user.type == User.Type.INVITE_TITLE) {
                // Title rows are filed under section "A".
                currentChar = "A";
            }
            // A header is added on the first row or when the initial changes, but never for the
            // title row or search rows. lastChar changes only when a header is added, so those
            // rows do not split a letter group.
            if (!((i != 0 && lastChar.equals(currentChar)) || name.equals(" (-TITLE-) ") || currentChar.equals("search"))) {
                User chatItem = new User();
                chatItem.name = currentChar;
                chatItem.type = User.Type.INVITE_USER_CHAR;
                this.users.add(chatItem);
                this.itemSections.add(currentChar);
                lastChar = currentChar;
            }
            this.users.add(user);
            this.itemSections.add(currentChar);
        }
        notifyDataSetChanged();
    }

    public void setData2(List<User> friends, List<User> invites) {
        // Clears both parallel lists first, so the rebuilt rows do not follow stale ones.
        this.users.clear();
        this.itemSections.clear();
        Collections.sort(friends, new UserNameComparator());
        // The second sort must come after the name sort; reversing them would lose the letter
        // grouping.
        Collections.sort(friends, new InitialLetterComparator());
        buildGroupedList(friends, invites);
    }

    public void prependUser(User user) {
        // Inserts only into users at row 0, adding no header row and no itemSections entry.
        this.users.add(0, user);
        notifyDataSetChanged();
    }

    public Map<Integer, Boolean> getCheckedStates() {
        // Returns the live map, not a copy.
        return this.checkedStates;
    }

    public void setCheckedStates(Map<Integer, Boolean> checkedStates) {
        // Replaces the reference, so later checkbox changes write into the caller's map.
        this.checkedStates = checkedStates;
    }

    public List<User> getUsers() {
        return this.users;
    }
}
