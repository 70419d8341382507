/*
 * Carries no data; its type alone signals a successful login.
 */
package com.quaronia.live.login.data;

public class LoginSuccessEvent {

    public LoginSuccessEvent() {
    }
}
