/*
 * Wraps one link-mic signalling message as a type string plus JSON content. On construction it
 * parses the content into whichever typed payload the type names. A parse fills at most one
 * payload field and leaves the others null, so callers read the field that matches getType().
 */
package unnamed;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.LiveLinkClosed;
import com.quaronia.live.live.data.LiveLinkInviteAgree;
import com.quaronia.live.live.data.LiveLinkInviteCancel;
import com.quaronia.live.live.data.LiveLinkInviteInfo;
import com.quaronia.live.live.data.LiveLinkInviteRefuse;

import java.io.IOException;

public class LiveLinkMicData {
    public String type;
    public String content;
    public LiveLinkInviteInfo inviteInfo;
    public LiveLinkInviteRefuse inviteRefuse;
    public LiveLinkInviteAgree inviteAgree;
    public LiveLinkInviteCancel inviteCancel;
    public LiveLinkClosed liveLinkClosed;

    public LiveLinkMicData(String type, String content) {
        this.type = type;
        this.content = content;
        // Parsing runs here, so a new object already has its payload set or left null.
        parse();
    }

    public final void parse() {
        // A null or empty type or content skips parsing and leaves the payloads as they were.
        if (TextUtils.isEmpty(type) ||TextUtils.isEmpty(content)) {
            return;
        }
        // An unlisted type matches no case and parses nothing. A parse IOException is only printed
        // and leaves that field unchanged. Calling parse again overwrites the matching field but
        // never clears the others.
        switch (type) {
            case "live_link_mic_invite":
                try {
                    inviteInfo = LoganSquare.parse(content, LiveLinkInviteInfo.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "live_link_mic_refuse":
                try {
                    inviteRefuse = LoganSquare.parse(content, LiveLinkInviteRefuse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "live_link_mic_start":
                try {
                    inviteAgree = LoganSquare.parse(content, LiveLinkInviteAgree.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "live_link_mic_cancel":
                try {
                    inviteCancel = LoganSquare.parse(content, LiveLinkInviteCancel.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "live_link_mic_stop":
                try {
                    liveLinkClosed = LoganSquare.parse(content, LiveLinkClosed.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Only the raw type and content are printed, not the parsed payloads.
        return "LiveLinkMicData{type='" + type + "', content='" + content + "'}";
    }
}
