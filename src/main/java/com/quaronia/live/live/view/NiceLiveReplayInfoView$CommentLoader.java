package com.quaronia.live.live.view;

import com.quaronia.live.live.data.LiveComment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentItem;
import unnamed.WorkerPool;

/**
 * Runs off the UI thread and wraps each LiveComment in a CommentItem. Every element must be a
 * LiveComment or the cast throws. Adapter changes are posted back to the UI thread.
 */
class CommentLoader implements Runnable {
        public final NiceLiveReplayInfoView view;
        public final List comments;
        public final boolean append;

        public CommentLoader(NiceLiveReplayInfoView view, List comments, boolean append) {
            this.view = view;
            this.comments = comments;
            this.append = append;
        }

        @Override
        public void run() {
            List<CommentItem> commentItems = new ArrayList<>();
            LiveComment liveComment;
            for (Object o : comments) {
                liveComment = (LiveComment) o;
                CommentItem commentItem = new CommentItem(liveComment);
                commentItems.add(commentItem);
            }
            WorkerPool.runOnUiThread(new CommentApplier(this, commentItems));
        }
    }
