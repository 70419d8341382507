/*
 * Lists followed users in an indexable list and hands a tapped one to the host activity. initViews
 * sets the empty view and starts loadUsers, which fetches users on an IO thread and delivers them
 * on the main thread to onUsersLoaded or onUsersLoadError. A non-empty result is bound through
 * bindUsers, which builds a new sectioned adapter each time; an empty result or an error shows
 * emptyText instead of contentLayout. Search and item clicks reach CommentConnectUserActivity only
 * when the host is of that type.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.CommentConnectUserView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.CommentConnectUserAdapter;
import unnamed.UserInfoProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@EFragment
public class CommentConnectUserFragment extends BaseFragment {
    @ViewById(R.id.btn_back)
    public ImageButton backButton;

    @ViewById(R.id.list)
    public IndexableListView userListView;

    @ViewById(R.id.empty_text)
    public TextView emptyText;

    @ViewById(R.id.content_layout)
    public RelativeLayout contentLayout;

    @ViewById(2131362377)
    public View emptyView;

    @ViewById(R.id.back_icon)
    public ImageView backIcon;

    public CommentConnectUserAdapter userAdapter;

    @Click(R.id.search_view)
    public void onSearchClick(View view) {
        // Other host types make the click a no-op.
        if (this.getActivity() instanceof CommentConnectUserActivity) {
            ((CommentConnectUserActivity) this.getActivity()).enterSearchFragment();
        }
    }

    @Click(R.id.back_icon)
    public void onBackClick() {
        // Any exception from onBackPressed is printed rather than propagated out of the click
        // listener.
        try {
            if (this.getActivity() != null) {
                this.getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.btn_tag_contact_user)
    public void onBtnTagContactUser() {
    }

    private void onUserItemClick(AdapterView adapterView, View view, int i, long l) {
        if (view instanceof CommentConnectUserView) {
            User user = ((CommentConnectUserView) view).getData();
            // contextRef3 is set in onAttach; if the context has been collected, get() returns
            // null, the instanceof test fails and the tap is ignored.
            if (this.contextRef3.get() instanceof CommentConnectUserActivity) {
                ((CommentConnectUserActivity) this.contextRef3.get()).onViewUser(user);
            }
        }
    }

    /**
     * These three methods toggle only emptyText and contentLayout; the loading state hides both.
     */
    public final void showEmptyState() {
        emptyText.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public final void showListState() {
        emptyText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public final void showLoadingState() {
        emptyText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    public final void bindUsers(List<User> users) {
        // A null list is treated as empty, but bindUsers does not switch to the empty state
        // itself; onUsersLoaded does that.
        if (users == null) {
            users = new ArrayList<>();
        }

        // Returns without binding when the views are not yet bound.
        if (userListView == null) {
            return;
        }

        userAdapter = new CommentConnectUserAdapter(getActivity(), CommentConnectUserAdapter.buildSections(users));
        userListView.setAdapter(userAdapter);
        userListView.setFastScrollEnabled(true);
        userListView.setOnItemClickListener((adapterView, view, i, l) -> onUserItemClick(adapterView, view, i, l));

        userAdapter.setData(users);
    }

    public final void loadUsers() {
        // The list state is shown during the load, so the list's empty view, set in initViews, is
        // what appears until data arrives.
        showListState();
        // Work runs on an IO thread and results come back on the main thread, so the callbacks may
        // touch views.
        addSubscription(UserInfoProvider.loadAllFollowingUsers(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((users) -> onUsersLoaded(users), (e) -> onUsersLoadError(e)));
    }

    private void onUsersLoaded(List<User> users) throws Exception {
        if (getActivity() == null) {
            return;
        }

        // An empty result keeps the previous adapter, if any, and only switches to emptyText.
        if (users.size() == 0) {
            showEmptyState();
            return;
        }

        showListState();
        bindUsers(users);
    }

    private void onUsersLoadError(Throwable e) throws Exception {
        if (getActivity() == null) {
            return;
        }

        showEmptyState();
    }

    @AfterViews
    public void initViews() {
        // Must precede loadUsers so the empty view is in place before any result arrives.
        userListView.setEmptyView(emptyView);

        loadUsers();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_comment_connect_user, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Held weakly so the fragment does not keep its context reachable after it goes away.
     */
    public WeakReference<Context> contextRef3;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextRef3 = new WeakReference<>(context);
    }

}
