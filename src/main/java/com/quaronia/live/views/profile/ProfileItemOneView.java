/*
 * Shows the top part of a user profile: name, verified mark, gender and location line, like
 * counts, and follow and edit buttons. It also handles taps on the avatar area. Its view fields
 * are filled by the ProfileItemOneView_ subclass, so instances must come from that subclass.
 * setData fills every part from a User and then calls setFollowed and setBtnProfileEdit itself. A
 * single tap on the container, decided 300ms after the tap, notifies the follow listener and sends
 * a user request. Follow and edit taps are logged as profile events.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.settings.activities.SetUserInformationActivity_;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FollowActionHelper;
import unnamed.FollowListener;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;

@EViewGroup
public class ProfileItemOneView extends RelativeLayout {
    @ViewById
    protected RelativeLayout container;
    @ViewById
    protected ImageView niceIcon;
    @ViewById
    protected TextView verifyInfo;
    @ViewById
    protected TextView userInfo;
    @ViewById
    protected TextView praisedInfo;
    @ViewById
    protected TextView livePraisedInfo;
    @ViewById
    protected TextView userName;
    @ViewById
    protected LinearLayout followButton;
    @ViewById
    protected ImageView followImage;
    @ViewById
    protected TextView followText;
    @ViewById
    protected Button editButton;
    /**
     * Set through setFollowListener. While it is null, follow taps do nothing and single avatar
     * taps only send the user request.
     */
    private FollowListener followListener;

    @Click
    public final void onAvatarClicked() {
        // Every tap hides the like guide and records the preference as "yes", so later setData
        // calls keep the guide hidden.
        likeGuideImage.setVisibility(View.GONE);
        PreferenceUtils.putString("key_profile_avatar_liked", "yes");
        clickCount++;
        long curTime = System.currentTimeMillis();
        // A second tap within 250ms of the previous one counts as a double tap and resets the
        // counter, so the pending single-tap check finds 0 and does nothing. A second tap between
        // 250ms and 300ms leaves the counter at 2, so that pair of taps triggers neither action.
        if(clickCount == 2 && curTime - lastClickTime< 250) {
            if (this.user != null) {
                this.user.isMe();
            }
            clickCount = 0;
        }
        lastClickTime = curTime;
        // 300ms 后仍只点了一次时按单击处理
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (clickCount == 1 && followListener != null) {
                    followListener.onAvatarClick();
                }
                if (clickCount == 1 && user != null) {
                    // subscribe is called with no arguments, so the request's result is not used
                    // here.
                    FollowActionHelper.userRequest(user).subscribe();
                }
                clickCount = 0;
            }
        }, 300);
    }

    @ViewById
    protected ImageView likeGuideImage;
    @ViewById
    protected ViewStub praiseContainer;

    @AfterViews
    protected final void bindFollowClick() {
        // Runs after the fields are bound, so followButton is present by then. The tap is logged
        // only when a listener is set.
        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (followListener != null) {
                    followListener.onFollowClick();
                    logEvent("Menu_User_follow");
                }
            }
        });
    }

    /**
     * Created lazily from getContext in setData. Every string lookup in setData goes through it.
     */
    private WeakReference<Context> contextRef;

    public ProfileItemOneView(Context context) {
        super(context);
    }

    public ProfileItemOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileItemOneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getHeaderViewFirstView() {
        return this.container;
    }

    private User user;
    private long lastClickTime;
    /**
     * When false, setFollowed and setBtnProfileEdit hide both buttons whatever the user. It must
     * be set before setData for setData's own calls to those methods to see it.
     */
    private boolean showButton = true;

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    /**
     * Shared between the tap handler and the delayed checks: 0 when idle, 1 after one tap, 2 after
     * two.
     */
    private int clickCount = 0;

    /**
     * Requires the view fields to be bound first.
     */
    public void setUserNameVisibility(boolean visiable) {
        userName.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires a non-null user, since isMe is called on it right away. The passed object is kept,
     * and for a user who blocks the viewer its counts are changed in place.
     */
    public void setData(User userData) {
        this.user = userData;

        // Created only once. Later calls reuse the first context reference.
        if (contextRef == null)
            contextRef = new WeakReference<>(getContext());

        // This only ever hides the guide. It is hidden for one's own profile, for a user without
        // the guide flag, or when the preference holds anything other than "no"; otherwise it
        // stays as the layout left it.
        if (this.user.isMe() || !this.user.showLikeAvatarGuide || !PreferenceUtils.getString("key_profile_avatar_liked", "no").equals("no")) {
            likeGuideImage.setVisibility(View.GONE);
        }

        // When another user blocks the viewer, following is disabled and all four counts are set
        // to 0 on the User object itself. The praise line below therefore shows 0, and any other
        // holder of that object sees zeros too.
        if (!this.user.isMe() && this.user.blockMe) {
            this.followButton.setEnabled(false);
            this.user.zansNum = 0;
            this.user.followersNum = 0;
            this.user.showsNum = 0;
            this.user.followsNum = 0;
        }
        // The description line shows only when the description is non-empty. Type 10 switches the
        // mark to the blue icon; other types keep whatever image the icon already had.
        if (this.user.getVerified()) {
            niceIcon.setVisibility(View.VISIBLE);
            if (this.user.verifyInfo != null && !TextUtils.isEmpty(this.user.verifyInfo.description)) {
                verifyInfo.setText(this.user.verifyInfo.description);
                verifyInfo.setVisibility(View.VISIBLE);
            }
            if (this.user.verifyInfo != null && this.user.verifyInfo.verifyType == 10) {
                niceIcon.setImageResource(R.drawable.bluev);
            }
        } else {
            niceIcon.setVisibility(View.GONE);
            verifyInfo.setVisibility(View.GONE);
        }
        StringBuilder builder = new StringBuilder();

        String gender = "";

        // Only the exact values "male" and "female" produce a gender. Any other value, or null,
        // leaves it empty, and then no separator is added.
        if (this.user.gender != null && this.user.gender.equals("male")) {
            gender = contextRef.get().getString(R.string.male);
        } else if (this.user.gender != null && this.user.gender.equals("female")) {
            gender = contextRef.get().getString(R.string.female);
        }

        if (!gender.isEmpty()) {
            builder.append(gender);
        }

        // With both values present, the line reads the gender text, a comma and a space, then the
        // location formatted through the usual string.
        if (this.user.location != null && !this.user.location.isEmpty()) {
            if (!TextUtils.isEmpty(gender)) {
                builder.append(", ");
            }
            String online;
            online = String.format(contextRef.get().getString(R.string.usual),
                    this.user.location);
            builder.append(online);
        }

        // locationOnly shows just the formatted location without the gender. If there is no
        // location, the line is empty.
        if (this.user.locationOnly) {
            StringBuilder online = new StringBuilder();

            if (this.user.location != null && !this.user.location.isEmpty()) {
                String loc = String.format(contextRef.get().getString(R.string.usual),
                        this.user.location);
                online.append(loc);
            }

            this.userInfo.setText(online.toString());
        } else {
            this.userInfo.setText(builder.toString());
        }

        String praisedInfoStr = String.format(contextRef.get().getString(R.string.praised_num_v2), String.valueOf(this.user.zansNum));
        this.praisedInfo.setText(praisedInfoStr);

        // The live-praise line appears only when the count is positive.
        if (this.user.livePraisedNum > 0) {
            livePraisedInfo.setVisibility(View.VISIBLE);
            livePraisedInfo.setText(String.format(contextRef.get().getString(R.string.live_praised_num_v2), String.valueOf(this.user.livePraisedNum)));
        } else {
            livePraisedInfo.setVisibility(View.GONE);
        }

        if (this.user != null) {
            // The size is chosen from getName's length, but the text shown prefers remarkName. So
            // a 14-character name gets 20sp even when a shorter remark name is displayed.
            if (this.user.getName().length() > 13) {
                userName.setTextSize(20);
            } else {
                userName.setTextSize(24);
            }
            this.userName.setText(TextUtils.isEmpty(this.user.remarkName) ? this.user.name : this.user.remarkName);
        }

        // Both run after the counts and text are set, so they see the possibly zeroed user. Both
        // also depend on showButton.
        this.setFollowed(this.user);
        this.setBtnProfileEdit(this.user);
    }

    /**
     * Only the branch where follow is set changes the label and makes followImage visible. The other
     * two branches keep the "follow" text and leave the image's visibility as it was.
     */
    public void setFollowed(User userData) {
        // When showButton is false, or on one's own profile, the button is hidden entirely and its
        // label is not touched.
        if (!this.showButton) {
            this.followButton.setVisibility(View.GONE);
        } else {
            int textRes = R.string.follow;
            if (userData.isMe()) {
                this.followButton.setVisibility(View.GONE);
            } else {
                this.followButton.setVisibility(View.VISIBLE);
                // A followed user gets a translucent white button with white text. An unfollowed
                // user gets the orange button with main-color text, with the fan icon if they
                // follow the viewer and the plain follow icon otherwise.
                if (userData.follow) {
                    if (userData.followMe) {
                        this.followImage.setImageResource(R.drawable.profile_follow_each_other);
                        textRes = R.string.followed_mutual;
                    } else {
                        this.followImage.setImageResource(R.drawable.profile_following);
                        textRes = R.string.followed;
                    }

                    this.followButton.setBackgroundResource(R.drawable.background_round_white_alpha_normal);
                    this.followImage.setVisibility(View.VISIBLE);
                    this.followText.setTextColor(this.getContext().getResources().getColor(R.color.white));
                } else if (userData.followMe) {
                    this.followButton.setBackgroundResource(R.drawable.bg_orange_round);
                    this.followImage.setImageResource(R.drawable.profile_follow_fans);
                    this.followText.setTextColor(this.getContext().getResources().getColor(R.color.main_color));
                } else {
                    this.followButton.setBackgroundResource(R.drawable.bg_orange_round);
                    this.followImage.setImageResource(R.drawable.profile_follow_icon);
                    this.followText.setTextColor(this.getContext().getResources().getColor(R.color.main_color));
                }

                this.followText.setText(textRes);
            }
        }
    }

    public void setFollowListener(FollowListener listener) {
        this.followListener = listener;
    }

    public void setBtnProfileEdit(final User user) {
        if (!this.showButton) {
            editButton.setVisibility(GONE);
        } else {
            if (user.isMe()) { // 如果是自己，允许编辑
                editButton.setVisibility(VISIBLE);
                editButton.setText(R.string.edit_info);
                // The click opens the user-information settings screen and logs Menu_User_Edit.
                // The listener is replaced on every call.
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Intent intent = SetUserInformationActivity_.intent(ProfileItemOneView.this.getContext()).get();
                        ProfileItemOneView.this.getContext().startActivity(intent);
                        logEvent("Menu_User_Edit");
                    }
                });
            } else {
                editButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Sends one "user_profile_tapped" event carrying the tapped function and the user id, or "0"
     * before setData. A failure while filling the map is printed and whatever was already added is
     * still sent. A failure while sending is printed and ignored.
     */
    public final void logEvent(String functionName) {
        try {
            Map<String, String> params = new HashMap<>();
            try {
                String user_id = this.user != null ? String.valueOf(this.user.uid) : "0";
                params.put("user_id", user_id);
                params.put("Function_Tapped", functionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "user_profile_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
