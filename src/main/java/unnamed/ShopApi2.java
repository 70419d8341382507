/*
 * Lazily created singleton that turns shop calls into requests on a ShopService built from the
 * shared Retrofit instance. Each method prepares a query map, a JSON request body or plain string
 * arguments, then calls the matching service method. It applies RxTransformers.ioToMain to the
 * returned Observable. Optional string filters are sent as empty strings rather than left out, so
 * every query map carries the same keys. The two default-list methods reach the filtered queries
 * through getInstance with every filter empty.
 */
package unnamed;

import io.reactivex.Observable;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class ShopApi2 {
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully constructed object.
     */
    public static volatile ShopApi2 instance;

    public final ShopService api;

    public ShopApi2() {
        // Retrofit's create returns an implementation of the ShopService interface, made once per
        // ShopApi2 instance.
        api = ServiceLocator.getRetrofit().create(ShopService.class);
    }

    public static ShopApi2 getInstance() {
        // The unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ShopApi2.class) {
                if (instance == null) {
                    instance = new ShopApi2();
                }
            }
        }
        return instance;
    }

    public Observable<HttpResult<OrderManageData>> queryOrders(
            @Nullable String status, @Nullable String nextKey, long startTime, long endTime, @Nullable String search
    ) {
        Map<String, String> params = new HashMap<>(5);
        // All five keys are always present, with an empty string for a null or empty filter.
        params.put("next_key", TextUtils.isEmpty(nextKey) ? "" : nextKey);
        params.put("order_status", TextUtils.isEmpty(status) ? "" : status);
        // The time range is sent only when both ends are non-zero and start does not exceed end. A
        // start of 200 and an end of 100 send both as empty strings, while equal values pass.
        if (startTime == 0 || endTime == 0 || startTime > endTime) {
            params.put("start_time", "");
            params.put("end_time", "");
        } else {
            params.put("start_time", String.valueOf(startTime));
            params.put("end_time", String.valueOf(endTime));
        }
        params.put("search", TextUtils.isEmpty(search) ? "" : search);
        return api.queryOrders(params).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> submitJson(@NonNull JSONObject data){
        // The JSON object is serialized with toString and sent as the request body under the media
        // type that AppContext provides.
        RequestBody requestBody = RequestBody.create(AppContext.MEDIA_TYPE_JSON,data.toString());
        return api.submitJson(requestBody).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<ProductEditData>> editProduct(@NonNull JSONObject data){
        RequestBody requestBody = RequestBody.create(AppContext.MEDIA_TYPE_JSON,data.toString());
        return api.editProduct(requestBody).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<ProductManageData>> queryProducts(@Nullable String status, @Nullable String nextKey) {
        Map<String, String> params = new HashMap<>(2);
        params.put("next_key", TextUtils.isEmpty(nextKey) ? "" : nextKey);
        params.put("status", TextUtils.isEmpty(status) ? "" : status);
        return api.queryProducts(params).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> shipOrder(
            @NonNull String orderId, @NonNull String company, @NonNull String number, @NonNull String companyId
    ) {
        // companyId travels under the key "type", and the four values are put in without checks.
        Map<String, String> params = new HashMap<>(4);
        params.put("order_no", orderId);
        params.put("company", company);
        params.put("number", number);
        params.put("type", companyId);
        return api.shipOrder(params).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<EmptyData>> updateOrderNote(@NonNull String orderId, @NonNull String message) {
        Map<String, String> params = new HashMap<>(2);
        params.put("order_no", orderId);
        params.put("inside_note", message);
        return api.updateOrderNote(params).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<ShopApply>> applyShop(@NonNull String imageUrl) {
        Map<String, String> params = new HashMap<>(2);
        // The stage value is fixed at "1"; only the picture URL varies.
        params.put("stage", "1");
        params.put("pic", imageUrl);
        return api.applyShop(params).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<CompanyListData>> getCompanyList(@NonNull String orderId) {
        return api.getCompanyList(orderId).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<PayOrder>> getPayOrder(String orderNo){
        return api.getPayOrder(orderNo).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<LiveSessionData>> getLiveSession(@NonNull String id) {
        return api.getLiveSession(id).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<OrderDetail>> getOrderDetail(@NonNull String orderId,String source) {
        return api.getOrderDetail(orderId,source).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<OrderManageData>> getDefaultOrderList() {
        // Goes through the singleton rather than this object, passing null filters and zero times
        // so that queryOrders blanks every parameter.
        return ShopApi2.getInstance().queryOrders(null, null, 0, 0, null);
    }

    public Observable<HttpResult<EmptyData>> cancelOrder(@NonNull String orderId) {
        return api.cancelOrder(orderId).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<SellerProductDetail>> getSellerProductDetail(@NonNull String productId) {
        return api.getSellerProductDetail(productId).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<ProductManageData>> getDefaultProductList() {
        // Same as above for products: both filters end up as empty strings.
        return ShopApi2.getInstance().queryProducts(null, null);
    }

    public Observable<HttpResult<EmptyData>> getProductDetail(@NonNull String productId) {
        return api.getProductDetail(productId).compose(RxTransformers.ioToMain());
    }

    public Observable<HttpResult<ShopManageInfoData>> getShopManageInfo() {
        return api.getShopManageInfo().compose(RxTransformers.ioToMain());
    }
}
