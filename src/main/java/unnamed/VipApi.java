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

/**
 * The VIP pages' requests. Every call runs on the io scheduler and delivers on the main thread.
 */
public class VipApi {

    public static volatile VipApi instance = null;
    public final VipService service = ServiceLocator.getInstance().create(VipService.class);

    public static VipApi getInstance() {
        if (instance == null) {
            synchronized (VipApi.class) {
                if (instance == null) {
                    instance = new VipApi();
                }
            }
        }
        return instance;
    }

    public Observable<HttpResult<VipHomeData>> getVipHome() {
        return service.getVipHome().compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<VipSettingData>> getVipSettings() {
        return service.getVipSettings().compose(RxTransformers.applySchedulers());
    }

    /**
     * Same request as getVipSettings, under the name the settings page uses.
     */
    public Observable<HttpResult<VipSettingData>> fetchSettings() {
        return getVipSettings();
    }

    /**
     * The switch is sent as an integer, 2 for on (the value VipSettingItem.isSwitchOn reads as on)
     * and 0 for off.
     */
    public Observable<HttpResult<EmptyData>> updateSetting(String rightsId, boolean status) {
        return service.updateSetting(rightsId, status ? 2 : 0).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<VipPayData>> getVipPayData(String levelId) {
        return service.getVipPayData(levelId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<EmptyData>> buyVipWithCoin(String goodsId, String salesId, String anchorId, String lid) {
        return service.buyVipWithCoin(goodsId, salesId, anchorId, lid).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<VipRecordData>> getVipRecords(String nextKey) {
        return service.getVipRecords(nextKey).compose(RxTransformers.applySchedulers());
    }

    /**
     * Asks before paying for a level whether it may be bought and whether a message is shown first.
     */
    public Observable<HttpResult<VipPrePayData>> prePay(String levelId) {
        return service.prePay(levelId).compose(RxTransformers.applySchedulers());
    }

    public Observable<HttpResult<VipRuleData>> getVipRule() {
        return service.getVipRule().compose(RxTransformers.applySchedulers());
    }
}
