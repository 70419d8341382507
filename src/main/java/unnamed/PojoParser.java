package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * Builds the caller's user type from a user pojo of a list response (User.Parser,
 * UserWithRelation.Parser), so one list parser serves every user type.
 */
public interface PojoParser<T> {
    T valueOf(User.Pojo pojo);
}
