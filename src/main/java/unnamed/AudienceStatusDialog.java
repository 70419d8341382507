/*
 * Builds its rows in code when the dialog is created, with no layout file: one vertical
 * LinearLayout of centred TextViews, Cancel always last. Each action row, when tapped, closes the
 * dialog first and then sends its request. On success the row's own label is shown as a toast; a
 * failure is only printed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveAudienceStatus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The actions an anchor or live admin takes on an audience member from the user card: forbid or
 * allow comments, remove from the live or take the removal back and, on the anchor's own live,
 * make or unmake an admin. Each row shows the action that flips the member's current status.
 * With no status yet (the request has not returned) only Cancel is offered.
 */
public class AudienceStatusDialog extends Dialog {

    private final boolean isOwnLive;
    private final Live live;
    private final LiveAudienceStatus status;

    public AudienceStatusDialog(Context context, boolean isOwnLive, Live live, LiveAudienceStatus status) {
        super(context);
        this.isOwnLive = isOwnLive;
        this.live = live;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // A null status, or one whose getUser() is null, skips every action row; a null live does
        // the same, so only Cancel is added.
        User user = status != null ? status.getUser() : null;
        if (live != null && user != null) {
            // The ids are read into locals here, so each row's lambda keeps the values from dialog
            // creation rather than reading live and user when tapped.
            long lid = live.liveId;
            long uid = user.uid;
            if (status.forbiddenComment) {
                addRow(list, "Allow comments", () -> LiveApi2.revokeForbiddenComment(lid, uid));
            } else {
                addRow(list, "Forbid comments", () -> LiveApi2.forbidComment(lid, uid, false));
            }
            if (status.isRemove) {
                addRow(list, "Let back into the live", () -> LiveApi2.revokeRemoveAudience(lid, uid, false));
            } else {
                addRow(list, "Remove from the live", () -> LiveApi2.removeAudience(lid, uid, false));
            }
            // Admin rows are added only when the caller passes isOwnLive as true; otherwise the
            // dialog shows at most the two rows above plus Cancel.
            if (isOwnLive) {
                if (status.isAdmin) {
                    addRow(list, "Unset admin", () -> LiveApi2.unsetAdmin(lid, uid));
                } else {
                    addRow(list, "Set as admin", () -> LiveApi2.setAdmin(lid, uid));
                }
            }
        }
        TextView cancel = row(list, "Cancel");
        cancel.setOnClickListener(v -> dismiss());
        setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    /**
     * Wraps the request so that it is built only on tap; showing the dialog makes no call.
     */
    private interface Action {
        Completable request();
    }

    private void addRow(LinearLayout list, String label, Action action) {
        TextView row = row(list, label);
        row.setOnClickListener(v -> {
            // The subscription is not tied to the dialog, so the request keeps running after
            // dismiss. The result is moved to the main thread because the toast touches the UI.
            dismiss();
            action.request()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> Toaster.show((CharSequence) label), Throwable::printStackTrace);
        });
    }

    private TextView row(LinearLayout list, String label) {
        TextView row = new TextView(getContext());
        row.setText(label);
        row.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels. At density 3.0 this gives 48 px on every side; the cast
        // truncates, so density 2.625 gives 42 px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
