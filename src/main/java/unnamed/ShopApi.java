package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.data.CouponListData;
import com.quaronia.live.live.data.LiveShoppingList;
import com.quaronia.live.live.data.providable.LiveApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Shop requests of the live room: the anchor's reminder and the viewers' goods and coupons.
 */
public class ShopApi {

    /**
     * Asks the server to remind the audience to buy the goods (liveec/remindSell). Emits whether
     * the server accepted the reminder.
     */
    public static Observable<Boolean> remindSell(String lid, String goodsId) {
        return ServiceLocator.getInstance().create(LiveApi.class).remindSell(lid, goodsId)
                .map(result -> result.isSuccess());
    }

    /**
     * The goods a viewer can buy in a live, with its activity and coupon count. The code names no
     * path for it; it follows the liveec requests (liveec/shoppingList, lid).
     */
    public static Observable<LiveShoppingList> getShoppingList(String lid) {
        RxApiTaskListener<LiveShoppingList, TypedResponsePojo<LiveShoppingList>> listener = new RxApiTaskListener<LiveShoppingList, TypedResponsePojo<LiveShoppingList>>(new ParameterizedType<TypedResponsePojo<LiveShoppingList>>() {
        }) {
            @Override
            public LiveShoppingList onTransform(@NonNull TypedResponsePojo<LiveShoppingList> o) throws Throwable {
                return o.data;
            }
        };
        HttpClient.request("liveec/shoppingList", liveParams(lid), listener).load();
        return listener.toObservable();
    }

    /**
     * The coupons of a live for the viewer. The code names no path for it; it follows the liveec
     * requests (liveec/couponList, lid).
     */
    public static Observable<CouponListData> getCouponList(String lid) {
        RxApiTaskListener<CouponListData, TypedResponsePojo<CouponListData>> listener = new RxApiTaskListener<CouponListData, TypedResponsePojo<CouponListData>>(new ParameterizedType<TypedResponsePojo<CouponListData>>() {
        }) {
            @Override
            public CouponListData onTransform(@NonNull TypedResponsePojo<CouponListData> o) throws Throwable {
                return o.data;
            }
        };
        HttpClient.request("liveec/couponList", liveParams(lid), listener).load();
        return listener.toObservable();
    }

    private static Map<String, String> liveParams(String lid) {
        Map<String, String> params = new HashMap<>(1);
        params.put("lid", lid);
        return params;
    }
}
