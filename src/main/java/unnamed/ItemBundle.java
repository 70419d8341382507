/*
 * Serializable holder with one Item slot per JsonType constant, all initially null, and a Boolean
 * flag starting false.
 */
package unnamed;

import java.io.Serializable;

public class ItemBundle implements Serializable {
    private static final long serialVersionUID = 1;
    public static final int typeCount = JsonType.values().length;
    public Boolean flag;
    public final Item[] items;

    public ItemBundle() {
        this.items = new Item[ItemBundle.typeCount];
        this.flag = Boolean.FALSE;
    }
}
