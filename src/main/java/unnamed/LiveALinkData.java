/*
 * Holds one link-event message as a type string plus a JSON payload, and on construction parses
 * the payload into the typed field that matches the type. Six stop and stream-status types fill
 * audienceItem. The anchor invite type fills anchorInviteInfo, the refuse type fills refuseItem,
 * and the audience invite and cancel types fill inviteUpdate. Every other field stays null, as do
 * all of them for unknown or empty types and for payloads whose parsing raises an IOException.
 */
package unnamed;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.ALinkAnchorInviteInfo;
import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.ALinkInviteUpdate;
import com.quaronia.live.live.data.ALinkRefuseItem;

import java.io.IOException;

public class LiveALinkData {

    public String type;
    public String data;
    public ALinkAudienceItem audienceItem;
    public ALinkInviteUpdate inviteUpdate;
    public ALinkAnchorInviteInfo anchorInviteInfo;
    public ALinkRefuseItem  refuseItem;

    public LiveALinkData(String type, String data) {
        this.type = type;
        this.data = data;
        parseData();
    }

    public final void parseData() {
        // A null or empty type or payload skips parsing entirely, which also keeps the string
        // switch below from seeing a null.
        if (TextUtils.isEmpty(this.type) || TextUtils.isEmpty(this.data)) {
            return;
        }
        switch (type) {
            case "server_live_link_stop": // stop
            case "audiences_push_stream_success": // 观众推送自己流 成功
            case "audiences_push_stream_fail": // 观众推送自己流 失败
            case "audiences_push_stream_stop": // 观众停止推流
            case "anchor_pull_stream_success": // 主播拉流成功
            case "anchor_live_link_stop":
                try {
                    // Parse failures are printed and swallowed, leaving the field null, so callers
                    // must null-check the field for their type.
                    audienceItem = LoganSquare.parse(data, ALinkAudienceItem.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "anchor_live_link_invite": // 主播邀请
                try {
                    anchorInviteInfo = LoganSquare.parse(data, ALinkAnchorInviteInfo.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "audiences_live_link_refuse": // 观众拒绝邀请
                try {
                    refuseItem = LoganSquare.parse(data, ALinkRefuseItem.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case "audiences_live_link_invite":
            case "audiences_live_link_cancel":
                try {
                    inviteUpdate = LoganSquare.parse(data, ALinkInviteUpdate.class);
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
        return "LiveALinkData{" +
                "type='" + type + '\'' +
                ", audienceItem=" + audienceItem +
                ", inviteUpdateInfo=" + inviteUpdate +
                ", anchorInviteInfo=" + anchorInviteInfo +
                '}';
    }


}
