package unnamed;

import com.quaronia.live.data.enumerable.PermissionGroupData;

/**
 * Told when the switch of a permission row is turned on or off.
 */
public interface OnPermissionCheckedListener {
    void onChecked(boolean checked, PermissionGroupData.DetailsItem item);
}
