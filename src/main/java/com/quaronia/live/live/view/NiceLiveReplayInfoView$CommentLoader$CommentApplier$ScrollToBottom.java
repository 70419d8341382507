package com.quaronia.live.live.view;

class ScrollToBottom implements Runnable {
        public final CommentApplier applier;

        public ScrollToBottom(CommentApplier applier) {
            this.applier = applier;
        }

        @Override
        public void run() {
            // Animated scroll, then setSelection to land exactly on the last row. With an empty
            // adapter the target is -1.
            applier.commentLoader.view.commentList.smoothScrollToPosition(applier.commentLoader.view.commentAdapter.getCount() - 1);
            applier.commentLoader.view.commentList.setSelection(applier.commentLoader.view.commentAdapter.getCount() - 1);
        }
    }
