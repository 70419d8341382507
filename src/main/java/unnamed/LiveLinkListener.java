/*
 * Callbacks for a live-stream link session. They cover audience removal and updates, invite
 * results, link state, type and mic changes, link start, end and errors, and invites received,
 * rejected or canceled by their id.
 */
package unnamed;

import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.LiveLinkType;

public interface LiveLinkListener {
    void onAudienceRemoved(ALinkAudienceItem audienceItem);

    void onAudienceUpdate(ALinkAudienceItem audienceItem, int confirmType);

    void onInviteResult(boolean success, String msg);

    /**
     * The link type is an int restricted by the LiveLinkType annotation.
     */
    void onLinkStateChange(@LiveLinkType int linkType, String csRole);

    void onMicStatusChange(boolean isMicOn, String csRole);

    void onLinkStart();

    void onLinkEnd();

    void onLinkError(@LiveLinkType int linkType, String errorMsg);

    void onLinkTypeChange(@LiveLinkType int linkType);

    void onLinkInvited(String inviteLiveId);

    void onLinkRejected(String inviteLiveId);

    void onLinkCanceled(String inviteLiveId);
}
