/*
 * Subclass of ThumbnailProfileContributionItemView that inflates its layout into itself, looks up
 * the title, count, ranking, star and level views by id, and sends clicks on one child to
 * onRankingClick. The constructor registers the view with its own OnViewChangedNotifier.
 * onFinishInflate, reached either from the framework or from build(), inflates the layout once and
 * notifies that helper. The helper then calls onViewChanged, which assigns the fields and finally
 * runs initListeners.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.coin.view.UserTopRankingView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ThumbnailProfileContributionItemView_ extends ThumbnailProfileContributionItemView implements HasViews, OnViewChangedListener {
    public boolean isInflated;
    public final OnViewChangedNotifier helper;

    @Override
    public void onFinishInflate() {
        // The isInflated guard means the layout is added only once, even if both build() and the
        // framework call onFinishInflate, while super.onFinishInflate still runs every time.
        if (!isInflated) {
            isInflated = true;
            View.inflate(getContext(), 2131558581, this);
            helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ThumbnailProfileContributionItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInflated = false;

        helper = new OnViewChangedNotifier();
        injectDependencies();
    }

    /**
     * A view made with the constructor never passes through XML inflation, so build() calls
     * onFinishInflate itself to inflate the layout and bind the fields.
     */
    public static ThumbnailProfileContributionItemView build(Context context, AttributeSet attrs) {
        ThumbnailProfileContributionItemView_ view = new ThumbnailProfileContributionItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public final void injectDependencies() {
        // Register with this view's own notifier, then restore the previous one
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews bus) {
        titleText = (TextView) bus.internalFindViewById(2131364114);
        countText = (TextView) bus.internalFindViewById(2131362249);
        rankingView = (UserTopRankingView) bus.internalFindViewById(2131364947);
        starLayout = (LiveStarLayout) bus.internalFindViewById(2131364110);
        levelText = (TextView) bus.internalFindViewById(2131364113);
        View view = bus.internalFindViewById(2131362248);
        // The click listener is attached only if the inflated layout contains this child;
        // otherwise the lookup returns null and the view gets no ranking click.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThumbnailProfileContributionItemView_.this.onRankingClick();
                }
            });
        }
        // initListeners runs only after every field above has been assigned from the inflated
        // layout.
        initListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
