/*
 * Shows the profile slogan block: the user's description, or a fallback string when it is empty,
 * and an optional remark-name line. setData fills both texts from a User. A tap anywhere on the
 * view asks clickListener to edit the slogan and logs a User_Profile_Edit_Tapped event. Both steps
 * are skipped when no listener has been set.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ProfileEditListener;
import unnamed.DensityUtils;
import unnamed.CrashReporter;

@EViewGroup(2131559038)
public class ProfileItemTwoView extends RelativeLayout {

    @ViewById(2131364980)
    public NiceEmojiTextView nameText;

    @ViewById(2131363713)
    public NiceEmojiTextView descriptionText;

    /**
     * Set through setClickListener; while null, taps on the view do nothing.
     */
    public ProfileEditListener clickListener;

    public ProfileItemTwoView(Context context) {
        // Both shorter constructors funnel into the three-argument one, so the layout parameters
        // below are applied however the view is created.
        this(context, null);
    }

    public ProfileItemTwoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProfileItemTwoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Fixes the height at 360 dp converted to pixels, with the width left to wrap its content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(360.0f));
        setLayoutParams(layoutParams);
    }

    @AfterViews
    public void initViews() {
        // The click goes on the whole view rather than a child, so any tap in the block edits the
        // slogan.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onEditSlogan();
                    trackEdit("Edit_Slogan");
                }
            }
        });
    }

    /**
     * Sends the tapped function name under User_Profile_Edit_Tapped; unlike the other tracker, a
     * failure in the send itself is not caught here.
     */
    public void trackEdit(String tap) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("Function_Tapped", tap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "User_Profile_Edit_Tapped", map);
    }

    public void setData(User user) {
        try {
            // An empty or null description shows one fallback string on the viewer's own profile
            // and another on other profiles.
            if (TextUtils.isEmpty(user.description)) {
                if (user.isMe()) {
                    descriptionText.setText(2131821995);
                } else {
                    descriptionText.setText(2131821994);
                }
            } else {
                descriptionText.setText(user.description);
            }
            // The remark line shows only when a remark name is set, as a resource label followed
            // by ": " and the name.
            if (!TextUtils.isEmpty(user.remarkName)) {
                nameText.setVisibility(VISIBLE);
                String desc = getResources().getString(2131822482);
                nameText.setText(desc + ": " + user.remarkName);
            } else {
                nameText.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    public void setClickListener(ProfileEditListener l) {
        this.clickListener = l;
    }
}
