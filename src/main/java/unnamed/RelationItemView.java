package unnamed;

import com.quaronia.live.data.enumerable.UserWithRelation;

/**
 * A row of the friend search list: the adapter binds each row's user and click listener.
 */
public interface RelationItemView {

    void setData(UserWithRelation data);

    void setListener(ItemListener listener);
}
