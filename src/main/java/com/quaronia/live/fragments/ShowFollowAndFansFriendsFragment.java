/*
 * Pages through lists of users for one of four sources: a user's fans or follows, users of a
 * brand, users of a tag, or second-degree follows. onAttach reads the fragment arguments, sets the
 * mode flags and pageType, and loadMore dispatches to the matching loader. Each loader sends the
 * current cursor; on success it replaces the adapter rows when that cursor is empty or appends
 * them otherwise, then stores the returned cursor, and an empty returned cursor sets loadEnd so
 * hasMore turns false. onRefresh resets the cursor and loadEnd. Between onResume and onPause the
 * fragment is registered with EventBus and patches follow flags in its rows on each
 * FollowUserEvent.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.feed.data.RecommendTpl4;
import com.quaronia.live.helpers.events.FollowUserEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import com.quaronia.live.feed.vertical.views.FeedRecommendTpl4View;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import unnamed.FollowCallback;
import unnamed.FriendFollowAdapter;
import unnamed.HotUsersCallback;
import unnamed.ItemListener;
import unnamed.LabeledList;
import unnamed.Logger;
import unnamed.RecommendViewFactory;
import unnamed.TagDataProvider;
import unnamed.UserInfoProvider;

/**
 * Instances are created through ShowFollowAndFansFriendsFragment_.builder(), whose build() puts
 * the arguments bundle in place before onAttach reads it.
 */
@EFragment
public class ShowFollowAndFansFriendsFragment extends PullToRefreshListFragment<FriendFollowAdapter> {
  /**
   * Argument keys for tag mode, read in onAttach only when the is_tag flag is true; the other
   * modes use literal keys such as "uid" and "pageType".
   */
  public static final String KEY_TAG_INFO_ID = "tag_id";
  public static final String KEY_TAG_INFO_NAME = "tag_name";
  public static final String KEY_TAG_INFO_TYPE = "tag_type";
  public static final String KEY_TAG_INFO_IS_TAG = "is_tag";
  /**
   * Holds the attached context cast to ItemListener; viewUserListener forwards row taps to it and
   * skips the call while it is null.
   */
  public ItemListener listener;
  public PageType pageType;
  /**
   * Filled in onAttach and read in onCreate and showEmptyView to build the adapter and the
   * empty-state text.
   */
  public WeakReference<Context> contextRef;
  public String userId;
  public boolean isSelf;
  public boolean isSharePerson;
  public boolean isTag;
  public boolean loadEnd;
  public String tagName;
  public String tagType;
  public Brand brand;
  public TextView headerView2;
  /**
   * Sent unchanged with every request, and in brand mode copied into brand.tagText.
   */
  public String extraParam = "";
  public String moduleId;
  /**
   * Set by resolvePageName and reported through setActivityCurrentPage in onResume and
   * setActivityPreviousPage in onPause; it stays "" for tag page types or a null pageType.
   */
  public String pageName = "";
  public SourcePageType sourcePageType;
  public long tagId;
  /**
   * Paging token sent with each request; an empty value means the next response is the first page
   * and replaces the rows.
   */
  public String cursor;
  public boolean isTwoDegrees;

  /**
   * Given to the adapter in onCreate.
   */
  public ItemListener viewUserListener = new ItemListener() {
    @Override
    public void onViewUser(User user) {
      Logger.debug("ShowFollowAndFansFrag", "searchFriendsListener");
      if (listener != null) {
        listener.onViewUser(user);
      }
    }

  };

  @Override
  public boolean hasMore() {
    // Stays true until a loader receives an empty next cursor; onRefresh sets it back.
    return !loadEnd;
  }

  /**
   * An empty later page leaves the current rows untouched; an empty first page clears them.
   */
  public final void showUsers(List<UserWithRelation> data) {
    // Example: cursor "c2" with 20 users appends them; cursor "c2" with 0 users does nothing.
    // Called only from loadBrandUsers and loadUserFriends, before they overwrite cursor, so the
    // test sees the cursor that produced this page.
    if (data.size() > 0 || cursor.isEmpty()) {
      if (cursor.isEmpty()) {
        listAdapter.setData(data);
      } else {
        listAdapter.addData(data);
      }
    }
  }

  public final void resolvePageName() {
    if (pageType == null) {
      return;
    }
    if (pageType == PageType.FANS) {
      pageName = "ShowFollowAndFansFriendsFragment/fans";
    } else if (pageType == PageType.FOLLOWS) {
      pageName = "ShowFollowAndFansFriendsFragment/follows";
    } else if (pageType == PageType.TWODEGREES) {
      pageName = "ShowFollowAndFansFriendsFragment/twodegree";
    }
  }

  /**
   * Fan or follow mode, and the fallback when no other mode flag is set; pageType must be non-null
   * because its value is sent with the request.
   */
  public final void loadFriendsPage() {
    UserInfoProvider userInfoProvider =
        new UserInfoProvider();
    userInfoProvider.setListener(new FollowCallback() {
      @Override
      public void onFollowUsersLoaded(final String headerText, final List<UserWithRelation> users,
          final String cursor) {
        // This parameter hides the cursor field, so the field is named in full below.
        if (TextUtils.isEmpty(cursor)) {
          // 当前页面下 cursor为空说明本页面已经获取所有数据 本次数据是最后一次
          loadEnd = true;
          onLoadEnd();
        }
        // The field still holds the cursor of this request, since it is only overwritten at the
        // end of the callback.
        if (ShowFollowAndFansFriendsFragment.this.cursor.isEmpty()) {
          listAdapter.setData(users);
        } else {
          listAdapter.addData(users);
        }
        // headerView2 is added only for FANS and FOLLOWS in onCreateView; with empty header text
        // it is taken off the list.
        if (!TextUtils.isEmpty(headerText)) {
          headerView2.setText(headerText);
        } else if (getListView() != null) {
          getListView().removeHeaderView(headerView2);
        }
        updateRefreshing(false);
        setRefreshing(false);
        // Stored last so the replace-or-append choice above uses the cursor that produced this
        // page.
        ShowFollowAndFansFriendsFragment.this.cursor = cursor;
      }

      @Override
      public void onRecommendTplLoaded(RecommendTpl4 tpl) {
        if (tpl == null) {
          return;
        }
        try {
          FeedRecommendTpl4View indView = (FeedRecommendTpl4View) new RecommendViewFactory(tpl).createView(getActivity());
          indView.setData(tpl);
          // The list's parent is the swipe layout, which lays out only the list.
          ((ViewGroup) getView()).addView(indView);
          getListView().setEmptyView(indView);
        } catch (Exception e) {
          // showEmptyView can throw too, so its failure is caught and logged and the callback
          // itself never throws.
          try {
            showEmptyView();
          } catch (Exception e1) {
            e1.printStackTrace();
          }
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable throwableFromServers) {
        // Errors leave cursor and loadEnd unchanged, so the next loadMore asks for the same page
        // again.
        setRefreshing(false);
        updateRefreshing(false);
      }
    });
    setRefreshing(true);
    userInfoProvider.loadFollowUsersPage(userId, pageType.getPageType(), cursor, moduleId, extraParam);
  }

  /**
   * Brand mode: writes extraParam and moduleId into the brand before the request, and the list's
   * subtitle serves as the next cursor.
   */
  public final void loadBrandUsers() {
    setRefreshing(true);
    brand.tagText = extraParam;
    brand.extraTag = moduleId;
    UserInfoProvider.getTagUsers(brand, cursor)
        .subscribe(new Consumer<LabeledList<UserWithRelation>>() {
          @Override
          public void accept(LabeledList<UserWithRelation> labeledList)
              throws Exception {
            if (TextUtils.isEmpty(labeledList.subtitle)) {
              // 当前页面下 cursor为空说明本页面已经获取所有数据 本次数据是最后一次
              loadEnd = true;
              onLoadEnd();
            }
            // Runs before cursor is updated below, so showUsers decides between replace and append
            // by the cursor of this request.
            showUsers(labeledList.items);
            setRefreshing(false);
            updateRefreshing(false);
            cursor = labeledList.subtitle;
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            setRefreshing(false);
            updateRefreshing(false);
          }
        });
  }

  /**
   * Tag mode: pageType comes from the "page_type" argument and must be non-null for getPageValue;
   * nextUrl serves as the next cursor.
   */
  public final void loadTagUsers() {
    TagDataProvider tagProvider
        = new TagDataProvider();
    tagProvider.setCallback(new HotUsersCallback() {
      @Override
      public void onTagUsersLoaded(List<UserWithRelation> list, String nextUrl) {
        // A null list becomes empty, so a null first page still clears old rows instead of
        // failing.
        if (list == null) {
          list = new ArrayList<>();
        }
        if (TextUtils.isEmpty(nextUrl)) {
          // 当前页面下 cursor为空说明本页面已经获取所有数据 本次数据是最后一次
          loadEnd = true;
          onLoadEnd();
        }
        if (cursor.isEmpty()) {
          listAdapter.setData(list);
        } else {
          listAdapter.addData(list);
        }
        updateRefreshing(false);
        setRefreshing(false);
        cursor = nextUrl;
      }

      @Override
      public void onError(Throwable throwableFromServers) {
        setRefreshing(false);
        updateRefreshing(false);
      }
    });
    setRefreshing(true);
    tagProvider.loadTagUsers(tagId, tagName, tagType,
        PageType.getPageValue(pageType),
        cursor, moduleId, extraParam
    );
  }

  /**
   * Two-degree mode sends no cursor: the whole result is shown at once and loadEnd is set on every
   * success, so hasMore is false until the next refresh.
   */
  public final void loadUserFriends() {
    UserInfoProvider.getTwoDegreeFollowingUsers(userId, moduleId, extraParam).subscribe(
        new Consumer<List<UserWithRelation>>() {
          @Override
          public void accept(List<UserWithRelation> users) {
            showUsers(users);
            setRefreshing(false);
            updateRefreshing(false);
            loadEnd = true;
            onLoadEnd();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            setRefreshing(false);
            updateRefreshing(false);
          }
        });
    setRefreshing(true);
  }

  /**
   * Builds a centered text view for the empty state and hands it to the ListView, which shows it
   * only while the adapter is empty; pageType null or any type other than FANS and FOLLOWS leaves
   * it without text.
   */
  public final void showEmptyView() {
    TextView emptyView = new TextView(contextRef.get());
    RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    emptyView.setLayoutParams(rel);
    emptyView.setGravity(Gravity.CENTER);
    if (pageType != null) {
      switch (pageType) {
        case FANS:
          // isSelf picks the wording for the viewer's own profile or for another user's profile.
          emptyView.setText(
              getString(isSelf ? R.string.no_visiable_followers : R.string.ta_no_visiable_followers));
          break;
        case FOLLOWS:
          emptyView.setText(
              getString(isSelf ? R.string.no_visiable_follows : R.string.ta_no_visiable_follows));
          break;
      }
    }
    emptyView.setVisibility(View.GONE);
    Resources res = getResources();
    emptyView.setTextColor(res.getColor(R.color.text_color2));
    emptyView.setTextSize(14.0F);
    ((ViewGroup) getView()).addView(emptyView);
    getListView().setEmptyView(emptyView);
  }

  @Override
  public void loadMore() {
    // Checked in the same order as in onAttach, so when several flags are true in the arguments,
    // brand mode wins over tag mode, and tag mode over two-degree mode.
    if (isSharePerson) {
      loadBrandUsers();
    } else if (isTag) {
      loadTagUsers();
    } else if (isTwoDegrees) {
      loadUserFriends();
    } else {
      loadFriendsPage();
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    try {
      contextRef = new WeakReference<>(context);
      // Without arguments every flag stays false and pageType stays null.
      if (getArguments() != null) {
        isSharePerson = getArguments().getBoolean("isSharePerson", false);
        isTag = getArguments().getBoolean(KEY_TAG_INFO_IS_TAG, false);
        isTwoDegrees = getArguments().getBoolean("twodegree", false);
        moduleId = getArguments().getString("module_id");
        if (isSharePerson) {
          brand = getArguments().getParcelable("brand");
          sourcePageType = (SourcePageType) getArguments().getSerializable("sourcePageType");
        } else if (isTag) {
          tagId = getArguments().getLong(KEY_TAG_INFO_ID);
          tagName = getArguments().getString(KEY_TAG_INFO_NAME);
          tagType = getArguments().getString(KEY_TAG_INFO_TYPE);
          pageType = (PageType) getArguments().getSerializable("page_type");
        } else if (isTwoDegrees) {
          userId = getArguments().getString("uid");
          pageType = PageType.TWODEGREES;
        } else {
          pageType =
              (PageType) getArguments().getSerializable("pageType");
          userId = getArguments().getString("uid");
          // Example: uid "42" with a current user whose uid is 42 sets isSelf, which picks the
          // own-profile empty text.
          isSelf = (Long.parseLong(userId) == Me.getCurrentUser().uid);
        }
      }
      // A failed cast skips the following resolvePageName too, so pageName stays "" and the error
      // is only logged.
      listener = (ItemListener) context;
      resolvePageName();
    } catch (ClassCastException localClassCastException) {
      localClassCastException.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // sourcePageType is only read from the arguments in brand mode, so other modes keep the
    // adapter's default page type.
    listAdapter = new FriendFollowAdapter(contextRef.get(), getFragmentManager());
    listAdapter.setListener(viewUserListener);

    if (sourcePageType != null) {
      listAdapter.setPageType(sourcePageType);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ListView listView = view.findViewById(android.R.id.list);
    // The header is only built for fan and follow pages; it is inflated without a parent and added
    // to the list.
    if (listView != null && (pageType == PageType.FANS || pageType == PageType.FOLLOWS)) {
      headerView2 = (TextView) LayoutInflater.from(container.getContext())
          .inflate(R.layout.header_search, null);
      listView.addHeaderView(headerView2);
    }
    return view;
  }

  @Override
  public void onDetach() {
    Logger.debug("ShowFollowAndFansFrag", "ondetach");
    super.onDetach();
  }

  /**
   * 关注成功或者取消关注后回调
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FollowUserEvent event) {
    User user = event.user;
    FriendFollowAdapter adapter = listAdapter;
    if (user == null || user.uid == 0) {
      return;
    }
    List<UserWithRelation> data = adapter.getData();
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).uid == user.uid) {
        data.get(i).followMe = event.user.followMe;
        data.get(i).follow = event.user.follow;
        // The rows are changed in place, and setData hands the same list back to the adapter.
        listAdapter.setData(data);
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unregistering here pairs with the registration in onResume, so events arrive only while the
    // fragment is resumed.
    setActivityPreviousPage(pageName, false);
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onRefresh() {
    cursor = "";
    setRefreshing(false);
    loadEnd = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    setActivityCurrentPage(pageName, false);
    // A failed registration is logged, and onEvent then stops receiving updates.
    try {
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Each constant carries the string sent to the server as the page type.
   */
  public enum PageType {
    FANS("fans"), FOLLOWS("follow"), TAGUSERS("tagusers"), TWODEGREES(
        "twodegrees"), TAGFOLLOWERS("tagfollowers");
    public String pageType;

    PageType(String pageType) {
      this.pageType = pageType;
    }

    /**
     * Same value as getPageType on the argument; a null argument throws NullPointerException.
     */
    public static String getPageValue(PageType pageType) {
      return pageType.getPageType();
    }

    public String getPageType() {
      return this.pageType;
    }
  }

  /**
   * Read from the arguments in brand mode only and passed on to the adapter.
   */
  public enum SourcePageType {
    BRAND_DETAIL_PAGE, POINT_DETAIL_PAGE, CUSTOM_TAG_DETAIL_PAGE, CUSTOM_POINT_DETAIL_PAGE
  }
}
