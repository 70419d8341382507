/*
 * Paged list of the users who praised the current user, fetched from the friend/getfabulous
 * endpoint. setupListView builds the adapter and the divider decoration. onRefresh clears the
 * paging state, and loadMore requests the page named by nextKey, guarded by the loading flag. Each
 * response passes through checkNoMoreData and then successConsumer, which maps every user to an
 * adapter row and either replaces the list with a header row in front or appends to it.
 * itemListener handles taps on a show, a user or the chat action.
 */
package com.quaronia.live.main.friends;

import android.content.Context;
import unnamed.HttpClient;
import android.net.Uri;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.main.friends.adapter.PraisedPeopleAdapter;
import com.quaronia.live.main.friends.bean.PraisedPeopleData;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.json.JSONObject;

import unnamed.AdapterItem;
import unnamed.ApiRequest;
import unnamed.LoginChecker;
import unnamed.FabulousDataSource;
import unnamed.FabulousTaskListener;
import unnamed.Analytics;
import unnamed.PraisedPeopleItemListener;
import unnamed.Router;
import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 赞过我的人列表
 */
@EFragment
public class PraisedPeopleFragment extends PullToRefreshRecyclerFragment<PraisedPeopleAdapter> {
    /**
     * Set while a request is in flight so overlapping loadMore calls send nothing; both consumers
     * clear it.
     */
    private boolean loading;
    /**
     * Set once a response carries an empty next value; hasMore reports its inverse.
     */
    private boolean noMoreData;
    /**
     * Paging cursor sent as nextkey; when null or empty, successConsumer treats the response as a
     * first page and replaces the list instead of appending.
     */
    private String nextKey;

    @AfterViews
    protected final void setupListView() {
        // 清除掉padding
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(
                new CustomRecyclerViewItemDecoration(getContext(), R.color.split_line_color, 1, DensityUtils.dp2px(16.0f)));
        adapter = new PraisedPeopleAdapter();
        // The itemListener field is initialized at construction, so it is already set when this
        // runs.
        adapter.setItemListener(itemListener);
        Analytics.onEvent(getContext(), "show");
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes the next successful response replace the list; only state is
        // reset here, and no request is sent.
        nextKey = "";
        loading = false;
        noMoreData = false;
    }

    @Override
    public final boolean hasMore() {
        return !noMoreData;
    }

    @Override
    public final void loadMore() {
        if (!loading && !noMoreData) {
            loading = true;
            // The cursor is read once for the request; successConsumer checks the field, which
            // changes only after the response has been handled.
            String nextKey = this.nextKey;
            RxApiTaskListener listener = new FabulousTaskListener(new FabulousDataSource());
            Map<String, String> map = new ArrayMap<>(1);
            map.put("nextkey", nextKey);
            HttpClient.RequestBuilder builder = new HttpClient.RequestBuilder();
            builder.path = "friend/getfabulous";
            HttpClient.send(builder.params(map).build(), listener).load();
            PraisedPeopleFragment fragment = this;
            // Results are observed on the main thread, where the consumers touch the adapter and
            // views; checkNoMoreData runs before successConsumer, so hasMore is already false when
            // the last page is shown.
            addSubscription(listener.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(data -> fragment.checkNoMoreData((PraisedPeopleData) data)).subscribe(successConsumer, errorConsumer));
        }
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public final RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * 检查是否加载完成
     */
    private void checkNoMoreData(PraisedPeopleData data) throws Exception {
        // Example: a response whose next is null or empty sets noMoreData, after which loadMore
        // returns without sending anything.
        if (TextUtils.isEmpty(data.next)) {
            noMoreData = true;
        }
    }

    private Consumer<PraisedPeopleData> successConsumer = praisedPeopleData -> {
        try {
            if (praisedPeopleData != null) {
                // A response with no users leaves nextKey and the adapter unchanged; the finally
                // block still clears loading.
                if (!praisedPeopleData.userInfos.isEmpty()) {
                    // Every user becomes a row of type 1 built by RecommendFriend.valueOf;
                    // blockingGet returns at once because the source is an in-memory list.
                    List<AdapterItem> list = Observable.fromIterable(praisedPeopleData.userInfos)
                            .map(pojo -> new AdapterItem(1, RecommendFriend.valueOf(pojo)))
                            .toList().blockingGet();
                    // Example: after onRefresh the cursor is empty, so a page of 10 users becomes
                    // 11 rows, a type 0 row with no data first, and replaces the adapter contents;
                    // later pages append only their 10 rows.
                    if (TextUtils.isEmpty(nextKey)) {
                        AdapterItem baseItemData = new AdapterItem(0, null);
                        list.add(0, baseItemData);
                        adapter.update(list);
                    } else {
                        adapter.append(list);
                    }
                    nextKey = praisedPeopleData.next;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including exceptions thrown while mapping, so the list can load
            // again and the refresh indicator stops.
            loading = false;
            setRefreshing(false);
        }
    };

    private Consumer<Throwable> errorConsumer = throwable -> {
        try {
            // The flag and indicator are reset before the toast, so a failure while showing it
            // still leaves the list able to load again.
            loading = false;
            setRefreshing(false);
            ToastUtils2.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private PraisedPeopleItemListener itemListener = new PraisedPeopleItemListener() {
        @Override
        public void onShowClick(Show show) {
            // activityRef may no longer hold a context; in that case the tap does nothing.
            Context context = activityRef.get();
            if (context != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The show's module id goes into the extra JSON handed to the show route.
                    jsonObject.put("module_id", show.moduleId);
                    Router.routeUri(Router.buildShowUri(show, null, ShowDetailFragmentType.NORMAL, jsonObject),
                            new ContextCallback(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onUserClick(User user) {
            Context context = activityRef.get();
            if (context != null) {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
            }
        }

        @Override
        public void onChatClick(User user) {
            if (user == null) {
                return;
            }
            try {
                // Checks run in order: login first, then the chat limit, which applies only when
                // chatLimit is yes and the user is neither followed nor has a follow time, then
                // blocking; only if all pass does it route to the chat page with the uid and
                // display name.
                if (LoginChecker.needsLogin()) {
                    LoginChecker.requestLogin(getActivity());
                } else if ("yes".equals(user.chatLimit) && !user.follow
                        && user.followTime == 0) {
                    ToastUtils2.makeText(getActivity(), getString(R.string.chat_limit_not_followed),
                            Toast.LENGTH_SHORT).show();
                } else if (user.blockMe) {
                    ToastUtils2.makeText(getActivity(), R.string.chat_blocked_tip, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Router.routeUri(Uri.parse("http://www.appsite.example/chat/uid/" + user.uid + "?senderName=" + user.getName()), new ContextCallback(getActivity()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
