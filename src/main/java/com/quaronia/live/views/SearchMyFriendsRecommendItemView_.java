/*
 * A final subclass that inflates view_search_my_friends_recommend_item into itself on the first
 * onFinishInflate and then notifies its private notifier. init_ makes that notifier current and
 * restores the previous one straight away, with no listener registered in between.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMyFriendsRecommendItemView_
    extends SearchMyFriendsRecommendItemView implements HasViews
{

    private boolean mAlreadyInflated;
    private final OnViewChangedNotifier mInternalActivityHolder = new OnViewChangedNotifier();

    public SearchMyFriendsRecommendItemView_(Context context) {
        super(context);
        init_();
    }


    private void init_() {
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(mInternalActivityHolder);
        OnViewChangedNotifier.replaceNotifier(helper);

    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout a second time, which
        // would add a duplicate set of children.
        if (!mAlreadyInflated) {
            mAlreadyInflated = true;
            inflate(getContext(), R.layout.view_search_my_friends_recommend_item, this);
            mInternalActivityHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatch between T and the view under id only fails when the
        // caller uses the result as T.
        return ((T) findViewById(id));
    }

}
