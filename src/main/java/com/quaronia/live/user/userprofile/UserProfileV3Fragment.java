package com.quaronia.live.user.userprofile;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.ChangeAvatarTagEvent;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentUserProfileV3Binding;
import com.quaronia.live.helpers.events.AvatarInfoUpdatedEvent;
import com.quaronia.live.helpers.events.UserInfoUpdateEvent;
import com.quaronia.live.helpers.events.UserNotExistsEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogProfileShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogProfileShareFragment_;
import com.quaronia.live.settings.activities.MyQrcodeActivity_;
import com.quaronia.live.utils.eventbus.BindEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ChatDataProvider;
import unnamed.CommonDialog;
import unnamed.FollowActionHelper;
import unnamed.Router;
import unnamed.RxSchedulers;
import unnamed.ShareDialogListener;
import unnamed.UserInfoRefreshable;
import unnamed.UserManager;

/**
 * The profile of one user: the avatar header and the tab header on top, then two pages, the
 * user's photos and the user's details, opened on the tab given to newInstance. The user passed
 * in is shown at once and replaced by the one loaded from the server; pulling down loads it again.
 * A user the server does not know posts UserNotExistsEvent for the host activity.
 */
@BindEventBus
public final class UserProfileV3Fragment extends KtBaseVBFragment<FragmentUserProfileV3Binding> {
    @NotNull
    public static final UserProfileV3Fragment.Companion Companion = new UserProfileV3Fragment.Companion((DefaultConstructorMarker)null);
    public static final int TAB_PHOTOS = 0;
    public static final int TAB_INFO = 1;
    public User user;
    public int tabIndex = TAB_PHOTOS;
    @NotNull
    public final List<Fragment> pages = new ArrayList<>();
    @Nullable
    public Disposable loadDisposable;

    public UserProfileV3Fragment() {
        super(R.layout.fragment_user_profile_v3);
    }

    @Override
    @NotNull
    public FragmentUserProfileV3Binding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentUserProfileV3Binding binding = FragmentUserProfileV3Binding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    /**
     * Meant to be called only after onCreate has read the user from the arguments.
     */
    @NotNull
    public final User getUser() {
        User user = this.user;
        if (user != null) {
            return user;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            return null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match the ones written in Companion.newInstance.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            Parcelable parcelable = arguments.getParcelable("user");
            Intrinsics.checkNotNull(parcelable);
            this.user = (User) parcelable;
            this.tabIndex = arguments.getInt("tab_index", TAB_PHOTOS);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.bindClickListeners();
        this.setupPages();
        refreshUserState(this);
        this.loadUser();
    }

    @Override
    public void onDestroyView() {
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
            this.loadDisposable = null;
        }
        super.onDestroyView();
    }

    public final void bindClickListeners() {
        FragmentUserProfileV3Binding binding = this.requireBinding();
        // profile_black: back to the previous screen.
        binding.menuButton.setOnClickListener(v -> {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        // profile_chat_l: the chat with this user.
        binding.toolbarLayout.setOnClickListener(v -> {
            if (this.getContext() != null && !UserManager.checkLoginDialog()) {
                Router.routeUriWithContext(Router.buildChatUri(this.getUser().uid), this.getContext());
            }
        });
        // profile_more_l and the more icon: block or unblock this user.
        View.OnClickListener moreListener = v -> this.showBlockDialog();
        binding.emptyLayout.setOnClickListener(moreListener);
        binding.moreImage.setOnClickListener(moreListener);
        // profile_my_qr_code: the viewer's own QR code.
        binding.followLayout.setOnClickListener(v -> {
            if (this.getContext() != null) {
                MyQrcodeActivity_.intent(this.getContext()).start();
            }
        });
        // The host picks the user to share with and hands the uid back to showShareDialog.
        binding.shareImage.setOnClickListener(v -> {
            if (this.getActivity() instanceof ShareDialogListener) {
                ((ShareDialogListener) this.getActivity()).showShareDialog(this.getUser());
            }
        });
        binding.refreshLayout.setOnRefreshListener(layout -> this.loadUser());
    }

    /**
     * Page 0 holds the photos, page 1 the details; tabIndex outside them opens the photos.
     */
    public final void setupPages() {
        FragmentUserProfileV3Binding binding = this.requireBinding();
        this.pages.clear();
        this.pages.add(UserPhotoFragment_.builder().setUser(this.getUser()).build());
        this.pages.add(UserProfileDetailDataFragment.Companion.newInstance(this.getUser()));
        final String[] titles = new String[]{this.getString(R.string.profile_tab_photos), this.getString(R.string.profile_tab_info)};
        binding.contentPager.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NotNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @NotNull
            @Override
            public Object instantiateItem(@NotNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages.set(position, fragment);
                return fragment;
            }
        });
        binding.tabLayout.setupWithViewPager(binding.contentPager);
        binding.contentPager.setCurrentItem(this.tabIndex >= 0 && this.tabIndex < this.pages.size() ? this.tabIndex : TAB_PHOTOS, false);
    }

    /**
     * Loads the user from the server. A null result or code 201200 means the user does not exist; the host
     * activity swaps in its no-user page on UserNotExistsEvent.
     */
    public final void loadUser() {
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
        }
        this.loadDisposable = FollowActionHelper.loadUser(this.getUser(), false)
                .observeOn(RxSchedulers.main())
                .subscribe(u -> {
                    this.finishRefresh();
                    if (u == null) {
                        EventBus.getDefault().post(new UserNotExistsEvent(false));
                        return;
                    }
                    this.updateUser(u);
                }, e -> {
                    this.finishRefresh();
                    // RxApiTaskListener fails any non-zero code with ApiRequestException before
                    // onTransform, so an unknown user (201200) arrives here, not as a null user.
                    if (e instanceof ApiRequestException && ((ApiRequestException) e).code == 201200) {
                        EventBus.getDefault().post(new UserNotExistsEvent(false));
                    }
                    e.printStackTrace();
                });
    }

    public final void finishRefresh() {
        if (this.getView() != null) {
            this.requireBinding().refreshLayout.finishRefresh();
        }
    }

    /**
     * The new user replaces the current one here and on both pages, and every view is redrawn.
     */
    public final void updateUser(@NotNull User u) {
        this.user = u;
        for (Fragment page : this.pages) {
            if (page instanceof UserInfoRefreshable) {
                ((UserInfoRefreshable) page).refreshUserInfo(u);
                if (page.getView() != null) {
                    ((UserInfoRefreshable) page).refreshAllData();
                }
            }
        }
        refreshUserState(this);
    }

    /**
     * Back in front after another screen: the user may have changed there, so it is loaded again.
     */
    public final void onActivityRestart() {
        if (this.user != null && this.getView() != null) {
            this.loadUser();
        }
    }

    /**
     * Redraws the header from the fragment's user. Does nothing before the view exists.
     */
    public static final void refreshUserState(@NotNull UserProfileV3Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (fragment.getView() == null || fragment.user == null) {
            return;
        }
        FragmentUserProfileV3Binding binding = fragment.requireBinding();
        User user = fragment.getUser();
        binding.titleText.setText(TextUtils.isEmpty(user.remarkName) ? user.getName() : user.remarkName);
        binding.avatarView.setData(user);
        binding.tabHeaderView.setUserInfo(user, false);
        // The QR code is only for the viewer's own profile; chat and block only for others.
        binding.followLayout.setVisibility(user.isMe() ? View.VISIBLE : View.GONE);
        binding.toolbarLayout.setVisibility(user.isMe() ? View.GONE : View.VISIBLE);
        binding.emptyLayout.setVisibility(user.isMe() ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks before blocking or unblocking; the answer is applied by UserBlockHandler.
     */
    public final void showBlockDialog() {
        if (this.user == null || this.getUser().isMe() || UserManager.checkLoginDialog()) {
            return;
        }
        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(this.getChildFragmentManager());
        builder.title = this.getString(R.string.block_user);
        builder.positiveText = this.getString(R.string.ok);
        builder.negativeText = this.getString(R.string.cancel);
        builder.positiveListener = v -> {
            final UserBlockHandler handler = new UserBlockHandler(this.getUser(), this);
            FollowActionHelper.toggleBlock(this.getUser())
                    .observeOn(RxSchedulers.main())
                    .subscribe(handler::onUserBlockResult, Throwable::printStackTrace);
        };
        builder.show();
    }

    /**
     * Sends this profile as a user card to toUid, with the message typed in the dialog. Sharing to
     * oneself sends nothing.
     */
    public final void showShareDialog(@Nullable final String toUid) {
        if (this.user == null || TextUtils.isEmpty(toUid) || this.getFragmentManager() == null) {
            return;
        }
        final User user = this.getUser();
        final DialogProfileShareFragment shareDialog = DialogProfileShareFragment_.builder().build();
        shareDialog.setUser(user);
        shareDialog.show(this.getFragmentManager(), "");
        shareDialog.confirmListener = v -> {
            if (toUid.equals(String.valueOf(UserManager.getInstance().getCurrentUser().uid))) {
                return;
            }
            JSONObject shareData = new JSONObject();
            try {
                shareData.put("sub_type", "user");
                shareData.put("display_type", "display3");
                JSONObject display3 = new JSONObject();
                if (!TextUtils.isEmpty(user.avatar)) {
                    display3.put("icon", user.avatar);
                }
                if (!TextUtils.isEmpty(user.name)) {
                    display3.put("title", user.name);
                    display3.put("list_info", "[用户]#" + user.name);
                }
                if (!TextUtils.isEmpty(user.description)) {
                    display3.put("description", user.description);
                }
                display3.put("is_verified", user.verified);
                display3.put("link", Router.buildUserUri(user));
                shareData.put("display3", display3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ChatDataProvider.sendShareWithoutSource(toUid, "0", shareData.toString(), shareDialog.text, new ChatRequestCallback(this, toUid));
            shareDialog.dismiss();
        };
        shareDialog.cancelListener = v -> shareDialog.dismiss();
    }

    /**
     * Logs a profile shared into a chat; called by ChatRequestCallback once the message is sent.
     */
    public final void handleChatRequestSent(@NotNull String shareFrom, @Nullable String shareToUid) {
        Intrinsics.checkNotNullParameter(shareFrom, "shareFrom");
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("share_from", shareFrom);
            params.put("share_to_uid", shareToUid);
            if (this.getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(this.getActivity(), "chat_share_tapped", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky: the viewer changed the avatar or the profile elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(@NotNull AvatarInfoUpdatedEvent event) {
        if (this.user == null || !this.getUser().isMe()) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        if (event.user != null) {
            this.updateUser(event.user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(@NotNull ChangeAvatarTagEvent event) {
        if (this.user == null || !this.getUser().isMe()) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        if (this.user != null) {
            this.getUser().avatarTags = event.tagList;
            refreshUserState(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(@NotNull UserInfoUpdateEvent event) {
        if (this.user == null || !this.getUser().isMe()) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        if (event.user != null) {
            this.updateUser(event.user);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * The user goes in as a Parcelable under "user", the page to open under "tab_index".
         */
        @NotNull
        public final UserProfileV3Fragment newInstance(@NotNull User user, int tabIndex) {
            Intrinsics.checkNotNullParameter(user, "user");
            UserProfileV3Fragment fragment = new UserProfileV3Fragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            bundle.putInt("tab_index", tabIndex);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
