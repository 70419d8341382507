/*
 * Stateless function, shared through INSTANCE, that maps a Long to the user settings request
 * observable from UserRepository.
 */
package com.quaronia.live.user.userprofile;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.UserGetSettingsData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import unnamed.UserRepository;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFetcher extends Lambda<ObservableSource<? extends HttpResult<UserGetSettingsData>>> implements Function1<Long, ObservableSource<? extends HttpResult<UserGetSettingsData>>> {
    public static final SettingsFetcher INSTANCE = new SettingsFetcher();

    @Override
    public final ObservableSource<? extends HttpResult<UserGetSettingsData>> invoke(@NotNull Long it) {
        // The Long must be non-null, but its value is otherwise unused: it only triggers the call,
        // so N upstream emissions start N separate fetchSettings requests.
        Intrinsics.checkNotNullParameter(it, "it");
        return UserRepository.getInstance().fetchSettings();
    }

    public SettingsFetcher() {
        super(1);
    }
}
