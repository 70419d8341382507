/*
 * Callback that asks its implementer to show a share dialog for one Shareable.
 */
package unnamed;

import com.quaronia.common.data.enumerable.Shareable;

public interface ShareDialogListener {
    void showShareDialog(Shareable shareableItem);
}
