package com.quaronia.live.user.userprofile;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.data.enumerable.UserGetSettingsData;

import org.jetbrains.annotations.NotNull;

import unnamed.LambdaBase;
import unnamed.Observable4;
import unnamed.UnaryFunction;
import unnamed.UserRepository;
import unnamed.px1;

/**
 * A stateless shared mapper. The Long input is ignored, so each emission starts a fresh settings
 * request.
 */
public final class SettingsFetcher extends LambdaBase<Observable4<? extends HttpResult<UserGetSettingsData>>> implements UnaryFunction<Long, Observable4<? extends HttpResult<UserGetSettingsData>>> {
    public static final SettingsFetcher INSTANCE = new SettingsFetcher();

    @Override
    public final Observable4<? extends HttpResult<UserGetSettingsData>> invoke(@NotNull Long it) {
        px1.f(it, "it");
        return UserRepository.getInstance().fetchSettings();
    }

    public SettingsFetcher() {
        super(1);
    }
}
