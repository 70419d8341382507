/*
 * Screen that shows a recommended-users fragment and can be left only through the title bar
 * button. Once the views are bound, initView swaps the fragment into the container and sets the
 * title. The button finishes the screen, first opening the main page if it is not already in the
 * back stack.
 */
package com.quaronia.live.register.activities;

import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.register.fragments.RecommendUserFragmentV5;
import com.quaronia.live.register.fragments.RecommendUserFragmentV5_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.LoginManager;

@EActivity(R.layout.activity_recommend_user)
public class RecommendUserActivity extends BaseActivity {
    @ViewById(R.id.tv_center_title)
    public NiceEmojiTextView titleView;
    @ViewById(R.id.btn_title_bar_menustrip)
    public Button actionButton;

    @AfterViews
    public void initView() {
        goToRecommendUserFragment();
        // Needs titleView bound, which holds because this runs after view binding.
        setCenterTitle(getString(R.string.button_confirm));
    }

    /**
     * Shows the recommended users in the container, in place of any page shown there before.
     */
    public void goToRecommendUserFragment() {
        try {
            RecommendUserFragmentV5 fragment = RecommendUserFragmentV5_.builder().build();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, fragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Commits even after state is saved, accepting that the change may be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // If the fragment fails, the container stays empty but initView still sets the title.
            e.printStackTrace();
        }
    }

    /**
     * Empty override: Back does nothing, so the title button is the only way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Click(R.id.btn_title_bar_menustrip)
    public void onTitleBarBtnActionClick() {
        goToNext();
    }

    public void goToNext() {
        // Opening the main page only when it is absent avoids a second copy on the stack; this
        // screen finishes either way.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity_.class)) {
            LoginManager.gotoMainPage(this);
        }
        finish();
    }

    public void setBtnActionText() {
        actionButton.setText(getString(R.string.quit));
    }

    /**
     * Does nothing if called before the button is bound.
     */
    public void setBtnActionVisibility(int visibility) {
        if (actionButton != null) {
            actionButton.setVisibility(visibility);
        }
    }

    public void setBtnActionText(String text) {
        actionButton.setText(text);
    }

    public void setCenterTitle(String s) {
        titleView.setText(s);
    }
}
