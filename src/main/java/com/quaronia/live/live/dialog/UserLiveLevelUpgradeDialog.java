/*
 * Shows a centered level-up dialog with a 60dp margin on each side. The factory parcels a
 * UserLevelUpInLive under the key "data", and onCreate reads it back into levelUpData.
 * onViewCreated then applies the font and fills in the toast text, the level number and its
 * padding, and the badge image and background chosen for that level. It also loads the avatar.
 * Without arguments, only the font is applied.
 */
package com.quaronia.live.live.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.UserLevelUpInLive;
import com.quaronia.live.databinding.DialogUserLiveLevelUpgradeBinding;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import unnamed.DensityUtils;
import unnamed.UserLevelUtils;

public final class UserLiveLevelUpgradeDialog extends KtBaseVBDialogFragment<DialogUserLiveLevelUpgradeBinding> {

    @NotNull
    public static final Companion Companion = new Companion();

    @Nullable
    public UserLevelUpInLive levelUpData;

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final UserLiveLevelUpgradeDialog create(@NotNull UserLevelUpInLive data) {
            Bundle bundle = new Bundle();
            // The key "data" must match the one onCreate reads back.
            bundle.putParcelable("data", data);
            UserLiveLevelUpgradeDialog userLiveLevelUpgradeDialog = new UserLiveLevelUpgradeDialog();
            userLiveLevelUpgradeDialog.setArguments(bundle);
            return userLiveLevelUpgradeDialog;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMarginLeft(DensityUtils.dp2px(60.0f)).setMarginRight(DensityUtils.dp2px(60.0f)).setOutCancel(true).setDimAmount(0.6f);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Left null when the arguments are missing, which makes onViewCreated skip all content
            // binding.
            this.levelUpData = (UserLevelUpInLive) arguments.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Typeface font;
        super.onViewCreated(view, bundle);
        // Any exception is printed, and whatever views were not yet bound keep their layout
        // defaults.
        try {
            Context context = getContext();
            if (context != null && (font = ResourcesCompat.getFont(context, 2131296256)) != null) {
                requireBinding().textView1.setTypeface(font);
            }
            UserLevelUpInLive userLevelUpInLive = this.levelUpData;
            if (userLevelUpInLive != null) {
                requireBinding().textView2.setText(userLevelUpInLive.toast != null ? userLevelUpInLive.toast.getStr() : null);
                int level = userLevelUpInLive.level;
                // Less left padding as the level number gets more digits
                int padding = level < 10 ? DensityUtils.dp2px(6.0f) : level < 100 ? DensityUtils.dp2px(4.0f) : DensityUtils.dp2px(2.0f);
                requireBinding().textView1.setPadding(padding, 0, 0, 0);
                // The pair supplies the badge image as its first value and the layout background
                // as its second, both picked by level.
                Pair<Integer, Integer> levelResources = UserLevelUtils.INSTANCE.getLevelResources(userLevelUpInLive.level);
                requireBinding().imageView1.setImageResource(levelResources.getFirst().intValue());
                requireBinding().layout.setBackgroundResource(levelResources.getSecond().intValue());
                requireBinding().textView1.setText(String.valueOf(userLevelUpInLive.level));
                requireBinding().draweeView.setUri(Uri.parse(userLevelUpInLive.avatar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JvmStatic
    @NotNull
    public static final UserLiveLevelUpgradeDialog newInstance(@NotNull UserLevelUpInLive userLevelUpInLive) {
        return Companion.create(userLevelUpInLive);
    }

    @Override
    public int getLayoutId() {
        return 2131558692;
    }

    @Override
    @NotNull
    public DialogUserLiveLevelUpgradeBinding initBinding(@NotNull View view) {
        DialogUserLiveLevelUpgradeBinding bind = DialogUserLiveLevelUpgradeBinding.bind(view);
        return bind;
    }
}
