/*
 * Builds, once at class initialisation, a lookup table that tells the EventBus library which
 * handler methods each subscriber class declares, so that registration does not have to scan those
 * classes by reflection. The static block creates the map first. It then passes one
 * SimpleSubscriberInfo per class to addSubscriberInfo, which stores it under the class that the
 * info reports. getSubscriberInfo later answers the library's per-class queries from the same map.
 * Each entry gives a method name and an event type, and optionally a thread mode, priority and
 * sticky flag. The library resolves each listed method on the subscriber class by that name and
 * parameter type.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index: subscriber methods of each subscriber class, keyed by that class. */
public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Shared table from subscriber class to its handler description, written only by the static
     * block and by addSubscriberInfo. Keys are Class objects compared by identity, so a subclass
     * gets no entry of its own unless it is listed here. The map is a plain HashMap that is public
     * and writable, so any entry added after class initialisation is seen by other threads only
     * through the caller's own synchronisation.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must run before any addSubscriberInfo call below, because that method writes into this
        // map. Static initialisers run top to bottom, so if this assignment were moved after the
        // first call, class initialisation would fail with a NullPointerException.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Both handlers are overloads of onEvent, told apart only by their event type, which is
        // how the library finds each one. The three-argument constructor leaves priority at 0 and
        // sticky off. In MAIN mode, a post made on the main thread calls the handler at once, and
        // a post from a background thread is queued to the main thread. LiveListAppendEvent is
        // also listed for LiveListFragment further down.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.live.LiveHotListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ComebackEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveListAppendEvent.class, ThreadMode.MAIN),
        }));

        // The same click event type is also listed for RegisterRecommendBrandHeaderView. Both have
        // priority 0, and the library adds each new registration after existing ones of equal
        // priority. So if this view registers first and the other second, one post reaches this
        // view first and then the other.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.register.views.RecommendForRegisterHeaderView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.RecommendForRegisterItemClickEvent.class, ThreadMode.MAIN),
        }));

        // A class with a single handler still uses the array form. If the array were empty, the
        // class would have an entry with no handlers, and registration would fail unless a
        // superclass supplies some.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.editor.fragment.PublishImageAddFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.UpdatePreviewSelectEvent.class, ThreadMode.MAIN),
        }));

        // The index stores only a name and an event type. If the class has no onEvent method
        // taking exactly VitalityTopSwitchEvent, the failure appears when the library resolves
        // this entry at registration, not when the class loads.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.dialog.PopularityValueDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.VitalityTopSwitchEvent.class, ThreadMode.MAIN),
        }));

        // Events are matched by their runtime type. With the library's default event inheritance,
        // a post of a subclass of ClosePropDetailDialogEvent would also reach this handler.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.prop.ui.PropDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.prop.event.ClosePropDetailDialogEvent.class, ThreadMode.MAIN),
        }));

        // RefreshShopManagerListEvent and the RefreshShopSalesListEvent of the
        // ShopSaleListFragment entry are separate types. A post of one never calls the other
        // fragment's handler unless the two classes are related by inheritance.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.fragments.ShopGoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.RefreshShopManagerListEvent.class, ThreadMode.MAIN),
        }));

        // A single MAIN handler at priority 0 without the sticky flag, so it only sees
        // UserNotExistsEvent posts made while an instance is registered.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.activities.ProfileActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.UserNotExistsEvent.class, ThreadMode.MAIN),
        }));

        // This entry is identical to the RecommendForRegisterHeaderView entry apart from the
        // subscriber class. The two classes are separate keys, so neither entry replaces the other
        // in the map.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.register.views.RegisterRecommendBrandHeaderView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.RecommendForRegisterItemClickEvent.class, ThreadMode.MAIN),
        }));

        // The library works out the full handler list the first time a class registers and keeps
        // it per class. Later instances of this fragment reuse that list without another call to
        // getSubscriberInfo.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.fragments.ShopSaleListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.RefreshShopSalesListEvent.class, ThreadMode.MAIN),
        }));

        // ShowDeletedEvent is also listed for FeedListFragment and BaseShowListFragment. Each
        // registered instance of any of them gets its own call, in registration order, because all
        // three are at priority 0.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.show.fragment.ShowListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowDeletedEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument constructor sets priority 0 and sticky true for the first handler.
        // When the fragment registers, the library at once delivers the last
        // ChangeHomePageIndexEvent that was posted with postSticky, if one is held. The other four
        // handlers only see events posted after registration. LoginSuccessEvent is also handled by
        // MainActivity.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.home.fragment.HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ChangeHomePageIndexEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.login.data.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.WifiInvalidEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FeedShareToNicerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.LiveOptionsWindowEvent.class, ThreadMode.MAIN),
        }));

        // NotificationCenter is used here as an event type. Any posted instance of it reaches this
        // view as well as the MainActivity and SearchMyFriendsActivity entries.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.view.LiveCommentInputView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.RefreshCommentBulletEnableEvent.class, ThreadMode.MAIN),
        }));

        // The two-argument constructor means the POSTING mode, priority 0 and no sticky delivery.
        // The handler runs synchronously on the thread that calls post, so a post from a
        // background thread runs it on that thread. LiveSuperGiftView and LiveGiftGameView list
        // the same event with the same mode.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.gift.view.LiveLetterDisplayView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.WholeScreenAnimationEvent.class),
        }));

        // Twenty-nine handlers with mixed settings. Four have no thread mode, so they run in
        // POSTING mode. LauchLiveNewGiftDialogEvent is sticky. ShowAppUpdateDialogEvent is POSTING
        // at priority 2, as is a later settings-activity entry, while MainActivity takes it at
        // priority 1. Worked example: if all three are registered, one post runs both priority-2
        // handlers first, in registration order, and then MainActivity's, all on the posting
        // thread. Because the mode is POSTING, a priority-2 handler could call cancelEventDelivery
        // and stop MainActivity's handler from running.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.activities.NiceLiveActivityV3.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.OpenNewLiveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.CloseLiveRoomEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowLiveRoomShoppinIconEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.OpenShopItemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.RemindSellEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.pay.event.LiveShowPayDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ReplyCommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowWholeScreenGiftEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.gift.data.DisplaySendGiftEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.NoticeLiveRoomMuteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.PkFinishStageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LauchLiveNewGiftDialogEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveActivityDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveShowTaskListDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LevelUpEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ViewUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowPkRankDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowPkTreasureDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowNoMoneyRechargeDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.settings.event.ShowAppUpdateDialogEvent.class, ThreadMode.POSTING, 2, false),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowGiftPromptDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.NextLiveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveShoppinListRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.CloseShopDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowOpenSysPushSwitchDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowLetterDialogEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.RedEnvelopSendDialogEvent.class),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowStarLevelDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowFullFireDialogEvent.class, ThreadMode.MAIN),
        }));

        // FollowUserEvent is listed for many subscriber classes in this index.
        // ShowDataChangedEvent is shared only with FeedVideoFragment, whose entry is the same as
        // this one.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.home.fragment.item.FeedImagesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowDataChangedEvent.class, ThreadMode.MAIN),
        }));

        // RefreshMainBtnTabNumEvent also reaches MainFragment, so one post updates both when both
        // are registered. The order follows registration because both are at priority 0.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.msg.fragment.MsgTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.RefreshChatListEvent.class, ThreadMode.MAIN),
        }));

        // This class is named by its fully qualified name in the same package. If it is renamed or
        // moved, this reference must change too, or the index no longer compiles.
        addSubscriberInfo(new SimpleSubscriberInfo(unnamed.FollowListDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // PhotoSwapEvent, PhotoDeleteEvent and SyncSelectChangeEvent are also listed for
        // PhotoEditActivity. With MAIN mode and a post made on the main thread, the handler that
        // registered first finishes before the second one starts.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.editor.fragment.GalleryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.PhotoSwapEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.UpdateSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.PhotoDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.SyncSelectChangeEvent.class, ThreadMode.MAIN),
        }));

        // AddFeedbackImageEvent is shared with ReportActivity, so an image event posted while both
        // are registered reaches both.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.FeedbackActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.event.AddFeedbackImageEvent.class, ThreadMode.MAIN),
        }));

        // Both event types come from different packages, but each handler is still matched only by
        // its exact parameter type. SearchTagFragment lists the same pair.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.editor.view.SearchTagView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.emoji.events.EmojiInputEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.EmojiBackspaceEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers. SelectedPhotoEvent is listed for five other classes, EditedAvatarEvent
        // for two others and CapturePhotoEvent for one other. Each post is delivered to every
        // registered instance of those classes.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.AvatarEditorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.enumerable.EditedAvatarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectAvatarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.TagAvatarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.CapturePhotoEvent.class, ThreadMode.MAIN),
        }));

        // Ten handlers, and three of them are sticky: LiveShowShopBubbleEvent, PayLiveSuccessEvent
        // and UpdatePkPunishEvent. The library holds only the last event of each type posted with
        // postSticky and keeps it until removeStickyEvent is called. So if the view is created
        // twice after one such post, both instances receive the same held event when they
        // register.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.view.NiceLiveInfoView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveUpdateRedPacketEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowOtherAnchorFollowBtnEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveHideSingleGiftGuideEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.RankingShowUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveShowGiftsGuideEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveShowShopBubbleEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.HideGiftRedDotEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.PayLiveSuccessEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.UpdatePkPunishEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ClearPkTreasureCountEvent.class, ThreadMode.MAIN),
        }));

        // Sticky on the only handler. A result posted with postSticky before this object registers
        // still reaches it at registration. The held event stays in the bus, so a later
        // registration sees that same result again.
        addSubscriberInfo(new SimpleSubscriberInfo(unnamed.WechatPayHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.WXPayResultEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Four MAIN handlers. Three event types are shared with the live info view entry above,
        // and ViewUserInfoEvent is also handled by the twenty-nine-handler activity entry.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.view.NiceStreamingInfoView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveUpdateRedPacketEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowOtherAnchorFollowBtnEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.RankingShowUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ViewUserInfoEvent.class, ThreadMode.MAIN),
        }));

        // All three handlers are sticky. ChangeAvatarTagEvent and AvatarInfoUpdatedEvent are
        // sticky in UserProfileV3Fragment as well, so the single held instance of each type is
        // delivered to whichever of the two registers, even long after the post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.SetUserInformationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ChangeAvatarEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.enumerable.ChangeAvatarTagEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.AvatarInfoUpdatedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // All three handlers are sticky, so each gets the last held event of its type when the
        // activity registers, on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.activities.WebViewActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.webviewinterface.event.CallJavaScriptEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.PopViewEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ChooseFriendsResultEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // A single non-sticky MAIN handler. IntegralUpdateEvent posts made while no instance is
        // registered are not kept for this class.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.checkin.CheckInCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.checkin.IntegralUpdateEvent.class, ThreadMode.MAIN),
        }));

        // RecommendFriendsItemDeleteEvent also reaches SearchMyFriendsFragment, in registration
        // order, since both are at priority 0.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.feed.vertical.views.FeedRecommendTpl4View.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.RecommendFriendsItemDeleteEvent.class, ThreadMode.MAIN),
        }));

        // This AddTagEvent comes from the editor event package and is a different class from the
        // AddTagEvent used by TagAvatarFragment. Posts of one reach only the handlers declared for
        // that exact type or its supertypes.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.videoeditor.views.VideoEditView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.AddTagEvent.class, ThreadMode.MAIN),
        }));

        // ShowMultiPhotoDetailItemView lists the same event separately. Being separate classes,
        // the two need separate entries even if one extends the other.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.views.ShowMultiPhotoDetailItemViewForAnimation.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowPhotoHiddenChangedEvent.class, ThreadMode.MAIN),
        }));

        // One of fourteen entries for FollowUserEvent. Thirteen use MAIN mode and the
        // HotUsersFragment entry uses POSTING.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.user.friend.FindNewFriendsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // The same handler class receives SelectedPhotoEvent and FeedBackDestoyEvent through two
        // onEvent overloads. Delivery order between them follows the order in which events are
        // posted.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.views.FeedBackThreeImageView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FeedBackDestoyEvent.class, ThreadMode.MAIN),
        }));

        // A single MAIN handler whose event type comes from another feature's data package. Only
        // the type has to match for delivery.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.tagdetail.activity.TagRecommendListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.discovery.data.TagRecommendListEvent.class, ThreadMode.MAIN),
        }));

        // The same two event types and modes as the SearchTagView entry. One emoji post reaches
        // both when both are registered.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.SearchTagFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.emoji.events.EmojiInputEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.EmojiBackspaceEvent.class, ThreadMode.MAIN),
        }));

        // Two MAIN handlers for two separate refresh event types. Posting one does not call the
        // other handler.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.medal.MedalPavilionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.medal.event.RefreshMedalPavilionHeaderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.medal.event.RefreshMedalPavilionDataEvent.class, ThreadMode.MAIN),
        }));

        // Shares LiveListAppendEvent with LiveHotListFragment. Each registered fragment receives
        // every append event.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.live.LiveListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveListAppendEvent.class, ThreadMode.MAIN),
        }));

        // Matches the ShowMultiPhotoDetailItemViewForAnimation entry. Both instances react to the
        // same ShowPhotoHiddenChangedEvent post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.views.ShowMultiPhotoDetailItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowPhotoHiddenChangedEvent.class, ThreadMode.MAIN),
        }));

        // The sticky proxy event here is also listed, with the same settings, for another handler
        // class further down. Both receive the one held instance when they register.
        addSubscriberInfo(new SimpleSubscriberInfo(unnamed.QqShareEventSubscriber.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.QQShareProxyEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Ten handlers. Six event types are shared with the twenty-nine-handler activity entry, so
        // a post of, for example, RemindSellEvent reaches both when both are registered.
        // LiveFeedbackEvent is the only sticky one here.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.fragments.LiveAnchorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.SwitchFaceBeautyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowStarLevelDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowFullFireDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ChangeCoverEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ReplyCommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.LiveFeedbackEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.RemindSellEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.CloseLiveCreateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowPkRankDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.ShowPkTreasureDialogEvent.class, ThreadMode.MAIN),
        }));

        // FollowUserEvent in MAIN mode at priority 0, delivered after any earlier-registered
        // subscribers of equal priority.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.view.NiceLiveInfoGestureView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // A single SelectedPhotoEvent handler. This event type has the most subscriber classes of
        // the photo events in this index.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.FeedBackUploadImgActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN),
        }));

        // POSTING mode, as in the other WholeScreenAnimationEvent entries. The handler runs on the
        // posting thread, and the post call returns only after it finishes.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.gift.view.LiveSuperGiftView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.WholeScreenAnimationEvent.class),
        }));

        // Seven handlers, and three are sticky: ShareVideoEvent, SharePhotoEvent and
        // PolicyUpdateEvent. ShowAppUpdateDialogEvent is POSTING at priority 1, so when the
        // priority-2 subscribers are registered it runs after them, and only if none of them
        // cancels delivery.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.activities.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.ShareVideoEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.SharePhotoEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.login.data.LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.settings.event.ShowAppUpdateDialogEvent.class, ThreadMode.POSTING, 1, false),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.UpdateVipSettingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.PolicyUpdateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // SelectedPhotoEvent delivered on the main thread at priority 0, after any equal-priority
        // subscriber that registered earlier.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.activities.PhotoSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN),
        }));

        // ChatEmoticonKeyboardRefreshEvent differs from the ChatEmoticonRefreshEvent and
        // ChatEmoticonManageRefreshEvent of other entries. Each handler receives only its own
        // type.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.chat.fragment.ChatEmoticonsMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent.class, ThreadMode.MAIN),
        }));

        // ASYNC is used only by this entry in the index. The library runs the handler on a
        // background thread from its executor and never on the posting thread, even when the post
        // comes from the main thread, and post does not wait for it.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.views.TagView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ListViewScrollStatusEvent.class, ThreadMode.ASYNC),
        }));

        // A single MAIN handler. It is not sticky, so events posted before registration are
        // missed.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.home.views.FeedImageItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.main.home.data.event.LiveExpendEvent.class, ThreadMode.MAIN),
        }));

        // Shares SelectedPhotoEvent and EditedAvatarEvent with the avatar editor and
        // ChoosePhotoActivity entries. All of them react to one post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.photoeditor.activities.CommonPhotoEditorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.enumerable.EditedAvatarEvent.class, ThreadMode.MAIN),
        }));

        // The third WholeScreenAnimationEvent subscriber, also in POSTING mode. When the three are
        // registered, one post runs their handlers one after another on the posting thread.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.gift.view.LiveGiftGameView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.WholeScreenAnimationEvent.class),
        }));

        // FollowUserEvent in MAIN mode. Delivery is queued to the main thread when the post comes
        // from elsewhere.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.tagdetail.fragment.HotUserAlbumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // Sticky, so a ThirdLoginSuccessEvent posted with postSticky before the activity registers
        // is still delivered when it registers.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.login.activities.LoginBindActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.login.data.ThirdLoginSuccessEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Four MAIN handlers. Three event types come from the chat event package, and
        // FollowUserEvent is shared with many other entries.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.chat.activity.NiceChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.chat.event.SendGifEmoticonEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.chat.event.SendGoodMsgEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.chat.event.ShowChatPhotoEvent.class, ThreadMode.MAIN),
        }));

        // A single MAIN handler for ShowGiveUpDialogEvent, listed for no other class.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.CancellationFailureActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.settings.event.ShowGiveUpDialogEvent.class, ThreadMode.MAIN),
        }));

        // Uses the AddTagEvent from the helpers event package, not the editor one.
        // TagConnectBrandEvent and TagContactEvent are listed only here.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.TagAvatarFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.AddTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.TagConnectBrandEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.TagContactEvent.class, ThreadMode.MAIN),
        }));

        // PublishSuccessEvent is sticky here. The fragment receives the last one held when it
        // registers, while the two delete events only arrive if posted after registration.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.home.fragment.tab.FeedListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShareLiveDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.PublishSuccessEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // FollowUserEvent in MAIN mode, at equal priority with the other entries for it.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.SearchWeiboFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // All three handlers are sticky. UserInfoUpdateEvent is listed only here, while the avatar
        // events are shared with SetUserInformationActivity.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.user.userprofile.UserProfileV3Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.AvatarInfoUpdatedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.enumerable.ChangeAvatarTagEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.UserInfoUpdateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // A view class subscribing to FollowUserEvent. Each registered instance is called
        // separately for every post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.views.RecommendFriendsItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // ChatEmoticonManageRefreshEvent is listed only for this activity.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.chat.activity.NiceChatEmoticonManageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ChatEmoticonManageRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Sticky SearchEvent: the last held SearchEvent is delivered at registration, and again to
        // each later registration until it is removed.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.search.activities.SearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SearchEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The only handler whose method name is not onEvent. The library finds it by the string
        // onGiftSelectEvent, so renaming the method in the dialog class means changing this string
        // as well.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.wish.LiveWishCreateDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGiftSelectEvent", unnamed.GiftSelectEvent.class, ThreadMode.MAIN),
        }));

        // A base-class entry. A subclass without its own entry gets no handlers from a direct
        // lookup, and finds these only as the library moves up to this superclass.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.BaseShowListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowDeletedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowLikeStatusUpdateEvent.class, ThreadMode.MAIN),
        }));

        // FollowUserEvent in MAIN mode, as in most other entries for that event.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.SearchFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // The second subscriber of the sticky proxy event. The same held instance reaches this
        // class and the earlier one when each registers.
        addSubscriberInfo(new SimpleSubscriberInfo(unnamed.QqShareHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.QQShareProxyEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Three MAIN handlers, all for photo or avatar event types that other entries share.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.activities.ChoosePhotoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.SelectedPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.CapturePhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.enumerable.EditedAvatarEvent.class, ThreadMode.MAIN),
        }));

        // Identical in events and modes to the FeedImagesFragment entry. As a different class it
        // is a separate key.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.home.fragment.item.FeedVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowDataChangedEvent.class, ThreadMode.MAIN),
        }));

        // RecommendFriendsItemDeleteEvent is shared with FeedRecommendTpl4View.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.SearchMyFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.RecommendFriendsItemDeleteEvent.class, ThreadMode.MAIN),
        }));

        // Two non-sticky MAIN handlers. Login results posted before this object registers are not
        // delivered to it.
        addSubscriberInfo(new SimpleSubscriberInfo(unnamed.WechatLoginManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.WXLoginFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.WechatLoginCodeEvent.class, ThreadMode.MAIN),
        }));

        // Sticky, so a share result posted with postSticky before registration is still delivered
        // once the object registers.
        addSubscriberInfo(new SimpleSubscriberInfo(unnamed.WxShareResultSubscriber.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.WXShareResultEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The only FollowUserEvent entry in POSTING mode. Worked example: when another thread
        // posts, this handler runs at once on that thread, while the thirteen MAIN subscribers are
        // queued to the main thread. So it can finish before them even if it registered later.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.tagdetail.fragment.HotUsersFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class),
        }));

        // A single MAIN handler for RefreshPermissionStatusEvent, listed for no other class.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.PermissionManageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.settings.event.RefreshPermissionStatusEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers are sticky. Each gets the last held event of its type when the fragment
        // registers.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.main.live.LiveTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.main.live.event.LiveListSpecialPositionEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.main.live.event.LiveTabIndexEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Shares AddFeedbackImageEvent with FeedbackActivity, with the same MAIN mode and priority
        // 0.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.ReportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.event.AddFeedbackImageEvent.class, ThreadMode.MAIN),
        }));

        // ChatEmoticonRefreshEvent is handled only here. Similar-named refresh events elsewhere
        // are separate types.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.chat.fragment.NiceChatEmoticonStoreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.ChatEmoticonRefreshEvent.class, ThreadMode.MAIN),
        }));

        // RankingShowUserInfoEvent is also listed for both live info view entries above.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.coin.activities.GiftRankingListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.live.event.RankingShowUserInfoEvent.class, ThreadMode.MAIN),
        }));

        // ShowAppUpdateDialogEvent in POSTING mode at priority 2, the same settings as the
        // twenty-nine-handler activity. Both run before MainActivity's priority-1 handler for the
        // same post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.AboutNiceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.settings.event.ShowAppUpdateDialogEvent.class, ThreadMode.POSTING, 2, false),
        }));

        // FollowUserEvent in MAIN mode, one of fourteen entries for that event.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.live.view.FollowUserDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // Five MAIN handlers. Three editor event types are shared with GalleryFragment and one
        // with VideoEditView. ViewPager2InputEvent is listed only here.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.editor.activity.PhotoEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.PhotoSwapEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.PhotoDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.ViewPager2InputEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.AddTagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.SyncSelectChangeEvent.class, ThreadMode.MAIN),
        }));

        // Sticky, so a BindPhoneNumberSucEvent held in the bus is delivered as soon as the
        // activity registers.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.settings.activities.AccountProtectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.BindPhoneNumberSucEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // FollowUserEvent in MAIN mode at priority 0.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.NewFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // Nine handlers, and three are sticky: OperationalShowEvent, MainDialogShowEvent and
        // ChangeMainTabIndexEvent. RefreshMainBtnTabNumEvent is shared with MsgTabFragment.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.MainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.enumerable.OperationalShowEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.event.CloseMainXToastEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.data.event.MainDialogShowEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.editor.event.ShowPublishGuideEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.main.home.data.event.ChangeMainTabIndexEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.ShowMultiPhotoScaleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.HideMultiImgDetailViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.CheckNetWorkEvent.class, ThreadMode.MAIN),
        }));

        // A NotificationCenter handler in MAIN mode, shared with MainActivity and
        // LiveCommentInputView.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.activities.SearchMyFriendsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.common.events.NotificationCenter.class, ThreadMode.MAIN),
        }));

        // FollowUserEvent in MAIN mode, the last of its fourteen entries.
        addSubscriberInfo(new SimpleSubscriberInfo(com.quaronia.live.fragments.ShowFollowAndFansFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.quaronia.live.helpers.events.FollowUserEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores info under the class it reports. HashMap.put overwrites, so a second call for the
     * same class replaces the first and the last one added wins. A null info fails with
     * NullPointerException before anything is stored, so the map never holds a null value.
     */
    public static void addSubscriberInfo(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by the library for each class it meets while collecting handlers when a subscriber
     * registers. A null answer makes the library ask its next index or scan that class by
     * reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // No null value can be stored, so a null here always means the class has no entry.
        if (info != null) {
            return info;
        } else {
            // Null tells the library this index has no entry for the class, and the library then
            // falls back as described above.
            return null;
        }
    }
}
