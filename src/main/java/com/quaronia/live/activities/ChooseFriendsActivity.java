/*
 * Lets the user choose friends to invite, with a search screen for adding people not already
 * listed. The choose fragment is shown first, and searching swaps in the search fragment. Picking
 * a user there reaches onViewUser, which checks block status. It then either shows a message or
 * inserts the user at the top of searchUsers, remaps the fragment's checked positions and returns
 * to the choose fragment.
 */
package com.quaronia.live.activities;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.ChooseFriendsFragment;
import com.quaronia.live.fragments.ChooseFriendsFragment_;
import com.quaronia.live.invite.fragments.InviteSearchUserFragment;
import com.quaronia.live.invite.fragments.InviteSearchUserFragment_;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ContextCallback;
import io.reactivex.functions.Consumer;
import unnamed.Router;
import unnamed.UserInfoProvider;
import unnamed.ViewUserListener;

@EActivity(R.layout.activity_choose_friends)
public class ChooseFriendsActivity extends TitledActivity implements ViewUserListener {
  @ViewById(R.id.fragment_container)
  public FrameLayout container;

  public ChooseFriendsFragment chooseFragment;
  public InviteSearchUserFragment searchFragment;

  /**
   * Starts with a single title entry; searched users are inserted before it, newest first.
   */
  public List<User> searchUsers;

  /**
   * Compares each array entry with the uid as a string. A match in blocking returns the
   * button_blocked text and a match in blocked returns the button_blocking text; the empty string
   * means neither.
   */
  public final String checkBlocked(JSONObject json, User user) throws Exception {
    JSONArray blocking_list = json.getJSONArray("blocking");
    JSONArray blocked_list = json.getJSONArray("blocked");
    for (int i = 0, size = blocking_list.length(); i < size; i++) {
      if (blocking_list.get(i).equals(String.valueOf(user.uid))) {
        return getResources().getString(R.string.button_blocked);
      }
    }
    for (int i = 0, size = blocked_list.length(); i < size; i++) {
      if (blocked_list.get(i).equals(String.valueOf(user.uid))) {
        return getResources().getString(R.string.button_blocking);
      }
    }
    return "";
  }

  public final void initSearchUsers() {
    searchUsers = new ArrayList<>();
    User title = new User();
    title.name = " (-TITLE-) ";
    title.type = User.Type.INVITE_TITLE;
    searchUsers.add(title);
  }

  public final void addSearchUser(User user) {
    for (User u : searchUsers) {
      // A user whose name is already in the list, title included, is not added again; the search
      // screen just closes.
      if (u.name.equals(user.name)) {
        this.exitSearchFragment();
        return;
      }
    }
    user.type = User.Type.SEARCH_INVITE;
    searchUsers.add(0, user);

    // shift the checked positions down past the newly inserted rows
    Map<Integer, Boolean> boxMap = chooseFragment.getCheckBoxState();
    Map<Integer, Boolean> map = new ArrayMap<>();
    for (Map.Entry<Integer, Boolean> entry : boxMap.entrySet()) {
      // Every stored key moves down by two when this is the first searched user (the list is now
      // user plus title) and by one otherwise. For example, checked 0 and 3 become 2 and 5, and
      // then 0 is added for the new row. Values are all set to true whatever they were.
      if (searchUsers.size() == 2) {
        map.put(entry.getKey() + 2, true);
      } else {
        map.put(entry.getKey() + 1, true);
      }
    }
    map.put(0, true);
    chooseFragment.setCheckBoxState(map);
    // Empties the map obtained from the fragment after the remapped copy has been handed over.
    boxMap.clear();
    this.exitSearchFragment();
  }

  public void enterSearchFragment() {
    searchFragment = InviteSearchUserFragment_.builder().build();
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(R.anim.stay, R.anim.zoom_out_fade_out);
    ft.replace(R.id.fragment_container, searchFragment);
    ft.setTransition(FragmentTransaction.TRANSIT_NONE);
    // Added to the back stack so that exitSearchFragment can pop it.
    ft.addToBackStack(null);
    ft.commitAllowingStateLoss();
  }

  public final void exitSearchFragment() {
    try {
      // Pops the search entry and then puts the choose fragment back explicitly; failures here are
      // swallowed.
      getSupportFragmentManager().popBackStack();
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.replace(R.id.fragment_container, chooseFragment);
      ft.setTransition(FragmentTransaction.TRANSIT_NONE);
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      e.getMessage();
    }
  }

  @AfterViews
  public void initView() {
    initSearchUsers();
    chooseFragment = ChooseFriendsFragment_.builder().build();
    replaceFragment(R.id.fragment_container, chooseFragment);
  }

  @Override
  public void onViewUser(User user) {
    addDisposable(UserInfoProvider.checkBlockSingle(user).subscribe(new Consumer<JSONObject>() {
      @Override
      public void accept(JSONObject jsonObject) {
        try {
          String msg = checkBlocked(jsonObject, user);
          // Blocking in either direction shows the message; otherwise, and also when parsing or
          // the request fails, the user is added.
          if (!TextUtils.isEmpty(msg)) {
            Toaster.show(msg);
          } else {
            addSearchUser(user);
          }
        } catch (Exception e) {
          addSearchUser(user);
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        addSearchUser(user);
      }
    }));
  }

  @Override
  public void onViewBrandDetail(Brand brand) {
    Router.routeUri(Router.buildBrandUri(brand), new ContextCallback(weakActivity.get()));
  }
}
