/*
 * Error consumer for saving a new video. It hides the progress indicator, logs the throwable's
 * message under the fragment's TAG, and reports a new exception named after TAG to the crash
 * reporter.
 */
package com.quaronia.live.videoeditor.fragment;

import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;

final class EditVideoFragment$40 implements Consumer {
    final EditVideoFragment this$0;

    EditVideoFragment$40(EditVideoFragment editVideoFragment) {
        this.this$0 = editVideoFragment;
    }

    @Override
    public final void accept(Object o) throws Exception {
        Throwable th = (Throwable) o;
        this.this$0.showProgressIndicator(false);
        CrashReporter.log(6, EditVideoFragment.TAG, "Save new video error: " + th.getMessage());
        // The reported exception carries only the TAG text, not the original throwable, so its
        // cause appears only in the log line above.
        CrashReporter.report(new Exception(EditVideoFragment.TAG + "-Exception"));
    }
}
