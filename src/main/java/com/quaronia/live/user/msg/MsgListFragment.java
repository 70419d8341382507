/*
 * Shows a paged, pull-to-refresh list of notices for one category. The category arrives in the
 * arguments bundle, is read in onCreate, and is sent with every request. loadMore fetches the page
 * named by pageKey, turns the returned items into Notice objects, and then either replaces the
 * adapter's list or appends to it. Paging state lives in pageKey and isEnd: each successful
 * response stores the next key and whether the list is finished, and onRefresh clears both so the
 * next load starts again from the first page.
 */
package com.quaronia.live.user.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Notice;
import com.quaronia.live.data.enumerable.NoticeListData;
import com.quaronia.live.fragments.PullToRefreshListFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.NoticeAdapter;
import unnamed.RxTransformers;
import unnamed.UserRepository;

public final class MsgListFragment extends PullToRefreshListFragment<NoticeAdapter> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Log tag for the request-key and next-key lines written in loadMore.
     */
    public static final String TAG = MsgListFragment.class.getSimpleName();

    /**
     * Null until onViewCreated looks it up. It also stays null if the layout has no view with that
     * id.
     */
    @Nullable
    public LinearLayout emptyView;
    /**
     * Updated after each successful page; hasMore reports its inverse to the base class.
     */
    public boolean isEnd;

    /**
     * Key of the next page to request. Null or empty means the first page.
     */
    @Nullable
    public String pageKey;

    /**
     * Replaced in onCreate by the argument value when arguments exist, with TYPE_SYSTEM as the
     * fallback when the key is absent.
     */
    @NotNull
    public String type = MsgListActivity.TYPE_SYSTEM;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final MsgListFragment newInstance(@NotNull String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            Bundle bundle = new Bundle();
            // This key must match the one onCreate reads back, or every fragment would fall back
            // to TYPE_SYSTEM.
            bundle.putString("args_key_type", type);
            MsgListFragment msgListFragment = new MsgListFragment();
            msgListFragment.setArguments(bundle);
            return msgListFragment;
        }
    }

    public final void setEmptyVisible(boolean visible) {
        LinearLayout linearLayout = this.emptyView;
        // Calls that arrive before onViewCreated, or when the layout lacks the empty view, do
        // nothing.
        if (linearLayout == null) {
            return;
        }
        linearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasMore() {
        return !this.isEnd;
    }

    @Override
    public void loadMore() {
        // Captured before the request so the callback checks the key that was actually sent, even
        // if pageKey changes while the request is in flight.
        final String pageKey = this.pageKey;
        UserRepository.getInstance().getNoticeList(this.type, pageKey).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<NoticeListData>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                MsgListFragment.this.updateRefreshing(false);
                MsgListFragment.this.setRefreshing(false);
            }

            @Override
            public void onSuccess(@NotNull NoticeListData data) {
                Intrinsics.checkNotNullParameter(data, "data");
                MsgListFragment fragment = MsgListFragment.this;
                // The list ends when there is no next key or no notices came back
                CharSequence nextKey = data.nextKey;
                boolean end;
                // For example, nextKey "k2" with three notices leaves isEnd false, while "k2" with
                // an empty notices list sets it true.
                if (nextKey == null || nextKey.length() == 0) {
                    end = true;
                } else {
                    Collection<?> notices = data.notices;
                    end = notices == null || notices.isEmpty();
                }
                fragment.isEnd = end;
                Logger.info(TAG, "request next : " + pageKey);
                Logger.info(TAG, "data nextKey : " + data.nextKey);
                List<Notice> list = new ArrayList<>();
                Collection<?> notices = data.notices;
                if (notices != null) {
                    Intrinsics.checkNotNullExpressionValue(notices, "notices");
                    if (!notices.isEmpty()) {
                        // Each raw item is converted with Notice.valueOf. A null or empty notices
                        // list leaves list empty.
                        for (Notice.Pojo pojo : data.notices) {
                            Notice notice = Notice.valueOf(pojo);
                            Intrinsics.checkNotNullExpressionValue(notice, "valueOf(...)");
                            list.add(notice);
                        }
                    }
                }
                // An empty request key means the first page, which replaces the list
                if (pageKey == null || pageKey.length() == 0) {
                    // Only a first-page load updates the empty view, so an empty later page never
                    // shows it over items already listed.
                    NoticeAdapter noticeAdapter = MsgListFragment.this.listAdapter;
                    if (noticeAdapter != null) {
                        noticeAdapter.setNotices(list);
                    }
                    MsgListFragment.this.setEmptyVisible(list.isEmpty());
                } else {
                    NoticeAdapter noticeAdapter = MsgListFragment.this.listAdapter;
                    if (noticeAdapter != null) {
                        noticeAdapter.appendNotices(list);
                    }
                }
                // A finished list hands over to onLoadEnd instead of clearing the refresh
                // indicators here.
                if (MsgListFragment.this.isEnd) {
                    MsgListFragment.this.onLoadEnd();
                } else {
                    MsgListFragment.this.updateRefreshing(false);
                    MsgListFragment.this.setRefreshing(false);
                }
                // Stored last, after the adapter update, so the next loadMore asks for the page
                // that follows this one. A null or empty key here always comes with isEnd set to
                // true above.
                MsgListFragment.this.pageKey = data.nextKey;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("args_key_type", MsgListActivity.TYPE_SYSTEM);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.type = string;
        }
        NoticeAdapter noticeAdapter = new NoticeAdapter();
        this.listAdapter = noticeAdapter;
        noticeAdapter.setContext(getContext());
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflateContentView(R.layout.layout_pull_to_refresh_listview, inflater, container, savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // An empty key marks the next load as the first page, so its results replace the list
        // rather than being appended to it.
        this.pageKey = "";
        this.isEnd = false;
        setRefreshing(false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.emptyView = (LinearLayout) view.findViewById(R.id.layout_empty_notice);
        // tv_tips gets a fixed text per category below; a category outside the four keeps whatever
        // the layout provides.
        TextView textView = (TextView) view.findViewById(R.id.tv_tips);
        ((TextView) view.findViewById(R.id.tv_action)).setText(R.string.notice_look_other);
        String str2 = this.type;
        switch (str2) {
            case MsgListActivity.TYPE_FOLLOW:
                textView.setText("有人关注了你");
                break;
            case MsgListActivity.TYPE_PRAISE:
                textView.setText("有人赞了你的动态");
                break;
            case MsgListActivity.TYPE_SYSTEM:
                textView.setText("官方通知");
                break;
            case MsgListActivity.TYPE_COMMENT:
                textView.setText("有人评论了你的动态");
                break;
            default:
                break;
        }
    }
}
