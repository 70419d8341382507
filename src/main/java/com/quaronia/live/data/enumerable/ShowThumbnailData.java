/*
 * Holds one entry of a show timeline for display, tagged with a view type constant, and builds
 * these entries from the JSON models. JsonParser is the HTTP callback: onStream parses the
 * response into DataPojo and TimeLinePojo through LoganSquare, valueOf turns each timeline entry
 * into a ShowThumbnailData, and onComplete hands the list and the response nextkey to a
 * ThumbnailPrvdrListener. Entries compare and hash by type and id only. Parcelable support writes
 * and reads every field in one fixed order.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.story.data.StoryScene;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ShowType;

public class ShowThumbnailData implements Parcelable {

    /**
     * Receives the outcome of a JsonParser request: the converted list with the nextkey from the
     * response and the raw response string, or the error.
     */
    public interface ThumbnailPrvdrListener {

        void onListLoaded(List<ShowThumbnailData> showList, String nextKey, String strRet);

        void onError(Throwable throwable);
    }

    /**
     * View type codes stored in type. valueOf sets SHORTVIDEO, PHOTO, LIVE or PLAYBACK; an entry
     * with none of show, live or liveReplay keeps 0, which equals HEADER_AVATAR.
     */
    public static final int HEADER_AVATAR = 0;
    public static final int HEADER_TAB = 1;
    public static final int PHOTO = 2;
    public static final int LIVE = 3;
    public static final int PLAYBACK = 4;
    public static final int LIVEV2 = 5;
    public static final int SHORTVIDEO = 6;
    public static final int POSTGUIDE = 7;
    public static final int STORY = 8;
    public static final int CONTRIBUTION_LIST = 9;
    public static final int EMPTY_TIP = 10;
    public static final int TEXT = 11;

    public int type;

    public Show show;
    public Live live;
    public Live liveReplay;
    public long id;
    public User user;
    public ShortVideo shortVideo;
    public StoryScene storyScene;

    /**
     * tip and text start as empty strings, not null.
     */
    public String tip = "";
    public String text = "";

    /**
     * Two entries are equal when type and id match, whatever their content; a LIVE entry and a
     * PLAYBACK entry with the same liveId differ because their types are 3 and 4.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ShowThumbnailData) {
            ShowThumbnailData other = (ShowThumbnailData) object;
            return this.type == other.type && this.id == other.id;
        }
        return false;
    }

    /**
     * Keeps the PHOTO and PLAYBACK entries in their order; SHORTVIDEO entries are left out here,
     * unlike in getShowList.
     */
    public static List<ShowThumbnailData> getShowDetail(List<ShowThumbnailData> showList) {
        List<ShowThumbnailData> rtn = new ArrayList<ShowThumbnailData>();
        for (ShowThumbnailData data : showList) {
            switch (data.type) {
                case ShowThumbnailData.PHOTO:
                case ShowThumbnailData.PLAYBACK:
                    rtn.add(data);
                    break;
            }
        }
        return rtn;
    }

    /**
     * Collects the show of each PHOTO or SHORTVIDEO entry in order; PLAYBACK entries, which carry
     * liveReplay instead, are not included.
     */
    public static List<Show> getShowList(List<ShowThumbnailData> showList) {
        List<Show> rtn = new ArrayList<Show>();
        for (ShowThumbnailData data : showList) {
            switch (data.type) {
                case ShowThumbnailData.PHOTO:
                case ShowThumbnailData.SHORTVIDEO:
                    rtn.add(data.show);
                    break;
            }
        }
        return rtn;
    }

    /**
     * For each timeline entry the first non-null of show, live and liveReplay decides the
     * contents, in that order. data.data must not be null, because the loop dereferences it;
     * onStream checks this first. A story-only entry keeps type 0, id 0 and no user, and
     * storyScene is not copied.
     */
    public static List<ShowThumbnailData> valueOf(DataPojo data) {
        List<ShowThumbnailData> rtn = new ArrayList<>();
        ShowThumbnailData item;
        for (TimeLinePojo t : data.data) {
            item = new ShowThumbnailData();
            if (t.show != null) {
                Show show = Show.valueOf(t.show);
                item.show = show;
                // Video shows become SHORTVIDEO; every other show type is treated as PHOTO.
                if (show.type == ShowType.VIDEO) {
                    item.type = ShowThumbnailData.SHORTVIDEO;
                } else {
                    item.type = ShowThumbnailData.PHOTO;
                }

                item.id = show.id;
                item.user = show.user;
            } else if (t.live != null) {
                Live live = Live.fromPojo(t.live);
                item.live = live;
                item.type = ShowThumbnailData.LIVE;
                item.id = live.liveId;
                item.user = live.user;
            } else if (t.liveReplay != null) {
                Live live = Live.fromPojo(t.liveReplay);
                item.liveReplay = live;
                item.type = ShowThumbnailData.PLAYBACK;
                item.id = live.liveId;
                item.user = live.user;
            }
            rtn.add(item);
        }
        return rtn;
    }

    /**
     * HTTP callback that parses the stream, converts it and reports to the listener.
     * responseNextKey is set in onStream, so onComplete passes it on only after onStream has run
     * on this instance; before that it is null.
     */
    public static class JsonParser implements AsyncHttpTaskListener<List<ShowThumbnailData>> {
        private String requestNextKey;
        private String responseNextKey;

        private ThumbnailPrvdrListener listener;

        public JsonParser(String requestNextKey, ThumbnailPrvdrListener listener) {
            this.requestNextKey = requestNextKey;
            this.listener = listener;
        }

        @Override
        public void onError(Throwable throwable) {
            // Exceptions thrown by the listener are caught and printed so they do not escape the
            // callback; a null listener also ends up here as a NullPointerException.
            try {
                listener.onError(throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete(String strRet, List<ShowThumbnailData> result) {
            if (listener != null)
                listener.onListLoaded(result, responseNextKey, strRet);
        }

        @Override
        public List<ShowThumbnailData> onStream(String strRet, InputStream inputStream) throws Exception {

            // The anonymous ParameterizedType subclass keeps the full generic type, so LoganSquare
            // picks the mapper for TypedResponsePojo of DataPojo.
            final TypedResponsePojo<DataPojo> resp =
                    LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<DataPojo>>() {
                    });
            // A null response or a missing timeline list is turned into an exception so valueOf
            // never loops over null; a null resp.data fails at the next check with a
            // NullPointerException instead.
            if (resp == null)
                throw new Exception();
            if (resp.data.data == null)
                throw new Exception();
            // Stored for onComplete, which reports it to the listener.
            responseNextKey = resp.data.next;

            return ShowThumbnailData.valueOf(resp.data);
        }

        @Override
        public boolean shouldCache() {
            return false;
        }
    }

    /**
     * One timeline entry as it appears in the JSON; valueOf reads show, live and liveReplay from
     * it.
     */
    @JsonObject
    public static class TimeLinePojo {
        @JsonField(name = "show")
        public Show.Pojo show;

        @JsonField(name = "live")
        public Live.Pojo live;

        @JsonField(name = "live_replay")
        public Live.Pojo liveReplay;

        @JsonField(name = "story")
        public StoryScene.Pojo storyScene;
    }

    /**
     * Body of the timeline response: the entries under "timeline" and the "nextkey" value.
     */
    @JsonObject
    public static class DataPojo {
        @JsonField(name = "timeline")
        public List<TimeLinePojo> data;

        @JsonField(name = "nextkey")
        public String next;
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only id and type; for id 5 and type PHOTO the result is 5
        // + 2 = 7.
        return Long.valueOf(id).hashCode() + ((Integer) type).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, since Parcel values are read
        // back by position; a new field has to be added in both places at the same spot.
        dest.writeInt(this.type);
        dest.writeParcelable(this.show, flags);
        dest.writeParcelable(this.live, flags);
        dest.writeParcelable(this.liveReplay, flags);
        dest.writeLong(this.id);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.shortVideo, flags);
        dest.writeParcelable(this.storyScene, flags);
        dest.writeString(this.tip);
        dest.writeString(this.text);
    }

    public ShowThumbnailData() {
    }

    private ShowThumbnailData(Parcel in) {
        this.type = in.readInt();
        // Each Parcelable is read with its own class's loader, in the same order writeToParcel
        // wrote it.
        this.show = in.readParcelable(Show.class.getClassLoader());
        this.live = in.readParcelable(Live.class.getClassLoader());
        this.liveReplay = in.readParcelable(Live.class.getClassLoader());
        this.id = in.readLong();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.shortVideo = in.readParcelable(ShortVideo.class.getClassLoader());
        this.storyScene = in.readParcelable(StoryScene.class.getClassLoader());
        this.tip = in.readString();
        this.text = in.readString();
    }

    /**
     * Required by Parcelable; rebuilds entries through the private Parcel constructor.
     */
    public static final Creator<ShowThumbnailData> CREATOR = new Creator<ShowThumbnailData>() {
        @Override
        public ShowThumbnailData createFromParcel(Parcel source) {
            return new ShowThumbnailData(source);
        }

        @Override
        public ShowThumbnailData[] newArray(int size) {
            return new ShowThumbnailData[size];
        }
    };
}
