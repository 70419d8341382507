/*
 * Hosts one friend-search list, chosen by the SearchType passed in the launching intent under
 * "searchType". onCreate reads that type, builds the matching fragment through one of the two
 * factory methods and swaps it into the container with a fragment transaction. It then sets the
 * centered title from getTitleForType. The Weibo type first requires a non-empty saved Weibo
 * token; without one it opens the account-binding screen and finishes. Both factories also store
 * the fragment they build in currentFragment, and selecting a user in the list is passed on to
 * UserNavigator through onViewUser.
 */
package com.quaronia.live.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.SearchFriendsFragment;
import com.quaronia.live.fragments.SearchWeiboFriendsFragment;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;

import unnamed.ItemListener;
import unnamed.PreferenceUtils;
import unnamed.UserNavigator;

public class SearchFriendsDetailActivity extends TitledActivity implements ItemListener {
    /**
     * Java enums are Serializable, which is what lets these constants travel in intent extras and
     * fragment Bundles; value holds a lowercase label for each constant.
     */
    public enum SearchType {
        WEIBO("weibo"),
        PHONE("phone"),
        INSTAGRAM("instagram"),
        RECOMMEND("recommend"),
        LASTEST("lastest"),
        FACEBOOK("facebook"),
        HOT("hot");

        SearchType(String value) {
            this.value = value;
        }

        public String value;
    }

    public Fragment currentFragment;
    public SearchType searchType;

    /**
     * Maps a type to a resource id and resolves it with getString; INSTAGRAM and FACEBOOK have no
     * case and fall to default, so their screens get an empty title and no lookup is made.
     */
    public final String getTitleForType(final SearchType searchType) {
        int resid;
        switch (searchType) {
            case WEIBO:
                resid = 2131820598;
                break;
            case PHONE:
                resid = 2131820593;
                break;

            case RECOMMEND:
                resid = 2131820597;
                break;
            case HOT:
                resid = 2131820595;
                break;
            case LASTEST:
                resid = 2131820596;
                break;
            default:
                return "";
        }
        return getString(resid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558456);
        try {
            // getSerializableExtra returns null when the extra is absent, and switching on a null
            // enum throws NullPointerException, which the catch below prints.
            searchType = (SearchType) getIntent().getSerializableExtra("searchType");
            switch (searchType) {
                case WEIBO:
                    String wbToken = PreferenceUtils.getString("weibo_token");
                    // A null token and an empty token both count as not bound.
                    if (wbToken != null && !wbToken.isEmpty()) {
                        currentFragment = createWeiboFriendsFragment();
                        break;
                    }
                    // No Weibo account bound yet: go to the binding screen instead
                    startActivity(new Intent(this, BindWeiboAccountActivity.class));
                    finish();
                    break;
                default:
                    currentFragment = createSearchFriendsFragment(searchType);
                    break;
            }

            // Using replace rather than add keeps a single list fragment in the container.
            androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(2131362502, currentFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.commit();
            setCenterTitle(getTitleForType(searchType));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 创建搜索好友界面
     */
    public final Fragment createSearchFriendsFragment(SearchType currentType) {
        // Besides returning the fragment, this overwrites currentFragment, the same field onCreate
        // assigns the result to.
        currentFragment = new SearchFriendsFragment();
        Bundle bundle = new Bundle();
        // The type is handed over as a Serializable argument under the "pageType" key.
        bundle.putSerializable("pageType", currentType);
        currentFragment.setArguments(bundle);
        return currentFragment;
    }

    public final Fragment createWeiboFriendsFragment() {
        Fragment fragment;
        Intent intent = this.getIntent();
        // The incoming "isShowSearchFriends" extra defaults to true when absent, and its value is
        // forwarded under a different key, "isShowFollowFriends".
        boolean isShowSearchFriends = intent.getBooleanExtra("isShowSearchFriends", true);
        fragment = new SearchWeiboFriendsFragment();
        currentFragment = fragment;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowFollowFriends", isShowSearchFriends);
        currentFragment.setArguments(bundle);
        return currentFragment;
    }

    /**
     * 返回当前界面类型
     */
    public SearchType getSearchType() {
        return searchType;
    }

    @Override
    public void onViewUser(User user) {
        // ItemListener callback: passes this activity and the selected user to
        // UserNavigator.viewUser.
        UserNavigator.viewUser(this, user);
    }
}
