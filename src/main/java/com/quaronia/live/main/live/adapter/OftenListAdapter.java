/*
 * Binds Live items to a row layout with a name, a cover image, a verified badge, a mode icon and
 * an icon background. The icon comes from the live's type enum first and then from its liveType
 * string. The background depends only on whether that string is concert.
 */
package com.quaronia.live.main.live.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.LiveListOftenLookItemViewBinding;
import com.quaronia.live.live.data.Live;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveCoverLoader;

public final class OftenListAdapter extends BaseQuickAdapter<Live, BaseViewHolder> {
    public OftenListAdapter() {
        super(R.layout.live_list_often_look_item_view, null);
    }

    public final int getLiveTypeBackground(String liveTypeName) {
        // areEqual accepts null, so a null name gets the default background; only the exact
        // lowercase string concert gets the other one.
        return Intrinsics.areEqual("concert", liveTypeName) ? 2131231495 : 2131231494;
    }

    public final int getLiveTypeIcon(Live.LiveType liveType, String liveTypeName) {
        // Notice and FM types are checked before the name, so they keep their own icons whatever
        // liveType says.
        if (liveType == Live.LiveType.LIVE_NOTICE) {
            return 2131231498;
        }
        if (liveType == Live.LiveType.FM_LIVE) {
            return 2131231422;
        }
        if (TextUtils.isEmpty(liveTypeName)) {
            return 2131231497;
        }
        // The switch narrows by hash code and equals confirms the name, so a string that shares a
        // hash still gets the fallback. The names living and empty, and unknown names, all get
        // that fallback.
        switch (liveTypeName.hashCode()) {
            case -1102429527:
                liveTypeName.equals("living");
                return 2131231497;
            case -1063005606:
                return !liveTypeName.equals("multis") ? 2131231497 : 2131231663;
            case -344460952:
                return !liveTypeName.equals("shopping") ? 2131231497 : 2131232055;
            case 3579:
                return !liveTypeName.equals("pk") ? 2131231497 : 2131231640;
            case 3321850:
                return !liveTypeName.equals("link") ? 2131231497 : 2131231639;
            case 951024294:
                return !liveTypeName.equals("concert") ? 2131231497 : 2131231496;
            default:
                return 2131231497;
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull Live live) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(live, "item");
        LiveListOftenLookItemViewBinding binding = LiveListOftenLookItemViewBinding.bind(baseViewHolder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        User user = live.user;
        // Without a user, the name, avatar and verified views are not touched on this bind.
        if (user != null) {
            binding.nameText.setText(user.name);
            String avatar = user.avatar120;
            if (avatar != null) {
                Intrinsics.checkNotNull(avatar);
                binding.coverImage.setUri(Uri.parse(avatar));
            }
            // Verified users show the left image with its badge and others hide it, which also
            // resets a recycled row.
            if (user.getVerified()) {
                binding.leftImage.setVisibility(View.VISIBLE);
                binding.leftImage.setImageResource(2131231329);
            } else {
                binding.leftImage.setVisibility(View.GONE);
            }
        }
        // The cover loader runs on the same coverImage right after the avatar URI is set.
        LiveCoverLoader.load(binding.coverImage, live, true);
        Live.LiveType liveType = live.type;
        Intrinsics.checkNotNullExpressionValue(liveType, "type");
        String liveTypeName = live.liveType;
        // A null type or liveType throws here through Kotlin's null checks before any icon is set.
        Intrinsics.checkNotNullExpressionValue(liveTypeName, "liveType");
        binding.rightImage.setImageResource(getLiveTypeIcon(liveType, liveTypeName));
        View view = binding.iconLayout;
        String backgroundLiveType = live.liveType;
        Intrinsics.checkNotNullExpressionValue(backgroundLiveType, "liveType");
        view.setBackgroundResource(getLiveTypeBackground(backgroundLiveType));
    }
}
