/*
 * Routes playback URIs whose path holds comma-separated live ids to PlaybackActivity. The ids
 * become LiveReplay stubs, and optional query parameters add a comment type, page type, start
 * index, a reply-target comment and extra JSON. Each parameter is parsed in its own try, so a bad
 * value falls back to its default without affecting the rest. The static
 * getViewPlaybackDetailIntent assembles the final intent from any list of replays.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.activities.PlaybackActivity_;
import com.quaronia.live.live.fragments.PlaybackDetailFragment.CommentType;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.PlaybackSourceType;
import unnamed.RouteHandler;

@Route("/playback/([0-9,]+)")
public class RoutePlaybackDetail extends RouteHandler {
    /**
     * Uses the route pattern to pull the id list from the path; for example, /playback/12,34 gives
     * two replays with lid 12 and 34. A failed parse stops the loop, so 12,,34 keeps only 12. A
     * path with no match gives an empty list.
     */
    private static List<LiveReplay> parseReplays(Pattern pattern, Uri uri) {
        ArrayList arrayList = new ArrayList();
        Matcher matcher = pattern.matcher(uri.getPath());
        if (matcher.find()) {
            try {
                Iterator it = Arrays.asList(matcher.group(1).split(",")).iterator();
                while (it.hasNext()) {
                    LiveReplay liveReplay = new LiveReplay();
                    liveReplay.lid = Long.parseLong((String) it.next());
                    arrayList.add(liveReplay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * If i is outside the list, no entry matches and every replay is sent as an id-only stub. A
     * null jSONObject is replaced by an empty one, so the extra string is then "{}".
     */
    public static Intent getViewPlaybackDetailIntent(Context context, List<LiveReplay> liveReplays, int i, CommentType commentType, PlaybackSourceType playbackSourceType, Comment comment, JSONObject jSONObject) {
        ArrayList<LiveReplay> arrayList = new ArrayList<>();
        int size = liveReplays.size();
        for (int i2 = 0; i2 < size; i2++) {
            LiveReplay liveReplay = liveReplays.get(i2);
            LiveReplay liveReplay2 = new LiveReplay();
            // only the selected replay is passed whole, the others carry just their id
            if (i2 != i) {
                liveReplay2.lid = liveReplay.lid;
                liveReplay = liveReplay2;
            }
            arrayList.add(liveReplay);
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        PlaybackActivity_.PlaybackActivityBuilder builder = PlaybackActivity_.intent(context).replayList(arrayList).index(i).commentType(commentType).comment(comment);
        return builder.pageType(playbackSourceType).extraStr(jSONObject.toString()).get();
    }

    @Override
    public Intent handle(Uri uri) {
        long j;
        List<LiveReplay> replays = parseReplays(this.pattern, uri);
        CommentType commentType = CommentType.NORMAL;
        PlaybackSourceType playbackSourceType = PlaybackSourceType.NONE;
        User user = new User();
        int i = 0;
        try {
            // A missing, empty or non-numeric commentId leaves 0, which later means no comment is
            // attached.
            j = !TextUtils.isEmpty(uri.getQueryParameter("commentId")) ? Long.parseLong(uri.getQueryParameter("commentId")) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            j = 0;
        }
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                // The type is parsed as an integer for CommentType.fromValue; a parse error keeps
                // NORMAL.
                commentType = CommentType.fromValue(Integer.parseInt(uri.getQueryParameter("type")));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("pageType"))) {
                // valueOf needs the exact enum constant name; an unknown name throws and keeps
                // NONE.
                playbackSourceType = PlaybackSourceType.valueOf(uri.getQueryParameter("pageType"));
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("index"))) {
                i = Integer.parseInt(uri.getQueryParameter("index"));
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("reply_uid"))) {
                // Both values are decoded a second time after Uri decoding. Since they share one
                // try, a bad uid also skips reading the name.
                user.uid = Long.parseLong(URLDecoder.decode(uri.getQueryParameter("reply_uid"), "UTF-8"));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("reply_uname"))) {
                user.name = URLDecoder.decode(uri.getQueryParameter("reply_uname"), "UTF-8");
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        Comment comment = null;
        // A reply comment is built only when the comment id, reply uid and reply name are all
        // present, for example commentId=5&reply_uid=7&reply_uname=x; otherwise comment stays
        // null.
        if (j != 0 && user.uid != 0 && !TextUtils.isEmpty(user.name)) {
            comment = new Comment();
            comment.id = j;
            comment.user = user;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // Malformed extra JSON keeps the empty object, which is passed on as "{}".
            jSONObject = !TextUtils.isEmpty(uri.getQueryParameter("extra")) ? new JSONObject(URLDecoder.decode(uri.getQueryParameter("extra"), "UTF-8")) : jSONObject;
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        return getViewPlaybackDetailIntent(this.listener.getContext(), replays, i, commentType, playbackSourceType, comment, jSONObject);
    }
}
