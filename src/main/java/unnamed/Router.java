/*
 * Routes app links to screens and builds those links. Handlers live in one static list: init adds
 * two built-in ones and sets the flag routeUri checks, register appends, and registerRoutes
 * inserts a sorted batch ahead of the rest. routeUri hands dispatch to WorkerPool; dispatch asks
 * each handler in turn whether it matches the uri and the host pattern, and the first match builds
 * the Intent, which goes to WorkerPool.post to be started through the launcher. The build methods
 * assemble the uris the handlers read, on one fixed host, with ids in the path and options in the
 * query.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveLinkUser;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Router {
    /**
     * Order decides routing, because dispatch stops at the first match; getRouters hands out this
     * same list, not a copy.
     */
    public static final List<RouteHandler> routers = new ArrayList<>();

    /**
     * Anchored host regex with any prefix in group 1, then the app label with an optional site
     * suffix, an optional com segment and a fixed last label; the host used by the build methods
     * matches it with www as group 1.
     */
    public static final Pattern hostPattern = Pattern.compile("^(.*)\\.app(site)?\\.(com\\.)?example$");
    /**
     * routeUri ignores every uri until init sets this; register and registerRoutes leave it
     * unchanged.
     */
    public static boolean initialized = false;

    // The first handler that matches the uri produces the intent to start.
    public static void dispatch(Uri uri, ContextSupplier ctx, IntentLauncher launcher) {
        Intent navIntent = null;
        for (RouteHandler route : routers) {
            // An exception from one handler is printed and the loop goes on. That includes one
            // thrown by handle after a match, and in that case a later handler may still match.
            try {
                if (route.isMatched(uri, hostPattern)) {
                    // The supplier is handed only to the matched handler, just before it builds
                    // the intent.
                    route.setRouterListener(ctx);
                    navIntent = route.handle(uri);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both no match and a handler that returns null only log an error; nothing is started.
        if (navIntent == null) {
            Logger.error("Router", "Null Intent for " + uri);
            return;
        }
        // Copy into an effectively final local so the lambda can capture it.
        Intent finalNavIntent = navIntent;
        WorkerPool.post(
                () -> startIntent(launcher, finalNavIntent)
        );
    }

    /**
     * Appends, so the handler is tried after every one already present, init's included;
     * registering the same handler twice adds it twice.
     */
    public static void register(RouteHandler router) {
        Logger.info("Router", "register " + router.getClass().getName());
        routers.add(router);
    }

    /**
     * Calling init again adds the two built-in handlers a second time; WebUrlHandler is tried
     * before ShowRouteHandler.
     */
    public static void init() {
        routers.add(new WebUrlHandler());
        routers.add(new ShowRouteHandler());

        initialized = true;
    }

    /**
     * A null or empty url returns quietly; a parse or routing exception is printed and swallowed.
     */
    public static void routeUrl(@Nullable String url, @NonNull Context ctx) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            routeUriWithContext(uri, ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void routeUriWithContext(@Nullable Uri uri, @NonNull Context ctx) {
        // ctx is wrapped in a ContextCallback, which serves as the launcher.
        routeUri(uri, new ContextCallback(ctx));
    }

    /**
     * Returns before any handler runs, since dispatch is queued on WorkerPool. Before init this
     * returns with no log, while a null uri logs a warning.
     */
    public static void routeUri(@Nullable Uri uri, @NonNull IntentLauncher lucher) {
        if (!initialized) {
            return;
        }
        if (uri == null) {
            Logger.warn("Router", "Handle Null Url");
            return;
        }

        // The method reference binds lucher now but calls getContext only when a handler asks for
        // the context.
        ContextSupplier ctx = lucher::getContext;
        WorkerPool.execute(
                () -> dispatch(uri, ctx, lucher)
        );
    }

    public static void startIntent(IntentLauncher launcher, Intent intent) {
        launcher.startActivity(intent);
    }

    /**
     * The live list itself: adding to or removing from it changes routing.
     */
    public static List<RouteHandler> getRouters() {
        return routers;
    }

    /**
     * The builder encodes each query value. playUrl, user and type must be non-null.
     */
    public static Uri buildLiveUri(@NonNull Live live) {
        // is_single_live is true here, while buildSingleLiveUri sends false for the paged form;
        // lid and user_id are the decimal ids.
        Uri liveUri = Uri.parse("http://www.appsite.example/video_live_player").buildUpon()
                .appendQueryParameter("lid", String.valueOf(live.liveId))
                .appendQueryParameter("rtmp_url", live.playUrl.rtmpUrl)
                .appendQueryParameter("hls_url", live.playUrl.hlsUrl)
                .appendQueryParameter("user_id", String.valueOf(live.user.uid))
                .appendQueryParameter("is_single_live", String.valueOf(true))
                .appendQueryParameter("type", live.type.code)
                .build();
        Logger.debug("Router", "path is: " + liveUri.toString());
        return liveUri;
    }

    /**
     * If building the query fails, the exception is printed and the parsed uri without a query is
     * returned; the result is null only if parsing itself failed.
     */
    public static Uri buildSingleLiveUri(int curPos, @NonNull String param, @NonNull String nextKey) {
        Uri liveUri = null;
        try {
            liveUri = Uri.parse("http://www.appsite.example/video_live_player");
            liveUri = liveUri.buildUpon()
                    .appendQueryParameter("cur_pos", String.valueOf(curPos))
                    .appendQueryParameter("is_single_live", String.valueOf(false))
                    .appendQueryParameter("param", param)
                    .appendQueryParameter("next_key", nextKey)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveUri;
    }

    public static Uri buildLiveUriOrNull(Live live) {
        // Null-tolerant front for the single-live builder.
        return live == null ? null : Router.buildLiveUri(live);
    }

    public static Uri buildChatUri(long uid) {
        return Uri.parse("http://www.appsite.example/chat/uid/" + uid);
    }


    public static Uri buildChatVerifiedUri(long uid, String verifiedDesc) {
        return Uri.parse("http://www.appsite.example/chat/uid/" + uid + "?niceVerified=" + Uri.encode(verifiedDesc));
    }

    public static Uri buildBrandUri(@NonNull Brand brand) {
        String url;
        String urlFormat;
        // URLEncoder.encode without a charset uses the platform default charset, and a null title
        // makes it throw.
        String brandName = URLEncoder.encode(brand.title);
        long brandUpdateTime = brand.updateTime;
        long brandCreateTime = brand.createTime;
        String extra2 = "?name=" + brandName;
        // imgId and sid go in only when both times are positive; for example, createTime 5 with
        // updateTime 0 leaves just the name parameter.
        if (brandUpdateTime > 0 && brandCreateTime > 0) {
            extra2 = extra2 + "&imgId=" + brandCreateTime + "&sid=" + brandUpdateTime;
        }

        // Each type picks a path prefix followed by brand.id. A USER brand with id 0 uses the
        // custom-brand path with secondaryId and adds subtype=user, and any type not listed uses
        // the custom-brand path with id.
        switch (brand.type) {
            case BRAND:
                urlFormat = "/brand/" + brand.id;
                urlFormat += extra2;
                break;
            case OFFICIAL_GEOLOCATION:
                urlFormat = "/point/" + brand.id;
                urlFormat += extra2;
                break;
            case CUSTOM_GEOLOCATION:
                urlFormat = "/point/custom/" + brand.id;
                urlFormat += extra2;
                break;
            case USER:
                if (brand.id != 0) {
                    urlFormat = "/user/" + brand.id;
                    urlFormat += extra2;
                } else {
                    urlFormat = "/brand/custom/" + brand.secondaryId;
                    urlFormat += extra2;
                    urlFormat += "&subtype=user";
                }
                break;
            default:
                urlFormat = "/brand/custom/" + brand.id;
                urlFormat += extra2;
                break;
        }
        // module_id is always appended, as the text null when tagText is null; sense only when
        // non-empty. Neither value is encoded.
        urlFormat += ("&module_id=" + brand.tagText);
        if (!TextUtils.isEmpty(brand.sense)) {
            urlFormat += "&sense=" + brand.sense;
        }
        url = urlFormat;
        Logger.debug("Router", "urlFormat is: " + urlFormat);
        return !TextUtils.isEmpty(url) ? Uri.parse("http://www.appsite.example" + url) : null;
    }

    @NonNull
    public static Uri buildShowUri(@NonNull Show show) {
        return Uri.parse("http://www.appsite.example/show/" + show.id);
    }

    @NonNull
    public static Uri buildShowListUri(List<Show> showList, int currentIndex, @NonNull JSONObject extra, @NonNull PageType pageType) {
        // A random UUID key per call, so each list gets its own DataHolder2 slot; a copy of the
        // list is stored, and currentIndex must be valid for showList.
        String dataHolderKey = UUID.randomUUID().toString();
        DataHolder2.of(dataHolderKey, Show.class).setData(new ArrayList<>(showList));
        return Uri.parse("http://www.appsite.example/show/" + showList.get(currentIndex).id).buildUpon()
                .appendQueryParameter("single", "no")
                .appendQueryParameter("index", String.valueOf(currentIndex))
                .appendQueryParameter("extra", extra.toString())
                .appendQueryParameter("dataHolderKey", dataHolderKey)
                .appendQueryParameter("pageType", pageType.toString())
                .build();
    }

    public static Uri buildGreetUri(long uid) {
        // path replaces the base's empty path, putting uid in the path and greet=yes in the query.
        return Uri.parse("http://www.appsite.example").buildUpon()
                .path("/chat/uid/" + uid)
                .appendQueryParameter("greet", "yes")
                .build();
    }

    public static Uri buildStickerIdUri(long id) {
        return Uri.parse("http://www.appsite.example/sticker/" + id);
    }

    public static Uri buildStickerUri(Sticker sticker) {
        return Uri.parse("http://www.appsite.example/sticker/" + sticker.id);
    }

    public static Uri buildEmoticonGroupUri(@NonNull ChatEmoticonGroup group) {
        return Uri.parse("http://www.appsite.example/emoticon_group?group_id=" + group.id);
    }

    public static Uri buildEmoticonManageUri() {
        return Uri.parse("http://www.appsite.example/emoticon_manage");
    }

    public static Uri buildUserTabUri(User user, int tabIndex) {
        Uri uri = buildUserUri(user);
        // When buildUserUri gives null for a hidden user, the call on it throws, the exception is
        // printed and null is returned.
        try {
            uri = uri.buildUpon()
                    .appendQueryParameter("tab_index", String.valueOf(tabIndex))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }


    public static Uri buildUserUri(@NonNull User user) {
        // Null for a null, topHidden or mysterious user.
        if (user == null || user.topHidden || user.isMysterious) {
            return null;
        }
        // name, remarkName and avatar are UTF-8 URL-encoded and added only when non-empty. The
        // first one present opens the query with a question mark and later ones use an ampersand,
        // so a user with only an avatar gets just the avatar parameter; moduleId is appended
        // unencoded.
        String path = "http://www.appsite.example/user/" + user.uid;
        if (!TextUtils.isEmpty(user.name)) {
            try {
                path = path + "?name=" + URLEncoder.encode(user.name, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(user.remarkName)) {
            try {
                path = path + (path.contains("?") ? "&" : "?") + "remark=" + URLEncoder.encode(user.remarkName, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(user.avatar)) {
            try {
                path = path + (path.contains("?") ? "&" : "?") + "avatar=" + URLEncoder.encode(user.avatar, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(user.moduleId)) {
            path = path + (path.contains("?") ? "&" : "?") + "moduleId=" + user.moduleId;
        }
        Logger.debug("Router", "path is: " + path);
        return Uri.parse(path);
    }

    public static Uri buildLinkUserUri(@NonNull LiveLinkUser user) {
        // Same layout as buildUserUri, using id, userName and userAvatar, but without the hidden
        // checks, remark or moduleId.
        if (user == null) {
            return null;
        }
        String path = "http://www.appsite.example/user/" + user.id;
        if (!TextUtils.isEmpty(user.userName)) {
            try {
                path = path + "?name=" + URLEncoder.encode(user.userName, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(user.userAvatar)) {
            try {
                path = path + (path.contains("?") ? "&" : "?") + "avatar=" + URLEncoder.encode(user.userAvatar, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.debug("Router", "path is: " + path);
        return Uri.parse(path);
    }

    public static Uri buildPersonalTagUri(long uid, String tagId, String tag, String tagType, String personalTagSense, String normalizeId) {
        try {
            // Only the tag name is URL-encoded; the ids, type and sense go in as given, and an
            // encoding failure returns null.
            return Uri.parse("http://www.appsite.example/personal_tag_detail?uid=" + uid + "&tag_id=" + tagId + "&tag_name=" + URLEncoder.encode(tag, "UTF-8") + "&tag_type=" + tagType + "&sense=" + personalTagSense + "&normalize_id=" + normalizeId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri buildShowUri(@NonNull Show show, @NonNull Comment comment) {
        // A null comment is replaced by a new Comment, so commentId is whatever id a fresh Comment
        // holds.
        if (comment == null) {
            comment = new Comment();
        }
        return Uri.parse("http://www.appsite.example/show/" + show.id + "?commentId=" + comment.id);
    }

    public static Uri buildFollowApplyUri(long uid) {
        return Uri.parse("http://www.appsite.example/applyfollow" + "?follow_uid=" + uid);
    }

    public static Uri buildReplayUri(LiveReplay liveReplay, int liveReplayIndex, PageType pageType, @NonNull PlaybackDetailFragment.CommentType replayType, long commentId, @NonNull JSONObject extra) {
        // A null replay becomes a new LiveReplay, so lid takes that object's default.
        if (liveReplay == null) {
            liveReplay = new LiveReplay();
        }
        long lid = liveReplay.lid;
        String extraStr = "";
        // extra is UTF-8 URL-encoded and stays empty if encoding fails; pageType is concatenated
        // by its toString, unencoded.
        try {
            extraStr = URLEncoder.encode(extra.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri uri = Uri.parse("http://www.appsite.example/playback/" + lid + "?commentId=" + commentId +
                "&pageType=" + pageType +
                "&type=" + replayType.value +
                "&index=" + liveReplayIndex +
                "&extra=" + extraStr);
        return uri;
    }

    /**
     * Like buildReplayUri but adds reply_uid, 0 without a user, and reply_uname, Uri.encode'd or
     * empty without a user; a null extra is sent as an empty value.
     */
    public static Uri buildReplayCommentUri(LiveReplay liveReplay, int liveReplayIndex, PageType pageType, @NonNull PlaybackDetailFragment.CommentType replayType, @NonNull Comment comment, @Nullable JSONObject extra) {
        if (liveReplay == null) {
            liveReplay = new LiveReplay();
        }
        long lid = liveReplay.lid;
        String extraStr = "";
        if (extra != null) {
            try {
                extraStr = URLEncoder.encode(extra.toString(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Uri uri = Uri.parse("http://www.appsite.example/playback/" + lid + "?commentId=" + comment.id +
                "&reply_uid=" + (comment.user != null ? comment.user.uid : 0) +
                "&reply_uname=" + (comment.user != null ? Uri.encode(comment.user.name) : "") +
                "&pageType=" + pageType +
                "&type=" + replayType.value +
                "&index=" + liveReplayIndex +
                "&extra=" + extraStr);
        return uri;
    }

    public static Uri buildPublishUri() {
        return new Uri.Builder().scheme("http").authority("www.appsite.example").path("publish").appendQueryParameter("source", "main_tab").build();
    }

    public static Uri buildErrorUri(JSONObject extra) {
        // The builder keeps path and query apart, so setting path after the query still gives the
        // error path with jsonStr in the query; extra must be non-null.
        return new Uri.Builder().scheme("http").authority("www.appsite.example")
                .appendQueryParameter("jsonStr", extra.toString()).path("error").build();
    }
    /**
     * Same as routeUriWithContext: the Intent is started from ctx.
     */
    public static void routeUri(@Nullable Uri uri, @NonNull Context ctx) {
        routeUriWithContext(uri, ctx);
    }

    /**
     * Registers the annotated handlers of RouteTable ahead of everything registered so far, most
     * specific first: a longer @Route pattern is tried before a shorter one, so
     * "/discover_live_player$" is seen before "/discover" and "/show/([0-9,]+)$" before
     * "/show/([0-9,]+)".
     */
    public static void registerRoutes(@NonNull List<RouteHandler> handlers) {
        // Copied so the caller's list is not reordered. The comparator sorts by descending regex
        // length, with pattern-less handlers last, and Collections.sort is stable, so equal
        // lengths keep the caller's order.
        List<RouteHandler> sorted = new ArrayList<>(handlers);
        Collections.sort(sorted, (a, b) -> Integer.compare(patternLength(b), patternLength(a)));
        // Inserted at index 0, so the batch comes before every handler already present, init's
        // included; a later call puts its batch ahead of this one.
        routers.addAll(0, sorted);
    }

    public static int patternLength(RouteHandler handler) {
        // Length of the regex source text, not of what it matches; 0 for a handler without a
        // pattern.
        return handler.pattern == null ? 0 : handler.pattern.pattern().length();
    }

    /**
     * A null or empty link gives null, which routeUri ignores.
     */
    @Nullable
    public static Uri parseUri(@Nullable String link) {
        return TextUtils.isEmpty(link) ? null : Uri.parse(link);
    }

    public static Uri buildMainUri() {
        return Uri.parse("http://www.appsite.example/");
    }

    public static Uri buildVideoListUri() {
        return Uri.parse("http://www.appsite.example/video_list");
    }

    public static Uri buildAccountUri(long uid) {
        return Uri.parse("http://www.appsite.example/account").buildUpon()
                .appendQueryParameter("uid", String.valueOf(uid))
                .build();
    }

    public static Uri buildUserUri(long uid) {
        return Uri.parse("http://www.appsite.example/user/" + uid);
    }

    /**
     * Without a list, or with a live that is not in it, this is the single-live uri. Otherwise the
     * player pages through the channel: cur_pos is the live's index, param the channel's params
     * (or dataKey when the channel has none) and next_key the cursor after the list.
     */
    public static Uri buildLiveUri(@NonNull Live live, @Nullable List<Live> lives, @Nullable String dataKey,
                                   @Nullable LiveDiscoverChannelItem channelItem, @Nullable String nextKey) {
        // indexOf relies on Live.equals; no list, or a live not in it, gives -1.
        int index = lives == null ? -1 : lives.indexOf(live);
        if (index < 0) {
            return buildLiveUri(live);
        }
        // Non-empty channel params win over dataKey, and nulls become empty strings for the
        // non-null builder. For example, a live at position 3 with params p and a null nextKey
        // gives cur_pos=3, param=p and an empty next_key.
        String param = channelItem != null && !TextUtils.isEmpty(channelItem.paramSerializable)
                ? channelItem.paramSerializable : dataKey;
        return buildSingleLiveUri(index, param == null ? "" : param, nextKey == null ? "" : nextKey);
    }

    public static Uri buildLiveUri(@NonNull Live live, @Nullable List<Live> lives) {
        return buildLiveUri(live, lives, null, null, null);
    }

    /**
     * A show detail uri as RouteShow reads it: commentId (0 for none) and the page type's raw int.
     */
    public static Uri buildShowUri(@NonNull Show show, long commentId, @NonNull ShowDetailFragmentType type) {
        return Uri.parse("http://www.appsite.example/show/" + show.id).buildUpon()
                .appendQueryParameter("commentId", String.valueOf(commentId))
                .appendQueryParameter("type", String.valueOf(type.raw))
                .build();
    }

    public static Uri buildShowUri(@NonNull Show show, @Nullable Comment comment, @NonNull ShowDetailFragmentType type) {
        return buildShowUri(show, comment, type, null);
    }

    /**
     * With a comment, its id and author go along as commentId, reply_uid and reply_uname; a
     * non-null extra is sent as its JSON text.
     */
    public static Uri buildShowUri(@NonNull Show show, @Nullable Comment comment, @NonNull ShowDetailFragmentType type, @Nullable JSONObject extra) {
        Uri.Builder builder = buildShowUri(show, comment == null ? 0L : comment.id, type).buildUpon();
        // The reply fields need both a comment and its user; a null name is sent as an empty
        // value.
        if (comment != null && comment.user != null) {
            builder.appendQueryParameter("reply_uid", String.valueOf(comment.user.uid));
            builder.appendQueryParameter("reply_uname", comment.user.name == null ? "" : comment.user.name);
        }
        if (extra != null) {
            // Sent as raw JSON text; the builder encodes it.
            builder.appendQueryParameter("extra", extra.toString());
        }
        return builder.build();
    }

    /**
     * showKeyBoard opens the page with the comment keyboard up ("showKeyBoard=1").
     */
    public static Uri buildShowUri(@NonNull Show show, boolean showKeyBoard, @NonNull ShowDetailFragmentType type, @Nullable JSONObject extra) {
        // Starts from the no-comment show uri, so commentId is 0.
        Uri.Builder builder = buildShowUri(show, (Comment) null, type, extra).buildUpon();
        if (showKeyBoard) {
            builder.appendQueryParameter("showKeyBoard", "1");
        }
        return builder.build();
    }

    /**
     * The list goes to DataHolder2 under a fresh key; the uri names the shown show, its index, the
     * page the list came from and the detail type.
     */
    public static Uri buildShowListUri(@NonNull List<Show> shows, int index, @NonNull PlaybackSourceType pageType,
                                       @NonNull ShowDetailFragmentType type, @Nullable Comment comment, @Nullable JSONObject extra) {
        return buildShowListUri(shows, UUID.randomUUID().toString(), index, pageType, type, comment, extra);
    }

    public static Uri buildShowListUri(@NonNull List<Show> shows, @NonNull String dataHolderKey, int index, @NonNull PlaybackSourceType pageType,
                                       @NonNull ShowDetailFragmentType type, @Nullable Comment comment, @Nullable JSONObject extra) {
        // A copy of the list is stored under the key; index must be valid for shows.
        DataHolder2.of(dataHolderKey, Show.class).setData(new ArrayList<>(shows));
        Uri uri = buildShowUri(shows.get(index), comment, type, extra);
        // "single=no" as in the list uri above: RouteShowNew, which takes show links, opens one show without it.
        return uri.buildUpon()
                .appendQueryParameter("single", "no")
                .appendQueryParameter("index", String.valueOf(index))
                .appendQueryParameter("dataHolderKey", dataHolderKey)
                .appendQueryParameter("pageType", pageType.name())
                .build();
    }

    public static Uri buildReplayUri(@NonNull LiveReplay liveReplay) {
        return Uri.parse("http://www.appsite.example/playback/" + liveReplay.lid);
    }

    /**
     * A replay detail uri as RoutePlaybackDetail reads it: the replays' ids in the path, then
     * index, comment type, commentId, pageType and extra.
     */
    public static Uri buildPlaybackUri(@NonNull List<LiveReplay> replays, int index, @NonNull PlaybackSourceType pageType,
                                       @NonNull PlaybackDetailFragment.CommentType commentType, long commentId, @Nullable JSONObject extra) {
        // Replay ids are joined with commas, so lids 7 and 9 give playback/7,9, and an empty list
        // leaves nothing after playback/.
        StringBuilder ids = new StringBuilder();
        for (LiveReplay replay : replays) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(replay.lid);
        }
        Uri.Builder builder = Uri.parse("http://www.appsite.example/playback/" + ids).buildUpon()
                .appendQueryParameter("index", String.valueOf(index))
                .appendQueryParameter("type", String.valueOf(commentType.value))
                .appendQueryParameter("commentId", String.valueOf(commentId))
                .appendQueryParameter("pageType", pageType.name());
        if (extra != null) {
            builder.appendQueryParameter("extra", extra.toString());
        }
        return builder.build();
    }

    public static Uri buildPlaybackUri(@NonNull List<LiveReplay> replays, int index,
                                       @NonNull PlaybackDetailFragment.CommentType commentType, long commentId, @Nullable JSONObject extra) {
        // Defaults the page type to NONE.
        return buildPlaybackUri(replays, index, PlaybackSourceType.NONE, commentType, commentId, extra);
    }

    public static Uri buildPlaybackUri(@NonNull LiveReplay replay, int index, @NonNull PlaybackSourceType pageType,
                                       @NonNull PlaybackDetailFragment.CommentType commentType, long commentId, @Nullable JSONObject extra) {
        // A single replay becomes a one-element list; index is passed through unchanged.
        return buildPlaybackUri(Collections.singletonList(replay), index, pageType, commentType, commentId, extra);
    }
}
