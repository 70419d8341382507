/*
 * Handles the result of the username change request sent by SetUserNameAfterCommentDialog. On
 * success it updates the in-memory current user, saves the name to the local users table on a
 * worker thread and dismisses the dialog. On failure it shows at most a toast chosen by error code
 * and leaves the dialog open.
 */
package com.quaronia.live.live.dialog;

import android.content.ContentValues;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.SqliteManager;
import unnamed.WorkerPool;

public final class UsernameUpdateCallback extends ApiCallback<EmptyData> {

    public final SetUserNameAfterCommentDialog dialog;

    public final String username;

    @Override
    public void onFailed(@NotNull ApiException e) {
        switch (e.getCode()) {
            case 201205:
                Toaster.show(R.string.username_not_available);
                return;
            case 201208:
                Toaster.show(R.string.username_isnt_free);
                return;
            default:
                if (e.isRecoverable()) {
                    Toaster.show(R.string.server_busy);
                    return;
                }
                return;
        }
    }

    @Override
    public void onSuccess(@Nullable EmptyData t) {
        Toaster.show(R.string.username_update_success);
        final String newName = this.username;
        Me.getCurrentUser().name = newName;
        WorkerPool.execute(new Runnable() {
            public final void run() {
                UsernameUpdateCallback.saveUsernameLocally(newName);
            }
        });
        this.dialog.dismissAllowingStateLoss();
    }

    /**
     * Updates the users row whose uid equals the current user's, setting name and resetting
     * need_complete_name to 0; the uid is read when this runs on the worker thread.
     */
    public static final void saveUsernameLocally(String username2) {
        ContentValues cv = new ContentValues();
        cv.put("name", username2);
        cv.put("need_complete_name", 0);
        String[] whereArgs = {String.valueOf(Me.getCurrentUser().uid)};
        SqliteManager.getInstance().update("users", cv, "uid = ?", whereArgs);
    }

    public UsernameUpdateCallback(String username2, SetUserNameAfterCommentDialog dialog2) {
        super();
        this.username = username2;
        this.dialog = dialog2;
    }
}
