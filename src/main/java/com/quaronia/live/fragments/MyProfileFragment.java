/*
 * Shows the signed-in user's own profile page: nickname, avatar, photo and like counts, live
 * counts, a grid of published photos, notice badges and menu rows that open other screens. Data
 * comes from two reactive loads, loadUserInfo and loadUserPhotos. They run with cache invalidation
 * when the view is created, then without it each time the page becomes visible through onResume or
 * onHiddenChanged; the shared resumed flag limits that to one refresh per visible period. The
 * fragment registers on the default EventBus once its views are bound and unregisters in
 * onDestroy, and each sticky event it handles is removed so it triggers one reload. Exchange rows
 * are filled from the static exchangeEntranceDataList when the views are bound.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.helpers.events.UserInfoUpdateEvent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.FriendsDynamicActivity_;
import com.quaronia.live.activities.ProfileActivityV2;
import com.quaronia.live.activities.SearchMyFriendsActivity;
import com.quaronia.live.coin.activities.ProfileLiveActivity_;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.drafts.activity.DraftsActivity_;
import com.quaronia.live.helpers.events.CheckNetWorkEvent;
import com.quaronia.live.settings.activities.AvatarEditorActivity;
import com.quaronia.live.settings.activities.AvatarEditorActivity_;
import com.quaronia.live.settings.activities.SettingActivityV2;
import com.quaronia.live.settings.activities.UserFansFriendsActivity_;
import com.quaronia.live.settings.activities.UserFollowFriendsActivity_;
import com.quaronia.live.tagwall.activity.TagWallActivity_;
import com.quaronia.live.views.NoNetworkTipView;
import com.quaronia.live.views.PhotoLayoutV2;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageUtils2;
import unnamed.LabeledList;
import unnamed.ExchangeEntrance;
import unnamed.ActionTask;
import unnamed.ShowDataProvider;
import unnamed.FollowActionHelper;
import unnamed.Router;
import unnamed.UserInfoUploader;
import unnamed.ContextCallback;
import unnamed.Logger;
import unnamed.LanguageUtils;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Consumer;
import unnamed.ResponseSubscriber;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class MyProfileFragment extends BaseFragment implements View.OnClickListener, MainFragmentFragment {
    /**
     * Static, so it is shared by every instance; updateExchange shows at most five entries, one
     * per exchange row, and ignores any entries after the fifth.
     */
    public static List<ExchangeEntrance> exchangeEntranceDataList;
    /**
     * Set when the page becomes visible and refreshes, cleared in onPause or on hide, so onResume
     * and onHiddenChanged together refresh only once per visible period.
     */
    private boolean resumed = false;
    /**
     * Held weakly so the fragment does not keep the host alive; click handling, logging and the
     * avatar upload read the context from here and cast it to BaseActivity or ProfileActivityV2
     * where needed.
     */
    private WeakReference<Context> contextRef;
    @FragmentArg
    protected Me user;
    @ViewById
    protected SquareDraweeView avatarView;
    @ViewById
    protected TextView nicknameText;
    @ViewById
    protected PhotoLayoutV2 photoLayout;
    @ViewById
    protected TextView statsText;
    @ViewById
    protected LinearLayout photosContainer;
    @ViewById
    protected ImageView verifiedIcon;
    @ViewById
    protected TextView noticeCountText;
    @ViewById
    protected TextView followsBadgeText;
    @ViewById
    protected TextView friendsNewsBadge;
    @ViewById
    protected TextView livesText;
    @ViewById
    protected NoNetworkTipView noNetworkTipView;
    @ViewById
    protected ImageView tagGuideDot;
    @ViewById
    protected TextView emptyPhotosText;
    @ViewById
    protected ImageView emptyPhotosIcon;
    @ViewById
    protected RelativeLayout orderLayout;
    @ViewById
    protected NiceEmojiTextView orderText;
    @ViewById
    protected RelativeLayout incomeLayout;
    @ViewById
    protected RelativeLayout exchangeLayout1;
    @ViewById
    protected TextView exchangeText1;
    @ViewById
    protected View exchangeDivider1;
    @ViewById
    protected RelativeLayout exchangeLayout2;
    @ViewById
    protected TextView exchangeText2;
    @ViewById
    protected View exchangeDivider2Alt;
    @ViewById
    protected RelativeLayout exchangeLayout2Alt;
    @ViewById
    protected TextView exchangeText2Alt;
    @ViewById
    protected View exchangeDivider2;
    @ViewById
    protected RelativeLayout exchangeLayout3;
    @ViewById
    protected TextView exchangeText3;
    @ViewById
    protected View exchangeDivider3;
    @ViewById
    protected RelativeLayout exchangeLayout4;
    @ViewById
    protected TextView exchangeText4;
    @ViewById
    protected View exchangeDivider4;
    @ViewById
    protected ImageView anchorIcon;

    @Override

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this page as the current one as soon as the fragment is created.
        onFragmentRestart();
    }

    @Override

    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These first loads bypass cached data; the onResume that follows runs refreshData, which
        // repeats both loads without invalidation.
        loadUserInfo(true);
        loadUserPhotos(true);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, which is skipped when this instance is already
        // registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after the annotated views are bound, so they are non-null here. Registration comes
     * after updateUi because EventBus delivers pending sticky events during register, and those
     * handlers write to the views.
     */
    @AfterViews
    protected final void initView() {
        avatarView.setBackgroundResource(R.drawable.avatar);
        avatarView.setOnClickListener(new AvatarClickListener());
        avatarView.setWebPEnabled(true);
        updateUi();
        if (!EventBus.getDefault().isRegistered(MyProfileFragment.this)) {
            EventBus.getDefault().register(MyProfileFragment.this);
        }
        updateExchange();
    }

    /**
     * For each list index from 0 to 4, shows the matching row and divider, sets its title and
     * routes the entry's URL on tap. The title is secondaryTitle when the app language is not
     * Chinese, otherwise title. Rows are only made visible here and are never hidden again by this
     * method.
     */
    public void updateExchange() {
        if (exchangeEntranceDataList != null && exchangeEntranceDataList.size() > 0) {

            for (int i = 0; i < exchangeEntranceDataList.size(); i++) {
                String title;
                // Captured per iteration so each row's listener routes its own entry's URL.
                final String url = exchangeEntranceDataList.get(i).url;

                if (!LanguageUtils.isChinese(NiceApplication.getApplication())) {
                    title = exchangeEntranceDataList.get(i).secondaryTitle;
                } else {
                    title = exchangeEntranceDataList.get(i).title;
                }

                // Index 0 fills exchangeLayout1, 1 fills exchangeLayout2 with exchangeDivider2Alt,
                // 2 fills exchangeLayout2Alt with exchangeDivider2, and 3 and 4 fill layouts 3 and
                // 4. For example, a three-entry list shows layouts 1, 2 and 2Alt and leaves 3 and
                // 4 as they are.
                switch (i) {
                    case 0:
                        exchangeLayout1.setVisibility(View.VISIBLE);
                        exchangeText1.setText(title);
                        exchangeDivider1.setVisibility(View.VISIBLE);
                        exchangeLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.routeUri(Uri.parse(url), getContext());
                            }
                        });
                        break;
                    case 1:
                        exchangeLayout2.setVisibility(View.VISIBLE);
                        exchangeText2.setText(title);
                        exchangeDivider2Alt.setVisibility(View.VISIBLE);
                        exchangeLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.routeUri(Uri.parse(url), getContext());
                            }
                        });
                        break;
                    case 2:
                        exchangeLayout2Alt.setVisibility(View.VISIBLE);
                        exchangeText2Alt.setText(title);
                        exchangeDivider2.setVisibility(View.VISIBLE);
                        exchangeLayout2Alt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.routeUri(Uri.parse(url), getContext());
                            }
                        });
                        break;
                    case 3:
                        exchangeLayout3.setVisibility(View.VISIBLE);
                        exchangeText3.setText(title);
                        exchangeDivider3.setVisibility(View.VISIBLE);
                        exchangeLayout3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.routeUri(Uri.parse(url), getContext());
                            }
                        });
                        break;
                    case 4:
                        exchangeLayout4.setVisibility(View.VISIBLE);
                        exchangeText4.setText(title);
                        exchangeDivider4.setVisibility(View.VISIBLE);
                        exchangeLayout4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.routeUri(Uri.parse(url), getContext());
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Fetches the user's published shows and passes checkExpiration through. The subscription is
     * handed to addSubscription so its lifetime is managed alongside the fragment. The result is
     * cast to LabeledList: non-empty items go to photoLayout, while a null or empty list hides the
     * grid and shows the empty placeholder text and icon.
     */
    private void loadUserPhotos(final boolean checkExpiration) {
        // Falls back to the signed-in user when no argument arrived or it carries uid 0, logging
        // an error in either case.
        if (user == null) {
            Logger.error("MyProfileFragment", "user is null when loadUserPhotos");
            user = Me.getCurrentUser();
        } else if (user.uid == 0) {
            Logger.error("MyProfileFragment", "user's uid is 0 when loadUserPhotos");
            user = Me.getCurrentUser();
        }
        addSubscription(ShowDataProvider.fetchPublishedShows(user, "", checkExpiration, false).subscribe(new Consumer() {
            @Override
            public void accept(Object result) throws Exception {
                LabeledList photoPagedUserList = (LabeledList) result;
                List list = photoPagedUserList.items;
                if ((list != null) && (list.size() > 0)) {
                    emptyPhotosText.setVisibility(View.GONE);
                    emptyPhotosIcon.setVisibility(View.GONE);
                    photosContainer.setVisibility(View.VISIBLE);
                    photoLayout.setData(list);
                } else {
                    photosContainer.setVisibility(View.GONE);
                    emptyPhotosText.setVisibility(View.VISIBLE);
                    emptyPhotosIcon.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    /**
     * Removes the sticky event so a later registration does not redeliver it, then reloads user
     * info while bypassing the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final UserInfoUpdateEvent userUpdatedEvent) {
        Logger.error("MyProfileFragment", "get userUpdatedEvent2");
        EventBus.getDefault().removeStickyEvent(userUpdatedEvent);
        loadUserInfo(true);
    }

    /**
     * Uses the cheaper non-invalidating loads; it is called from onResume and onHiddenChanged when
     * the page becomes visible.
     */
    private void refreshData() {
        loadUserInfo(false);
        loadUserPhotos(false);
    }

    /**
     * Acts only when the current avatar is empty or flagged as default and the user is this
     * account. Otherwise the event is removed and dropped. If it acts, it asks the host
     * BaseActivity for its worker service, uploads the new image, updates the local avatar fields,
     * and schedules a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final ChangeAvatarEvent changeAvatarEvent) {
        EventBus.getDefault().removeStickyEvent(changeAvatarEvent);
        final String userAvatar = user.avatar;
        final boolean needTag = (TextUtils.isEmpty(userAvatar) || user.isDefaultAvatar);
        if (needTag) {
            if (user.isMe()) {
                final Uri uri = changeAvatarEvent.avatarUri;
                final Bitmap bitmap = changeAvatarEvent.avatarBitmap;
                Logger.debug("MyProfileFragment", "changeAvatarEvent uri is: " + uri.toString());
                ((BaseActivity)contextRef.get()).requireWorkerService(new BaseActivity.WorkerServiceListener() {
                    @Override
                    public void onReady(final UserInfoUploader workerService) {
                        try {
                            workerService.uploadAvatar(uri, bitmap);
                            // Updating the fields right after the upload call makes
                            // AvatarClickListener route to the profile instead of reopening the
                            // editor.
                            MyProfileFragment.this.user.avatar = uri.toString();
                            MyProfileFragment.this.user.isDefaultAvatar = false;
                            // Reloads user info without cache invalidation after 800 ms on the
                            // worker pool.
                            WorkerPool.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyProfileFragment.this.loadUserInfo(false);
                                }
                            }, 800);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the avatar editor in ONLYTAG mode on the current avatar URI. AvatarClickListener calls
     * it only while the avatar is still the default.
     */
    protected final void startAvatarEditor() {
        Intent intent = AvatarEditorActivity_.intent(getActivity())
                .editType(AvatarEditorActivity.EditType.ONLYTAG)
                .avatarUri(Uri.parse(user.avatar))
                .get();
        startActivity(intent);
    }

    /**
     * On success, the result replaces the user field and fills the views, but only while the
     * fragment is attached. On a null result or an error, the host's title is set to the name
     * already held in the field when the host is ProfileActivityV2. A CheckNetWorkEvent is posted
     * on every call, independent of the outcome.
     */
    private void loadUserInfo(final boolean invalidateCache) {
        FollowActionHelper.loadUserInfo(this.user, invalidateCache).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(final Object result) {
                final Me user = (Me) result;
                String stats = "";
                if (user != null) {
                    Logger.debug("MyProfileFragment", "onUserInfo " + user.uid + " " + user.name + " " + user.avatar);
                    // Skips every view update once the fragment has no activity, so a late
                    // response does not touch detached views.
                    if (getActivity() != null) {
                        MyProfileFragment.this.user = user;
                        MyProfileFragment.this.nicknameText.setText(user.name);
                        // Uri.parse throws on a null avatar; in that case, or if setUri fails, the
                        // bundled default avatar drawable is shown instead.
                        try {
                            MyProfileFragment.this.avatarView.setUri(Uri.parse(user.avatar));
                        } catch (Exception e) {
                            MyProfileFragment.this.avatarView.setUri(ImageUtils2.getResourceUri(MyProfileFragment.this.getActivity(), R.drawable.avatar));
                            e.printStackTrace();
                        }
                        if (user.showsNum > 0) {
                            // Counts under 10000 are shown as is. From 10000 to 10000000 the count
                            // is divided by 10000, formatted with three decimals and cut to two,
                            // then given a w suffix; for example, 12345 becomes "1.23w". Above
                            // 10000000 the count is divided by 1000000 with one decimal and an m
                            // suffix; for example, 25000000 becomes "25.0m".
                            stats += String.format(getString(R.string.profile_photos), user.showsNum < 10000 ? (user.showsNum + "") : ((user.showsNum >= 10000 && user.showsNum <=10000000) ? (new DecimalFormat("#####.000").format(user.showsNum / 10000f).substring(0, new DecimalFormat("#####.000").format(user.showsNum / 10000f).indexOf('.') + 3) + "w") : (String.format(Locale.US ,"%.1f", (user.showsNum / 1000000f)) + "m")));
                        }
                        if (user.zansNum > 0) {
                            // The like count is appended after a comma separator, using the same
                            // template as the live line below.
                            stats += ", " + String.format(getString(R.string.photo_or_live_praised_num), String.valueOf(user.zansNum));
                        }
                        if (user.showsNum != 0 || user.zansNum != 0) {
                            MyProfileFragment.this.statsText.setVisibility(View.VISIBLE);
                        } else {
                            MyProfileFragment.this.statsText.setVisibility(View.GONE);
                        }
                        MyProfileFragment.this.statsText.setText(stats);

                        // The live line appears when either the live count or the live like count
                        // is non-zero; both numbers are shown unabbreviated.
                        if (user.liveNum != 0 || user.livePraisedNum != 0) {
                            MyProfileFragment.this.livesText.setVisibility(View.VISIBLE);
                            String lives = String.format(getString(R.string.profile_lives), String.valueOf(user.liveNum)) + ", " + String.format(getString(R.string.photo_or_live_praised_num), String.valueOf(user.livePraisedNum));
                            MyProfileFragment.this.livesText.setText(lives);
                        } else {
                            MyProfileFragment.this.livesText.setVisibility(View.GONE);
                        }

                        // Only the exact string "yes" counts as verified; null or any other value
                        // hides the badge.
                        if ("yes".equals(user.verified)) {
                            verifiedIcon.setVisibility(View.VISIBLE);
                        } else {
                            verifiedIcon.setVisibility(View.GONE);
                        }

                        // The friends-news badge is hidden on every successful load.
                        MyProfileFragment.this.friendsNewsBadge.setVisibility(View.GONE);

                        // The order row needs orderInfo with tabShow set; an empty label falls
                        // back to the default order title string.
                        if (user.orderInfo != null && user.orderInfo.tabShow) {
                            MyProfileFragment.this.orderText.setText(TextUtils.isEmpty(user.orderInfo.label) ? getString(R.string.title_my_order) : user.orderInfo.label);
                            MyProfileFragment.this.orderLayout.setVisibility(View.VISIBLE);
                        } else {
                            MyProfileFragment.this.orderLayout.setVisibility(View.GONE);
                        }

                        // INVISIBLE rather than GONE keeps the icon's space in the layout when the
                        // user has no lives.
                        if (user.liveNum > 0) {
                            MyProfileFragment.this.anchorIcon.setVisibility(View.VISIBLE);
                        } else {
                            MyProfileFragment.this.anchorIcon.setVisibility(View.INVISIBLE);
                        }

                    }
                } else {
                    // A null result leaves the views untouched and only updates the host title,
                    // using the user already held in the field.
                    Logger.debug("MyProfileFragment", "user not exist");
                    if (contextRef.get() instanceof ProfileActivityV2) {
                        ((ProfileActivityV2)contextRef.get()).setTitle(MyProfileFragment.this.user.name);
                    }
                }
            }

            @Override
            public void onError(final Throwable t) {
                // Here user is the fragment's field, because the onSuccess local is out of scope,
                // so the title uses the last known name.
                Logger.debug("MyProfileFragment", "user not exist");
                if (contextRef.get() instanceof ProfileActivityV2) {
                    ((ProfileActivityV2)contextRef.get()).setTitle(user.name);
                }
            }
        });
        EventBus.getDefault().post(new CheckNetWorkEvent());
    }

    @Click
    @Override
    public void onClick(final View v) {
        // Dispatches on view id. Most branches log an analytics tap and build an Intent, which is
        // started through the weakly held context at the end. Routed branches navigate directly
        // and leave intent null.
        Context context = contextRef.get();
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_profile_followers:
                logUserProfileTapped("Menu_Fans");
                intent = UserFansFriendsActivity_.intent(context)
                        .uid(user.uid)
                        .moduleId(user.moduleId)
                        .gender(user.gender)
                        .setNeedClearNotice(true)
                        .get();
                break;
            case R.id.layout_profile_follows:
                logUserProfileTapped("Menu_Follow");
                intent = UserFollowFriendsActivity_.intent(context)
                        .uid(user.uid)
                        .moduleId(user.moduleId)
                        .get();
                break;
            case R.id.layout_drafts:
                intent = DraftsActivity_.intent(getContext()).get();
                break;
            case R.id.layout_my_live:
                logUserProfileTappedV2("manu_my_live");
                intent = ProfileLiveActivity_.intent(getContext()).get();
                break;
            case R.id.layout_friends_news:
                intent = FriendsDynamicActivity_.intent(getActivity()).get();
                // Hides the friends-news badge as soon as the row is tapped.
                friendsNewsBadge.setVisibility(View.GONE);
                break;
            case R.id.layout_profile_search_friends:
                intent = new Intent(getActivity(), SearchMyFriendsActivity.class);
                break;
            case R.id.layout_profile_setting:
                logUserProfileTapped("Menu_Settings");
                intent = new Intent(context, SettingActivityV2.class);
                break;
            case R.id.layout_profile_base_container:
                logUserProfileTapped("Menu_Profile");
                try {
                    // Routes to this user's own profile page; any routing exception is printed and
                    // swallowed.
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_my_message:
                // Opens the notice center through the router, then runs an ActionTask for the
                // activity; failures of the task are caught and printed.
                Router.routeUri(Uri.parse("http://www.appsite.example/notice_center"), new ContextCallback(getActivity()));
                try {
                    new ActionTask(getActivity(), null).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_my_order:
                // Routes only when the server supplied a non-empty clickAction; otherwise the tap
                // does nothing.
                if (user.orderInfo != null && !TextUtils.isEmpty(user.orderInfo.clickAction)) {
                    Router.routeUri(Uri.parse(user.orderInfo.clickAction), new ContextCallback(context));
                }
                break;
            case R.id.layout_profile_tags:
                logUserProfileTapped("Menu_Tag");
                // Hides the guide dot and stores "no" under key_personal_tag_guide, so later
                // updateUi calls keep the dot hidden.
                MyProfileFragment.this.tagGuideDot.setVisibility(View.GONE);
                PreferenceUtils.putString("key_personal_tag_guide", "no");
                intent = TagWallActivity_.intent(context).user(user).get();
                break;
            default:
                break;
        }
        // Stays null for the routed branches and for unknown ids, so nothing extra is started in
        // those cases.
        if (intent != null) {
            contextRef.get().startActivity(intent);
        }
    }

    /**
     * Logs "user_profile_tapped" with the function name and the signed-in user's uid, using
     * getContext.
     */
    public void logUserProfileTappedV2(String funcStr){
        Map<String, String> param = new HashMap();
        try {
            param.put("Function_Tapped", funcStr);
            param.put("user_id", String.valueOf(Me.getCurrentUser().uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext (), "user_profile_tapped", param);
    }

    /**
     * Logs "User_Me_Tapped" with only the function name, using the weakly held context.
     */
    public void logUserProfileTapped(String funcStr){
        Map<String, String> param = new HashMap();
        try {
            param.put("Function_Tapped", funcStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "User_Me_Tapped", param);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final NotificationCenter notificationCenter) {
        // Only type_follow_num_event is handled; its event is removed and the badges are
        // refreshed. Sticky events of any other type stay posted.
        String action = notificationCenter.getType();
        switch (action) {
            case "type_follow_num_event":
                EventBus.getDefault().removeStickyEvent(notificationCenter);
                try {
                    updateUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void updateUi() {
        // Returns early when the application has no NoticeNum yet, which leaves the tag guide dot
        // and the income row as they were.
        NoticeNum noticeNum = NiceApplication.getApplication().noticeNum;
        if (noticeNum == null) {
            return;
        }
        // The badge sums messages and notices; for example, 3 messages and 2 notices show "5", and
        // a total of 0 or below hides it.
        int num = noticeNum.msgNum + noticeNum.noticeNum;
        if (num > 0) {
            MyProfileFragment.this.noticeCountText.setVisibility(View.VISIBLE);
            MyProfileFragment.this.noticeCountText.setText(String.valueOf(num));
        } else {
            MyProfileFragment.this.noticeCountText.setVisibility(View.GONE);
        }

        String showTagGuide = PreferenceUtils.getString("key_personal_tag_guide", "");
        // The dot shows only when the preference is exactly "yes"; a missing value reads as empty
        // and keeps it hidden.
        if (!TextUtils.isEmpty(showTagGuide) && showTagGuide.equals("yes")) {
            MyProfileFragment.this.tagGuideDot.setVisibility(View.VISIBLE);
        } else {
            MyProfileFragment.this.tagGuideDot.setVisibility(View.GONE);
        }
        // The income row shows only when key_anchor_show_income is "yes"; it defaults to "no",
        // which hides the row.
        if (!PreferenceUtils.getString("key_anchor_show_income", "no").equals("yes")) {
            incomeLayout.setVisibility(View.GONE);
        } else {
            incomeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if(!resumed) {
                resumed = true;
                refreshData();
            }
            setCurrentPage2("MyProfileFragment");
        } else {
            resumed = false;
            setPreviousPage2("MyProfileFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only if the page has not already refreshed since it was last hidden or paused.
        if (!resumed) {
            resumed = true;
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next resume or unhide refresh again.
        resumed = false;
    }

    @Override

    public void onShowNoNetworkTips() {
        // Refreshes the tip text before showing it, and does nothing when the view is missing or
        // already visible.
        if (noNetworkTipView != null && noNetworkTipView.getVisibility() != View.VISIBLE) {
            noNetworkTipView.refreshText();
            noNetworkTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override

    public void onHideNoNetworkTips() {
        if (noNetworkTipView != null && noNetworkTipView.getVisibility() == View.VISIBLE) {
            noNetworkTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentRestart() {
        setCurrentPage2("MyProfileFragment");
    }

    @Override
    public boolean onHandleBackPressed() {
        // Never consumes the back press, leaving it to the host.
        return false;
    }

    /**
     * A default avatar opens the tag-only editor; any other avatar routes to the user's profile
     * page.
     */
    final class AvatarClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            if (user.isDefaultAvatar) {
                startAvatarEditor();
            } else {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
            }
        }
    }
}
