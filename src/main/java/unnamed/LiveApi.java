package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.live.data.LinkList;
import com.quaronia.live.live.data.LiveInviteResultData;
import com.quaronia.live.live.discover.UserLiveTimeline;

import org.json.JSONObject;

import android.app.Activity;
import android.net.Uri;

import com.quaronia.live.live.data.LivePublishUrlData;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * The lives of one user, as cards of the live discover list; and the anchors an anchor can invite
 * to a multi-anchor live, with the invitation itself.
 */
public class LiveApi {

    /**
     * One page of the user's lives in status ("end" for the ended ones). The page's only item is
     * its LoadResult; key is the cursor asked with, nextKey the next one (empty after the last).
     */
    public static Single<PagedUserList<LoadResult>> getUserLives(long uid, final String cursor, String status) {
        RxApiTaskListener<PagedUserList<LoadResult>, TypedResponsePojo<UserLiveTimeline>> listener = new RxApiTaskListener<PagedUserList<LoadResult>, TypedResponsePojo<UserLiveTimeline>>(new ParameterizedType<TypedResponsePojo<UserLiveTimeline>>() {
        }) {
            @Override
            public PagedUserList<LoadResult> onTransform(@NonNull TypedResponsePojo<UserLiveTimeline> r) {
                UserLiveTimeline timeline = r.data;
                List<SlideItem> items = new ArrayList<>();
                if (timeline.timeline != null) {
                    for (UserLiveTimeline.LiveDiscoverItemEntity entity : timeline.timeline) {
                        SlideItem item = DiscoverLoader.toSlideItem(entity.live, entity.replay, timeline.layoutType, timeline.statId);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                String next = timeline.next == null ? "" : timeline.next;
                LoadResult result = new LoadResult(items, next);
                result.layoutType = timeline.layoutType;
                return new PagedUserList<>(Collections.singletonList(result), cursor == null ? "" : cursor, next);
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("uid", String.valueOf(uid));
            param.put("nextkey", cursor == null ? "" : cursor);
            param.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/userLives", param, listener).load();
        return listener;
    }

    /**
     * The anchors of type "mutually_follow" (anchors the user and they follow each other) that the
     * live lid can invite.
     */
    public static Single<LinkList> getMutuallyFollowed(String type, String lid) {
        return getLinkList(type, lid);
    }

    /**
     * The anchors of type "random" (a random match) that the live lid can invite.
     */
    public static Single<LinkList> getRandomAnchors(String type, String lid) {
        return getLinkList(type, lid);
    }

    /**
     * One list of invitable anchors; type names the list and comes back in the answer's type.
     */
    private static Single<LinkList> getLinkList(String type, String lid) {
        RxApiTaskListener<LinkList, TypedResponsePojo<LinkList>> listener = new RxApiTaskListener<LinkList, TypedResponsePojo<LinkList>>(new ParameterizedType<TypedResponsePojo<LinkList>>() {
        }) {
            @Override
            public LinkList onTransform(@NonNull TypedResponsePojo<LinkList> r) {
                return r.data;
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("type", type);
            param.put("lid", lid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("livemultis/linkList", param, listener).load();
        return listener;
    }

    /**
     * Invites the anchor inviteeUid, whose live is inviteeLid, into the live inviterLid. The answer
     * says whether the invitation went out ("yes") or why not.
     */
    public static Single<LiveInviteResultData> inviteAnchor(String inviteeUid, String inviterLid, String inviteeLid) {
        RxApiTaskListener<LiveInviteResultData, TypedResponsePojo<LiveInviteResultData>> listener = new RxApiTaskListener<LiveInviteResultData, TypedResponsePojo<LiveInviteResultData>>(new ParameterizedType<TypedResponsePojo<LiveInviteResultData>>() {
        }) {
            @Override
            public LiveInviteResultData onTransform(@NonNull TypedResponsePojo<LiveInviteResultData> r) {
                return r.data;
            }
        };
        JSONObject param = new JSONObject();
        try {
            param.put("inviter_lid", inviterLid);
            param.put("invitee_uid", inviteeUid);
            param.put("invitee_lid", inviteeLid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("livemultis/invite", param, listener).load();
        return listener;
    }

    /**
     * The cover the server suggests before a live is created; an empty url means none.
     */
    public interface PreCreateCallback {
        void onSuccess(String coverUrl);

        void onFailure();
    }

    /**
     * Answer of live/start.
     */
    public interface StartLiveCallback {
        void onSuccess();

        void onError(Throwable error);
    }

    /**
     * A fresh publish address for a live; ip is null when the server gave none.
     */
    public interface Callback {
        void onSuccess(String url, String ip);

        void onError(Throwable error);
    }

    /**
     * The id the server gave a newly added live notice.
     */
    public interface NoticeCallback {
        void onSuccess(String id);
    }

    /**
     * The address of an uploaded cover picture.
     */
    public interface UploadCoverCallback {
        void onSuccess(String url);

        void onError(Throwable error);
    }

    /**
     * Asks for a new publish url of the live (live/getpublishurl). The answer carries only the
     * url, so ip is passed as null.
     */
    public static void getPublishInfo(long lid, final Callback callback) {
        LiveRepository.getInstance().getPublishUrl(String.valueOf(lid)).subscribe(new ApiCallback<LivePublishUrlData>() {
            @Override
            public void onSuccess(LivePublishUrlData data) {
                if (data != null && data.getPublishUrl() != null) {
                    callback.onSuccess(data.getPublishUrl(), null);
                } else {
                    callback.onError(new IllegalStateException("no publish url for live " + lid));
                }
            }

            @Override
            public void onFailed(@NonNull com.quaronia.common.http.excption.ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Adds the anchor's notice to the live (live/addNotice, named after the method as no path is
     * found in the tree); the callback gets the new notice's id ("id" of data) on code 0 only.
     */
    public static void addNotice(long lid, String notice, final NoticeCallback callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("content", notice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/addNotice", param, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject response) {
                if (response != null && response.optInt("code", -1) == 0 && callback != null) {
                    JSONObject data = response.optJSONObject("data");
                    callback.onSuccess(data == null ? "" : data.optString("id", ""));
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        }).load();
    }

    /**
     * Replaces the text of the live's notice noticeId (live/updateNotice, named after the method).
     * Fire-and-forget: the answer is not read.
     */
    public static void updateNotice(long lid, String noticeId, String notice) {
        JSONObject param = new JSONObject();
        try {
            param.put("lid", lid);
            param.put("id", noticeId);
            param.put("content", notice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("live/updateNotice", param, null).load();
    }

    /**
     * Uploads the picture at uri and hands back the address the upload answered with. Runs the
     * upload on the calling thread's subscription; the activity is only checked for being alive.
     */
    public static void uploadCover(Uri uri, Activity activity, final UploadCoverCallback callback) {
        File file = UriUtils.getFile(uri);
        if (file == null || !file.exists() || activity == null) {
            callback.onError(new IllegalArgumentException("cover file not found: " + uri));
            return;
        }
        UploadRepository.getInstance().uploadPictureDirect(file)
                .map(UploadRepository::parseUploadResponse)
                .subscribe(callback::onSuccess, callback::onError);
    }
}
