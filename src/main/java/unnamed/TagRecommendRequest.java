package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.videoeditor.bean.VideoEditMusicsInfo;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Loads the music recommended for the tags being put on a video, for the video editor's music
 * panel. useCache lets the answer come from, and go to, the request cache. A failed request gives
 * nothing, and the panel keeps the music it shows.
 */
public final class TagRecommendRequest {

    private TagRecommendRequest() {
    }

    public static Observable<VideoEditMusicsInfo> load(final boolean useCache, String keyword) {
        RxApiTaskListener<VideoEditMusicsInfo, VideoEditMusicsInfo> listener =
                new RxApiTaskListener<VideoEditMusicsInfo, VideoEditMusicsInfo>(VideoEditMusicsInfo.class) {
                    @Override
                    public VideoEditMusicsInfo onTransform(@NonNull VideoEditMusicsInfo resultData) {
                        return resultData;
                    }

                    @Override
                    public boolean shouldCache() {
                        return useCache;
                    }
                };
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        HttpClient.request("tag/recommendMusic", params, listener).load();
        return listener.toObservable().onErrorResumeNext(Observable.<VideoEditMusicsInfo>empty());
    }
}
