// Stand-in for the carrier number-authentication SDK (com.mobile.auth.gatewayauth), which no registry here serves.
// Receives the result of accelerateLoginPage.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String code, String msg);
}
