package unnamed;

import com.quaronia.live.data.enumerable.MuteOtherSideTip;
import com.quaronia.live.data.enumerable.PkBoxGuideData;
import com.quaronia.live.data.enumerable.PkPropItem;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.data.enumerable.TaskFinishInLive;
import com.quaronia.live.data.enumerable.UserLevelUpInLive;
import com.quaronia.live.live.data.ClassEvent;
import com.quaronia.live.live.data.LinkPkingVitality;
import com.quaronia.live.live.data.LiveHotScore;
import com.quaronia.live.live.data.LiveMaskTip;
import com.quaronia.live.live.data.LiveNormalDialog;
import com.quaronia.live.live.data.LiveNormalToast;
import com.quaronia.live.live.data.LiveOpenManager;
import com.quaronia.live.live.data.LiveStarPieces;
import com.quaronia.live.live.data.LiveWishIconData;
import com.quaronia.live.live.data.MuteAnchorInfo;
import com.quaronia.live.live.data.PkPartEnd;
import com.quaronia.live.live.data.PkPunishment;
import com.quaronia.live.live.data.RankListData;
import com.quaronia.live.live.data.RedPacketInfo;
import com.quaronia.live.live.data.RemainAnchorTask;
import com.quaronia.live.live.data.ShopBubbleData;
import com.quaronia.live.live.data.ShoppingCart;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.RedEnvelopeEntrance;
import com.quaronia.live.live.data.TaskFinishTips;
import com.quaronia.live.live.gift.data.BulletChat;
import com.quaronia.live.live.gift.data.LiveActionInfo;
import com.quaronia.live.live.pktreasure.data.PkTreasureIconData;
import com.quaronia.live.settings.data.model.AppUpdateData;

import java.util.List;

/**
 * Live-room state pushed over the socket, as LiveMessageHelper hands it to its listeners: the room
 * counters plus whichever notices arrived. A count below 0 (likes, audience) or not above 0 (coin,
 * virality) means it did not come; an object left null did not come either. The merged room
 * state is recycled after each delivery, so a delivery carries only what arrived since the last.
 */
public class LiveRoomInfo implements Cloneable {
    public long lid;
    public long likeNum = -1;
    public long audienceAccNum = -1;
    public long audienceNum = -1;
    public int liveCoin;
    public long liveVirality;
    /** The room's ticket count; below 0 means it did not come. */
    public long ticketNum = -1;
    /** The room's tag number; below 0 means it did not come. */
    public long roomTagNum = -1;
    public boolean refreshGiftList;
    public List<LiveActionInfo> activityEntrances;
    public AppUpdateData appUpdateData;
    public RankListData bigStarLiveInfo;
    public BulletChat bulletChat;
    public String contribution;
    public LiveStarPieces fullFireTaskInfo;
    public RankListData hourList;
    public UserLevelUpInLive levelUp;
    public LinkPkingVitality linkPkingVitality;
    public LiveHotScore liveHotScore;
    public LiveNormalDialog liveNormalDialog;
    public LiveNormalToast liveNormalToast;
    public String liveTipsUrl;
    public LiveMaskTip maskTip;
    public MuteOtherSideTip muteOtherSideTip;
    public LiveOpenManager openManager;
    public PkBoxGuideData pkBoxGuide;
    public RedPacketInfo redPacketInfo;
    public RemainAnchorTask remainAnchorTask;
    public ShopBubbleData shopBubbleData;
    public ShoppingCart shoppingCart;
    public StarLevel starLevel;
    public LiveStarPieces starPieces;
    public ClassEvent starRank;
    public RankListData superStarLiveInfo;
    public TaskFinishInLive taskFinishInLive;
    public TaskFinishTips taskFinishTips;
    public LiveWishIconData wishIconData;
    public LiveALinkData aLinkData;
    public LiveLinkMicData liveLinkMicData;
    public PkMultiMessage multiPkInvite;
    public MuteAnchorInfo muteAnchorInfo;
    public PkSocketMessage pkInvite;
    public PkPartEnd pkPartEnd;
    public PkPropItem pkPropItem;
    public PkTreasureIconData treasureIconData;
    /** The tip icon shown over the anchor's more button: type 1 points at PK, type 2 at link. */
    public AnchorIcon anchorIcon;
    /** A room notice the anchor side acts on by its type (system_notice, live_status, game_board...). */
    public SystemNotice notice;
    /** The PK punishment gift that starts the punish countdown. */
    public PkPunishment punishGift;
    /** How many punishment gifts arrived so far; 0 means none came. */
    public int punishGiftNum;
    /** Chat rows that came with this update; null when they are delivered on their own. */
    public List<ChatItem> comments;
    /** Notice bar messages that came with this update; null when they are delivered on their own. */
    public List<LiveNoticeMessage> noticeMessages;
    /** The room's red envelope entrance; an amount of 0 means none is open now. */
    public RedEnvelopeEntrance redEnvelope;

    /**
     * True when nothing but the lid is set.
     */
    public boolean isEmpty() {
        return likeNum < 0 && audienceAccNum < 0 && audienceNum < 0 && liveCoin <= 0 && liveVirality <= 0
                && ticketNum < 0 && roomTagNum < 0
                && !refreshGiftList
                && activityEntrances == null
                && appUpdateData == null
                && bigStarLiveInfo == null
                && bulletChat == null
                && contribution == null
                && fullFireTaskInfo == null
                && hourList == null
                && levelUp == null
                && linkPkingVitality == null
                && liveHotScore == null
                && liveNormalDialog == null
                && liveNormalToast == null
                && liveTipsUrl == null
                && maskTip == null
                && muteOtherSideTip == null
                && openManager == null
                && pkBoxGuide == null
                && redPacketInfo == null
                && remainAnchorTask == null
                && shopBubbleData == null
                && shoppingCart == null
                && starLevel == null
                && starPieces == null
                && starRank == null
                && superStarLiveInfo == null
                && taskFinishInLive == null
                && taskFinishTips == null
                && wishIconData == null
                && aLinkData == null
                && liveLinkMicData == null
                && multiPkInvite == null
                && muteAnchorInfo == null
                && pkInvite == null
                && pkPartEnd == null
                && pkPropItem == null
                && treasureIconData == null
                && anchorIcon == null
                && notice == null
                && punishGift == null
                && punishGiftNum <= 0
                && comments == null
                && noticeMessages == null
                && redEnvelope == null;
    }

    /**
     * A shallow copy: the copy shares the notice objects, and recycling this one does not clear
     * them from the copy.
     */
    @Override
    public LiveRoomInfo clone() {
        try {
            return (LiveRoomInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Puts every field back to its "did not come" value.
     */
    public void recycle() {
        lid = 0;
        likeNum = -1;
        audienceAccNum = -1;
        audienceNum = -1;
        liveCoin = 0;
        liveVirality = 0;
        ticketNum = -1;
        roomTagNum = -1;
        refreshGiftList = false;
        activityEntrances = null;
        appUpdateData = null;
        bigStarLiveInfo = null;
        bulletChat = null;
        contribution = null;
        fullFireTaskInfo = null;
        hourList = null;
        levelUp = null;
        linkPkingVitality = null;
        liveHotScore = null;
        liveNormalDialog = null;
        liveNormalToast = null;
        liveTipsUrl = null;
        maskTip = null;
        muteOtherSideTip = null;
        openManager = null;
        pkBoxGuide = null;
        redPacketInfo = null;
        remainAnchorTask = null;
        shopBubbleData = null;
        shoppingCart = null;
        starLevel = null;
        starPieces = null;
        starRank = null;
        superStarLiveInfo = null;
        taskFinishInLive = null;
        taskFinishTips = null;
        wishIconData = null;
        aLinkData = null;
        liveLinkMicData = null;
        multiPkInvite = null;
        muteAnchorInfo = null;
        pkInvite = null;
        pkPartEnd = null;
        pkPropItem = null;
        treasureIconData = null;
        anchorIcon = null;
        notice = null;
        punishGift = null;
        punishGiftNum = 0;
        comments = null;
        noticeMessages = null;
        redEnvelope = null;
    }

    public static class AnchorIcon {
        public int type;
    }
}
