/*
 * Shows one blocked user as a row with avatar, name, optional description and a block toggle, and
 * reports actions to a listener held by weak reference. setData stores the user and refreshes the
 * bound views. A tap on either avatar view asks the listener to open the user. A tap on the block
 * icon, after network and dialog checks, calls toggleDefriend and tells the listener when it
 * succeeds. Views are bound by the AndroidAnnotations subclass, so refreshViews does nothing until
 * they exist.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BlockHelper;
import io.reactivex.functions.Consumer;
import unnamed.ItemListener;
import unnamed.NetworkUtils;
import unnamed.UserInfoProvider;

@EViewGroup(R.layout.blacklist_user_item_layout)
public class BlacklistUserItemView extends LinearLayout {
    public User user;
    @ViewById(R.id.name)
    public NiceEmojiTextView nameView;
    @ViewById(R.id.description)
    public NiceEmojiTextView descriptionView;
    @ViewById(R.id.block)
    public ImageView blockView;
    @ViewById(R.id.avatar)
    public Avatar40View avatarView;
    /**
     * Weak, so the row does not keep the listener reachable; a collected or never-set listener
     * turns callbacks into caught exceptions.
     */
    public WeakReference<OnUserBlockListener> listenerRef;

    public User getData() {
        return user;
    }

    public BlacklistUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(User userData) {
        this.user = userData;
        refreshViews();
    }

    public void setListener(final OnUserBlockListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Click({R.id.avatar, R.id.content_avatar})
    public void onAvatarClicked() {
        try {
            // When no listener was set or it is gone, the exception is caught and printed, and the
            // click does nothing.
            listenerRef.get().onViewUser(user);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Click(R.id.block)
    public void onBlockClicked(View v) {
        // Offline taps only show a toast and send no request.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toaster.show(R.string.network_error_retry_please);
            return;
        }

        // When BlockHelper reports blocking as enabled, a dialog is shown instead and no toggle is
        // sent.
        if (BlockHelper.isBlockEnabled()) {
            BlockHelper.showBlockDialog(getContext());
            return;
        }

        user.userBlock = user.userBlock;
        this.resetBlockState();
        // The icon is reset before the request and again on failure, so it shows the unselected
        // state either way.
        UserInfoProvider.toggleDefriend(user)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String value) {
                        try {
                            listenerRef.get().onUserBlocked(user);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error message is matched as text against two numeric codes, ignoring
                        // case, to pick which toast to show; any other error shows no toast.
                        if (String.valueOf(100305).equalsIgnoreCase(throwable.getMessage())) {
                            Toaster.show(R.string.replay_unblock_fail_toast);
                        }
                        if (String.valueOf(100304).equalsIgnoreCase(throwable.getMessage())) {
                            Toaster.show(R.string.replay_block_toast);
                        }
                        resetBlockState();
                    }
                });
    }

    public final void refreshViews() {
        // Returns until the views are bound, so setData called earlier only stores the user.
        if (user == null || nameView == null) {
            return;
        }

        try {
            nameView.setText(user.getName());
            resetBlockState();
            // The text is only replaced when there is a description; an empty one just hides the
            // view and leaves the old text in it.
            if (!TextUtils.isEmpty(user.description)) {
                descriptionView.setText(user.description);
            }
            descriptionView.setVisibility(TextUtils.isEmpty(user.description) ? View.GONE : View.VISIBLE);
            avatarView.setData(user);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public final void resetBlockState() {
        blockView.setVisibility(View.VISIBLE);
        blockView.setSelected(false);
    }

    public interface OnUserBlockListener extends ItemListener {
        void onUserBlocked(User user);
    }
}
