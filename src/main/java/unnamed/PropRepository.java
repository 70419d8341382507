package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.prop.data.PropBuyResult;
import com.quaronia.live.prop.data.PropRecordData;
import com.quaronia.live.prop.data.PropShopData;
import com.quaronia.live.prop.data.PropShopItem;
import com.quaronia.live.data.enumerable.SearchRelevanceUserData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Requests of the prop shop, the prop pack and the gift panel's knapsack. Every call runs on the
 * io scheduler and delivers on the main thread.
 */
public class PropRepository {

    /** Retrofit endpoints of the prop pages; paths are relative to the Retrofit base URL. */
    public interface PropService {
        @FormUrlEncoded
        @POST("prop/shopList")
        Observable<HttpResult<PropShopData>> getShopData(@Field("category_id") String typeId, @Field("nextkey") String nextKey);

        @FormUrlEncoded
        @POST("prop/packList")
        Observable<HttpResult<PropShopData>> getPackProps(@Field("is_live") String isLive);

        @FormUrlEncoded
        @POST("prop/buy")
        Observable<HttpResult<PropBuyResult>> buyProp(@Field("id") String id, @Field("sales_id") String salesId);

        @FormUrlEncoded
        @POST("prop/purchase")
        Observable<HttpResult<EmptyData>> purchaseProp(@Field("id") String id);

        @FormUrlEncoded
        @POST("prop/exchange")
        Observable<HttpResult<EmptyData>> exchangeProp(@Field("id") String id);

        @FormUrlEncoded
        @POST("prop/use")
        Observable<HttpResult<EmptyData>> useProp(@Field("prop_id") String propId);

        @FormUrlEncoded
        @POST("prop/unuse")
        Observable<HttpResult<EmptyData>> unuseProp(@Field("prop_id") String propId);

        @FormUrlEncoded
        @POST("prop/records")
        Observable<HttpResult<PropRecordData>> getPropRecords(@Field("nextkey") String nextKey);

        @FormUrlEncoded
        @POST("prop/detail")
        Observable<HttpResult<PropShopItem>> getPropDetail(@Field("prop_id") String propId);

        @FormUrlEncoded
        @POST("prop/searchUser")
        Observable<HttpResult<SearchRelevanceUserData>> searchUsers(@Field("keyword") String keyword, @Field("nextkey") String nextKey);

        @FormUrlEncoded
        @POST("prop/give")
        Observable<HttpResult<PropBuyResult>> giveProp(@Field("id") String id, @Field("sales_id") String salesId, @Field("uid") String uid);
    }

    public static volatile PropRepository instance = null;
    public final PropService service = ServiceLocator.getInstance().create(PropService.class);

    public static PropRepository getInstance() {
        if (instance == null) {
            synchronized (PropRepository.class) {
                if (instance == null) {
                    instance = new PropRepository();
                }
            }
        }
        return instance;
    }

    /** One page of the shop; an empty typeId lists every category, an empty cursor the first page. */
    public Observable<HttpResult<PropShopData>> getShopData(String typeId, String cursor) {
        return service.getShopData(typeId, cursor).compose(RxTransformers.applySchedulers());
    }

    /** The user's own props as the live room's knapsack lists them ("yes" asks for the live room's list). */
    public Observable<HttpResult<PropShopData>> getShopProps(String isLive) {
        return service.getPackProps(isLive).compose(RxTransformers.applySchedulers());
    }

    /** The user's own props as the pack page lists them. */
    public Observable<HttpResult<PropShopData>> loadPackProps(String isLive) {
        return service.getPackProps(isLive).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PropBuyResult>> buyProp(String id, String salesId) {
        return service.buyProp(id, salesId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> purchaseProp(String id) {
        return service.purchaseProp(id).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> exchangeProp(String id) {
        return service.exchangeProp(id).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> useProp(String propId) {
        return service.useProp(propId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> unuseProp(String propId) {
        return service.unuseProp(propId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<PropRecordData>> getPropRecords(String cursor) {
        return service.getPropRecords(cursor).compose(RxTransformers.applySchedulers());
    }

    /** The full item of one prop, as the profile's prop preview shows it. */
    public Observable<HttpResult<PropShopItem>> getPropDetail(String propId) {
        return service.getPropDetail(propId).compose(RxTransformers.applySchedulers());
    }

    /** One page of the users a prop can be given to; an empty cursor asks for the first page. */
    public Observable<HttpResult<SearchRelevanceUserData>> searchUsers(String keyword, String cursor) {
        return service.searchUsers(keyword, cursor).compose(RxTransformers.applySchedulers());
    }

    /** Buys the prop at the chosen price and gives it to the user uid. */
    public Observable<HttpResult<PropBuyResult>> giveProp(String id, String salesId, String uid) {
        return service.giveProp(id, salesId, uid).compose(RxTransformers.applySchedulers());
    }
}
