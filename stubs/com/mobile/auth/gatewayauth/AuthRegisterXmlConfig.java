// Stand-in for the carrier number-authentication SDK (com.mobile.auth.gatewayauth), which no registry here serves.
// An extra layout for the auth page together with the delegate that wires it.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {

    private final int layoutId;
    private final AbstractPnsViewDelegate delegate;

    AuthRegisterXmlConfig(int layoutId, AbstractPnsViewDelegate delegate) {
        this.layoutId = layoutId;
        this.delegate = delegate;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public AbstractPnsViewDelegate getDelegate() {
        return delegate;
    }

    public static class Builder {

        private int layoutId;
        private AbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            this.layoutId = layoutId;
            this.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(layoutId, delegate);
        }
    }
}
