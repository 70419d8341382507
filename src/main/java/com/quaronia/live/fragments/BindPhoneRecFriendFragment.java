/*
 * Shows a pull-to-refresh list of friends recommended from the phone's contacts, which needs
 * READ_CONTACTS. Each start shows a confirm dialog: accepting requests the permission, and
 * declining goes to the main activity. Once the permission is granted, a blocking progress dialog
 * stays up while contacts sync through FollowActionHelper and FollowManager, and however that sync
 * ends, the dialog is dismissed and loadFriends runs. loadFriends fetches one page of PHONE_REC
 * users at nextKey, appends them and stores the returned key. hasMore either loads the next page
 * or, once the key is empty, hides or shows the blank tip. User views reported by the adapter go
 * to the host activity's UserSelectListener.
 */
package com.quaronia.live.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.Iterator;
import java.util.List;

import unnamed.UserManager;
import unnamed.CommonDialog;
import unnamed.FollowActionHelper;
import unnamed.FollowCallback;
import unnamed.FollowManager;
import unnamed.FriendSearchAdapter;
import unnamed.ItemListener;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.StringUtils;
import unnamed.WorkerPool;
import unnamed.UserSelectListener;

@RequirePermissions(value = Manifest.permission.READ_CONTACTS) public class BindPhoneRecFriendFragment
        extends PullToRefreshListFragment<FriendSearchAdapter> {
    /**
     * Paging cursor from the last load, where an empty string means no further page. hasMore
     * calls isEmpty() on it, so it must be set (onRefresh sets "") before paging.
     */
    private String nextKey;
    /**
     * The host activity, cast in onAttach; it stays null when the host does not implement
     * UserSelectListener, and user views are then dropped.
     */
    private UserSelectListener userListener;
    /**
     * Created only when READ_CONTACTS is granted; every sync callback dismisses it, with a null
     * check because it stays null until then.
     */
    ProgressDialog progressDialog;
    /**
     * Given to the adapter in onCreate; forwards a viewed user to the host listener.
     */
    private ItemListener searchFriendsListener = new ItemListener() {
        @Override public void onViewUser(User paramUser) {
            Logger.d("BindPhoneRecFriendFragm", "searchFriendsListener");
            if (userListener != null) {
                userListener.onViewUser(paramUser);
            }
        }
    };

    /**
     * Creates the fragment with the given arguments attached.
     */
    public static BindPhoneRecFriendFragment newInstance(Bundle paramBundle) {
        BindPhoneRecFriendFragment localBindPhoneRecFriendFragment =
                new BindPhoneRecFriendFragment();
        localBindPhoneRecFriendFragment.setArguments(paramBundle);
        return localBindPhoneRecFriendFragment;
    }

    /**
     * Returns false on every path; the work happens as a side effect. With a cursor it fetches the
     * next page. Without one it hides the blank tip if contacts were already uploaded, and
     * otherwise stops the refresh indicator and posts showBlankTip.
     */
    @Override public final boolean hasMore() {
        Logger.d("BindPhoneRecFriendFragm", "onloadMore");
        if (nextKey.isEmpty()) {
            String str =
                    PreferenceUtils.getString("upload_contacts_already", "");
            // The flag counts only as the string "true"; any other value, including the empty
            // default, takes the blank-tip branch.
            if (str.equals("true")) {
                hideBlankTip();
            } else {
                setRefreshing(false);
                try {
                    // Posting runs showBlankTip from the list view's message queue; any exception
                    // from getting the list is printed.
                    getListView().post(new Runnable() {
                        @Override public void run() {
                            showBlankTip();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            loadFriends();
        }
        return false;
    }

    /**
     * Fetches one page of PHONE_REC users from nextKey with a fresh helper and callback per call;
     * both success and error stop the refresh indicator.
     */
    final void loadFriends() {
        FollowActionHelper followActionHelper = new FollowActionHelper();
        followActionHelper.callback = new FollowCallback() {
            @Override public void onUsersLoaded(List<UserWithRelation> paramAnonymousList,
                    String paramAnonymousString) {
                // Only logs each returned name; the list itself is handled below.
                Iterator localIterator = paramAnonymousList.iterator();
                while (localIterator.hasNext()) {
                    Logger.e("BindPhoneRecFriendFragm",
                            "user " + ((User) localIterator.next()).name);
                }
                Logger.d("BindPhoneRecFriendFragm", "nextKey " + paramAnonymousString);
                // Appends, so successive pages accumulate in the adapter.
                listAdapter.appendItems(paramAnonymousList);
                // Stores the cursor for the next hasMore. An empty key ends paging.
                nextKey = paramAnonymousString;
                setRefreshing(false);
            }

            @Override public void onError(Throwable paramAnonymousThrowable) {
                // nextKey is left as it was, so a later hasMore retries the same page.
                super.onError(paramAnonymousThrowable);
                setRefreshing(false);
            }
        };
        followActionHelper.loadUsers(nextKey, User.Type.PHONE_REC);
    }

    @Override public void loadMore() {

    }

    public void showBlankTip() {

    }

    /**
     * Hides the blank tip and detaches it from the list header; exceptions are printed rather than
     * thrown.
     */
    @Override public void hideBlankTip() {
        try {
            blankTipView.setVisibility(View.GONE);
            getListView().removeHeaderView(blankTipView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The adapter is created here, before any load callback appends to it, and gets the
        // listener that forwards user views.
        listAdapter = new FriendSearchAdapter(getActivity(), getFragmentManager());
        listAdapter.setListener(searchFriendsListener);
    }

    @Override public View onCreateView(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, Bundle paramBundle) {
        return super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }

    /**
     * Shows the contacts confirm dialog each time the fragment starts. Confirming requests
     * permissions; declining stops the refresh and leaves for the main activity.
     */
    @Override public void onStart() {
        super.onStart();
        CommonDialog.ConfirmDialogBuilder localConfirmDialogBuilder =
                CommonDialog.builder(getFragmentManager());
        localConfirmDialogBuilder.title = getString(R.string.mobile_phone_friend);
        localConfirmDialogBuilder.message = getString(R.string.authorization_nice_access_phone_contacts);
        localConfirmDialogBuilder.positiveListener = new View.OnClickListener() {

            @Override public void onClick(View v) {
                requestRequiredPermissions();
            }
        };
        localConfirmDialogBuilder.negativeListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                setRefreshing(false);
                goToMainActivity();
            }
        };
       localConfirmDialogBuilder.show();
    }

    final void goToMainActivity() {
        // Opens the main activity with NEW_TASK and SINGLE_TOP, then finishes the host so this
        // screen is not left on the back stack.
        startActivity(
                MainActivity_.intent(getActivity())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .get());
        getActivity().finish();
    }

    @Override public void onAttach(Context paramActivity) {
        Logger.d("BindPhoneRecFriendFragm", "onattach");
        super.onAttach(paramActivity);
        try {
            // The host must implement UserSelectListener; otherwise the ClassCastException is
            // printed and userListener stays null.
            userListener = ((UserSelectListener) paramActivity);
            return;
        } catch (ClassCastException localClassCastException) {
            localClassCastException.printStackTrace();
        }
    }

    @Override public void onDetach() {
        Logger.d("BindPhoneRecFriendFragm", "onDetach");
        super.onDetach();
    }

    @Override public void onRefresh() {
        // Refresh only resets the cursor. The next hasMore then takes the no-more-pages branch.
        nextKey = "";
        Logger.d("BindPhoneRecFriendFragm", "onRefresh");
    }

    /**
     * Each pair holds a permission name and whether it was granted; only READ_CONTACTS is handled,
     * and others fall to default and are ignored.
     */
    @Override protected final void onRequestPermissionsResult(List<Pair<String, Boolean>> paramList) {
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            Pair localPair = (Pair) localIterator.next();
            String str = (String) localPair.first;
            switch (str) {
                default:
                    break;
                case Manifest.permission.READ_CONTACTS:
                    if (((Boolean) localPair.second).booleanValue()) {
                        // A grant is recorded as yes, then the sync starts behind a progress
                        // dialog.
                        PreferenceUtils.putString("key_read_contacts_permission_autho",
                                "yes");
                        // setCancelable(false) below blocks normal cancelling, so this override
                        // lets the back key still dismiss the dialog.
                        progressDialog = new ProgressDialog(getActivity()) {
                            @Override public void onBackPressed() {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        };
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setMessage(getString(R.string.loading));
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        final String str2 =
                                String.valueOf(UserManager.getInstance().getCurrentUser().uid);
                        // A non-empty uid first checks on a worker whether the contacts need
                        // updating; an empty one uploads them directly.
                        if (!StringUtils.isEmpty(str2)) {
                            // checkContacts runs on a worker via WorkerPool.execute, off the main
                            // thread.
                            WorkerPool.execute(new Runnable() {
                                @Override public void run() {
                                    FollowActionHelper localFollowActionHelper =
                                            new FollowActionHelper();
                                    localFollowActionHelper.callback =
                                            new FollowCallback() {
                                                @Override
                                                public void onContactsChecked(boolean paramAnonymousBoolean,
                                                        boolean paramAnonymousBoolean2) {
                                                    // A true first flag asks the user through
                                                    // showNeedUpdateContactsDialog with the progress
                                                    // dialog still up; false updates the contacts
                                                    // straight away.
                                                    if (paramAnonymousBoolean) {
                                                        showNeedUpdateContactsDialog();
                                                    } else {
                                                        // Success and failure end the same way, dismissing
                                                        // the progress dialog and loading friends, so the
                                                        // list fills even when the sync fails.
                                                        FollowManager.getInstance()
                                                                .updateContacts(str2, BindPhoneRecFriendFragment.this.getActivity(),
                                                                        new FollowManager.FollowListener() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                if (progressDialog != null) {
                                                                                    progressDialog.dismiss();
                                                                                }
                                                                                loadFriends();
                                                                            }

                                                                            @Override
                                                                            public void onFailure() {
                                                                                if (progressDialog != null) {
                                                                                    progressDialog.dismiss();
                                                                                }
                                                                                loadFriends();
                                                                            }
                                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onError(
                                                        Throwable paramAnonymousThrowable) {
                                                    // A failed check also falls back to loading friends.
                                                    super.onError(
                                                            paramAnonymousThrowable);
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                    }
                                                    loadFriends();
                                                }
                                            };
                                    localFollowActionHelper.checkContacts(null,
                                            null, false);
                                }
                            });
                        }else {

                            // All four callbacks, the error listener's confirm and cancel and the
                            // result listener's success and failure, dismiss the progress dialog
                            // and load friends.
                            FollowManager.getInstance()
                                    .uploadContacts(str2, BindPhoneRecFriendFragment.this.getActivity(),
                                            new FollowManager.FollowErrorListener() {
                                                @Override
                                                public void onConfirm() {
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                    }
                                                    loadFriends();
                                                }

                                                @Override
                                                public void onCancel() {
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                    }
                                                    loadFriends();
                                                }
                                            }, new FollowManager.FollowListener() {
                                                @Override
                                                public void onSuccess() {
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                    }
                                                    loadFriends();
                                                }

                                                @Override
                                                public void onFailure() {
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                    }
                                                    loadFriends();
                                                }
                                            });

                        }
                        // Ends the switch for the granted case; the break after the else covers
                        // the denied case.
                        break;
                    } else {
                        // A denial is recorded as no, the refresh indicator stops, and the user is
                        // sent to the main activity.
                        PreferenceUtils.putString("key_read_contacts_permission_autho",
                                "no");
                        setRefreshing(false);
                        goToMainActivity();
                    }
                    break;
            }
        }
    }

    /**
     * Asks whether to update the uploaded contacts, using the child fragment manager, unlike
     * onStart. Confirming updates them for the current uid; declining skips the update. Either
     * path ends by dismissing the progress dialog left open by the permission flow and loading
     * friends.
     */
    public void showNeedUpdateContactsDialog() {
        CommonDialog.ConfirmDialogBuilder localConfirmDialogBuilder =
                CommonDialog.builder(getChildFragmentManager());
        localConfirmDialogBuilder.title = getString(R.string.mobile_phone_friend);
        localConfirmDialogBuilder.message = getString(R.string.authorization_nice_access_phone_contacts);
        localConfirmDialogBuilder.positiveListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                String str = String.valueOf(
                        UserManager.getInstance().getCurrentUser().uid);
                Activity localActivity = getActivity();
                FollowManager.getInstance()
                        .updateContacts(str, localActivity, new FollowManager.FollowListener() {
                            @Override public void onSuccess() {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                loadFriends();
                            }

                            @Override public void onFailure() {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                loadFriends();
                            }
                        });
            }
        };
        localConfirmDialogBuilder.negativeListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                loadFriends();
            }
        };
        localConfirmDialogBuilder.show();
    }
}
