package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionDeniedDialog;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;

import java.util.List;

/**
 * Runtime permissions: first say why a permission is needed (PermissionRationaleDialog), then
 * ask the system; after a refusal, explain and offer the app's settings (PermissionDeniedDialog).
 */
public final class PermissionHelper {
    private static final String TAG_RATIONALE = "PermissionRationaleDialog";
    private static final String TAG_DENIED = "PermissionDeniedDialog";

    private PermissionHelper() {
    }

    public static boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(@Nullable Context context, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows why the permissions are needed; the listener hears the user's answer and asks the
     * system on confirm. When everything is already granted the listener is confirmed at once.
     */
    public static void requestWithRationale(@Nullable Activity activity, @NonNull String[] permissions, @Nullable String[] descriptions,
                                            @Nullable PermissionRationaleDialog.PermissionRationaleDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            if (listener != null) {
                listener.onConfirm();
            }
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // no fragment manager to show the explanation in: go straight to the confirmation
            if (listener != null) {
                listener.onConfirm();
            }
            return;
        }
        PermissionRationaleDialog dialog = PermissionRationaleDialog.newInstance(permissions, descriptions);
        dialog.setListener(listener);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG_RATIONALE);
    }

    public static void requestWithRationale(@Nullable Activity activity, @NonNull String[] permissions,
                                            @Nullable PermissionRationaleDialog.PermissionRationaleDialogListener listener) {
        requestWithRationale(activity, permissions, (String[]) null, listener);
    }

    /**
     * Explains, then asks the system for the permissions on confirm.
     */
    public static void requestWithRationale(@Nullable Activity activity, @NonNull String[] permissions, @Nullable String[] descriptions) {
        requestWithRationale(activity, permissions, descriptions, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                requestPermissions(activity, permissions, descriptions);
            }
        });
    }

    /**
     * Asks the system; a refusal shows the denied dialog.
     */
    public static void requestPermissions(@Nullable Activity activity, @NonNull String[] permissions, @Nullable String[] descriptions) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean allGranted) {
                Logger.info("PermissionHelper", "granted " + granted);
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                showDeniedDialog(activity, denied.toArray(new String[0]), descriptions);
            }
        });
    }

    public static void requestPermissions(@Nullable Activity activity, @NonNull String[] permissions) {
        requestPermissions(activity, permissions, (String[]) null);
    }

    /**
     * Says which permissions were refused and what for, with a way to the app's settings.
     */
    public static void showDeniedDialog(@Nullable Activity activity, @NonNull String[] permissions, @Nullable String[] descriptions) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        PermissionDeniedDialog.newInstance(permissions, descriptions)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), TAG_DENIED);
    }

    public static void showDeniedDialog(@Nullable Activity activity, @NonNull String[] permissions) {
        showDeniedDialog(activity, permissions, (String[]) null);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void goToAppSettings(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
