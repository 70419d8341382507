/*
 * Fresco network fetcher that hands every fetch to one of two concrete fetchers, picked by the
 * current network type and built by reflection from its class name and the stored user agent. The
 * chosen class name and its instance are cached together. They are rebuilt only when the network
 * type maps to a different class. The lookup is synchronized, so concurrent fetches see the name
 * and the instance change as one step.
 */
package com.quaronia.live.data.helpers;

import android.text.TextUtils;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;

import java.lang.reflect.Constructor;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.FetchState;
import unnamed.Logger;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import unnamed.NetworkTypeResolver;
import com.facebook.imagepipeline.producers.ProducerContext;
import unnamed.ReflectUtil;

public class FrescoNetworkFetcherProxy extends BaseNetworkFetcher<FetchState> {
    private static final String TAG = "FrescoNetworkFetcherPro";
    /**
     * Starts empty so that the first lookup never matches a class name and always builds a
     * delegate.
     */
    private String realNetworkFetcherClass = "";
    private BaseNetworkFetcher<FetchState> realNetworkFetcher;
    private String userAgent;

    public FrescoNetworkFetcherProxy(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        return new FetchState(consumer, producerContext);
    }

    @Override
    public void fetch(FetchState fetchState, NetworkFetcher.Callback fetchCallback) {
        getFetcher().fetch(fetchState, fetchCallback);

    }

    private synchronized NetworkFetcher<FetchState> getFetcher() {
        String expectedFetcherClassName;
        // The OUT type selects the OkHttp fetcher; every other type selects the URLConnection
        // fetcher.
        if (NetworkTypeResolver.getNetworkType() == NetworkTypeResolver.NetworkType.OUT) {
            expectedFetcherClassName = FrescoNetworkFetcherOkHttp.class.getName();
        } else {
            expectedFetcherClassName = FrescoNetworkFetcherUrlConnection.class.getName();
        }

        if (!TextUtils.equals(expectedFetcherClassName, realNetworkFetcherClass)) {
            Logger.e(TAG, "GOING TO FUCK THIS WORLD w/ " + expectedFetcherClassName);
            // The name is recorded before construction is attempted, so if construction throws,
            // the earlier delegate (or null on the first call) keeps being returned until the
            // network type changes.
            realNetworkFetcherClass = expectedFetcherClassName;
            try {
                Class<?> miClazz = ReflectUtil.forName(realNetworkFetcherClass);
                // Both delegate classes need a public constructor that takes the user agent as its
                // single String argument.
                Constructor<?> constructor = miClazz.getConstructor(String.class);
                realNetworkFetcher = (BaseNetworkFetcher) (constructor.newInstance(userAgent));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return realNetworkFetcher;
    }
}
