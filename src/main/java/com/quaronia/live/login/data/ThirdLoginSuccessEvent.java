/*
 * Event carrying the LoginData of a successful third-party login. The field is final, marked
 * non-null, and set once by the constructor.
 */
package com.quaronia.live.login.data;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.LoginData;

public class ThirdLoginSuccessEvent {
    @NonNull
    public final LoginData loginData;

    public ThirdLoginSuccessEvent(@NonNull LoginData loginData) {
        this.loginData = loginData;
    }

    @NonNull
    public LoginData getLoginData() {
        return loginData;
    }
}
