/*
 * Shows the detail section of a user profile: verification, gender, location, info cards, weekly
 * vitality, star level, contributors, medals and prop. The user comes in as a Parcelable "user"
 * argument read in onCreate. onViewCreated sets fonts and fixed click listeners, then bindContent
 * either fills every section or, when the user blocks the viewer or the profile is private to
 * them, shows only the private hint. refreshUserInfo swaps the user without redrawing, so the
 * screen changes only once refreshAllData rebinds from the current user. The five click handlers
 * open rankings, medal screens, the prop dialog or the shop, each ignoring fast repeat clicks.
 */
package com.quaronia.live.userprofile;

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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.base.dialog.KtBaseDialogFragment;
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
import com.quaronia.live.userprofile.adapter.ProfileHorizontalCardInfoAdapter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ClickUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import unnamed.Router;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserInfoRefreshable;
import com.facebook.drawee.generic.RoundingParams;

public final class UserProfileDetailDataFragment extends KtBaseVBFragment<FragmentUserProfileDetailDataBinding> implements UserInfoRefreshable {
   /**
    * The null argument only selects the marker constructor; the factory holds no state.
    */
   @NotNull
   public static final UserProfileDetailDataFragment.DetailDataFactory Companion = new UserProfileDetailDataFragment.DetailDataFactory(
      null
   );
   /**
    * getUser() returns this unchecked, so it must be set from arguments or setUser before any bind
    * method runs.
    */
   public User user;
   @Nullable
   public ProfileHorizontalCardInfoAdapter cardInfoAdapter;

   public UserProfileDetailDataFragment() {
      super(2131558796);
   }

   /**
    * Builds one medal image with 4dp rounded corners; a null icon gives a null uri instead of a
    * parse.
    */
   public final View createMedalView(MedalItemInfoData.MedalInfo info) {
      RemoteDraweeView view = new RemoteDraweeView(this.getContext());
      Uri uri = null;
      String icon = info.icon;
      if (icon != null) {
         uri = Uri.parse(icon);
      }

      view.setUri(uri);
      GenericDraweeHierarchy hierarchy = view.getHierarchy();
      RoundingParams roundingParams = new RoundingParams();
      roundingParams.setCornersRadius(DensityUtils.dp2px(4.0F));
      hierarchy.setRoundingParams(roundingParams);
      return view;
   }

   /**
    * The ranking user passed by the contributor list is ignored, so a click on any contributor
    * opens the same profile gift ranking as the section itself.
    */
   public static final void onContributeRankingClick(UserProfileDetailDataFragment fragment, User user) {
      fragment.openGiftRanking();
   }

   public static final void onGiftClick(UserProfileDetailDataFragment fragment, View view) {
      fragment.openGiftRanking();
   }

   /**
    * Your own profile opens the medal pavilion with 0, while another user's opens their medal
    * list, keyed by uid as a string.
    */
   public static final void onMedalPavilionClick(UserProfileDetailDataFragment fragment, View view) {
      if (ClickUtils.isFastClick()) {
         return;
      }

      if (fragment.getUser().isMe()) {
         MedalPavilionActivity.Companion.start(fragment.getContext(), 0);
      } else {
         UserMedalListActivity.Companion.start(fragment.getContext(), String.valueOf(fragment.getUser().uid));
      }
   }

   /**
    * With a prop it shows that prop's dialog in the child fragment manager, and without one it
    * opens the prop shop. Without a prop the row is visible only on your own profile, so only you
    * reach the shop here.
    */
   public static final void onPropClick(UserProfileDetailDataFragment fragment, View view) {
      if (ClickUtils.isFastClick()) {
         return;
      }

      if (fragment.getUser().prop != null) {
         ProfilePropDialogFragment.Companion companion = ProfilePropDialogFragment.Companion;
         PropShopItem prop = fragment.getUser().prop;
         KtBaseDialogFragment dialog = companion.newInstance(prop);
         FragmentManager childFragmentManager = fragment.getChildFragmentManager();
         dialog.show(childFragmentManager, "userProfileDetailDataFragment");
      } else {
         Intent intent = new Intent(fragment.getContext(), PropShopActivity.class);
         fragment.startActivity(intent);
      }
   }

   /**
    * bindStarLevel sets this listener only when starLevel is non-null; any exception from parsing
    * or routing the ranking URL is printed and swallowed.
    */
   public static final void onStarLevelClick(UserProfileDetailDataFragment fragment, View view) {
      try {
         if (ClickUtils.isFastClick()) {
            return;
         }

         Context context = fragment.getContext();
         if (context != null) {
            String rankingListUrl = fragment.getUser().starLevel.rankingListUrl;
            Uri uri = Uri.parse(rankingListUrl);
            Router.routeUri(uri, context);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Opens the gift ranking list of type "profile" for this user, passing both uid and star level.
    */
   public final void openGiftRanking() {
      if (ClickUtils.isFastClick()) {
         return;
      }

      GiftRankingListActivity_.intent(this).type("profile").uid(this.getUser().uid).starLevel(this.getUser().starLevel).start();
   }

   // Profiles of private accounts are hidden from users who don't follow them.
   public final boolean isPrivateProfile() {
      // Your own profile is never private to you. For example, with privateAccount true, follow
      // false and another user's profile, this returns true.
      return !this.getUser().isMe() && !this.getUser().follow && this.getUser().privateAccount;
   }

   /**
    * These three listeners are set once per view here and not in bindContent, so rebinding doesn't
    * reattach them; the star level and prop listeners are set in their bind methods.
    */
   public final void bindClickListeners() {
      this.getBinding().contributorsLayout.setOnClickListener(view -> onGiftClick(this, view));
      this.getBinding().contributorListView.setRankingListener(user -> onContributeRankingClick(this, user));
      this.getBinding().medalLayout.setOnClickListener(view -> onMedalPavilionClick(this, view));
   }

   /**
    * If the font fails to load, the exception is printed and both text views keep their default
    * typeface.
    */
   public final void applyFonts() {
      try {
         Context context = this.getContext();
         if (context != null) {
            Typeface font = ResourcesCompat.getFont(context, 2131296256);
            this.getBinding().tvWeeklyVitality.setTypeface(font);
            this.getBinding().tvStarLevel.setTypeface(font);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * The verification row shows only for a verified user with a non-empty description. The gender
    * and location rows always show, using the same placeholder string for an unknown gender or an
    * empty location.
    */
   public final void bindBasicInfo() {
      boolean verified = this.getUser().getVerified();
      if (verified) {
         boolean hasDescription;
         if (this.getUser().verifyInfo != null
            && this.getUser().verifyInfo.description != null
            && this.getUser().verifyInfo.description.length() > 0) {
            hasDescription = true;
         } else {
            hasDescription = false;
         }

         if (hasDescription) {
            this.getBinding().verifyLayout.setVisibility(View.VISIBLE);
            this.getBinding().tvVerifyDescription.setText(this.getUser().verifyInfo.description);
         } else {
            this.getBinding().verifyLayout.setVisibility(View.GONE);
         }
      } else {
         this.getBinding().verifyLayout.setVisibility(View.GONE);
      }

      this.getBinding().genderLayout.setVisibility(View.VISIBLE);
      String gender = this.getUser().gender;
      // Intrinsics.areEqual is null-safe, so a null or unrecognised gender falls to the
      // placeholder branch.
      if (Intrinsics.areEqual(gender, "male")) {
         this.getBinding().tvGender.setText(2131821605);
      } else if (Intrinsics.areEqual(gender, "female")) {
         this.getBinding().tvGender.setText(2131821205);
      } else {
         this.getBinding().tvGender.setText(2131821243);
      }

      this.getBinding().locationLayout.setVisibility(View.VISIBLE);
      boolean hasLocation;
      if (this.getUser().location != null && this.getUser().location.length() > 0) {
         hasLocation = true;
      } else {
         hasLocation = false;
      }

      if (hasLocation) {
         this.getBinding().tvLocation.setText(this.getUser().location);
      } else {
         this.getBinding().tvLocation.setText(2131821243);
      }
   }

   /**
    * Your own profile shows the prop row even without a prop, so tapping it opens the shop; other
    * users' profiles show it only when a prop exists.
    */
   public final void bindProp() {
      if (this.getUser().prop != null) {
         this.getBinding().propLayout.setVisibility(View.VISIBLE);

         try {
            RemoteDraweeView propImage = this.getBinding().propIcon;
            String img = this.getUser().prop.icon;
            // A null or bad icon throws here, and the exception is printed while the row stays
            // visible.
            Uri uri = Uri.parse(img);
            propImage.setUri(uri);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         if (this.getUser().isMe()) {
            this.getBinding().propLayout.setVisibility(View.VISIBLE);
         } else {
            this.getBinding().propLayout.setVisibility(View.GONE);
         }
      }

      this.getBinding().propLayout.setOnClickListener(view -> onPropClick(this, view));
   }

   public final void bindContributors() {
      if (this.getUser().contributeUserList != null && !this.getUser().contributeUserList.isEmpty()) {
         this.getBinding().contributorsLayout.setVisibility(View.VISIBLE);
         this.getBinding().contributorListView.setUsers(this.getUser().contributeUserList);
      } else {
         this.getBinding().contributorsLayout.setVisibility(View.GONE);
      }
   }

   public final void bindUserInfoList() {
      if (this.cardInfoAdapter == null) {
         this.cardInfoAdapter = new ProfileHorizontalCardInfoAdapter();
         // The 0 is LinearLayoutManager.HORIZONTAL, so the info cards scroll sideways.
         this.getBinding().rvUserInfo.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
         this.getBinding().rvUserInfo.setAdapter(this.cardInfoAdapter);
      }

      if (this.getUser().userInfoList != null && !this.getUser().userInfoList.isEmpty()) {
         this.getBinding().rvUserInfo.setVisibility(View.VISIBLE);
         RecyclerViewAdapterBase adapter = this.cardInfoAdapter;
         Intrinsics.checkNotNull(adapter);
         adapter.update(this.getUser().userInfoList);
      } else {
         this.getBinding().rvUserInfo.setVisibility(View.GONE);
      }
   }

   public final void bindMedalPavilion() {
      // noMedalView starts visible, so it stays shown when userMedalPavilionInfo is null.
      this.getBinding().medalLayout.setVisibility(View.VISIBLE);
      this.getBinding().noMedalView.setVisibility(View.VISIBLE);
      // Clearing first stops refreshAllData from piling a second set of icons onto the ones
      // already shown.
      this.getBinding().medalIconsLayout.removeAllViews();
      UserMedalPavilionInfo medalPavilionInfo = this.getUser().userMedalPavilionInfo;
      if (medalPavilionInfo != null) {
         Collection medalInfoList = medalPavilionInfo.medalInfoList;
         boolean hasMedals = true;
         if (medalInfoList == null || medalInfoList.isEmpty()) {
            hasMedals = false;
         }

         if (hasMedals) {
            this.getBinding().noMedalView.setVisibility(View.GONE);
            this.getBinding().medalIconsLayout.removeAllViews();

            for(MedalItemInfoData.MedalInfo info : medalPavilionInfo.medalInfoList) {
               // Null entries are skipped; each medal becomes a 28dp square icon with an 8dp end
               // margin, added in list order.
               if (info != null) {
                  Intrinsics.checkNotNull(info);
                  View medalView = this.createMedalView(info);
                  ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(28.0F), DensityUtils.dp2px(28.0F));
                  params.setMarginEnd(DensityUtils.dp2px(8.0F));
                  this.getBinding().medalIconsLayout.addView(medalView, params);
               }
            }
         } else {
            this.getBinding().noMedalView.setVisibility(View.VISIBLE);
         }
      }
   }

   public final void bindWeeklyVitality() {
      try {
         String weeklyVitality = this.getUser().weeklyVitality;
         // A null or non-numeric value throws NumberFormatException and hides the row, as does
         // zero or a negative value; for example "12" shows 12, while "0" or "abc" hides it.
         if (Integer.parseInt(weeklyVitality) > 0) {
            this.getBinding().weeklyVitalityLayout.setVisibility(View.VISIBLE);
            this.getBinding().tvWeeklyVitality.setText(this.getUser().weeklyVitality);
         } else {
            this.getBinding().weeklyVitalityLayout.setVisibility(View.GONE);
         }
      } catch (Exception e) {
         this.getBinding().weeklyVitalityLayout.setVisibility(View.GONE);
      }
   }

   public final void bindStarLevel() {
      if (this.getUser().starLevel != null && this.getUser().starLevel.stars > 0.0F) {
         this.getBinding().starLevelLayout.setVisibility(View.VISIBLE);
         // The stars float is shown via String.valueOf, so 3.5F shows "3.5" and 3F shows "3.0".
         this.getBinding().tvStarLevel.setText(String.valueOf(this.getUser().starLevel.stars));
         this.getBinding().starLevelView.setData(this.getUser().starLevel);
         this.getBinding().starLevelLayout.setOnClickListener(view -> onStarLevelClick(this, view));
      } else {
         this.getBinding().starLevelLayout.setVisibility(View.GONE);
      }
   }

   public final void bindContent() {
      // In the hidden case only privateHintView changes, and the other rows keep the visibility
      // they had from the layout or an earlier bind.
      if (!this.getUser().blockMe && !this.isPrivateProfile()) {
         this.getBinding().privateHintView.setVisibility(View.GONE);
         this.bindBasicInfo();
         this.bindUserInfoList();
         this.bindWeeklyVitality();
         this.bindStarLevel();
         this.bindContributors();
         this.bindMedalPavilion();
         this.bindProp();
      } else {
         this.getBinding().privateHintView.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         Parcelable parcelable = arguments.getParcelable("user");
         // If an arguments bundle exists it must hold a non-null "user", or checkNotNull throws;
         // with no bundle at all user stays unset.
         Intrinsics.checkNotNull(parcelable);
         this.setUser((User) parcelable);
      }
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
      super.onViewCreated(view, bundle);
      // Fonts and listeners come before bindContent, and all three need the binding, which exists
      // only once the view is created.
      this.applyFonts();
      this.bindClickListeners();
      this.bindContent();
   }

   @NotNull
   public final User getUser() {
      return this.user;
   }

   @Override
   @NotNull
   public FragmentUserProfileDetailDataBinding initBinding(@NotNull View view) {
      return FragmentUserProfileDetailDataBinding.bind(view);
   }

   public final void setUser(@NotNull User user) {
      this.user = user;
   }

   @Override
   public void refreshAllData() {
      // This rebinds every section from whatever user is current, so a refreshUserInfo call must
      // come first to show new data.
      this.bindContent();
   }

   @Override
   public void refreshUserInfo(@NotNull User user) {
      // This only replaces the user, and the view stays as it is until refreshAllData runs.
      this.setUser(user);
   }

   public static final class DetailDataFactory {
      public DetailDataFactory() {
      }

      public DetailDataFactory(DefaultConstructorMarker marker) {
         this();
      }

      @Nullable
      public final Fragment newInstance(@Nullable User user) {
         // A null user yields no fragment, because onCreate would fail on a bundle without the
         // "user" argument.
         if (user == null) {
            return null;
         } else {
            Fragment fragment = new UserProfileDetailDataFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            fragment.setArguments(bundle);
            return fragment;
         }
      }
   }
}
