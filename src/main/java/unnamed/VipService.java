/*
 * Declares the VIP HTTP calls as Retrofit methods, each returning an Observable of an HttpResult.
 * VipApi adds the scheduler switch on top. Calls with arguments are form-encoded, and every
 * argument becomes one form field named in its @Field.
 */
package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.user.vip.data.VipHomeData;
import com.quaronia.live.user.vip.data.VipPayData;
import com.quaronia.live.user.vip.data.VipPrePayData;
import com.quaronia.live.user.vip.data.VipRecordData;
import com.quaronia.live.user.vip.data.VipRuleData;
import com.quaronia.live.user.vip.data.VipSettingData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the VIP (distinguished member) pages. Paths are relative to the Retrofit
 * base URL; the param names follow distinguished/createOrder.
 */
public interface VipService {

    /**
     * Takes no parameters and sends an empty POST.
     */
    @POST("distinguished/getDistinguishedHome")
    Observable<HttpResult<VipHomeData>> getVipHome();

    @POST("distinguished/getSwitchSettings")
    Observable<HttpResult<VipSettingData>> getVipSettings();

    /**
     * switch is an int: VipApi sends 2 for on and 0 for off.
     */
    @POST("distinguished/setSwitch")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> updateSetting(@Field("rights_id") String rightsId, @Field("switch") int status);

    @POST("distinguished/getSalesList")
    @FormUrlEncoded
    Observable<HttpResult<VipPayData>> getVipPayData(@Field("level_id") String levelId);

    /**
     * All four ids are sent as strings; a null argument is left out of the form.
     */
    @POST("distinguished/buyWithCoin")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> buyVipWithCoin(@Field("goods_id") String goodsId, @Field("sales_id") String salesId,
                                                     @Field("anchor_id") String anchorId, @Field("lid") String lid);

    /**
     * Paged: the key sent as "nextkey" selects the page. VipRecordRepository treats an empty key
     * as the first page.
     */
    @POST("distinguished/userDistinguishedRecords")
    @FormUrlEncoded
    Observable<HttpResult<VipRecordData>> getVipRecords(@Field("nextkey") String nextKey);

    @POST("distinguished/prePay")
    @FormUrlEncoded
    Observable<HttpResult<VipPrePayData>> prePay(@Field("level_id") String levelId);

    @POST("distinguished/getRule")
    Observable<HttpResult<VipRuleData>> getVipRule();
}
