/*
 * Turns a failed audience report into feedback for the LiveUserInfoDialog it was built with. Two
 * error-code messages each show a toast, and a third routes to the follow-apply screen for the
 * dialog's current user. Any other message, or a null message, is ignored.
 */
package com.quaronia.live.live.view;

import com.hjq.toast.Toaster;
import com.quaronia.live.data.enumerable.User;

import unnamed.ContextCallback;
import kotlin.jvm.internal.Lambda;
import unnamed.Router;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorToastHandler extends Lambda implements Function1 {
    public final LiveUserInfoDialog dialog;

    @Override
    public Object invoke(Object o) {
        this.invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        String message = e.getMessage();
        if (message != null) {
            switch (message) {
                case "100304":
                    Toaster.show(2131822586);
                    break;
                case "100305":
                    Toaster.show(2131820602);
                    break;
                case "200802": {
                    User user = this.dialog.user;
                    // With no user loaded, the route is built for uid -1, whereas the dialog's
                    // follow callback skips routing when the user is null.
                    Router.routeUri(Router.buildFollowApplyUri(user != null ? user.uid : -1L), new ContextCallback(this.dialog.getContext()));
                    break;
                }
                default:
                    break;
            }
        }
    }

    public ErrorToastHandler(LiveUserInfoDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
