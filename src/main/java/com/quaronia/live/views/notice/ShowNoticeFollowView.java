/*
 * Builds a follow notice row from three parts: a styled line joining the follower's name with a
 * phrase chosen by noticeType, an optional follow-back button, and a row of relationship labels.
 * The type is fixed at construction, and every bindNotice call rebuilds the label row from
 * scratch. Tapping the row goes to the inherited userClickListener. Tapping the button stores the
 * notice id on the user and hands the user to userActionListener.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.Avatar40View;

import unnamed.RelationshipItem;
import unnamed.DensityUtils;

/**
 * 显示关注通知
 */

public class ShowNoticeFollowView extends BaseNoticeView {

    /**
     * Chooses the phrase and the styling in bindNotice. -1 adds no phrase, 23, 24 and 26 have
     * their own cases, and any other value appends the default phrase.
     */
    public int noticeType = -1;

    public RowLayout relationLayout;
    public Button followButton;

    public ShowNoticeFollowView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131559017, this);

        avatarView = (Avatar40View) findViewById(R.id.avatar_view);
        nameView = (TextView) findViewById(R.id.name);
        timeView = (TextView) findViewById(R.id.time);
        relationLayout = (RowLayout) findViewById(R.id.relation_list);
        followButton = (Button) findViewById(R.id.follow);
        this.noticeType = type;

        setOnClickListener(userClickListener);
    }

    @Override
    public void bindNotice() {
        super.bindNotice();
        if (notice == null) return;
        final StringBuilder followString = new StringBuilder();
        String name = notice.user.getName();
        // Names longer than 10 characters are cut to 10 and get "...", so the shown name is at
        // most 13 characters. That is where the 13 in the span math below comes from.
        if (name.length() > 10) { // 名字太长省略
            followString.append(notice.user.getName().substring(0, 10) + "...");
        } else {
            followString.append(notice.user.getName());
        }
        followString.append(' ');

        // While this is true the follow button stays GONE. Only case 24, with a user who does not
        // follow back, clears it and makes the button visible.
        boolean hasShownFollowButton = true;
        switch (noticeType) {
            case -1:
                break;
            case 23:
                followString.append(getContext().getString(2131821386));
                break;
            case 24:
                if (!notice.user.followMe) {// 还未关注
                    hasShownFollowButton = false;
                    followString.append(getContext().getString(2131821811));
                    followButton.setText(2131821810);
                    followButton.setSelected(false);
                    followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userActionListener != null) {
                                User.FollowInfo followInfo = new User.FollowInfo();
                                followInfo.noticeId = notice.id;
                                notice.user.followInfo = followInfo;
                                userActionListener.get().onUserRemoved(notice.user);
                            }
                        }
                    });
                } else {
                    followString.append(getContext().getString(2131821244));
                }
                break;
            case 26:
                // Type 26 puts the phrase before the name, giving "phrase name " instead of "name
                // phrase".
                followString.insert(0, getContext().getString(2131821297) + " ");
                break;
            default:
                followString.append(getContext().getString(2131821244));
        }

        followButton.setVisibility(hasShownFollowButton ? View.GONE : View.VISIBLE);

        SpannableString spanTest = new SpannableString(followString.toString());
        if (noticeType == 26) { //另一种紧跟名字的样式
            // For type 26 the text is prefix, space, name, space. With a 3-letter name and a
            // prefix of length p the total is p+5, so NORMAL covers 0..p (the prefix) and BOLD
            // covers p+1 to the end (the name and the trailing space).
            spanTest.setSpan(new StyleSpan(Typeface.NORMAL), 0, followString.length() - Math.min(13, notice.user.getName().length()) - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanTest.setSpan(new StyleSpan(Typeface.BOLD), followString.length() - Math.min(13, notice.user.getName().length()) - 1, followString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Here the name leads. For "Amy " plus a phrase, BOLD covers 0..3 and NORMAL starts at
            // 3. For a 16-character name shown as 13 characters, BOLD covers 0..13 and NORMAL
            // starts at 14, just past the separating space.
            spanTest.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(13, notice.user.getName().length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanTest.setSpan(new StyleSpan(Typeface.NORMAL), Math.min(14, notice.user.getName().length()), followString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        nameView.setText(spanTest);

        // 显示联系人关系
        relationLayout.setVisibility(View.GONE);
        // The row is cleared and hidden on every bind so labels from an earlier notice never pile
        // up. It is shown again only when relationship data exists.
        relationLayout.removeAllViews();
        // A notice-level relationship takes precedence and becomes one label joining relaCommon
        // and relaName, with the name left out when empty. The user's relationshipList is used
        // only when the relationship is null.
        if (notice.relationship != null) {
            relationLayout.setVisibility(View.VISIBLE);

            TextView relCommonTextView = new TextView(getContext(), null);
            relCommonTextView.setText(String.format("%s%s",
                    notice.relationship.relaCommon,
                    TextUtils.isEmpty(notice.relationship.relaName) ? "" : notice.relationship.relaName)
            );

            relCommonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            relCommonTextView.setTextColor(getResources().getColor(2131099834));
            relationLayout.addView(relCommonTextView);
        } else if (notice.user.relationshipList != null) {

            relationLayout.setVisibility(View.VISIBLE);
            // Adds one 14dp label per item, each with a 2dp right margin to space the labels in
            // the row. The colour comes from the same resource whether or not item.color is set.
            for (RelationshipItem item : notice.user.relationshipList) {
                TextView textView = new TextView(getContext(), null);
                textView.setText(item.text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                if (!TextUtils.isEmpty(item.color)) {
                    textView.setTextColor(getResources().getColor(2131099834));
                } else {
                    textView.setTextColor(getResources().getColor(2131099834));
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(2), 0);
                textView.setLayoutParams(layoutParams);
                relationLayout.addView(textView);
            }
        }
    }

}
