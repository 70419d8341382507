/*
 * Shows how many friends were found for the mobile number saved in preferences, along with their
 * avatars, inside RecommendUserActivity. Once views are bound it hides the activity's action
 * button and reads the number saved under register_mobile_num. With no number, a failed lookup or
 * an empty user list, it hides the avatars and shows the contacts-access prompt. Otherwise it
 * shows the returned users' avatars and a tip that starts with the count. The click handler asks
 * the activity to move on to its recommend-user page.
 */
package com.quaronia.live.register.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.FriendsInfo;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.register.activities.RecommendUserActivity;
import com.quaronia.live.views.AvatarsContainerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import io.reactivex.functions.Consumer;
import unnamed.FollowActionHelper;
import unnamed.PreferenceUtils;

@EFragment
public class RecommendContactsFriendsFragment extends TitledFragment {
    @ViewById
    protected AvatarsContainerView avatarsContainer;

    @ViewById
    protected TextView tipsView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_recommend_contacts_friends, inflater, container);
    }

    @AfterViews
    protected final void loadContactsInfo() {
        // The host reference may be empty. The action button is hidden only when the host is a
        // RecommendUserActivity.
        if (contextRef.get() != null && contextRef.get() instanceof RecommendUserActivity) {
            ((RecommendUserActivity) contextRef.get()).setBtnActionVisibility(View.GONE);
        }

        // The empty default makes a missing preference count the same as no number.
        String mobileNum = PreferenceUtils.getString("register_mobile_num", "");
        if (TextUtils.isEmpty(mobileNum)) {
            avatarsContainer.setVisibility(View.GONE);
            tipsView.setText(getString(R.string.authorization_nice_access_phone_contacts));
            return;
        }

        // Success with at least one user fills the avatars and tip. Success with an empty list and
        // failure both fall back to the access prompt.
        FollowActionHelper.getFriendsInfo(mobileNum).subscribe(new Consumer<FriendsInfo>() {
            @Override
            public void accept(FriendsInfo o) throws Exception {
                FriendsInfo info = o;
                if (info != null && info != null && info.getUserList().size() > 0) {
                    info.getUserList();
                    avatarsContainer.setVisibility(View.VISIBLE);
                    avatarsContainer.setData(info.getUserList());
                    StringBuilder sb = new StringBuilder();
                    // The tip text is the count followed by the resource string, or the count
                    // alone when the activity is gone.
                    sb.append(info.count);
                    if (getActivity() != null) {
                        sb.append(getActivity().getString(R.string.remind_upload_contacts_tips));
                    }

                    SpannableString ss = new SpannableString(sb.toString());
                    // Only the first character is bold, so for a count of 12 just the 1 is bold.
                    // The second span starts at index 2, which leaves index 1 without a span.
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // When the text is shorter than 2 characters, for example a one-digit count
                    // with no activity, start 2 is past the end and setSpan throws. The catch only
                    // logs it.
                    try {
                        ss.setSpan(new StyleSpan(Typeface.NORMAL), 2, sb.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    tipsView.setText(ss);
                } else {
                    avatarsContainer.setVisibility(View.GONE);
                    // Without an activity the tip keeps whatever text it had.
                    if (getActivity() != null) {
                        tipsView.setText(getActivity().getString(R.string.authorization_nice_access_phone_contacts));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable o) throws Exception {
                avatarsContainer.setVisibility(View.GONE);
                if (getActivity() != null) {
                    tipsView.setText(getActivity().getString(R.string.authorization_nice_access_phone_contacts));
                }
            }
        });
    }

    @Click
    protected final void onKnowClicked() {
        // Does nothing when the host is not a RecommendUserActivity or the reference is empty.
        if (contextRef.get() instanceof RecommendUserActivity) {
            ((RecommendUserActivity) contextRef.get()).goToRecommendUserFragment();
        }
    }
}
