/*
 * The fluent setters store the live, the end info, the share requests and the close listener.
 * show() then builds a fresh StreamingEndViewV2 from them, wires its close callback and displays
 * it full screen, so the setters must be called before show().
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.view.StreamingEndViewV2;

import java.util.Map;

/**
 * Full-screen dialog with the end-of-live summary (StreamingEndViewV2) shown to the anchor once
 * the live has ended. Closing the summary dismisses the dialog and tells onCloseListener.
 */
public class LiveEndDialog extends Dialog {

    public final Activity activity;
    public Live live;
    @Nullable
    public LiveEndInfo endInfo;
    public Map<ShareChannel, ShareRequest> shareRequests;
    public LiveEndDialogClickListener onCloseListener;

    public LiveEndDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        // The back key does not close the dialog; closing goes through the summary's listener set
        // in show().
        setCancelable(false);
    }

    public LiveEndDialog setLive(Live live) {
        this.live = live;
        return this;
    }

    public LiveEndDialog setEndInfo(@Nullable LiveEndInfo endInfo) {
        this.endInfo = endInfo;
        return this;
    }

    public LiveEndDialog setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
        return this;
    }

    public LiveEndDialog setOnCloseListener(LiveEndDialogClickListener onCloseListener) {
        this.onCloseListener = onCloseListener;
        return this;
    }

    @Override
    public void show() {
        // The summary view is built when shown, from the live and end info set before.
        StreamingEndViewV2 endView = new StreamingEndViewV2(activity, live, endInfo);
        if (shareRequests != null) {
            endView.setShareRequestMap(shareRequests);
        }
        // The dialog is dismissed before onClose runs, so the listener sees it already closed;
        // with a null listener the callback only dismisses.
        endView.setLiveEndDialogClickListener(() -> {
            dismiss();
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
        });
        // MATCH_PARENT on both axes lets the summary fill the full-screen theme set in the
        // constructor.
        setContentView(endView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        super.show();
    }
}
