/*
 * Declares callbacks for showing and hiding no-network tips, handling back presses and restarting.
 */
package com.quaronia.live.fragments;

public interface MainFragmentFragment {
    void onShowNoNetworkTips();

    void onHideNoNetworkTips();

    boolean onHandleBackPressed();

    void onFragmentRestart();
}
