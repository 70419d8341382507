/*
 * Carries a VirCoinInfo and a from string, the same pair PayDialog.create takes to build a
 * live-mode dialog, as fields set once and exposed through getters.
 */
package com.quaronia.live.pay.event;

import com.quaronia.live.live.gift.data.VirCoinInfo;

public class LiveShowPayDialogEvent {
    public final VirCoinInfo coinInfo;
    public final String from;

    public LiveShowPayDialogEvent(VirCoinInfo coinInfo, String from) {
        this.coinInfo = coinInfo;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public VirCoinInfo getCoinInfo() {
        return coinInfo;
    }
}
