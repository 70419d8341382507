package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.dialog.PkMultiDialog;

/**
 * What the anchor chose in the multi-anchor PK panel.
 */
public interface PkMultiDialogListener {

    /**
     * A rematch of the running PK was confirmed and the server gave its start.
     */
    void onStartAgain(StartPk data);

    /**
     * The add-challenger placeholder was tapped.
     */
    void onLinkStateReset();

    /**
     * A new round was started from the panel.
     */
    void onPkMultiStart(StartPk data);

    /**
     * Leave the PK: type is "early_leave" or "normal".
     */
    void onExitPk(PkMultiDialog dialog, @NonNull String type);

    /**
     * A participant still waiting on this anchor's invite was tapped.
     */
    void onInviteFollow(@NonNull Pair<PkFollowsData.PkFollowsItem, PkInviteResult> pair);
}
