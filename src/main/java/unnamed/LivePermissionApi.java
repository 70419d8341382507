package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.data.LiveCreatePermission;

import io.reactivex.Single;

/**
 * Whether the current user may go live: the state of the live application (live_apply) and the
 * certification flags (auth, is_realname_auth), all in one answer (LiveCreatePermission). The path
 * is the first version of live/checkLiveAccessV2, whose answer is LivePermissionData.
 */
public class LivePermissionApi {

    public static Single<LiveCreatePermission> getPermission() {
        RxApiTaskListener<LiveCreatePermission, TypedResponsePojo<LiveCreatePermission>> listener =
                new RxApiTaskListener<LiveCreatePermission, TypedResponsePojo<LiveCreatePermission>>(new ParameterizedType<TypedResponsePojo<LiveCreatePermission>>() {
                }) {
                    @Override
                    public LiveCreatePermission onTransform(@NonNull TypedResponsePojo<LiveCreatePermission> r) {
                        return r.data;
                    }
                };
        HttpClient.request("live/checkLiveAccess", new org.json.JSONObject(), listener).load();
        return listener;
    }

    /**
     * The certification flags come with the permission answer; they are delivered on the main
     * thread, as the callers update views with them.
     */
    public static Single<LiveCreatePermission> getCertifyStatus() {
        return getPermission().observeOn(RxSchedulers.main());
    }
}
