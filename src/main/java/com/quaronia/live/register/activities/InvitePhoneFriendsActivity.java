/*
 * Screen hosting PhoneFriendsFragment for choosing phone contacts to invite, with behaviour set by
 * the mode extra. In mode 0 confirm is enabled from the start, and leaving runs
 * InviteHelper.finishInvite. In mode 1 confirm stays disabled until at least 20 friends are
 * selected. The fragment reports each selection change to onSelectFriendsChanged, which rebuilds
 * selectedFriends, the count text and the select-all checkbox, and the confirm handler in
 * InvitePhoneFriendsActivity_ sends that list.
 */
package com.quaronia.live.register.activities;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.register.fragments.PhoneFriendsFragment;
import com.quaronia.live.register.fragments.PhoneFriendsFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.InviteHelper;

@EActivity
public class InvitePhoneFriendsActivity extends BaseActivity implements PhoneFriendsFragment.SelectFriendsListener {
    public @interface Mode {
    }

    @ViewById
    protected TextView titleView;
    @ViewById
    protected Button confirmButton;
    @ViewById
    protected ImageView selectAllCheckbox;
    @ViewById
    protected TextView selectedCountView;

    /**
     * Only 0 and 1 are branched on; an intent without the extra leaves the int default of 0.
     */
    @Mode
    @Extra
    public int mode;

    /**
     * Starts true to match the checkbox set in initViews, so the first toggle deselects everyone.
     */
    private boolean allSelected = true;

    /**
     * Package-visible so the confirm handler in InvitePhoneFriendsActivity_ can send it; rebuilt
     * on every non-empty selection change.
     */
    List<UserWithRelation> selectedFriends = new ArrayList<UserWithRelation>();
    private PhoneFriendsFragment friendsFragment;

    @AfterViews
    protected final void initViews() {
        try {
            setupWhiteStatusBar(findViewById(R.id.fragment));
            // Mode 0 enables confirm and sets its title. Other modes start disabled and keep the
            // layout's title until a selection arrives.
            if (mode == 0) {
                setConfirmEnabled(true);
                titleView.setText(R.string.register_invite_phone_friends_title);
            } else {
                setConfirmEnabled(false);
            }

            friendsFragment = PhoneFriendsFragment_.builder().create();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, friendsFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // With the fragment on the back stack, default back handling pops it before the
            // activity itself is finished.
            transaction.addToBackStack(null);
            transaction.commit();
            // Registers this activity to receive the fragment's selection changes.
            friendsFragment.setSelectFriendListener(this);

            selectAllCheckbox.setSelected(allSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    protected final void toggleSelectAll() {
        allSelected = !allSelected;
        friendsFragment.selectAllFriends(allSelected);
    }

    @Override
    public void onSelectFriendsChanged(List<UserWithRelation> users) {
        // An empty or null list turns select-all off, and in mode 1 also disables confirm. It
        // returns before the count text is updated.
        if (users == null || users.size() == 0) {
            allSelected = false;
            selectAllCheckbox.setSelected(false);
            if (mode == 1) {
                titleView.setText(R.string.invite_friends_limit_title);
                setConfirmEnabled(false);
            }
            return;
        }

        // Rebuilt from each entry's selected flag, so the list mirrors the fragment's current
        // state.
        selectedFriends.clear();

        int selectedCount = 0;
        for (UserWithRelation userWithRelation : users) {
            if (userWithRelation.selected) {
                selectedCount++;
                selectedFriends.add(userWithRelation);
            }
        }
        selectedCountView.setText(String.format(getString(R.string.invite_friends_count), selectedCount));
        // For example, 5 of 5 selected turns the checkbox on, while 4 of 5 turns it off.
        if (selectedCount == users.size()) {
            allSelected = true;
            selectAllCheckbox.setSelected(true);
        } else {
            allSelected = false;
            selectAllCheckbox.setSelected(false);
        }

        if (mode == 1) {
            // In mode 1, 19 selected keeps confirm disabled with the limit title, and 20 or more
            // enables it with the rewards title.
            if (selectedCount < 20) {
                setConfirmEnabled(false);
                titleView.setText(R.string.invite_friends_limit_title);
            } else {
                setConfirmEnabled(true);
                titleView.setText(R.string.invite_get_rewards_title);
            }
        }
    }

    /**
     * Keeps colour, selected state and enabled state of the confirm button in step.
     */
    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmButton.setTextColor(getResources().getColor(R.color.main_color));
            confirmButton.setSelected(true);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setTextColor(getResources().getColor(R.color.secondary_color_02));
            confirmButton.setSelected(false);
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // In mode 0 the invite flow is finished before the default back handling runs.
        if (mode == 0) {
            InviteHelper.finishInvite(this);
        }
        super.onBackPressed();
    }
}
