/*
 * Fetches income information as an RxJava Single. An RxApiTaskListener is given a LoganSquare
 * ParameterizedType so the response can be parsed into a typed envelope. The listener is then
 * handed to HttpClient for "income/index" and returned as the Single itself.
 */
package com.quaronia.live.coin.data;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;

import unnamed.HttpClient;
import io.reactivex.Single;

public class ProfitInfoLoader {

    public static Single<ProfitInfo> loadProfitInfo() {
        RxApiTaskListener<ProfitInfo, TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>> listener =
                new RxApiTaskListener<ProfitInfo, TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>>(
                        new ParameterizedType<TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo>>() {
                        }) {
                    @Override
                    public ProfitInfo onTransform(@NonNull TypedResponsePojo<ProfitInfo.ProfitInfoDataPojo> result)
                            throws Throwable {
                        // Only the envelope's data payload becomes the ProfitInfo; the outer
                        // response fields are dropped here.
                        return ProfitInfo.fromDataPojo(result.data);
                    }
                };
        HttpClient.request("income/index", listener).load();
        return listener;
    }
}
