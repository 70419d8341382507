/*
 * Reports video playback errors. reportPlayError builds a multi-line text with the tag, the url,
 * the network type, a timing figure, the IP details from getNetParams and any extra text. It sends
 * this text to CrashReporter wrapped in a VideoPlayException and also logs it. The work runs on
 * the RxJava io scheduler after a one-second sleep, so the caller's thread is not blocked.
 */
package com.quaronia.live.helpers.utils;

import android.content.Context;
import androidx.core.util.Pair;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.TimeUtils;

/**
 * 视频播放时的error统一上报
 */
public final class VideoPlayErrorLogUtil {

    public static void reportPlayError(Context context, String tag, String url, String appendErrorLog) {
        // With a null context nothing is reported, because the network type lookup needs the
        // context.
        if (context == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public final void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                try {
                    long begin = TimeUtils.now();
                    Thread.sleep(1000);
                    // This value is only the elapsed milliseconds around the 1000 ms sleep; for
                    // example, 1003 ms becomes 0 after the division by 1024 when the report is
                    // built.
                    long downloadKBits = ((TimeUtils.now() - begin));
                    emitter.onNext(downloadKBits);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
                    @Override
                    public final void accept(Long t) throws Exception {
                        try {
                            StringBuilder errorLog = new StringBuilder();
                            // An empty tag or url is replaced by placeholder text, so every report
                            // keeps the same line layout.
                            errorLog.append(TextUtils.isEmpty(tag) ? "empty tag " : tag).append(" Error").append('\n');
                            errorLog.append("url = ").append(TextUtils.isEmpty(url) ? "empty url" : url).append('\n');
                            errorLog.append("net , ").append(NetworkUtils.getNetType(context)).append(" , downloadKBits = ").append(t / 1024).append('\n');
                            errorLog.append("user ip , ").append(getNetParams()).append('\n');
                            if (!TextUtils.isEmpty(appendErrorLog)) {
                                errorLog.append(appendErrorLog).append('\n');
                            }
                            CrashReporter.report(new VideoPlayException(errorLog.toString()));
                            Logger.e(tag, errorLog.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Joins each IP info pair as "first=second , ". On an exception it returns whatever pairs were
     * appended before the failure, which may be an empty string.
     */
    static String getNetParams() {
        StringBuilder netIpInfo = new StringBuilder();
        try {
            for (Pair<String, String> pair : NetworkUtils.getIpInfo()) {
                netIpInfo.append(pair.first).append('=').append(pair.second).append(" , ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netIpInfo.toString();
    }

    /**
     * Carries the full report text as its message when it is passed to CrashReporter.
     */
    public static class VideoPlayException extends Exception {
        public VideoPlayException(String detailMessage) {
            super(detailMessage);
        }
    }
}
