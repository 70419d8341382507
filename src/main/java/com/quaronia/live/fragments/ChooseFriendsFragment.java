/*
 * Shows followed users in an indexable, checkable list and returns the checked ones to the caller.
 * initViews attaches the empty view and sets the title and action text; then loadFriends fetches
 * the users, and bindFriends builds a fresh adapter that carries over the earlier checked states.
 * Pressing the title bar button turns the adapter's checked positions into users, posts them as a
 * sticky ChooseFriendsResultEvent and finishes the activity. The host must be a
 * ChooseFriendsActivity, since the search click and bindFriends cast to it. The public state
 * accessors need an adapter, so they work only after the first load.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseFriendsActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.ChooseFriendsResultEvent;
import com.quaronia.live.invite.views.InviteFriendsItemView;
import com.quaronia.live.invite.views.InviteFriendsItemView_;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.InviteFriendsAdapter;
import unnamed.RxTransformers;
import unnamed.UserInfoProvider;

@EFragment
public class ChooseFriendsFragment extends TitledFragment {
    @ViewById(R.id.btn_back)
    public ImageButton backButton;
    @ViewById(R.id.list)
    public IndexableListView friendsListView;

    public InviteFriendsAdapter friendsAdapter;

    @AfterViews
    public void initViews() {
        // The empty view is a progress layout looked up in the activity, not in this fragment's
        // view, so it covers the list while no adapter is set.
        setupEmptyView();
        findViews();

        setTitle(getString(R.string.choose_friends));
        setBtnActionText(getString(R.string.ok));

        // Runs last because bindFriends needs friendsListView and the empty view already set up.
        loadFriends();
    }

    @Override
    public void onTitleBarBtnClick() {
        List<User> users = this.getSelectedUsers();
        // With nothing checked no event is posted, but the activity still finishes; postSticky
        // keeps the event for a subscriber that registers later.
        if (users != null && users.size() > 0) {
            EventBus.getDefault().postSticky(new ChooseFriendsResultEvent(users));
        }

        getActivity().finish();
    }

    @Click(R.id.search_view)
    public void onSearchClick(View view) {
        ChooseFriendsActivity activity = (ChooseFriendsActivity) getActivity();
        activity.enterSearchFragment();
    }

    public final void setupEmptyView() {
        friendsListView.setEmptyView(getActivity().findViewById(R.id.progressbar_layout));
    }

    /**
     * Each key in the checked map is taken as a position in getUsers(), and its Boolean value is
     * not read. For example, keys 0 and 3 over users [a, b, c, d] give [a, d], while a key past
     * the end throws IndexOutOfBoundsException.
     */
    public final List<User> getSelectedUsers() {
        List<User> selectedUsers = new ArrayList<>();
        if (friendsAdapter == null) {
            return selectedUsers;
        }

        Map<Integer, Boolean> checkedMap = friendsAdapter.getCheckedStates();
        List<User> users = this.friendsAdapter.getUsers();

        if (checkedMap == null || users == null) {
            return selectedUsers;
        }

        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            User user = users.get(entry.getKey());
            selectedUsers.add(user);
        }

        return selectedUsers;
    }

    /**
     * Like the two accessors below, this dereferences friendsAdapter, which stays null until
     * bindFriends first runs.
     */
    public void addSearchInviteAdapterData(User user) {
        friendsAdapter.prependUser(user);
    }

    public Map<Integer, Boolean> getCheckBoxState() {
        return friendsAdapter.getCheckedStates();
    }

    public void setCheckBoxState(Map<Integer, Boolean> checkedMap) {
        friendsAdapter.setCheckedStates(checkedMap);
    }

    public final void loadFriends() {
        showProgressDialog();
        UserInfoProvider.loadFollowingUsers().as(RxTransformers.bindLifecycle(this)).subscribe(users -> bindFriends(users), e -> onLoadFailed(e));
    }

    private void bindFriends(List<User> users) throws Exception {
        // A detached fragment has no activity to build the adapter with, so the result is dropped.
        if (getActivity() == null) {
            return;
        }

        hideProgressDialog();
        // Each load builds a new adapter; the checked states set on the earlier one are carried over.
        Map<Integer, Boolean> checkedStates = friendsAdapter == null ? null : friendsAdapter.getCheckedStates();
        friendsAdapter = new InviteFriendsAdapter(getActivity(), InviteFriendsAdapter.buildSections(users));
        if (checkedStates != null) friendsAdapter.setCheckedStates(checkedStates);
        friendsListView.setAdapter(friendsAdapter);
        friendsListView.setFastScrollEnabled(true);
        friendsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (view instanceof InviteFriendsItemView) {
                    ((InviteFriendsItemView_) view).toggle();
                }
            }
        });
        List<User> searchUsers = ((ChooseFriendsActivity) getActivity()).searchUsers;
        // Search users are passed only when there are at least two; zero or one passes null.
        if (searchUsers.size() != 1 && searchUsers.size() > 0) {
            friendsAdapter.setData2(users, searchUsers);
        } else {
            friendsAdapter.setData2(users, null);
        }
    }

    /**
     * Only the dialog is hidden; the list keeps whatever adapter it had.
     */
    private void onLoadFailed(Throwable t) throws Exception {
        if (getActivity() == null) {
            return;
        }

        hideProgressDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_choose_friends, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
