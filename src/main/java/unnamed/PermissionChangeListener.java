package unnamed;

import com.quaronia.live.data.enumerable.PermissionGroupData;

/**
 * A permission row listener for screens that name the change onPermissionChanged.
 */
public interface PermissionChangeListener extends OnPermissionCheckedListener {
    void onPermissionChanged(boolean checked, PermissionGroupData.DetailsItem item);

    @Override
    default void onChecked(boolean checked, PermissionGroupData.DetailsItem item) {
        onPermissionChanged(checked, item);
    }
}
