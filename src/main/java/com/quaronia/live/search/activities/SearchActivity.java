/*
 * Hosts the search screen. Once views are bound, it places ExploreSearchFragment_ in the container
 * and passes on the isBlockHotUser extra. While alive, it is registered on the default EventBus
 * and records keywords from SearchEvent posts into SearchHistoryDb on a background thread.
 */
package com.quaronia.live.search.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.events.SearchEvent;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.search.fragments.ExploreSearchFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import unnamed.SearchHistoryDb;
import io.reactivex.SingleEmitter;

@EActivity(R.layout.activity_explore_search)
public class SearchActivity extends BaseActivity {
    @Extra
    public boolean isBlockHotUser;

    @AfterViews
    public void initViews() {
        setupWhiteStatusBar(findViewById(R.id.container));
        replaceFragment(R.id.container, ExploreSearchFragment_.builder()
                .setBlockHotUser(this.isBlockHotUser)
                .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration must pair with the unregister in onDestroy. A sticky SearchEvent
        // posted before this point is delivered here as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        // Removing the sticky copy stops the same event from reaching later subscribers or a
        // recreated activity again.
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.searchType) {
            // only search types 0 and 1 are saved to the search history
            case 0:
            case 1:
                if (!TextUtils.isEmpty(event.keyword)) {
                    // The database write runs on the io scheduler, off the main thread this
                    // handler runs on; its result is not observed.
                    Single.create(emitter -> {
                        saveSearchHistory(event, emitter);
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
                break;
        }
    }

    public static void saveSearchHistory(SearchEvent event, SingleEmitter emitter) throws Exception {
        SearchHistoryDb.getInstance().saveEntry(String.valueOf(event.searchType), event.keyword);
        // Emits true once the entry has been written.
        emitter.onSuccess(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground, for example when the
        // user leaves it.
        KeyboardUtils.hideSoftInput(this);
    }
}
