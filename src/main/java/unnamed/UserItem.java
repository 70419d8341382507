/*
 * Wraps a User as an item with type 1 whose text is the user's name, copied once when the item is
 * built.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.User;

public class UserItem extends AitItem<User> {

    public UserItem(@NonNull User user) {
        super(user);
        this.type = 1;
        this.text = user.name;
    }

    @Override
    public String getText() {
        return this.text;
    }
}
