/*
 * Lists the user's phone-contact friends, paged by a server cursor, once the user's contacts have
 * been sent to the server. loadMore drives each step. The first page, where pageCursor is empty,
 * goes through uploadContacts, which checks on a worker thread whether the contacts changed and
 * then updates or uploads them before calling loadFriends. Later pages call loadFriends directly
 * with the stored cursor. Until a READ_CONTACTS grant has been recorded, a blank tip with an
 * upload button fills emptyViewHolder instead, and the grant result starts the upload. Follow
 * changes made elsewhere arrive as sticky FollowUserEvents and are copied into the adapter's rows.
 */
package com.quaronia.live.fragments;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.CommonDialog;
import com.quaronia.live.activities.SearchFriendsDetailActivity;

import unnamed.ContactUtils;
import unnamed.FollowManager;
import unnamed.ItemListener;
import unnamed.SearchFriendsAdapter;
import unnamed.FollowActionHelper;
import unnamed.FollowCallback;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.WorkerPool;
import unnamed.UserSelectListener;
import org.greenrobot.eventbus.EventBus;

@RequirePermissions(value = "android.permission.READ_CONTACTS")
public class SearchPhoneFriendsFragment extends PullToRefreshListFragment<SearchFriendsAdapter> {
    private final static String TAG = SearchPhoneFriendsFragment.class.getSimpleName();
    /**
     * Host activity cast in onAttach. It stays null when the host does not implement
     * UserSelectListener.
     */
    private UserSelectListener hostListener;
    /**
     * Set as the adapter's item listener in onCreate. Row clicks are forwarded to the host and
     * dropped when hostListener is null.
     */
    ItemListener viewUserListener = new ItemListener() {
        @Override
        public void onViewUser(User user) {
            Logger.debug(TAG, "searchFriendsListener");
            if (hostListener != null) {
                hostListener.onViewUser(user);
            }
        }
    };

    /**
     * Container for whichever empty-state view is shown, either the blank tip or noContactsView.
     * Each show method empties it first, so it holds at most one view.
     */
    private RelativeLayout emptyViewHolder;

    /**
     * Cursor for the next page. Empty means nothing has been fetched yet, so the next loadMore
     * takes the first-page path through the contact upload.
     */
    private String pageCursor = "";
    /**
     * Set once the server returns an empty cursor. It makes hasMore false and makes loadFriends
     * return without fetching.
     */
    private boolean contactsLoaded = false;

    private boolean autoLoad = true;
    private View noContactsView;

    public static SearchPhoneFriendsFragment newInstance(Bundle args) {
        final SearchPhoneFriendsFragment fragment = new SearchPhoneFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the "isShowFollowFriends" argument in onAttach and passed to each
     * fetchContactFriends call. It stays false when there are no arguments.
     */
    private boolean showFollowFriends;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "oncreate");

        super.onCreate(savedInstanceState);
        // The adapter is created here, before any view exists, so the callbacks below can use
        // listAdapter as soon as data arrives.
        listAdapter = new SearchFriendsAdapter(getActivity(), getFragmentManager());
        listAdapter.setType(SearchFriendsDetailActivity.SearchType.PHONE);
        listAdapter.itemListener = viewUserListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        emptyViewHolder = ret.findViewById(R.id.empty_view_holder);
        // Both empty-state views are inflated without a parent. They are added to emptyViewHolder
        // only when shown.
        blankTipView = inflater.inflate(R.layout.fragment_phone_friends_no_result, null);
        uploadContactsButton = blankTipView.findViewById(R.id.btn_upload_contacts);
        uploadContactsButton.setOnClickListener(uploadClickListener);
        noContactsView = inflater.inflate(R.layout.no_contacts_in_nice, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // A view inflated with a null parent gets no layout params from its XML root, so
        // fill-parent params are set by hand.
        noContactsView.setLayoutParams(params);
        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDivider(null);
        getListView().setPadding(0, 0, 0, 0);

    }


    @Override
    public void onAttach(Context activity) {
        Logger.debug(TAG, "onattach");

        super.onAttach(activity);
        try {
            // A host that is not a UserSelectListener only leaves hostListener null. Attaching
            // does not fail.
            hostListener = (UserSelectListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            showFollowFriends = getArguments().getBoolean("isShowFollowFriends");
        }
        // Registration here is matched by unregister in onDetach, so events are only received
        // while attached.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final FollowUserEvent event) {
        // Removing the sticky event keeps it from being delivered again when this or another
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
        final com.quaronia.live.data.enumerable.User user = event.user;
        // Events without a user, or with uid 0, cannot be matched to a row and are ignored.
        if (user == null || user.uid == 0) {
            return;
        }

        // Sync the follow state of the matching user in the list
        List<UserWithRelation> users = listAdapter.users;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).uid == user.uid) {
                users.get(i).follow = event.user.follow;
                users.get(i).followMe = event.user.follow;
                listAdapter.setUsers(users);
            }
        }

    }

    @Override
    public void onDetach() {

        Logger.debug(TAG, "ondetach");

        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Resetting both fields makes hasMore true again. The next loadMore then restarts from the
        // first-page upload path, and the new first page replaces the old rows.
        pageCursor = "";
        contactsLoaded = false;

        Logger.debug(TAG, "onrefresh");

    }


    @Override
    public final boolean hasMore() {
        return !contactsLoaded;
    }


    @Override
    public void loadMore() {

        Logger.debug(TAG, "onloadMore");

        // Example: pageCursor "" leads to the upload path. After loadFriends stores a cursor such
        // as "c2", later calls fetch the page for "c2" directly.
        if (TextUtils.isEmpty(pageCursor)) {
            // This key is written as "true" only when READ_CONTACTS is granted in
            // onRequestPermissionsResult, so any other value shows the blank tip.
            String permissionsContacts = PreferenceUtils.getString("upload_contacts_already", "");
            if (permissionsContacts.equals("true")) {
                hideBlankTip();
                uploadContacts();
            } else {
                setRefreshing(false);
                try {
                    // Posting defers showBlankTip to the list view's message queue. Any exception
                    // from the list view is caught and printed.
                    getListView().post(new Runnable() {

                        @Override
                        public void run() {
                            showBlankTip();
                        }
                    });
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } else {
            loadFriends();
        }
    }

    private void uploadContacts() {
        // The current user and the contact check are read off the calling thread. The callbacks
        // below may call loadFriends and UI methods from whichever thread FollowActionHelper uses.
        WorkerPool.execute(new Runnable() {

            @Override
            public void run() {
                final String myUid = String.valueOf(UserManager.getInstance().getCurrentUser().uid);
                // True when ContactUtils reports that this uid needs no upload. It selects between
                // updateContacts and uploadContacts below.
                final boolean uploaded = !ContactUtils.needsUpload(myUid);
                FollowActionHelper helper = new FollowActionHelper();
                helper.callback = new FollowCallback() {

                    @Override
                    public void onCheckResult(boolean needsUpdate, boolean isError) {
                        // A changed contact list asks the user first. The dialog's buttons decide
                        // whether to update before loadFriends runs.
                        if (needsUpdate) {
                            showNeedUpdateContactsDialog();
                        } else {

                            // If contacts were uploaded before, a plain upload is used. Otherwise
                            // uploadContacts also reports the answer to a refused first upload, and
                            // both of its buttons continue to loadFriends.
                            if (uploaded) {
                                FollowManager.getInstance().updateContacts(myUid, getActivity(), new FollowManager.FollowListener() {
                                    @Override
                                    public void onSuccess() {
                                        loadFriends();
                                    }

                                    @Override
                                    public void onFailure() {
                                        loadFriends();
                                    }
                                });
                            } else {
                                FollowManager.getInstance().uploadContacts(myUid, getActivity(), new FollowManager.FollowErrorListener() {
                                    @Override
                                    public void onConfirm() {
                                        loadFriends();
                                    }

                                    @Override
                                    public void onCancel() {
                                        loadFriends();
                                    }
                                }, new FollowManager.FollowListener() {
                                    @Override
                                    public void onSuccess() {
                                        loadFriends();
                                    }

                                    @Override
                                    public void onFailure() {
                                        loadFriends();
                                    }
                                });
                            }

                            PreferenceUtils.putString("false", "true");

                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // A failed check still loads friends, using whatever the server already
                        // has.
                        loadFriends();
                    }

                };
                helper.checkContactsChanged(null, null, false);
            }
        });
    }

    private Button uploadContactsButton;

    /**
     * The null check covers calls made before onCreateView has run.
     */
    public void hideNoContactsView() {
        if (emptyViewHolder != null) {
            noContactsView.setVisibility(View.GONE);
            emptyViewHolder.removeAllViews();
            emptyViewHolder.setVisibility(View.GONE);

        }
    }


    /**
     * Each call builds its own FollowActionHelper and callback, so concurrent calls do not share
     * callback state.
     */
    void loadFriends() {
        FollowActionHelper helper = new FollowActionHelper();
        helper.callback = new FollowCallback() {

            @Override
            public void onFriendsLoaded(List<UserWithRelation> users, List<UserWithRelation> items, String newCursor, int availableCount) {
                // An empty cursor marks the last page. contactsLoaded is set here and onLoadEnd is
                // called, even when this page still carries users.
                if (TextUtils.isEmpty(newCursor)) {
                    contactsLoaded = true;
                    onLoadEnd();
                }
                for (UserWithRelation user : users) {
                    Logger.error(TAG, "user " + user.name);
                }
                // pageCursor is tested before it is overwritten on the later line. The first page
                // therefore replaces the rows and later pages are appended. Updating the cursor
                // first would append the first page to stale rows.
                if (TextUtils.isEmpty(pageCursor)) {
                    listAdapter.setUsers(users);
                } else {
                    listAdapter.appendUsers(users);
                }
                // An empty page shows noContactsView. On a later page, that view replaces any
                // blank tip while the appended rows remain in the list.
                if (users == null || users.size() == 0) {
                    showNoContactsView();
                }
                pageCursor = newCursor;
                setRefreshing(false);
                updateRefreshing(false);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                setRefreshing(false);
                updateRefreshing(false);

            }

        };
        // Once the last page is in, a call only ends the refresh indicators and sends no request.
        if (contactsLoaded) {
            setRefreshing(false);
            updateRefreshing(false);
            return;
        }
        helper.fetchContactFriends(pageCursor, showFollowFriends, 1);
    }

    /**
     * Click handler for the button in the blank tip. The READ_CONTACTS result is handled in
     * onRequestPermissionsResult.
     */
    private View.OnClickListener uploadClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            requestRequiredPermissions();
        }
    };

    public void showNeedUpdateContactsDialog() {
        // Returns without showing anything once detached, because strings and the dialog need the
        // activity.
        if (getActivity() == null) return;
        final CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getChildFragmentManager());
        builder.title = getActivity().getString(R.string.mobile_phone_friend);
        builder.message = getActivity().getString(R.string.authorization_nice_access_phone_contacts);
        // Confirming pushes the changed contacts through updateContacts. Friends load whether that
        // succeeds or fails.
        builder.positiveListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String myUid = String.valueOf(UserManager.getInstance().getCurrentUser().uid);

                FollowManager.getInstance().updateContacts(myUid, getActivity(), new FollowManager.FollowListener() {
                    @Override
                    public void onSuccess() {
                        loadFriends();
                    }

                    @Override
                    public void onFailure() {
                        loadFriends();
                    }
                });
            }
        };
        // Declining skips the update but still loads friends from the data already uploaded.
        builder.negativeListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadFriends();
            }
        };
        builder.show();

    }

    public void showBlankTip() {
        try {
            // Clearing first keeps the blank tip from stacking with noContactsView. Exceptions,
            // such as a null holder before onCreateView, are caught and printed.
            emptyViewHolder.removeAllViews();
            blankTipView.setVisibility(View.VISIBLE);
            emptyViewHolder.addView(blankTipView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    public void showNoContactsView() {
        if (emptyViewHolder != null) {
            emptyViewHolder.removeAllViews();
            noContactsView.setVisibility(View.VISIBLE);
            emptyViewHolder.addView(noContactsView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideBlankTip() {
        try {
            blankTipView.setVisibility(View.GONE);
            noContactsView.setVisibility(View.GONE);
            emptyViewHolder.removeAllViews();
            emptyViewHolder.setVisibility(View.GONE);
            if (getListView() != null) {
                // The blank tip is also removed as a list header in case it was added there.
                getListView().removeHeaderView(blankTipView);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    protected void onRequestPermissionsResult(List<Pair<String, Boolean>> permissions) {
        for (Pair<String, Boolean> p : permissions) {
            switch (p.first) {
                case Manifest.permission.READ_CONTACTS:
                    if (p.second) {
                        // Recording the grant sends later loadMore calls straight to
                        // uploadContacts without showing the blank tip.
                        PreferenceUtils.putString("upload_contacts_already", "true");
                        PreferenceUtils.putString("key_read_contacts_permission_autho", "yes");
                        hideBlankTip();
                        // The refresh indicator is turned on here because the upload is started
                        // directly rather than through a pull-to-refresh.
                        setRefreshing(true);
                        uploadContacts();
                    } else {
                        PreferenceUtils.putString("key_read_contacts_permission_autho", "no");
                        // On refusal the blank tip stays, and its upload button can ask again.
                        setRefreshing(false);
                    }

                    break;

                default:
                    break;

            }
        }
    }
}
