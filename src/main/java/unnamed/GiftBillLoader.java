/*
 * Requests one page of gift bills for a live session and returns the result as a Single. The
 * listener is itself the returned Single and unwraps the data field of the typed response. load is
 * called on the request before the listener is returned.
 */
package unnamed;

import io.reactivex.Single;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.pojo.GiftBill;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftBillLoader {

    public static Single<GiftBill> fetchGiftBills(long liveId, long uid, long activityId, String type, String nextKey) {
        RxApiTaskListener<GiftBill, TypedResponsePojo<GiftBill>> onRxApiResultListener = new RxApiTaskListener<GiftBill, TypedResponsePojo<GiftBill>>(new ParameterizedType<TypedResponsePojo<GiftBill>>() {
        }) {
            @Override
            public GiftBill onTransform(@NonNull TypedResponsePojo<GiftBill> typedResponsePojo) {
                return typedResponsePojo.data;
            }
        };
        final JSONObject params = new JSONObject();
        try {
            params.put("live_id", liveId);
            params.put("uid", uid);
            params.put("type", type);
            params.put("nextkey", nextKey);
            // An activityId of 0 leaves the activity_id key out entirely. type and nextKey are put
            // as given, and a null value for either leaves its key out, as JSONObject.put does
            // with null.
            if (activityId != 0) {
                params.put("activity_id", activityId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.request("gift/list", params, onRxApiResultListener).load();
        return onRxApiResultListener;
    }
}
