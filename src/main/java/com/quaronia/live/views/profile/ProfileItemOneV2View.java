/*
 * Builds the top block of a user profile: avatar header, name, badges, level, medal, follow and
 * edit buttons, counters and live indicator. setData stores a User and calls bindUser, which fills
 * every view from it. The click handlers read the same stored user to pick which screen to open
 * and when to refuse. Most navigation handlers return early when UserManager blocks taps, the
 * account is private, the user is null or has blocked the viewer. Avatar taps count single versus
 * double taps using clickCount and lastClickTime and a delayed check. Taps are logged through
 * trackTap, and setShowButton must be called before binding to take effect on the buttons.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.activities.BrandAccountRecommendDetailsActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.settings.activities.SetUserInformationActivity_;
import com.quaronia.live.settings.activities.UserFansFriendsActivity_;
import com.quaronia.live.settings.activities.UserFollowFriendsActivity_;
import com.quaronia.live.tagwall.activity.TagWallActivity_;
import com.quaronia.live.user.userprofile.views.LiveStatusView;
import com.quaronia.live.user.vip.ui.VipHomeActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.UserManager;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import unnamed.UserInfoProvider;
import unnamed.Router;
import unnamed.ProfileActionListener;
import unnamed.UserLevelHelper;

@EViewGroup(2131559037)
public class ProfileItemOneV2View extends RelativeLayout {
    @ViewById(2131363060)
    public RelativeLayout headerLayout;

    @ViewById(2131363541)
    public ImageView verifiedIcon;
    @ViewById(2131364980)
    public TextView nameText;
    @ViewById(2131362799)
    public ImageView badgeIcon;
    @ViewById(2131364464)
    public TextView followText;
    @ViewById(2131363714)
    public Button editButton;
    @ViewById(2131362662)
    public ImageView likeHint;

    @ViewById(2131363693)
    public ViewStub stub;

    @ViewById(2131363276)
    public LinearLayout levelLayout;
    @ViewById(2131362890)
    public ImageView levelIcon;
    @ViewById(2131364535)
    public TextView levelText;
    @ViewById(2131362902)
    public RemoteDraweeView medalImage;

    @ViewById(2131363255)
    public LinearLayout followLayout;
    @ViewById(2131364466)
    public TextView followsCountText;
    @ViewById(2131364465)
    public TextView followsLabel;

    @ViewById(2131363279)
    public LinearLayout fansLayout;
    @ViewById(2131364540)
    public TextView fansCountText;
    @ViewById(2131364539)
    public TextView fansLabel;

    @ViewById(2131363356)
    public LinearLayout tagLayout;
    @ViewById(2131364819)
    public TextView tagCountText;
    @ViewById(2131364818)
    public TextView tagLabel;

    @ViewById(2131365019)
    public LiveStatusView liveStatus;
    /**
     * Receives follow clicks and avatar likes; every use is skipped while it is null.
     */
    public ProfileActionListener followListener;
    public User user;
    /**
     * When false, setFollowed and setBtnProfileEdit hide their buttons whatever the user is.
     */
    public boolean showButton = true;
    /**
     * Taps counted since the last reset; read by the delayed runnable to tell a single tap from a
     * double tap.
     */
    public int clickCount = 0;
    public long lastClickTime;

    @ViewById(2131363267)
    public LinearLayout extraInfoLayout;

    public ProfileItemOneV2View(Context context) {
        super(context);
    }

    public ProfileItemOneV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileItemOneV2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getHeaderViewFirstView() {
        return headerLayout;
    }

    /**
     * True only for a non-null user who is not the viewer, is not followed by the viewer and has
     * privateAccount set, so following someone opens their lists.
     */
    public final boolean isPrivateAccount() {
        return (this.user != null
                && !this.user.isMe()
                && !this.user.follow)
                && this.user.privateAccount;
    }

    /**
     * The private check may run before the null check because isPrivateAccount itself returns
     * false on a null user.
     */
    private void openFollowList(View v) {
        if (UserManager.shouldBlockTap()) {
            return;
        } else if (isPrivateAccount()) {
            return;
        } else if (this.user == null || this.user.blockMe) {
            return;
        }
        // Brand accounts open their recommendation screen with the whole User and log no tap;
        // other users open the follow list by uid and moduleId and log "Menu_Follow".
        if (this.user.brandAccount) {
            Intent intent = BrandAccountRecommendDetailsActivity_.intent(getContext()).user(user).get();
            getContext().startActivity(intent);
        } else {
            Intent intent = UserFollowFriendsActivity_.intent(getContext()).uid(this.user.uid).moduleId(this.user.moduleId).get();
            getContext().startActivity(intent);
            trackTap("Menu_Follow");
        }
    }

    private void openFansList(View v) {
        if (UserManager.shouldBlockTap())
            return;
        else if (isPrivateAccount())
            return;
        else if (this.user == null || this.user.blockMe)
            return;
        // Passes gender and fromNotice=false along with uid and moduleId, and logs "Menu_Fans"
        // after starting the screen.
        Intent intent = UserFansFriendsActivity_.intent(getContext()).uid(this.user.uid).moduleId(this.user.moduleId).gender(this.user.gender).fromNotice(false).get();
        getContext().startActivity(intent);
        trackTap("Menu_Fans");
    }

    private void openTagWall(View v) {
        if (UserManager.shouldBlockTap())
            return;
        else if (isPrivateAccount())
            return;
        else if (this.user == null || this.user.blockMe)
            return;

        getContext().startActivity(TagWallActivity_.intent(getContext()).user(this.user).get());
        trackTap("Menu_Tag");
    }

    /**
     * Opens the VIP home with key_from set to user_profile; unlike the other handlers it has no
     * guards.
     */
    private void openVip(View v) {
        Intent intent = new Intent(getContext(), VipHomeActivity.class);
        intent.putExtra("key_from", "user_profile");
        getContext().startActivity(intent);
    }

    /**
     * Three UserManager guards must all pass; the follow itself is done by followListener, and the
     * tap is logged only when a listener exists.
     */
    private void onFollowButtonClick(View v) {
        if (UserManager.shouldBlockTap())
            return;
        else if (UserManager.shouldBlockUserAction())
            return;
        else if (UserManager.shouldBlockFollow())
            return;

        if (this.followListener != null) {
            this.followListener.onFollowClick();
            trackTap("Menu_User_follow");
        }
    }

    /**
     * Checks only the user-action guard, not the tap guard used by the list handlers.
     */
    private void openEditProfile(View v) {
        if (UserManager.shouldBlockUserAction())
            return;
        Intent intent = SetUserInformationActivity_.intent(getContext()).get();
        getContext().startActivity(intent);

        trackTap("Menu_User_Edit");
    }

    private void openLiveRoom(View v) {
        // Needs a user with a Live object, and the room opens only while its status is LIVING.
        if (UserManager.shouldBlockTap() || this.user == null || this.user.getLive() == null) {
            return;
        }
        if (this.user.getLive().status != Live.LiveStatus2.LIVING) {
            return;
        }
        // Adds page_from=profile_live_now to the URI the Router builds for this live before
        // routing to it.
        Uri uri = Router.buildLiveUri(this.user.getLive()).buildUpon().appendQueryParameter("page_from", "profile_live_now").build();
        Router.routeUri(uri, getContext());
    }

    public void setBtnProfileEdit(User user) {
        if (!this.showButton) {
            this.editButton.setVisibility(GONE);
            return;
        }
        // The edit button appears only on the viewer's own profile, where it opens the profile
        // editor.
        if (user.isMe()) {
            this.editButton.setVisibility(VISIBLE);
            this.editButton.setText(2131821158);
            this.editButton.setOnClickListener(v -> {
                openEditProfile(v);
            });
        } else {
            this.editButton.setVisibility(GONE);
        }
    }

    public void setFollowed(User user) {
        if (!this.showButton) {
            this.followText.setVisibility(GONE);
            return;
        }
        if (user.isMe()) {
            this.followText.setVisibility(GONE);
        } else {
            this.followText.setVisibility(VISIBLE);
            // Three states: not following (selected style), following someone who also follows
            // back, and following one-way; each shows its own string.
            if (!user.follow) {
                this.followText.setSelected(true);
                this.followText.setText(2131821237);
            } else if (user.followMe) {
                this.followText.setSelected(false);
                this.followText.setText(2131821243);
            } else {
                this.followText.setSelected(false);
                this.followText.setText(2131821242);
            }
        }
    }

    public void setUserNameVisibility(boolean visible) {
        nameText.setVisibility(visible ? VISIBLE : GONE);
        // The badge shows only when the name is shown and the user's badge maps to a non-zero
        // drawable.
        if (user != null && visible && User.getBadgeDrawable(user.badge) != 0) {
            badgeIcon.setVisibility(VISIBLE);
        } else {
            badgeIcon.setVisibility(GONE);
        }
    }

    /**
     * Called once views are bound, so every field used here is already non-null.
     */
    @AfterViews
    public void initViews() {
        followLayout.setOnClickListener(v -> {
            openFollowList(v);
        });
        fansLayout.setOnClickListener(v -> {
            openFansList(v);
        });
        tagLayout.setOnClickListener(v -> {
            openTagWall(v);
        });
        followText.setOnClickListener(v -> {
            onFollowButtonClick(v);
        });

        if (getContext() != null) {
            // Applies the font resource to the level text only when it loads.
            Typeface typeface = ResourcesCompat.getFont(getContext(), 2131296256);
            if (typeface != null) {
                levelText.setTypeface(typeface);
            }
        }
        liveStatus.setOnClickListener(v -> {
            openLiveRoom(v);
        });

        // The same font goes on the three counters; any failure is printed and the default font
        // stays.
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), 2131296256);
            fansCountText.setTypeface(typeface);
            followsCountText.setTypeface(typeface);
            tagCountText.setTypeface(typeface);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(User user) {
        this.user = user;
        bindUser();
    }

    public void setFollowListener(ProfileActionListener l) {
        this.followListener = l;
    }

    /**
     * Sends a user_profile_tapped event with the user's uid (or "0" when no user is set) and the
     * tapped function name; any exception is printed, never thrown to the click handler.
     */
    public void trackTap(String tap) {
        try {
            Map<String, String> map = new HashMap<>();
            try {
                map.put("user_id", user != null ? String.valueOf(user.uid) : "0");
                map.put("Function_Tapped", tap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "user_profile_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WeakReference<Context> contextRef;

    /**
     * Tapping the avatar hides the like hint for good: the stored "yes" makes bindUser keep it
     * hidden on later binds.
     */
    @Click(2131363060)
    public void onAvatarClick() {
        likeHint.setVisibility(GONE);
        PreferenceUtils.putString("key_profile_avatar_liked", "yes");
        clickCount++;
        long nowTime = System.currentTimeMillis();
        // A second tap within 250 ms of the first resets the count to 0, so the pending runnable
        // sees 0 and does not like. For example, taps at 0 and 200 ms reset the count and nothing
        // fires, while taps at 0 and 400 ms like twice, once at 300 ms and once at 700 ms.
        if (clickCount == 2 && nowTime - lastClickTime < 250) {
            if (user != null && user.isMe()) {
            }
            clickCount = 0;
        }
        lastClickTime = nowTime;
        // only a single tap within the delay triggers the avatar action
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every tap posts its own check, and the first check to run resets the count. So
                // taps 280 ms apart leave the count at 2 when it runs, and neither tap likes.
                if (clickCount == 1) {
                    fetchUserStatus();
                }

                clickCount = 0;
            }
        }, 300);
    }

    /**
     * Respects the like guard, tells followListener first, then subscribes to likeAvatar for the
     * stored user without handling its result.
     */
    public final void fetchUserStatus() {
        if (UserManager.shouldBlockLike())
            return;
        if (followListener != null) {
            followListener.onAvatarLike();
        }
        if (user != null) {
            UserInfoProvider.likeAvatar(user).subscribe();
        }
    }

    /**
     * Requires a non-null user, since the hint check below reads it straight away.
     */
    public final void bindUser() {
        if (this.contextRef == null) {
            this.contextRef = new WeakReference<>(getContext());
        }
        // The hint stays only for another user's profile that asks for the guide and when the
        // stored preference is still "no".
        if (this.user.isMe() || !this.user.showLikeAvatarGuide || !PreferenceUtils.getString("key_profile_avatar_liked", "no").equals("no")) {
            likeHint.setVisibility(GONE);
        }
        // For a limited user who is not the viewer, follow is disabled and the four counters are
        // set to 0 on the User object itself, so they read 0 everywhere that object is used
        // afterwards.
        if (!this.user.isMe() && this.user.limit) {
            this.followText.setEnabled(false);
            this.user.tagNum = 0;
            this.user.followersNum = 0;
            this.user.followsNum = 0;
            this.user.showsNum = 0;
        }
        if (user.getVerified()) {
            verifiedIcon.setVisibility(VISIBLE);
            // A verifyType of 10 replaces the default verified icon image.
            if (user.verifyInfo != null && user.verifyInfo.verifyType == 10) {
                verifiedIcon.setImageResource(2131231128);
            }
        } else {
            verifiedIcon.setVisibility(GONE);
        }
        if (user != null) {
            // Text size shrinks as the name grows: length 15 or more gives 16, 14 gives 18, 12–13
            // give 20, and 11 or less gives 24. The shown text is the remark name when one is set.
            if (user.getName().length() >= 15) {
                nameText.setTextSize(16F);
            } else if (user.getName().length() > 13) {
                nameText.setTextSize(18F);
            } else if (user.getName().length() > 11) {
                nameText.setTextSize(20F);
            } else {
                nameText.setTextSize(24F);
            }
            nameText.setText(TextUtils.isEmpty(user.remarkName) ? user.name : user.remarkName);
            // Caps the name at half the screen width so the badges beside it keep room.
            nameText.setMaxWidth(DensityUtils.getScreenWidth() / 2);
            int badgeRes = User.getBadgeDrawable(user.badge, true);
            if (badgeRes != 0) {
                badgeIcon.setVisibility(VISIBLE);
                badgeIcon.setImageResource(badgeRes);
            } else {
                badgeIcon.setVisibility(GONE);
            }
            badgeIcon.setOnClickListener(v->{
                openVip(v);
            });
        } else {
            badgeIcon.setVisibility(GONE);
        }

        setFollowed(user);
        setBtnProfileEdit(user);

        // Level 0 hides the level row; any other level is drawn by UserLevelHelper.
        if (user == null || user.level == 0) {
            levelLayout.setVisibility(GONE);
        } else {
            levelLayout.setVisibility(VISIBLE);
            UserLevelHelper.showLevel(user.level, false, levelText, levelIcon, levelLayout);
        }
        try {
            // Brand accounts show brandShareNum under their own label in place of follows.
            if (this.user.brandAccount) {
                followsLabel.setText(2131821998);
                followsCountText.setText(String.valueOf(this.user.brandShareNum));
            } else {
                followsLabel.setText(2131821990);
                followsCountText.setText(String.valueOf(this.user.followsNum));
            }
            fansCountText.setText(String.valueOf(this.user.followersNum));
            // The tag counter shows lightAchieveNum only when the account is not private and
            // goodsInfo has isDisplay set to 1; otherwise it shows tagNum under the tag label.
            if (!isPrivateAccount() && this.user.goodsInfo != null) {
                if (user.goodsInfo.isDisplay == 1) {
                    tagLabel.setText(getContext().getText(2131821988));
                    tagCountText.setText(String.valueOf(this.user.goodsInfo.lightAchieveNum));
                } else {
                    tagLabel.setText(getContext().getText(2131821992));
                    tagCountText.setText(String.valueOf(this.user.tagNum));
                }
            } else {
                tagLabel.setText(getContext().getText(2131821992));
                tagCountText.setText(String.valueOf(this.user.tagNum));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The medal shows only when the full userMedalInfo.medalInfo chain is present; any
            // failure loading its icon is printed.
            if (user != null && user.userMedalInfo != null && user.userMedalInfo.medalInfo != null) {
                medalImage.setVisibility(VISIBLE);
                medalImage.setUri(Uri.parse(user.userMedalInfo.medalInfo.icon));
            } else {
                medalImage.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must follow the four blocks above, since it reads their final visibility: the row shows
        // if any one of them is visible.
        if (verifiedIcon.getVisibility() == VISIBLE || levelLayout.getVisibility() == VISIBLE || badgeIcon.getVisibility() == VISIBLE || medalImage.getVisibility() == VISIBLE) {
            extraInfoLayout.setVisibility(VISIBLE);
        } else {
            extraInfoLayout.setVisibility(GONE);
        }
        if (user != null && user.getLive() != null) {
            // The indicator is made visible and animated only while the live status is LIVING.
            if (user.getLive().status == Live.LiveStatus2.LIVING) {
                liveStatus.setVisibility(VISIBLE);
                liveStatus.playAnimation();
            }
        }

    }

    /**
     * Takes effect at the next setData, where bindUser applies it to the follow and edit buttons.
     */
    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }
}
