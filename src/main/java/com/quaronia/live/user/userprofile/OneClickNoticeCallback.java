/*
 * When the settings request succeeds, opens the one-click notice dialog in the fragment's child
 * fragment manager for the profile's user, passing the uid as a string and the switch value taken
 * from the fetched settings.
 */
package com.quaronia.live.user.userprofile;

import com.quaronia.live.data.enumerable.UserGetSettingsData;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.ChatHelper2;
import kotlin.jvm.internal.Intrinsics;

public final class OneClickNoticeCallback extends ApiCallback<UserGetSettingsData> {
    public final UserProfileV3Fragment fragment;

    @Override
    public void onSuccess(@NotNull UserGetSettingsData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ChatHelper2.showOneClickNoticeDialog(fragment.getChildFragmentManager(), String.valueOf(fragment.getUser().uid), data.oneClickNoticeWitch);
    }

    public OneClickNoticeCallback(UserProfileV3Fragment fragment) {
        this.fragment = fragment;
    }
}
