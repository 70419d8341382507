/*
 * Scrolls the fragment's list so that the item at position sits offset pixels below the top of the
 * list.
 */
package com.quaronia.live.fragments;

final class ScrollToPositionRunnable
        implements Runnable {

    private final ShowFeedFragmentV2 outer;

    private final int position;

    private final int offset;

    ScrollToPositionRunnable(ShowFeedFragmentV2 outer, int position, int offset) {
        this.outer = outer;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run() {
        this.outer.getListView().setSelectionFromTop(this.position, this.offset);
    }
}
