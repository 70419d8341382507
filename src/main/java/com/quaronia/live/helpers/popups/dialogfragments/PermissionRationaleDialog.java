/*
 * Builds and shows a dialog that explains why permissions are needed. The factory puts the
 * permission names and optional descriptions into the fragment's arguments, and onCreate reads
 * them back into fields. onViewCreated then uses them to reveal one layout section per recognised
 * permission and wires the two buttons. The first button reports onCancel and the second onConfirm
 * to the optional listener, and then each dismisses the dialog. The listener is not stored in the
 * arguments; it is set through setListener.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogPermissionRationaleBinding;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.UserManager;

public final class PermissionRationaleDialog extends KtBaseVBDialogFragment<DialogPermissionRationaleBinding> {

    /**
     * Shared factory that newInstance delegates to.
     */
    @NotNull
    public static final PermissionRationaleDialogFactory factory = new PermissionRationaleDialogFactory();
    /**
     * Optional listener. Both button handlers check it for null, so the dialog still dismisses
     * when none is set.
     */
    @Nullable
    public PermissionRationaleDialogListener listener;
    /**
     * Filled from the "permissions" argument in onCreate; it stays null when the fragment has no
     * arguments.
     */
    @Nullable
    public String[] permissions;
    /**
     * Paired with permissions by index. When it is null, every section keeps the layout's own
     * text.
     */
    @Nullable
    public String[] descriptions;

    /**
     * Static accessor the click handlers use to read the listener at click time, so a listener set
     * after the view is built is still seen.
     */
    public static final PermissionRationaleDialogListener getListener(PermissionRationaleDialog dialog) {
        return dialog.listener;
    }

    // Shows the section of each requested permission, with its custom description if one was given.
    public final void bindPermissionDescriptions() {
        String[] permissions = this.permissions;
        // With no permissions, no section is revealed and the layout stays as inflated.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        int length = permissions.length;

        for (int i = 0; i < length; ++i) {
            String permission = permissions[i];
            if (!TextUtils.isEmpty(permission)) {
                String description = null;
                String[] descriptions = this.descriptions;
                // Descriptions are read at the same index as the permission, so the two arrays are
                // paired position by position. A null or empty descriptions array leaves
                // description null.
                if (descriptions != null && descriptions.length != 0) {
                    description = descriptions[i];
                }

                // Each recognised permission maps to one section: audio to the first, camera to
                // the second, coarse or fine location to the fourth, phone state to the fifth, and
                // storage read or write to the sixth. Unknown names fall to default and show
                // nothing. For example, permissions {CAMERA, RECORD_AUDIO} with descriptions
                // {null, "Mic"} shows the second section with its layout text and the first
                // section with "Mic".
                switch (permission) {
                    case "android.permission.ACCESS_COARSE_LOCATION":
                    case "android.permission.ACCESS_FINE_LOCATION":
                        // A null or empty description keeps the text the layout already has, and
                        // the section is shown either way. Asking for both location permissions
                        // sets the same section twice, and the later non-empty description wins.
                        if (description != null && description.length() != 0) {
                            this.getBinding().fourthTextView.setText(description);
                        }

                        this.getBinding().fourthLayout.setVisibility(View.VISIBLE);
                        break;
                    case "android.permission.READ_EXTERNAL_STORAGE":
                    case "android.permission.WRITE_EXTERNAL_STORAGE":
                        if (description != null && description.length() != 0) {
                            this.getBinding().sixthTextView.setText(description);
                        }

                        this.getBinding().sixthLayout.setVisibility(View.VISIBLE);
                        break;
                    case "android.permission.CAMERA":
                        if (description != null && description.length() != 0) {
                            this.getBinding().secondTextView.setText(description);
                        }

                        this.getBinding().secondLayout.setVisibility(View.VISIBLE);
                        break;
                    case "android.permission.READ_PHONE_STATE":
                        if (description != null && description.length() != 0) {
                            this.getBinding().fifthTextView.setText(description);
                        }

                        this.getBinding().fifthLayout.setVisibility(View.VISIBLE);
                        break;
                    case "android.permission.RECORD_AUDIO":
                        if (description != null && description.length() != 0) {
                            this.getBinding().firstTextView.setText(description);
                        }

                        this.getBinding().firstLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_rationale;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes a 40dp margin, converted to pixels, for each side to the base dialog fragment.
        this.setMarginLeft(DensityUtils.dp2px(40.0F));
        this.setMarginRight(DensityUtils.dp2px(40.0F));
        // Reads back the keys the factory wrote. Without arguments, both arrays stay null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.permissions = arguments.getStringArray("permissions");
            this.descriptions = arguments.getStringArray("desc");
        }

    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before content is set.
            // The transparent ColorDrawable lets the layout's own background show.
            window.requestFeature(1);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // Outside taps are ignored, so closing the dialog by touch goes through the buttons and
        // their listener calls.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreate because the binding must exist before sections can be
        // revealed.
        this.bindPermissionDescriptions();
        // Confirm path: the listener hears onConfirm before the dialog is dismissed.
        // dismissAllowingStateLoss avoids an exception if the click lands after state has been
        // saved.
        this.getBinding().secondButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                PermissionRationaleDialogListener callback = PermissionRationaleDialog.getListener(PermissionRationaleDialog.this);
                if (callback != null) {
                    callback.onConfirm();
                }

                PermissionRationaleDialog.this.dismissAllowingStateLoss();
            }
        });
        // Cancel path, the same as the one above but calling onCancel, which does nothing unless
        // the listener overrides it.
        this.getBinding().firstButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                PermissionRationaleDialogListener callback = PermissionRationaleDialog.getListener(PermissionRationaleDialog.this);
                if (callback != null) {
                    callback.onCancel();
                }

                PermissionRationaleDialog.this.dismissAllowingStateLoss();
            }
        });
        // The seventh text view is hidden for logged-out users; otherwise it keeps its layout
        // visibility.
        if (UserManager.isLoggedOut()) {
            this.getBinding().seventhTextView.setVisibility(View.GONE);
        }

    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final PermissionRationaleDialog newInstance(@NotNull String[] permissions, @Nullable String[] descriptions) {
        return factory.create(permissions, descriptions);
    }

    @Override
    @NotNull
    public DialogPermissionRationaleBinding initBinding(@NotNull View view) {
        return DialogPermissionRationaleBinding.bind(view);
    }

    public final void setListener(@Nullable PermissionRationaleDialogListener listener) {
        this.listener = listener;
    }

    public static final class PermissionRationaleDialogFactory {

        public PermissionRationaleDialogFactory() {
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final PermissionRationaleDialog create(@NotNull String[] permissions, @Nullable String[] descriptions) {
            // These argument keys must match the ones onCreate reads.
            Bundle bundle = new Bundle();
            PermissionRationaleDialog fragment = new PermissionRationaleDialog();
            bundle.putStringArray("permissions", permissions);
            bundle.putStringArray("desc", descriptions);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Only onConfirm must be implemented; onCancel defaults to doing nothing.
     */
    public abstract static class PermissionRationaleDialogListener {

        public void onCancel() {
        }

        public abstract void onConfirm();

    }
}
