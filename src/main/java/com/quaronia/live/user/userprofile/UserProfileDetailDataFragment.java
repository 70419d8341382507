/*
 * Shows the detail part of a user profile (verification, gender, location, info cards, weekly
 * vitality, star level, contributors, medals and prop), all bound from one User held in the
 * fragment. The User arrives as the "user" parcelable in the arguments and is read in onCreate.
 * onViewCreated then sets fonts, attaches fixed click listeners and calls updateContent, which
 * either binds every section or shows only the private hint. refreshUserInfo swaps the User
 * without redrawing, so a caller must follow it with refreshAllData to see the change. The
 * ranking, medal and prop clicks pass a login check before opening their screens.
 */
package com.quaronia.live.user.userprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.coin.activities.GiftRankingListActivity_;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserMedalPavilionInfo;
import com.quaronia.live.databinding.FragmentUserProfileDetailDataBinding;
import com.quaronia.live.medal.MedalPavilionActivity;
import com.quaronia.live.medal.UserMedalListActivity;
import com.quaronia.live.prop.data.PropShopItem;
import com.quaronia.live.prop.ui.PropShopActivity;
import com.quaronia.live.user.userprofile.adapter.ProfileHorizontalCardInfoAdapter;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.UserInfoRefreshable;
import unnamed.UserManager;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.drawee.generic.RoundingParams;

public final class UserProfileDetailDataFragment extends KtBaseVBFragment<FragmentUserProfileDetailDataBinding> implements UserInfoRefreshable {
    @NotNull
    public static final UserProfileDetailDataFragment.Companion Companion = new UserProfileDetailDataFragment.Companion((DefaultConstructorMarker)null);
    /**
     * Set from the arguments in onCreate or by refreshUserInfo; read through getUser, which throws
     * if it was never set.
     */
    public User user;
    /**
     * Created lazily by bindUserInfoList on the first bind and reused afterwards, so repeated
     * refreshes update one adapter instead of replacing it.
     */
    @Nullable
    public ProfileHorizontalCardInfoAdapter adapter;

    /**
     * Clicking the contributors section and clicking any single contributor both lead to the same
     * ranking list through openRankingList.
     */
    public static final void onRankingClick$lambda$0(UserProfileDetailDataFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openRankingList();
    }

    public static final void onRankingUserClick$lambda$1(UserProfileDetailDataFragment this$0, User u) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openRankingList();
    }

    /**
     * A true result from checkLoginDialog stops the click. The viewer's own profile opens
     * MedalPavilionActivity, and another user's profile opens that user's medal list by uid.
     */
    public static final void onMedalClick$lambda$2(UserProfileDetailDataFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!UserManager.checkLoginDialog()) {
            if (this$0.getUser().isMe()) {
                MedalPavilionActivity.Companion.start(this$0.getContext(), 0);
            } else {
                UserMedalListActivity.Companion.start(this$0.getContext(), String.valueOf(this$0.getUser().uid));
            }
        }
    }

    /**
     * After the login check, a user with a prop gets the prop dialog in the child fragment
     * manager. Without a prop the click opens the prop shop, which matters for the viewer's own
     * profile, where bindPropInfo keeps the section visible even with no prop.
     */
    public static final void onPropClick$lambda$3(UserProfileDetailDataFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!UserManager.checkLoginDialog()) {
            if (this$0.getUser().prop != null) {
                ProfilePropDialogFragment.Companion companion = ProfilePropDialogFragment.Companion;
                PropShopItem prop = this$0.getUser().prop;
                Intrinsics.checkNotNullExpressionValue(prop, "prop");
                companion.newInstance(prop).show(this$0.getChildFragmentManager(), "userProfileDetailDataFragment");
            } else {
                Intent intent = new Intent(this$0.getContext(), PropShopActivity.class);
                this$0.startActivity(intent);
            }
        }
    }

    /**
     * Routes the star level's rankingListUrl through Router with the fragment's context, and does
     * nothing when the fragment has no context. Any exception, such as a null starLevel or a null
     * URL failing the not-null check, is printed and swallowed.
     */
    public static final void onStarLevelClick$lambda$4(UserProfileDetailDataFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        try {
            if (UserManager.isLoggedOut()) {
                return;
            }

            Context context = this$0.getContext();
            if (context != null) {
                String rankingListUrl = this$0.getUser().starLevel.rankingListUrl;
                Intrinsics.checkNotNullExpressionValue(rankingListUrl, "rankingListUrl");
                Uri uri = Uri.parse(rankingListUrl);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                Router.routeUriWithContext(uri, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one medal icon: a RemoteDraweeView loaded from the medal's icon URL (a null Uri when
     * the icon is missing) with 4dp rounded corners. bindMedalPavilion sets its size and margin
     * when adding it.
     */
    public final View createMedalView(MedalItemInfoData.MedalInfo info) {
        RemoteDraweeView medalDraweeView = new RemoteDraweeView(this.getContext());
        String icon = info.icon;
        Uri uri;
        if (icon != null) {
            uri = Uri.parse(icon);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        } else {
            uri = null;
        }

        medalDraweeView.setUri(uri);
        GenericDraweeHierarchy draweeHierarchy = medalDraweeView.getHierarchy();
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(DensityUtils.dp2px(4.0F));
        draweeHierarchy.setRoundingParams(roundingParams);
        return medalDraweeView;
    }

    /**
     * Opens the gift ranking list for this user with type "profile", the uid and the star level
     * object, unless the login check stops it.
     */
    public final void openRankingList() {
        if (!UserManager.checkLoginDialog()) {
            GiftRankingListActivity_.intent(this).type("profile").uid(this.getUser().uid).starLevel(this.getUser().starLevel).start();
        }
    }

    /**
     * Called once from onViewCreated. The prop and star level listeners are set instead by
     * bindPropInfo and bindStarLevel on each updateContent.
     */
    public final void bindClickListeners() {
        this.requireBinding().contributorsLayout.setOnClickListener(view -> onRankingClick$lambda$0(this, view));
        this.requireBinding().contributorListView.setRankingListener(user -> onRankingUserClick$lambda$1(this, user));
        this.requireBinding().medalLayout.setOnClickListener(view -> onMedalClick$lambda$2(this, view));
    }

    /**
     * Applies one font resource to the vitality and star level numbers. A null context skips this,
     * and a failure to load the font is printed, leaving the current typeface.
     */
    public final void applyFonts() {
        try {
            Context context = this.getContext();
            if (context != null) {
                Typeface defaultTypeface = ResourcesCompat.getFont(context, 2131296256);
                this.requireBinding().tvWeeklyVitality.setTypeface(defaultTypeface);
                this.requireBinding().tvStarLevel.setTypeface(defaultTypeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The verification row appears only when the user is verified and has a non-empty description;
     * an unverified user, a missing verifyInfo or an empty description all hide it.
     */
    public final void bindBasicInfo() {
        if (this.getUser().getVerified()) {
            boolean hasDescription;
            checkDescription: {
                User.VerifyInfo verifyInfo = this.getUser().verifyInfo;
                if (verifyInfo != null) {
                    CharSequence description = verifyInfo.description;
                    if (description != null && description.length() > 0) {
                        hasDescription = true;
                        break checkDescription;
                    }
                }

                hasDescription = false;
            }

            if (hasDescription) {
                this.requireBinding().verifyLayout.setVisibility(View.VISIBLE);
                this.requireBinding().tvVerifyDescription.setText(this.getUser().verifyInfo.description);
            } else {
                this.requireBinding().verifyLayout.setVisibility(View.GONE);
            }
        } else {
            this.requireBinding().verifyLayout.setVisibility(View.GONE);
        }

        // The gender and location rows are always visible. A gender other than "male" or "female",
        // including null, shows the same fallback text that a null or empty location uses.
        this.requireBinding().genderLayout.setVisibility(View.VISIBLE);
        String gender = this.getUser().gender;
        if (Intrinsics.areEqual(gender, "male")) {
            this.requireBinding().tvGender.setText(2131821629);
        } else if (Intrinsics.areEqual(gender, "female")) {
            this.requireBinding().tvGender.setText(2131821220);
        } else {
            this.requireBinding().tvGender.setText(2131821263);
        }

        this.requireBinding().locationLayout.setVisibility(View.VISIBLE);
        CharSequence location = this.getUser().location;
        boolean hasLocation = false;
        if (location != null && location.length() > 0) {
            hasLocation = true;
        }

        if (hasLocation) {
            this.requireBinding().tvLocation.setText(this.getUser().location);
        } else {
            this.requireBinding().tvLocation.setText(2131821263);
        }

    }

    /**
     * A prop shows its icon. With no prop, the section stays visible only on the viewer's own
     * profile, so the click leads to the shop. The listener is attached even when the section is
     * hidden.
     */
    public final void bindPropInfo() {
        if (this.getUser().prop != null) {
            this.requireBinding().propLayout.setVisibility(View.VISIBLE);

            // A null icon fails the not-null check; the error is printed and the section stays
            // visible without a new image.
            try {
                RemoteDraweeView propIcon = this.requireBinding().propIcon;
                String img = this.getUser().prop.icon;
                Intrinsics.checkNotNullExpressionValue(img, "img");
                Uri uri = Uri.parse(img);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                propIcon.setUri(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.getUser().isMe()) {
            this.requireBinding().propLayout.setVisibility(View.VISIBLE);
        } else {
            this.requireBinding().propLayout.setVisibility(View.GONE);
        }

        this.requireBinding().propLayout.setOnClickListener(view -> onPropClick$lambda$3(this, view));
    }

    /**
     * Contributors appear only for a non-null, non-empty list. Both the null and the empty case
     * fall out of the if and reach the single GONE call below.
     */
    public final void bindContributors() {
        if (this.getUser().contributeUserList != null) {
            Collection contributeUserList = this.getUser().contributeUserList;
            boolean isEmpty;
            if (contributeUserList != null && !contributeUserList.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                this.requireBinding().contributorsLayout.setVisibility(View.VISIBLE);
                this.requireBinding().contributorListView.setUsers(this.getUser().contributeUserList);
                return;
            }
        }

        this.requireBinding().contributorsLayout.setVisibility(View.GONE);
    }

    /**
     * The first call creates the adapter with a horizontal, non-reversed LinearLayoutManager and
     * attaches it to rvUserInfo; later calls skip that step. The list is shown and passed to the
     * adapter only when it is non-empty, and hidden otherwise.
     */
    public final void bindUserInfoList() {
        if (this.adapter == null) {
            this.adapter = new ProfileHorizontalCardInfoAdapter();
            this.requireBinding().rvUserInfo.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
            this.requireBinding().rvUserInfo.setAdapter(this.adapter);
        }

        if (this.getUser().userInfoList != null) {
            Collection userInfoList = this.getUser().userInfoList;
            boolean isEmpty;
            if (userInfoList != null && !userInfoList.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                this.requireBinding().rvUserInfo.setVisibility(View.VISIBLE);
                RecyclerViewAdapterBase listAdapter = this.adapter;
                Intrinsics.checkNotNull(listAdapter);
                listAdapter.update(this.getUser().userInfoList);
                return;
            }
        }

        this.requireBinding().rvUserInfo.setVisibility(View.GONE);
    }

    /**
     * The medal section is always visible and starts from a cleared icon row with the no-medal
     * view showing, so icons from an earlier bind never remain. A null pavilion info leaves that
     * empty state.
     */
    public final void bindMedalPavilion() {
        this.requireBinding().medalLayout.setVisibility(View.VISIBLE);
        this.requireBinding().noMedalView.setVisibility(View.VISIBLE);
        this.requireBinding().medalIconsLayout.removeAllViews();
        UserMedalPavilionInfo pavilionInfo = this.getUser().userMedalPavilionInfo;
        if (pavilionInfo != null) {
            Collection medalInfoList = pavilionInfo.medalInfoList;
            boolean hasMedals;
            if (medalInfoList != null) {
                Intrinsics.checkNotNull(medalInfoList);
                hasMedals = medalInfoList.isEmpty() ^ true;
            } else {
                hasMedals = false;
            }

            if (hasMedals) {
                this.requireBinding().noMedalView.setVisibility(View.GONE);
                this.requireBinding().medalIconsLayout.removeAllViews();
                Iterable medalInfos = pavilionInfo.medalInfoList;
                Intrinsics.checkNotNullExpressionValue(medalInfos, "medalInfoList");
                Iterator iterator = medalInfos.iterator();

                // Null entries are skipped. Each medal becomes a 28dp square with an 8dp end
                // margin, added in list order; for three medals the row spans 3 × 28 + 3 × 8 =
                // 108dp, counting the trailing margin.
                while(iterator.hasNext()) {
                    MedalItemInfoData.MedalInfo info = (MedalItemInfoData.MedalInfo)iterator.next();
                    if (info != null) {
                        Intrinsics.checkNotNull(info);
                        View medalView = this.createMedalView(info);
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(28.0F), DensityUtils.dp2px(28.0F));
                        params.setMarginEnd(DensityUtils.dp2px(8.0F));
                        this.requireBinding().medalIconsLayout.addView(medalView, params);
                    }
                }
            } else {
                this.requireBinding().noMedalView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The vitality string must parse as an integer above zero to be shown: "12" shows, while "0"
     * or "-3" hide. Null, "" or "1.5" throw, and the catch hides the row.
     */
    public final void bindWeeklyVitality() {
        try {
            String weeklyVitality = this.getUser().weeklyVitality;
            Intrinsics.checkNotNullExpressionValue(weeklyVitality, "weeklyVitality");
            if (Integer.parseInt(weeklyVitality) > 0) {
                this.requireBinding().weeklyVitalityLayout.setVisibility(View.VISIBLE);
                this.requireBinding().tvWeeklyVitality.setText(this.getUser().weeklyVitality);
            } else {
                this.requireBinding().weeklyVitalityLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            this.requireBinding().weeklyVitalityLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shown only for a non-null star level with stars above 0.0. The text is the float as
     * String.valueOf renders it, so 3 stars shows "3.0". The click listener is attached only when
     * the row is visible.
     */
    public final void bindStarLevel() {
        if (this.getUser().starLevel != null && this.getUser().starLevel.stars > 0.0F) {
            this.requireBinding().starLevelLayout.setVisibility(View.VISIBLE);
            this.requireBinding().tvStarLevel.setText(String.valueOf(this.getUser().starLevel.stars));
            this.requireBinding().starLevelView.setData(this.getUser().starLevel);
            this.requireBinding().starLevelLayout.setOnClickListener(view -> onStarLevelClick$lambda$4(this, view));
        } else {
            this.requireBinding().starLevelLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A user who blocks the viewer, or a private account the viewer may not see, gets only the
     * hint. The other sections are not hidden here, so they keep whatever an earlier bind left.
     */
    public final void updateContent() {
        if (!this.getUser().blockMe && !this.isPrivateAccount()) {
            this.requireBinding().privateHintView.setVisibility(View.GONE);
            this.bindBasicInfo();
            this.bindUserInfoList();
            this.bindWeeklyVitality();
            this.bindStarLevel();
            this.bindContributors();
            this.bindMedalPavilion();
            this.bindPropInfo();
        } else {
            this.requireBinding().privateHintView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Throws UninitializedPropertyAccessException when user was never set, such as for a fragment
     * created without arguments; the return after that call is never reached.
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

    // Details stay hidden for a private account unless it is the viewer's own or followed.
    public final boolean isPrivateAccount() {
        boolean isPrivate;
        if (!this.getUser().isMe() && !this.getUser().follow && this.getUser().privateAccount) {
            isPrivate = true;
        } else {
            isPrivate = false;
        }

        return isPrivate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist but have no "user" entry, the not-null check fails. With no
        // arguments at all, user stays unset, so the first getUser call throws.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            Parcelable parcelable = arguments.getParcelable("user");
            Intrinsics.checkNotNull(parcelable);
            this.setUser((User)parcelable);
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation; after this, refreshAllData redraws the same sections.
        this.applyFonts();
        this.bindClickListeners();
        this.updateContent();
    }

    @Override
    public void refreshAllData() {
        this.updateContent();
    }

    @Override
    public void refreshUserInfo(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.setUser(user);
    }

    public UserProfileDetailDataFragment() {
        super(2131558821);
    }

    @Override
    @NotNull
    public FragmentUserProfileDetailDataBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentUserProfileDetailDataBinding binding = FragmentUserProfileDetailDataBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    public final void setUser(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "<set-?>");
        this.user = user;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns null for a null user instead of a fragment. Otherwise it stores the user under
         * the "user" key that onCreate reads back.
         */
        @Nullable
        public final Fragment newInstance(@Nullable User user) {
            Fragment result;
            if (user == null) {
                result = null;
            } else {
                Fragment fragment = new UserProfileDetailDataFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                fragment.setArguments(bundle);
                result = fragment;
            }

            return result;
        }
    }
}
