/*
 * A list item that, once updateViews has run, logs a tap event and then starts
 * RecommendNicerActivity_ each time it is clicked. The click handler and trackEvent both read the
 * context from the inherited contextRef, and each does nothing when that yields null.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.activities.RecommendNicerActivity_;
import com.quaronia.live.discovery.views.BaseItemView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class SearchMyFriendsRecommendItemView extends BaseItemView {
    public SearchMyFriendsRecommendItemView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        // setOnClickListener replaces any earlier listener, so calling updateViews again does not
        // stack handlers.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = contextRef.get();
                if (context != null) {
                    // The event is logged before the activity starts: func becomes the
                    // function_tapped parameter and tag is the event name.
                    trackEvent("page_find_friend", "rec_user_list_entry");
                    Intent intent = RecommendNicerActivity_.intent(context).get();
                    context.startActivity(intent);
                }
            }

        });
    }

    private void trackEvent(String func, String tag) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A null or empty func leaves the map empty, so the event is still sent, just without
        // function_tapped.
        if (!TextUtils.isEmpty(func)) {
            params.put("function_tapped", func);
        }
        NiceLogAgent.onActionDelayEventByWorker(context, tag, params);
    }
}
