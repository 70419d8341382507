package unnamed;

import android.text.TextUtils;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiRequestException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The anchor's real-name certify requests. certify first checks the id card's check digit, then
 * sends name, id card and mobile number: when the server issues a business number and an Alipay
 * page, the certification runs in Alipay; otherwise it runs on the web page. queryCertifyResult
 * asks whether the certification of a business number has passed.
 */
public class RxBus {

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    /**
     * Hears the answer of {@link #certify}, on the main thread.
     */
    public interface Callback {
        /**
         * The server issued a business number and the Alipay page to open.
         */
        void onCertifyData(CertifyData certifyData);

        /**
         * No Alipay page was issued: certify on the web page with the same values.
         */
        void onAlipayCertify(String name, String idCard, String mobileNumber);

        /**
         * The id card number is not a valid one; nothing was sent.
         */
        void onIllegalIdCard();

        void onError(Throwable th);
    }

    public static void certify(final String name, final String idCard, final String mobileNumber, final Callback callback) {
        if (!isLegalIdCard(idCard)) {
            callback.onIllegalIdCard();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("id_card", idCard);
            params.put("mobile", mobileNumber == null ? "" : mobileNumber);
        } catch (JSONException e) {
            callback.onError(e);
            return;
        }
        RxJsonTaskListener<CertifyData> listener = new RxJsonTaskListener<CertifyData>() {
            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public CertifyData onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new ApiRequestException(code, jsonObject.optString("msg"));
                }
                CertifyData certifyData = new CertifyData();
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    certifyData.bizNo = data.optString("biz_no");
                    certifyData.url = data.optString("url");
                }
                return certifyData;
            }
        };
        HttpClient.request("live/certify", params, listener).load();
        listener.subscribe(new Consumer<CertifyData>() {
            @Override
            public void accept(CertifyData certifyData) throws Exception {
                if (TextUtils.isEmpty(certifyData.bizNo) || TextUtils.isEmpty(certifyData.url)) {
                    callback.onAlipayCertify(name, idCard, mobileNumber);
                } else {
                    callback.onCertifyData(certifyData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                callback.onError(th);
            }
        });
    }

    /**
     * Whether the certification of bizNo has passed.
     */
    public static Single<Boolean> queryCertifyResult(String bizNo) {
        JSONObject params = new JSONObject();
        try {
            params.put("biz_no", bizNo);
        } catch (JSONException e) {
            return Single.error(e);
        }
        RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {
            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public Boolean onTransform(JSONObject jsonObject) throws Throwable {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    throw new ApiRequestException(code, jsonObject.optString("msg"));
                }
                JSONObject data = jsonObject.optJSONObject("data");
                return data != null && data.optBoolean("passed");
            }
        };
        HttpClient.request("live/queryCertify", params, listener).load();
        return listener;
    }

    /**
     * An 18-digit resident id card number whose last character matches the check code of the
     * first 17 digits.
     */
    private static boolean isLegalIdCard(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    /**
     * The events posted on the app's Rx bus from the moment of subscribing.
     */
    public static Observable<Object> toObservable() {
        return BUS;
    }
}
