package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Sharing a show to another user of the app as a chat message, from the DialogPhotoShareFragment
 * that shows the show and takes a line of text.
 */
public class ShareDialogHelper {

    /**
     * Hears that the show was sent.
     */
    public interface Callback {
        void onShared();
    }

    /**
     * The dialog's send button: sends the show to uid as a "display1" share message (the same
     * payload as the show list's share), with the text typed in the dialog. Nothing is sent to the
     * current user. The dialog's dismiss listener closes it.
     */
    public static class SendListener implements View.OnClickListener {
        private final String uid;
        private final Show show;
        private final Callback callback;
        private final Activity activity;
        private final DialogPhotoShareFragment dialog;

        public SendListener(String uid, Show show, Callback callback, Activity activity, DialogPhotoShareFragment dialog) {
            this.uid = uid;
            this.show = show;
            this.callback = callback;
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            if (Long.parseLong(uid) == Me.getCurrentUser().uid) {
                return;
            }
            JSONObject message = new JSONObject();
            try {
                boolean video = show.type == ShowType.VIDEO;
                message.put("sub_type", video ? "video" : "show");
                message.put("display_type", "display1");
                JSONObject display = new JSONObject();
                display.put("pic_url", show.images.get(0).picUrl);
                // The content, or else the first one or two tag names joined by '#'.
                String description = "";
                if (!TextUtils.isEmpty(show.content)) {
                    description = show.content;
                    display.put("list_info", (video ? "[视频]" : "[照片]") + description);
                } else {
                    if (show.tags != null && show.tags.size() >= 2) {
                        description = show.tags.get(0).brand.title + "#" + show.tags.get(1).brand.title;
                    } else if (show.tags != null && show.tags.size() == 1) {
                        description = show.tags.get(0).brand.title;
                    }
                    display.put("list_info", (video ? "[视频]#" : "[照片]#") + description);
                }
                if (!TextUtils.isEmpty(description)) {
                    description = "#" + description;
                }
                display.put("type", video ? 1 : 0);
                display.put("description", description);
                display.put("sharp_ratio", show.images.get(0).imageRatio);
                display.put("link", Router.buildShowUri(show).toString());
                message.put("display1", display);
            } catch (Exception e) {
                e.printStackTrace();
                Toaster.show(R.string.send_fail);
                return;
            }
            ChatDataProvider.sendShareWithoutSource(uid, "0", message.toString(), dialog.shareText, new ChatDataProvider.SendCallback() {
                @Override
                public void onSuccess(long cid, long mid, int ctime, JSONObject data) {
                    if (callback != null) {
                        callback.onShared();
                    }
                    EventBus.getDefault().post(new RefreshChatListEvent());
                    Toaster.show(R.string.send_suc);
                }

                @Override
                public void onFailure(int errcode, JSONObject resp) {
                    Toaster.show(errcode == 200200 ? R.string.not_allow_talk : R.string.send_fail);
                }
            });
        }
    }
}
