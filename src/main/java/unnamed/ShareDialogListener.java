package unnamed;

import com.quaronia.common.data.enumerable.ShareableItem;

public interface ShareDialogListener {
    /**
     * Single callback to show sharing for the given item.
     */
    void showShareDialog(ShareableItem shareableItem);
}
