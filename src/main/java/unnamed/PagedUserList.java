package unnamed;

import com.quaronia.common.data.enumerable.Account;

import java.util.List;

/**
 * One page of a cursor-paged list: the rows, the cursor this page was asked with (empty for the
 * first page) and the cursor of the next one (empty after the last). The bound-accounts request
 * fills accounts instead of items. It is the LabeledList that list screens read (key as title,
 * nextKey as subtitle).
 */
public class PagedUserList<T> extends LabeledList<T> {
    public final String key;
    public final String nextKey;
    public List<Account> accounts;

    public PagedUserList(List<T> items, String key, String nextKey) {
        super(items, key, nextKey);
        this.key = key;
        this.nextKey = nextKey;
    }
}
