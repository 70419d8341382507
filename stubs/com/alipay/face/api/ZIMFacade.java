// Stand-in for the face-verification SDK (com.alipay.face.api), which no registry here serves.
// Face verification needs the SDK's camera and liveness engine, which this build does not have:
// verify answers through the callback that verification is not available. getMetaInfos describes
// this device (the server asks for it before issuing a verification id).
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {

    public static final int CODE_NOT_AVAILABLE = 1001;

    private static boolean installed;
    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
        installed = true;
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("faceEngine", "unavailable");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, final ZIMCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.response(new ZIMResponse(CODE_NOT_AVAILABLE, "face verification is not available")));
        }
    }
}
