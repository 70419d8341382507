package com.quaronia.live.live.view;

import java.util.List;

class CommentApplier implements Runnable {
        public final List items;
        public final CommentLoader commentLoader;

        public CommentApplier(CommentLoader loader, List items) {
            this.commentLoader = loader;
            this.items = items;
        }

        @Override
        public void run() {
            // Runs on the UI thread. Appends or replaces the adapter items according to the
            // loader's append flag.
            if (items.size() >= 0) {
                if (commentLoader.append) {
                    commentLoader.view.commentAdapter.addItems(items);
                } else {
                    commentLoader.view.commentAdapter.setItems(items);
                }
            }
            // Auto-scrolls only if the last visible row is at or past the first row recorded in
            // addComments. Posting lets the list lay out the new items first.
            if (commentLoader.view.commentList.getLastVisiblePosition() >= commentLoader.view.lastScrollPosition) {
                commentLoader.view.commentList.post(new ScrollToBottom(this));
            }
        }
    }
