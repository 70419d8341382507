/*
 * Runs when withdrawal is confirmed. A logged-in user's account is cancelled on the server first;
 * otherwise the app clears state and exits at once.
 */
package com.quaronia.live.settings.activities

import android.view.View
import unnamed.OnViewClickListener
import unnamed.UserManager

internal class WithdrawClickAction(private val activity: PrivacyActivity) : OnViewClickListener {

    override fun onViewClick(view: View) {
        if (UserManager.isLoggedIn()) {
            activity.withdrawPrivacy()
        } else {
            activity.clearCacheAndExit()
        }
    }
}
