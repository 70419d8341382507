package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Requests the paster data of the editors: the library, the user's signature set (type 0 unlocks
 * it with a name, type 1 sets a new name) and the user's own pasters. The answers of the first two
 * go to listener; the user's pasters and recently used stickers are kept in PasterLibraryManager.
 */
public class SignaturePasterManager {
    public SignatureLockListener listener;

    public void requestPasterLibrary() {
        RxJsonTaskListener<PasterLibrary> task = new RxJsonTaskListener<PasterLibrary>() {
            @Override
            public PasterLibrary onTransform(JSONObject resultData) throws Throwable {
                PasterLibrary.DataPojo pojo = LoganSquare.parse(
                        resultData.getJSONObject("data").toString(), PasterLibrary.DataPojo.class);
                return PasterLibrary.fromPojo(pojo);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("version", "default");
        HttpClient.request("paster/getPasterLibrary", params, task).load();
        task.subscribe(library -> {
            if (listener != null) {
                listener.onPasterLibraryLoaded(library);
            }
        }, Throwable::printStackTrace);
    }

    /** The listener hears the set with its answer code, or null when the request failed. */
    public void requestSignature(int type, String name) {
        RxJsonTaskListener<SignaturePaster> task = new RxJsonTaskListener<SignaturePaster>() {
            @Override
            public SignaturePaster onTransform(JSONObject resultData) throws Throwable {
                SignaturePaster paster = SignaturePaster.fromPojo(
                        LoganSquare.parse(resultData.toString(), SignaturePaster.DataPojo.class));
                paster.code = resultData.optLong("code");
                return paster;
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("name", name);
        HttpClient.request("paster/getSignaturePaster", params, task).load();
        task.subscribe(paster -> {
            if (listener != null) {
                listener.onSignaturePasterLoaded(paster);
            }
        }, e -> {
            e.printStackTrace();
            if (listener != null) {
                listener.onSignaturePasterLoaded(null);
            }
        });
    }

    /**
     * fromCache true gives the pasters kept from the last load, if any; false asks the server and
     * keeps the answer. A failed request gives nothing.
     */
    public static Observable<MyPaster> loadMyPaster(boolean fromCache) {
        if (fromCache) {
            MyPaster cached = PasterLibraryManager.getInstance().myPaster;
            return cached == null ? Observable.<MyPaster>empty() : Observable.just(cached);
        }
        RxJsonTaskListener<MyPaster> task = new RxJsonTaskListener<MyPaster>() {
            @Override
            public MyPaster onTransform(JSONObject resultData) throws Throwable {
                MyPaster.DataPojo pojo = LoganSquare.parse(
                        resultData.getJSONObject("data").toString(), MyPaster.DataPojo.class);
                MyPaster myPaster = new MyPaster();
                myPaster.pasters = pojo.pasters;
                myPaster.historyPasters = pojo.historyPasters;
                myPaster.backPic = pojo.backPic;
                myPaster.text = pojo.introCn;
                return myPaster;
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        HttpClient.request("paster/getMyPaster", task).load();
        return task.toObservable()
                .doOnNext(myPaster -> PasterLibraryManager.getInstance().myPaster = myPaster)
                .onErrorResumeNext(Observable.<MyPaster>empty());
    }

    /** Puts the sticker first among the recently used ones; an earlier use of the same id goes. */
    public static Completable saveRecentSticker(Sticker sticker) {
        return Completable.fromAction(() -> putRecent(sticker));
    }

    /** As saveRecentSticker, then gives the user's pasters with the new recent list. */
    public static Observable<MyPaster> addRecentSticker(Sticker sticker) {
        return Observable.fromCallable(() -> putRecent(sticker));
    }

    private static synchronized MyPaster putRecent(Sticker sticker) {
        PasterLibraryManager manager = PasterLibraryManager.getInstance();
        if (manager.myPaster == null) {
            manager.myPaster = new MyPaster();
        }
        if (manager.myPaster.historyPasters == null) {
            manager.myPaster.historyPasters = new ArrayList<>();
        }
        manager.myPaster.historyPasters.removeIf(recent -> recent.id == sticker.id);
        manager.myPaster.historyPasters.add(0, sticker);
        return manager.myPaster;
    }
}
