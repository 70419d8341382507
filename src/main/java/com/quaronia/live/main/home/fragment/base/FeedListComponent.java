package com.quaronia.live.main.home.fragment.base;

/**
 * A feed list shown as one tab of the home page: the home page tells it when the tab shows or
 * hides and when the live bar opens, and asks whether the list may scroll up.
 */
public interface FeedListComponent {

    boolean canScrollUp();

    void onShown();

    void onHidden();

    void updateLiveExpanded(boolean expanded);
}
