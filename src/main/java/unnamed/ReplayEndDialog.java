/*
 * Builds the whole end-of-replay dialog in its constructor: it inflates the layout, fills the
 * cover, avatar, name and viewer count from live when present, and wires three buttons. Follow
 * clicks pass login and block checks before reaching followManager, whose success callback updates
 * live.user and hides the button. Replay and exit clicks are forwarded to listener when one is
 * set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.avatars.BaseAvatarView;

/**
 * Shown when a replay has played to its end: the replay's cover, its anchor with the viewer
 * count (and a follow button on someone else's replay), and the "replay" and "exit" buttons,
 * which are passed on to listener.
 */
public class ReplayEndDialog extends Dialog {

    public interface ReplayEndListener {
        void onReplay();

        void onClose();
    }

    /**
     * Read at click time, so it may be set after construction; while it is null the replay and
     * exit buttons do nothing.
     */
    public ReplayEndListener listener;
    public final Live live;
    private final UserInfoProvider followManager = new UserInfoProvider();

    public ReplayEndDialog(Context context, int themeResId, Live live) {
        super(context, themeResId);
        this.live = live;
        setContentView(R.layout.nice_live_replay_end_dialog_layout);
        SquareDraweeView coverImage = findViewById(R.id.img_pic);
        BaseAvatarView avatarView = findViewById(R.id.avatar);
        TextView nameText = findViewById(R.id.user_tv);
        TextView infoText = findViewById(R.id.live_info_tv);
        final ImageButton followButton = findViewById(R.id.btn_follow);
        // Hidden first so that a null live or a null user leaves no follow button.
        followButton.setVisibility(View.GONE);
        if (live != null) {
            // A null cover becomes an empty string, so Uri.parse never gets null.
            coverImage.setUri(Uri.parse(live.pic == null ? "" : live.pic));
            if (live.user != null) {
                avatarView.setData(live.user);
                nameText.setText(live.user.getName());
                infoText.setText(String.format(context.getString(R.string.live_num), live.audienceAccumNum));
                // Own replays and anchors already followed get no follow button.
                if (!live.user.isMe() && !live.user.follow) {
                    followButton.setVisibility(View.VISIBLE);
                }
                // On success the shared user object is marked followed, so the same Live reads as
                // followed afterwards.
                followManager.listener = new FollowCallback() {
                    @Override
                    public void onFollowSuccess() {
                        live.user.follow = true;
                        followButton.setVisibility(View.GONE);
                    }
                };
                followButton.setOnClickListener(v -> {
                    // A viewer who needs to log in gets the login dialog and no follow request.
                    if (LoginChecker.needLogin()) {
                        LoginChecker.showLoginDialog(getContext());
                        return;
                    }
                    // An anchor who blocks the viewer gets a tip instead of a follow call.
                    if (live.user.blockMe) {
                        LoginChecker.showBlockedTip(getContext());
                    } else {
                        followManager.follow(live.user);
                    }
                });
            }
        }
        findViewById(R.id.replay_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplay();
            }
        });
        findViewById(R.id.exit_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }
}
