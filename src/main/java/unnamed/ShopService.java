/*
 * Declares the Retrofit endpoints that the seller side of the live shop calls: orders, goods
 * saving, editing and listing, shipping, order notes, the shop application, courier companies,
 * payment, live sessions and the shop's management summary. Each method returns an RxJava
 * Observable of HttpResult wrapping a typed payload, with EmptyData where nothing comes back. Most
 * are form posts, built either from a caller-made field map or from named fields; saveGoods and
 * editGoods take a prebuilt RequestBody instead, and shopManageInfo sends no parameters.
 */
package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.live.data.PayOrder;
import com.quaronia.live.shop.data.CompanyListData;
import com.quaronia.live.shop.data.LiveSessionData;
import com.quaronia.live.shop.data.OrderDetail;
import com.quaronia.live.shop.data.OrderManageData;
import com.quaronia.live.shop.data.ProductEditData;
import com.quaronia.live.shop.data.ProductManageData;
import com.quaronia.live.shop.data.SellerProductDetail;
import com.quaronia.live.shop.data.ShopApply;
import com.quaronia.live.shop.data.ShopManageInfoData;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the seller's shop pages (store, products, orders), used through ShopApi2.
 * Paths are relative to the Retrofit base URL, under liveec/ like the other live-commerce calls.
 */
public interface ShopService {

    /**
     * Paging and filters are whatever the caller puts in the map; Retrofit encodes each entry as
     * one form field.
     */
    @POST("liveec/orderList")
    @FormUrlEncoded
    Observable<HttpResult<OrderManageData>> queryOrders(@FieldMap Map<String, String> params);

    /**
     * Not form encoded: the caller builds the body and sets its content type, and the same holds
     * for editGoods below.
     */
    @POST("liveec/saveGoods")
    Observable<HttpResult<EmptyData>> submitJson(@Body RequestBody body);

    @POST("liveec/editGoods")
    Observable<HttpResult<ProductEditData>> editProduct(@Body RequestBody body);

    @POST("liveec/goodsList")
    @FormUrlEncoded
    Observable<HttpResult<ProductManageData>> queryProducts(@FieldMap Map<String, String> params);

    @POST("liveec/ship")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> shipOrder(@FieldMap Map<String, String> params);

    @POST("liveec/orderNote")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> updateOrderNote(@FieldMap Map<String, String> params);

    @POST("liveec/applyShop")
    @FormUrlEncoded
    Observable<HttpResult<ShopApply>> applyShop(@FieldMap Map<String, String> params);

    /**
     * The argument goes out under the field name order_no.
     */
    @POST("liveec/companyList")
    @FormUrlEncoded
    Observable<HttpResult<CompanyListData>> getCompanyList(@Field("order_no") String orderId);

    @POST("liveec/payOrder")
    @FormUrlEncoded
    Observable<HttpResult<PayOrder>> getPayOrder(@Field("order_no") String orderNo);

    @POST("liveec/liveSession")
    @FormUrlEncoded
    Observable<HttpResult<LiveSessionData>> getLiveSession(@Field("id") String id);

    @POST("liveec/orderDetail")
    @FormUrlEncoded
    Observable<HttpResult<OrderDetail>> getOrderDetail(@Field("order_no") String orderId, @Field("source") String source);

    /**
     * Sends only goods_id to liveec/delGoods and expects no payload back.
     */
    @POST("liveec/delGoods")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> cancelOrder(@Field("goods_id") String productId);

    @POST("liveec/sellerGoodsDetail")
    @FormUrlEncoded
    Observable<HttpResult<SellerProductDetail>> getSellerProductDetail(@Field("goods_id") String productId);

    /**
     * Posts the goods id to liveec/topGoods; the result carries no data.
     */
    @POST("liveec/topGoods")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> getProductDetail(@Field("goods_id") String productId);

    /**
     * A plain POST with no form encoding and no parameters.
     */
    @POST("liveec/shopManageInfo")
    Observable<HttpResult<ShopManageInfoData>> getShopManageInfo();
}
