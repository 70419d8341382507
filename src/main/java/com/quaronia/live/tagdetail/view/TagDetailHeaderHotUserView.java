/*
 * Shows a horizontal, paged strip of hot users for a tag, with a link to a full list.
 * setupRecyclerView runs after the views are bound and installs the layout manager, 12 dp spacing,
 * an endless-scroll listener and a TagDataProvider whose callback appends pages. updateViews binds
 * the first HotUsersData only once: it creates the adapter from the tag fields, stores nextKey as
 * the cursor and fills the first page. Scrolling toward the end calls loadMore, which requests the
 * next page with the cursor, and onHotUsersLoaded appends that page and advances the cursor.
 * Tapping more logs an event and opens HotUsersActivity for the tag.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.view.SpaceItemDecoration;
import com.quaronia.live.tagdetail.activity.HotUsersActivity_;
import com.quaronia.live.tagdetail.activity.TagDetailActivity;
import com.quaronia.live.tagdetail.adapter.TagHotUsersAdapter;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AdapterItem;
import unnamed.HotUserData;
import unnamed.HotUsersCallback;
import unnamed.HotUsersData;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.TagDataProvider;

@EViewGroup(R.layout.list_page_header_talent)
public class TagDetailHeaderHotUserView extends BaseItemView {

    public static final String TAG = TagDetailHeaderHotUserView.class.getSimpleName();

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    public TagHotUsersAdapter adapter;
    public LinearLayoutManager layoutManager;
    public HotUsersData hotUsersData;
    public TagDataProvider presenter;
    /**
     * The next-page key; while it is empty or null, loadMore sends no request.
     */
    public String cursor = "";
    /**
     * Set on the first bind so later updateViews calls return early, keeping the adapter and any
     * appended pages instead of resetting them.
     */
    public boolean initialized = false;
    /**
     * True while a page request is in flight, so scroll events cannot start overlapping requests.
     */
    public boolean loading = false;
    public boolean reachedEnd = false;

    public TagDetailHeaderHotUserView(Context context) {
        super(context);
    }

    public TagDetailHeaderHotUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagDetailHeaderHotUserView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateViews() {
        if (data != null && data.getData() != null) {
            // Only the first non-null payload is bound. For example, a later payload with
            // different users leaves the old users and cursor in place.
            if (!initialized) {
                initialized = true;
            } else {
                return;
            }
            hotUsersData = (HotUsersData) data.getData();
            // The adapter is created here and, because binding happens once, one adapter serves
            // the view's whole life.
            adapter = new TagHotUsersAdapter(contextRef.get(), hotUsersData.tagId,
                    hotUsersData.tagName, hotUsersData.tagType, hotUsersData.tagExtra);
            recyclerView.setAdapter(adapter);
            cursor = hotUsersData.nextKey;
            List<AdapterItem> buffer = new ArrayList<>();
            for (HotUserData hotUser : hotUsersData.users) {
                // Each user is wrapped as an AdapterItem of type 0 before the first page is handed
                // to the adapter.
                buffer.add(new AdapterItem(0,
                        hotUser));
            }
            if (adapter != null) {
                adapter.update(buffer);
            }
        }
    }

    @AfterViews
    public void setupRecyclerView() {
        // Runs from the generated onViewChanged before any data is bound, so the layout manager,
        // scroll listener and presenter exist by the time updateViews or a scroll needs them.
        layoutManager = new LinearLayoutManager(contextRef.get(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // dp2px converts 12 dp to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0,
                DensityUtils.dp2px(12.0f), true));
        recyclerView.addOnScrollListener(scrollListener);
        presenter = new TagDataProvider();
        presenter.setCallback(callback);
    }

    /**
     * A field initializer, so the listener already exists when setupRecyclerView adds it; only
     * onLoadMore does any work.
     */
    public EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onLoadMore(int firstVisibleItem, int visibleItemCount) {
            loadMore();
        }

        @Override
        public void onFirstVisibleItem(int position) {

        }
    };

    public final void loadMore() {
        // Because cursor starts empty, no page is requested before updateViews has bound data,
        // which also keeps hotUsersData non-null here. loading is set before the request, so two
        // quick scroll events send one request.
        if (!loading && !reachedEnd && !TextUtils.isEmpty(cursor)) {
            loading = true;
            presenter.loadHotUsers(String.valueOf(hotUsersData.tagId), hotUsersData.tagType,
                    hotUsersData.tagName, hotUsersData.tagExtra, cursor);
        }
    }

    public HotUsersCallback callback = new HotUsersCallback() {
        @Override
        public void onError(Throwable error) {
            // Clearing loading lets a later scroll retry with the unchanged cursor.
            loading = false;
            Logger.d(TAG, error.getMessage());
        }

        @Override
        public void onHotUsersLoaded(String cursor, List<AdapterItem> buffer) {
            // An empty cursor marks the end. The field is still overwritten with it below, which
            // on its own also blocks loadMore.
            if (TextUtils.isEmpty(cursor)) {
                // no more data to load
                reachedEnd = true;
            }
            // A null or empty page appends nothing, but the cursor still advances.
            if (buffer != null && buffer.size() > 0) {
                adapter.append(buffer);
            }
            loading = false;
            // Qualified with the outer class because the parameter named cursor hides the field.
            TagDetailHeaderHotUserView.this.cursor = cursor;
        }
    };

    public final void trackEvent(String event, String functionTapped) {
        // Logs only when the view's context is a TagDetailActivity itself; any other context,
        // including a wrapper around one, makes this a no-op.
        if (!(getContext() instanceof TagDetailActivity)) {
            return;
        }
        try {
            Map<String, String> logData = new HashMap<String, String>();
            // If reading the tag name or id fails, the event is still sent with the entries
            // already put, at least function_tapped.
            try {
                logData.put("function_tapped", functionTapped);
                String tagName = ((TagDetailActivity) getContext())
                        .getTagName();
                String tagId = ((TagDetailActivity) getContext()).getTagId();
                logData.put("tag_name", tagName);
                logData.put("tag_id", tagId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), event,
                    logData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.more_view)
    public void onMoreClicked() {
        // Needs bound data, so a tap before updateViews does nothing. The tag id is passed as a
        // string, and tagExtra goes in as tagSense.
        if (contextRef != null && hotUsersData != null) {
            trackEvent("more_rec_talent", "talent_rec");
            Intent intent = HotUsersActivity_.intent(contextRef.get())
                    .tagId(String.valueOf(hotUsersData.tagId)).tagName(hotUsersData.tagName)
                    .tagType(hotUsersData.tagType).tagSense(hotUsersData.tagExtra).get();
            contextRef.get().startActivity(intent);
        }
    }
}
