/*
 * Builds the list of uri handlers the Router registers by reflection, not by direct references.
 * Each simple name in ROUTES is joined to the handlers' package, loaded, and created through its
 * no-argument constructor. create() reads ROUTES in order and returns a fresh list on each call,
 * so the handlers come out in the same order as the names, minus any that fail.
 */
package com.quaronia.live.router;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteHandler;

/**
 * Every app uri handler of com.quaronia.live.router.routers. Each one carries its path pattern in
 * its @Route annotation; the app's start hands them to Router:
 * <pre>
 *     Router.init();
 *     Router.registerRoutes(RouteTable.create());
 * </pre>
 */
public final class RouteTable {
    private static final String TAG = "RouteTable";
    /**
     * Prefix joined to each name in ROUTES, and the trailing dot is needed: "RouteAbout" becomes
     * "com.quaronia.live.router.routers.RouteAbout".
     */
    private static final String PACKAGE = "com.quaronia.live.router.routers.";

    /**
     * Simple names of the handler classes, one per screen.
     */
    public static final String[] ROUTES = {
            "RouteAbout",
            "RouteAccount",
            "RouteApplyFollow",
            "RouteBindPhoneNumber",
            "RouteBrand",
            "RouteCertify",
            "RouteChat",
            "RouteChatByUid",
            "RouteCollect",
            "RouteCommonFollowingUsers",
            "RouteCommonTag",
            "RouteCustomTag",
            "RouteDiscoverLives",
            "RouteEditUserInfo",
            "RouteEmoticonGroup",
            "RouteEmoticonManage",
            "RouteEmoticonStore",
            "RouteError",
            "RouteFeedback",
            "RouteLikeNotice",
            "RouteLive",
            "RouteLiveFM",
            "RouteLiveList",
            "RouteLiveProfitEstimate",
            "RouteLiveReplay",
            "RouteLogin",
            "RouteLoginFeedback",
            "RouteMain",
            "RouteMainIndex",
            "RouteMedalPavilion",
            "RouteNewFriend",
            "RouteNoticeCenter",
            "RouteOfficialNotice",
            "RouteOpenWeb",
            "RoutePersonalTagDetail",
            "RoutePlaybackDetail",
            "RoutePoint",
            "RoutePointCustom",
            "RoutePropShop",
            "RouteRechargeResult",
            "RouteSearchFriends",
            "RouteShow",
            "RouteShowNew",
            "RouteSlideDiscover",
            "RouteStartPublish",
            "RouteSticker",
            "RouteTagDetail",
            "RouteTagPhotos",
            "RouteTwoDegreeUsers",
            "RouteUser",
            "RouteUserLevel",
            "RouteUserLiveProfile",
            "RouteUserMedalList",
            "RouteUserReplayList",
            "RouteVideoList",
            "RouteVipHome",
            "RouteZanUserListForShow",
            "RouterCall",
            "RouterDiscover",
            "RouterLiveFeedback",
            "RouterMyCoin",
            "RouterMyProfit",
            "RouterProbationLive",
            "RouterTopicDetail",
    };

    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private RouteTable() {
    }

    /**
     * One new instance of every handler. A handler class that cannot be loaded or built is
     * logged and left out, so the other routes keep working.
     */
    @NonNull
    public static List<RouteHandler> create() {
        // Sized for the case where every name loads, so adding never has to grow the list.
        List<RouteHandler> handlers = new ArrayList<>(ROUTES.length);
        for (String name : ROUTES) {
            try {
                // The entry must match the class's simple name exactly, including the "Router"
                // prefix some entries use; a misspelt entry throws ClassNotFoundException and is
                // dropped below.
                Class<?> type = Class.forName(PACKAGE + name);
                // The class needs a no-argument constructor, or NoSuchMethodException follows. The
                // cast runs before add, so a class that is not a RouteHandler throws
                // ClassCastException and never enters the list.
                handlers.add((RouteHandler) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
                // LinkageError covers a class that fails to link or whose static initializer
                // throws. Failures are only logged, so the returned list can be shorter than
                // ROUTES, down to empty.
                Log.e(TAG, "route " + name + " unavailable", e);
            }
        }
        return handlers;
    }
}
