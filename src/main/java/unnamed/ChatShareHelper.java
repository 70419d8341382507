package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quaronia.live.R;
import com.quaronia.live.activities.SearchMyFriendsActivity;

/**
 * Prompts for inviting friends from the feed.
 */
public final class ChatShareHelper {

    private ChatShareHelper() {
    }

    /**
     * Asks once whether to invite friends to join; accepting opens the find-friends screen. The
     * "invite_friends" preference is set back to "no" so the prompt is not shown again.
     */
    public static void showInviteFriends(final Context context) {
        if (context == null) {
            return;
        }
        PreferenceUtils.putString("invite_friends", "no");
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(context);
        builder.message = context.getString(R.string.invite_friends_to_join_nice);
        builder.positiveText = context.getString(R.string.invite_friends);
        builder.positiveListener = view -> context.startActivity(new Intent(context, SearchMyFriendsActivity.class));
        builder.negativeText = context.getString(R.string.cancel);
        builder.negativeListener = new CommonDialog.DialogCallback();
        builder.show();
    }
}
