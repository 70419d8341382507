/*
 * Bundles a Context, an arbitrary data object and a WindowOption chosen by the sender. Each
 * WindowOption carries a fixed int code from 0 to 4 in declaration order, so for all five values
 * code equals the ordinal.
 */
package com.quaronia.live.helpers.events;

import android.content.Context;

public class LiveOptionsWindowEvent {
    public enum WindowOption {
        recommend(0), refresh(1), hide(2), cancel(3), share(4);
        public final int code;
        WindowOption(int code) {
            this.code = code;
        }
    }

    public Context context;
    public Object data;
    public WindowOption option;

    public LiveOptionsWindowEvent(Context context, Object data, WindowOption option) {
        this.context = context;
        this.data = data;
        this.option = option;
    }
}
