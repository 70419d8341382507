/*
 * Shows the users someone follows, split into those the viewer also follows and the rest. loadMore
 * requests one page by cursor; on the first page (cursor empty) it clears the adapter, and
 * splitAndShow passes the followed users to the adapter's followed group with a running count and
 * appends the rest as ordinary rows. The response subtitle is the next cursor, and an empty one
 * ends paging. onRefresh zeroes the cursor, the counts and the end flags.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

import unnamed.ContextCallback;
import io.reactivex.functions.Consumer;
import unnamed.ItemListener;
import unnamed.LabeledList;
import unnamed.Router;
import unnamed.SameFollowAdapter;
import unnamed.UserInfoProvider;

@EFragment
public class ShowSameFollowFragment extends PullToRefreshListFragment<SameFollowAdapter> {
  public String userId;
  public String gender;
  public String cursor = "";
  public boolean loadEnd;
  /**
   * Running total of users not followed since the last refresh, summed over all pages.
   */
  public int nonFollowCount;
  public int followCount = 0;
  /**
   * Set once no page has held a user who is not followed and the last cursor is empty; onRefresh
   * clears it.
   */
  public boolean noMoreFollowers;

  public ItemListener viewUserListener = new ItemListener() {
    @Override
    public void onViewUser(User user) {
      Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
    }
  };

  @Override
  public boolean hasMore() {
    return !loadEnd;
  }

  /**
   * Example: 3 users, 2 followed and 1 not, with lastCursor "" give followCount 2 and
   * nonFollowCount 1, so noMoreFollowers stays false; a null list changes nothing.
   */
  public final void splitAndShow(List<UserWithRelation> list, String lastCursor) {
    if (list == null) {
      return;
    }
    List<UserWithRelation> followUsers = new ArrayList<>();
    List<UserWithRelation> noFollowUsers = new ArrayList<>();
    for (UserWithRelation user : list) {
      if (user.follow) {
        followUsers.add(user);
      } else {
        nonFollowCount += 1;
        noFollowUsers.add(user);
      }
    }
    // Because nonFollowCount is cumulative, a single unfollowed user on any earlier page keeps
    // this flag false.
    if (nonFollowCount == 0 && TextUtils.isEmpty(lastCursor)) {
      noMoreFollowers = true;
    }
    followCount += followUsers.size();
    listAdapter.setFollowUsers(followUsers, followCount, noMoreFollowers);
    listAdapter.addData(noFollowUsers);
  }

  @Override
  public void loadMore() {
    UserInfoProvider.getTaFollowingUsers(userId, cursor)
        .subscribe(new Consumer<LabeledList<UserWithRelation>>() {
          @Override
          public void accept(LabeledList<UserWithRelation> result)
              throws Exception {
            // The field still holds this request's cursor here, because it is replaced only after
            // splitAndShow.
            if (TextUtils.isEmpty(cursor)) {
              listAdapter.setData(new ArrayList<UserWithRelation>());
            }
            String subTitle = result.subtitle;
            splitAndShow(result.items, subTitle);
            loadEnd = TextUtils.isEmpty(subTitle);
            cursor = subTitle;
            updateRefreshing(false);
            setRefreshing(false);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            updateRefreshing(false);
            setRefreshing(false);
          }
        });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    listAdapter = new SameFollowAdapter(getActivity(), getFragmentManager());
    // Needs a non-null arguments bundle; any gender other than "male", null included, sets the
    // adapter's flag to false.
    userId = getArguments().getString("uid");
    gender = getArguments().getString("gender");
    listAdapter.setMale("male".equals(gender));
    listAdapter.setListener(viewUserListener);
  }

  @Override
  public void onRefresh() {
    cursor = "";
    followCount = 0;
    loadEnd = false;
    nonFollowCount = 0;
    noMoreFollowers = false;
  }
}
