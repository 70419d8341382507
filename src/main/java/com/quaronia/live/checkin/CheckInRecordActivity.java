/*
 * A paged list of the user's check-in history, built on PullToRefreshRecyclerActivity. loadMore
 * requests a page by nextCursor. handleData replaces the list when the cursor is empty and appends
 * otherwise, then stores the server's next cursor; an empty next cursor marks the last page.
 * shownYears persists across pages, so the year header appears only on the first record of each
 * year. onRefresh resets the cursor, the last-page flag and that set.
 */
package com.quaronia.live.checkin;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.activities.PullToRefreshRecyclerActivity;
import com.quaronia.live.data.enumerable.CheckInRecordData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.LanguageUtils;
import unnamed.RxTransformers;
import unnamed.UserRepository;
import kotlin.jvm.internal.Intrinsics;

public final class CheckInRecordActivity extends PullToRefreshRecyclerActivity<CheckInRecordAdapter> {
    public boolean isLastPage;
    /**
     * The language is captured once, when the activity is created, and is used to pick the title
     * text.
     */
    public String lang = LanguageUtils.getLanguage();
    @NotNull
    public String nextCursor = "";
    @NotNull
    public final List<String> shownYears = new ArrayList<>();

    /**
     * Across every page loaded since the last refresh, only the first record of each year gets
     * showYear true. Years A, A, B give true, false, true. A later page whose records start with
     * year B gives false for that record.
     */
    public final void markYearVisibility(CheckInRecordData checkInRecordData) {
        boolean z;
        Iterable<CheckInRecordData.CheckInRecordItem> items = checkInRecordData.list;
        // A null list fails here with an exception before any record is marked.
        Intrinsics.checkNotNull(items);
        for (CheckInRecordData.CheckInRecordItem next : items) {
            if (!this.shownYears.contains(next.year)) {
                List<String> list = this.shownYears;
                String str = next.year;
                Intrinsics.checkNotNullExpressionValue(str, "year");
                list.add(str);
                z = true;
            } else {
                z = false;
            }
            next.showYear = z;
        }
    }

    public final void handleData(CheckInRecordData checkInRecordData) {
        boolean z;
        markYearVisibility(checkInRecordData);
        // An empty cursor means this is the first page. The refresh indicator is stopped, the
        // title is taken from the response, and the adapter's contents are replaced.
        if (TextUtils.isEmpty(this.nextCursor)) {
            setRefreshing(false);
            StringWithLan stringWithLan = checkInRecordData.title;
            setTitle(stringWithLan != null ? stringWithLan.getStr(this.lang) : null);
            this.adapter.update(checkInRecordData.list);
        } else {
            this.adapter.append(checkInRecordData.list);
        }
        String str = checkInRecordData.next;
        // A null next value fails this check with an exception, after the page has already been
        // shown.
        Intrinsics.checkNotNullExpressionValue(str, "next");
        this.nextCursor = str;
        if (!TextUtils.isEmpty(str)) {
            z = false;
        } else {
            z = true;
        }
        this.isLastPage = z;
    }

    @Override
    public boolean hasMore() {
        return !this.isLastPage;
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator createItemAnimator() {
        // Returning null turns off item change animations for this list.
        return null;
    }

    @Override
    @NotNull
    public RecyclerView.LayoutManager createLayoutManager() {
        // 1 is LinearLayoutManager.VERTICAL; the list is not reversed.
        return new LinearLayoutManager(this, 1, false);
    }

    @Override
    public void setupAdapter() {
        this.adapter = new CheckInRecordAdapter(this);
    }

    @Override
    public void onRefresh() {
        this.nextCursor = "";
        this.isLastPage = false;
        // Clearing the years is needed so the headers appear again when the first page is
        // reloaded. Without it, every record would have showYear false.
        this.shownYears.clear();
    }

    @Override
    public void loadMore() {
        // The loading flag stops a second request while one is in flight. Both callbacks clear it,
        // so a failed load does not block later ones.
        if (!this.loading) {
            setLoading(true);
            UserRepository.getInstance().getCheckInRecord(this.nextCursor).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<CheckInRecordData>() {
                @Override
                public void onFailed(@NotNull ApiException apiException) {
                    Intrinsics.checkNotNullParameter(apiException, "e");
                    super.onFailed(apiException);
                    CheckInRecordActivity.this.setLoading(false);
                }

                @Override
                public void onSuccess(@Nullable CheckInRecordData checkInRecordData) {
                    // A null body leaves the list and cursor unchanged but still clears the
                    // loading flag.
                    if (checkInRecordData != null) {
                        CheckInRecordActivity.this.handleData(checkInRecordData);
                    }
                    CheckInRecordActivity.this.setLoading(false);
                }
            });
        }
    }
}
