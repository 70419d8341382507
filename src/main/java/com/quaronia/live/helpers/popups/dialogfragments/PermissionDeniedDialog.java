/*
 * Tells the user which permissions were denied and offers a way to the app's settings screen. The
 * companion's create stores the permission names, plus optional custom description lines, in the
 * arguments, and onCreate reads them back into fields. onViewCreated fills the first text view
 * from buildDescription, which prefers the custom lines over a built-in text for each permission.
 * It fills the second text view from a format string around buildPermissionNames, whose labels
 * come from two parallel resource string arrays. One button opens app settings and closes the
 * dialog; the other only closes it.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogPermissionDeniedBinding;

import java.util.Arrays;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnViewClickListener;
import unnamed.PermissionHelper;
import unnamed.DensityUtils;
import kotlin.jvm.internal.StringCompanionObject;

public final class PermissionDeniedDialog extends KtBaseVBDialogFragment<DialogPermissionDeniedBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Filled from the permissions argument in onCreate; stays null if the fragment has no
     * arguments.
     */
    @Nullable
    public String[] permissions;

    /**
     * Custom description lines. This is null when create received null or an empty array, which
     * makes buildDescription fall back to its built-in texts.
     */
    @Nullable
    public String[] descriptions;

    // Custom descriptions win; otherwise one numbered line per known permission.
    public final String buildDescription(String[] permissions) {
        StringBuilder sb = new StringBuilder();
        String[] descs = this.descriptions;
        if (descs != null) {
            Intrinsics.checkNotNull(descs);
            if (!(descs.length == 0)) {
                String[] allDescs = this.descriptions;
                Intrinsics.checkNotNull(allDescs);
                int count = allDescs.length;
                for (int i = 0; i < count; i++) {
                    String[] currentDescs = this.descriptions;
                    Intrinsics.checkNotNull(currentDescs);
                    String desc = currentDescs[i];
                    // Empty entries are skipped, and a newline follows every entry except the one
                    // at the last index, so {"a","b"} yields "a\nb".
                    if (!(desc.length() == 0)) {
                        sb.append(desc);
                        String[] lastDescs = this.descriptions;
                        Intrinsics.checkNotNull(lastDescs);
                        if (i != lastDescs.length - 1) {
                            sb.append("\n");
                        }
                    }
                }
                String descResult = sb.toString();
                Intrinsics.checkNotNullExpressionValue(descResult, "toString(...)");
                // The custom lines are returned as built, and the permissions parameter is never
                // consulted on this path.
                return descResult;
            }
        }
        if (!(permissions == null || permissions.length == 0)) {
            int permissionCount = permissions.length;
            for (int j = 0; j < permissionCount; j++) {
                String permission = permissions[j];
                if (!(permission.length() == 0)) {
                    StringBuilder line = new StringBuilder();
                    // Line numbers come from the array position plus one, not from the count of
                    // lines written. So {CAMERA, an unknown name, RECORD_AUDIO} yields lines
                    // numbered 1 and 3.
                    line.append(j + 1).append(". ");
                    String text = "";
                    // Fine and coarse location share one text, and read and write storage share
                    // another, so requesting both of a pair appends that text twice.
                    switch (permission) {
                        case "android.permission.ACCESS_FINE_LOCATION":
                            text = "[位置信息] 权限，关闭后无法精准推荐标签、用户和附近照片";
                            break;

                        case "android.permission.READ_EXTERNAL_STORAGE":
                            text = "[存储] 权限，关闭后无法存储和读取图片数据、保存拍摄或生成的照片和视频内容";
                            break;

                        case "android.permission.ACCESS_COARSE_LOCATION":
                            text = "[位置信息] 权限，关闭后无法精准推荐标签、用户和附近照片";
                            break;

                        case "android.permission.READ_PHONE_STATE":
                            text = "[获取手机状态信息] 权限，关闭后无法判别用户身份和预防恶意程序";
                            break;

                        case "android.permission.CAMERA":
                            text = "[相机] 权限，关闭后无法发布照片、视频或开启直播";
                            break;

                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                            text = "[存储] 权限，关闭后无法存储和读取图片数据、保存拍摄或生成的照片和视频内容";
                            break;

                        case "android.permission.RECORD_AUDIO":
                            text = "[麦克风] 权限，关闭后开启直播或录制视频时无法采集声音";
                            break;
                    }
                    // A permission without a known text adds nothing, not even its number; the
                    // newline is left out only after the entry at the last array index.
                    if (!(text.length() == 0)) {
                        line.append(text);
                        if (j != permissions.length - 1) {
                            line.append("\n");
                        }
                        sb.append(line.toString());
                    }
                }
            }
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Both horizontal margins are set from DensityUtils.dp2px(40f) before the view is built.
        setMarginLeft(DensityUtils.dp2px(40.0f));
        setMarginRight(DensityUtils.dp2px(40.0f));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the desc key is missing, descriptions is null, so buildDescription uses the
            // built-in permission texts.
            permissions = arguments.getStringArray("permissions");
            descriptions = arguments.getStringArray("desc");
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().firstTextView.setText(buildDescription(this.permissions));
        // buildPermissionNames checks its argument for null, so this call throws if the dialog was
        // created without a permissions argument.
        String permissionNames = buildPermissionNames(this.permissions);
        TextView textView = getBinding().secondTextView;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String title = String.format("找到%s权限", Arrays.copyOf(new Object[]{permissionNames}, 1));
        Intrinsics.checkNotNullExpressionValue(title, "format(...)");
        textView.setText(title);
        getBinding().secondButton.setOnClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // Opens the app settings for this context, then dismisses while allowing state
                // loss, so closing still works after the host's state has been saved.
                PermissionHelper.goToAppSettings(PermissionDeniedDialog.this.getContext());
                PermissionDeniedDialog.this.dismissAllowingStateLoss();
            }
        });
        getBinding().firstButton.setOnClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                PermissionDeniedDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    // Joins the display names of the requested permissions that appear in the known list.
    public final String buildPermissionNames(String[] permissions) {
        StringBuilder sb = new StringBuilder();
        // The two resource arrays are used as parallel lists: the label at an index belongs to the
        // key at the same index.
        String[] permissionKeys = getResources().getStringArray(2130903057);
        Intrinsics.checkNotNullExpressionValue(permissionKeys, "getStringArray(...)");
        String[] permissionLabels = getResources().getStringArray(2130903056);
        Intrinsics.checkNotNullExpressionValue(permissionLabels, "getStringArray(...)");
        Intrinsics.checkNotNull(permissions);
        int length = permissions.length;
        // Every requested permission is compared against every key. A permission missing from the
        // keys adds nothing, and one listed twice among the keys adds its label twice.
        for (int i = 0; i < length; i++) {
            int keyCount = permissionKeys.length;
            for (int j = 0; j < keyCount; j++) {
                if (Intrinsics.areEqual(permissionKeys[j], permissions[i])) {
                    // The connector depends on the request position, not on what was already
                    // written. For {A, B}, both known, the result is " [La] 和 [Lb] ", while an
                    // unknown first entry makes the result start with the connector.
                    if (i != 0) {
                        sb.append("和");
                    }
                    sb.append(" [");
                    sb.append(permissionLabels[j]);
                    sb.append("] ");
                }
            }
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    @NotNull
    public DialogPermissionDeniedBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // bind looks up the binding's views inside the given view and throws if a required one is
        // missing.
        DialogPermissionDeniedBinding bind = DialogPermissionDeniedBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    @Override
    public int getLayoutId() {
        return 2131558655;
    }


    public static final class Companion {

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final PermissionDeniedDialog create(@NotNull String[] permissions, @Nullable String[] descriptions) {
            // permissions is checked as non-null and always stored. descriptions go into the
            // bundle only when non-empty, so null and an empty array behave the same.
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            Bundle bundle = new Bundle();
            PermissionDeniedDialog permissionDeniedDialog = new PermissionDeniedDialog();
            bundle.putStringArray("permissions", permissions);
            if (!(descriptions == null || (descriptions.length == 0))) {
                bundle.putStringArray("desc", descriptions);
            }
            permissionDeniedDialog.setArguments(bundle);
            return permissionDeniedDialog;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final PermissionDeniedDialog newInstance(@NotNull String[] permissions, @Nullable String[] descriptions) {
        // Static entry point that forwards both arguments to the companion's create.
        return Companion.create(permissions, descriptions);
    }

}
