/*
 * Turns a show link, whose path carries one or more comma-separated numeric ids, into an intent
 * for the show detail list screen. handle gets the ids from parseShowIds. It then reads each
 * optional query parameter in its own try block, so a malformed value only leaves that setting at
 * its default. The collected values go to buildDetailIntent, which either points the screen at a
 * shared data holder list by key or hands it a new list of shows built from the parsed ids.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.activities.ShowDetailListActivity_;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.RouteHandler;
import unnamed.DataHolder2;
import unnamed.Logger;
import unnamed.PlaybackSourceType;

@Route(value = "/show/([0-9,]+)")
public class RouteShow extends RouteHandler {

    /**
     * Runs the handler's pattern against the path and splits the first group on commas, making one
     * Show per id with only its id set. For "/show/12,34" the result holds ids 12 and 34. A failed
     * parse stops the loop but keeps the shows already added, so "5,x,7" yields only 5. A path
     * that does not match yields an empty list.
     */
    private static List<Show> parseShowIds(Pattern showPattern, Uri uri) {
        Matcher matcher;
        List<Show> shows = new ArrayList<>();
        matcher = showPattern.matcher(uri.getPath());
        if (matcher.find()) {
            try {
                List<String> ids = Arrays.asList(matcher.group(1).split(","));
                for (String str : ids) {
                    Show show = new Show();
                    show.id = Long.parseLong(str);
                    shows.add(show);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return shows;
    }

    /**
     * When dataHolderKey names a holder whose list is non-empty, the screen is pointed at that key
     * and the shows argument is not used; otherwise the shows are copied into a new list.
     */
    private static Intent buildDetailIntent(final Context context, final List<Show> shows, String dataHolderKey, final int parsedIndex, ShowDetailFragmentType type, PlaybackSourceType playbackSourceType,
                                            final Comment preLoadedComment, final JSONObject extraJson, final String imgId, final boolean showKeyBoard) {
        Logger.d("-------extra----", extraJson.toString());

        if (!TextUtils.isEmpty(dataHolderKey)) {
            List<?> holderList = DataHolder2.get(dataHolderKey, Show.class).getList();
            if (holderList != null && holderList.size() > 0) {
                return ShowDetailListActivity_.intent(context).setDataHolderKey(dataHolderKey).setIndex(parsedIndex).setCommentType(type).setViewComment(preLoadedComment).setPageType(playbackSourceType).setExtraStr(extraJson.toString())
                        .setImgId(imgId).get();
            }
        }
        // only the selected show is passed on as loaded; the others carry just their id
        final ArrayList<Show> localRefreshedShows = new ArrayList<>();
        // With three shows and parsedIndex 1, the list becomes a new id-only Show, then the parsed
        // show itself, then another id-only Show; an index outside the list makes every entry
        // id-only.
        for (int i = 0, l = shows.size(); i < l; i++) {
            Show s = shows.get(i);
            Show o = new Show();
            if (i != parsedIndex) {
                o.id = s.id;
            } else {
                o = s;
            }
            localRefreshedShows.add(o);
        }
        return ShowDetailListActivity_.intent(context).setShows(localRefreshedShows).setIndex(parsedIndex).setCommentType(type).setViewComment(preLoadedComment).setPageType(playbackSourceType).setExtraStr(extraJson.toString()).setImgId(imgId)
                .setShowKeyBoard(showKeyBoard)
                .get();
    }

    @Override
    public Intent handle(Uri uri) {
        List<Show> shows = parseShowIds(this.pattern, uri);
        int commentId = 0;
        User user = new User();
        int parsedIndex = 0;
        Comment comment = null;
        ShowDetailFragmentType type = ShowDetailFragmentType.NORMAL;
        PlaybackSourceType playbackSourceType = PlaybackSourceType.NONE;
        // Each parameter sits in its own try block, so a bad value such as a non-numeric commentId
        // leaves only that variable at its default.
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("commentId"))) {
                commentId = Integer.parseInt(uri.getQueryParameter("commentId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                type = ShowDetailFragmentType.getInstance(Integer.parseInt(uri.getQueryParameter("type")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("pageType"))) {
                // valueOf matches the enum constant name exactly, so an unknown or differently
                // cased name throws, is caught, and leaves NONE.
                playbackSourceType = PlaybackSourceType.valueOf(uri.getQueryParameter("pageType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("index"))) {
                parsedIndex = Integer.parseInt(uri.getQueryParameter("index"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both reply fields share one try block, so if reply_uid fails to parse, reply_uname is
        // never read.
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("reply_uid"))) {
                user.uid = Long.parseLong(URLDecoder.decode(uri.getQueryParameter("reply_uid"), "UTF-8"));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("reply_uname"))) {
                user.name = URLDecoder.decode(uri.getQueryParameter("reply_uname"), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A preloaded comment is passed only when the comment id, reply uid and reply name are all
        // present; otherwise null goes to the builder.
        if (commentId != 0 && user.uid != 0 && !TextUtils.isEmpty(user.name)) {
            comment = new Comment();
            comment.id = commentId;
            comment.user = user;
        }

        // extraJson starts as an empty object and stays so when extra is absent or not valid JSON,
        // so it is never null when the builder calls toString on it.
        JSONObject extraJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("extra"))) {
                extraJson = new JSONObject(URLDecoder.decode(uri.getQueryParameter("extra"), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imgId = "0";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("imgId"))) {
                imgId = uri.getQueryParameter("imgId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dataHolderKey = null;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("dataHolderKey"))) {
                dataHolderKey = uri.getQueryParameter("dataHolderKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String showKeyBoardStr = null;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("showKeyBoard"))) {
                showKeyBoardStr = uri.getQueryParameter("showKeyBoard");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the exact value "1" turns the keyboard flag on.
        boolean showKeyBoard = !TextUtils.isEmpty(showKeyBoardStr) && "1".equals(showKeyBoardStr);

        return buildDetailIntent(listener.getContext(), shows, dataHolderKey, parsedIndex, type, playbackSourceType, comment, extraJson, imgId, showKeyBoard);
    }
}
