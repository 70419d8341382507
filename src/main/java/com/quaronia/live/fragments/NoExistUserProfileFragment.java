/*
 * Shows a placeholder screen with a user name, moves its header clear of the status bar on notched
 * devices, and finishes the host activity when the close button or the name is tapped. applyLayout
 * runs once the views are bound, and isNewStyleWithTagWall decides whether the content block is
 * shown.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.AppVersionUtils;

@EFragment()
public class NoExistUserProfileFragment extends BaseFragment {

    @ViewById(2131363733)
    public LinearLayout contentLayout;
    @ViewById(2131362663)
    public View closeButton;
    @ViewById(2131363736)
    public TextView nameText;
    @ViewById(2131365036)
    public View topView;

    @FragmentArg
    public String userName;

    @FragmentArg
    public boolean isNewStyleWithTagWall;

    @AfterViews
    public void applyLayout() {
        this.nameText.setText(userName);

        // Status bar height, used either as the spacer's height or as a top margin below.
        int offset = DensityUtils.getStatusBarHeight();


        // Only notched devices adjust. In full-screen style a spacer view takes the status-bar
        // height and is shown only while the nav bar is visible, INVISIBLE keeping its space;
        // otherwise the name and close button are pushed down by the same margin.
        if (AppVersionUtils.hasNotch()) {

            if (AppVersionUtils.isFullScreenStyle()) {

                // The casts assume these views sit in a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
                layoutParams.height = offset;
                topView.setLayoutParams(layoutParams);
                topView.setVisibility(AppVersionUtils.isNavBarVisible() ? View.VISIBLE : View.INVISIBLE);

            } else {

                RelativeLayout.LayoutParams lp;

                {
                    lp = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
                    lp.topMargin = offset;
                    this.nameText.setLayoutParams(lp);
                }

                {
                    lp = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                    lp.topMargin = offset;
                    this.closeButton.setLayoutParams(lp);
                }
            }
        }

        // The tag-wall style hides the content block with GONE, so it takes no space.
        if (this.isNewStyleWithTagWall) {
            this.contentLayout.setVisibility(View.GONE);
        } else {
            this.contentLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both the close button and the name finish the host activity; getActivity() must be non-null
     * at that point.
     */
    @Click({2131362663, 2131363736})
    public void onCloseClicked() {
        getActivity().finish();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.inflateView(R.layout.user_no_exist, inflater, container, savedInstanceState);
    }

}
